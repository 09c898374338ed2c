/*
 * Maps a settings response envelope with "data", "result" and "status" to and from org.json;
 * fromJson and toJson mirror each other and toString prints the toJson form.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.PublicSettingsData;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicSettingsResponse {
	
	// 配置列表
	
	public PublicSettingsData data;
	public String result;           //string  结果
	public String status;           //表示状态

	public PublicSettingsResponse() {
		super();
	}

	public PublicSettingsResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public PublicSettingsResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		this.data = new PublicSettingsData(json.optJSONObject("data"));
		// optString yields an empty string for an absent key, so result and status end up ""
		// rather than null when the keys are missing.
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
		
		// A JSONException from put is printed and swallowed, and the keys added so far are still
		// returned.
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
