package com.zero.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

/**
 * Shows a list screen whose adapter inflates five rows from the item layout without binding any
 * data to them.
 */
public class MyDiscipleActivity extends BaseActivity {
	private ListView listView;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_disciple_activity_layout);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new DiscipleAdapter(this));
	}


	/**
	 * Has no fields; it only serves as the tag marking a row as already inflated.
	 */
	private class DiscipleHolder {
		
	}
	
	private class DiscipleAdapter extends BaseAdapter {
		private String[] items;
		private Context context;
		
		public DiscipleAdapter(Context context) {
			// A new array of length 5 holds only nulls, so the list shows 5 rows and getItem
			// returns null.
			items = new String[5];
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DiscipleHolder holder = null;
			if (convertView == null) {
				holder = new DiscipleHolder();
				// The parent is passed with attachToRoot false, so the row gets layout params from
				// the list without being added to it.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_my_disciple_listview, parent, false);
				convertView.setTag(holder);
			}else{
				holder = (DiscipleHolder) convertView.getTag();
			}
			
			return convertView;
		}
	}


	@Override
	public void initTitleBar(View lefrLayout, ImageView leftImg,
							 TextView titleName, ImageView rightImg, TextView rightTxt,
							 View rightLayout) {
		titleName.setText("我的徒弟");
	}

}
