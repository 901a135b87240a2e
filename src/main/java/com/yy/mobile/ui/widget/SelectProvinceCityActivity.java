/*
 * Province and city picker shown as one list, whose ProvinceCityAdapter switches between provinces
 * and a city list through its isProvinceList flag. onCreate initialises ProvinceCityUtil with this
 * activity, reads the provinces into the adapter and sets up the title bar. The back key goes
 * through goBack, which steps from cities back to provinces before it closes the screen.
 */
package com.yy.mobile.ui.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.util.provincecity.Province;
import com.yy.mobile.util.provincecity.ProvinceCityUtil;

import java.util.List;

/**
 * 类说明：省市列表页面 .
 *
 */
public class SelectProvinceCityActivity extends BaseActivity {
    public final static int RESULT_CODE = 1;
    public static final String KEY_SELECTED_PROVINCE_STR = "selected_province_str";
    public static final String KEY_SELECTED_CITY_STR = "selected_city_str";
    public static final String KEY_SELECTED_PROVINCE_INT = "selected_province_int";
    public static final String KEY_SELECTED_CITY_INT = "selected_city_int";

    private ProvinceCityAdapter mProvinceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903256);
        ListView grouped = (ListView) findViewById(R.id.listView1);
        ProvinceCityUtil.init(this);
        List<Province> provinces = ProvinceCityUtil.getProvinces();
        mProvinceListAdapter = new ProvinceCityAdapter(this, this, provinces);
        grouped.setAdapter(mProvinceListAdapter);

        SubManager.getInstance().creatSubFragment(this);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        //返回按钮
        titleBar.setLeftButton(2130838060, new ProvinceCityBackClickListener(this));
        titleBar.setTitle("选择所在地");
        //订阅按钮
        titleBar.setRightButton(2130837966, new SubFragmentToggleClickListener(this));
    }

    /**
     * Back steps out one level: from the city list it sets the adapter's flag back and refreshes
     * the list instead of finishing.
     */
    public void goBack(){
        if(mProvinceListAdapter.isProvinceList){
            this.finish();
        }else{
            mProvinceListAdapter.isProvinceList = true;
            mProvinceListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Every key is consumed by returning true; only the back key has an effect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
        }
        return true;
    }
}
