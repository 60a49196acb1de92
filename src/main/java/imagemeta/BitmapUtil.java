package imagemeta;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.Pools;
import android.util.Pair;

import com.facebook.common.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

public final class BitmapUtil {
    /**
     * Represents the number of bytes used per pixel if an ALPHA_8 bitmap is created
     */
    public static final int BYTES_PER_ALPHA_8 = 1;
    /**
     * Represents the number of bytes used per pixel if an RGB_565 bitmap is created
     */
    public static final int BYTES_PER_RGB_565 = 2;
    /**
     * Represents the number of bytes used per pixel if an ARGB_8888 bitmap is created
     */
    public static final int BYTES_PER_ARGB_8888 = 4;
    /**
     * Represents the number of bytes used per pixel if an ARGB_4444 bitmap is created.
     */
    public static final int BYTES_PER_ARGB_4444 = 2;
    public static final float MAX_PIXELS = 2048f;
    private static final int DECODE_BUFFER_SIZE = 16 * 1024;
    private static final int BUFFER_POOL_SIZE = 12;
    private static final Pools.SynchronizedPool<ByteBuffer> bufferPool =
            new Pools.SynchronizedPool<>(BUFFER_POOL_SIZE);

    /**
     * Returns the number of bytes used by the given bitmap, or 0 if it is null.
     */
    @SuppressLint("NewApi")
    public static int getBitmapByteSize(@Nullable Bitmap bitmap) {
        int byteSize;

        if (bitmap == null) {
            byteSize = 0;
        }
        else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                try {
                    return bitmap.getAllocationByteCount();
                } catch (NullPointerException e) {
                    // Swallow the exception and fall through to the older measurements.
                }
            }
            // Reached also when getAllocationByteCount throws, so the newer API falls back to
            // getByteCount.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                byteSize = bitmap.getByteCount();
            } else {
                byteSize = bitmap.getHeight() * bitmap.getRowBytes();
            }
        }
        return byteSize;
    }
    @Nullable
    public static Pair<Integer, Integer> getDimensions(byte[] imageData) {
        // A null array throws from ByteArrayInputStream before anything is decoded.
        return getDimensions(new ByteArrayInputStream(imageData));
    }

    /**
     * Attempts to find the width and height of the image in the input stream.
     * If the input contains a valid image, the first and second values of the result pair
     * are the width and height respectively.  Otherwise null is returned.
     * @param inputStream the input stream that represents the image.
     * @return a pair containing the width and height of the decoded input, or null.
     */
    @Nullable
    public static Pair<Integer, Integer> getDimensions(InputStream inputStream) {
        Preconditions.checkNotNull(inputStream);
        // Reuses a pooled 16 KiB decode buffer when one is free; otherwise a new one is allocated,
        // so concurrent callers never share a buffer.
        ByteBuffer byteBuffer = bufferPool.acquire();
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocate(DECODE_BUFFER_SIZE);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded; no pixel memory is allocated and no Bitmap is returned.
        options.inJustDecodeBounds = true;
        try {
            options.inTempStorage = byteBuffer.array();
            BitmapFactory.decodeStream(inputStream, null, options);
            // BitmapFactory leaves outWidth and outHeight at -1 when it cannot read the image, so
            // unreadable input gives null.
            if (options.outWidth == -1 || options.outHeight == -1) {
                return null;
            }
            return new Pair<>(options.outWidth, options.outHeight);
        } finally {
            // Runs on every return and throw; the pool keeps at most 12 buffers and drops any
            // beyond that.
            bufferPool.release(byteBuffer);
        }
    }

    /**
     * Gets the number of bytes needed for each pixel of a {@link Bitmap.Config}.
     *
     * @return the number of bytes per pixel for the specified config.
     * @throws UnsupportedOperationException
     *            if the {@code Bitmap.Config} passed to this method is not supported.
     */
    public static int getBytesPerPixel(Bitmap.Config bitmapConfig) {
        switch (bitmapConfig) {
            case ARGB_8888:
                return BYTES_PER_ARGB_8888;
            case ALPHA_8:
                return BYTES_PER_ALPHA_8;
            // ARGB_4444 shares the 2-byte constant with RGB_565; both values are 2.
            case ARGB_4444:
            case RGB_565:
                return BYTES_PER_RGB_565;
            default:
                throw new UnsupportedOperationException("The provided Bitmap.Config is not supported");
        }
    }

    /**
     * Returns the number of bytes a bitmap of the given size and config needs.
     */
    public static int getBitmapByteSize(int width, int height, Bitmap.Config bitmapConfig) {
        // Computed in int, e.g. 100 x 50 in ARGB_8888 gives 20000 bytes; callers keep the product
        // below Integer.MAX_VALUE.
        return width * height * getBytesPerPixel(bitmapConfig);
    }
}
