/*
 * Maps a password reset response envelope to and from org.json; unlike the other responses here,
 * "data" is held as a plain string.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResetPasswordResponse {
	
	public String data;
	public String result;        //string 结果
	public String status;        //表示状态

	public UserResetPasswordResponse() {
		super();
	}

	public UserResetPasswordResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public UserResetPasswordResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		// optString converts a non-string value to text, so a numeric "data" of 5 becomes "5", and
		// an absent key gives "".
		if (json.optString("data") != null) {
			this.data = json.optString("data");
		}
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
				// Written back as a string, so a number parsed earlier comes out quoted.
				json.put("data", this.data);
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
