package com.zero.shop.tool;

/**
 * 回调接口
 * 
 */
public interface Callback {
    /**
     * 完成回调
     */
    public void onDone();
}
