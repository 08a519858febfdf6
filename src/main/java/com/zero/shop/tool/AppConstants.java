/*
 * Holds the home cache path, built from App's files directory when HomeCacheKeys is first used, so
 * App.getInstance() must already be set by then.
 */
package com.zero.shop.tool;

import com.zero.shop.main.App;

public class AppConstants {

    /**
     * 首页缓存
     */
    public static class HomeCacheKeys {
        /**
         * 启动图和底部导航图标的缓存目录(应用私有目录, 无需存储权限)
         */
        public static final String CACHE_DIR = App.getInstance().getFilesDir().getPath() + "/home";
    }
}
