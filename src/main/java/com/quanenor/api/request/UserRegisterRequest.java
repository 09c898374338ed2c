/*
 * Builds a JSON object from eight optional string fields and v, which defaults to "2", writing
 * each key only when its field is non-null; toString returns the text of that object.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterRequest {
	public String email;
	public String imei;
	public String keyid;
	public String password;
	public String sex;
	public String tele;
	public String type;
	public String username;
	public String v = "2";	

	public UserRegisterRequest(){
	}

	/**
	 * No field is required here. A new instance yields only {"v":"2"}, and setting, for example,
	 * tele and password adds just those two keys.
	 */
	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(email != null){
				ret.put("email", email);
			}
			if(imei != null){
				ret.put("imei", imei);
			}
			if(keyid != null){
				ret.put("keyid", keyid);
			}
			if(password != null){
				ret.put("password", password);
			}
			if(sex != null){
				ret.put("sex", sex);
			}
			if(tele != null){
				ret.put("tele", tele);
			}
			if(type != null){
				ret.put("type", type);
			}
			if(username != null){
				ret.put("username", username);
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
