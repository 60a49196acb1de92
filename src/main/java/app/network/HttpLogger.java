/*
 * Routes OkHttp's logging output to LogUtils at info level.
 */
package app.network;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.i(message);
    }
}
