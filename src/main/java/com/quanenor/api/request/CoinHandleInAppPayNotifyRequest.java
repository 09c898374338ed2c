/*
 * Packs iap_data, iap_result and iap_signature into a JSON object, skipping any that are null, and
 * adds v, which defaults to "2"; toString returns the same object as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinHandleInAppPayNotifyRequest {
	public String iap_data;
	public String iap_result;
	public String iap_signature;
	public String v = "2";	

	public CoinHandleInAppPayNotifyRequest(){
	}

	/**
	 * No value is checked or altered, so the strings reach the JSON exactly as assigned.
	 */
	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(iap_data != null){
				ret.put("iap_data", iap_data);
			}
			if(iap_result != null){
				ret.put("iap_result", iap_result);
			}
			if(iap_signature != null){
				ret.put("iap_signature", iap_signature);
			}
			if(v != null){
				ret.put("v", v);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
