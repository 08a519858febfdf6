/*
 * Captures the List<LogisticsBean> generic type so Gson can build tracking entries from the data
 * string in LogisticsCallback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.LogisticsBean;

import java.util.List;

class LogisticsTypeToken extends TypeToken<List<LogisticsBean>> {
    final LogisticsCallback callback;

    LogisticsTypeToken(LogisticsCallback logisticscallback) {
        super();
        callback = logisticscallback;
    }
}
