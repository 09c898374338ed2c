/*
 * Builds a JSON object from newpassword, oldpassword, tele, type and v, adding each only when
 * non-null, with v starting as "2".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResetPasswordRequest {
	public String newpassword;
	public String oldpassword;
	public String tele;
	public String type;
	public String v = "2";	

	public UserResetPasswordRequest(){
	}

	/**
	 * Any subset of fields may be set; this method neither checks nor compares them and only
	 * copies the non-null ones.
	 */
	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(newpassword != null){
				ret.put("newpassword", newpassword);
			}
			if(oldpassword != null){
				ret.put("oldpassword", oldpassword);
			}
			if(tele != null){
				ret.put("tele", tele);
			}
			if(type != null){
				ret.put("type", type);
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
