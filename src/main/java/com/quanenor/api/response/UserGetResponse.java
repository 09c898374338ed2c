/*
 * Maps a user fetch response envelope, a UserTable under "data" plus "result" and "status",
 * between org.json and public fields.
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetResponse {
	
	public UserTable data;
	public String result;        //string 结果
	public String status;        //表示状态

	public UserGetResponse() {
		super();
	}

	public UserGetResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	/**
	 * Example: {"status":"1"} sets status to "1", result to "" through optString's default, and
	 * data to a UserTable built from a null object.
	 */
	public UserGetResponse fromJson(JSONObject json) {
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
	
	/**
	 * Keys are put only for non-null fields, so an instance made with the no-argument constructor
	 * serializes to {}.
	 */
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
