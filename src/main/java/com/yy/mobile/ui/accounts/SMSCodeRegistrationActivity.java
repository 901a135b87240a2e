/*
 * Runs phone registration by SMS code as a chain of steps, each shown as a fragment in the
 * container: request the code, verify it, set a password, then log in automatically. The WorkFlow
 * enum and backStepWorkFlows drive the chain: next steps forward through the map's key order, and
 * Back or the title-bar button steps back through its values. A process id from the account core
 * ties this screen to one registration run. onResume restarts at step one once the core has moved
 * on, and login is attempted only while the ids still match. The step and the process id survive
 * recreation through the saved-state bundle.
 */
package com.yy.mobile.ui.accounts;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.SameOneChecker;
import com.yy.mobile.ui.utils.TextViewCallback;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore.LoginType;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.user.UserInfo.OnlineState;

import java.util.EnumMap;
import java.util.Iterator;

/**
 * 短信验证码注册界面
 * 
 */
public class SMSCodeRegistrationActivity extends BaseActivity implements TextViewCallback, SameOneChecker {

	
	/**
	 * Bundle keys under which onSaveInstanceState stores the process id and the current step, for
	 * initDefaultScene to read back.
	 */
	private static final String SMS_REGISTER_PROCESS_ID = "SMS_REGISTER_PROCESS_ID";
	private static final String SMS_REGISTER_WORKFLOW = "SMS_REGISTER_WORKFLOW";
	
	private SimpleTitleBar mTitleBar;

	/**
	 * 当前工作流程的Fragment
	 */
	private RegisterReqSMSCodeFragment reqSMSCodeFragment;
	private RegisterVerifySMSCodeFragment verifySMSCodeFragment;
	private RegisterSettingPasswordFragment settingPasswordFragment;

	/**
	 * 注册流程名称
	 */
	private String stepOneTitle;
	private String stepTwoTitle;
	private String stepThreeTitle;
	
	/**
	 * Account-core process id for this registration run; it is compared with currentProcessId to
	 * detect that another run has taken over.
	 */
	private long processId;

	/**
	 * 注册工作流程
	 */
	private WorkFlow currentWorkFlow = WorkFlow.REQUEST_SMS_CODE;

	/**
	 * Maps each step to the step that Back returns to, and EXIT has no entry; queryNextWorkFlow
	 * reuses the key order, which is the enum's declaration order, as the forward chain.
	 */
	private static final EnumMap<WorkFlow, WorkFlow> backStepWorkFlows = new EnumMap<WorkFlow, WorkFlow>(WorkFlow.class) {
		{
			put(WorkFlow.REQUEST_SMS_CODE, WorkFlow.EXIT);
			put(WorkFlow.VERIFY_SMS_CODE, WorkFlow.REQUEST_SMS_CODE);
			put(WorkFlow.SETTING_PASSWORD, WorkFlow.VERIFY_SMS_CODE);
			put(WorkFlow.GOTO_LOGIN, WorkFlow.EXIT);
		}
	};

	/**
	 * initTitle must run first, because the restore branch of initDefaultScene calls updateTitle
	 * on mTitleBar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_code_registration);
		initTitle();
		initDefaultScene(savedInstanceState);
	}

	/**
	 * The check runs before super.onResume, so a stale run is reset to the first step as the
	 * screen returns.
	 */
	@Override
	protected void onResume() {
		checkProcessOutdated();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        outState.putLong(SMS_REGISTER_PROCESS_ID, processId);
        outState.putSerializable(SMS_REGISTER_WORKFLOW, currentWorkFlow);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back is routed into the step chain instead of the default handling, so it pops one step or
	 * closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToLastWorkFlow();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}




	/**
	 * The default nickname and male gender are sent only while this run is still the core's
	 * current process; the activity finishes either way.
	 */
	@Override
	public void onLoginSucceed(long uid) {
		super.onLoginSucceed(uid);
		if(processId == CoreManager2.getAccountCenterCore().currentProcessId()) {
            UserInfo userInfo = new UserInfo();
            userInfo.nickName = getString(R.string.default_user_name); //使用默认昵称
            userInfo.gender = Gender.Male; //使用默认性别
            CoreManager2.getUserCore().requestEditUser(userInfo);
		}
		finish();
	}
	
	
	/**
	 * A failed automatic login sends the user to the login screen and closes registration.
	 */
	@Override
	public void onLoginFail(CoreError error, ThirdType type) {
		super.onLoginFail(error, type);
		Navigator.toLogin(getContext());
		finish();
	}

