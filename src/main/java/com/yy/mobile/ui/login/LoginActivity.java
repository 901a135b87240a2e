/*
 * Hosts the login screen. onCreate sets the layout and reads an optional phone number extra. It
 * then places a new LoginFragment into R.id.login_fragment and runs the transaction at once. The
 * lifecycle and auth callbacks forward to BaseActivity. A successful login also finishes the
 * activity, which returns to the previous screen, and a failed one logs the error code.
 * getPhoneNumber exposes the number read from the intent.
 */
package com.yy.mobile.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreError;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.utils.Logger;

/**
 * Activity responsible for login flow.
 * 
 * @see LoginFragment
 */
public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";

    /**
     * Keys for intent extras and results; REGISRER_EXIST_PHONE_NUMBER is the one read in onCreate.
     */
    public static final String IS_FROM_CHANNEL = "IS_FROM_CHANNEL";
    public static final String LOGIN_HIDE = "LOGIN_HIDE";
    public static final String LOGIN_RESULT = "LOGIN_ACT_RESULT";
    public static final String REGISRER_EXIST_PHONE_NUMBER = "registerExistPhoneNumber";
    
    public static final String KICKED_BY_OTHER_CLIENT = "KICKED_BY_OTHER_CLIENT";
    
    /** An assigned account name. */
    public static final String ASSIGNED_ACCOUNT_NAME = "assignedAccountPhoneNumber";
    
    /** An assigned account password. */
    public static final String ASSIGNED_ACCOUNT_PASSWORD = "assignedAccountPassword";
    
    /**
     * Whether show the back button on the login UI or not.
     */
    public static final String SHOW_BACK = "LOGIN_ACT_SHOW_BACK";

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    
	/**
	 * Stays null when the intent has no REGISRER_EXIST_PHONE_NUMBER extra.
	 */
	private String phoneNumber;

    /**
     * @see android.app.Activity#onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903225);
        // The intent is checked for null before the extra is read.
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(REGISRER_EXIST_PHONE_NUMBER);
        }
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, so recreating the activity
        // still leaves a single LoginFragment there.
        mFragmentTransaction.replace(R.id.login_fragment, new LoginFragment()).commit();
        // Runs the commit synchronously, so the fragment's view exists by the time onCreate
        // returns.
        mFragmentManager.executePendingTransactions();
    }

    /**
     * @see android.app.Activity#onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @see android.app.Activity#onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * @see android.app.Activity#onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LoginState getLoginState() {
        return super.getLoginState();
    }

    @Override
    public void onLoginStateChange(LoginState loginState) {
        super.onLoginStateChange(loginState);
    }

    @Override
    public void onLoginSucceed(long userId) {
        // BaseActivity handles the success first; finishing afterwards closes the login screen.
        super.onLoginSucceed(userId);
        // make it back
        finish();
    }

    @Override
    public void onLoginFail(CoreError coreError, ThirdType thirdPartyLoginType) {
        super.onLoginFail(coreError,thirdPartyLoginType);
        // coreError is dereferenced here, so the caller must pass a non-null error.
        Logger.warn(TAG, "onLoginFailed " + coreError.errorCode);
    }

    @Override
    public void onLogout() {
        super.onLogout();        
    }

    /**
     * When a user was logged on by another client controlled by a same
     * account,this method is invoked.
     */
    @Override
    public void onKickOff(byte[] passport, int reason) {
        super.onKickOff(passport,reason);
    }

	/**
	 * Returns null if the activity was started without the phone number extra.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
}
