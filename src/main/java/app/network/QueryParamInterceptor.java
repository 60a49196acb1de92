/*
 * Appends phoneSystem and the stored areaId as URL query parameters to every request, on top of
 * any form body.
 */
package app.network;

import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import config.HomeStrings;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class QueryParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // These go into the URL query, not the form body, so POST form fields stay unchanged.
        HttpUrl url = request.url().newBuilder()
                //参数中加入手机类型
                .addQueryParameter("phoneSystem", HomeStrings.PHONE_SYSTEM)
                //参数中加入地区id
                .addQueryParameter("areaId", SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "areaId"))
                .build();

        Request finalRequest = request.newBuilder().url(url).build();
        // Only the URL changes; the method, headers and body carry over from the original request.
        return chain.proceed(finalRequest);

    }
}
