/*
 * Holds four lists of Cate_text_arrayData that are read from and written to the JSON keys
 * end_array, free_array, order_array and words_array. fromJson appends parsed entries to the lists
 * built by the instance initializer. toJson serialises each list back through the element's
 * toJson, and toString prints that JSON.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Where_arrayData {
	public ArrayList<Cate_text_arrayData> end_array;
	public ArrayList<Cate_text_arrayData> free_array;
	public ArrayList<Cate_text_arrayData> order_array;
	public ArrayList<Cate_text_arrayData> words_array;
	
	{
		// All four lists exist before any constructor runs, so fromJson and toJson meet a null
		// list only if a caller assigns null to a public field.
		end_array = new ArrayList<Cate_text_arrayData>();
		free_array = new ArrayList<Cate_text_arrayData>();
		order_array = new ArrayList<Cate_text_arrayData>();
		words_array = new ArrayList<Cate_text_arrayData>();
	}

	public Where_arrayData(){
	}

	public Where_arrayData(JSONObject inputJsonObject){
		fromJson(inputJsonObject);
	}

	/**
	 * Entries are appended, not replaced, so parsing the same object twice leaves each list with
	 * two copies of every entry. A null argument returns null.
	 */
	public Where_arrayData fromJson(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		// Each array has its own try, so a bad element stops only that array. With end_array [a,
		// "x", b], end_array keeps only a, while the other three arrays still load in full.
		try{
			// optJSONArray returns null for an absent key or a non-array value, which skips this
			// list and leaves it as it was.
			JSONArray arrayEnd_array = jsonObject.optJSONArray("end_array");
			if(arrayEnd_array != null){
				for(int i = 0; i < arrayEnd_array.length(); i++){
					JSONObject jb = arrayEnd_array.getJSONObject(i);
					Cate_text_arrayData temp = new Cate_text_arrayData();
					temp.fromJson(jb);
					end_array.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		try{
			JSONArray arrayFree_array = jsonObject.optJSONArray("free_array");
			if(arrayFree_array != null){
				for(int i = 0; i < arrayFree_array.length(); i++){
					JSONObject jb = arrayFree_array.getJSONObject(i);
					Cate_text_arrayData temp = new Cate_text_arrayData();
					temp.fromJson(jb);
					free_array.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		try{
			JSONArray arrayOrder_array = jsonObject.optJSONArray("order_array");
			if(arrayOrder_array != null){
				for(int i = 0; i < arrayOrder_array.length(); i++){
					JSONObject jb = arrayOrder_array.getJSONObject(i);
					Cate_text_arrayData temp = new Cate_text_arrayData();
					temp.fromJson(jb);
					order_array.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		try{
			JSONArray arrayWords_array = jsonObject.optJSONArray("words_array");
			if(arrayWords_array != null){
				for(int i = 0; i < arrayWords_array.length(); i++){
					JSONObject jb = arrayWords_array.getJSONObject(i);
					Cate_text_arrayData temp = new Cate_text_arrayData();
					temp.fromJson(jb);
					words_array.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return this;
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			{
				// Each key is written even when its list is empty, as [], so the output carries
				// all four keys.
				JSONArray array = new JSONArray();
				for(int i = 0; i < end_array.size(); i++){
					array.put(end_array.get(i).toJson());
				}
				ret.put("end_array", array);
			}
			{
				JSONArray array = new JSONArray();
				for(int i = 0; i < free_array.size(); i++){
					array.put(free_array.get(i).toJson());
				}
				ret.put("free_array", array);
			}
			{
				JSONArray array = new JSONArray();
				for(int i = 0; i < order_array.size(); i++){
					array.put(order_array.get(i).toJson());
				}
				ret.put("order_array", array);
			}
			{
				JSONArray array = new JSONArray();
				for(int i = 0; i < words_array.size(); i++){
					array.put(words_array.get(i).toJson());
				}
				ret.put("words_array", array);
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
