/*
 * Has no fields: fromJson returns null for a null object and this otherwise, and toJson gives an
 * empty object.
 */
package com.quanenor.api.data;

import org.json.JSONObject;

public class Pays_listData {

	public Pays_listData(){}
	public Pays_listData(JSONObject obj){ this.fromJson(obj); }

	public Pays_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
