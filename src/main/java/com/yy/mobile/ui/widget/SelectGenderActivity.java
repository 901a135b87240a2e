/*
 * Screen for picking a gender: it reads the current choice from the starting intent and shows the
 * check mark on that row. It then wires the title bar's left and right buttons and the two option
 * rows to listener classes, each built with this activity.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;

public class SelectGenderActivity extends BaseActivity{

    public final static int RESULT_CODE = 3;

    public static final String KEY_SET_CURRENT_GENDER = "key_set_current_gender";

    public static final String RESULT_SELECT_GENDER = "result_select_gender";

    /**
     * 选着男性
     */
    public static final int SELECT_MALE = 0;

    /**
     * 选着女性
     */
    public static final int SELECT_FEMALE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903217);
        Intent intent = getIntent();
        String title = getString(2131034613);
        // With no intent or no extra the male choice is assumed; any value other than SELECT_MALE
        // marks the female row.
        int select = 0;
        if(intent != null){
            select = intent.getIntExtra(KEY_SET_CURRENT_GENDER, 0);
        }

        SubManager.getInstance().creatSubFragment(this);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        //返回按钮
        titleBar.setLeftButton(2130838060, new SelectGenderCloseListener(this));
        //订阅按钮
        titleBar.setRightButton(2130837966, new SelectGenderSubToggleListener(this));

        if(select == SELECT_MALE){
            findViewById(R.id.iv_male_select).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.iv_female_select).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.rl_male).setOnClickListener(new SelectGenderResultListener(this));
        findViewById(R.id.rl_female).setOnClickListener(new SelectGenderClickListener(this));
    }
}
