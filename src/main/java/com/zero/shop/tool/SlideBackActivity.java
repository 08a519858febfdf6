package com.zero.shop.tool;

import android.support.v4.app.FragmentActivity;

/**
 * 商品详情页的基类
 * 
 */
public class SlideBackActivity extends FragmentActivity {
}
