/*
 * Paging parameters page, perPage and order, all kept as strings and mapped to and from JSON keys
 * of the same names.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PageParamsData {
	public String page;
	public String perPage;
	public String order;

	public PageParamsData(){}
	public PageParamsData(JSONObject obj){ this.fromJson(obj); }

	public PageParamsData fromJson(JSONObject obj) {
		if(obj == null) return null;
		// A number such as 2 becomes "2", and a missing key becomes "", so none of the three
		// fields is null afterwards.
		if(obj.optString("page")!=null){ this.page = obj.optString("page"); }
		if(obj.optString("perPage")!=null){ this.perPage = obj.optString("perPage"); }
		if(obj.optString("order")!=null){ this.order = obj.optString("order"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			// Only fields that are not null are written, so fields of an object built without JSON
			// are left out.
			if(this.page != null){ obj.put("page", this.page); }
			if(this.perPage != null){ obj.put("perPage", this.perPage); }
			if(this.order != null){ obj.put("order", this.order); }
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
