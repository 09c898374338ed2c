/*
 * Converts a salary list response envelope between org.json and public fields: fromJson reads
 * "data" into User_salaryListsData and copies "result" and "status", toJson writes the non-null
 * fields back, and toString prints that output.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.User_salaryListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salaryListsResponse {
    
    public User_salaryListsData data;
    public String result;                         // string 结果
    public String status;                         // 表示状态
    
    public User_salaryListsResponse() {
        super();
    }
    
    /**
     * Fills the fields at once; a null argument leaves every field null because fromJson returns
     * before assigning.
     */
    public User_salaryListsResponse(JSONObject json) {
        super();
        this.fromJson(json);
    }
    
    public User_salaryListsResponse fromJson(JSONObject json) {
        if (json == null)
            return null;
        // Assigned on every non-null parse, replacing any earlier list data on this instance.
        this.data = new User_salaryListsData(json.optJSONObject("data"));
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
        // Each call rebuilds the JSON, so changes to the public fields show up in the text.
        return this.toJson().toString();
    }
    
}
