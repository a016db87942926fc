package com.talromex.newretail.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the SMS code request: the mobile number the code is sent to.
 */
public class SendSmsRequest {

    @SerializedName("mobile")
    private String mobile;

    public SendSmsRequest(String mobile) {
        this.mobile = mobile;
    }
}
