/*
 * Handles a tap on a cash coupon row. When the screen was opened from checkout and the coupon's
 * status is "1", it compares the order total with the coupon's minimum spend. It then either
 * returns the coupon to the caller or shows a toast. Taps in any other case do nothing.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zero.shop.bean.RedBean;
import com.zero.shop.tool.ToastUtil;

/**
 * listView的item点击监听器
 * 
 */
class CashMoneyItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 绑定的对象
     */
    final CashMoneyActivity activity;

    CashMoneyItemClickListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes cashList directly, so the list must stay in step with the rows, and
        // each element must be a RedBean for the cast to succeed.
        RedBean bean = (RedBean) activity.cashList
                .get(position);
        double redPrice = Double.parseDouble(bean
                .getLowMoney()); // 红包可以使用的最低消费金额
        if (activity.fromCheckActivity && bean.getStatus().equals("1")) { // 从结算页面进来的
            // For example, a total of 100 with a minimum of 99 returns the coupon, while a total
            // of 98 shows the toast and keeps the screen open.
            if (activity.checkTotalMoney >= redPrice) { // 商品总金额大于或等于红包允许使用的最低商品价值
                Intent intent = new Intent();
                intent.putExtra("red_money",
                        Double.parseDouble(bean.getMoney())); // 现金券价值
                intent.putExtra("red_id", bean.getID()); // 现金券的id
                intent.putExtra("red_have_selected", true);
                // Result code 12 with red_money, red_id and red_have_selected is what the calling
                // screen reads to apply the coupon; finish() then returns to it.
                activity.setResult(12, intent);
                activity.finish();
            } else {
                ToastUtil.showToast("订单价格未满最低使用价格");
            }
        }
    }
}
