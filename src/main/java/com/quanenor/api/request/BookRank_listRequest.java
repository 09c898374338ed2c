/*
 * Turns pageParams, through its own toJson, and the type and v strings into one JSON object,
 * skipping null fields.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookRank_listRequest {
	public PageParamsData pageParams;
	/**
	 * type starts unset and is left out until assigned, while v is sent as "2" by default.
	 */
	public String type;
	public String v = "2";	

	public BookRank_listRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(pageParams != null){
				ret.put("pageParams", pageParams.toJson());
			}
			if(type != null){
				ret.put("type", type);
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
