/*
 * Receives the social service's post result for RecruitFragment.postShare and reveals the
 * recommendation section once a post succeeds; onStart does nothing.
 */
package com.zero.shop.order;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zero.shop.tool.PrefUtil;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final RecruitFragment fragment;

    SharePostListener(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onStart() {
    }

    public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity socializeEntity) {
        // Only status 200 counts. The flag is persisted under share so later initViews runs
        // restore it, and both views are shown at once.
        if (i == 200) {
            this.fragment.shared = true;
            PrefUtil.saveBoolean("share", this.fragment.shared);
            this.fragment.distributionView.setVisibility(View.VISIBLE);
            this.fragment.myListView.setVisibility(View.VISIBLE);
        }
    }
}
