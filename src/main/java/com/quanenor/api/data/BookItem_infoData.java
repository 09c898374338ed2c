/*
 * Pairs a comment_count string with one Book_itemTable under info. Both are read from a JSON
 * object in fromJson and written back in toJson, each only when its field is non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_infoData {
	public String comment_count;
	 
	public Book_itemTable info;
	
	public BookItem_infoData(){}
	public BookItem_infoData(JSONObject obj){ this.fromJson(obj); }
	
	public BookItem_infoData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		if(obj.optString("comment_count")!=null){ this.comment_count = obj.optString("comment_count"); }
		
		// A Book_itemTable is created even when info is absent, so this field is non-null after
		// fromJson.
		this.info = new Book_itemTable(obj.optJSONObject("info"));
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.comment_count != null){ obj.put("comment_count", this.comment_count); }
			
			if(this.info != null){
				obj.put("info", this.info.toJson());
			}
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
