/*
 * Shows short toasts. showToast and showToastCenter use the application context from App, so they
 * need no Activity. showCustomToast inflates the toast_demo layout and places it at the top-right
 * corner.
 */
package com.zero.shop.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zero.shop.R;
import com.zero.shop.main.App;

public class ToastUtil {

    /**
     * 显示提示语
     * 
     * @param tips
     */
    public static void showToast(String tips) {
        Context context = App.getInstance();
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示提示语, 位置居中
     * 
     * @param tips
     */
    public static void showToastCenter(String tips) {
        Context context = App.getInstance();
        Toast toast = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    /**
     * 自定义位置
     * @param context
     * @param text
     * @param offsetY
     */
    public static void showCustomToast(Context context, String text, int offsetX, int offsetY) {
        View toastRoot = View.inflate(context, R.layout.toast_demo, null);
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tv);
        tv.setText(text);
        // Specs with UNSPECIFIED mode let the text view measure at its natural size, with no limit
        // from a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(widthMeasureSpec, heightMeasureSpec);  // 宽高测量值

        Toast toast = new Toast(context);
        // The horizontal offset is always 15 dp from the right edge, converted to pixels by
        // DensityUtil. offsetY is applied as pixels from the top.
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(context, 15.0F), offsetY);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

}
