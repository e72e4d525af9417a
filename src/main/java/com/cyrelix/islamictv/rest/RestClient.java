/*
 * Builds a Retrofit implementation of Restapi backed by an OkHttp client with a 5 MB disk cache,
 * full body logging and 50-second timeouts. Every construction rebuilds it into static fields, so
 * get on any instance returns the client built last.
 */
package com.cyrelix.islamictv.rest;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static final String TAG = "RestClient";
    private static Restapi REST_CLIENT_SIMPLE;
    private static Context context;

    /**
     * Relies on a context stored by an earlier two-argument construction; with none stored,
     * reading the cache directory throws a NullPointerException.
     */
    public RestClient(String baseUrl) {
        simpleRestClient(baseUrl);
    }

    public RestClient(String baseUrl, Context mContext) {
        context = mContext;
        simpleRestClient(baseUrl);

    }

    public Restapi get() {

        return REST_CLIENT_SIMPLE;
    }

    private static void simpleRestClient(String baseUrl) {
        // 5 * 1024 * 1024 gives 5,242,880 bytes of cache kept under the context's cache directory.
        final Cache cache = new Cache(context.getCacheDir(), 5 * 1024 * 1024);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(50000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(50000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(50000, TimeUnit.MILLISECONDS);
        builder.cache(cache);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                original.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 25 * 24 * 60 * 60)
                        .build();
                return chain.proceed(original);
            }
        });

        // Retrofit consults converter factories in the order added, so ToStringConverterFactory
        // gets the first chance at each type before Gson.
        REST_CLIENT_SIMPLE = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build()).build()
                .create(Restapi.class);
    }
}
