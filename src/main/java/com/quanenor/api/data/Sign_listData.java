package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day of a sign-in list: day, is_sign, is_today, score and isVisible, all kept as strings and
 * mapped to and from JSON keys of the same names.
 */
public class Sign_listData {
	public String day;
	public String is_sign;
	public String is_today;
	public String score;
	public String isVisible;

	public Sign_listData(){}
	public Sign_listData(JSONObject obj){ this.fromJson(obj); }

	public Sign_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		// Booleans and numbers are turned into text, for example true becomes "true" and 5 becomes
		// "5"; missing keys become "".
		if(obj.optString("day")!=null){ this.day = obj.optString("day"); }
		if(obj.optString("is_sign")!=null){ this.is_sign = obj.optString("is_sign"); }
		if(obj.optString("is_today")!=null){ this.is_today = obj.optString("is_today"); }
		if(obj.optString("score")!=null){ this.score = obj.optString("score"); }
		if(obj.optString("isVisible")!=null){ this.isVisible = obj.optString("isVisible"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			// Only fields that are not null are written, so a default-constructed object gives {}.
			if(this.day != null){ obj.put("day", this.day); }
			if(this.is_sign != null){ obj.put("is_sign", this.is_sign); }
			if(this.is_today != null){ obj.put("is_today", this.is_today); }
			if(this.score != null){ obj.put("score", this.score); }
			if(this.isVisible != null){ obj.put("isVisible", this.isVisible); }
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
