/*
 * Builds a JSON object from avatar, keyid, type and username, adding each only when non-null, plus
 * v, which defaults to "2"; toString returns the same object as text.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindCallbackRequest {
	public String avatar;
	public String keyid;
	public String type;
	public String username;
	/**
	 * Setting v to null drops it from the output entirely.
	 */
	public String v = "2";	

	public User_bindCallbackRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(avatar != null){
				ret.put("avatar", avatar);
			}
			if(keyid != null){
				ret.put("keyid", keyid);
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
