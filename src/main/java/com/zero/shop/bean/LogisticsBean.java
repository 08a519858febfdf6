/*
 * Gson fills both fields from one entry of the route list that LogisticsEntity hands over as text.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * One step of a shipment's route: the text and its time, as the express query sends them.
 */
public class LogisticsBean extends EmptyPlaceholder{
	private String context;
	private String ftime;

	public String getContext() {
		return context;
	}
	public String getFtime() {
		return ftime;
	}

}
