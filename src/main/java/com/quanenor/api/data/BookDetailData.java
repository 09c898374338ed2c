/*
 * Converts a JSON object to and from fields: three lists (book_item, comment_list, like_list), a
 * nested BookTable under info, and comment_count and user_score kept as strings. fromJson reads
 * each key on its own, so a bad element in one array does not stop the others from being read.
 * toJson always writes the arrays, and writes the strings and info only when they are non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_commentTable;
import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailData {
	public ArrayList<Book_itemTable> book_item = new ArrayList<Book_itemTable>();
	 
	public String comment_count;
	 
	public ArrayList<Book_commentTable> comment_list = new ArrayList<Book_commentTable>();
	 
	public BookTable info;
	 
	public ArrayList<BookTable> like_list = new ArrayList<BookTable>();
	 
	public String user_score;
	
	public BookDetailData(){}
	public BookDetailData(JSONObject obj){ this.fromJson(obj); }
	
	/**
	 * Lists are appended to, never cleared, so calling fromJson twice on one instance doubles
	 * their entries. A null obj returns null and leaves the fields untouched.
	 */
	public BookDetailData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		try{
			JSONArray array = obj.optJSONArray("book_item");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// A non-object element makes getJSONObject throw. The catch ends only this
					// loop, keeping earlier entries, and reading goes on with comment_count.
					JSONObject jo = array.getJSONObject(i);
					Book_itemTable obj1 = new Book_itemTable();
					obj1.fromJson(jo);
					this.book_item.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// optString returns its default text rather than null for an absent key, so comment_count
		// is set for every non-null input and toJson then writes it back.
		if(obj.optString("comment_count")!=null){ this.comment_count = obj.optString("comment_count"); }
		
		try{
			JSONArray array = obj.optJSONArray("comment_list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					Book_commentTable obj1 = new Book_commentTable();
					obj1.fromJson(jo);
					this.comment_list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		// info is always a new BookTable built from whatever optJSONObject returns, null included,
		// so it is non-null after fromJson.
		this.info = new BookTable(obj.optJSONObject("info"));
		
		try{
			JSONArray array = obj.optJSONArray("like_list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					JSONObject jo = array.getJSONObject(i);
					BookTable obj1 = new BookTable();
					obj1.fromJson(jo);
					this.like_list.add(obj1);
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		
		if(obj.optString("user_score")!=null){ this.user_score = obj.optString("user_score"); }
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
		JSONArray sub_array_book_item = new JSONArray();
		for(int i=0; i<this.book_item.size(); i++){
			sub_array_book_item.put(this.book_item.get(i).toJson());
		}
		obj.put("book_item", sub_array_book_item);
		
		if(this.comment_count != null){ obj.put("comment_count", this.comment_count); }
		
		JSONArray sub_array_comment_list = new JSONArray();
		for(int i=0; i<this.comment_list.size(); i++){
			sub_array_comment_list.put(this.comment_list.get(i).toJson());
		}
		obj.put("comment_list", sub_array_comment_list);
		
		if(this.info != null){
			obj.put("info", this.info.toJson());
		}
		
		JSONArray sub_array_like_list = new JSONArray();
		for(int i=0; i<this.like_list.size(); i++){
			sub_array_like_list.put(this.like_list.get(i).toJson());
		}
		obj.put("like_list", sub_array_like_list);
		
		if(this.user_score != null){ obj.put("user_score", this.user_score); }
		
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
