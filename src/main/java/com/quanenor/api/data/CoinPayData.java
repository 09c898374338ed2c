/*
 * Groups two nested results, ali_pay_result and wx_pay_result, and two strings, iap_result and
 * pays. All four are read from and written to JSON under the same keys, and toJson skips any field
 * that is null.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPayData {
	public Ali_pay_resultData ali_pay_result;
	 
	public String iap_result;
	 
	public String pays;
	 
	public Wx_pay_resultData wx_pay_result;
	
	public CoinPayData(){}
	public CoinPayData(JSONObject obj){ this.fromJson(obj); }
	
	public CoinPayData fromJson(JSONObject obj) {
		if(obj == null) return null;
		
		// Both nested results are created even when their keys are absent. For ali_pay_result the
		// null input leaves orderString null, so toJson writes an empty object for it rather than
		// dropping the key.
		this.ali_pay_result = new Ali_pay_resultData(obj.optJSONObject("ali_pay_result"));
		
		if(obj.optString("iap_result")!=null){ this.iap_result = obj.optString("iap_result"); }
		
		if(obj.optString("pays")!=null){ this.pays = obj.optString("pays"); }
		
		this.wx_pay_result = new Wx_pay_resultData(obj.optJSONObject("wx_pay_result"));
		
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			if(this.ali_pay_result != null){
				obj.put("ali_pay_result", this.ali_pay_result.toJson());
			}
			
			if(this.iap_result != null){ obj.put("iap_result", this.iap_result); }
			
			if(this.pays != null){ obj.put("pays", this.pays); }
			
			if(this.wx_pay_result != null){
				obj.put("wx_pay_result", this.wx_pay_result.toJson());
			}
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
