/*
 * Moves data between a JSON object and fields: two lists of Book_cateTable (nan_list, nv_list),
 * one list of Text_arrayData and a nested Where_arrayData. fromJson fills each list from its array
 * key and wraps the where_array sub-object. toJson writes the same four keys and always includes
 * the three arrays, even when they are empty.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCate_listData {
	public ArrayList<Book_cateTable> nan_list = new ArrayList<Book_cateTable>();
	 
	public ArrayList<Book_cateTable> nv_list = new ArrayList<Book_cateTable>();
	 
	public ArrayList<Text_arrayData> text_array = new ArrayList<Text_arrayData>();
	
	public Where_arrayData where_array;
	
	public BookCate_listData(){}
	public BookCate_listData(JSONObject obj){ this.fromJson(obj); }
	
	/**
	 * Lists are appended to and never cleared, so a second fromJson on the same instance adds to
	 * the earlier entries. A null obj returns null and changes nothing.
	 */
	public BookCate_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		try{
			// A missing or non-array value gives null and leaves nan_list as it was. An element
			// that is not an object makes getJSONObject throw, which ends the loop but keeps the
			// entries already added.
			JSONArray array = obj.optJSONArray("nan_list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Book_cateTable obj1 = new Book_cateTable();
					obj1.fromJson(jo);
					this.nan_list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		try{
			JSONArray array = obj.optJSONArray("nv_list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Book_cateTable obj1 = new Book_cateTable();
					obj1.fromJson(jo);
					this.nv_list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		try{
			JSONArray array = obj.optJSONArray("text_array");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Text_arrayData obj1 = new Text_arrayData();
					obj1.fromJson(jo);
					this.text_array.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// A new Where_arrayData is created even when the key is absent (optJSONObject then passes
		// null), so this field is non-null after fromJson.
		this.where_array = new Where_arrayData(obj.optJSONObject("where_array"));
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		// One try covers all four puts, so a JSONException from any of them skips the keys after
		// it and returns the partly built object.
		try{
		JSONArray sub_array_nan_list = new JSONArray();
		for(int i=0; i<this.nan_list.size(); i++){
			sub_array_nan_list.put(this.nan_list.get(i).toJson());
		}
		obj.put("nan_list", sub_array_nan_list);
		
		JSONArray sub_array_nv_list = new JSONArray();
		for(int i=0; i<this.nv_list.size(); i++){
			sub_array_nv_list.put(this.nv_list.get(i).toJson());
		}
		obj.put("nv_list", sub_array_nv_list);
		
		JSONArray sub_array_text_array = new JSONArray();
		for(int i=0; i<this.text_array.size(); i++){
			sub_array_text_array.put(this.text_array.get(i).toJson());
		}
		obj.put("text_array", sub_array_text_array);
		
		if(this.where_array != null){
			obj.put("where_array", this.where_array.toJson());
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
