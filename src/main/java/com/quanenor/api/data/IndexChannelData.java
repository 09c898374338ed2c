/*
 * Maps a JSON object with a list of Book_cateTable entries and two Index_bookData sections,
 * hots_list and news_list, onto fields and back. fromJson fills the list from book_cate and wraps
 * each section's sub-object. toJson always writes book_cate and writes each section only when its
 * field is non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexChannelData {
	public ArrayList<Book_cateTable> book_cate = new ArrayList<Book_cateTable>();
	 
	public Index_bookData hots_list;
	 
	public Index_bookData news_list;
	
	public IndexChannelData(){}
	public IndexChannelData(JSONObject obj){ this.fromJson(obj); }
	
	public IndexChannelData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		try{
			JSONArray array = obj.optJSONArray("book_cate");
			// If book_cate is missing or not an array, the list keeps its prior contents. New
			// entries are appended, never replacing old ones.
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Book_cateTable obj1 = new Book_cateTable();
					obj1.fromJson(jo);
					this.book_cate.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// Each section is a new Index_bookData even when its key is absent, so both fields are
		// non-null afterwards.
		this.hots_list = new Index_bookData(obj.optJSONObject("hots_list"));
		
		this.news_list = new Index_bookData(obj.optJSONObject("news_list"));
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
		JSONArray sub_array_book_cate = new JSONArray();
		for(int i=0; i<this.book_cate.size(); i++){
			sub_array_book_cate.put(this.book_cate.get(i).toJson());
		}
		obj.put("book_cate", sub_array_book_cate);
		
		if(this.hots_list != null){
			obj.put("hots_list", this.hots_list.toJson());
		}
		
		if(this.news_list != null){
			obj.put("news_list", this.news_list.toJson());
		}
		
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
