/*
 * Maps the user update response envelope, a UserTable under "data" plus "result" and "status",
 * between org.json and public fields.
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateResponse {
	
	/**
	 * Non-null after any fromJson call with non-null input, since that call always assigns a new
	 * UserTable.
	 */
	public UserTable data;
	public String result;        //string 结果
	public String status;        //表示状态

	public UserUpdateResponse() {
		super();
	}

	public UserUpdateResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public UserUpdateResponse fromJson(JSONObject json) {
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
		
		try {
			if (this.data != null) {
				json.put("data", this.data.toJson());
			}
			// Fields left null are skipped rather than written as JSON null, so they are absent
			// from the output.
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
