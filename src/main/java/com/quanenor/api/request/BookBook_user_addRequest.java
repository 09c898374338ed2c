/*
 * Turns book_id, is_pay and item_id into a JSON object, adding only non-null values, and appends
 * v, which defaults to "2". Every value, is_pay included, goes out as a string.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_user_addRequest {
	public String book_id;
	public String is_pay;
	public String item_id;
	public String v = "2";	

	public BookBook_user_addRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(book_id != null){
				ret.put("book_id", book_id);
			}
			if(is_pay != null){
				ret.put("is_pay", is_pay);
			}
			if(item_id != null){
				ret.put("item_id", item_id);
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
