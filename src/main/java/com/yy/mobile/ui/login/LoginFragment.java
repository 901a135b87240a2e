/*
 * Builds and drives the login form. onCreateView inflates the layout, creates a progress dialog
 * that times out after 30 seconds, and wires the title, inputs and login buttons. onResume chooses
 * what to prefill and then requests the stored accounts; onRequestAllAccounts keeps the list and
 * builds the dropdown. Dropdown logins and third-party authorizations show the progress dialog.
 * The auth callbacks dismiss it and refresh the status text through checkLoginState.
 * currentAccount, accountInfoList, contentView, progressDialog and the isGoto flags are shared
 * with the listener classes in this package, which read and write them directly.
 */
package com.yy.mobile.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.android.ShareSDKModel.SharePlatform;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelper.FaceType;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.ui.widget.dialog.TimedTipController;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.LoginType;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class LoginFragment extends BaseFragment implements PlatformActionListener{

    /**
     * A placeholder shown in the password field in place of long stored passwords; the real value
     * is kept in mActualPass.
     */
    private static final String FAKE_PASSWORD = "00011178";
    public static final String TAG = "LoginFragment";
    
    public static LoginFragment newInstance() {
        LoginFragment instance = new LoginFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is kept because onRequestAllAccounts later needs it to find the spacer and
     * build the dropdown.
     */
    View view = null;
    TimedTipController progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(2130903126, container, false);
        
        // 30000L milliseconds gives the progress tip a 30 second limit.
        progressDialog = new TimedTipController(getActivity(), getString(2131034397), 30000L);
        
        setupContextView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each flag is consumed once and cleared here, so the next resume falls back to the last
        // logged-out account.
        if (isGotoModifyPwd) {
            isGotoModifyPwd = false;
            setPhoneNumber();
        }else if (isGotoRegister) {
            isGotoRegister = false;
            setPhoneNumber();
        }else {
        	// Clearing the flag lets initAccountList pick the newest stored account again if no
        	// default account fills the form.
        	isSetPhoneNumber = false;
        	setupDefaultAccount();
        }

        // The list arrives in onRequestAllAccounts, which fills accountInfoList and rebuilds the
        // dropdown.
        CoreManager2.getAuthCore().requestAllAccounts();
    };

    private void setPhoneNumber(){
        String phoneNumber = CoreManager2.getAccountCenterCore().getLastPhoneNumber();
        // Only a non-null number of exactly 11 characters is used; anything else falls back to
        // setupDefaultAccount. Setting isSetPhoneNumber stops initAccountList from overwriting the
        // number.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            showEmptyAccount();
            contentView.accountInput.setText(phoneNumber);
            isSetPhoneNumber = true;
        }else {
            setupDefaultAccount();
        }
    }

    @Override
    public LoginState getLoginState() {
        LoginState loginState = super.getLoginState();
        return loginState;
    }

    @Override
    public void onLoginStateChange(LoginState loginState) {
        super.onLoginStateChange(loginState);

        checkLoginState();
    }

    @Override
    public void onLoginSucceed(long userId) {
        super.onLoginSucceed(userId);
        Logger.info(TAG, "onLoginSucceed, uid = " + userId);
        progressDialog.dismiss();

        // The last login account is assumed non-null here. Third-party accounts fetch their
        // profile, and an account without an iconUrl starts a detail query handled by
        // QueryUserInfo.
        currentAccount = CoreManager2.getAuthCore().getLastLoginAccount();
        if (currentAccount.loginType.equals(LoginType.ThirParty)) {
            getThirdPartyUserInfo();
        }
        if (currentAccount.iconUrl == null) {
            sendReqQueryIcon();
        }
        ToastUtils.showRes(getContext(), 2131034346);
    }

    private void getThirdPartyUserInfo() {
        ThirdType thirdType = currentAccount.thirdPartyType;
        // ThirdType.QQ maps to SharePlatform.QZone and SINA to Sina_Weibo; any other type is only
        // logged.
        if (ThirdType.QQ.equals(thirdType)) {
            ShareSDKModel.getInstance().showUser(getContext(), SharePlatform.QZone, new ThirdPartyUserInfoListener(getContext(), currentAccount.userId, thirdType));
        }
        else if(ThirdType.SINA.equals(thirdType)){
            ShareSDKModel.getInstance().showUser(getContext(), SharePlatform.Sina_Weibo, new ThirdPartyUserInfoListener(getContext(), currentAccount.userId, thirdType));
        }else {
            Logger.error(TAG, "getThirdPartyUserInfo, wrong thirdType = " + thirdType.toString());
        }
    }

    @Override
    public void onPicCodeInLogin(int seqNo, Bitmap picCode, byte[] yyCodeImgBytes, List<byte[]> yyCodeCookie) {
        super.onPicCodeInLogin(seqNo,picCode,yyCodeImgBytes,yyCodeCookie);
        // A picture-code challenge ends the wait, so the progress tip is removed.
        progressDialog.dismiss();
    }
    
    @Override
    public void onLoginFail(CoreError coreError, ThirdType thirdPartyLoginType) {
        super.onLoginFail(coreError,thirdPartyLoginType);
        Logger.warn(TAG, "onLoginFailed " + coreError.errorCode);        
        progressDialog.dismiss();
        // The status text is refreshed first. Error codes 1000, 1002, 2000, 2001 and 2002 each get
        // their own string, and every other code gets the default one.
        checkLoginState();
        
        String text = null;
		switch (coreError.errorCode) {
		case 1000:
			text = getString(2131034241);
			break;
		case 1002:
			text = getString(2131034394);
			break;
		case 2000:
			text = getString(2131034251);
			break;
		case 2001:
			text = getString(2131034393);
			break;
		case 2002:
			text = getString(2131034395);
			break;

		default:
			text = getString(2131034392);
			break;
		}
		
		showErrorTip(text);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // currentAccount may be null here; setupDefaultAccount and fillAccountInfo may leave it
        // null.
        if (currentAccount != null) {
            currentAccount.reset();
        }
    }

    @Override
    public void onKickOff(byte[] passport,int reason) {
        super.onKickOff(passport,reason);
    }

    /**
     * Refresh login status. e.g. Log in, fail, ok.
     */
    private void checkLoginState() {
        // refresh state display.
        LoginState loginState = CoreManager2.getAuthCore().getLoginState();
        // Each LoginState maps to one status string in passwordTipView; a state not listed here
        // leaves the text unchanged.
        switch (loginState) {
        case Connecting:
            contentView.passwordTipView.setText(getText(2131034396));
            break;
        case Disconnect:
            contentView.passwordTipView.setText(getText(2131034255));
            break;
        case Failed:
            contentView.passwordTipView.setText(getText(2131034272));
            break;
        case Logined:
            contentView.passwordTipView.setText(getText(2131034398));
            break;
        case Logining:
            contentView.passwordTipView.setText(getText(2131034397));
            break;
        case NotLogin:
            contentView.passwordTipView.setText(getText(2131034254));
            break;
        }
    }

    /** The account currently shown in the login form. */
    AccountInfo currentAccount = null;
    /** All the stored accounts shown in the dropdown list. */
    List<AccountInfo> accountInfoList;

    /**
     * Setup the default account according to the logout account.
     */
    private void setupDefaultAccount() {
        // This may be null; the form is then left as it is and only the status text is refreshed.
        currentAccount = CoreManager2.getAuthCore().getLastLogoutAccount();
        if (currentAccount != null) {
            fillAccountInfo(currentAccount);
            showUserIcon();
        }
        
        checkLoginState();
    }
    
    private void showUserIcon(){
    	// The icon is queried again when no URL is cached or a portrait upload is flagged. With a
    	// null account, sendReqQueryIcon returns early, so that case shows nothing new.
    	if(currentAccount == null || currentAccount.iconUrl == null || CoreManager2.getUserCore().isUploadPortrait() == true){
    		sendReqQueryIcon();
    	}else {
			showUserDefaultIcon(currentAccount.iconUrl);
		}
    }

	final void showUserDefaultIcon(String iconUrl) {
		// The fragment calls this with null to reset the header image, as in initTitle and
		// showEmptyAccount.
		FaceHelper.loadFace(iconUrl, -1, FaceType.FriendFace, headImg, ImageConfig.defaultConfig(), 2130837829);
	}
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();        
    }



    /**
     * Show a custom title/action bar.
     */
	private void initTitle(final View view) {
		headImg= (CircleImageView) view.findViewById(R.id.imageHead);
		showUserDefaultIcon(null);
        // The back button is shown and wired only when the fragment is hosted by LoginActivity.
        if (getActivity() instanceof LoginActivity) {
            mBack = (ImageView) view.findViewById(R.id.img_login_back);
            mBack.setVisibility(View.VISIBLE);
            mBack.setOnClickListener(new BackClickListener(this));
        }
    }

    /** The input area for account and password. */
    LoginViewHolder contentView = null;
    AccountPopupWindow accountList;
    private View viewShowAccounts;
    private TextView mFindPwd;
    private ImageView mBack;
    private CircleImageView headImg;

    /**
     * Set up the account and password inputs and the login buttons.
     */
    private void initLoginContainer(View view){
		contentView = new LoginViewHolder(this, (byte) 0);
        contentView.accountInput = (EditText) view.findViewById(R.id.input_login_userid);
        contentView.passwordInput = (EditText) view.findViewById(R.id.input_login_password);
		// The watcher clears the password on every account text change, including programmatic
		// setText calls, so callers set the name before the password.
		contentView.accountInput.addTextChangedListener(new ClearPasswordWatcher(this));
        contentView.accountTipView = (TextView) view.findViewById(R.id.text_account_tip);
        contentView.passwordTipView = (TextView) view.findViewById(R.id.text_password_tip);
        contentView.extraView = (TextView) view.findViewById(R.id.text_modify_pass);
        contentView.accountTipView.setOnClickListener(new LoginButtonListener(this));
        viewShowAccounts = view.findViewById(R.id.img_account_list_toggle);

		mFindPwd = (TextView) view.findViewById(R.id.login_find_password);
		mFindPwd.setOnClickListener(new ModifyPasswordClickListener(this));
        
        // ShareSDKModel is initialised here, before the third-party buttons below can call
        // authorize.
        ShareSDKModel.getInstance().init(AppContext.getInstance().getContext()); 
        view.findViewById(R.id.login_btn_sina).setOnClickListener(new SinaAuthClickListener(this));
		view.findViewById(R.id.login_btn_qq).setOnClickListener(new QqAuthClickListener(this));
	}
    
    private void initBottom(final View view){
    	TextView suggestView = (TextView) view.findViewById(R.id.login_suggest);
    	suggestView.setOnClickListener(new SuggestClickListener(this));
    	View registerView = view.findViewById(R.id.login_register);
		registerView.setOnClickListener(new RegisterClickListener(this));
		// Inside LoginActivity the suggest link is hidden and the register link is re-centred with
		// fresh wrap-content parameters.
		if (getActivity() instanceof LoginActivity) {
			suggestView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			registerView.setLayoutParams(layoutParams);
		}
    }
    
    /**
     * 第三方认证
     * @param thridType 第三方类型
     */
   final void thirdPartyAuthorize(final ThirdType thridType){
    	// The network is checked before the type is stored, so an offline tap changes nothing. The
    	// stored type is read back in onComplete.
    	KeyboardUtils.hideKeyboard(getActivity());
        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            checkNetToast();
            return;
        }

        CoreManager2.getAuthCore().setThirdPartyLoginType(thridType);
        // Any type other than QQ is authorized through Sina_Weibo.
        if (thridType.equals(ThirdType.QQ)) {
            ShareSDKModel shareSDKModel = ShareSDKModel.getInstance();
            AppContext.getInstance().getContext();
            shareSDKModel.authorize(SharePlatform.QZone, this);
        }
        else {
            ShareSDKModel shareSDKModel = ShareSDKModel.getInstance();
            AppContext.getInstance().getContext();
            shareSDKModel.authorize(SharePlatform.Sina_Weibo, this);
        }
        // reset runs before show, so a tip left from an earlier attempt starts its 30 seconds
        // again.
        progressDialog.reset();
        progressDialog.show();
    }

    /** Setup UI elements. */
    private void setupContextView(View view) {
    	initTitle(view);
        initLoginContainer(view);
        initBottom(view);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Logger2.d(this, "onComplete %s %d %s", platform, action, res);        
        
        // The platform's user id and token are exchanged through sendReqToGetYYAccount.
        // ErrorCallback dismisses the progress tip if that request fails.
        String thirdPartyUserId = platform.getDb().getUserId();
        String thirdPartyPasswd = platform.getDb().getToken();
        ThirdType thirdPartyLoginType = CoreManager2.getAuthCore().getThirdPartyLoginType();
        Logger2.d(this, "------thirdParty login----- userid:%s,type:%s", thirdPartyUserId, thirdPartyLoginType);
        CoreManager2.getAuthCore().sendReqToGetYYAccount(thirdPartyUserId,thirdPartyPasswd,thirdPartyLoginType,
                new ThirdLoginResponseListener(this, thirdPartyLoginType), new ErrorCallback(this) );
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger2.i(this, "onError %s %d %s", platform, action, t);
        // Authorization errors and cancellations only log and dismiss the progress tip.
        progressDialog.dismiss();
        String message = platform.getName() + " caught error at " + " " + action;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger2.e(this, "onCancel %s %d", platform, action);
        progressDialog.dismiss();
        String message = platform.getName() + " canceled at " + action;
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError err) {
        super.onRequestAllAccounts(accountInfos,err);
        // On success the list is stored and the dropdown is rebuilt from the root view kept in
        // onCreateView; on error the result is only logged.
        if (null == err) {
            accountInfoList = accountInfos;
            initAccountList(view);
        }else {
            try {
				Logger2.i(this, "onRequestAllAccounts %s", err.message, err.cause);
			} catch (Exception e) {
				Logger2.d(this, "onRequestAllAccounts", e);
			}
        }
    }
    
    /**
     * Fill down-list and display the lastest account.
     */
    final void initAccountList(View view) {
        // With no stored accounts the form is cleared unless a phone number was placed, and the
        // dropdown toggle is hidden.
        if (accountInfoList == null || accountInfoList.isEmpty()) {
        	if (!isSetPhoneNumber) {
        		showEmptyAccount();
			}
            viewShowAccounts.setVisibility(View.GONE);
            return;
        }

        // current account is null or fake, try showing the latest account
        if ((currentAccount == null || currentAccount.userId == 0) && !isSetPhoneNumber) {
            // The newest account is the first in the list (the query sorts by login time, newest first).
            final int lastestAccountIndex = 0;
            currentAccount = accountInfoList.get(lastestAccountIndex);
            fillAccountInfo(currentAccount);
            showUserIcon();
        }

        View anchor = view.findViewById(R.id.spacer);
        // A new popup is built on every call, so each list refresh replaces the previous one.
        accountList = new AccountPopupWindow(this,getActivity(),anchor, new AccountItemClickHandler(this));

        viewShowAccounts.setVisibility(View.VISIBLE);
        viewShowAccounts.setOnClickListener(new AccountListToggleListener(this, anchor));
    }

    private QueryUserInfo queryUserInfo;
    /**
     * Fill user name and masked password into the input area.
     */
    private void fillAccountInfo(AccountInfo selAccount) {
        // Third-party accounts have no name and password to fill, so currentAccount is cleared and
        // the form is left untouched. A null account also clears it.
        if (selAccount == null || selAccount.loginType.equals(LoginType.ThirParty) ) {
            currentAccount = null;
        }else {
            contentView.accountInput.setText(selAccount.name);
            showPassword(selAccount.encryptedPassword);
        }
    }

    private boolean isSetPhoneNumber = false;
    
    
    String mActualPass = null;
    /**
     * Set the displayed password into a masked password.
     */
    final void showPassword(String password){
        // For example, a 32-character stored password shows FAKE_PASSWORD while mActualPass keeps
        // all 32 characters; a 12-character one is shown as is.
        if (null != password && password.length() > MAX_REMARK_LENGTH) {
            contentView.passwordInput.setText(FAKE_PASSWORD);
        }else {
            contentView.passwordInput.setText(password);
        }
        mActualPass = password;
    }

    boolean isGotoModifyPwd = false;
    boolean isGotoRegister = false;
    /**
     * Set by sendReqQueryIcon and cleared by QueryUserInfo, so only the first matching detail
     * response updates the icon.
     */
    boolean isGotoReqUserImage = false;

    final void showEmptyAccount(){
        contentView.accountInput.setText("");
        contentView.passwordInput.setText("");
        showUserDefaultIcon(null);
    }

    private void showErrorTip(String error) {
    }

    /**
     * Static entry point for the package's listener classes.
     */
    static void showErrorMessage(LoginFragment fragment, String error) {
        fragment.showErrorTip(error);
    }


    private void sendReqQueryIcon(){
        // Null and third-party accounts are skipped, and this path runs before any query is sent.
        if (currentAccount == null || currentAccount.loginType == LoginType.ThirParty ) {
            return;
        }
        // The QueryUserInfo constructor registers itself with CoreManager2. Each call creates a
        // fresh one, and the response is matched by userId.
        queryUserInfo = new QueryUserInfo(this);
        CoreManager2.getUserCore().requestDetailUserInfo(currentAccount.userId,false);
        isGotoReqUserImage = true;
    }
    
    /** The maximum valid length of a remark. */
    public static final int MAX_REMARK_LENGTH = 20;
}
