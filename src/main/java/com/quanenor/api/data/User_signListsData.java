/*
 * Maps a sign list to and from org.json: "list" elements become Sign_listData entries appended to
 * list, "user_signs" is kept as a plain string, and toJson writes both back.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_signListsData {
	public ArrayList<Sign_listData> list = new ArrayList<Sign_listData>();
	public String user_signs;

	public User_signListsData(){}
	public User_signListsData(JSONObject obj){ this.fromJson(obj); }

	public User_signListsData fromJson(JSONObject obj) {
		if(obj == null) return null;
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// Entries are appended without clearing; a non-object element ends the loop,
					// but user_signs is still read below.
					this.list.add(new Sign_listData(array.getJSONObject(i)));
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// optString gives an empty string for a missing key, so user_signs becomes "" rather than
		// staying null.
		if(obj.optString("user_signs")!=null){ this.user_signs = obj.optString("user_signs"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			obj.put("list", sub_array_list);
			if(this.user_signs != null){ obj.put("user_signs", this.user_signs); }
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
