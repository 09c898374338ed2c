package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named entry with a type and an image, kept as strings and mapped to and from JSON keys of the
 * same names.
 */
public class Text_arrayData {
	public String name;
	public String type;
	public String img;

	public Text_arrayData(){}
	public Text_arrayData(JSONObject obj){ this.fromJson(obj); }

	public Text_arrayData fromJson(JSONObject obj) {
		if(obj == null) return null;
		// A missing key becomes "", so after fromJson none of the three fields is null.
		if(obj.optString("name")!=null){ this.name = obj.optString("name"); }
		if(obj.optString("type")!=null){ this.type = obj.optString("type"); }
		if(obj.optString("img")!=null){ this.img = obj.optString("img"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			// Null fields are left out of the output.
			if(this.name != null){ obj.put("name", this.name); }
			if(this.type != null){ obj.put("type", this.type); }
			if(this.img != null){ obj.put("img", this.img); }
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
