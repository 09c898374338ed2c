/*
 * Maps one user record between a flat set of public string fields and an org.json JSONObject keyed
 * by the same snake_case names. Data enters through fromJson, either directly or through the
 * JSONObject constructor, and leaves through toJson, which toString also uses. Both directions
 * handle the same fields with the same key strings, so a toJson result fed back to fromJson
 * restores every field that was non-null, always as text. The fields are public and
 * unsynchronized, so any caller can change them between conversions.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are mutable holders with no validation; an instance can be reused by calling fromJson
 * again.
 */
public class UserTable {

	/**
	 * Every attribute is a String, including ones that look numeric or flag-like such as score,
	 * level or is_auth, so callers must parse them themselves.
	 */
	public String address;
	public String username;
	public String tele;
	public String status;
	public String signs;
	public String sex;
	public String score_hand;
	public String score_invite;
	public String score;
	public String sign_score;
	public String salary_score;
	public String code_score;
	public String reg_os;
	public String reg_type;
	public String reg_time;
	public String reg_ip;
	public String province;
	public String password;
	public String openid;
	public String msg_sys;
	public String level;
	public String lang;
	public String last_time;
	public String last_os;
	public String last_ip;
	public String is_weixin_bind;
	public String is_weibo_bind;
	public String is_qq_bind;
	public String is_pays;
	public String is_facebook_bind;
	public String is_auth;
	public String invite_uid;
	public String invite_u3;
	public String invite_u2;
	public String invite_u1;
	public String imei;
	public String id;
	public String email;
	public String city;
	public String chapters;
	public String birthday;
	public String area;
	public String adv_name;
	public String adv_id;
	public String abst;
	public String token;
	public String level_id;
	public String city_id;
	public String area_id;
	public String province_id;
	public String weixin;
	public String img;

	/**
	 * Delegates to fromJson and drops its return value, so a null jo yields an object whose fields
	 * all stay null.
	 */
	public UserTable(JSONObject jo) {
		fromJson(jo);
	}

	/**
	 * Leaves every field null, so toJson on a fresh instance returns an empty JSONObject until
	 * fields are set.
	 */
	public UserTable() {
	}

	/**
	 * Copies each known key from jo into the field of the same name and returns this so the call
	 * can be chained; keys in jo that match no field are ignored.
	 */
	public UserTable fromJson(JSONObject jo) {
		// Returns before touching any field, so the previous state survives and the caller gets
		// null instead of this.
		if (jo == null)
			return null;
		// optString converts non-string values to text (a JSON number 5 becomes "5") and falls
		// back to a default string instead of null for an absent key, so these checks do not skip
		// the assignment: each field is overwritten on every call, even when its key is missing
		// from jo.
		if (jo.optString("abst") != null)
			abst = jo.optString("abst");
		if (jo.optString("address") != null)
			address = jo.optString("address");
		if (jo.optString("adv_id") != null)
			adv_id = jo.optString("adv_id");
		if (jo.optString("adv_name") != null)
			adv_name = jo.optString("adv_name");
		if (jo.optString("area") != null)
			area = jo.optString("area");
		if (jo.optString("area_id") != null)
			area_id = jo.optString("area_id");
		if (jo.optString("birthday") != null)
			birthday = jo.optString("birthday");
		if (jo.optString("chapters") != null)
			chapters = jo.optString("chapters");
		if (jo.optString("city") != null)
			city = jo.optString("city");
		if (jo.optString("city_id") != null)
			city_id = jo.optString("city_id");
		if (jo.optString("email") != null)
			email = jo.optString("email");
		if (jo.optString("id") != null)
			id = jo.optString("id");
		if (jo.optString("imei") != null)
			imei = jo.optString("imei");
		if (jo.optString("img") != null)
			img = jo.optString("img");
		if (jo.optString("invite_u1") != null)
			invite_u1 = jo.optString("invite_u1");
		if (jo.optString("invite_u2") != null)
			invite_u2 = jo.optString("invite_u2");
		if (jo.optString("invite_u3") != null)
			invite_u3 = jo.optString("invite_u3");
		if (jo.optString("invite_uid") != null)
			invite_uid = jo.optString("invite_uid");
		if (jo.optString("is_auth") != null)
			is_auth = jo.optString("is_auth");
		if (jo.optString("is_facebook_bind") != null)
			is_facebook_bind = jo.optString("is_facebook_bind");
		if (jo.optString("is_pays") != null)
			is_pays = jo.optString("is_pays");
		if (jo.optString("is_qq_bind") != null)
			is_qq_bind = jo.optString("is_qq_bind");
		if (jo.optString("is_weibo_bind") != null)
			is_weibo_bind = jo.optString("is_weibo_bind");
		if (jo.optString("is_weixin_bind") != null)
			is_weixin_bind = jo.optString("is_weixin_bind");
		if (jo.optString("lang") != null)
			lang = jo.optString("lang");
		if (jo.optString("last_ip") != null)
			last_ip = jo.optString("last_ip");
		if (jo.optString("last_os") != null)
			last_os = jo.optString("last_os");
		if (jo.optString("last_time") != null)
			last_time = jo.optString("last_time");
		if (jo.optString("level_id") != null)
			level_id = jo.optString("level_id");
		if (jo.optString("level") != null)
			level = jo.optString("level");
		if (jo.optString("msg_sys") != null)
			msg_sys = jo.optString("msg_sys");
		if (jo.optString("openid") != null)
			openid = jo.optString("openid");
		if (jo.optString("password") != null)
			password = jo.optString("password");
		if (jo.optString("province") != null)
			province = jo.optString("province");
		if (jo.optString("province_id") != null)
			province_id = jo.optString("province_id");
		if (jo.optString("reg_ip") != null)
			reg_ip = jo.optString("reg_ip");
		if (jo.optString("reg_os") != null)
			reg_os = jo.optString("reg_os");
		if (jo.optString("reg_time") != null)
			reg_time = jo.optString("reg_time");
		if (jo.optString("reg_type") != null)
			reg_type = jo.optString("reg_type");
		if (jo.optString("score") != null)
			score = jo.optString("score");
		if (jo.optString("sign_score") != null)
			sign_score = jo.optString("sign_score");
		if (jo.optString("salary_score") != null)
			salary_score = jo.optString("salary_score");
		if (jo.optString("code_score") != null)
			code_score = jo.optString("code_score");
		if (jo.optString("score_hand") != null)
			score_hand = jo.optString("score_hand");
		if (jo.optString("score_invite") != null)
			score_invite = jo.optString("score_invite");
		if (jo.optString("sex") != null)
			sex = jo.optString("sex");
		if (jo.optString("signs") != null)
			signs = jo.optString("signs");
		if (jo.optString("status") != null)
			status = jo.optString("status");
		if (jo.optString("tele") != null)
			tele = jo.optString("tele");
		if (jo.optString("token") != null)
			token = jo.optString("token");
		if (jo.optString("username") != null)
			username = jo.optString("username");
		if (jo.optString("weixin") != null)
			weixin = jo.optString("weixin");
		// Returning the same instance lets a caller write new UserTable().fromJson(jo) and keep
		// the populated object.
		return this;
	}

