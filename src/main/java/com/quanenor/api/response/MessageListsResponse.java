/*
 * Moves a response envelope, a "data" object plus "result" and "status" strings, between org.json
 * objects and public fields. fromJson fills the fields, toJson rebuilds an object from the
 * non-null ones, and toString prints that rebuilt object.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.MessageListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListsResponse {

    // 消息列表

    public MessageListsData data;
    public String result; // string 结果
    public String status; // 表示状态

    public MessageListsResponse() {
        super();
    }

    /**
     * For null input fromJson returns early and its result is ignored here, so every field stays
     * null.
     */
    public MessageListsResponse(JSONObject json) {
        super();
        fromJson(json);
    }

    public MessageListsResponse fromJson(JSONObject json) {
        if (json == null)
            return null;
        // Assigned even when optJSONObject gives null for a missing "data", so after a parse
        // toJson always writes a "data" key.
        this.data = new MessageListsData(json.optJSONObject("data"));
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
        return this.toJson().toString();
    }

}
