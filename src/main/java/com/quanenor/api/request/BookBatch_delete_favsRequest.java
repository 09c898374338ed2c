/*
 * Holds ids and v, and toJson adds each key only when its field is non-null, so an unset ids is
 * left out of the body.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBatch_delete_favsRequest {
	public String ids;
	/**
	 * Defaults to "2"; assigning null drops the v key.
	 */
	public String v = "2";

	public BookBatch_delete_favsRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(ids != null){
				ret.put("ids", ids);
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
