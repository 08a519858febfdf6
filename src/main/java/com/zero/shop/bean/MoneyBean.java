/*
 * Serializable money summary for one good: title, a scale string, an image, and sale, total and
 * post amounts as doubles.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class MoneyBean extends EmptyPlaceholder implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String scale;
	private String goodImage;
	private double saleMoney;
	private double totalMoney;
	private double postMoney;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public String getGoodImage() {
		return goodImage;
	}
	public void setGoodImage(String goodImage) {
		this.goodImage = goodImage;
	}
	public double getSaleMoney() {
		return saleMoney;
	}
	/**
	 * Takes a boxed Double and unboxes it into the primitive field, so passing null throws
	 * NullPointerException; the same holds for the other two money setters.
	 */
	public void setSaleMoney(Double money) {
		this.saleMoney = money;
	}
	public double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(Double money) {
		this.totalMoney = money;
	}
	public double getPostMoney() {
		return postMoney;
	}
	public void setPostMoney(Double money) {
		this.postMoney = money;
	}
	
	

	
}
