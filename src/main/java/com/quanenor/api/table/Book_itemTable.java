/*
 * Holds one record as 15 string fields. fromJson reads them from a JSON object under keys named
 * like the fields, toJson writes the non-null ones back under the same keys, and toString returns
 * that JSON text. Each value stays a string whatever its JSON type, so callers convert the values
 * they need.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_itemTable {
	public String id;
	public String title;
	public String chapter;
	public String max_chapter;
	public String up_id;
	public String next_id;
	public String info;
	public String is_free;
	public String is_pay;
	public String is_auto_pay;
	public String is_favs;
	public String is_favs3;
	public String item_coin;
	public String user_coin;
	public String commentNums;

	public Book_itemTable(){}
	public Book_itemTable(JSONObject obj){ this.fromJson(obj); }

	public Book_itemTable fromJson(JSONObject obj) {
		// Null input returns null and leaves the fields as they were. Otherwise each of the 15
		// keys is read with optString, which gives an empty string for an absent key, so a parsed
		// record has no null string field.
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("chapter")!=null){ this.chapter = obj.optString("chapter"); }
		if(obj.optString("max_chapter")!=null){ this.max_chapter = obj.optString("max_chapter"); }
		if(obj.optString("up_id")!=null){ this.up_id = obj.optString("up_id"); }
		if(obj.optString("next_id")!=null){ this.next_id = obj.optString("next_id"); }
		if(obj.optString("info")!=null){ this.info = obj.optString("info"); }
		if(obj.optString("is_free")!=null){ this.is_free = obj.optString("is_free"); }
		if(obj.optString("is_pay")!=null){ this.is_pay = obj.optString("is_pay"); }
		if(obj.optString("is_auto_pay")!=null){ this.is_auto_pay = obj.optString("is_auto_pay"); }
		if(obj.optString("is_favs")!=null){ this.is_favs = obj.optString("is_favs"); }
		if(obj.optString("is_favs3")!=null){ this.is_favs3 = obj.optString("is_favs3"); }
		// Numbers keep their JSON text: item_coin 30 is stored as "30" and user_coin 100 as "100",
		// so comparing them needs parsing first.
		if(obj.optString("item_coin")!=null){ this.item_coin = obj.optString("item_coin"); }
		if(obj.optString("user_coin")!=null){ this.user_coin = obj.optString("user_coin"); }
		if(obj.optString("commentNums")!=null){ this.commentNums = obj.optString("commentNums"); }
		return this;
	}

	/**
	 * A parsed record writes all 15 keys back, while one filled by hand writes only the fields it
	 * set, since null fields are skipped.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.title != null){ obj.put("title", this.title); }
			if(this.chapter != null){ obj.put("chapter", this.chapter); }
			if(this.max_chapter != null){ obj.put("max_chapter", this.max_chapter); }
			if(this.up_id != null){ obj.put("up_id", this.up_id); }
			if(this.next_id != null){ obj.put("next_id", this.next_id); }
			if(this.info != null){ obj.put("info", this.info); }
			if(this.is_free != null){ obj.put("is_free", this.is_free); }
			if(this.is_pay != null){ obj.put("is_pay", this.is_pay); }
			if(this.is_auto_pay != null){ obj.put("is_auto_pay", this.is_auto_pay); }
			if(this.is_favs != null){ obj.put("is_favs", this.is_favs); }
			if(this.is_favs3 != null){ obj.put("is_favs3", this.is_favs3); }
			if(this.item_coin != null){ obj.put("item_coin", this.item_coin); }
			if(this.user_coin != null){ obj.put("user_coin", this.user_coin); }
			if(this.commentNums != null){ obj.put("commentNums", this.commentNums); }
		}catch(JSONException ex){
			// A JSONException is printed, and the partly filled object is returned.
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
