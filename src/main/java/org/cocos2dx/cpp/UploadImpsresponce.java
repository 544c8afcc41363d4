/*
 * Gson model of the upload reply: the JSON keys Error and msg fill error and msg, which are read
 * through the getters.
 */
package org.cocos2dx.cpp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImpsresponce {
    @Expose
    @SerializedName("Error")
    private String error;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    @Expose
    @SerializedName("msg")
    private String msg;




}
