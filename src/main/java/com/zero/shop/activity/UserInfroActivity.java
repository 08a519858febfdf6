/*
 * Shows the saved profile (avatar, user id, nickname, phone, and a rank title derived from the
 * stored level) and lets the user replace the avatar. Tapping the avatar opens a cached bottom
 * dialog whose three buttons get listener objects constructed with this activity. pickFromGallery
 * and takePhoto start a pick or capture, and onActivityResult sends either result to the system
 * crop intent, which writes a 250x250 JPEG to temp_corp.jpg on external storage. A successful crop
 * is uploaded with AvatarUploadCallBack, and updateUserInfo sends a picture and nickname through
 * ApiClient. The nickname is re-read on every resume.
 */
package com.zero.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import java.io.File;
import java.io.InputStream;

public class UserInfroActivity extends BaseActivity implements View.OnClickListener{
	ImageView headerIv;
	private ImageView headEditIv;
	private View editNickFl;
	private TextView userIdTv;
	private TextView userNickTv;
	private TextView userCountTv;
	private ImageView phoneIconIv;
	private TextView userPhoneTv;
	private View userPhoneRl;
	private Bitmap cropBitmap;
	private Uri cropUri;
	/**
	 * These three request codes tell onActivityResult which result arrived: gallery pick, camera
	 * capture or crop.
	 */
	private static final int REQUEST_CAPTURE = 1;
	private static final int REQUEST_PICK = 2;
	private static final int REQUEST_CROP = 3;
	/**
	 * The camera output sits in the external storage root; onActivityResult rebuilds the same path
	 * for cropping and deletes the file afterwards.
	 */
	private static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
	private File tempFile;
	private Dialog spareDialog;
	Dialog pickDialog;
	private TextView cancelTv;
	private TextView cameraTv;
	private TextView pictureTv;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.user_infor_activity_layout);
		initViews();
	}

	private void initViews() {
		headerIv = (ImageView) findViewById(R.id.header_iv);
		headerIv.setOnClickListener(this);
		headEditIv = (ImageView) findViewById(R.id.head_edit_iv);
		headEditIv.setOnClickListener(this);
		editNickFl = findViewById(R.id.edit_user_nick_fl);
		editNickFl.setOnClickListener(this);
		userIdTv = (TextView) findViewById(R.id.user_id_tv);
		userNickTv = (TextView) findViewById(R.id.user_nick_tv);
		userCountTv = (TextView) findViewById(R.id.user_count_tv);
		userPhoneTv = (TextView) findViewById(R.id.user_phone_tv);

		userPhoneRl = findViewById(R.id.user_phone_rl);
		userPhoneRl.setOnClickListener(this);
		phoneIconIv = (ImageView) findViewById(R.id.user_phone_iv);
		String headerUrl = PrefUtil.getStringOrEmpty("userImg");
		// An empty stored URL shows the bundled no-login image instead of starting a load.
		if(headerUrl.equals(""))
			headerIv.setImageResource(R.drawable.image_no_login);
		else
			ImageLoader.getInstance().displayImage(headerUrl, headerIv, App.getInstance()
					.getThumbnailOptions());
		userIdTv.setText(PrefUtil.getStringOrEmpty("currentUserid"));
		String userPhone = PrefUtil.getStringOrEmpty("mobile");
		// With no stored phone, the row shows its icon and is clickable, so the user can open the
		// binding screen; otherwise it shows the number and ignores taps.
		if(userPhone.equals("")){
			userPhoneRl.setClickable(true);
			phoneIconIv.setVisibility(View.VISIBLE);
		}else{
			phoneIconIv.setVisibility(View.GONE);
			userPhoneRl.setClickable(false);
			userPhoneTv.setText(userPhone + "");
		}
		// A level of 1 or below, including 0 or negative values, gets the first title. Levels 2
		// through 9 each get their own title, and 10 or above all get the last one; for example,
		// level 5 shows the fifth title.
		int level = PrefUtil.getInt2("level");
			if (level <= 1)
				userCountTv.setText("少尉");
			else if (level == 2)
				userCountTv.setText("中尉");
			else if (level == 3)
				userCountTv.setText("上尉");
			else if (level == 4)
				userCountTv.setText("少校");
			else if (level == 5)
				userCountTv.setText("中校");
			else if (level == 6)
				userCountTv.setText("上校");
			else if (level == 7)
				userCountTv.setText("大校");
			else if (level == 8)
				userCountTv.setText("少将");
			else if (level == 9)
				userCountTv.setText("中将");
			else
				userCountTv.setText("上将");
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a nickname saved by another screen shows once this one is
		// visible again.
		userNickTv.setText(PrefUtil.getStringOrEmpty("usernick"));
	}

	@Override
	public void initTitleBar(View customTitle, ImageView backIg, TextView backTv,
			ImageView rightIg, TextView rightTv, View rightLayout) {
		backTv.setText("个人信息");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_iv:
		case R.id.head_edit_iv:
			showPickDialog();
			break;
		case R.id.edit_user_nick_fl:
			startActivity(new Intent(this, EditUserNickActivity.class));
			break;
		case R.id.user_phone_rl:
			Intent intent = new Intent(this, FastRegisterActivity.class);
			intent.putExtra("title", "绑定手机号");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private void showPickDialog() {
		// Built on the first tap and cached; later taps only show it again.
		if (pickDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_picture_layout, null);
			pictureTv = (TextView) view.findViewById(R.id.picture_tv);
			cameraTv = (TextView) view.findViewById(R.id.camera_tv);
			cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
			pictureTv.setOnClickListener(new UserInfoActionOneClickListener(this));
			cameraTv.setOnClickListener(new UserInfoActionTwoClickListener(this));
			cancelTv.setOnClickListener(new UserInfoCancelClickListener(this));
			pickDialog = new Dialog(this);
			pickDialog.setContentView(view);
			Window window = pickDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Full screen width from PrefUtil, placed at the bottom with a transparent background;
			// the height is left as the layout gives it.
			lp.width = PrefUtil.getScreenWidth();
			window.setGravity(Gravity.BOTTOM);
			Rect outRect = new Rect();
			window.getDecorView().getWindowVisibleDisplayFrame(outRect);
			window.setWindowAnimations(R.style.AnimationDialog);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(lp);
		}
		pickDialog.show();
		
	}

	public void placeholder() {
	}

	public void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可以用，可用进行存储
		if (isSdCardMounted()) {
			// When storage is not mounted, no EXTRA_OUTPUT file is passed, and the REQUEST_CAPTURE
			// branch later shows a toast instead of cropping.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME)));
		}
		startActivityForResult(intent, REQUEST_CAPTURE);
	}
	

	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A pick result with a null data intent is skipped; otherwise the returned URI goes to the
		// crop intent.
		if (requestCode == REQUEST_PICK) {
			if (data != null) {
				cropImage(data.getData());
			}
		} else if (requestCode == REQUEST_CAPTURE) {
			// This branch reads the fixed temp file path and crops it whenever storage is mounted;
			// resultCode is not consulted here.
			if (isSdCardMounted()) {
				tempFile = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_NAME);
				cropImage(Uri.fromFile(tempFile));
			}else ToastUtil.showToast("没有检测到SDCard");
			
		} else if (requestCode == REQUEST_CROP) {
			try {
				// If cropUri is null, the same temp_corp.jpg path that cropImage uses is rebuilt.
				if (cropUri == null)
					cropUri = Uri.parse("file:///"+ Environment.getExternalStorageDirectory().getPath()
									+ "/temp_corp.jpg");
				InputStream bis = getContentResolver().openInputStream(cropUri);
				cropBitmap = BitmapFactory.decodeStream(bis);
				// The stream is decoded before resultCode is checked, but only RESULT_OK shows the
				// loading dialog and starts the upload.
				if (resultCode == Activity.RESULT_OK) {
					LoadingDialog.show(this, "正在上传图片图片...");
					uploadHeader();
				}
				// The camera temp file is deleted after any crop result; after a gallery pick,
				// tempFile is null unless an earlier capture set it.
				if(tempFile != null && tempFile.exists()){
					tempFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast("裁剪图片出错");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadHeader() {
		try {
			// Uploads from the fixed crop output path; cropUri points to the same temp_corp.jpg in
			// the external storage root.
			String path = Environment.getExternalStorageDirectory().getPath() + "/" + "temp_corp.jpg";
			File iconFile = new File(path);
			ApiClient.getInstance().uploadImg(iconFile,new AvatarUploadCallBack(this));
		} catch (Exception e) {
			e.printStackTrace();
			// Only an exception thrown while starting the request lands here; it closes the
			// loading dialog opened in onActivityResult.
			LoadingDialog.dismiss();
			ToastUtil.showToast("修改头像出错");
		}
	}
	
	final void updateUserInfo(String userPic, String nickName){
		try {
			// NickUpdateCallBack2 is constructed with this activity and the nickname being sent.
			ApiClient.getInstance().updateIconNickname(userPic, nickName, 
					new NickUpdateCallBack2(this, nickName));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast("信息修改出错");
		}
	}

	private void cropImage(Uri uri) {
		// Requests a square 1:1 crop scaled to 250x250 and written to cropUri through the "output"
		// extra. outputFormat is put twice, and the second value replaces the first.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 发送裁剪信号
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp_corp.jpg");
		intent.putExtra("output", cropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Queries the MediaStore DATA column for uri and returns the value in the first row, or null
	 * when the cursor has no rows.
	 */
	public String getRealPath(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		String realPath = null;
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			realPath = cursor.getString(column_index);
		}
		cursor.close();
		return realPath;
	}

}
