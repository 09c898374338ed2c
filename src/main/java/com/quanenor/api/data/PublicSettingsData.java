/*
 * Carries four values, app_outer_website_on, is_android_review, is_china and is_ios_review, all
 * kept as strings, between a JSON object and public fields.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicSettingsData {
	public String app_outer_website_on;
	 
	public String is_android_review;
	 
	public String is_china;
	 
	public String is_ios_review;
	
	public PublicSettingsData(){}
	public PublicSettingsData(JSONObject obj){ this.fromJson(obj); }
	
	public PublicSettingsData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		// Each value is read with optString, so a JSON boolean or number is stored as its text
		// form. An absent key yields optString's default rather than null.
		if(obj.optString("app_outer_website_on")!=null){ this.app_outer_website_on = obj.optString("app_outer_website_on"); }
		
		if(obj.optString("is_android_review")!=null){ this.is_android_review = obj.optString("is_android_review"); }
		
		if(obj.optString("is_china")!=null){ this.is_china = obj.optString("is_china"); }
		
		if(obj.optString("is_ios_review")!=null){ this.is_ios_review = obj.optString("is_ios_review"); }
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		// Only non-null fields are written, so an instance never filled by fromJson gives an empty
		// object.
		try{
			if(this.app_outer_website_on != null){ obj.put("app_outer_website_on", this.app_outer_website_on); }
			
			if(this.is_android_review != null){ obj.put("is_android_review", this.is_android_review); }
			
			if(this.is_china != null){ obj.put("is_china", this.is_china); }
			
			if(this.is_ios_review != null){ obj.put("is_ios_review", this.is_ios_review); }
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		return obj;
	}
	@Override
	public String toString() {
		return toJson().toString();
	}
}
