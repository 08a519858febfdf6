/*
 * Gson fills the avatar address and nickname from one entry of a group's member JSON, as
 * OtherPinTuanAdapter and OtherPintuanMemberAdapter read them.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * A member of a group buy; the first one in a list is the group leader.
 */
public class OtherPintuanInfroBean extends EmptyPlaceholder{
	private String userImg;
	private String usernick;

	public String getUserImg() {
		return userImg;
	}
	public String getUsernick() {
		return usernick;
	}

}
