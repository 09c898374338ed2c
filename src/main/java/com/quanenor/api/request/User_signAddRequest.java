/*
 * Holds imei and v; toJson writes each only when non-null, so a missing imei yields an object
 * holding only v "2".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class User_signAddRequest {
	public String imei;
	public String v = "2";

	public User_signAddRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(imei != null){
				ret.put("imei", imei);
			}
			if(v != null){
				ret.put("v", v);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
