/*
 * Shows the result of a group-buy order: the goods image, title and split price from the bean
 * passed in the intent, the team leader and member grid, a countdown, a recommended-goods grid,
 * and a share dialog. initData reads the bean, then initViews binds the views and sends two
 * getRecommend requests whose callbacks are separate classes holding this activity. requestStatus,
 * requestProgress, startCountDown and showLeaderInfo are package-private so that those callbacks
 * and tasks can drive the UI. When the activity is opened with the from-done flag, a Timer repeats
 * a task every 3 seconds and a second task is posted to run 33 seconds later. Sharing goes through
 * showShareDialog, which builds one Dialog and reuses it, and then through shareTo, which fills
 * the share service and posts.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zero.shop.R;
import com.zero.shop.adapter.OtherPintuanMemberAdapter;
import com.zero.shop.adapter.RecommendGoodsAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OtherPintuanInfroBean;
import com.zero.shop.bean.PinTuanResultBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.RushBuyCountDownTimerView2;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class PinTuanResultActivity extends BaseActivity {
    /**
     * Bean from the intent extra; it supplies pid, citemid, item id, title, main image and total
     * fee for display and sharing.
     */
    PinTuanResultBean resultBean;
    private View pintuanLayout;
    RecommendGoodsAdapter recommendAdapter;
    /**
     * Base link for sharing; shareTo appends query parameters and stores the result back here, so
     * it must be non-null before shareTo runs.
     */
    String shareUrl;
    TextView shareText;
    /**
     * Built on the first showShareDialog call and reused by every later call.
     */
    Dialog shareDialog=null;
    String pid;
    private TextView leaderNameText;
    private ImageView bossHeadImage;
    private TextView kaituanTimeText;
    private MyGridView pintuanManGrid;
    private OtherPintuanMemberAdapter pintuanMemberAdapter;
    boolean loadingFlag = false;
    /**
     * Team id as a string, taken from the bean's citemid and sent as ctiemid in share links.
     */
    private String citemId;
    private RushBuyCountDownTimerView2 countDownView;
    TextView manNumberText;
    /** 拼团进度状态图标 */
    ImageView progressStatusImage;
    /** 拼团进行中的界面 */
    View pintuaningLayout;
    /** 拼团失败的文本 */
    TextView pintuanFailText;
    View pintuaningFrame;
    /** 拼团剩余结束时间 */
    TextView pintuanTimeEndText;
    /** 拼团到计时布局 */
    View pintuaningTimeLayout;
    /**
     * Set from the pintuan_progress_from_done extra, defaulting to false; when true, initViews
     * starts the periodic refresh.
     */
    boolean isFromDone = false;
    boolean shareEnabled = false;
    TextView leftManText;
    private MyGridView recommendGrid;
    /**
     * Open-time text that showLeaderInfo prints before " 开团"; this class only reads it.
     */
    String startTime;
    /**
     * Created only when isFromDone is true.
     */
    Timer refreshTimer;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.pintuan_progress_activity_layout);
        // The intent must carry this extra, because getPid is called on the next lines before any
        // null check.
        resultBean = (PinTuanResultBean) getIntent().getSerializableExtra("pintuan_progress_pass_bean");
        isFromDone = getIntent().getBooleanExtra("pintuan_progress_from_done",false);
        pid = resultBean.getPid();
        citemId=String.valueOf(resultBean.getCitemid());
        initViews();
    }
    private void initViews() {
        // In the from-done path the loading dialog is shown and CountdownTask first runs after 3 s
        // and then every 3 s. CancelTimerTask is posted on the decor view to run 33,000 ms later,
        // by which time the timer has fired about ten times.
        if(isFromDone){
            LoadingDialog.show(this, "加载中..");
            refreshTimer = new Timer();
            refreshTimer.schedule(new CountdownTask(PinTuanResultActivity.this), 3000, 3000);
            getWindow().getDecorView().postDelayed(new CancelTimerTask(PinTuanResultActivity.this), 1000*33);
        }
        loadPintuanMembers();
        ImageView mImageView = (ImageView) findViewById(R.id.good_iv);
        TextView mGoodNameText = (TextView) findViewById(R.id.good_name_tv);
        TextView goodPriceText = (TextView) findViewById(R.id.good_price_tv);
        TextView goodPriceAfterText = (TextView) findViewById(R.id.good_price_after_tv);

        manNumberText = (TextView) findViewById(R.id.man_number_tv);
        leftManText = (TextView) findViewById(R.id.left_man_tv);

        leaderNameText = (TextView) findViewById(R.id.tuanzhang_name_tv);
        bossHeadImage = (ImageView) findViewById(R.id.boss_head_iv);
        kaituanTimeText = (TextView) findViewById(R.id.kaituan_time_tv);
        pintuanManGrid = (MyGridView) findViewById(R.id.pintuan_man_gv);

        progressStatusImage = (ImageView) findViewById(R.id.progress_status_iv);
        pintuaningLayout = findViewById(R.id.pintuaning_ll);
        pintuanFailText = (TextView) findViewById(R.id.pintuan_fail_tv);
        pintuaningFrame = findViewById(R.id.pintuaning_fl);
        pintuanTimeEndText = (TextView) findViewById(R.id.pintuan_time_end_tv);
        pintuaningTimeLayout = findViewById(R.id.pintuaning_time_ll);
        pintuanMemberAdapter = new OtherPintuanMemberAdapter(this);
        pintuanManGrid.setAdapter(pintuanMemberAdapter);
        countDownView = (RushBuyCountDownTimerView2) findViewById(R.id.left_time_cv);

        recommendGrid = (MyGridView) findViewById(R.id.recommend_gridview);
        recommendAdapter=new RecommendGoodsAdapter(this);
        recommendGrid.setAdapter(recommendAdapter);
        shareText = (TextView) findViewById(R.id.share_txt);
        pintuanLayout = findViewById(R.id.pintuan_ll);
        if (resultBean != null) {
            ImageLoader.getInstance().displayImage(resultBean.getMainImg(), mImageView, App.getInstance().getBitmapOptions());
            mGoodNameText.setText(resultBean.getTitle());
            // The total fee, formatted to two decimals, is split at the point. For example,
            // "12.50" puts "12" in the large view and ".50" in the small one; a fraction of
            // exactly "0" hides the small view.
            String firstPrice = DecimalUtil.formatTwoDecimals(resultBean.getTotalFee() + "");
            if (firstPrice.contains(".")) {
                String[] priceSplitByDecimalPoint = firstPrice.split("\\.");
                if (priceSplitByDecimalPoint != null && priceSplitByDecimalPoint.length > 0) {
                    String first = priceSplitByDecimalPoint[0];
                    String after = priceSplitByDecimalPoint[1];
                    goodPriceText.setText(first);
                    if (after.equals("0")) {
                        goodPriceAfterText.setVisibility(View.GONE);
                    } else {
                        goodPriceAfterText.setVisibility(View.VISIBLE);
                        goodPriceAfterText.setText("." + after);
                    }
                }
            } else {
                // With no decimal point, the whole string goes into the main view and the fraction
                // view is hidden.
                goodPriceText.setText(firstPrice);
                goodPriceAfterText.setVisibility(View.GONE);
            }
        }
        shareText.setOnClickListener(new ShareButtonClick(this));
        pintuanLayout.setOnClickListener(new DetailClick(this));
        // The recommended-goods request is sent last, after recommendGrid already has its adapter
        // for the callback to fill.
        loadRecommendGoods();
    }


    /**
     * Share service obtained with the descriptor "com.umeng.share"; shareTo sets content on it and
     * posts through it.
     */
    private UMSocialService shareService= UMServiceFactory.getUMSocialService("com.umeng.share");



    /**
     * Sizes the member grid from the screen width in pixels and a fixed cell of 53 dp, so that the
     * grid is as wide as its used columns and can be centred.
     */
    private void updateMemberGrid(List<OtherPintuanInfroBean> lists) {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int cellWidth = DensityUtil.dpToPx(PinTuanResultActivity.this, 53);
        // Integer division drops any partial column. For example, a 1080 px screen with 159 px
        // cells gives 6 columns.
        int columnCount = width / cellWidth;
        int memberCount = lists.size();
        // 如果列数比少那么就要按照列数来计算margin 确保居中
        if (memberCount <= columnCount) {
            // The width covers exactly the members' cells, so CENTER_HORIZONTAL centres the row.
            // For example, 4 members with 159 px cells give a 636 px grid of 4 columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth * memberCount, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dpToPx(PinTuanResultActivity.this, 20);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            pintuanManGrid.setNumColumns(lists.size());// 取决于数量
            pintuanManGrid.setLayoutParams(params);
        } else {
            // When there are more members than columns, the width is capped at whole columns and
            // the extra members wrap. For example, 9 members on 1080 px with 159 px cells give 6
            // columns, 954 px wide, in two rows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth * columnCount, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dpToPx(PinTuanResultActivity.this, 20);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            pintuanManGrid.setNumColumns(columnCount);// 取决于数量
            pintuanManGrid.setLayoutParams(params);
        }

    }

    /**
     * Requests list id 185, page 1, size 20; ResultRecommendListCallBack handles the response.
     */
    private void loadPintuanMembers() {
        ApiClient.getInstance().getRecommend("185","1","20",new ResultRecommendListCallBack(this));
    }
    /**
     * Requests list id 243, page 1, size 20; ResultRecObjectCallBack handles the response.
     */
    private void loadRecommendGoods() {
        ApiClient.getInstance().getRecommend("243","1","20",new ResultRecObjectCallBack(this));
    }
    /**
     * Sends openDiyOpenUsers for the given team id; countDownFlag is only passed on to
     * ResultStatusCallBack.
     */
    void requestStatus(final String cittemId, final boolean countDownFlag) {
        ApiClient.getInstance().openDiyOpenUsers(cittemId, new ResultStatusCallBack(this,countDownFlag));
    }
    /**
     * Sends openDiyTime for the given pid; ResultTimeCallBack receives the result.
     */
    void requestProgress(String pid) {
        ApiClient.getInstance().openDiyTime(pid, new ResultTimeCallBack(this));
    }
    // 计算拼团结束倒计时 时间格式为 yyyy/MM/dd HH:mm:ss
    @SuppressLint("SimpleDateFormat")
    void startCountDown(String startTimeStr, String endTimeStr) {
        // 首先转换成日期 然后相减计算差值 转换成秒 最后计算剩余的小时 分钟和秒
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Both strings must match yyyy/MM/dd HH:mm:ss. A ParseException is printed and leaves the
        // countdown view untouched.
        try {
            Date postDate = ft.parse(endTimeStr);
            Date startDate = ft.parse(startTimeStr);
            long diff = postDate.getTime() - startDate.getTime();
            long secondSinceLogin = diff / 1000;
            // An end time before the start time sets the view to 0:0:0 and does not start it.
            if (secondSinceLogin >= 0) {
                // For example, a difference of 3,725,000 ms gives 3725 s, which is 1 h, then 125 s
                // left over, giving 2 min (125/60) and 5 s (125%60).
                int leftTotalSeconds = (int) secondSinceLogin;
                int leftHours = leftTotalSeconds / 3600;
                int leftAfterHourSecond = leftTotalSeconds % 3600;
                int leftMinutes = leftAfterHourSecond / 60;
                int leftAfterMinuteSecond = leftAfterHourSecond % 60;
                int leftSeconds = leftAfterMinuteSecond;
                countDownView.setTime(leftHours, leftMinutes, leftSeconds);
                countDownView.start();
            } else {
                countDownView.setTime(0, 0, 0);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // 显示团长的信息
    void showLeaderInfo(String json) {
        // Parses a JSON array with the type from OtherPintuanListToken. Element 0 is shown as the
        // team leader, and the whole list, leader included, fills the member grid.
        Gson gson = new Gson();
        try {
            Type type = new OtherPintuanListToken(this).getType();
            List<OtherPintuanInfroBean> lists = gson.fromJson(json, type);
            // A null or empty list leaves every view as it was.
            if (lists != null && lists.size() > 0) {
                OtherPintuanInfroBean bossBean = lists.get(0);
                ImageLoader.getInstance().displayImage(bossBean.getUserImg(), bossHeadImage, App.getInstance().getThumbnailOptions());
                leaderNameText.setText("团长[" + bossBean.getUsernick() + "]");
                kaituanTimeText.setText(startTime + " 开团");

                // 更新表格列数
                updateMemberGrid(lists);
                // The grid is resized before the items are set, so the column count already
                // matches the list.
                pintuanMemberAdapter.setItems(lists);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化标题栏
    @Override
    public void initTitleBar(View titlebar, ImageView backIv, TextView titleTv, ImageView rightIv, TextView rightTv, View view_line) {
        titleTv.setText("拼团");
    }

    //弹出分享框
    void showShareDialog(Activity mContext) {
        // The SSO handlers are registered on every call, but the dialog is built only once. The
        // WeiXinShare and QQShare preferences are therefore read only on the first build.
        try {
            registerSsoHandlers();
            if(shareDialog==null){
                View  layout = LayoutInflater.from(mContext).inflate(R.layout.pintuandity_share_layout, null);
                // A platform's two entries stay visible only when its preference is exactly "1";
                // any other value, or an empty one, hides both entries.
                if(!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")){
                    layout.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
                    layout.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
                }
                if(!PrefUtil.getStringOrEmpty("QQShare").equals("1")){
                    layout.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
                    layout.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
                }
                layout.findViewById(R.id.wechat_friend_ll).setOnClickListener(new WechatFriendShareClick(this));
                layout.findViewById(R.id.wechat_circle_ll).setOnClickListener(new WechatCircleShareClick(this));
                // The QQ entries dismiss the dialog and call shareTo with index 2 for QQ and index
                // 4 for QZone, matching the branches in shareTo.
                layout.findViewById(R.id.qq_friend_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        shareTo(2, SHARE_MEDIA.QQ);
                    }
                });
                layout.findViewById(R.id.qq_zone_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        shareTo(4, SHARE_MEDIA.QZONE);
                    }
                });
                layout.findViewById(R.id.share_cancle).setOnClickListener(new DismissShareDialogClick(this));
                // The dialog is a bottom-anchored sheet, 180 dp tall and as wide as the stored
                // screen width, with a transparent background and the AnimationDialog window
                // animation.
                shareDialog = new Dialog(mContext, R.style.dialog_untran);
                shareDialog.setContentView(layout);
                Window window = shareDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                Rect r = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                lp.height = DensityUtil.dpToPx(mContext,180);
                lp.width = PrefUtil.getScreenWidth();
                window.setWindowAnimations(R.style.AnimationDialog);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(lp);
            }
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***
     * 分享到
     */
    void shareTo(int index, SHARE_MEDIA share_media) {
        // index picks the content type: 0 is a WeChat friend, 1 is WeChat moments, 2 is QQ and 4
        // is QZone; any other value builds no content before posting. share_media picks the target
        // platform.
        String shareTitle = "";
        String shareImage = "";
        int	itemid=0;
        if(resultBean != null){
            itemid=resultBean.getItemId();
        }
        /**itemId, 商品id //商品的ItemId
         ctiemid, 拼团 团id,
         userid, 用户id*/
        if (shareUrl.indexOf("?") != -1) {
            // The parameters are joined with "&" when the link already has a query and with "?"
            // otherwise. The result becomes the target link for every content type.
            shareUrl = shareUrl + "&ItemId="+itemid+"&ctiemid="+citemId + "&userid=" + App.userId;
        } else {
            shareUrl = shareUrl + "?ItemId="+itemid+"&ctiemid="+citemId + "&userid=" + App.userId;
        }
        String targetUrl = shareUrl;
        // The title puts the fee in brackets before the goods title. For example, a fee of 9.9 and
        // title T give "[9.9元拼团]T"; without a bean, a fixed store name is used.
        if(resultBean != null){
            shareTitle = "["+resultBean.getTotalFee()+"元拼团]"+ resultBean.getTitle();
            shareImage = resultBean.getMainImg();
        } else {
            shareTitle="乐购商城";
        }
        if(index == 1){
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent("乐购商城-便宜有好货,诚邀您淘好货!");
            circleMedia.setTitle(shareTitle);
            circleMedia.setTargetUrl(targetUrl);
            // Each branch uses the bundled logo bitmap when there is no image URL; otherwise it
            // loads the image from the URL.
            if(TextUtils.isEmpty(shareImage)){
                Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                UMImage image = new UMImage(PinTuanResultActivity.this, loadingBitmap);
                circleMedia.setShareImage(image);
            } else {
                if(!TextUtils.isEmpty(shareImage)){
                    UMImage netImage = new UMImage(PinTuanResultActivity.this, shareImage);
                    circleMedia.setShareImage(netImage);
                }
            }
            shareService.setShareMedia(circleMedia);
        }else if(index == 0){
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent("乐购商城-便宜有好货,诚邀您淘好货!");
            weixinContent.setTitle(shareTitle);
            weixinContent.setTargetUrl(targetUrl);
            if(TextUtils.isEmpty(shareImage)){
                Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                UMImage image = new UMImage(PinTuanResultActivity.this, loadingBitmap);
                weixinContent.setShareImage(image);
            } else {
                if(!TextUtils.isEmpty(shareImage)){
                    UMImage netImage = new UMImage(PinTuanResultActivity.this, shareImage);
                    weixinContent.setShareImage(netImage);
                }
            }
            shareService.setShareMedia(weixinContent);
        }
        else if(index == 4){
            QZoneShareContent qzoneContent = new QZoneShareContent();
            qzoneContent.setShareContent("乐购商城-便宜有好货,诚邀您淘好货!");
            qzoneContent.setTargetUrl(targetUrl);
            qzoneContent.setTitle(shareTitle);
            if(TextUtils.isEmpty(shareImage)){
                Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                UMImage image = new UMImage(PinTuanResultActivity.this, loadingBitmap);
                qzoneContent.setShareImage(image);
            } else {
                if(!TextUtils.isEmpty(shareImage)){
                    UMImage netImage = new UMImage(PinTuanResultActivity.this, shareImage);
                    qzoneContent.setShareImage(netImage);
                }
            }

            shareService.setShareMedia(qzoneContent);
        }else if(index == 2){
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setShareContent("乐购商城-便宜有好货,诚邀您淘好货!");
            qqShareContent.setTargetUrl(targetUrl);
            qqShareContent.setTitle(shareTitle);
            if(TextUtils.isEmpty(shareImage)){
                Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                UMImage image = new UMImage(PinTuanResultActivity.this, loadingBitmap);
                qqShareContent.setShareImage(image);
            } else {
                if(!TextUtils.isEmpty(shareImage)){
                    UMImage netImage = new UMImage(PinTuanResultActivity.this, shareImage);
                    qqShareContent.setShareImage(netImage);
                }
            }

            shareService.setShareMedia(qqShareContent);
        }

        // Posts the share to the chosen platform; SharePostListener receives the outcome.
        shareService.postShare(PinTuanResultActivity.this, share_media,new SharePostListener(PinTuanResultActivity.this));
    }
    /**
     * 注册第三方接口
     */
    private void registerSsoHandlers() {
        // 添加QZone和QQ分享
        String qqId = App.qqAppId;
        // Registers the QQ and QZone handlers with the QQ id and secret held in App. It then
        // registers two WeChat handlers with the WeChat id and secret; the second is flagged for
        // moments with setToCircle, and compression toasts are off on both.
        String qqSecret = App.qqAppSecret;
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqId, qqSecret);
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqId, qqSecret);
        qZoneSsoHandler.addToSocialSDK();
        String weiXinId = App.wxAppId;
        String weiXinSecret = App.wxAppSecret;
        // 添加微信平台;
        UMWXHandler wxHandler = new UMWXHandler(this, weiXinId, weiXinSecret);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);
        // 支持微信朋友圈
        UMWXHandler circleHandler = new UMWXHandler(this, weiXinId, weiXinSecret);
        circleHandler.setToCircle(true);
        circleHandler.showCompressToast(false);
        circleHandler.addToSocialSDK();
    }
}
