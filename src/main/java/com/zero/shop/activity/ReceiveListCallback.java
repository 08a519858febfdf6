/*
 * Loads records into the activity's receiveList and switches between the record list and the empty
 * layout. handleReceiveListResponse parses the ResultEntity content as ReceiveBean items;
 * activity.quantity decides the merge, with 1 rebuilding the list and any other value appending.
 * After each non-empty reply recordAdapter gets the whole list and is refreshed, while a failed
 * request only reaches the base class.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 获取记录列表时的请求回调
class ReceiveListCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    ReceiveListCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 调用handleReceiveListResponse方法处理网络请求返回的结果
    @Override
    public void onSuccess(Object result) {
        handleReceiveListResponse((String)result);
    }

    // 对于返回的数据中content中的数据进行解析，生成列表数据
    public void handleReceiveListResponse(String result) {
        super.onSuccess(result);
        // Any parsing error is printed and then ignored, leaving the current list and views as
        // they are.
        try {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            Type type = new ReceiveListTypeToken(this).getType();
            List list = (List)gson.fromJson(resultEntity.getContent(), type);
            // On a value of quantity other than 1, an empty reply changes nothing, so rows already
            // shown stay visible.
            if ((list != null) && (list.size() > 0))
            {
                this.activity.recordList.setVisibility(View.VISIBLE);
                this.activity.noRecordLayout.setVisibility(View.GONE);
                if (this.activity.quantity == 1)
                {
                    this.activity.receiveList.clear();
                    // A null entry is placed first, so on a rebuild the real records start at
                    // index 1.
                    this.activity.receiveList.add(null);
                    this.activity.receiveList.addAll(list);
                    // 最多保留前21项，末尾再加一个空项
                    if (this.activity.receiveList.size() >= 21) {
                        // Example: 30 records give 31 entries; the loop keeps the null and records
                        // 1 to 20, then one more null is appended, giving 22 entries. With exactly
                        // 20 records the list is also rebuilt, ending with 22 entries.
                        ArrayList firstEntries = new ArrayList();
                        for (int i = 0; i < 21; i++) {
                            firstEntries.add((ReceiveBean)this.activity.receiveList.get(i));
                        }
                        this.activity.receiveList.clear();
                        this.activity.receiveList.addAll(firstEntries);
                        this.activity.receiveList.add(null);
                    }
                }
                else
                {
                    // Appended records follow whatever the list already ends with, including a
                    // trailing null added by a rebuild.
                    this.activity.receiveList.addAll(list);
                }
                // The adapter receives activity.receiveList itself, then notifyDataSetChanged
                // redraws it.
                this.activity.recordAdapter.setData(this.activity.receiveList);
                this.activity.recordAdapter.notifyDataSetChanged();
            }
            else
            {
                // An empty reply on the first page hides the list and shows the empty layout.
                if (this.activity.quantity == 1) {
                    this.activity.recordList.setVisibility(View.GONE);
                    this.activity.noRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
