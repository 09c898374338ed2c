/*
 * Serialises id, the nested pageParams and v, adding each only when non-null; pageParams is
 * embedded as a sub-object through its own toJson, not flattened.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_listRequest {
	public String id;
	public PageParamsData pageParams;
	/**
	 * Defaults to "2"; with every other field unset, only v is written.
	 */
	public String v = "2";

	public BookItem_listRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(id != null){
				ret.put("id", id);
			}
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
