/*
 * Reads one integer of up to four bytes from a stream in either byte order, and fails when the
 * stream ends early.
 */
package imagemeta;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the multi-byte integers of JPEG markers and TIFF entries from a stream.
 */
class StreamReader {

    /**
     * Reads numBytes bytes (at most 4) as one integer, least significant byte first when
     * littleEndian is set. Throws IOException when the stream ends before all bytes are read.
     */
    static int readPackedInt(InputStream stream, int numBytes, boolean littleEndian)
            throws IOException {
        int value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = stream.read();
            if (b == -1) {
                throw new IOException("no more bytes");
            }
            if (littleEndian) {
                // Little-endian: byte i goes into bits 8i to 8i+7, so the bytes 01 02 give 0x0201.
                value |= (b & 0xFF) << (i * 8);
            } else {
                // Big-endian: what has been read so far shifts up one byte and the new byte fills
                // the low end, so 01 02 give 0x0102.
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }
}
