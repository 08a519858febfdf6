/*
 * Carries one comment on an item: app and item ids, the poster's user id, nickname and head image,
 * creation time and content as strings, and a status code.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class ComentBean extends EmptyPlaceholder{
	private int AppId;
	private int ItemId;
	private String HeadImg;
	private String UserNick;
	private int UserId;
	/**
	 * The creation time is kept as the raw string it was given; no date parsing or format check
	 * happens here.
	 */
	private String Created;
	private String Content;
	/**
	 * Status stays 0 when it is never set.
	 */
	private int Status;
	
	public int getAppId() {
		return AppId;
	}
	public void setAppId(int appId) {
		AppId = appId;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	public String getUserNick() {
		return UserNick;
	}
	public void setUserNick(String userNick) {
		UserNick = userNick;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	
}
