/*
 * Holds just v; toJson yields an object holding that one key, or an empty object if v is null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexPoprecRequest {
	public String v = "2";

	public IndexPoprecRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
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
