/*
 * Builds a JSON object from imei and salary_id, each written only when non-null, and v, which
 * begins as "2"; toString gives the text form.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salary_logsAddRequest {
	public String imei;
	public String salary_id;
	public String v = "2";	

	public User_salary_logsAddRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(imei != null){
				ret.put("imei", imei);
			}
			if(salary_id != null){
				ret.put("salary_id", salary_id);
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
