/*
 * Serialises id and v into a JSONObject; a null id is omitted, so a fresh instance yields only v.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_diggRequest {
	public String id;
	/**
	 * Defaults to "2"; null removes the key entirely.
	 */
	public String v = "2";

	public BookBook_comment_diggRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(id != null){
				ret.put("id", id);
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
