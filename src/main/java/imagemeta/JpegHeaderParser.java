package imagemeta;

import com.facebook.common.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads JPEG markers to find the EXIF APP1 segment and its orientation without decoding pixels.
 * The stream is consumed as it is read and is never reset.
 */
public class JpegHeaderParser {
    public static final int MARKER_PREFIX = 0xFF;
    public static final int MARKER_NONE = 0x00;
    public static final int SOI = 0xD8;
    public static final int TEM = 0x01;
    public static final int EOI = 0xD9;
    public static final int SOS = 0xDA;
    public static final int APP1 = 0xE1;
    public static final int SOF0 = 0xC0;
    public static final int RST0 = 0xD0;
    public static final int RST7 = 0xD7;
    public static final int EXIF_MAGIC = 0x45786966;

    private JpegHeaderParser() {
    }

    public static int getRotationFromOrientation(int orientation) {
        return ExifParser.getOrientationDegrees(orientation);
    }

    public static int getOrientation(byte[] imageData) {
        return getOrientation(new ByteArrayInputStream(imageData));
    }

    /**
     * Attempts to find the orientation of the image in the input stream.  If no orientation
     * is found, 0 is returned.
     * @param inputStream the input stream that represents the JPEG image.
     * @return the orientation of the photo (as defined by the EXIF specification),
     *   or 0 if no orientation was found.
     */
    public static int getOrientation(InputStream inputStream) {
        try {
            int remaining = getExifSegmentLength(inputStream);
            // A zero length means no usable EXIF data, so no TIFF parsing is tried.
            return (remaining != 0) ? ExifParser.getOrientation(inputStream, remaining) : 0;
        } catch (IOException e) {
            // Read errors count as "no orientation" rather than reaching the caller.
            return 0;
        }
    }

    /**
     * Traverses through the jpeg markers until
     *  - the marker {@code markerToFind} is found (if it is SOF0, any SOF marker matches),
     *  - or a marker is reached at which reading stops (EOI or SOS).
     * The data of all other markers is skipped.
     *
     * @param inputStream Input stream for the image.
     * @param markerToFind The marker type it needs to return.
     * @return True if the marker was found, false if it did not find.
     * @throws IOException
     */
    public static boolean seekToMarker(
            InputStream inputStream,
            int markerToFind)
            throws IOException {
        Preconditions.checkNotNull(inputStream);
        // Traverse only while it is a valid marker
        // Inside the loop, EOI and SOS markers are handled and stops reading
        // Other markers (APP0, APP1, etc) are skipped.
        while (StreamReader.readPackedInt(inputStream, 1, false) == MARKER_PREFIX) {
            // Skip to the last prefix before the marker
            int marker = MARKER_PREFIX;
            // Repeated prefix bytes are fill bytes; the marker is the first byte after them.
            while (marker == MARKER_PREFIX) {
                marker = StreamReader.readPackedInt(inputStream, 1, false);
            }

            // With SOF0 as the target, every SOF variant counts as a match, so progressive and
            // other frame types are found too.
            if (markerToFind == SOF0 && isSofMarker(marker)) {
                // Read any marker until SOF
                return true;
            } else if (marker == markerToFind) {
                // Marker found
                return true;
            } else if (marker == SOI || marker == TEM) {
                // SOI and TEM do not have data, therefore we continue
                continue;
            } else if (marker == EOI || marker == SOS) {
                // End of image or start of scan is reached before finding 'markerToFind' marker
                return false;
            }

            // Skip the data of any other marker.
            int markerLength = StreamReader.readPackedInt(inputStream, 2, false);
            // Do not include the length bytes in the skipped bytes
            inputStream.skip(markerLength - 2);
        }

        return false;
    }

    private static boolean isSofMarker(int marker) {
        switch (marker) {
            case 0xC0:
            case 0xC1:
            case 0xC2:
            case 0xC3:
            case 0xC5:
            case 0xC6:
            case 0xC7:
            case 0xC9:
            case 0xCA:
            case 0xCB:
            case 0xCD:
            case 0xCE:
            case 0xCF:
                return true;
        }

        return false;
    }

    /**
     * Returns the length of the exif data in the APP1 segment.
     * If there is not APP1 exif data, it will return 0.
     *
     * The method returns after reading the length tags so the inputStream will be at
     * the start of the exif data after calling this method.
     */
    private static int getExifSegmentLength(InputStream inputStream) throws IOException {
        // On success the stream sits just after the APP1 marker, at its length field.
        if (!seekToMarker(inputStream, APP1)) {
            // Did not find APP1 marker
            return 0;
        }

        // Total segment size
        int remaining = StreamReader.readPackedInt(inputStream, 2, false) - 2;

        // At least 6 bytes are needed for the 4-byte tag and 2-byte padding, and more than that
        // for any EXIF data.
        if (remaining <= 6) {
            // Not long enough for exif tag
            return 0;
        }

        // Exif tag
        int exif = StreamReader.readPackedInt(inputStream, 4, false);
        remaining -= 4;

        // Padding ('\0\0')
        int padding = StreamReader.readPackedInt(inputStream, 2, false);
        remaining -= 2;

        if (exif != EXIF_MAGIC || padding != 0) {
            // Did not have the Exif header in the beginning
            return 0;
        }

        // E.g. a length field of 20 leaves 18, then 12 after tag and padding; the stream now sits
        // at the TIFF header.
        return remaining;
    }
}
