/*
 * Builds a full-screen dialog whose content is one of several layouts, picked through the static
 * layoutId before construction. getInstance keeps one shared instance and rebuilds it when the
 * layout or the calling activity changes. The constructor then inflates that layout and binds only
 * that layout's views. Each chaining setter wires one layout's views to the package's listener and
 * callback classes, so it may only be called on an instance built with the matching layout. The
 * static activity2 is shared with those listeners so they can start screens and downloads.
 */
package com.zero.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.HomeActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.tool.AppUpdater;
import com.zero.shop.tool.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared dialog returned by getInstance; replaced each time getInstance builds a new one.
     */
    private static CommonDialog instance;
    /**
     * Layout to use for the next construction. initViews reads it, so it must be set before the
     * constructor runs; 0 means nothing is inflated.
     */
    private static int layoutId;
    public static HomeActivity activity;
    /**
     * Activity most recently passed to getInstance; the listeners use it to start activities and
     * the download.
     */
    static FragmentActivity activity2;
    private View contentView;
    private TextView contentText;
    private TextView registerText;
    private TextView cancelView;
    private TextView confirmView;
    private FrameLayout contentLayout;
    private ImageView headImage;
    private TextView nameText;
    private ImageView twoCodeImage;
    private TextView saveText;
    private TextView timeText;
    private ImageView closeImage;
    /**
     * Package-visible so SaveImageClickListener can draw it into a bitmap.
     */
    FrameLayout saveContentLayout;
    /**
     * Filled by PageUrlCallBack with the image-code page.
     */
    WebView codeWebView;
    /**
     * Read by ConfirmCodeClickListener to get the typed image code.
     */
    EditText codeEdit;
    private ImageView refreshImage;
    private TextView cancelTextView;
    private TextView confirmTextView;
    /**
     * Optional; ConfirmCodeClickListener calls it before sending the code, and skips the call when
     * it is null.
     */
    OnConfirmListener listener;
    private TextView updateContentText;
    private TextView updateVersionText;
    private TextView updateStartText;
    private SpringProgressView progressView;
    private TextView progressPercentText;
    private TextView updateAgainView;

    /**
     * Does not call initViews, so no content view is set and every view field stays null.
     */
    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * initViews runs inside the constructor, using whatever layoutId currently holds.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public CommonDialog(Context context) {
        super(context);
        initViews(context);
    }

    // 布局或所属 Activity 变化时重新创建对话框
    public static CommonDialog getInstance(FragmentActivity mActivity, int layout, int themeResId) {
        // activity2 is null only before the first call; seeding it here keeps the equals check
        // below from running on null.
        if (activity2 == null) {
            activity2 = mActivity;
        }
        // With no earlier layout, or the same layout, the instance is reused unless none exists
        // yet or the caller is another activity. Example: getInstance(a, A) builds, a repeat
        // getInstance(a, A) returns the same object, and getInstance(b, A) rebuilds for b.
        if (layoutId == 0 || layoutId == layout) {
            if (instance == null || !activity2.equals(mActivity)) {
                synchronized (CommonDialog.class) {
                    // layoutId has to be assigned before the constructor, because initViews reads
                    // it to decide what to inflate.
                    layoutId = layout;
                    instance = new CommonDialog(mActivity, themeResId);
                }
            }

        } else {
            // A different layout always rebuilds. Switching from the update layout to the progress
            // layout, for instance, gives a fresh dialog with the progress views bound.
            synchronized (CommonDialog.class) {
                layoutId = layout;
                instance = new CommonDialog(mActivity, themeResId);
            }
        }
        // Recorded only after the checks, so the comparison above still sees the previous
        // activity.
        activity2 = mActivity;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to the parent's full width and height.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    private void initViews(Context context) {
        // With layoutId 0 nothing is inflated, so the dialog has no content.
        if (layoutId != 0) {
            contentView = View.inflate(context, layoutId, null);
            // Only the matching layout's views are looked up, and the fields of every other layout
            // stay null. This is why each setter below works only on an instance built with its
            // own layout.
            switch (layoutId) {
                case R.layout.dialog_phone_layout:
                    codeEdit = (EditText) contentView.findViewById(R.id.image_check_code_et);
                    refreshImage = (ImageView) contentView.findViewById(R.id.refresh_iv);
                    codeWebView = (WebView) contentView.findViewById(R.id.image_check_code_web);
                    cancelTextView = (TextView) contentView.findViewById(R.id.cancel_tv);
                    confirmTextView = (TextView) contentView.findViewById(R.id.confirm_tv);
                    break;
                case R.layout.dialog_register:
                    contentText = (TextView) contentView.findViewById(R.id.content_tv);
                    registerText = (TextView) contentView.findViewById(R.id.register_tv);
                    break;
                case R.layout.dialog_no_address_layout:
                    cancelView = (TextView) contentView.findViewById(R.id.cancel_tv);
                    confirmView = (TextView) contentView.findViewById(R.id.confirm_tv);
                    break;
                case R.layout.dialog_save_two_code_layout:
                    contentLayout = (FrameLayout) contentView.findViewById(R.id.content_l);
                    saveContentLayout = (FrameLayout) contentView.findViewById(R.id.save_content_fl);
                    headImage = (ImageView) contentView.findViewById(R.id.head_iv);
                    nameText = (TextView) contentView.findViewById(R.id.name_tv);
                    twoCodeImage = (ImageView) contentView.findViewById(R.id.two_code_iv);
                    saveText = (TextView) contentView.findViewById(R.id.save_tv);
                    closeImage = (ImageView) contentView.findViewById(R.id.close_iv);
                    timeText = (TextView) contentView.findViewById(R.id.time_tv);
                    break;
                case R.layout.dialog_update_fail:
                    updateAgainView = (TextView) contentView.findViewById(R.id.update_again);
                    break;
                case R.layout.dialog_update_layout:
                    updateContentText = (TextView) contentView.findViewById(R.id.update_content);
                    updateStartText = (TextView) contentView.findViewById(R.id.update_start);
                    updateVersionText = (TextView) contentView.findViewById(R.id.update_version);
                    break;
                case R.layout.dialog_process_layout:
                    progressPercentText = (TextView) contentView.findViewById(R.id.progress_per);
                    progressView = (SpringProgressView) contentView.findViewById(R.id.update_progress);
                    break;
            }
            setContentView(contentView);
            // Touches outside the window do not dismiss the dialog for any of these layouts.
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Left empty; the buttons use the separate listener classes instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Needs the dialog_register layout. It sets the message and makes the register text dismiss
     * the dialog.
     */
    public CommonDialog setContentText(String content) {
        contentText.setText(content);
        registerText.setOnClickListener(new DismissClickListener(this));
        return this;
    }

    /**
     * Needs dialog_no_address_layout. Cancel only dismisses, and confirm opens the add-address
     * screen.
     */
    public CommonDialog setButtonListeners() {
        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new AddAddressClickListener(this));
        return this;
    }

    /**
     * Needs the save-two-code layout. filePath is the QR image source handed to ImageLoader, and
     * fileName is the name used when the card is saved.
     */
    public CommonDialog setSaveInfo(String filePath, String fileName) {

        //设置昵称
        String userName = PrefUtil.getStringOrEmpty("usernick");
        //设置头像
        String userImg = PrefUtil.getStringOrEmpty("userImg");
        // Name and avatar are set only when the stored preference is non-empty; otherwise the
        // layout's defaults stay.
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
        }
        if (!TextUtils.isEmpty(userImg)) {
            ImageLoader.getInstance().displayImage(userImg, headImage, App.getInstance().getThumbnailOptions());
        }
        //二维码有效期：当前时间起二十天
        long time = System.currentTimeMillis() + 20 * 24 * 3600 * 1000L;
        // The expiry is now plus 20*24*3600*1000 = 1,728,000,000 ms, and the trailing 1000L makes
        // the product a long. It is shown in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentDate = sdf.format(new Date(time));
        if (!TextUtils.isEmpty(currentDate)) {
            timeText.setText("" + currentDate);
        }
        //二维码
        try {
            // Image load errors are printed and ignored, so the listeners below are still
            // attached.
            ImageLoader.getInstance().displayImage(filePath, twoCodeImage, App.getInstance().getListOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }


        contentLayout.setOnClickListener(new CloseClickListener(this));
        closeImage.setOnClickListener(new CloseIconClickListener(this));
        saveText.setOnClickListener(new SaveImageClickListener(this, fileName));

        return this;
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Needs dialog_phone_layout. It fetches the first image code at once, then binds refresh, exit
     * and confirm to the same phone number.
     */
    public CommonDialog setCodeListeners(String phone) {
        loadCodeImage(phone);
        refreshImage.setOnClickListener(new RefreshCodeClickListener(this, phone));
        cancelTextView.setOnClickListener(new ExitClickListener(this));
        confirmTextView.setOnClickListener(new ConfirmCodeClickListener(this, phone));
        return this;
    }

    /**
     * Asynchronous; PageUrlCallBack later loads the returned URL into codeWebView.
     */
    public void loadCodeImage(String phone) {
        ApiClient.getInstance().getImgCode(phone, new PageUrlCallBack(this));
    }

    /**
     * Depending on the response, ResendCodeCallBack either dismisses this dialog or reloads the
     * image code.
     */
    public void sendSmsCode(String phone, String imgCode) {
        ApiClient.getInstance().getImgCodeOut(phone, imgCode, new ResendCodeCallBack(this, phone));
    }

    /**
     * Needs dialog_update_layout. maxCount stays as text until the start button is tapped, when
     * UpdateClickListener parses it.
     */
    public CommonDialog setUpdateInfo(String filePath, String maxCount, String version, String desc) {
        updateContentText.setText(desc);
        updateVersionText.setText("" + version);
        updateStartText.setOnClickListener(new UpdateClickListener(this, maxCount, filePath));
        return this;
    }

    /**
     * Needs dialog_update_fail. The retry text opens a progress dialog and starts the download
     * again.
     */
    public CommonDialog setRetryListener(String filePath, int maxCount) {
        updateAgainView.setOnClickListener(new DownloadClickListener(this, filePath, maxCount));
        return this;
    }

    /**
     * Needs dialog_process_layout. It fixes the bar's maximum at 100, then hands the percent text,
     * bar, count and this dialog to AppUpdater, with activity2 as the activity.
     */
    public CommonDialog startDownload(String filePath, int maxCount) {
        progressView.setMaxCount(100.0F);
        AppUpdater.instance.startDownload(activity2, "", filePath, progressPercentText, progressView, maxCount, this);
        return this;
    }

    /**
     * Fired by the phone layout's confirm button before the SMS request is sent.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
