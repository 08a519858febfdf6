/*
 * Click handler for the QR code option. It logs the click and builds a QR image address from a
 * fixed handler URL and the current user id. A CommonDialog shows the image and offers to save it
 * under a fixed file name, then the share dialog is closed and cleared.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

class TwoCodeShareListener2 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	TwoCodeShareListener2(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "two_code_ll",
				"二维码");
		String twoCodeUrl="http://qrcode-api.example/Handler/QRCodeHandler.ashx?act=getQRCode&userId="+App.currentUserId;
		CommonDialog.getInstance(activity,
				R.layout.dialog_save_two_code_layout, R.style.dialog_untran)
				.setSaveInfo(twoCodeUrl, "小店精品商品分享.png").show();
		activity.shareDialog.dismiss();
		
		activity.shareDialog=null;

	}
	
}
