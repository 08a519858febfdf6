/*
 * Serializable record of a user's nickname, image address and pay time, all kept as strings.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class InComeBean extends EmptyPlaceholder implements Serializable{
	private static final long serialVersionUID = 1L;
	private String usernick;
	private String userimg;
	/**
	 * The pay time is stored as the text it was given; sorting these values as strings only
	 * matches time order if every value uses one fixed format.
	 */
	private String paytime;

	public String getUsernick() {
		return usernick;
	}
	public void setUsernick(String usernick) {
		this.usernick = usernick;
	}
	public String getUserimg() {
		return userimg;
	}
	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

}