	/**
	 * Builds a new JSONObject on each call, so changing the result does not write back into these
	 * fields.
	 */
	public JSONObject toJson() {
		// Key names here must match those read in fromJson exactly, or a round trip would lose the
		// field.
		JSONObject jo = new JSONObject();
		try {
			// Null fields are left out rather than written as JSON null, so the output holds only
			// the attributes that have been set.
			if (abst != null)
				jo.put("abst", abst);
			if (address != null)
				jo.put("address", address);
			if (adv_id != null)
				jo.put("adv_id", adv_id);
			if (adv_name != null)
				jo.put("adv_name", adv_name);
			if (area != null)
				jo.put("area", area);
			if (area_id != null)
				jo.put("area_id", area_id);
			if (birthday != null)
				jo.put("birthday", birthday);
			if (chapters != null)
				jo.put("chapters", chapters);
			if (city != null)
				jo.put("city", city);
			if (city_id != null)
				jo.put("city_id", city_id);

			if (email != null)
				jo.put("email", email);
			if (id != null)
				jo.put("id", id);
			if (imei != null)
				jo.put("imei", imei);
			if (img != null)
				jo.put("img", img);
			if (invite_u1 != null)
				jo.put("invite_u1", invite_u1);
			if (invite_u2 != null)
				jo.put("invite_u2", invite_u2);
			if (invite_u3 != null)
				jo.put("invite_u3", invite_u3);
			if (invite_uid != null)
				jo.put("invite_uid", invite_uid);
			if (is_auth != null)
				jo.put("is_auth", is_auth);
			if (is_facebook_bind != null)
				jo.put("is_facebook_bind", is_facebook_bind);
			if (is_pays != null)
				jo.put("is_pays", is_pays);
			if (is_qq_bind != null)
				jo.put("is_qq_bind", is_qq_bind);
			if (is_weibo_bind != null)
				jo.put("is_weibo_bind", is_weibo_bind);
			if (is_weixin_bind != null)
				jo.put("is_weixin_bind", is_weixin_bind);
			if (lang != null)
				jo.put("lang", lang);
			if (last_ip != null)
				jo.put("last_ip", last_ip);
			if (last_os != null)
				jo.put("last_os", last_os);
			if (last_time != null)
				jo.put("last_time", last_time);
			if (level_id != null)
				jo.put("level_id", level_id);
			if (level != null)
				jo.put("level", level);
			if (msg_sys != null)
				jo.put("msg_sys", msg_sys);
			if (openid != null)
				jo.put("openid", openid);
			if (password != null)
				jo.put("password", password);

			if (province != null)
				jo.put("province", province);
			if (province_id != null)
				jo.put("province_id", province_id);
			if (reg_ip != null)
				jo.put("reg_ip", reg_ip);
			if (reg_os != null)
				jo.put("reg_os", reg_os);
			if (reg_time != null)
				jo.put("reg_time", reg_time);
			if (reg_type != null)
				jo.put("reg_type", reg_type);
			if (score != null)
				jo.put("score", score);
			if (sign_score != null)
				jo.put("sign_score", sign_score);
			if (code_score != null)
				jo.put("code_score", code_score);
			if (salary_score != null)
				jo.put("salary_score", salary_score);
			if (score_hand != null)
				jo.put("score_hand", score_hand);
			if (score_invite != null)
				jo.put("score_invite", score_invite);
			if (sex != null)
				jo.put("sex", sex);
			if (signs != null)
				jo.put("signs", signs);
			if (status != null)
				jo.put("status", status);
			if (tele != null)
				jo.put("tele", tele);
			if (token != null)
				jo.put("token", token);
			if (username != null)
				jo.put("username", username);
			if (weixin != null)
				jo.put("weixin", weixin);

		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and execution falls through, so the
			// caller still gets whatever keys were added before the failure.
			e.printStackTrace();
		}
		// Never returns null; at worst the object is empty.
		return jo;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
