/*
 * Parses a page of messages: each list element becomes a MessageTable, and pageInfo becomes a
 * PageInfoData. toJson writes both back. fromJson appends to list, keeping any earlier items.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.MessageTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListsData {
	public ArrayList<MessageTable> list = new ArrayList<MessageTable>();
	public PageInfoData pageInfo;

	public MessageListsData(){}
	public MessageListsData(JSONObject obj){ this.fromJson(obj); }

	public MessageListsData fromJson(JSONObject obj) {
		if(obj == null) return null;
		try{
			JSONArray array = obj.optJSONArray("list");
			if(array != null){
				for(int i=0; i<array.length(); i++){
					// A non-object element throws; the catch stops the loop with the messages read
					// before it kept.
					this.list.add(new MessageTable(array.getJSONObject(i)));
				}
			}
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		// optJSONObject gives null when pageInfo is absent, and that null is handed to
		// PageInfoData.
		this.pageInfo = new PageInfoData(obj.optJSONObject("pageInfo"));
		return this;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try{
			JSONArray sub_array_list = new JSONArray();
			for(int i=0; i<this.list.size(); i++){
				sub_array_list.put(this.list.get(i).toJson());
			}
			// The list key is always present in the output, empty when there are no messages.
			obj.put("list", sub_array_list);
			if(this.pageInfo != null){ obj.put("pageInfo", this.pageInfo.toJson()); }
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
