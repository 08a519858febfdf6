/*
 * Shows four shortcut tiles at the top of the home list whose labels, icons and destinations come
 * from stored preferences. Each tile's text is a stored name or a built-in label, and its icon is
 * a cached image file or a bundled drawable. A tap first sends a statistics record with the app
 * version, answered through ActionLogCallBack. It then opens a destination chosen by that tile's
 * stored type and rec value. bindDefaults runs only from the constructor, so changed preferences
 * appear only in a newly created holder.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.activity.NewZoneActivity;
import com.zero.shop.activity.NiceGoodActivity_v_1;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.activity.ZeroSpaceActivity_v_1;
import com.zero.shop.api.ApiClient;
import com.zero.shop.tool.AppConstants;
import com.zero.shop.tool.BitmapUtils;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;

import java.io.File;

public class HomeTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View zeroLayout;
    public ImageView zeroImage;
    public TextView zeroText;

    public View niceLayout;
    public ImageView niceImage;
    public TextView niceText;

    public View collectionLayout;
    public ImageView collectionImage;
    public TextView collectionText;

    public View moneyLayout;
    public ImageView moneyImage;
    public TextView moneyText;

    /**
     * Refreshed from the package manager on every reportRecord call.
     */
    private String version;



    private Activity activity;




    public HomeTopViewHolder(View v, Activity act) {
        super(v);
        this.activity = act;

        bindViews(v);
    }


    private void bindViews(View v) {
        zeroLayout = v.findViewById(R.id.zero_ll);
        zeroImage = (ImageView) v.findViewById(R.id.zero_iv);
        zeroText = (TextView) v.findViewById(R.id.zero_tv);

        niceLayout = v.findViewById(R.id.nice_ll);
        niceImage = (ImageView) v.findViewById(R.id.nice_iv);
        niceText = (TextView) v.findViewById(R.id.nice_tv);

        collectionLayout = v.findViewById(R.id.collection_ll);
        collectionImage = (ImageView) v.findViewById(R.id.collection_iv);
        collectionText = (TextView) v.findViewById(R.id.collection_tv);

        moneyLayout = v.findViewById(R.id.money_ll);
        moneyImage = (ImageView) v.findViewById(R.id.money_iv);
        moneyText = (TextView) v.findViewById(R.id.money_tv);


        // The holder itself is the click listener, and onClick tells the four tiles apart by view
        // id.
        zeroLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        niceLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);


        bindDefaults();


    }


    @Override
    public void onClick(View v) {
        // Each tile reads its own pair of stored keys. The title passed on is the trimmed label
        // now on screen, so a tile without a stored name sends its built-in label.
        switch (v.getId()) {
            case R.id.zero_ll:
                reportRecord("HomeFragment", "onclick", "zero_ll", zeroText.getText().toString().trim());
                String oneRec = PrefUtil.getStringOrEmpty("home_top_one_rec");
                openTarget(PrefUtil.getInt2("home_top_one_type"), oneRec, zeroText.getText().toString().trim());
                break;
            case R.id.nice_ll:
                reportRecord("HomeFragment", "onclick", "nice_ll", niceText.getText().toString().trim());
                String twoRec = PrefUtil.getStringOrEmpty("home_top_two_rec");
                openTarget(PrefUtil.getInt2("home_top_two_type"), twoRec, niceText.getText().toString().trim());
                break;
            case R.id.collection_ll:
                reportRecord("HomeFragment", "onclick", "collection_ll", collectionText.getText().toString().trim());
                String threeRec = PrefUtil.getStringOrEmpty("home_top_three_rec");
                openTarget(PrefUtil.getInt2("home_top_three_type"), threeRec, collectionText.getText().toString().trim());
                break;
            case R.id.money_ll:
                reportRecord("HomeFragment", "onclick", "money_ll", moneyText.getText().toString().trim());
                String fourRec = PrefUtil.getStringOrEmpty("home_top_four_rec");
                openTarget(PrefUtil.getInt2("home_top_four_type"), fourRec, moneyText.getText().toString().trim());
                break;

            default:
                break;
        }
    }


    /**
     * Only types 4 and 1 open anything. Any other type, or an empty recObject, leaves the tap with
     * only the statistics record.
     */
    private void openTarget(int type, String recObject, String title) {

        System.out.println("============:recObject " + recObject);
        System.out.println("=======:title: " + title);
        System.out.println("=======:type: " + type);
        // Type 4 maps recObject "1" and "2" to two fixed screens and sends any other value to
        // NewZoneActivity as its type extra; "5" opens NewZoneActivity with type "5".
        if (type == 4) {
            if (!TextUtils.isEmpty(recObject)) {
                if (recObject.equals("1")) {
                    Intent intent = new Intent(activity, ZeroSpaceActivity_v_1.class);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                } else if (recObject.equals("2")) {
                    Intent intent = new Intent(activity, NiceGoodActivity_v_1.class);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NewZoneActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", recObject);
                    activity.startActivity(intent);
                }
            }
        } else if (type == 1) {
            if (!TextUtils.isEmpty(recObject)) {
                // Type 1 treats recObject as the page address for WebActivity.
                Intent intentFour = new Intent(activity, WebActivity.class);
                intentFour.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFour.putExtra("url", recObject);
                intentFour.putExtra("title", title);
                activity.startActivity(intentFour);
            }

        }
    }


    /**
     * Each tile falls back to a built-in label when its stored name is empty, and to a bundled
     * drawable when no cached icon file exists.
     */
    private void bindDefaults() {
        String oneName = PrefUtil.getStringOrEmpty("home_top_one_name");
        if (!TextUtils.isEmpty(oneName)) {
            zeroText.setText(oneName);
        } else {
            zeroText.setText("特价专区");
        }
        loadIcon("home_top_one.png", zeroImage, R.drawable.image_zero);

        String twoName = PrefUtil.getStringOrEmpty("home_top_two_name");
        if (!TextUtils.isEmpty(twoName)) {
            niceText.setText(twoName);
        } else {
            niceText.setText("精品专区");
        }
        loadIcon("home_top_two.png", niceImage, R.drawable.image_nice);

        String threeName = PrefUtil.getStringOrEmpty("home_top_three_name");
        if (!TextUtils.isEmpty(threeName)) {
            collectionText.setText(threeName);
        } else {
            collectionText.setText("新品专区");
        }
        loadIcon("home_top_three.png", collectionImage, R.drawable.image_collection);

        String fourName = PrefUtil.getStringOrEmpty("home_top_four_name");
        if (!TextUtils.isEmpty(fourName)) {
            moneyText.setText(fourName);
        } else {
            moneyText.setText("高返佣金");
        }
        loadIcon("home_top_four.png", moneyImage, R.drawable.image_gaoyong);

    }

