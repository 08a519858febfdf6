/*
 * Parses the cash-coupon list returned for the checkout screen and shows how many are usable. The
 * JSON content array is read through ResultEntity and converted with RedBeanTypeToken. Items whose
 * status string equals "1" are counted, and the count is written into effectiveCashPaperTv.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RedBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RedBeanCallBack extends AjaxCallBack {

    final CheckOutActivity activity;

    RedBeanCallBack(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        this.parseRedBeans((String) t);
    }

    public void parseRedBeans(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = gson.fromJson(t, ResultEntity.class);
            JsonArray content = entity.getContent();
            List<RedBean> beans = gson.fromJson(content, new RedBeanTypeToken(this).getType());
            List<RedBean> tempList = new ArrayList<RedBean>();
            // A null or empty list leaves the text view unchanged instead of showing zero.
            if (beans != null && beans.size() > 0) {
                for (RedBean bean : beans) {
                    // getStatus is compared as a string here, unlike the int status used for
                    // goods.
                    if (bean.getStatus().equals("1")) {
                        tempList.add(bean);
                    }
                }
                activity.effectiveCashPaperTv.setText("可用现金券" + tempList.size() + "张");
            }
        } catch (Exception e) {
            // Parse errors are only logged, and the label keeps its previous text.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

}
