/*
 * Lists the user's addresses from getAddressList and supports adding, editing, deleting and
 * choosing a default, or picking one while shopping when the "identification" extra is "1".
 * AddressAdapter renders the addresses list. Each row gets a different set of listener objects
 * depending on the mode. saveAddress, deleteAddress and loadAddresses wrap the API calls, each
 * with its own callback object. While rendering, the default address is also copied into the
 * "address" preferences file. onRestart rebuilds the views, so the list reloads when the user
 * returns from another screen.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.AddressBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.view.CommonDialog;

import java.util.ArrayList;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

	View emptyView;
	ListView addressListView;
	ArrayList<AddressBean> addresses;
	AddressAdapter addressAdapter;
	int pageNo = 1;

	SharedPreferences addressPrefs;

	/**
	 * "1" means picking an address while shopping; any other value shows the edit and delete
	 * controls.
	 */
	private String identification = "0";//1:购物时选择地址

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_address_activity_layout);
		identification = getIntent().getStringExtra("identification");
		// Preferences file that getView fills with the fields of the default address.
		addressPrefs = getSharedPreferences("address",MODE_APPEND);
		initViews();
	}


	private void initViews() {
		emptyView = findViewById(R.id.no_address_ll);
		emptyView.setOnClickListener(this);
		addressListView = (ListView)findViewById(R.id.address_lv);
		// A fresh list and adapter are created on every initViews call, including the one from
		// onRestart.
		addresses = new ArrayList<AddressBean>();
		addressAdapter = new AddressAdapter();
		addressListView.setAdapter(addressAdapter);
		loadAddresses();
	}

	@Override
	public void initTitleBar(View leftlayout, ImageView leftImage,
							 TextView titleName, ImageView rightImage, TextView rightName,
							 View rightlayout) {
		titleName.setText("我的地址");
		rightlayout.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.icon_add_address);
		rightName.setVisibility(View.GONE);
		rightlayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.right_fl:
				// The title bar's add button opens AddAddressActivity. The list is refreshed by
				// onRestart when the user comes back.
				startActivity(new Intent(this, AddAddressActivity.class));
				break;
			case R.id.no_address_ll:
				// Tapping the empty-state view shows a dialog with its button listeners set.
				CommonDialog commonDialog = CommonDialog.getInstance(this,R.layout.dialog_no_address_layout,R.style.dialog_untran);
				commonDialog.setButtonListeners().show();
				break;
		}
	}


	public void loadAddresses(){
		ApiClient.getInstance().getAddressList(new AddressListCallback(this));
	}

	public void saveAddress(String id,String name,String mobile,String province,String city,String area,String address,String setDef){
		// AddressUpdateCallback receives the edited fields along with the activity, so it can use
		// them after the request returns.
		ApiClient.getInstance().editAddress(id, name, mobile, province, city, area, address, setDef, new AddressUpdateCallback(this, name, mobile, province, city, area, address));
	}

	public void deleteAddress(String id){
		ApiClient.getInstance().deleteAddress(id, new AddressDeleteCallback(this));
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the views and sends getAddressList again, so additions or edits made elsewhere
		// appear.
		initViews();
	}



	class AddressAdapter extends BaseAdapter{
		/**
		 * Explicit reference to the enclosing activity for code that holds the adapter.
		 */
		final MyAddressActivity outer = MyAddressActivity.this;


		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its views are looked up once, then cached in a ViewHolder
			// tag. Recycled rows reuse the holder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = View.inflate(MyAddressActivity.this, R.layout.item_address, null);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_txt);
				holder.mobileTv = (TextView) convertView.findViewById(R.id.mobile_txt);
				holder.provinceTv = (TextView) convertView.findViewById(R.id.province_txt);
				holder.cityTv = (TextView) convertView.findViewById(R.id.city_txt);
				holder.areaTv = (TextView) convertView.findViewById(R.id.area_txt);
				holder.addressTv = (TextView) convertView.findViewById(R.id.address_txt);
				holder.defaultSwitch = (SwitchButton) convertView.findViewById(R.id.switch_button);
				holder.defaultLayout = (LinearLayout) convertView.findViewById(R.id.defalult_lin);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_lin);
				holder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit_lin);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			final AddressBean address = addresses.get(position);
			holder.nameTv.setText(address.getName());
			holder.mobileTv.setText(address.getMobile());
			holder.provinceTv.setText(address.getProvince());
			holder.cityTv.setText(address.getCity());
			holder.areaTv.setText(address.getArea());
			holder.addressTv.setText(address.getAddress());
			// Status "1" marks the default address. Its switch is checked without firing the
			// listener and disabled so it cannot be turned off, and its fields are committed
			// synchronously to preferences. Other rows get an unchecked, enabled switch.
			if(address.getStatus().equals("1")){
				holder.defaultSwitch.setCheckedNoEvent(true);
				holder.defaultSwitch.setEnabled(false);
				SharedPreferences.Editor editor = addressPrefs.edit();
				editor.putString("name",address.getName());
				editor.putString("mobile",address.getMobile());
				editor.putString("province",address.getProvince());
				editor.putString("city",address.getCity());
				editor.putString("area",address.getArea());
				editor.putString("address",address.getAddress());
				editor.commit();
			}else{
				holder.defaultSwitch.setCheckedNoEvent(false);
				holder.defaultSwitch.setEnabled(true);
			}
			// In picking mode, delete and edit are hidden but keep their space, and tapping the
			// row selects the address.
			if(identification.equals("1")){
				holder.deleteLayout.setVisibility(View.INVISIBLE);
				holder.editLayout.setVisibility(View.INVISIBLE);
				holder.defaultSwitch.setOnCheckedChangeListener(new DefaultAddressCheckListener(this, address, position));
				convertView.setOnClickListener(new AddressSelectListener(this,address));
			}else{
				// In normal mode, the switch, delete and edit each get a listener that holds this
				// adapter and the row's address.
				holder.defaultSwitch.setOnCheckedChangeListener(new AddressDefaultToggleListener(this, address, position));
				holder.deleteLayout.setOnClickListener(new AddressDeleteClickListener(this, address));
				holder.editLayout.setOnClickListener(new AddressEditClickListener(this,address));
			}

			return convertView;
		}

		class ViewHolder{
			TextView nameTv, mobileTv, provinceTv, cityTv, areaTv, addressTv;
			SwitchButton defaultSwitch;
			LinearLayout defaultLayout,deleteLayout,editLayout;
		}

	}




}
