/*
 * Lazily builds one shared OkHttpClient, Retrofit instance and ApiService. Interceptors run in the
 * order added: query parameters, then the token header, then logging. Logging therefore sees the
 * final URL.
 */
package app.network;

import config.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static ApiService apiService;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    /**
     * Builds the proxy once from getRetrofit() and reuses it; this method itself does not
     * synchronize.
     */
    public static ApiService getApiService() {
        if (apiService == null)
            apiService = getRetrofit().create(ApiService.class);
        return apiService;
    }

    //公共参数设置
    private static Interceptor createQueryParamInterceptor() {
        return new QueryParamInterceptor();
    }

    //公共请求头
    private static Interceptor createTokenInterceptor() {
        return new TokenInterceptor();
    }

    //设置缓存管理
    private static Interceptor createCacheInterceptor() {
        return new CacheInterceptor();
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                // Checked again inside the lock so a thread that waited does not build a second
                // client.
                if (retrofit == null) {
                    //handle http log，只记录请求行，不记录请求头和请求体中的token与密码
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    // BASIC logs the request and response lines only, so the URL with phoneSystem
                    // and areaId is logged, but headers and bodies are not.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

                    //创建OkHttpClient
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(createQueryParamInterceptor())
                            .addInterceptor(createTokenInterceptor())
                            .addInterceptor(httpLoggingInterceptor)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                    // The RxJava adapter lets ApiService return Observables, and Gson parses
                    // bodies into BaseHttpResponse types.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiConfig.BASE_URL)
                            .client(okHttpClient)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

}
