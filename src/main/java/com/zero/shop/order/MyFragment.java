/*
 * Shows the user's account page: a header that depends on login state, entry rows that open other
 * activities, and badges with order counts. onCreateView inflates the layout and calls bindViews.
 * bindViews reads App.isLogin and saved preferences to fill the header, makes this fragment the
 * click listener of every entry, and sends the common-problem and order-count requests. Their
 * callbacks write back into the package-private fields commonProblemTitle, commonProblemUrl and
 * the order badge views. onResume calls bindViews again, so each resume refreshes the header and
 * resends both requests.
 */
package com.zero.shop.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.activity.CashMoneyActivity;
import com.zero.shop.activity.ConnectServiceActivity;
import com.zero.shop.activity.FeedbackActivity;
import com.zero.shop.activity.LoginActivity;
import com.zero.shop.activity.MyAddressActivity;
import com.zero.shop.activity.MyCollectionActivity;
import com.zero.shop.activity.MyOrderActivity_V_1_2_1;
import com.zero.shop.activity.SettingActivity;
import com.zero.shop.activity.UserInfroActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.activity.WechatActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.RoundImageView;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept from onCreateView so that onResume can bind the same view tree again.
     */
    private View rootView;
    /**
     * The host activity, taken in onCreateView and used to build every Intent in onClick.
     */
    private Context context;
    /**
     * 头像
     */
    private RoundImageView headerImage;
    /**
     * 登录布局
     */
    private View loginLayout;
    /**
     * 登录按钮
     */
    private TextView loginText;
    /**
     * 用户名和等级 布局
     */
    private LinearLayout userNameLayout;
    /**
     * 用户名
     */
    private TextView userNameText;
    /**
     * 用户ID
     */
    private TextView userIdText;
    /**
     * 用户等级图标
     */
    private ImageView gradeImage;
    /**
     * 设置
     */
    private ImageView settingImage;

    /**
     * 我的收藏 布局
     */
    private View collectionLayout;
    /**
     * 我的地址 布局
     */
    private View myAddressLayout;
    /**
     * 联系客服 布局
     */
    private View connectServiceLayout;
    /**
     * 常见问题 布局
     */
    private RelativeLayout commonProblemLayout;
    /**
     * 我的红包 布局
     */
    private View redPackLayout;
    /**
     * 常见反馈 布局
     */
    private View feedbackLayout;
    /**
     * 查看全部订单布局
     */
    private View allOrderLayout;
    /**
     * 待付款
     */
    private View payMoneyLayout;
    /**
     * 待发货
     */
    private View sendGoodLayout;
    /**
     * 待收货
     */
    private View getGoodLayout;
    /**
     * 已完成
     */
    private View completeLayout;

    /**
     * Copy of App.isLogin, read again on every bindViews call.
     */
    private boolean loggedIn = false;

    /**
     * Grade read from preferences. It stays 1 until a logged-in bind reads it.
     */
    private int level = 1;

    /**
     * Set by CommonProblemCallback from the first recommendation bean and sent as the WebActivity
     * title and url extras. Both stay null until that request succeeds.
     */
    String commonProblemTitle;
    String commonProblemUrl;

    /**
     * Badge views for the order counts. OrderCountCallback shows each pair with its number, or
     * hides it when the count is zero.
     */
    TextView deliveredText;
    View deliveredView;
    TextView overhangText;
    View overhangView;
    TextView obligationText;
    View obligationView;

    /**
     * Inflates without attaching to container, because the fragment framework adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_layout, container, false);
        bindViews(rootView);
        return rootView;
    }


    /**
     * Looks up every view again and fills the header for the current login state. The two requests
     * at its end go out on every call, from onCreateView and from each onResume.
     */
    private void bindViews(View view) {
        headerImage = (RoundImageView) view.findViewById(R.id.header_iv);
        loginLayout = view.findViewById(R.id.login_ll);
        loginText = (TextView) view.findViewById(R.id.login_tv);
        loginText.setOnClickListener(this);
        userNameLayout = (LinearLayout) view.findViewById(R.id.user_name_and_rank_ll);
        userNameText = (TextView) view.findViewById(R.id.user_name_tv);
        userIdText = (TextView) view.findViewById(R.id.user_id_tv);
        gradeImage = (ImageView) view.findViewById(R.id.user_image);
        // Re-read on every bind, so a login or logout done in another screen shows here on the
        // next resume.
        loggedIn = App.isLogin;
        if (loggedIn) {
            // Enabled again here because the logged-out branch disables the header.
            headerImage.setEnabled(true);
            headerImage.setOnClickListener(this);
            userNameLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            headerImage.setBackgroundResource(R.drawable.image_no_login);
            String userName = PrefUtil.getStringOrEmpty("usernick");
            String imgUrl = PrefUtil.getStringOrEmpty("userImg");
            String userId = PrefUtil.getStringOrEmpty("currentUserid");

            // Hides the id line when the nickname already contains the id. For example, nick
            // "user12345" with id "12345" hides it, while nick "Tom" with id "12345" shows
            // "ID:12345". An empty id is contained in every string, so it also takes this branch.
            if (userName.contains(userId)) {
                userIdText.setVisibility(View.GONE);
            } else {
                userIdText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userId)) {
                    userIdText.setText("ID:" + userId);
                } else {
                    userIdText.setVisibility(View.GONE);
                }
            }
            // An empty image url shows the default avatar. Any other url is loaded by ImageLoader
            // with the app's list display options.
            if (imgUrl.equals("")) {
                headerImage.setImageResource(R.drawable.image_no_login);
            } else {
                ImageLoader.getInstance().displayImage(imgUrl, headerImage, App.getInstance().getListOptions());
            }
            // An empty nickname is shown as the literal text "null".
            if (userName.equals("")) {
                userNameText.setText("null");
            } else {
                userNameText.setText(userName);
            }
            // Levels at or below 1, including 0, use the first grade icon, and 2 to 9 each have
            // their own icon. Anything above 9, such as 12, uses the tenth.
            level = PrefUtil.getInt2("level");
            gradeImage.setVisibility(View.VISIBLE);
            if (level <= 1) {
                gradeImage.setBackgroundResource(R.drawable.grade_one);
            } else if (level == 2) {
                gradeImage.setBackgroundResource(R.drawable.grade_two);
            } else if (level == 3) {
                gradeImage.setBackgroundResource(R.drawable.grade_three);
            } else if (level == 4) {
                gradeImage.setBackgroundResource(R.drawable.grade_four);
            } else if (level == 5) {
                gradeImage.setBackgroundResource(R.drawable.grade_five);
            } else if (level == 6) {
                gradeImage.setBackgroundResource(R.drawable.grade_six);
            } else if (level == 7) {
                gradeImage.setBackgroundResource(R.drawable.grade_seven);
            } else if (level == 8) {
                gradeImage.setBackgroundResource(R.drawable.grade_eight);
            } else if (level == 9) {
                gradeImage.setBackgroundResource(R.drawable.grade_nine);
            } else {
                gradeImage.setBackgroundResource(R.drawable.grade_ten);
            }
        } else {
            // Logged out: the header is disabled, so a click listener left from an earlier
            // logged-in bind does not fire.
            userNameLayout.setVisibility(View.GONE);
            gradeImage.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            headerImage.setImageResource(R.drawable.image_no_login);
            headerImage.setEnabled(false);
        }


        // The entry rows get their listener again on every bind, and each call replaces the one
        // set before.
        collectionLayout = view.findViewById(R.id.collection_rl);
        collectionLayout.setOnClickListener(this);
        settingImage = (ImageView) view.findViewById(R.id.setting_iv);
        settingImage.setOnClickListener(this);
        myAddressLayout = view.findViewById(R.id.my_address_rl);
        myAddressLayout.setOnClickListener(this);
        connectServiceLayout = view.findViewById(R.id.connect_service_rl);
        connectServiceLayout.setOnClickListener(this);
        allOrderLayout = view.findViewById(R.id.all_order_rl);
        allOrderLayout.setOnClickListener(this);
        payMoneyLayout = view.findViewById(R.id.pay_money_ll);
        payMoneyLayout.setOnClickListener(this);
        sendGoodLayout = view.findViewById(R.id.send_good_ll);
        sendGoodLayout.setOnClickListener(this);
        getGoodLayout = view.findViewById(R.id.get_good_ll);
        getGoodLayout.setOnClickListener(this);
        completeLayout = view.findViewById(R.id.complish_ll);
        completeLayout.setOnClickListener(this);
        commonProblemLayout = (RelativeLayout) view.findViewById(R.id.common_problem_rl);
        commonProblemLayout.setOnClickListener(this);

        redPackLayout = view.findViewById(R.id.my_red_pack_rl);
        redPackLayout.setOnClickListener(this);
        feedbackLayout = view.findViewById(R.id.common_feedback_rl);
        feedbackLayout.setOnClickListener(this);


        // The badge views are only looked up here, not made clickable. OrderCountCallback fills
        // them in, so they must be bound before loadOrderCounts runs below.
        obligationView = view.findViewById(R.id.obligation_ll);
        obligationText = (TextView) view.findViewById(R.id.obligation_tv);

        overhangView = view.findViewById(R.id.overhang_ll);
        overhangText = (TextView) view.findViewById(R.id.overhang_tv);

        deliveredView = view.findViewById(R.id.delivered_ll);
        deliveredText = (TextView) view.findViewById(R.id.delivered_tv);

        // Both requests are sent only after all views are bound, because their callbacks write
        // into the fields assigned above.
        loadCommonProblem();
        loadOrderCounts();
    }

    /**
     * Dispatches on the clicked view's id; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_iv:
                //修改用户信息
                Intent headerIntent = new Intent(context, UserInfroActivity.class);
                startActivity(headerIntent);
                break;
            // A UMENG_CHANNEL meta-data value containing "QDweixingzh" opens WechatActivity, and
            // any other value opens LoginActivity. Both pass from_load as false.
            case R.id.login_tv:
                //登录
                if (!getMetaData(context, "UMENG_CHANNEL").contains("QDweixingzh")) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.putExtra("from_load", false);
                    startActivity(loginIntent);
                } else {
                    // 微信登录
                    Intent loginIntent = new Intent(context, WechatActivity.class);
                    loginIntent.putExtra("from_load", false);
                    startActivity(loginIntent);
                }
                break;
            case R.id.setting_iv:
                //设置页
                Intent settingIntent = new Intent(context, SettingActivity.class);
                startActivity(settingIntent);
                break;

            // choose_who picks the order list: 0 for all orders, then 1 to 4 for awaiting payment,
            // awaiting shipment, awaiting receipt and completed, following the cases below.
            case R.id.all_order_rl:
                //查看全部订单
                Intent intentAllOrder = new Intent(context, MyOrderActivity_V_1_2_1.class);
                intentAllOrder.putExtra("choose_who", 0);
                startActivity(intentAllOrder);
                break;
            case R.id.pay_money_ll:
                Intent intentPayMoney = new Intent(context, MyOrderActivity_V_1_2_1.class);
                intentPayMoney.putExtra("choose_who", 1);
                startActivity(intentPayMoney);
                break;
            case R.id.send_good_ll:
                //待发货
                Intent intentSendGood = new Intent(context, MyOrderActivity_V_1_2_1.class);
                intentSendGood.putExtra("choose_who", 2);
                startActivity(intentSendGood);
                break;

            case R.id.get_good_ll:
                //待收货
                Intent intentGetGood = new Intent(context, MyOrderActivity_V_1_2_1.class);
                intentGetGood.putExtra("choose_who", 3);
                startActivity(intentGetGood);
                break;
            case R.id.complish_ll:
                //已完成
                Intent intentComplish = new Intent(context, MyOrderActivity_V_1_2_1.class);
                intentComplish.putExtra("choose_who", 4);
                startActivity(intentComplish);
                break;
            case R.id.my_red_pack_rl:
                //我的红包
                Intent intentRedPack = new Intent(context, CashMoneyActivity.class);
                startActivity(intentRedPack);
                break;
            case R.id.collection_rl:
                //我的收藏
                Intent intentCollection = new Intent(context, MyCollectionActivity.class);
                startActivity(intentCollection);
                break;

            case R.id.my_address_rl:
                //跳转到我的地址
                Intent intentAddress = new Intent(context, MyAddressActivity.class);
                // identification is sent as the string "0", not as an int.
                intentAddress.putExtra("identification", "0");
                startActivity(intentAddress);
                break;
            case R.id.connect_service_rl:
                //跳转到联系客服
                Intent intentService = new Intent(context, ConnectServiceActivity.class);
                startActivity(intentService);
                break;
            case R.id.common_problem_rl:
                //跳转到常见问题
                Intent intentProblem = new Intent(context, WebActivity.class);
                // These extras are still null if CommonProblemCallback has not filled them in yet.
                intentProblem.putExtra("url", commonProblemUrl);
                intentProblem.putExtra("title", commonProblemTitle);
                // Started through the host activity's startActivity rather than the fragment's
                // own.
                context.startActivity(intentProblem);
                break;
            case R.id.common_feedback_rl:
                //跳转到常见反馈
                Intent intentFeedBack = new Intent(context, FeedbackActivity.class);
                startActivity(intentFeedBack);
                break;
            default:
                break;
        }
    }

    /**
     * Reads a string entry from the application's manifest meta-data. It returns null for a null
     * context, an empty name, or a missing package manager, application info or meta-data bundle.
     * It also returns null when the package lookup fails, or when the key is absent or its value
     * is not a string.
     */
    public static String getMetaData(Context myContext, String metaName) {
        String metaData = null;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        if (myContext == null || TextUtils.isEmpty(metaName)) {
            return metaData;
        }
        try {
            packageManager = myContext.getPackageManager();
            if (packageManager == null) {
                return metaData;
            }
            // GET_META_DATA is needed; without it applicationInfo.metaData stays null.
            applicationInfo = packageManager.getApplicationInfo(myContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return metaData;
            }
            metaData = applicationInfo.metaData.getString(metaName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * 获取常见问题链接
     */
    private void loadCommonProblem() {
        // Sends the recommendation request with the fixed arguments "206", "1" and "20". The reply
        // sets commonProblemTitle and commonProblemUrl.
        ApiClient.getInstance().getRecommend("206", "1", "20", new CommonProblemCallback(this));
    }

    /**
     * 获取订单数量
     */
    private void loadOrderCounts() {
        // The reply updates the three order badges through OrderCountCallback.
        ApiClient.getInstance().getShippingStatusNum(new OrderCountCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the view tree again so the header and counts reflect changes made elsewhere. On
        // the first show this repeats the bind done in onCreateView.
        bindViews(rootView);
        // Umeng page timing. onPause ends the page under the same name, so the two strings must
        // stay equal.
        MobclickAgent.onPageStart("MyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }
}