	/**
	 * A fresh start shows the request step and takes a new process id; a restore reads back the
	 * saved id and step and only updates the title.
	 */
	private void initDefaultScene(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			//空闲状态.
			currentWorkFlow = WorkFlow.REQUEST_SMS_CODE;
			// Executed at once, so the request fragment is attached before the process id is
			// created.
			getSupportFragmentManager().beginTransaction().add(R.id.container, getRequestSMSCodeFragment()).commit();
			getSupportFragmentManager().executePendingTransactions();
			Long pid = CoreManager2.getAccountCenterCore().newProcessId();
			this.processId = pid;
			Logger2.debug(this, "-------new processId:%d",processId);
		} else {
			this.processId = savedInstanceState.getLong(SMS_REGISTER_PROCESS_ID);
			currentWorkFlow = (WorkFlow) savedInstanceState.getSerializable(SMS_REGISTER_WORKFLOW);
			updateTitle(currentWorkFlow);
			Logger2.debug(this, "-------save processId:%d",processId);
		}
	}

	private void initTitle() {
		mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(getResources().getString(R.string.title_sms_fill_phone));
		mTitleBar.setLeftImageButton(R.drawable.title_bar_back, new BackToLastFlowClickListener(this));
	}
	
	/**
	 * Swaps the target step's fragment into the container and records the swap on the back stack,
	 * which backToLastWorkFlow pops; only the three fragment steps have a case.
	 */
	private void switchFragment(WorkFlow targetWorkFlow) {
		updateTitle(targetWorkFlow);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (targetWorkFlow) {
		case REQUEST_SMS_CODE:
			fragmentTransaction.replace(R.id.container, getRequestSMSCodeFragment());
			break;
		case VERIFY_SMS_CODE:
			fragmentTransaction.replace(R.id.container, getVerifySMSCodeFragment());
			break;
		case SETTING_PASSWORD:
			fragmentTransaction.replace(R.id.container, getSettingPasswordFragment());
			break;
		}
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	/**
	 * GOTO_LOGIN and EXIT leave the title unchanged.
	 */
	private void updateTitle(WorkFlow currentWorkFlow) {
        switch (currentWorkFlow) {
            case REQUEST_SMS_CODE:
                mTitleBar.setTitle(getStepOneTitle());
                break;
            case VERIFY_SMS_CODE:
                mTitleBar.setTitle(getStepTwoTitle());
                break;
            case SETTING_PASSWORD:
                mTitleBar.setTitle(getStepThreeTitleTitle());
                break;
        }
	}

	/**
	 * Each fragment is created on first use and then reused, so returning to a step shows the same
	 * instance.
	 */
	private RegisterReqSMSCodeFragment getRequestSMSCodeFragment() {
        if (reqSMSCodeFragment == null) {
            reqSMSCodeFragment = new RegisterReqSMSCodeFragment();
        }
        return reqSMSCodeFragment;
    }

	private RegisterVerifySMSCodeFragment getVerifySMSCodeFragment() {
		if (verifySMSCodeFragment == null) {
            verifySMSCodeFragment = new RegisterVerifySMSCodeFragment();
        }
		return verifySMSCodeFragment;
    }

	private RegisterSettingPasswordFragment getSettingPasswordFragment() {
		if (settingPasswordFragment == null) {
            settingPasswordFragment = new RegisterSettingPasswordFragment();
        }
		return settingPasswordFragment;
    }

	/**
	 * Returns the key that follows currentWorkFlow in enum order: REQUEST_SMS_CODE gives
	 * VERIFY_SMS_CODE and SETTING_PASSWORD gives GOTO_LOGIN. GOTO_LOGIN is the last key, so it
	 * gives EXIT. EXIT is not a key and falls through to EXIT as well.
	 */
	private WorkFlow queryNextWorkFlow(WorkFlow currentWorkFlow) {
		Iterator<WorkFlow> flows = backStepWorkFlows.keySet().iterator();
		while (flows.hasNext()) {
			WorkFlow matched = flows.next();
			if (matched == currentWorkFlow) {
				if (flows.hasNext()) {
					return flows.next();
				} else {
					return WorkFlow.EXIT;
				}
			}
		}
		return WorkFlow.EXIT;
	}

	//由当前工作流程进入到下一个工作流程.
	private void gotoNextWorkFlow() {
		// currentWorkFlow is advanced before dispatch: GOTO_LOGIN completes the run, EXIT closes
		// the screen, and any other step swaps in its fragment.
		WorkFlow targetWorkFlow = queryNextWorkFlow(currentWorkFlow);
		Logger2.info(this,"workflow switch to " + targetWorkFlow.toString() +" from " +currentWorkFlow.toString());
		currentWorkFlow = targetWorkFlow;
		if (currentWorkFlow == WorkFlow.GOTO_LOGIN) {
			//整个工作流程正常结束
			workFlowComplete();
		} else if(currentWorkFlow == WorkFlow.EXIT) {
			finish();
		} else {
			switchFragment(targetWorkFlow);
		}
	}
	
	/**
	 * Marks the run complete. If this screen's process is still current, it closes the core's
	 * process and logs in, passing getPhoneNumber and getPassword as the credentials; otherwise it
	 * falls back to the login screen.
	 */
	private void workFlowComplete() {
		currentWorkFlow = WorkFlow.GOTO_LOGIN;
		if(processId == CoreManager2.getAccountCenterCore().currentProcessId()) {
			CoreManager2.getAccountCenterCore().finishProcess();
			String countryCode = CoreManager2.getAccountCenterCore().getPhoneNumber();
			String phone =  CoreManager2.getAccountCenterCore().getPassword();
			CoreManager2.getAuthCore().login(countryCode, phone, LoginType.Passport, OnlineState.Online);
		} else {
			Navigator.toLogin(getContext());
			Logger2.warn(this, "cancel auto-login, account process outdated! just jump to login page.");
			finish();
		}
	}

	/**
	 * Steps back through the map: REQUEST_SMS_CODE maps to EXIT, so the screen closes, and
	 * VERIFY_SMS_CODE returns to REQUEST_SMS_CODE. A step missing from the map also exits. The
	 * keyboard is hidden in both branches.
	 */
	final void backToLastWorkFlow() {
		WorkFlow targetWorkFlow = backStepWorkFlows.get(currentWorkFlow);
		if (targetWorkFlow == null) {
			targetWorkFlow = WorkFlow.EXIT;
		}
		Logger2.info(this,"back to last workflow " + targetWorkFlow.toString() +" from " +currentWorkFlow.toString());
		currentWorkFlow = targetWorkFlow;
		if(currentWorkFlow == WorkFlow.EXIT) {
			hideIME();
			finish();
		} else {
			hideIME();
			updateTitle(targetWorkFlow);
			// Pops synchronously to undo the transaction that switchFragment pushed for this step.
			getSupportFragmentManager().popBackStackImmediate();
		}
	}

	/**
	 * Step titles are read from resources on first use and then cached.
	 */
	private String getStepOneTitle() {
		if (stepOneTitle == null) {
            stepOneTitle = getString(R.string.title_sms_fill_phone);
        }
		return stepOneTitle;
	}

	private String getStepTwoTitle() {
		if (stepTwoTitle == null) {
            stepTwoTitle = getString(R.string.title_sms_fill_authkey);
        }
		return stepTwoTitle;
	}

	private String getStepThreeTitleTitle() {
		if (stepThreeTitle == null) {
            stepThreeTitle = getString(R.string.title_sms_fill_setting);
        }
		return stepThreeTitle;
	}
	
	/**
	 * When the account core's current process is not this screen's, the run restarts: a new
	 * process id is taken and the request step is shown.
	 */
	private void checkProcessOutdated() {
		if(CoreManager2.getAccountCenterCore().currentProcessId() != processId) {
			processId = CoreManager2.getAccountCenterCore().newProcessId();
			Logger2.debug(this, "-------checkProcessOutdated, processId:%d",processId);
			currentWorkFlow = WorkFlow.REQUEST_SMS_CODE;
			switchFragment(currentWorkFlow);
		}
	}
	
	public void previous(TextView textView) {
		
	}

	/**
	 * Forward navigation requested from the steps' text views; without network only a toast is
	 * shown.
	 */
	@Override
	public void next(TextView textView) {
		if (NetworkUtils2.isNetworkAvailable(getContext())) {
			gotoNextWorkFlow();
	     } else {
	    	 NetworkUtils2.showNetworkToast(getContext());
	     }
	}

	/**
	 * Goes straight to completion and login instead of asking queryNextWorkFlow for the next step.
	 */
	@Override
	public void done(TextView textView) {
		if (NetworkUtils2.isNetworkAvailable(getContext())) {
			workFlowComplete();
	     } else {
	    	 NetworkUtils2.showNetworkToast(getContext());
	     }
	}

	public void go(TextView textView) {
		
	}

	public void send(TextView textView) {
		
	}

	public void search(TextView textView) {
		
	}

	/**
	 * Steps of a registration run: the declaration order sets the forward order used by
	 * queryNextWorkFlow, and the names returned by toString appear in the step-switch log lines.
	 */
	enum WorkFlow {
		REQUEST_SMS_CODE("WorkFlow_Request_SMS_Code"), VERIFY_SMS_CODE("WorkFlow_Verify_SMS_Code"), SETTING_PASSWORD("WorkFlow_Setting_Password"), GOTO_LOGIN(
				"WorkFlow_Goto_Login"), EXIT("WorkFlow_Exit");

		private String workflowName;

		WorkFlow(String name) {
			this.workflowName = name;
		}

        @Override
        public final String toString() {
            return this.workflowName;
        }

    }

	/**
	 * isSameOne is true only when the given id equals this run's process id.
	 */
	public long id(){
		return this.processId;
	}
	
	@Override
	public boolean isSameOne(long id){
		return this.id() == id;
	}
}
