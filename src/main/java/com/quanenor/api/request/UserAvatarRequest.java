/*
 * Holds a file string and v; toJson copies each into the object only when it is non-null, so an
 * unset file is left out.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarRequest {
	public String file;
	public String v = "2";

	public UserAvatarRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(file != null){
				ret.put("file", file);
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
