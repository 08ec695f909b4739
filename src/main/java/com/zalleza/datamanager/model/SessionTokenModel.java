/*
 * @SerializedName maps the JSON keys newToken and userId onto token and user_id.
 */
package com.zalleza.datamanager.model;

import com.google.gson.annotations.SerializedName;

public class SessionTokenModel {
    @SerializedName("newToken")
    public String token;
    @SerializedName("userId")
    public String user_id;
}
