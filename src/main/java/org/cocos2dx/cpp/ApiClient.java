/*
 * Builds one shared Retrofit instance for the app's HTTP API, backed by a single OkHttpClient with
 * fixed timeouts and a lenient Gson converter, and hands that same instance to every caller after
 * the first.
 */
package org.cocos2dx.cpp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import n.p.a.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * The api.base.url system property overrides the built-in default when it is set.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://203.0.113.10:4045/");
    private static Retrofit retrofit = null;

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static Retrofit getClient(Context context){
        Gson gson = new GsonBuilder().setLenient().create();

        // Only the first call builds the instance; later calls return it unchanged, so the context
        // argument and any Gson built on those calls go unused.
        if (retrofit==null){
           retrofit = new Retrofit.Builder()
                   .client(okHttpClient)
                   .baseUrl(BASE_URL)
                   .addConverterFactory(GsonConverterFactory.create(gson))
                   .build();
        }
        return retrofit;
    }

}
