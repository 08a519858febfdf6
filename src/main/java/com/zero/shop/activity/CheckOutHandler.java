/*
 * Receives messages on the handler's looper and turns them into UI actions for the checkout
 * screen. A message with what 1 carries a raw payment result string that PayResult parses. Its
 * status chooses between opening WebActivity, a pending toast, or the activity's failure dialog.
 * What 2 only shows msg.obj in a toast, and other codes are ignored.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zero.shop.pay.PayResult;

class CheckOutHandler extends Handler {

    final CheckOutActivity activity;

    CheckOutHandler(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, or the cast throws.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the page in activity.payExtra opens with payNote as its title.
                    // The checkout activity then finishes, which removes it from the back stack.
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", activity.payExtra);
                    intent.putExtra("title", activity.payNote);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败
                        activity.showPayFailDialog();
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
