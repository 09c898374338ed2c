/*
 * Holds eight string fields that fromJson reads from same-named JSON keys and toJson writes back
 * when they are not null. toString returns that JSON, rebuilt on each call. Values keep their JSON
 * text whatever their type.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinTable {
	public String add_time;
	public String type;
	public String money;
	public String title;
	public String coin;
	public String gift;
	public String book_title;
	public String item_title;

	public CoinTable(){}
	public CoinTable(JSONObject obj){ this.fromJson(obj); }

	public CoinTable fromJson(JSONObject obj) {
		// Null input returns null without touching the fields. An absent key gives an empty
		// string, and a number 9.9 under "money" becomes "9.9".
		if(obj == null) return null;
		if(obj.optString("add_time")!=null){ this.add_time = obj.optString("add_time"); }
		if(obj.optString("type")!=null){ this.type = obj.optString("type"); }
		if(obj.optString("money")!=null){ this.money = obj.optString("money"); }
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("coin")!=null){ this.coin = obj.optString("coin"); }
		if(obj.optString("gift")!=null){ this.gift = obj.optString("gift"); }
		if(obj.optString("book_title")!=null){ this.book_title = obj.optString("book_title"); }
		if(obj.optString("item_title")!=null){ this.item_title = obj.optString("item_title"); }
		return this;
	}

	/**
	 * Null fields are omitted, so only keys that were parsed or set appear in the result.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.add_time != null){ obj.put("add_time", this.add_time); }
			if(this.type != null){ obj.put("type", this.type); }
			if(this.money != null){ obj.put("money", this.money); }
			if(this.title != null){ obj.put("title", this.title); }
			if(this.coin != null){ obj.put("coin", this.coin); }
			if(this.gift != null){ obj.put("gift", this.gift); }
			if(this.book_title != null){ obj.put("book_title", this.book_title); }
			if(this.item_title != null){ obj.put("item_title", this.item_title); }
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
