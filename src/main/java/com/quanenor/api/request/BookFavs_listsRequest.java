/*
 * Builds a JSON object holding pageParams, nested through its own toJson, plus type and v; any
 * null field is left out.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFavs_listsRequest {
	public PageParamsData pageParams;
	/**
	 * With these defaults, a new instance yields {"type":"1","v":"2"}.
	 */
	public String type = "1";
	public String v = "2";	

	public BookFavs_listsRequest(){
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
