/*
 * Hosts the app's four-tab main screen: a bottom bar of icon-and-label tabs drives a MyViewPager
 * whose pages are the home, discover, recruit and mine fragments, in that index order. initData
 * builds the bar; initViews, run later, creates the pager, fires the ApiClient requests and shows
 * the first-run and daily red-packet entries. A tab tap goes through onClick to selectTab, which
 * repaints every tab as unselected, highlights one and sets up the shared title bar for that page,
 * and then to updateTabEnabled, which disables the current tab. Back opens a sign-out dialog that
 * is built once and reused. Fragments reach the back-to-top button through the two listener
 * interfaces.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.InComeBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.order.DiscoverFragment;
import com.zero.shop.order.HomeFragment;
import com.zero.shop.order.MyFragment;
import com.zero.shop.order.RecruitFragment;
import com.zero.shop.tool.ActivityCollector;
import com.zero.shop.tool.AppConstants;
import com.zero.shop.tool.BitmapUtils;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.MyViewPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @desc 首页
 */
@SuppressLint("HandlerLeak")
public class HomeActivity extends BaseActivity implements OnClickListener {

    /**
     * Tab indices. They match the order initViews adds fragments in and the selectTab cases, so
     * page index, tab constant and selectTab argument are the same number.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_DISCOVER = 1;
    private static final int TAB_CLASSIFY = 2;
    private static final int TAB_MINE = 3;
    ImageView activityRedIcon;
    View activityLayout;
    MyViewPager viewPager;
    private HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private RecruitFragment classifyFragment;
    private MyFragment mineFragment;
    ImageView goodImage;
    TextView goodName;
    TextView goodMoneyText;
    TextView goodSaleNumber;
    private TextView signText;
    private TextView goCommodityText;
    private ImageView cancelImage;
    private View threeLayout;
    private View fourLayout;
    /**
     * Private preferences file "shuotu", opened in initViews; it holds the "first" and "flag"
     * booleans.
     */
    SharedPreferences prefs;
    TextView activityText;
    /**
     * Filled in tab order by initViews; position i is the fragment for tab constant i.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Static, so every instance shares it; getVersionName2 writes it as a side effect, and it
     * stays 0 if the package lookup fails.
     */
    static int versionCode = 0;
    Dialog apprenticeDialog = null;// 拜师成功的dialog
    Dialog firstPromptDialog = null;// 首次领取现金红包的dialog
    private View oneLayout;
    private View twoLayout;
    ImageView activityImage;
    int pendingCount;
    private ImageView oneIcon;
    private TextView oneText;
    private ImageView twoIcon;
    private TextView twoText;
    private ImageView threeIcon;
    private TextView threeText;
    private ImageView fourIcon;
    private TextView fourText;
    /**
     * Mirrors the "flag" preference; selectTab sets both the first time the recruit tab is
     * selected.
     */
    boolean flagShown = false;
    /**
     * Mirrors the "first" preference: false until the first-prompt dialog has been shown once,
     * after which initViews stores true.
     */
    boolean firstLaunch = false;
    Dialog signOutDialog = null;
    /**
     * Replaced in initData by the intent's "view_fliper_list" extra, which is null when the extra
     * is absent, so HomeFragment may receive null.
     */
    private List<InComeBean> incomeList = new ArrayList<InComeBean>();
    private boolean isFlag = false;
    /**
     * Read by selectTab's home case: while true, the activity entry is not made visible again;
     * redHidden does the same for the red-packet icon.
     */
    Boolean activityHidden = false;
    Boolean redHidden = false;
    String activityUrl = "";
    String activityTitle = "";
    String redUrl = "";
    String redTitle = "";
    /**
     * Cached "rednum" preference: 1 once the red-packet entry has been opened under the current
     * day key, 0 after checkYearlyRed sees a new day.
     */
    int redNum;
    boolean tabClicked = false;
    String unusedText1 = "";
    String unusedText2 = "";
    String unusedText3 = "";
    String unusedText4 = "";

    final Handler handler = new HomeUpdateHandler(this);
    /**
     * Set through the public setters and possibly null; a null listener makes the back-to-top tap
     * on its tab do nothing.
     */
    private BackToTopListener backToTopListener;
    private TopClickListener topClickListener;
    private ImageView backToTopView;
    private View titleBarView;
    /**
     * Only selectTab's home and discover cases write this; onClick reads it to pick which
     * back-to-top listener gets the tap.
     */
    private int currentTab = 0;

