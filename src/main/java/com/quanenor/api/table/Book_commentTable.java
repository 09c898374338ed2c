/*
 * Holds six string fields read from a JSON object by fromJson and written back by toJson under the
 * same keys. toString returns the JSON text that toJson builds.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_commentTable {
	public String id;
	public String digg;
	public String uname;
	public String add_time_text;
	public String info;
	public String uimg;

	public Book_commentTable(){}
	public Book_commentTable(JSONObject obj){ this.fromJson(obj); }

	public Book_commentTable fromJson(JSONObject obj) {
		// Null input returns null and sets nothing. Each absent key yields an empty string, and a
		// number such as 5 under "digg" becomes "5".
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("digg")!=null){ this.digg = obj.optString("digg"); }
		if(obj.optString("uname")!=null){ this.uname = obj.optString("uname"); }
		if(obj.optString("add_time_text")!=null){ this.add_time_text = obj.optString("add_time_text"); }
		if(obj.optString("info")!=null){ this.info = obj.optString("info"); }
		if(obj.optString("uimg")!=null){ this.uimg = obj.optString("uimg"); }
		return this;
	}

	/**
	 * Fields that are still null are left out, so an object made with the empty constructor
	 * serialises to {}.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.digg != null){ obj.put("digg", this.digg); }
			if(this.uname != null){ obj.put("uname", this.uname); }
			if(this.add_time_text != null){ obj.put("add_time_text", this.add_time_text); }
			if(this.info != null){ obj.put("info", this.info); }
			if(this.uimg != null){ obj.put("uimg", this.uimg); }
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
