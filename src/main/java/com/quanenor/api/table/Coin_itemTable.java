/*
 * Maps seven string fields to and from JSON keys of the same names: fromJson reads them all,
 * toJson writes those that are not null, and toString prints the result.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Coin_itemTable {
	public String id;
	public String keyid;
	public String os;
	public String money;
	public String coin;
	public String title;
	public String rate;

	public Coin_itemTable(){}
	public Coin_itemTable(JSONObject obj){ this.fromJson(obj); }

	public Coin_itemTable fromJson(JSONObject obj) {
		// Null input returns null. An absent key becomes an empty string, and a number such as 600
		// under "coin" becomes "600".
		if(obj == null) return null;
		if(obj.optString("id")!=null){ this.id = obj.optString("id"); }
		if(obj.optString("keyid")!=null){ this.keyid = obj.optString("keyid"); }
		if(obj.optString("os")!=null){ this.os = obj.optString("os"); }
		if(obj.optString("money")!=null){ this.money = obj.optString("money"); }
		if(obj.optString("coin")!=null){ this.coin = obj.optString("coin"); }
		if(obj.optString("title")!=null){ this.title = obj.optString("title"); }
		if(obj.optString("rate")!=null){ this.rate = obj.optString("rate"); }
		return this;
	}

	/**
	 * A JSONException is printed, and the object built so far is returned.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.id != null){ obj.put("id", this.id); }
			if(this.keyid != null){ obj.put("keyid", this.keyid); }
			if(this.os != null){ obj.put("os", this.os); }
			if(this.money != null){ obj.put("money", this.money); }
			if(this.coin != null){ obj.put("coin", this.coin); }
			if(this.title != null){ obj.put("title", this.title); }
			if(this.rate != null){ obj.put("rate", this.rate); }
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