//    如果cache文件夹有我们缓存的图片就用我们的图片，否则用默认的

    private void loadIcon(String iconName, ImageView image, int defaultResId) {

        // Cached icons sit in the shared cache directory, one file per tile, such as
        // home_top_two.png for the second tile.
        String path = AppConstants.HomeCacheKeys.CACHE_DIR + "/" + iconName;
        File file = new File(path);
        if (file.exists()) {
            // The cached file is decoded with a 45 by 43 dp target and set as the image bitmap,
            // while the fallback is set as the background, so the two cases fill different layers
            // of the view.
            image.setImageBitmap(BitmapUtils.decodeSampledBitmap(path, DensityUtil.dp2px(activity, 45.0F), DensityUtil.dp2px(activity, 43.0F)));
        } else {
            image.setBackgroundResource(defaultResId);
        }

    }


    /**
     * Sends one statistics record per tap, tagged with the current version name; the reply is only
     * logged by ActionLogCallBack.
     */
    public void reportRecord(String pageName, String actionName, String actionSubject, String actionObject) {
        version = getVersionName(activity);
        ApiClient.getInstance().insertStatistics(pageName, actionName, actionSubject, actionObject, version, new ActionLogCallBack(this));

    }

    /**
     * Returns the versionName of the running package, or the empty string when the package lookup
     * fails.
     */
    public static String getVersionName(Context context) {
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
