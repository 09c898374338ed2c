/*
 * Has no fields: fromJson only returns null for a null object and this otherwise, and toJson gives
 * an empty object.
 */
package com.quanenor.api.data;

import org.json.JSONObject;

public class Cate_text_arrayData {

	public Cate_text_arrayData(){}
	public Cate_text_arrayData(JSONObject obj){ this.fromJson(obj); }

	public Cate_text_arrayData fromJson(JSONObject obj) {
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
