/*
 * Maps a JSON object holding a coin item list, a pays list and a point string to and from this
 * holder. fromJson fills the lists that the instance initializer creates, handing each array
 * element to its element type's fromJson. toJson walks the same lists through each element's
 * toJson, and toString prints that result.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Coin_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCoin_itemData {
	public ArrayList<Coin_itemTable> coin_item_list;
	public ArrayList<Pays_listData> pays_list;
	public String point;
	
	{
		// These run before any constructor body, so both lists exist for fromJson to append to and
		// for toJson to walk, even when no JSON was given.
		coin_item_list = new ArrayList<Coin_itemTable>();
		pays_list = new ArrayList<Pays_listData>();
	}

	public UserCoin_itemData(){
	}

	public UserCoin_itemData(JSONObject inputJsonObject){
		fromJson(inputJsonObject);
	}

	/**
	 * Entries are appended without clearing, so a second call on one instance doubles each list.
	 * Null input returns null and changes nothing.
	 */
	public UserCoin_itemData fromJson(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		try{
			JSONArray arrayCoin_item_list = jsonObject.optJSONArray("coin_item_list");
			if(arrayCoin_item_list != null){
				for(int i = 0; i < arrayCoin_item_list.length(); i++){
					// A non-object element throws here, and the catch lies outside the loop. For
					// [a, 5, b] only a is kept, yet pays_list is still parsed.
					JSONObject jb = arrayCoin_item_list.getJSONObject(i);
					Coin_itemTable temp = new Coin_itemTable();
					temp.fromJson(jb);
					coin_item_list.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		try{
			JSONArray arrayPays_list = jsonObject.optJSONArray("pays_list");
			if(arrayPays_list != null){
				for(int i = 0; i < arrayPays_list.length(); i++){
					JSONObject jb = arrayPays_list.getJSONObject(i);
					Pays_listData temp = new Pays_listData();
					temp.fromJson(jb);
					pays_list.add(temp);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// optString yields an empty string for an absent key, so point is non-null after any
		// parse.
		if(jsonObject.optString("point") != null){
			point = jsonObject.optString("point");
		}
		return this;
	}

	public JSONObject toJson(){
		JSONObject ret = new JSONObject();
		try{
			{
				JSONArray array = new JSONArray();
				for(int i = 0; i < coin_item_list.size(); i++){
					array.put(coin_item_list.get(i).toJson());
				}
				ret.put("coin_item_list", array);
			}
			{
				JSONArray array = new JSONArray();
				for(int i = 0; i < pays_list.size(); i++){
					array.put(pays_list.get(i).toJson());
				}
				ret.put("pays_list", array);
			}
			if(point != null){
				ret.put("point", point);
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
