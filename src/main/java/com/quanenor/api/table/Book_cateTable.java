/*
 * Carries four string fields that fromJson copies from same-named JSON keys and toJson writes
 * back, skipping nulls. toString returns that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_cateTable {
	public String id;
	public String name;
	public String img;
	public String remark;

	public Book_cateTable(){}
	public Book_cateTable(JSONObject obj){ this.fromJson(obj); }

	public Book_cateTable fromJson(JSONObject obj) {
		// Null input returns null and changes nothing. Otherwise absent keys become empty strings,
		// so every field ends up non-null.
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("name")!=null){ this.name = obj.optString("name"); }
		if(obj.optString("img")!=null){ this.img = obj.optString("img"); }
		if(obj.optString("remark")!=null){ this.remark = obj.optString("remark"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.name != null){ obj.put("name", this.name); }
			if(this.img != null){ obj.put("img", this.img); }
			if(this.remark != null){ obj.put("remark", this.remark); }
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
