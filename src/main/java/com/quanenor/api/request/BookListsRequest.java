/*
 * Builds a JSON object from six optional string fields, v and a nested pageParams, writing only
 * those that are non-null. v defaults to "2"; toString returns the same object as text.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListsRequest {
	public String cate_id;
	public String is_end;
	public String is_free;
	public String keyword;
	public String order;
	public PageParamsData pageParams;
	public String words;
	public String v = "2";	

	public BookListsRequest(){
	}

	/**
	 * Each key is guarded on its own, so a new instance with only keyword set gives keyword and v
	 * and nothing else. pageParams is nested via its own toJson.
	 */
	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(cate_id != null){
				ret.put("cate_id", cate_id);
			}
			if(is_end != null){
				ret.put("is_end", is_end);
			}
			if(is_free != null){
				ret.put("is_free", is_free);
			}
			if(keyword != null){
				ret.put("keyword", keyword);
			}
			if(order != null){
				ret.put("order", order);
			}
			if(v != null){
				ret.put("v", v);
			}
			if(pageParams != null){
				ret.put("pageParams", pageParams.toJson());
			}
			if(words != null){
				ret.put("words", words);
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
