/*
 * Maps the register response envelope, a UserTable under "data" plus "result" and "status", to and
 * from org.json objects.
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterResponse {
	
	public UserTable data;
	public String result;        //string 结果
	public String status;        //表示状态

	public UserRegisterResponse() {
		super();
	}

	public UserRegisterResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public UserRegisterResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		// The UserTable is built from whatever optJSONObject returns, which is null when "data" is
		// absent or not an object.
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
		// Returns the compact JSON text of toJson, rebuilt from the current fields on each call.
		return this.toJson().toString();
	}
	
}
