/*
 * Three NumberPickers let the user choose a province, city and area from fixed nested tables,
 * where CITIES[p] lists the cities of PROVINCES[p] and AREAS[p][c] lists the areas of
 * CITIES[p][c]. The picker values are used directly as table indexes, so the three tables must
 * stay aligned. Each change rebuilds the lower pickers and resets them to their first entry, and
 * the getters turn the current indexes back into names.
 */
package com.zero.shop.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zero.shop.R;

/**
 * 省市区三级选择: 省变化时刷新市和区, 市变化时刷新区.
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省"};

    private static final String[][] CITIES = {
            {"北京市"},
            {"上海市"},
            {"广州市", "深圳市"},
            {"杭州市", "宁波市"}};

    private static final String[][][] AREAS = {
            {{"东城区", "西城区", "朝阳区", "海淀区"}},
            {{"黄浦区", "徐汇区", "浦东新区"}},
            {{"越秀区", "天河区", "海珠区"}, {"福田区", "罗湖区", "南山区"}},
            {{"上城区", "西湖区", "滨江区"}, {"海曙区", "江北区", "鄞州区"}}};

    private final NumberPicker provincePicker;

    private final NumberPicker cityPicker;

    private final NumberPicker areaPicker;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.city_picker, this);
        provincePicker = (NumberPicker) findViewById(R.id.province);
        cityPicker = (NumberPicker) findViewById(R.id.city);
        areaPicker = (NumberPicker) findViewById(R.id.couny);
        // The pickers start at the first province, its first city and that city's first area,
        // matching index 0 in every table.
        setValues(provincePicker, PROVINCES);
        setValues(cityPicker, CITIES[0]);
        setValues(areaPicker, AREAS[0][0]);
        provincePicker.setOnValueChangedListener(this);
        // The area picker gets no listener because no other picker depends on it.
        cityPicker.setOnValueChangedListener(this);
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // The displayed values are cleared before the range changes, because otherwise a larger
        // new range could be drawn against the old, shorter array and index past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == provincePicker) {
            setValues(cityPicker, CITIES[newVal]);
        }
        // This runs for either picker. After a province change the city has already been reset to
        // 0, so choosing 广东省 (index 2) shows AREAS[2][0], which is 越秀区, 天河区 and 海珠区.
        setValues(areaPicker, AREAS[provincePicker.getValue()][cityPicker.getValue()]);
    }

    public String getProvince() {
        return PROVINCES[provincePicker.getValue()];
    }

    public String getCity() {
        return CITIES[provincePicker.getValue()][cityPicker.getValue()];
    }

    public String getArea() {
        return AREAS[provincePicker.getValue()][cityPicker.getValue()][areaPicker.getValue()];
    }

    /**
     * 省市区连在一起的文字
     */
    public String getCity_string() {
        return getProvince() + getCity() + getArea();
    }
}
