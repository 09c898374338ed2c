/*
 * Carries only the result and status strings of a reply: fromJson copies them from a JSONObject
 * and toJson emits the non-null ones.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinHandleInAppPayNotifyResponse {

	public String result;
	public String status;

	public CoinHandleInAppPayNotifyResponse() {
		super();
	}

	public CoinHandleInAppPayNotifyResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public CoinHandleInAppPayNotifyResponse fromJson(JSONObject json) {
		// A null reply returns null, and the constructor ignores that return.
		if (json == null)
			return null;
		if (json.optString("result") != null) {
			this.result = json.optString("result");
		}
		// optString stringifies non-string values, so a numeric status of 200 becomes "200", and a
		// missing key gives "".
		if (json.optString("status") != null) {
			this.status = json.optString("status");
		}
		return this;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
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
