/*
 * Builds a JSON object from devid, password and tele, each written only when non-null, plus v,
 * which starts as "2"; toString returns that object as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest {
	public String devid;
	public String password;
	public String tele;
	public String v = "2";	

	public UserLoginRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(devid != null){
				ret.put("devid", devid);
			}
			if(password != null){
				ret.put("password", password);
			}
			if(tele != null){
				ret.put("tele", tele);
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
