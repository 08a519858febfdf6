/*
 * Opens the SMS composer with an invite message whose link is built from App.cachedTag2,
 * App.inviteFriendsPage and the current user id, then dismisses TakeADiscipleActivity's share
 * dialog.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.main.App;

class SmsInviteClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    SmsInviteClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = App.cachedTag2 + App.inviteFriendsPage + "?userid=" + App.currentUserId;
        String smsBody = "【】赶紧来领吧下载地址：" + link;
        // The smsto: URI has no number, so the user picks the recipient; the text goes in the
        // sms_body extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        activity.startActivity(intent);

        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
