/*
 * Blurs a decoded bitmap in place as a Fresco postprocessor, running a native box blur with the
 * configured pass count and radius. It also gives the pipeline a cache key built from both
 * settings, so results with different settings get different keys. Both settings are fixed at
 * construction and must be positive.
 */
package blur;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.util.Locale;

import javax.annotation.Nullable;

public class BlurPostprocessor extends BasePostprocessor {
    private static final int DEFAULT_ITERATIONS = 3;

    private final int iterations;

    private final int blurRadius;

    private CacheKey cacheKey;

    public BlurPostprocessor(int blurRadius) {
        this(DEFAULT_ITERATIONS, blurRadius);
    }

    public BlurPostprocessor(int iterations, int blurRadius) {
        Preconditions.checkArgument(iterations > 0);
        Preconditions.checkArgument(blurRadius > 0);

        this.iterations = iterations;
        this.blurRadius = blurRadius;
    }

    @Override
    public void process(Bitmap bitmap) {
        NativeBlurFilter.iterativeBoxBlur(bitmap, iterations, blurRadius);
    }

    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {
        if (cacheKey == null) {
            // A null Locale means no localization is applied, so the digits stay plain; for
            // example, 3 iterations with radius 25 give the key name "i3r25".
            final String postprocessorName = String.format((Locale) null, "i%dr%d", iterations, blurRadius);
            cacheKey = new SimpleCacheKey(postprocessorName);
        }

        return cacheKey;
    }
}
