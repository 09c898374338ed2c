/*
 * One section of the index: its books from list as BookTable items, plus the text and type
 * strings. toJson writes all three back. fromJson appends books to list, so a second call adds to
 * the first.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Index_bookData {
	public ArrayList<BookTable> list = new ArrayList<BookTable>();
	public String text;
	public String type;

	public Index_bookData(){}
	public Index_bookData(JSONObject obj){ this.fromJson(obj); }

	public Index_bookData fromJson(JSONObject obj) {
		if(obj == null) return null;
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// A non-object element throws, ending the loop, yet the text and type below
					// are still read.
					this.list.add(new BookTable(array.getJSONObject(i)));
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// optString turns a missing key into "", so text and type are never null after fromJson.
		if(obj.optString("text")!=null){ this.text = obj.optString("text"); }
		if(obj.optString("type")!=null){ this.type = obj.optString("type"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			// list is written even when empty; text and type are written only when not null.
			obj.put("list", sub_array_list);
			if(this.text != null){ obj.put("text", this.text); }
			if(this.type != null){ obj.put("type", this.type); }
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
