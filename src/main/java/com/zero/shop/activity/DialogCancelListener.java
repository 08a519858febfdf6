package com.zero.shop.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class DialogCancelListener
        implements DialogInterface.OnCancelListener
{
    final NiceGoodDetailActivity activity;

    DialogCancelListener(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // The selection is cleared only while extraInfo is empty; once it has text, a cancelled
        // dialog keeps the chosen color and size.
        if (TextUtils.isEmpty(this.activity.extraInfo))
        {
            this.activity.selectedColor = null;
            this.activity.selectedSize = null;
        }
    }
}
