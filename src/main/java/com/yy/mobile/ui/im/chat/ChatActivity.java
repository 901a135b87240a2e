/*
 * Provides the shared chat screen for the instant-messaging client, generic over the message type,
 * with subclasses deciding how text, image and history messages are built and sent. onCreate
 * builds the views, loads the user's own profile and wires every button, list and rich-text
 * listener. Typed text passes through sendMessage(), which checks content, network and IM login
 * before handing it to the subclass. A picked picture comes back in onActivityResult, is shown at
 * once through the adapter and is then uploaded with callbacks that keep the message. Rich-text
 * click listeners go on a shared manager and are undone in onDestroy.
 */
package com.yy.mobile.ui.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.duowan.mobile.utils.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.richtext.RichTextManager;
import com.yy.mobile.ui.richtext.RichTextManager.Feature;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.ui.utils.media.ScreenshotUploader;
import com.yy.mobile.ui.utils.media.UrlGenerator.MediaType;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.im.IImFriendClient;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImFriendInfo.ImOnlineStatus;
import com.garvato.core.im.ImMsgInfo;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the concrete message type that the adapter shows and the abstract hooks create and send.
 */
public abstract class ChatActivity<T extends ImMsgInfo> extends BaseActivity implements IImFriendClient {
	/**
	 * Bundle key used both when saving and when restoring myUserInfo.
	 */
	public static final String MY_USER_INFO_KEY = "MY_USER_INFO_KEY";

	protected static final int CONTEXT_MENU_COPY = 0;
	protected static final int CONTEXT_MENU_DEL = 1;

	protected boolean isLastPage = false;
	protected boolean shouldClear = false;

	protected SimpleTitleBar titleBar;
	protected PullToRefreshListView chatListView;
	protected ListView listView;
	protected ChatMessageAdapter<T> chatAdapter;

	protected ImFriendInfo myUserInfo;

	private View btnImage;

	Button btnEmoticon;
	Button btnKeyboard;
	Button btnSend;

	View dismissView;
	private EditText editInput;

	private long mUid;
	DialogManager mDialog;
	EmoticonsView emoticonsView;

	/**
	 * Emptied in onDestroy so held messages do not outlive the screen.
	 */
	Map<String, T> tmpMsgInfo = new HashMap<String, T>();

	protected IAuthCore authCore = CoreManager2.getAuthCore();
	protected IImFriendCore imFriendCore = CoreManager.getCore(IImFriendCore.class);

	private List<DialogItem> imageDialogItems = new ArrayList<DialogItem>();

	/**
	 * Holds only the EMOTICON feature.
	 */
	List<Feature> features = new EmoticonFeatureList(this);

