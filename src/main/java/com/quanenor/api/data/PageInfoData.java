/*
 * Holds three paging values, page, perPage and totalPage, as strings. fromJson copies them from a
 * JSON object, and toJson writes each back only when it is non-null.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoData {
	public String page;
	 
	public String perPage;
	 
	public String totalPage;
	
	public PageInfoData(){}
	public PageInfoData(JSONObject obj){ this.fromJson(obj); }
	
	public PageInfoData fromJson(JSONObject obj) {
		// With a null obj nothing is read and all three fields stay null, so toJson then returns
		// an empty object. BookItem_listData hits this case when pageInfo is absent.
		if(obj == null) return null;
		
		if(obj.optString("page")!=null){ this.page = obj.optString("page"); }
		
		if(obj.optString("perPage")!=null){ this.perPage = obj.optString("perPage"); }
		
		if(obj.optString("totalPage")!=null){ this.totalPage = obj.optString("totalPage"); }
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.page != null){ obj.put("page", this.page); }
			
			if(this.perPage != null){ obj.put("perPage", this.perPage); }
			
			if(this.totalPage != null){ obj.put("totalPage", this.totalPage); }
		}catch(JSONException e){
			e.printStackTrace();
		}
		return obj;
	}
	@Override
	public String toString() {
		return toJson().toString();
	}
}
