/*
 * Reads and writes the login response envelope, a UserTable under "data" plus "result" and
 * "status", between org.json and public fields.
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponse {
	
	public UserTable data;
	public String result;        //string 结果
	public String status;        //表示状态

	public UserLoginResponse() {
		super();
	}

	/**
	 * Parses at once through fromJson; a null argument leaves data, result and status all null.
	 */
	public UserLoginResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public UserLoginResponse fromJson(JSONObject json) {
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
		
		// Any JSONException is printed and swallowed, so callers always get an object, possibly
		// without the keys whose put failed.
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
