/*
 * Creates the ApiInterface service on the Retrofit that ApiClient gives for the context.
 */
package org.cocos2dx.cpp;

import android.content.Context;

public class ApiUtils {

    public static ApiInterface getAPIService(Context context) {
        return ApiClient.getClient(context).create(ApiInterface.class);
    }
}
