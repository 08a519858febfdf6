/*
 * Receives JPush broadcasts and acts on each by its action. A new registration id is stored and
 * reported to the server, and received messages and notifications are only logged. An opened
 * notification is parsed into a PushReceiverBean and routed to a screen by its designation, while
 * a rich push callback opens the home screen. Every intent's extras are logged first, and the
 * current broadcast's context is kept in a field for the notification helpers.
 */
package com.zero.shop.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zero.shop.R;
import com.zero.shop.activity.HomeActivity;
import com.zero.shop.activity.MyOrderActivity_V_1_2_1;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.PushReceiverBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DebugLog;
import com.zero.shop.tool.PrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Set on every onReceive call and read by the notification builders, so those helpers need
     * onReceive to have run first on this instance.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Extras may be null. bundleToString then returns an empty string, and any branch that
        // reads the bundle throws into the outer catch.
        Bundle bundle = intent.getExtras();
        Log.d("abc", "onReceive - " + intent.getAction() + ", extras: "
                + bundleToString(bundle));
        DebugLog.debugWithSuffix(TAG, "onReceive - " + intent.getAction()
                + ", extras: " + bundleToString(bundle));
        try {
            // Each action is compared constant-first, so a null action falls through to the final
            // "Unhandled intent" log.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent
                    .getAction())) {
                // 当前设备的registration id
                String regid = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "接收Registration Id : " + regid);
                // The id is saved under "Ident" before the update request is sent.
                // RegistrationIdCallBack only logs the reply.
                PrefUtil.saveStringValue("Ident", regid);
                ApiClient.getInstance().updateUserIdent(new RegistrationIdCallBack(this));
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //接收到推送下来的自定义消息
                DebugLog.debugWithSuffix(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                Log.i("WebActivity", "接收到推送下来的自定义消息");
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                //接收到推送下来的通知
                DebugLog.debugWithSuffix(TAG, "接收到推送下来的通知");
                DebugLog.debugWithSuffix(TAG, "接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //用户点击打开了通知
                DebugLog.debugWithSuffix(TAG, "用户点击打开了通知");
                // EXTRA_EXTRA holds the JSON payload. A null or malformed value makes Gson or the
                // getters below throw, and the catch then skips navigation.
                String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
                PushReceiverBean receiverBean = new Gson().fromJson(str, PushReceiverBean.class);
                // The pushed user id becomes the app-wide current user before any screen opens.
                App.currentUserId = receiverBean.getUserID();
                String type = receiverBean.getDesignation();
                Intent mainIntent;
                // Every branch adds FLAG_ACTIVITY_NEW_TASK, because a receiver's context is not an
                // activity and Android requires that flag to start one from it. A null designation
                // throws here, so nothing opens.
                if (type.equals("H5")) {
                    mainIntent = new Intent(this.context, WebActivity.class);
                    String url = receiverBean.getCommodity();
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("url", url);
                    mainIntent.putExtra("title", "好物商城");
                    mainIntent.putExtra("isflag", true);
                    context.startActivity(mainIntent);
                } else if (type.equals("wdyifahuo")) {
                    mainIntent = new Intent(this.context, MyOrderActivity_V_1_2_1.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("choose_who", 3);
                    mainIntent.putExtra("isflag", true);
                    context.startActivity(mainIntent);
                } else if (type.equals("Stfencheng")) {
                    mainIntent = new Intent(this.context, HomeActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("isflag", true);
                    context.startActivity(mainIntent);
                } else {
                    // Any other designation falls back to the home screen, marked with from_load
                    // instead of isflag.
                    mainIntent = new Intent(this.context, HomeActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("from_load", true);
                    context.startActivity(mainIntent);
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK
                    .equals(intent.getAction())) {
                //在这里可以自己写代码去定义用户点击后的行为

                Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
                // Opens the home screen at page 0 whatever the rich push carries; its extra is
                // only logged.
                Intent toIntent = new Intent(this.context, HomeActivity.class);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toIntent.putExtra("page", 0);
                toIntent.putExtra("type", true);
                context.startActivity(toIntent);
            } else {
                Log.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    private void handleIntent(Intent intent) {

    }

    /**
     * 处理收到的推送消息
     *
     * @param context
     * @param bundle
     */
    private void handlePushMessage(Context context, Bundle bundle) {
        // Expects EXTRA_MESSAGE to be JSON with title, type, typename, serverip and url, plus
        // param when type is negative. A missing key throws JSONException, which is printed and
        // ends the method.
        try {
            String extraValue = "";
            String value = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            extraValue = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject json = new JSONObject(value);
            logOperation("Jpush", "极光推送", json.getString("title"), json.getString("url"));
            // A negative type selects the variant that also receives the param object.
            if (json.getInt("type") < 0) {
                showNotificationWithParam(context, json.getString("title"), json.getInt("type"), json.getString("typename"),
                        json.getString("serverip"), json.getString("url"), json.getJSONObject("param"));
            } else {
                showNotification(context, json.getString("title"), json.getInt("type"), json.getString("typename"),
                        json.getString("serverip"), json.getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 附带参数的通知
     *
     * @param title
     * @param url
     */
    public void showNotificationWithParam(Context context, String title,
                                          int type, String typename, String serverip, String url, JSONObject param) {
        //得到NotificationManager对象
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //创建自定义样式的Notification.顶部菜单提醒
            Notification notification = new NotificationCompat.Builder(this.context)
                    .setSmallIcon(R.drawable.ic_launcher, 3).build();
            // Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL turns on the
            // default sound, vibration and lights.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;
            // Both notification methods post with id 1, so each new notification replaces the
            // previous one instead of stacking.
            manager.notify(1, notification);
        } catch (Exception e) {

        }
    }

    /**
     * 菜单栏文字提示
     *
     * @param context
     * @param title
     * @param url     跳转地址
     */
    public void showNotification(Context context, String title, int type, String typename,
                                 String serverip, String url) {
        //得到NotificationManager对象
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new NotificationCompat.Builder(this.context)
                    .setSmallIcon(R.drawable.ic_launcher, 5).build();
            //创建自定义样式的Notification.顶部菜单提醒
            Intent mIntent = null;
            //PendingIntent是跳转页面的意图
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_ONE_SHOT);
            notification.contentIntent = mPendingIntent;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击以后自动取消提醒

            notification.defaults = Notification.DEFAULT_ALL;//添加声音
            manager.notify(1, notification);
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        String string = "";
        try {
            // Each entry becomes a line such as "\nkey:k, value:v". A null bundle throws at
            // keySet, and the method then returns the empty string.
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                // The notification id is stored as an int, so it is read with getInt. Other keys
                // use getString, which yields null for values that are not strings.
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
            String str = sb.toString();
            return str;
        } catch (Exception e) {

        }
        return string;
    }

    /**
     * 操作日志
     *
     * @param area
     * @param naviName
     * @param operation
     * @param type
     */
    public void logOperation(String area, String naviName, String operation, String type) {
        // For ("Jpush", "极光推送", "Sale", "u"), the logged text is "操作日志:Jpush|极光推送|Sale|u".
        String content = "操作日志:" + area + "|" + naviName + "|" + operation + "|"
                + type;
        Log.d("drag", content);
    }
}
