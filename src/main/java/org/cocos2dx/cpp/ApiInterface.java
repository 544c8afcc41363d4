/*
 * Declares the Retrofit endpoints: a JSON POST that returns a Store, a GET that returns UPI data,
 * and a multipart form upload answered with an UploadImpsresponce.
 */
package org.cocos2dx.cpp;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @POST("/v1/createSsvlPGOrder")
    Call<Store> getIdData(@Body RequestBody params);

    @GET("ssvlPG")
    Call<UPI> getUpiData();

    @Multipart
    @POST("addVerification")
    Call<UploadImpsresponce> Uploadimps(
            @Part("id") RequestBody id,
            @Part MultipartBody.Part file,
           @Part("panNo") RequestBody PanNo,
            @Part("panName") RequestBody PanName,
            @Part("panDOB") RequestBody PanDob,
            @Part("state") RequestBody State
    );


}
