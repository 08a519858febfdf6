/*
 * TypeToken subclass that gives Gson the generic List<OtherPintuanInfroBean> type at runtime; it
 * keeps the PinTuanProgressActivity passed to its constructor.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.OtherPintuanInfroBean;

import java.util.List;

class OtherPintuanListType extends TypeToken<List<OtherPintuanInfroBean>>{

	final PinTuanProgressActivity progressActivity;
	
	OtherPintuanListType(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}
}
