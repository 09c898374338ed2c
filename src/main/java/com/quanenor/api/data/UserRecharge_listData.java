/*
 * Parses a page of recharge records: each list element becomes a CoinTable, pageInfo becomes a
 * PageInfoData, and user_score is kept as a string. toJson writes all three back. fromJson appends
 * to list rather than replacing it.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.CoinTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRecharge_listData {
	public ArrayList<CoinTable> list = new ArrayList<CoinTable>();
	public PageInfoData pageInfo;
	public String user_score;

	public UserRecharge_listData(){}
	public UserRecharge_listData(JSONObject obj){ this.fromJson(obj); }

	public UserRecharge_listData fromJson(JSONObject obj) {
		if(obj == null) return null;
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// When an element is not an object, the exception ends the loop, while
					// pageInfo and user_score below are still read.
					this.list.add(new CoinTable(array.getJSONObject(i)));
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// A missing pageInfo is passed to PageInfoData as null.
		this.pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
		// A numeric score such as 300 becomes "300"; a missing one becomes "".
		if(obj.optString("user_score")!=null){ this.user_score = obj.optString("user_score"); }
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			// list is written even when empty; pageInfo and user_score are written only when not
			// null.
			obj.put("list", sub_array_list);
			if(this.pageInfo != null){ obj.put("pageInfo", this.pageInfo.toJson()); }
			if(this.user_score != null){ obj.put("user_score", this.user_score); }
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
