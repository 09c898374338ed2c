/*
 * Converts a sign list response envelope between org.json and public fields: fromJson reads "data"
 * into User_signListsData and copies "result" and "status", toJson writes back the non-null
 * fields, and toString prints that output.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.User_signListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_signListsResponse {
    
    public User_signListsData data;
    public String result;                 // string 结果
    public String status;                 // 表示状态
    
    public User_signListsResponse() {
        super();
    }
    
    public User_signListsResponse(JSONObject json) {
        super();
        this.fromJson(json);
    }
    
    public User_signListsResponse fromJson(JSONObject json) {
        if (json == null)
            return null;
        this.data = new User_signListsData(json.optJSONObject("data"));
        // optString returns "" for a missing key, so result and status are set to "" rather than
        // kept from an earlier parse.
        if (json.optString("result") != null) {
            this.result = json.optString("result");
        }
        if (json.optString("status") != null) {
            this.status = json.optString("status");
        }
        return this;
    }
    
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        
        try {
            // Written only while data is non-null, which holds after any parse of non-null input.
            if (this.data != null) {
                json.put("data", this.data.toJson());
            }
            if (this.result != null) {
                json.put("result", this.result);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json;
    }
    
    @Override
    public String toString() {
        return this.toJson().toString();
    }
    
}
