/*
 * Turns message code 1 into a call to the AnimaView's showNext, on the looper of the thread that
 * built this handler.
 */
package com.zero.shop.view;

import android.os.Handler;
import android.os.Message;

/** Handler of the {@link AnimaView} */
class AnimaViewHandler extends Handler {
    
    final AnimaView animaView;
    
    AnimaViewHandler(final AnimaView animaView) {
        super();
        this.animaView = animaView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Skips a null list or a single item, where there is nothing to switch to.
            if (animaView.items != null && animaView.items.size() > 1) {
                animaView.showNext();
            }
            break;
        }
    }
}
