/*
 * Holds four string fields read from same-named JSON keys by fromJson and written back by toJson
 * when they are not null. toString returns that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salaryTable {
	public String id;
	public String title;
	public String abst;
	public String is_collect;

	public User_salaryTable(){}
	public User_salaryTable(JSONObject obj){ this.fromJson(obj); }

	public User_salaryTable fromJson(JSONObject obj) {
		// Null input returns null. An absent key yields an empty string, so after parsing none of
		// the four fields is null; a number such as 1 under "is_collect" is kept as "1".
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("abst")!=null){ this.abst = obj.optString("abst"); }
		if(obj.optString("is_collect")!=null){ this.is_collect = obj.optString("is_collect"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.title != null){ obj.put("title", this.title); }
			if(this.abst != null){ obj.put("abst", this.abst); }
			if(this.is_collect != null){ obj.put("is_collect", this.is_collect); }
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
