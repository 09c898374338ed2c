/*
 * Wraps a UserTable, serialised by its own toJson, under the key user together with v, which
 * starts as "2"; a null user is left out.
 */
package com.quanenor.api.request;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateRequest {
	public UserTable user;
	public String v = "2";	

	public UserUpdateRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(user != null){
				ret.put("user", user.toJson());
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
