package org.cocos2dx.cpp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import app.json.convert.a_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    public static final String BASE_URL = "http://203.0.113.10:4045/";
    private static Retrofit retrofit = null;

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .c(30L, TimeUnit.SECONDS)
            .d(20, TimeUnit.SECONDS)
            .e(20, TimeUnit.SECONDS)
            .a();

    public static Retrofit getClient(Context context){
        Gson gson = new GsonBuilder().c().b();

        if (retrofit==null){
           retrofit = new Retrofit.Builder()
                   .client(okHttpClient)
                   .baseUrl(BASE_URL)
                   .addConverterFactory(a_2.d(gson))
                   .d();
        }
        return retrofit;
    }

}
