/*
 * Converts a paged JSON result into fields: a list of Book_itemTable entries, a PageInfoData under
 * pageInfo, and count, item_coin, item_start, last_chapter and user_score as strings. fromJson
 * reads each key on its own. toJson writes them back under the same names, the list always and the
 * rest only when non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookItem_listData {
	public String count;
	 
	public String item_coin;
	 
	public String item_start;
	 
	public String last_chapter;
	 
	public ArrayList<Book_itemTable> list = new ArrayList<Book_itemTable>();
	 
	public PageInfoData pageInfo;
	 
	public String user_score;
	
	public BookItem_listData(){}
	public BookItem_listData(JSONObject obj){ this.fromJson(obj); }
	
	public BookItem_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		// Strings come through optString, which falls back to a default instead of null, so these
		// fields are set for any non-null input.
		if(obj.optString("count")!=null){ this.count = obj.optString("count"); }
		
		if(obj.optString("item_coin")!=null){ this.item_coin = obj.optString("item_coin"); }
		
		if(obj.optString("item_start")!=null){ this.item_start = obj.optString("item_start"); }
		
		if(obj.optString("last_chapter")!=null){ this.last_chapter = obj.optString("last_chapter"); }
		
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Book_itemTable obj1 = new Book_itemTable();
					obj1.fromJson(jo);
					// Entries are appended to list, which is not cleared first. A non-object
					// element ends the loop, and the earlier entries are kept.
					this.list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// pageInfo is always a new PageInfoData. When the key is absent it is built from null, so
		// its three fields stay null and its toJson gives an empty object.
		this.pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
		
		if(obj.optString("user_score")!=null){ this.user_score = obj.optString("user_score"); }
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.count != null){ obj.put("count", this.count); }
			
			if(this.item_coin != null){ obj.put("item_coin", this.item_coin); }
			
			if(this.item_start != null){ obj.put("item_start", this.item_start); }
			
			if(this.last_chapter != null){ obj.put("last_chapter", this.last_chapter); }
			
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			obj.put("list", sub_array_list);
			
			if(this.pageInfo != null){
				obj.put("pageInfo", this.pageInfo.toJson());
			}
			
			if(this.user_score != null){ obj.put("user_score", this.user_score); }
			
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
