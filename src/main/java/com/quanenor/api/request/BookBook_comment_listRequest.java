/*
 * Builds a JSON object from book_id, v and a nested pageParams object, leaving out each field that
 * is null; v begins as "2".
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_listRequest {
	public String book_id;
	public PageParamsData pageParams;
	public String v = "2";	

	public BookBook_comment_listRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(book_id != null){
				ret.put("book_id", book_id);
			}
			if(v != null){
				ret.put("v", v);
			}
			if(pageParams != null){
				// pageParams is written as the JSON object its own toJson returns, nested under a
				// single key.
				ret.put("pageParams", pageParams.toJson());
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
