/*
 * Hosts the password-reset flow. onCreate shows the SMS-request fragment in rl_root and then
 * starts a new account-center process, keeping its id. isSameOne compares a given id against that
 * process id.
 */
package com.yy.mobile.ui.accounts;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.SameOneChecker;
import com.garvato.core.CoreManager2;

/**
 * 重置密码Activity，使用fragment转换来实现各个流程切换。
 */
public class SMSCodeModifyPasswordActivity extends BaseActivity implements SameOneChecker {

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private Long processId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        ModifyPwdReqSMSCodeFragment mModifyPwdFragment = new ModifyPwdReqSMSCodeFragment();
        mFragmentTransaction.replace(R.id.rl_root, mModifyPwdFragment).commit();

        // Runs the replace at once, so the request fragment is attached before the new process id
        // is taken.
        mFragmentManager.executePendingTransactions();

        Long pid = CoreManager2.getAccountCenterCore().newProcessId();
        this.processId = pid;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unboxes the Long field, so onCreate must have assigned processId before this is called.
     */
    public long id() {
        return processId;
    }

    @Override
    public boolean isSameOne(long id) {
        return this.id() == id;
    }


}
