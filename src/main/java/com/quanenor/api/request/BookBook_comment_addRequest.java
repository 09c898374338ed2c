/*
 * Serialises book_id and info into a JSON object, skipping any that are null, and adds v, which is
 * "2" unless a caller changes or nulls it; toString gives the text form.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_addRequest {
	public String book_id;
	public String info;
	public String v = "2";	

	public BookBook_comment_addRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(book_id != null){
				ret.put("book_id", book_id);
			}
			if(info != null){
				ret.put("info", info);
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
