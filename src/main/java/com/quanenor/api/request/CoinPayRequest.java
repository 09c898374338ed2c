/*
 * Builds a JSON object from book_id, debug, id, pays and v, each a string written only when
 * non-null. v starts as "2" and the others start unset, so a new instance sends only v.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPayRequest {
	public String book_id;
	public String debug;
	public String id;
	public String pays;
	public String v = "2";	

	public CoinPayRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(book_id != null){
				ret.put("book_id", book_id);
			}
			if(debug != null){
				ret.put("debug", debug);
			}
			if(id != null){
				ret.put("id", id);
			}
			if(pays != null){
				ret.put("pays", pays);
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
