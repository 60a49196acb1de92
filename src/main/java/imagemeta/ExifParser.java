package imagemeta;

import android.media.ExifInterface;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the TIFF structure inside the EXIF segment only far enough to read the orientation tag.
 * Every step keeps a running count of bytes left so it never reads past the segment.
 */
class ExifParser {
    public static final int TAG_ORIENTATION = 0x0112;
    public static final int TYPE_SHORT = 3;
    // TIFF header tags
    public static final int LITTLE_ENDIAN_TIFF_MAGIC = 0x49492A00;
    public static final int BIG_ENDIAN_TIFF_MAGIC = 0x4D4D002A;
    private static final Class<?> TAG = ExifParser.class;

    public static int getOrientationDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Mirrored and transposed orientations land here and are treated as unrotated.
            default:
                LogUtils.warn(TAG, "Unsupported orientation");
                return 0;
        }
    }

    /**
     * Returns the EXIF orientation value of the image.
     *
     * TIFF header is the first 8 bytes of the EXIF data. File directories
     * describe attributes of this image; each entry is 12 bytes long and
     * starts with a 2 byte tag id.
     *
     * @param imageStream Inputstream of the jpeg image.
     * @param length Length of the EXIF metadata.
     * @return The EXIF orientation value, or 0 if none was found.
     * @throws IOException If reader fails.
     */
    public static int getOrientation(InputStream imageStream, int length)
            throws IOException {

        TiffHeader tiffHeader = new TiffHeader();
        int remaining = readTiffHeader(imageStream, length, tiffHeader);

        // Read the first file directory
        int ifdOffset = tiffHeader.firstIfdOffset - 8;
        // A zero remaining also covers every header rejected by readTiffHeader.
        if (remaining == 0 || ifdOffset > remaining) {
            return 0;
        }
        imageStream.skip(ifdOffset);

        // Read Tiff Tags
        int tagOffset = findOrientationTag(
                imageStream,
                remaining - ifdOffset,
                tiffHeader.isLittleEndian,
                TAG_ORIENTATION);
        // tagOffset is the byte count left after the tag id, and readOrientationValue checks it
        // before reading.
        if (tagOffset != -1) {
            return readOrientationValue(
                    imageStream,
                    tagOffset,
                    tiffHeader.isLittleEndian);
        }

        return 0;
    }

    /**
     * Reads TIFF headers and returns remaining bytes length The headers store information about
     * endianness and the offset of the first IFD
     *
     * @param imageStream InputStream pointing to the TIFF header in the EXIF
     *            section of the JPEG image.
     * @param length Length of EXIF data
     * @param tiffHeader TiffHeader to be filled
     * @return int Remaining data length in the imageStream, which corresponds to the file
     *         directories, or 0 if the header is invalid.
     * @throws IOException
     */
    private static int readTiffHeader(
            InputStream imageStream,
            int length,
            TiffHeader tiffHeader)
            throws IOException {
        int remaining = 0;

        // At least the 4-byte magic and 4-byte offset must fit; shorter data returns 0 without
        // reading.
        if (length > 8) {
            // Read TIFF magic, we can have big-endian or little-endian
            tiffHeader.tiffMagic = StreamReader.readPackedInt(imageStream, 4, false);
            remaining = length - 4;
            if (tiffHeader.tiffMagic != LITTLE_ENDIAN_TIFF_MAGIC &&
                    tiffHeader.tiffMagic != BIG_ENDIAN_TIFF_MAGIC) {
                LogUtils.error(TAG, "Invalid TIFF header");
                remaining = 0;
            } else {
                tiffHeader.isLittleEndian =
                        (tiffHeader.tiffMagic == LITTLE_ENDIAN_TIFF_MAGIC);
                tiffHeader.firstIfdOffset =
                        StreamReader.readPackedInt(imageStream, 4, tiffHeader.isLittleEndian);

                remaining -= 4;
                // Offsets below 8 would point inside the header itself, and offsets past the data
                // cannot be skipped to.
                if (tiffHeader.firstIfdOffset < 8 ||
                        tiffHeader.firstIfdOffset - 8 > remaining) {
                    // The IFD offset must lie within the remaining data
                    LogUtils.error(TAG, "Invalid offset");
                    remaining = 0;
                }
            }
        }

        // On success this is length - 8, the bytes from the end of the header onward.
        return remaining;
    }

    /**
     * Finds the EXIF tag position of the orientation in the metadata
     *
     * Each IFD entry is 12 bytes long and starts with a 2 byte tag id.
     *
     * @param imageStream InputStream pointing to file directories
     * @param remaining Remaining length of the IFDs
     * @param isLittleEndian Endianness read in the TIFF header.
     * @param tagId Tag identifier for the orientation in the corresponding IFD.
     * @return The position of the orientation tag, -1 if the orientation tag is not found
     * @throws IOException
     */
    private static int findOrientationTag(
            InputStream imageStream,
            int remaining,
            boolean isLittleEndian,
            final int tagId)
            throws IOException {

        // Fewer than 14 bytes cannot hold the 2-byte entry count plus one 12-byte entry.
        if (remaining < 14) {
            return -1;
        }

        // Number of entries in the IFD
        int numEntries = StreamReader.readPackedInt(imageStream, 2, isLittleEndian);
        remaining -= 2;
        // Stops at the declared count or when a full entry no longer fits, whichever comes first.
        while (numEntries-- > 0 && remaining >= 12) {
            int tag = StreamReader.readPackedInt(imageStream, 2, isLittleEndian);
            remaining -= 2;
            if (tag == tagId) {
                // Returned count starts at the entry's type field, which is where the stream now
                // sits.
                return remaining;
            }
            // Each entry has 12 bytes, we have read 2, we advance 10 more to the
            // beginning of the next entry
            imageStream.skip(10);
            remaining -= 10;
        }
        return -1;
    }

    /**
     * Reads the attribute value from the Orientation Tag.
     */
    private static int readOrientationValue(
            InputStream imageStream,
            int remaining,
            boolean isLittleEndian)
            throws IOException {

        // Orientation is of type short
        if (remaining < 10 ||
                StreamReader.readPackedInt(imageStream, 2, isLittleEndian) != TYPE_SHORT) {
            return 0;
        }
        // Number of components is always 1 in this case (value is a short)
        if (StreamReader.readPackedInt(imageStream, 4, isLittleEndian) != 1) {
            return 0;
        }

        // A SHORT sits in the first two bytes of the 4-byte value field.
        int orientation = StreamReader.readPackedInt(imageStream, 2, isLittleEndian);
        // The remaining two bytes of the value field are read just to skip them
        StreamReader.readPackedInt(imageStream, 2, isLittleEndian);

        return orientation;
    }

    /**
     * Keeps TIFF tag information.
     */
    private static class TiffHeader {
        int tiffMagic;
        boolean isLittleEndian;
        int firstIfdOffset;
    }
}
