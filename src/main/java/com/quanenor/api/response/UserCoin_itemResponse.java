/*
 * Converts a response envelope whose "data" is a UserCoin_itemData between org.json form and
 * public fields; toJson writes only non-null fields and toString renders that output.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserCoin_itemData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCoin_itemResponse {

    public UserCoin_itemData data;
    public String result; // string 结果
    public String status; // 表示状态

    public UserCoin_itemResponse() {
        super();
    }

    public UserCoin_itemResponse(JSONObject json) {
        super();
        this.fromJson(json);
    }

    /**
     * Null input returns null and changes nothing; otherwise each key is read in turn and this is
     * returned for chaining.
     */
    public UserCoin_itemResponse fromJson(JSONObject json) {
        if (json == null)
            return null;
        // Replaces any earlier data object, so calling fromJson twice on one instance keeps only
        // the second input's data.
        this.data = new UserCoin_itemData(json.optJSONObject("data"));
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
        // Builds a new JSON object on every call, so the text tracks the fields' current values.
        return this.toJson().toString();
    }

}
