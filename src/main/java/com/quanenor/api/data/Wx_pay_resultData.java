/*
 * Holds the eight string fields of a payment result and maps them to and from a flat JSON object;
 * toString prints the toJson form.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Wx_pay_resultData {
	public String appid;
	public String noncestr;
	/**
	 * The name starts with a capital P because package is a Java keyword; fromJson and toJson map
	 * it to the JSON key "package".
	 */
	public String Package;
	public String partnerid;
	public String prepayid;
	public String sign;
	public String signstr;
	public String timestamp;
	
	public Wx_pay_resultData(){
	}

	public Wx_pay_resultData(JSONObject inputJsonObject){
		fromJson(inputJsonObject);
	}

	/**
	 * optString returns an empty string for a missing key, so every field is non-null after
	 * parsing any object. For example, {"appid":"x"} sets appid to x and the other seven fields to
	 * empty strings.
	 */
	public Wx_pay_resultData fromJson(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		if(jsonObject.optString("appid") != null){
			appid = jsonObject.optString("appid");
		}
		if(jsonObject.optString("noncestr") != null){
			noncestr = jsonObject.optString("noncestr");
		}
		if(jsonObject.optString("package") != null){
			Package = jsonObject.optString("package");
		}
		if(jsonObject.optString("partnerid") != null){
			partnerid = jsonObject.optString("partnerid");
		}
		if(jsonObject.optString("prepayid") != null){
			prepayid = jsonObject.optString("prepayid");
		}
		if(jsonObject.optString("sign") != null){
			sign = jsonObject.optString("sign");
		}
		if(jsonObject.optString("signstr") != null){
			signstr = jsonObject.optString("signstr");
		}
		if(jsonObject.optString("timestamp") != null){
			timestamp = jsonObject.optString("timestamp");
		}
		return this;
	}

	/**
	 * Null fields are left out, so a new instance gives {}, while one filled by fromJson writes
	 * all eight keys.
	 */
	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(appid != null){
				ret.put("appid", appid);
			}
			if(noncestr != null){
				ret.put("noncestr", noncestr);
			}
			if(Package != null){
				ret.put("package", Package);
			}
			if(partnerid != null){
				ret.put("partnerid", partnerid);
			}
			if(prepayid != null){
				ret.put("prepayid", prepayid);
			}
			if(sign != null){
				ret.put("sign", sign);
			}
			if(signstr != null){
				ret.put("signstr", signstr);
			}
			if(timestamp != null){
				ret.put("timestamp", timestamp);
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
