/*
 * Keeps the route list as a raw Gson JsonArray so it can be serialised back to text.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

/**
 * The express query answer; only the route list is read through it, and it is handed on as JSON
 * text for a second parse into LogisticsBean.
 */
public class LogisticsEntity extends EmptyPlaceholder{
	private JsonArray data;

	/**
	 * If the answer had no data field, the array is null and this call throws.
	 */
	public String getData() {
		return data.toString();
	}

}
