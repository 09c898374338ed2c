/*
 * Produces a JSON object with pageParams, rendered by its own toJson, and v, which defaults to
 * "2"; a field left null is not written.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCoins_listRequest {
	public PageParamsData pageParams;
	public String v = "2";	

	public UserCoins_listRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(pageParams != null){
				ret.put("pageParams", pageParams.toJson());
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
