/*
 * Holds the result and status strings of a reply with no payload; fromJson reads both with
 * optString and toJson writes back the non-null ones.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookPay_itemResponse {

	public String result;
	public String status;

	public BookPay_itemResponse() {
		super();
	}

	public BookPay_itemResponse(JSONObject json) {
		super();
		this.fromJson(json);
	}

	public BookPay_itemResponse fromJson(JSONObject json) {
		// Null input returns null, leaving fields unchanged.
		if (json == null)
			return null;
		if (json.optString("result") != null) {
			this.result = json.optString("result");
		}
		// A missing "status" key makes optString return "", so status ends up empty rather than
		// null.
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
