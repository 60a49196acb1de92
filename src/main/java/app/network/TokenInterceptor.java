/*
 * Sets a "token" header on every request from the value saved in shared preferences.
 */
package app.network;

import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing token header instead of adding a second one.
        Request tokenRequest = request.newBuilder()
                .header("token", SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "token"))
                .method(request.method(), request.body())
                .build();
        return chain.proceed(tokenRequest);
    }
}
