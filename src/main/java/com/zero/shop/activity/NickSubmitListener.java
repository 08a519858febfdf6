/*
 * Checks the nickname typed in EditUserNickActivity before it is sent. After trimming, an empty
 * value or one longer than 6 characters shows a toast. Otherwise updateNick is called with an
 * empty first argument and the nick; for example, "  abc " is sent as "abc".
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

import com.zero.shop.tool.ToastUtil;

class NickSubmitListener implements View.OnClickListener {
    final EditUserNickActivity editNickActivity;

    NickSubmitListener(EditUserNickActivity activity) {
        this.editNickActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String nick = editNickActivity.nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.showToast("昵称不能为空!");
        } else if (nick.length() > 6) {
            ToastUtil.showToast("昵称字数不能大于6!");
        } else {
            editNickActivity.updateNick("", nick);
        }
    }
}
