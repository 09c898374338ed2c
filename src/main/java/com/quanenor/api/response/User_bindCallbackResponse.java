/*
 * Moves a bind callback response envelope between org.json and public fields, keeping a UserTable
 * under "data" and strings under "result" and "status".
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindCallbackResponse {
	
    public UserTable data;  //数据
    public String result;         //string 结果
    public String status;         //表示状态

	public User_bindCallbackResponse() {
		super();
	}

	public User_bindCallbackResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	/**
	 * Example: {"result":"ok","data":{}} sets result to "ok", status to "" from optString's
	 * default, and data to a UserTable built from the empty object.
	 */
	public User_bindCallbackResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		this.data = new UserTable(json.optJSONObject("data"));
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
		
		// A caught JSONException is only printed; the object returned holds the keys put before
		// it.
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
