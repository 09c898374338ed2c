/*
 * Builds a JSON object with book_id, type and v, each written only when non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFavsRequest {
	public String book_id;
	/**
	 * type starts as "1" and v as "2", so both appear in the output unless a caller sets them to
	 * null.
	 */
	public String type = "1";
	public String v = "2";	

	public BookFavsRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(book_id != null){
				ret.put("book_id", book_id);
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