	/**
	 * The rich-text listeners this screen set, and the ones they replaced, put back in onDestroy.
	 */
	private final Map<Feature, SpanClickListener> spanListeners = new EnumMap<Feature, SpanClickListener>(Feature.class);
	private final Map<Feature, SpanClickListener> replacedListeners = new EnumMap<Feature, SpanClickListener>(Feature.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		if (savedInstanceState != null) {
			myUserInfo = (ImFriendInfo) savedInstanceState.getSerializable(MY_USER_INFO_KEY);
		}

		mDialog = getDialogManager();

		// Must run after setContentView, because init looks up every view by id.
		init();
		
        // Kept so onLoginSucceed can tell whether a different account has logged in.
        mUid = CoreManager2.getAuthCore().getUserId();
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),"InChatUI");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tmpMsgInfo.clear();
		// Each feature is unregistered with the listener it replaced, so the manager can restore
		// that one.
		for (Feature feature : spanListeners.keySet()) {
			RichTextManager.getInstance().unregisterListener(feature, spanListeners.get(feature), replacedListeners.get(feature));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(MY_USER_INFO_KEY, myUserInfo);

	}

	private void init() {
		titleBar = (SimpleTitleBar) findViewById(R.id.simple_title_bar);
		chatListView = (PullToRefreshListView) findViewById(R.id.imRefreshListView);
		listView = chatListView.getRefreshableView();
		btnEmoticon = (Button) findViewById(R.id.btnEmoticon);
		btnKeyboard = (Button) findViewById(R.id.btnKeyboard);
		btnSend = (Button) findViewById(R.id.btnSend);

		btnImage = findViewById(R.id.btnImage);
		dismissView = findViewById(R.id.dismissView);
		editInput = (EditText) findViewById(R.id.editInput);

		// Created before initMyInfo, which may add the own profile to it, and before initListView
		// attaches it to the list.
		chatAdapter = new ChatMessageAdapter<T>(this);

		initInputLength();
		initMyInfo();

		initTitleBar();
		initListView();
		initEmoticonsView();
		initImageDialog();
		initViewListener();
		initSpanableListener();
	}

	private void initInputLength() {
		// Caps typed input at 2048 characters.
		InputFilter[] inputs = { new InputFilter.LengthFilter(2048) };
		editInput.setFilters(inputs);
	}

	private void initMyInfo() {
		myUserInfo = imFriendCore.getFriendInfo(authCore.getUserId());
		Logger2.info("hjinw", "myUserInfo = " + myUserInfo);

		if (myUserInfo == null || TextUtils.isEmpty(myUserInfo.headPhotoUrl)) {
			// no usable own info yet: use a placeholder and request the details
			myUserInfo = new ImFriendInfo();
			myUserInfo.id = authCore.getUserId();
			
			imFriendCore.requestDetailUserInfo(authCore.getUserId());
		} else {
			// The adapter only gets the own profile here when it already has a photo URL;
			// otherwise onRequestDetailUserInfo adds it later.
			chatAdapter.addFriendInfo(myUserInfo);
		}

	}

	private void initSpanableListener() {
		// Registered on a shared singleton, so each new chat screen registers its own listeners
		// again; onDestroy puts back the ones they replaced.
		registerSpanListener(Feature.IMAGE, new ImageMessageEventListener(this));
		registerSpanListener(Feature.CHANNELAIRTICKET, new UserCardEventListener(this));
		registerSpanListener(Feature.GROUPTICKET, new GroupAliasEventListener(this));
	}

	private void registerSpanListener(Feature feature, SpanClickListener listener) {
		spanListeners.put(feature, listener);
		// registerListener's return value is stored as the replaced listener for this feature.
		replacedListeners.put(feature, RichTextManager.getInstance().registerListener(feature, listener));
	}

	private void initViewListener() {
		btnEmoticon.setOnClickListener(new EmoticonsButtonClickListener(this));

		btnKeyboard.setOnClickListener(new KeyboardButtonClickListener(this));

		btnSend.setOnClickListener(new SendButtonClickListener(this));

		btnImage.setOnClickListener(new ImageButtonClickListener(this));

		editInput.addTextChangedListener(new SendButtonTextWatcher(this));

		editInput.setOnTouchListener(new ChatTouchListener(this));

		// Same view as the listView field.
		ListView mListView = chatListView.getRefreshableView();
		mListView.setOnItemLongClickListener(new ChatItemLongClickListener(this));

		dismissView.setOnClickListener(new HideInputClickListener(this));
	}

	protected abstract T createMessage();

	/**
	 * Called only by sendMessage() once the trimmed text is non-empty, the network is up and the
	 * IM core reports being logged in.
	 */
	protected abstract void sendMessage(String text);

	protected abstract void sendImageMessage(T msg);

	/**
	 * Receives the picture path already wrapped as an image tag; returning null means nothing is
	 * shown or uploaded.
	 */
	protected abstract T createImageMessage(String picture);

	protected abstract void getHistoryMessage(T msg);

	protected void onItemSelect(int mode, int position) {

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	protected void initTitleBar() {
		titleBar.setTitleButton(R.drawable.ic_channel_title_close, new CloseChatClickListener(this));
	}

	protected void initListView() {
		chatListView.setMode(Mode.PULL_FROM_START);
		chatListView.setScrollingWhileRefreshingEnabled(true);
		
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnRefreshListener(new LoadHistoryRefreshListener(this));
	}

	private void initEmoticonsView() {
		emoticonsView = new EmoticonsView(this, findViewById(R.id.emotionPager), new EmoticonClickListener(this),
				editInput);
	}

	/**
	 * Swaps the keyboard button for the emoticon button, hides the emoticon panel and asks for the
	 * soft keyboard on the input field.
	 */
	final void showKeyBoard() {
		btnKeyboard.setVisibility(View.GONE);
		btnEmoticon.setVisibility(View.VISIBLE);

		if (emoticonsView.getVisibility() == View.VISIBLE) {
			emoticonsView.setVisibility(View.GONE);
		}

		editInput.requestFocus();
		final View pView = editInput != null ? editInput : getCurrentFocus();
		if (pView != null) {
			final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(pView, InputMethodManager.SHOW_IMPLICIT);
		}

		initSoftInputSetting();

	}

	/**
	 * The keyboard is hidden only when the panel was not already showing, so a repeat call changes
	 * just the buttons.
	 */
	final void showEmoticonsView() {
		btnKeyboard.setVisibility(View.VISIBLE);
		btnEmoticon.setVisibility(View.GONE);
		if (emoticonsView.getVisibility() != View.VISIBLE) {
			emoticonsView.setVisibility(View.VISIBLE);
			KeyboardUtils.hideKeyboard(this, editInput);
		}

		initSoftInputSetting();
	}

	final void initSoftInputSetting() {
		// Keeps the list scrolled to its newest row while the input area changes size, and shows
		// dismissView so a tap outside can close the input.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		dismissView.setVisibility(View.VISIBLE);
	}

	private void initImageDialog() {
		// Two choices, picking from the gallery or taking a photo, each with its own action
		// object.
		DialogItem item = new DialogItem(getString(R.string.select_from_gallery), new DatePickFrom2010Action(this));
		imageDialogItems.add(item);

		item = new DialogItem(getString(R.string.photograph), new DatePickFrom2011Action(this));
		imageDialogItems.add(item);
	}

	final void showImageDialog() {
		getDialogManager().showListDialog(getString(R.string.send_picture_to_friend), imageDialogItems,
				getString(R.string.cancel));
		// Runs after the dialog is requested, so the keyboard closes while the list is shown.
		KeyboardUtils.hideKeyboard(this, editInput);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// Only results with request code 2010 or 2011 are handled; other codes are ignored
				// here.
				if (requestCode == 2010 || requestCode == 2011) {
					String picInfo = data.getStringExtra("portrait_clip_key");
					if (!isNetworkAvailable()) {
						// Without a network the returned file is deleted and only a toast is
						// shown, so nothing is added or uploaded.
						FileUtils.removeFile(picInfo);
						checkNetToast();
					} else if (!TextUtils.isEmpty(picInfo)) {
						handleImageMessage(picInfo);
					} else {
						Logger2.warn("hjinw", "no picture info.");
					}
				}
			}
		} else {
			// Any non-OK result, a cancel included, is only logged.
			Logger2.error(this, "return is not ok,resultCode=%d", resultCode);
		}
	}

	private void handleImageMessage(String picInfo) {
		// The raw path is wrapped with state 0 before the message is built.
		String wrappedPicInfo = ImageTagRenderer.wrapTagWithState(picInfo, 0);
		/* create message content */
		T msg = createImageMessage(wrappedPicInfo);
		if (msg != null) {
			chatAdapter.addMessage(msg);
			// Scrolls to the end so the new image row is visible before the upload starts.
			listView.setSelection(chatAdapter.getCount());

			// Every callback gets the same message object, so upload success, error and progress
			// can update that row; error and progress also get the local path.
			ScreenshotUploader.upload(picInfo, MediaType.IMAGE, new ImageSendSuccessCallback(this, msg),
					new ImageSendErrorCallback(this, msg, picInfo), new ImageSendProgressCallback(this, msg, picInfo));
		}
	}

	/**
	 * Resends an existing message: its text is rewrapped with state 0, the list is refreshed and
	 * the upload runs again with the resend callbacks.
	 */
	public void handleImageMessage(final T msg, String picInfo) {
		msg.msgText = ImageTagRenderer.wrapTagWithState(picInfo, 0);
		chatAdapter.notifyDataSetChanged();
		ScreenshotUploader.upload(picInfo, MediaType.IMAGE, new ImageResendSuccessCallback(this, msg),
				new ImageResendErrorCallback(this, msg, picInfo),
				new ImageResendProgressCallback(this, msg, picInfo));
	}

	/**
	 * Whitespace-only input trims to empty and gets the empty-message toast; e.g. "  hi " is sent
	 * as "hi". The field is cleared after a send or that toast, but kept when the network or login
	 * check returns early.
	 */
	protected void sendMessage() {
		String msg = editInput.getText().toString().trim();
		if (!TextUtils.isEmpty(msg)) {
			if (!isNetworkAvailable()) {
				checkNetToast();
				return;
			}
			if (!CoreManager2.getImCore().isLoggedIn()) {
				Toast.makeText(this, getString(R.string.im_not_login), Toast.LENGTH_SHORT).show();
				return;
			}
			sendMessage(msg);

		} else {
			Toast.makeText(this, getString(R.string.cannot_send_null), Toast.LENGTH_SHORT).show();
		}
		editInput.setText("");
	}

	@Override
	public void onRequestFriendList(List<ImFriendInfo> friendList, CoreError coreError) {
	}

	@Override
	public void onRequestBaseUserInfo(List<ImFriendInfo> userInfoList, Map<Integer, String> extraInfo, CoreError coreError) {
	}

	@Override
	public void onRequestDetailUserInfo(final ImFriendInfo userInfo, CoreError coreError) {
		// Only the detail reply for the logged-in user is used; replies for other users are
		// ignored.
		if (authCore.getUserId() == userInfo.id) {
			Logger2.info("hjinw", "userId = " + userInfo.id + "; ImFriendInfo = " + userInfo);
			if (TextUtils.isEmpty(userInfo.headPhotoUrl)) {
				// Falls back to the 100x100 photo URL when the main one is empty.
				userInfo.headPhotoUrl = userInfo.headPhotoUrl_100_100;
			}

			myUserInfo = userInfo;

			chatAdapter.addFriendInfo(userInfo);
		}
	}

	@Override
	public void onRequestFriendOnlineStatus(Map<Long, ImOnlineStatus> friendOnlineStates, CoreError coreError) {
	}

	@Override
	public void onDeleteFriendNotify(final long friendId, CoreError coreError) {
	}

	@Override
	public void onDeleteFriendFolderNotify(final int folderId, CoreError coreError) {
	}

	@Override
	public void onFriendInfoChangedNotify(ImFriendInfo friendInfo) {
	}

	@Override
	public void onFriendOnlineStatusChangedNotify(long friendId, ImOnlineStatus onlineStatus) {
	}

	@Override
	public void onAddFriendNotify(long friendId, int folderId, ImFriendInfo friendInfo) {
	}
	
	@Override
	public void onLoginSucceed(long userId) {
	    super.onLoginSucceed(userId);        
        // A different account logging in closes the screen, so the chat does not go on under the
        // old user id.
        if (mUid != userId) {
            finish();
        }
	}
}
