/*
 * Handles the default checkbox of one address row; status "1" means default and "0" means not.
 * Checking a row that is "0" makes it "1" and sets every other row to "0". Checking a row that is
 * "1" resets it to "0". The list then redraws, and the row, with the new status, is sent through
 * the list activity's saveAddress.
 */
package com.zero.shop.activity;

import android.widget.CompoundButton;

import com.zero.shop.bean.AddressBean;

class DefaultAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyAddressActivity.AddressAdapter adapter;
    private final AddressBean bean;
    private final int position;

    DefaultAddressCheckListener(MyAddressActivity.AddressAdapter addressAdapter, AddressBean addressBean, int i) {
        adapter = addressAdapter;
        bean = addressBean;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        System.out.println("=========================");
        String status = "";
        if (bean.getStatus().equals("0")) {
            status = "1";
            bean.setStatus("1");

            // Positions are compared, not beans. The loop's local bean hides the field, which is
            // left at "1".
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
