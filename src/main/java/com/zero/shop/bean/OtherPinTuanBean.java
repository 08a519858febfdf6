/*
 * Holds an int count num and two strings, diyitem and currenttitme, through plain accessors; num
 * reads 0 and the strings read null until set.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class OtherPinTuanBean extends EmptyPlaceholder{
	private int num;
	private String diyitem;
	private String currenttitme;
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getDiyitem() {
		return diyitem;
	}
	public void setDiyitem(String diyitem) {
		this.diyitem = diyitem;
	}
	public String getCurrenttitme() {
		return currenttitme;
	}
	public void setCurrenttitme(String currenttitme) {
		this.currenttitme = currenttitme;
	}
	
}
