/*
 * Holds a content string and v; toJson writes content only when it is non-null, and v is "2"
 * unless it is reassigned.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddRequest {
	public String content;
	public String v = "2";

	public FeedbackAddRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(content != null){
				ret.put("content", content);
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
