/*
 * Holds four string fields that fromJson reads from a JSON object under keys of the same names.
 * toJson writes them back and omits null fields; toString returns that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_appTable {
	public String img;
	public String app_type;
	public String name;
	public String content;

	public Ad_appTable(){}
	public Ad_appTable(JSONObject obj){ this.fromJson(obj); }

	public Ad_appTable fromJson(JSONObject obj) {
		if(obj == null) return null;
		// An absent key yields an empty string, and a JSON number keeps its text, so 12 under
		// "img" would be stored as "12".
		if(obj.optString("img")!=null){ this.img = obj.optString("img"); }
		if(obj.optString("app_type")!=null){ this.app_type = obj.optString("app_type"); }
		if(obj.optString("name")!=null){ this.name = obj.optString("name"); }
		if(obj.optString("content")!=null){ this.content = obj.optString("content"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.img != null){ obj.put("img", this.img); }
			if(this.app_type != null){ obj.put("app_type", this.app_type); }
			if(this.name != null){ obj.put("name", this.name); }
			if(this.content != null){ obj.put("content", this.content); }
		}catch(JSONException ex){
			// On a JSONException the object built so far is returned.
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
