/*
 * Converts a JSON envelope to three public fields and back. fromJson builds the data object from
 * the "data" member and copies "result" and "status" as strings. toJson writes back only the
 * fields that are not null, and toString prints that JSON.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.IndexChannelData;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexChannelResponse {

	public IndexChannelData data;
	public String result;
	public String status;

	public IndexChannelResponse() {
		super();
	}

	public IndexChannelResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	/**
	 * Returns null for null input and leaves the fields unchanged; the JSON constructor ignores
	 * this return value, so its fields then stay null.
	 */
	public IndexChannelResponse fromJson(JSONObject json) {
		if (json == null)
			return null;
		this.data = new IndexChannelData(json.optJSONObject("data"));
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
