/*
 * Carries the one string field data of a response, read from and written back to JSON; toString
 * gives the JSON text.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_diggData {
	public String data;

	public BookBook_comment_diggData(){}
	public BookBook_comment_diggData(JSONObject obj){ this.fromJson(obj); }

	public BookBook_comment_diggData fromJson(JSONObject obj) {
		if(obj == null) return null;
		// optString gives an empty string for a missing key, so data becomes "" rather than null.
		if(obj.optString("data")!=null){ this.data = obj.optString("data"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			// A null data is left out of the output.
			if(this.data != null){ obj.put("data", this.data); }
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
