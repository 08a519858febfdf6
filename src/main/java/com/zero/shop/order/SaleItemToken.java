/*
 * Captures the generic type List<GoodItemBean> so Gson in SaleCallback can decode a page.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class SaleItemToken extends TypeToken<List<GoodItemBean>>{
	final SaleCallback owner;
	SaleItemToken(SaleCallback t){
		owner = t;
	}
}
