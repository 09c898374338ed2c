/*
 * Converts a coins list response envelope between org.json and public fields; its "data" uses
 * UserRecharge_listData, the same type UserRecharge_listResponse parses into.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserRecharge_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCoins_listResponse {
	
	/**
	 * Parsed from the "data" object by UserRecharge_listData's constructor and written back
	 * through its toJson.
	 */
	public UserRecharge_listData data;
	public String result;               //string	结果
	public String status;               //表示状态

	public UserCoins_listResponse() {
		super();
	}

	public UserCoins_listResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public UserCoins_listResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		this.data = new UserRecharge_listData(json.optJSONObject("data"));
		// Absent keys come back from optString as "", so after a parse these fields hold an empty
		// string rather than null.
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
