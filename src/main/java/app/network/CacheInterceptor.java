/*
 * Adjusts caching per call by connectivity: offline requests are forced to the cache, and response
 * Cache-Control is rewritten to max-age=0 online or a long max-stale offline.
 */
package app.network;

import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // FORCE_CACHE makes OkHttp answer only from its cache; with no cached entry, OkHttp
        // returns a 504 response rather than going to the network.
        request = !NetworkUtil.isNetworkAvailable(BaseApplication.getAppContext())
                ? request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build() : request;

        //获取请求响应
        Response response = chain.proceed(request);

        //替换response中的缓存信息
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getAppContext())) {
            //network available, set max age 0.
            int maxAge = 0;
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Retrofit")
                    .build();
            return response;
        } else {
            //network not available, allow a cached response up to 4 weeks stale.
            int maxStale = 60 * 60 * 24 * 28;
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("nyn")
                    .build();
        }
        return response;
    }
}
