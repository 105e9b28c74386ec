/*
 * Holds the application context and one lazily built Retrofit instance whose OkHttp client adds
 * the session token of the cached current user. init must run before getBaseUrl or get, since both
 * read the context and would otherwise throw NullPointerException.
 */
package com.fenvania.tunine.common.retrofit2.retrofit2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvania.tunine.R;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务；登录后每个请求都带authorization头
 */
public class Retrofit2Builder {
    /**
     * Application context, so this static field keeps no activity alive.
     */
    private static Context context;
    private static Retrofit retrofit;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 接口地址，见res/values/config.xml
     */
    public static String getBaseUrl() {
        return context.getString(R.string.api_base_url);
    }

    public static synchronized <T> T get(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Runs for every request, so the user is looked up each time and logging
                        // in or out takes effect without rebuilding the client.
                        Request request = chain.request();
                        LoginUserVO userVO = new CurrentUserCache(MMKVCache.get()).getCurrent();
                        if (userVO != null) {
                            // header() replaces any authorization value already set; with no
                            // cached user the request goes out unchanged.
                            request = request.newBuilder().header("authorization", userVO.getSession_token()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // The base URL is read once here; later changes to it are not picked up by this
            // instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonJsonBuilder.get()))
                    // 回调在主线程
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        // Each call creates a new service proxy on the shared instance.
        return retrofit.create(service);
    }
}
