/*
 * A read-only user record filled by Gson. The id, type and level are ints, so keys missing from
 * the JSON read as 0, while missing string fields read as null. Nothing here checks or converts
 * the values.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * The user record the server returns after register, login and user info; lower-case fields are
 * the JSON keys.
 */
public class UserBean extends EmptyPlaceholder{
	private int userid;
	private String usernick;
	private int type;
	private String mobile;
	private String userImg;
	private String created;
	private String channel;
	private int level;

	public int getUserid() {
		return userid;
	}
	public String getUsernick() {
		return usernick;
	}
	public int getType() {
		return type;
	}
	public String getMobile() {
		return mobile;
	}
	public String getUserImg() {
		return userImg;
	}
	public String getCreated() {
		return created;
	}
	public String getChannel() {
		return channel;
	}
	public int getLevel() {
		return level;
	}

}
