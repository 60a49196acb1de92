/*
 * Tests JpegHeaderParser and BitmapUtil on JPEG bytes built in memory. ImageIO writes a small
 * blank image, and jpegWithOrientation splices an EXIF APP1 segment into it in either byte order.
 * rotation chains getOrientation into getRotationFromOrientation, so each check covers both steps.
 */
package imagemeta;

import android.graphics.Bitmap;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageMetaTest {

    /** A real 3x2 JPEG as the JDK writes it: a JFIF header and no EXIF segment. */
    private static byte[] plainJpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The plain JPEG with an APP1 EXIF segment holding one orientation entry, right after SOI. */
    private static byte[] jpegWithOrientation(int orientation, boolean littleEndian) throws IOException {
        byte[] tiff = littleEndian
                ? new byte[]{'I', 'I', 0x2A, 0, 8, 0, 0, 0, 1, 0,
                        0x12, 0x01, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0}
                : new byte[]{'M', 'M', 0, 0x2A, 0, 0, 0, 8, 0, 1,
                        0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        byte[] jpeg = plainJpeg();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the SOI marker is copied first, so the new segment comes right after it and the
        // rest of the file follows from offset 2.
        out.write(jpeg, 0, 2);
        // A segment length counts its own two bytes plus the six-byte Exif header and the TIFF
        // block: 2 + 6 + 26 = 34 here.
        int length = 2 + 6 + tiff.length;
        // Casting to byte keeps the low eight bits, so the length is written big-endian, high byte
        // first.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length,
                'E', 'x', 'i', 'f', 0, 0});
        out.write(tiff);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }

    private static int rotation(byte[] jpeg) {
        return JpegHeaderParser.getRotationFromOrientation(JpegHeaderParser.getOrientation(jpeg));
    }

    @Test(timeout = 10000)
    public void rotationComesFromTheExifOrientation() throws IOException {
        assertEquals(90, rotation(jpegWithOrientation(6, false)));
        assertEquals(180, rotation(jpegWithOrientation(3, true)));
        assertEquals(270, rotation(jpegWithOrientation(8, false)));
        // A mirrored orientation is not a rotation.
        assertEquals(0, rotation(jpegWithOrientation(2, true)));
        // No EXIF segment, and a stream that ends inside the markers.
        assertEquals(0, JpegHeaderParser.getOrientation(plainJpeg()));
        // SOI followed by a lone 0xFF ends inside a marker, and orientation 0 is expected rather
        // than an exception.
        assertEquals(0, JpegHeaderParser.getOrientation(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}));
    }

    @Test
    public void dimensionsAndByteSizes() throws IOException {
        // The size is read from the file with orientation 6 and is not swapped by that
        // orientation.
        Pair<Integer, Integer> size = BitmapUtil.getDimensions(jpegWithOrientation(6, false));
        assertEquals(3, (int) size.first);
        assertEquals(2, (int) size.second);

        // ARGB_8888 takes 4 bytes a pixel (200 here), RGB_565 takes 2 (100), and a null bitmap
        // counts as 0.
        assertEquals(10 * 5 * 4, BitmapUtil.getBitmapByteSize(Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888)));
        assertEquals(0, BitmapUtil.getBitmapByteSize(null));
        assertEquals(10 * 5 * 2, BitmapUtil.getBitmapByteSize(10, 5, Bitmap.Config.RGB_565));
    }
}
