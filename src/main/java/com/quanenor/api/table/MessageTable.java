/*
 * Holds three string fields that fromJson copies from same-named JSON keys and toJson writes back,
 * skipping nulls. toString prints that JSON.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTable {
	public String title;
	public String add_time;
	public String info;

	public MessageTable(){}
	public MessageTable(JSONObject obj){ this.fromJson(obj); }

	public MessageTable fromJson(JSONObject obj) {
		// Null input returns null and sets nothing. Otherwise every field ends non-null, because
		// optString gives an empty string for an absent key.
		if(obj == null) return null;
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("add_time")!=null){ this.add_time = obj.optString("add_time"); }
		if(obj.optString("info")!=null){ this.info = obj.optString("info"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.title != null){ obj.put("title", this.title); }
			if(this.add_time != null){ obj.put("add_time", this.add_time); }
			if(this.info != null){ obj.put("info", this.info); }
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
