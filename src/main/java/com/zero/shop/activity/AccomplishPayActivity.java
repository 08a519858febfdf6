/*
 * Runs the screen shown after a payment. It reads the order number from the launching intent,
 * loads a recommendation list, and lets the user claim money tied to that order, open an external
 * chat, or save a share image to the gallery. initData must run first, because it sets orderNo,
 * which checkReceive and drawMoney later send as text. Each network reply goes to a separate
 * callback object that is given this activity.
 */
package com.zero.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderPassBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AccomplishPayActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout redLayout;
    TextView nameRed;
    TextView cashRed;
    TextView receiveText;
    TextView promptText;
    ImageView shareImage;
    private TextView shareNowText;
    TextView weixinText;
    private LinearLayout qqLayout;
    /**
     * Set only when the screen is opened from an order; its order number then takes the place of
     * the long extra.
     */
    private OrderPassBean passBean;
    /**
     * Boxed Long shared by both launch paths and turned into text with + "" for each request, so a
     * missing long extra, read as 0, is sent as "0".
     */
    private Long orderNo;
    private Boolean fromOrder;
    String status = "0";
    String qqNumber = "";
    String commMoney;
    
    /**
     * While this is null, the share button shows the save-failed toast instead of saving.
     */
    Bitmap shareBitmap = null;

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.accomplish_pay_activity_layout);
        // Defaults to false, so an intent without this extra takes the plain order-number path.
        fromOrder = getIntent().getBooleanExtra("accomplish_from_order", false);
        
        if (!fromOrder) {
            // getLongExtra returns 0 when the extra is absent, and autoboxing stores that in the
            // Long field.
            orderNo = getIntent().getLongExtra("accomplish_cartjson", 0);
        } else {
            // This path needs the bean extra, because passBean is dereferenced on the next line.
            passBean = (OrderPassBean)getIntent().getSerializableExtra("accomplish_from_order_pass_bean");
            orderNo = passBean.getOrderNo();
        }
        // Runs after orderNo is known; initViews ends by starting the request chain whose later
        // steps send orderNo.
        initViews();
    }

    private void initViews() {
        redLayout = (LinearLayout) findViewById(R.id.red_ll);
        nameRed = (TextView) findViewById(R.id.name_red);
        cashRed = (TextView) findViewById(R.id.xianjin_red);
        
        receiveText = (TextView) findViewById(R.id.receive_txt);
        receiveText.setOnClickListener(this);
        promptText = (TextView) findViewById(R.id.prompt_txt);
        shareImage = (ImageView) findViewById(R.id.share_img);
        shareNowText = (TextView) findViewById(R.id.share_now_tv);
        shareNowText.setOnClickListener(this);
        weixinText = (TextView) findViewById(R.id.weixin_txt);
        qqLayout = (LinearLayout) findViewById(R.id.qq_ll);
        qqLayout.setOnClickListener(this);
        // Called last, so every view field is already assigned when the recommendation request
        // goes out.
        loadRecords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive_txt:
                // The claim view is made non-clickable before the request, so repeated taps on it
                // send no further drawMoney calls.
                receiveText.setClickable(false);
                confirmReceive(orderNo + "");
                break;
            case R.id.qq_ll:
                // qqNumber starts empty, so the uin value in this URI is blank unless the field
                // has been set before the tap.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
                Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i2);
                break;
            case R.id.share_now_tv:
                if (shareBitmap != null) {
                    saveImageToGallery(this, shareBitmap);
                } else {
                    ToastUtil.showToast("保存图片失败");
                }
                break;
        }
    }

    @Override
    public void initTitleBar(View mTitleBar, ImageView mLeftImage, TextView mTitle, ImageView mRightImage, TextView mRightTitle, View mRightTitleLayout) {
        mTitle.setText("支付完成");
    }


    /**
     * Static, so it needs only a Context. It writes the bitmap as a JPEG to an app folder on
     * external storage, registers the file with MediaStore, then asks the media scanner to index
     * it. If the file write fails, it shows the failure toast and returns before any gallery step.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "ExampleShop");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamps give saves made at different moments distinct names, so a later
        // save does not overwrite an earlier one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; flush and close finish the file before
            // MediaStore reads it.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast("保存图片失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("保存图片失败");
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage reads the file at this path and adds a gallery entry titled with the
            // file name, with an empty description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
        // Shown once the file has been written; a failed gallery insert is only logged.
        ToastUtil.showToast("保存图片成功");
    }

    public void loadRecords(){
        // The page and size arguments are sent as strings; AccomplishPayRecommendCallBack, which
        // holds this activity, receives the reply.
        ApiClient.getInstance().getRecommend("164", "1", "20", new AccomplishPayRecommendCallBack(this));
    }

    /**
     * Called when the recommendation's sortOrder is 1: asks whether the order's commission can be
     * received; AccomplishPayInfoCallBack then shows the red packet row.
     */
    void showRecommendInfo(){
        loadOrderDetail();
    }

    public void loadOrderDetail(){
        // orderNo + "" sends the number as decimal text, so 1024 becomes "1024".
        ApiClient.getInstance().checkReceive(orderNo + "", new AccomplishPayInfoCallBack(this));
    }

    public void confirmReceive(String orderNo){
        // Takes the order number as text; onClick passes orderNo + "" after disabling the claim
        // view.
        ApiClient.getInstance().drawMoney(orderNo,new AccomplishPayCallback(this));
    }
}