    /**
     * super is not called, so outState carries neither view nor fragment-manager state, and a
     * recreated activity starts with no restored fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * initData runs with no view state saved (see onSaveInstanceState), so the fragment list is
     * always rebuilt from scratch. It wires only the tab bar; initViews is not called here, so
     * viewPager, prefs and the activity views stay null until it runs, and the
     * push's recruit tab (isflag) is chosen there.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle savedInstanceState) {
        // initTabs looks its views up in this layout, so the layout must be set first.
        setContentView(R.layout.home_activity_layout);
        incomeList = (List<InComeBean>) getIntent().getSerializableExtra("view_fliper_list");
        // Defaults to false when the extra is missing.
        isFlag = getIntent().getBooleanExtra("isflag", false);
        // Asks the Umeng update service to check for a newer build.
        UmengUpdateAgent.update(this);
        // Registers this instance with ActivityCollector under the key "HomeActivity".
        ActivityCollector.getInstance().addActivity("HomeActivity", this);
        initTabs();
        // Defers HomeIdleHandler's work until the main thread's message queue has nothing pending,
        // which is after the work already queued, such as the first layout of the tab bar.
        Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));
    }

    @SuppressLint("CommitPrefEdits")
    final void initViews() {
        // Runs first, before prefs and the views below are assigned.
        loadData();
        prefs = getSharedPreferences("shuotu", Context.MODE_PRIVATE);
        // Both flags default to false, which on a fresh install means the first-prompt dialog is
        // due and the recruit tab has not been visited.
        flagShown = prefs.getBoolean("flag", false);
        firstLaunch = prefs.getBoolean("first", false);
        titleBarView = findViewById(R.id.base_title);
        activityLayout = findViewById(R.id.activity_ll);
        activityLayout.setOnClickListener(this);
        activityRedIcon = (ImageView) findViewById(R.id.activity_red);
        activityRedIcon.setOnClickListener(this);
        activityImage = (ImageView) findViewById(R.id.activity_img);
        activityText = (TextView) findViewById(R.id.activity_txt);
        backToTopView = (ImageView) findViewById(R.id.back_to_top_iv);
        backToTopView.setOnClickListener(this);
        // 主界面下部，各个tab导航，首页,发现,收徒,我的
        viewPager = (MyViewPager) findViewById(R.id.mviewpager);
        homeFragment = new HomeFragment();
        homeFragment.setIncomeList(incomeList);
        discoverFragment = new DiscoverFragment();
        classifyFragment = new RecruitFragment();
        mineFragment = new MyFragment();

        // Insertion order fixes pages 0 to 3 as home, discover, recruit and mine; selectTab and
        // the TAB_ constants rely on it.
        fragments.add(homeFragment);
        fragments.add(discoverFragment);
        fragments.add(classifyFragment);
        fragments.add(mineFragment);

        viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        // With four pages the farthest page is 3 away, so a limit of 4 keeps every fragment's view
        // alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        // Shown once per preferences file: commit writes "first" synchronously, so the next launch
        // reads true and skips the dialog.
        if (!firstLaunch) {
            showFirstPromptDialog(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first", true);
            editor.commit();
        }
        loadCategory();
        // Must run after prefs-independent setup above; it reads and writes the day key and may
        // request the red-packet data.
        checkYearlyRed();
        // This only moves the pager; it does not call selectTab or updateTabEnabled here.
        if (isFlag) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Sets the label and icon of each of the four tabs. The label comes from PrefUtil, with a
     * built-in name as fallback. The icon is a cached PNG in CACHE_DIR decoded at 25 dp in both
     * dimensions, with a bundled drawable as fallback. Tab one loads its selected images
     * (home_one.png, home_one_p) while the others load their _n images, so the bar starts with the
     * home icon highlighted.
     */
    private void initTabs() {
        oneLayout = findViewById(R.id.onelayout);
        oneIcon = (ImageView) findViewById(R.id.icon_home_one);
        oneText = (TextView) findViewById(R.id.tv_home_one);
        oneLayout.setOnClickListener(this);

        twoLayout = findViewById(R.id.twolayout);
        twoIcon = (ImageView) findViewById(R.id.icon_home_two);
        twoText = (TextView) findViewById(R.id.tv_home_two);
        twoLayout.setOnClickListener(this);

        threeLayout = findViewById(R.id.threelayout);
        threeIcon = (ImageView) findViewById(R.id.icon_home_three);
        threeText = (TextView) findViewById(R.id.tv_home_three);
        threeLayout.setOnClickListener(this);

        fourLayout = findViewById(R.id.fourlayout);
        fourIcon = (ImageView) findViewById(R.id.icon_home_four);
        fourText = (TextView) findViewById(R.id.tv_home_four);
        fourLayout.setOnClickListener(this);

        // An empty or missing stored name keeps the default label.
        String homeOneName = PrefUtil.getStringOrEmpty("home_one_name");
        if (!TextUtils.isEmpty(homeOneName)) {
            oneText.setText(homeOneName);
        } else {
            oneText.setText("首页");
        }
        // Path is CACHE_DIR plus a fixed file name; when the file is missing, the bundled drawable
        // is used, so the bar works before any custom icons are cached.
        String homeOneUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_one.png").toString();
        File fileOne = new File(homeOneUrl);
        if (fileOne.exists()) {
            Bitmap btOne = BitmapUtils.decodeSampledBitmap(homeOneUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            oneIcon.setImageBitmap(btOne);
        } else {
            oneIcon.setImageResource(R.drawable.home_one_p);
        }

        String homeTwoName = PrefUtil.getStringOrEmpty("home_two_name");
        if (!TextUtils.isEmpty(homeTwoName)) {
            twoText.setText(homeTwoName);
        } else {
            twoText.setText("发现");
        }
        String homeTwoUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_two_n.png").toString();
        File fileTwo = new File(homeTwoUrl);
        if (fileTwo.exists()) {
            Bitmap btOne = BitmapUtils.decodeSampledBitmap(homeTwoUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            twoIcon.setImageBitmap(btOne);
        } else {
            twoIcon.setImageResource(R.drawable.home_two_n);
        }

        String homeThreeName = PrefUtil.getStringOrEmpty("home_three_name");
        if (!TextUtils.isEmpty(homeThreeName)) {
            threeText.setText(homeThreeName);
        } else {
            threeText.setText("收徒");
        }
        String homeThreeUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_three_n.png").toString();
        File fileThree = new File(homeThreeUrl);
        if (fileThree.exists()) {
            Bitmap btThree = BitmapUtils.decodeSampledBitmap(homeThreeUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            threeIcon.setImageBitmap(btThree);
        } else {
            threeIcon.setImageResource(R.drawable.home_three_n);
        }

        String homeFourName = PrefUtil.getStringOrEmpty("home_four_name");
        if (!TextUtils.isEmpty(homeFourName)) {
            fourText.setText(homeFourName);
        } else {
            fourText.setText("我的");
        }
        String homeFourUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_four_n.png").toString();
        File fileFour = new File(homeFourUrl);
        if (fileFour.exists()) {
            Bitmap btFour = BitmapUtils.decodeSampledBitmap(homeFourUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            fourIcon.setImageBitmap(btFour);
        } else {
            fourIcon.setImageResource(R.drawable.home_four_n);
        }
    }

    @Override
    public void initTitleBar(View backView, ImageView titleBackImage, TextView titleTextView, ImageView titleRightImage,
                             TextView titleRightText, View rightView) {
    }

    /**
     * Issues the loadConfig and loadActivityInfo requests and calls getVersionName2 only for its
     * side effect on versionCode; the returned name is discarded.
     */
    protected void loadData() {
        loadConfig();
        getVersionName2(this);
        loadActivityInfo();
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws; on
     * success it also stores versionCode in the static field.
     */
    public static String getVersionName2(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_top_iv:
                // Back-to-top is routed by currentTab: home goes to backToTopListener and discover
                // to topClickListener; any other tab, or an unset listener, makes the tap do
                // nothing.
                if (currentTab == TAB_HOME) {
                    if (backToTopListener != null) {
                        backToTopListener.onBackTopClick(backToTopView);
                    }
                } else if (currentTab == TAB_DISCOVER) {
                    if (topClickListener != null) {
                        topClickListener.onTopClick(backToTopView);
                    }
                }
                break;
            case R.id.right_fl:
                startActivity(new Intent(this, ShoutuExplainActivity.class));
                break;
            case R.id.onelayout:
                // Each tab tap runs selectTab for the page and visuals, then updateTabEnabled, so
                // the now-current tab ignores taps until another tab is chosen.
                tabClicked = true;
                selectTab(0);
                updateTabEnabled(TAB_HOME);
                break;
            case R.id.twolayout:
                tabClicked = true;
                selectTab(1);
                updateTabEnabled(TAB_DISCOVER);
                break;
            case R.id.threelayout:
                tabClicked = true;
                selectTab(2);
                updateTabEnabled(TAB_CLASSIFY);
                break;
            case R.id.fourlayout:
                tabClicked = true;
                selectTab(3);
                updateTabEnabled(TAB_MINE);
                break;
            case R.id.activity_red:
                // Storing 1 marks the red packet as opened for today's key. Reading it back keeps
                // redNum in step, so selectTab's home case keeps the icon hidden until
                // checkYearlyRed sees a new date and resets it to 0.
                PrefUtil.saveInt("rednum", 1);
                redNum = PrefUtil.getInt2("rednum");
                activityRedIcon.setVisibility(View.GONE);
                Intent redIntent = new Intent(this, WebActivity.class);
                // Both WebActivity intents use FLAG_ACTIVITY_NEW_TASK and pass url and title from
                // fields that start as empty strings.
                redIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                redIntent.putExtra("url", redUrl);
                redIntent.putExtra("title", redTitle);
                startActivity(redIntent);
                break;
            case R.id.activity_ll:
                Intent intent = new Intent(this, WebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", activityUrl);
                intent.putExtra("title", activityTitle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取回到顶部的图标
     */
    public ImageView getBackToTopView() {
        // Returns null until initViews has looked up the view.
        return null != backToTopView ? backToTopView : null;
    }

    public void setBackToTopListener(BackToTopListener listener) {
        backToTopListener = listener;
    }

    public void setTopClickListener(TopClickListener listener) {
        topClickListener = listener;
    }

    // 底部tab点击切换
    void selectTab(int i) {
        // Order matters: the pager moves first, resetTabIcons repaints all four tabs as
        // unselected, and only then does the chosen case repaint its own tab. It uses the selected
        // image (home_X.png from CACHE_DIR, else the _p drawable) and the highlight colour. Each
        // case also sets up the shared title bar and the floating activity and red-packet views
        // for its page. An index outside 0 to 3 leaves every tab unselected.
        viewPager.setCurrentItem(i);
        resetTabIcons();
        switch (i) {
            case 0:// viewPager的第一个page，首页
                currentTab = TAB_HOME;
                backToTopView.setVisibility(View.GONE);
                // homeFragment is null until initViews creates it, so the refresh is skipped
                // before then.
                if (null != homeFragment) {
                    homeFragment.refresh();
                }
                titleBarView.setVisibility(View.GONE);// 首页的title不显示
                // Clearing the drawable and bitmap drops the unselected image resetTabIcons just
                // set, before the selected one is decoded.
                oneIcon.setImageDrawable(null);
                oneIcon.setImageBitmap(null);
                String homeOneUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                        .append("home_one.png").toString();
                File fileOne = new File(homeOneUrl);
                if (fileOne.exists()) {
                    Bitmap btOne = BitmapUtils.decodeSampledBitmap(homeOneUrl, DensityUtil.dip2px(this, 25),
                            DensityUtil.dip2px(this, 25));
                    oneIcon.setImageBitmap(btOne);
                } else {
                    oneIcon.setImageResource(R.drawable.home_one_p);
                }
                oneText.setTextColor(getResources().getColor(R.color.text_color_good_price));
                // The activity entry reappears only when not flagged hidden. The red-packet icon
                // stays gone once opened today (redNum 1), and otherwise appears unless redHidden
                // is set.
                if (!activityHidden) {
                    activityLayout.setVisibility(View.VISIBLE);
                }
                if (redNum == 1) {
                    activityRedIcon.setVisibility(View.GONE);
                } else {
                    if (!redHidden) {
                        activityRedIcon.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:// viewPager的第二个page，发现
                currentTab = TAB_DISCOVER;
                backToTopView.setVisibility(View.GONE);
                titleBarView.setVisibility(View.VISIBLE);
                twoIcon.setImageDrawable(null);
                twoIcon.setImageBitmap(null);
                String homeTwoUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                        .append("home_two.png").toString();
                File fileTwo = new File(homeTwoUrl);
                if (fileTwo.exists()) {
                    Bitmap btTwo = BitmapUtils.decodeSampledBitmap(homeTwoUrl, DensityUtil.dip2px(this, 25),
                            DensityUtil.dip2px(this, 25));
                    twoIcon.setImageBitmap(btTwo);
                } else {
                    twoIcon.setImageResource(R.drawable.home_two_p);
                }
                twoText.setTextColor(getResources().getColor(R.color.text_color_good_price));
                // On the discover page the title bar's back slot becomes a centered category
                // button handled by HomeSearchClickListener, and the right slot is hidden.
                backView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                titleBackImage.setLayoutParams(layoutParams);
                titleBackImage.setImageResource(R.drawable.icon_dis_category);
                backView.setOnClickListener(new HomeSearchClickListener(this));
                rightView.setVisibility(View.GONE);
                titleTextView.setText("发现");
                // The floating activity and red-packet entries belong to the home page only, so
                // every other case hides them.
                activityLayout.setVisibility(View.GONE);
                activityRedIcon.setVisibility(View.GONE);
                break;
            case 2:// viewPager的第三个page，收徒
                backToTopView.setVisibility(View.GONE);
                titleBarView.setVisibility(View.VISIBLE);
                threeIcon.setImageDrawable(null);
                threeIcon.setImageBitmap(null);
                String threeOneUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                        .append("home_three.png").toString();
                File fileThree = new File(threeOneUrl);
                if (fileThree.exists()) {
                    Bitmap btThree = BitmapUtils.decodeSampledBitmap(threeOneUrl, DensityUtil.dip2px(this, 25),
                            DensityUtil.dip2px(this, 25));
                    threeIcon.setImageBitmap(btThree);
                } else {
                    threeIcon.setImageResource(R.drawable.home_three_p);
                }
                threeText.setTextColor(getResources().getColor(R.color.text_color_good_price));
                backView.setVisibility(View.GONE);
                // rightView gets this activity as its listener, so its tap lands in onClick.
                rightView.setVisibility(View.VISIBLE);
                rightView.setOnClickListener(this);
                titleRightText.setVisibility(View.GONE);
                titleRightImage.setVisibility(View.VISIBLE);
                titleRightImage.setImageResource(R.drawable.icon_three_lines);
                titleTextView.setText("收徒");
                // The first visit to this tab stores "flag" = true; later visits skip the write
                // because flagShown is already true.
                if (!flagShown) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("flag", true);
                    editor.commit();
                    flagShown = true;
                }
                activityLayout.setVisibility(View.GONE);
                activityRedIcon.setVisibility(View.GONE);
                break;
            case 3:// viewPager的第四个page，我的
                backToTopView.setVisibility(View.GONE);
                // Like the home page, the mine page hides the title bar entirely.
                titleBarView.setVisibility(View.GONE);
                fourIcon.setImageDrawable(null);
                fourIcon.setImageBitmap(null);
                String homeFourOneUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR))
                        .append("/").append("home_four.png").toString();
                File fileFour = new File(homeFourOneUrl);
                if (fileFour.exists()) {
                    Bitmap btFour = BitmapUtils.decodeSampledBitmap(homeFourOneUrl, DensityUtil.dip2px(this, 25),
                            DensityUtil.dip2px(this, 25));
                    fourIcon.setImageBitmap(btFour);
                } else {
                    fourIcon.setImageResource(R.drawable.home_four_p);
                }
                fourText.setTextColor(getResources().getColor(R.color.text_color_good_price));
                backView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
                titleTextView.setText("我的");
                activityLayout.setVisibility(View.GONE);
                activityRedIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Puts all four tabs in their unselected look: cached home_X_n.png files when present, else
     * the bundled _n drawables, plus the text_daohang colour. Only the clearing calls sit inside
     * the try; a failure there is printed and the reloads below still run.
     */
    private void resetTabIcons() {
        try {
            oneIcon.setImageDrawable(null);
            twoIcon.setImageDrawable(null);
            threeIcon.setImageDrawable(null);
            fourIcon.setImageDrawable(null);
            oneIcon.setImageBitmap(null);
            twoIcon.setImageBitmap(null);
            threeIcon.setImageBitmap(null);
            fourIcon.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 首页
        String homeOneUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_one_n.png").toString();
        File fileOne = new File(homeOneUrl);
        if (fileOne.exists()) {
            Bitmap btOne = BitmapUtils.decodeSampledBitmap(homeOneUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            oneIcon.setImageBitmap(btOne);
        } else {
            oneIcon.setImageResource(R.drawable.home_one_n);
        }

        oneText.setTextColor(getResources().getColor(R.color.text_daohang));
        // 发现
        String homeTwoUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_two_n.png").toString();
        File fileTwo = new File(homeTwoUrl);
        if (fileTwo.exists()) {
            Bitmap btTwo = BitmapUtils.decodeSampledBitmap(homeTwoUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            twoIcon.setImageBitmap(btTwo);
        } else {
            twoIcon.setImageResource(R.drawable.home_two_n);
        }
        twoText.setTextColor(getResources().getColor(R.color.text_daohang));
        // 收徒
        String homeThreeUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_three_n.png").toString();
        File fileThree = new File(homeThreeUrl);
        if (fileThree.exists()) {
            Bitmap btThree = BitmapUtils.decodeSampledBitmap(homeThreeUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            threeIcon.setImageBitmap(btThree);
        } else {
            threeIcon.setImageResource(R.drawable.home_three_n);
        }
        threeText.setTextColor(getResources().getColor(R.color.text_daohang));
        // 我的
        String homeFourUrl = new StringBuilder(String.valueOf(AppConstants.HomeCacheKeys.CACHE_DIR)).append("/")
                .append("home_four_n.png").toString();
        File fileFour = new File(homeFourUrl);
        if (fileFour.exists()) {
            Bitmap btFour = BitmapUtils.decodeSampledBitmap(homeFourUrl, DensityUtil.dip2px(this, 25),
                    DensityUtil.dip2px(this, 25));
            fourIcon.setImageBitmap(btFour);
        } else {
            fourIcon.setImageResource(R.drawable.home_four_n);
        }
        fourText.setTextColor(getResources().getColor(R.color.text_daohang));
    }

    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel instead of four, so a 100×100 icon
     * takes 20,000 bytes rather than 40,000, and alpha is dropped. If decoding fails, decodeStream
     * returns null and the returned drawable wraps null.
     */
    public BitmapDrawable loadTabBitmap(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        // 获取资源图片
        InputStream is;
        Bitmap bt = null;
        try {
            is = HomeActivity.this.getResources().openRawResource(resId);
            bt = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(getResources(), bt);
    }

    /**
     * Re-enables all four tab layouts, then disables only the one for index i; an index outside
     * the TAB_ constants leaves all of them enabled.
     */
    void updateTabEnabled(int i) {
        oneLayout.setEnabled(true);
        twoLayout.setEnabled(true);
        threeLayout.setEnabled(true);
        fourLayout.setEnabled(true);
        switch (i) {
            case TAB_HOME:
                oneLayout.setEnabled(false);
                break;
            case TAB_DISCOVER:
                twoLayout.setEnabled(false);
                break;
            case TAB_CLASSIFY:
                threeLayout.setEnabled(false);
                break;
            case TAB_MINE:
                fourLayout.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Built on the first call and kept in the field, so later calls reshow the same dialog; its
     * off button gets HomePopupDismissListener.
     */
    public void showApprenticeDialog(Activity activity) {
        if (apprenticeDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_apprentice, null);
            view.findViewById(R.id.off).setOnClickListener(new HomePopupDismissListener(this));
            apprenticeDialog = new Dialog(activity, R.style.dialog_untran);
            apprenticeDialog.setContentView(view);
        }
        apprenticeDialog.show();
    }

    /**
     * The amount shown is App.redReward followed by 元, read only when the dialog is first built;
     * later calls reshow it without re-reading the value.
     */
    private void showFirstPromptDialog(Activity activity) {
        if (firstPromptDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_firstprompt, null);
            TextView moneyText = (TextView) view.findViewById(R.id.money);
            moneyText.setText(new StringBuilder(String.valueOf(App.redReward)).append("元").toString());
            view.findViewById(R.id.see_now_tv).setOnClickListener(new HomeDialogCloseListener(this));
            firstPromptDialog = new Dialog(activity, R.style.dialog_untran);
            firstPromptDialog.setContentView(view);
        }
        firstPromptDialog.show();
    }

    /**
     * Requests through ApiClient.addRedPackage, with CashRedPacketCallback receiving this
     * activity.
     */
    final void loadBanner() {
        ApiClient.getInstance().addRedPackage(new CashRedPacketCallback(this));
    }

    /**
     * loadActivityInfo and loadConfig each send one ApiClient request, with their callbacks
     * holding this activity.
     */
    private void loadActivityInfo() {
        ApiClient.getInstance().getAndroidInfo(new HomeUpdateCallback(this));
    }

    private void loadConfig() {
        ApiClient.getInstance().updateUserIdent(new HomeBlankCallback(this));
    }

    /**
     * Only the back key opens the sign-out dialog. super is not called for it, so Activity's
     * default back handling does not run from here; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSignOutDialog(HomeActivity.this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showSignOutDialog(Context context) {
        // Any exception while building or showing the dialog is printed and swallowed, so a
        // failure leaves no dialog rather than ending the activity.
        try {
            // The dialog and its goods views are created only once, and loadGoodsForDialog is
            // requested during that build; later back presses reshow the dialog without reloading
            // goods.
            if (signOutDialog == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.dialog_sign_out, null);
                goodImage = (ImageView) view.findViewById(R.id.good_image_iv);
                goodName = (TextView) view.findViewById(R.id.good_name_tv);
                goodMoneyText = (TextView) view.findViewById(R.id.good_money_tv);
                goodSaleNumber = (TextView) view.findViewById(R.id.good_sale_number_tv);
                signText = (TextView) view.findViewById(R.id.sign_txt);
                goCommodityText = (TextView) view.findViewById(R.id.go_commodity);
                cancelImage = (ImageView) view.findViewById(R.id.cancel_img);
                loadGoodsForDialog();
                cancelImage.setOnClickListener(new HomeDismissClickListener(this));
                goodImage.setOnClickListener(new HomeNiceGoodClickListener(this));
                view.findViewById(R.id.content_ll).setOnClickListener(new HomeCancelClickListener(this));
                signText.setOnClickListener(new HomeExitClickListener(this));
                goCommodityText.setOnClickListener(new HomeDetailClickListener(this));
                signOutDialog = new Dialog(context, R.style.dialog_untran);
                signOutDialog.setContentView(view);
                Window dialogWindow = signOutDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);
            }
            signOutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadGoodsForDialog, loadCategory and loadYearRedPacket make the same getRecommend call,
     * differing only in the first argument and the callback.
     */
    private void loadGoodsForDialog() {
        ApiClient.getInstance().getRecommend("73", "1", "20", new HomeRecommendCallback(this));
    }

    private void loadCategory() {
        ApiClient.getInstance().getRecommend("138", "1", "20", new HomeBannerCallback(this));
    }

    private void loadYearRedPacket() {
        ApiClient.getInstance().getRecommend("139", "1", "20", new HomeRecommendCallback2(this));
    }

    /**
     * Keeps one red-packet state per day key. A new key resets "rednum" to 0 and requests the
     * packet data; on the same day the request repeats only while the packet has not been opened
     * (redNum != 1).
     */
    private void checkYearlyRed() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based and the parts are joined without separators, so the fifth
        // day of the third month gives the year followed by "25".
        String nowDate = year + "" + month + "" + day;
        redNum = PrefUtil.getInt2("rednum");
        String saveDate = PrefUtil.getStringOrEmpty("yeardate");
        if (!nowDate.equals(saveDate)) {
            PrefUtil.saveStringValue("yeardate", nowDate);
            PrefUtil.saveInt("rednum", 0);
            redNum = 0;
            loadYearRedPacket();
        } else {
            // Rewrites the same key; only the rednum check below decides whether to request again.
            PrefUtil.saveStringValue("yeardate", nowDate);
            if (redNum != 1) {
                loadYearRedPacket();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics calls here and in onPause are a pair, marking each visible period of
        // this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * onClick invokes this only while currentTab is TAB_HOME.
     */
    public interface BackToTopListener {
        void onBackTopClick(ImageView backToTopView);
    }

    /**
     * onClick invokes this only while currentTab is TAB_DISCOVER.
     */
    public interface TopClickListener {
        void onTopClick(ImageView backToTopView);
    }
}
