/*
 * Holds one book record: string fields parsed from a JSON object, plus two boolean flags that only
 * Java code sets. fromJson copies each key into the field of the same name, toJson writes non-null
 * fields back under those keys, and toString prints that JSON. Java serialization covers every
 * field, the flags included.
 */
package com.quanenor.api.table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookTable implements Serializable {
	public String id;
	public String title;
	public String img;
	public String type;
	public String per;
	public String view_book_item_id;
	public String is_favs;
	public String author;
	public String last_time;
	public String abst;
	public String words;
	public String tags;
	public String is_end;
	public String hits;
	public String book_chapter;
	public String update_time;
	public String tips;
	public String sex;
	public String last_title;
	public String item_start;
	public String last_item_id;
	/**
	 * fromJson never reads isChecked or isFromSD and toJson never writes them, so they live only
	 * in this object or its serialized form and start false.
	 */
	public boolean isChecked;
	public boolean isFromSD;

	public BookTable(){}
	public BookTable(JSONObject obj){ this.fromJson(obj); }

	/**
	 * Returns null for null input; the JSON constructor discards that result and leaves every
	 * field null. Otherwise each of the 21 keys is read with optString, which yields an empty
	 * string for an absent key, so after parsing none of the string fields is null.
	 */
	public BookTable fromJson(JSONObject obj) {
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("img")!=null){ this.img = obj.optString("img"); }
		if(obj.optString("type")!=null){ this.type = obj.optString("type"); }
		if(obj.optString("per")!=null){ this.per = obj.optString("per"); }
		if(obj.optString("view_book_item_id")!=null){ this.view_book_item_id = obj.optString("view_book_item_id"); }
		if(obj.optString("is_favs")!=null){ this.is_favs = obj.optString("is_favs"); }
		if(obj.optString("author")!=null){ this.author = obj.optString("author"); }
		if(obj.optString("last_time")!=null){ this.last_time = obj.optString("last_time"); }
		if(obj.optString("abst")!=null){ this.abst = obj.optString("abst"); }
		// Values keep their JSON text: a number 1200 under "words" is stored as "1200", so callers
		// must parse it themselves.
		if(obj.optString("words")!=null){ this.words = obj.optString("words"); }
		if(obj.optString("tags")!=null){ this.tags = obj.optString("tags"); }
		if(obj.optString("is_end")!=null){ this.is_end = obj.optString("is_end"); }
		if(obj.optString("hits")!=null){ this.hits = obj.optString("hits"); }
		if(obj.optString("book_chapter")!=null){ this.book_chapter = obj.optString("book_chapter"); }
		if(obj.optString("update_time")!=null){ this.update_time = obj.optString("update_time"); }
		if(obj.optString("tips")!=null){ this.tips = obj.optString("tips"); }
		if(obj.optString("sex")!=null){ this.sex = obj.optString("sex"); }
		if(obj.optString("last_title")!=null){ this.last_title = obj.optString("last_title"); }
		if(obj.optString("item_start")!=null){ this.item_start = obj.optString("item_start"); }
		if(obj.optString("last_item_id")!=null){ this.last_item_id = obj.optString("last_item_id"); }
		return this;
	}

	/**
	 * Only non-null fields are written. A record parsed from JSON therefore writes all 21 keys
	 * back, with absent ones as empty strings, while one built with the empty constructor writes
	 * only the fields that were set.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.title != null){ obj.put("title", this.title); }
			if(this.img != null){ obj.put("img", this.img); }
			if(this.type != null){ obj.put("type", this.type); }
			if(this.per != null){ obj.put("per", this.per); }
			if(this.view_book_item_id != null){ obj.put("view_book_item_id", this.view_book_item_id); }
			if(this.is_favs != null){ obj.put("is_favs", this.is_favs); }
			if(this.author != null){ obj.put("author", this.author); }
			if(this.last_time != null){ obj.put("last_time", this.last_time); }
			if(this.abst != null){ obj.put("abst", this.abst); }
			if(this.words != null){ obj.put("words", this.words); }
			if(this.tags != null){ obj.put("tags", this.tags); }
			if(this.is_end != null){ obj.put("is_end", this.is_end); }
			if(this.hits != null){ obj.put("hits", this.hits); }
			if(this.book_chapter != null){ obj.put("book_chapter", this.book_chapter); }
			if(this.update_time != null){ obj.put("update_time", this.update_time); }
			if(this.tips != null){ obj.put("tips", this.tips); }
			if(this.sex != null){ obj.put("sex", this.sex); }
			if(this.last_title != null){ obj.put("last_title", this.last_title); }
			if(this.item_start != null){ obj.put("item_start", this.item_start); }
			if(this.last_item_id != null){ obj.put("last_item_id", this.last_item_id); }
		}catch(JSONException ex){
			// A JSONException is printed, and the object filled up to that key is returned.
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
