/*
 * Builds one Retrofit for all API interfaces on top of the image loader's HTTP client, and serves
 * both as the request interceptor and as the Gson converter's String adapter. The interceptor
 * re-targets each request when it is sent, so a changed ResponseHandler.BASE_URL_ALT takes effect
 * without a rebuild; the Retrofit base URL is read only once, at construction. init replaces the
 * shared instance, and only services created after that use the new one.
 */
package com.calverex.common.network;

import android.os.Handler;
import android.os.Looper;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.SpHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. Every request goes to the server that ResponseHandler.BASE_URL_ALT
 * names at the time it is sent, and carries the saved login token; replies come back on the main
 * thread.
 */
public final class NetworkClient implements Interceptor, JsonDeserializer<String> {
    private static NetworkClient instance;
    private final Retrofit retrofit;

    private NetworkClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ResponseHandler.BASE_URL_ALT)
                .client(ImageLoader.getInstance().createHttpClient().newBuilder().addInterceptor(this).build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(String.class, this).create()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static NetworkClient getInstance() {
        // Builds the client on the first call and reuses it afterwards. Services already made by
        // create keep the Retrofit they were made with.
        if (instance == null) instance = new NetworkClient();
        return instance;
    }

    public static void init() {
        instance = new NetworkClient();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = HttpUrl.get(ResponseHandler.BASE_URL_ALT);
        // Only the scheme, host and port come from the current base. The request's path and query
        // stay, so a path in the base URL beyond its host is not added here.
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        // header replaces any token header set by the service method with the saved one.
        return chain.proceed(request.newBuilder().url(url)
                .header("token", SpHelper.getInstance().getString("token")).build());
    }

    /**
     * Where a caller reads a reply's result as text and the server sends an object, the text is
     * that object's JSON.
     */
    @Override
    public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A number 5 becomes "5", and an object or array becomes its JSON text, e.g. {"a":1}.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
