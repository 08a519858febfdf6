/*
 * Applies the income response from RecruitFragment.loadIncome to the fragment's package-private
 * views: balance, level badge, today's, yesterday's and total earnings, and the three recruit-tier
 * counts. The counts are also stored in preferences. Total earnings and the fragment's shared flag
 * together decide whether the distribution section and recommendation list are shown. A failed
 * request only shows a network-error toast.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.R;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class IncomeCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    IncomeCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        showIncome((String) obj);
    }

    public void showIncome(String str) {
        super.onSuccess((Object) str);
        new Gson();
        try {
            // The JSONObject getters throw on a missing or mistyped key. The empty catch then
            // skips all remaining updates, while views set earlier keep their new values.
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject != null) {
                // DecimalUtil formats the amount to two decimals; unlike the three amounts below,
                // the balance gets no currency sign.
                String formatTwoDecimals = DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(jsonObject.getString("Money"))).toString());
                this.fragment.moneyText.setText(formatTwoDecimals);
                int i = jsonObject.getInt("level");
                // Levels map to badges one to ten: zero or negative levels show the first, and
                // anything above nine, say 12, shows the tenth.
                if (i <= 1) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_one);
                } else if (i == 2) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_two);
                } else if (i == 3) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_three);
                } else if (i == 4) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_four);
                } else if (i == 5) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_five);
                } else if (i == 6) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_six);
                } else if (i == 7) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_seven);
                } else if (i == 8) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_eight);
                } else if (i == 9) {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_nine);
                } else {
                    this.fragment.levelImage.setBackgroundResource(R.drawable.grader_ten);
                }
                formatTwoDecimals = DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(jsonObject.getString("TodayMoney"))).toString());
                this.fragment.todayMoneyText.setText("￥" + formatTwoDecimals);
                formatTwoDecimals = DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(jsonObject.getString("YesterMoney"))).toString());
                this.fragment.yesterdayMoneyText.setText("￥" + formatTwoDecimals);
                formatTwoDecimals = DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(jsonObject.getString("TotalMoney"))).toString());
                this.fragment.totalMoneyText.setText("￥" + formatTwoDecimals);
                this.fragment.tudiCountText.setText(jsonObject.getString("ApprenticeNum"));
                this.fragment.tusunCountText.setText(jsonObject.getString("DiscipleNum"));
                this.fragment.zengtusunCountText.setText(jsonObject.getString("GreatDiscipleNum"));
                // Stored as strings under oneLevel, twoLevel and threeLevel, in the same tier
                // order as the three counts shown above.
                PrefUtil.saveStringValue("oneLevel", jsonObject.getString("ApprenticeNum"));
                PrefUtil.saveStringValue("twoLevel", jsonObject.getString("DiscipleNum"));
                PrefUtil.saveStringValue("threeLevel", jsonObject.getString("GreatDiscipleNum"));
                // Both views are shown when total earnings exceed zero or the user has shared.
                // TotalMoney "0.00" with shared false hides them, and a non-numeric total throws
                // into the catch, leaving visibility as it was.
                if (Double.parseDouble(jsonObject.getString("TotalMoney")) > 0.0d || this.fragment.shared) {
                    this.fragment.distributionView.setVisibility(View.VISIBLE);
                    this.fragment.myListView.setVisibility(View.VISIBLE);
                    return;
                }
                this.fragment.distributionView.setVisibility(View.GONE);
                this.fragment.myListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The views keep whatever the last successful response wrote.
     */
    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
