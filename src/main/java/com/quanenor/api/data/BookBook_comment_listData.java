/*
 * Parses a page of comments: each element of the list array becomes a Book_commentTable, and
 * pageInfo becomes a PageInfoData. toJson rebuilds both. fromJson appends to list, so calling it
 * twice on one object keeps the earlier items as well.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_commentTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_listData {
	public ArrayList<Book_commentTable> list = new ArrayList<Book_commentTable>();
	public PageInfoData pageInfo;

	public BookBook_comment_listData(){}
	public BookBook_comment_listData(JSONObject obj){ this.fromJson(obj); }

	public BookBook_comment_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// getJSONObject throws when an element is not an object; the catch ends the
					// loop, keeping the items read before it.
					this.list.add(new Book_commentTable(array.getJSONObject(i)));
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// optJSONObject gives null for a missing or non-object pageInfo, and that null is passed
		// on to PageInfoData unchanged.
		this.pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			// list is always written, as an empty array when there are no items.
			obj.put("list", sub_array_list);
			if(this.pageInfo != null){ obj.put("pageInfo", this.pageInfo.toJson()); }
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
