/*
 * Builds a JSON object from code and imei, each added only when non-null, plus v, which starts as
 * "2"; toString returns that object as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_code_convertRequest {
	public String code;
	public String imei;
	public String v = "2";	

	public BookBook_code_convertRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(code != null){
				ret.put("code", code);
			}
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
