/*
 * Converts a recharge list response envelope between org.json and public fields, with "data"
 * parsed into UserRecharge_listData and written back through its own toJson.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserRecharge_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRecharge_listResponse {
	
	public UserRecharge_listData data;
	public String result;               //string	结果
	public String status;               //表示状态

	public UserRecharge_listResponse() {
		super();
	}

	public UserRecharge_listResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	/**
	 * Returns null only for null input; otherwise returns this after overwriting all three fields.
	 */
	public UserRecharge_listResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		this.data = new UserRecharge_listData(json.optJSONObject("data"));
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
			// Guards data for instances never parsed; after a non-null parse data is never null
			// because it is always a new object.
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
