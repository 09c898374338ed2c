/*
 * Serialises sex and v, omitting either when null, so leaving sex unset sends only v with its
 * default "2".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexChannelRequest {
	public String sex;
	public String v = "2";

	public IndexChannelRequest(){
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			if(sex != null){
				ret.put("sex", sex);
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
