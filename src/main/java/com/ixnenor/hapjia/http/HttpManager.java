/*
 * Builds one shared Retrofit service over OkHttp with 20-second timeouts, a header interceptor and
 * a logging interceptor. On each request the header interceptor reads the saved login JSON, pulls
 * the session and user ids from it, and adds them with the push client id and fixed platform and
 * channel values. Logging is set to NONE, so nothing is logged until the level is raised.
 */
package com.ixnenor.hapjia.http;

import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixnenor.hapjia.base.MyApplication;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * Assigned once in the constructor and public so callers reach the endpoints as
     * getInstance().SERVICE.
     */
    public ApiService SERVICE;

    private HttpManager() {
        //okHttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //请求头增加用户信息
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String loginInfo = SPFUtil.getStringValue("loginInfo");
                // Gson returns null for null or empty input, so when no login is stored, or it was
                // cleared, the session and user headers go out empty.
                LoginResponse loginResponse = new Gson().fromJson(loginInfo, LoginResponse.class);
                String sessionId = "";
                String userId = "";
                Request request = chain.request();
                if (loginResponse != null) {
                    sessionId = loginResponse.getSessionId();
                    userId = loginResponse.getUserId();
                }
                // OkHttp throws on a null header value, so a missing value (a client id that push
                // has not given yet, say) is sent empty. The request is sent once, always with these
                // headers.
                String cid = PushManager.getInstance().getClientid(MyApplication.instance);
                // addHeader appends rather than replaces, so a request that already sets one of
                // these names sends the header twice.
                return chain.proceed(request.newBuilder()
                        .addHeader("cid", cid == null ? "" : cid)
                        .addHeader("x-ixnenor-user-id", userId == null ? "" : userId)
                        .addHeader("x-ixnenor-session-id", sessionId == null ? "" : sessionId)
                        .addHeader("x-app-platform", "2")
                        .addHeader("x-app-channel", "12")
                        .build());
            }
        });

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        //设置日志级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Added after the header interceptor, so at any level above NONE it would log the request
        // with the added headers.
        builder.addInterceptor(loggingInterceptor);

        //RetrofitManager
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //获取接口服务
        SERVICE = retrofit.create(ApiService.class);
    }

    public static HttpManager getInstance() {
        return HttpManagerLoader.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs class
     * initialization once, so concurrent first calls all get the same instance.
     */
    private static class HttpManagerLoader {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
