/*
 * Holds one orderString value taken from a JSON object and writes it back under the same key.
 * fromJson and toJson mirror each other, and toString prints the toJson form.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Ali_pay_resultData {
	public String orderString;
	
	public Ali_pay_resultData(){}
	public Ali_pay_resultData(JSONObject obj){ this.fromJson(obj); }
	
	public Ali_pay_resultData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		if(obj.optString("orderString")!=null){ this.orderString = obj.optString("orderString"); }
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.orderString != null){ obj.put("orderString", this.orderString); }
		}catch(JSONException e){
			e.printStackTrace();
		}
		return obj;
	}
	@Override
	public String toString() {
		return toJson().toString();
	}
}
