/*
 * Handles the default checkbox of one address row, where status "1" marks the default and "0" any
 * other address. Turning a row on sets it to "1" and resets every other row to "0", so exactly one
 * row in the local list is default. Turning it off only clears this row. Either way the list
 * redraws and the row's full address is sent with its new status through the activity's
 * saveAddress.
 */
package com.zero.shop.activity;

import android.widget.CompoundButton;

import com.zero.shop.bean.AddressBean;

class AddressDefaultToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MyAddressActivity.AddressAdapter adapter;
    private final AddressBean bean;
    private final int position;

    AddressDefaultToggleListener(MyAddressActivity.AddressAdapter addressAdapter, AddressBean addressBean, int i) {
        adapter = addressAdapter;
        bean = addressBean;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println("=========================");
        String status = "";
        if (bean.getStatus().equals("0")) {
            status = "1";
            bean.setStatus("1");

            // Rows are compared by position. Inside the loop, bean is the list entry at y and
            // hides the field, which was already set to "1".
            for (int y = 0; y < adapter.outer.addresses.size(); y++) {
                AddressBean bean = adapter.outer.addresses.get(y);
                if (y != position) {
                    bean.setStatus("0");
                }
            }
            adapter.outer.addressAdapter.notifyDataSetChanged();
        } else {
            status = "0";
            bean.setStatus("0");
            adapter.outer.addressAdapter.notifyDataSetChanged();
        }
        adapter.outer.saveAddress(bean.getID(), bean.getName(), bean.getMobile(), bean.getProvince(), bean.getCity(), bean.getArea(), bean.getAddress(), status);
    }
}
