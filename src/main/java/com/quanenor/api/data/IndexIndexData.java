/*
 * Maps a JSON object with a list of Ad_appTable entries and four Index_bookData sections
 * (index_hots, index_rec, index_int, index_sale) onto fields and back. fromJson reads the ad list
 * and then each section from its own sub-object. toJson writes the list first, then the sections
 * in the same order, skipping any section field that is null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Ad_appTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexIndexData {
	public ArrayList<Ad_appTable> ad_list = new ArrayList<Ad_appTable>();
	 
	public Index_bookData index_hots;
	 
	public Index_bookData index_int;
	 
	public Index_bookData index_rec;
	 
	public Index_bookData index_sale;
	
	public IndexIndexData(){}
	public IndexIndexData(JSONObject obj){ this.fromJson(obj); }
	
	public IndexIndexData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		try{
			JSONArray array = obj.optJSONArray("ad_list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// An element that is not an object throws here. The catch ends the loop with
					// the earlier ads kept, and the sections below are still read.
					JSONObject jo = array.getJSONObject(i);
					Ad_appTable obj1 = new Ad_appTable();
					obj1.fromJson(jo);
					this.ad_list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// Every section gets a new Index_bookData even if its key is missing, so none of the four
		// is null after fromJson.
		this.index_hots = new Index_bookData(obj.optJSONObject("index_hots"));
		
		this.index_rec = new Index_bookData(obj.optJSONObject("index_rec"));
		
		this.index_int = new Index_bookData(obj.optJSONObject("index_int"));
		
		this.index_sale = new Index_bookData(obj.optJSONObject("index_sale"));
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
		JSONArray sub_array_ad_list = new JSONArray();
		for(int i=0; i<this.ad_list.size(); i++){
			sub_array_ad_list.put(this.ad_list.get(i).toJson());
		}
		obj.put("ad_list", sub_array_ad_list);
		
		if(this.index_hots != null){
			obj.put("index_hots", this.index_hots.toJson());
		}
		
		if(this.index_rec != null){
			obj.put("index_rec", this.index_rec.toJson());
		}
		
		if(this.index_int != null){
			obj.put("index_int", this.index_int.toJson());
		}
		
		if(this.index_sale != null){
			obj.put("index_sale", this.index_sale.toJson());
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
