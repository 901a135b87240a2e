/*
 * Drives the in-channel gift panel. It shows a paged gift grid with page dots, an amount picker (a
 * popup of preset amounts plus typed input) and a send button, turns each send into a call on the
 * gift core, and turns the core's result codes into toasts or a recharge dialog. onCreateView
 * fetches the gift core and runs initView, which creates both adapters before the two panel
 * builders read them. Gift lists arrive later through IGiftClient callbacks; each one re-sets the
 * pager adapter, rebuilds the dots and moves to the last sent gift's page. A loading label stays
 * until the adapter has items, with a 30-second task posted on it in the meantime.
 */
package com.yy.mobile.ui.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftConfirmAction;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.GiftPayAction;
import com.garvato.core.gift.GiftPropsItem;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.MoneyConfirmResult;
import com.garvato.core.gift.SendFreeGiftRsp;
import com.garvato.core.gift.SendGiftRsp;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends BaseFragment implements IGiftClient {
    /**
     * Preference key for the amount of the last paid gift sent; initView reads it with a default
     * of 1.
     */
    private static final String LAST_AMOUNT_KEY = "gift_last_amount";
    /**
     * Preference key for the type of the last paid gift sent; initView reads it with a default of
     * -1 and passes it to the adapter as the selected position.
     */
    private static final String LAST_SENT_GIFT_TYPE = "gift_last_sent_type";
    TextView mAmountButton;
    View mAmountButtonView;
    AmountListAdapter mAmountListAdapter;
    private PopupWindow mAmountListPopupView;
    private ListView mAmountListView;
    private GiftConfirmDialog mConfirmDialog;
    private GiftCoreImpl mGiftCore;
    View mGiftPageView;
    GiftPagerAdapter mGiftPagerAdapter;
    private ViewPager mGiftViewPager;
    private LinearLayout mIndicatorLayout;
    View mInputAmountView;
    EditText mInputGiftAmountEt;
    TextView mLoadingTv;
    private DialogManager mNoticeChargeDialog;
    private TextView mRechargeTv;
    /**
     * One dot per pager page. updateIndicatorViews rebuilds the list, and GiftListPageListener
     * indexes it by page number to recolour the dots.
     */
    List<ImageView> mIndicatorViews = new ArrayList<>();
    /**
     * Posted on the loading label for 30 seconds by initGiftSelectPanel and removed by
     * hideLoadingView once gifts exist.
     */
    private Runnable mLoadingTimeoutTask = new LoadingTimeoutTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(this, "jorin, onCreate()");
    }

    /**
     * Registers a key listener on the host, so this fragment has to be attached to a
     * ChannelActivity or the cast throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ChannelActivity) getActivity()).setIKeyEvent(new KeyEventListener(this));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), 2130968596);
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), 2130968602);
        }
        // On API 11 and later with hardware acceleration, the view is put on a hardware layer
        // (type 2) while the transition animation plays.
        if (Build.VERSION.SDK_INT >= 11 && getView().isHardwareAccelerated()) {
            getView().setLayerType(2, null);
        }
        // The listener receives the enter flag, so it knows which of the two animations has ended.
        animation.setAnimationListener(new AnimationEndListener(this, enter));
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(this, "jorin, onCreateView()");
        View view = inflater.inflate(2130903118, container, false);
        // The core is fetched before initView because the send paths call it directly. The cast
        // requires the registered GiftApi to be a GiftCoreImpl.
        this.mGiftCore = (GiftCoreImpl) CoreManager.getCore(GiftApi.class);
        initView(view);
        return view;
    }

    private void initView(View v) {
        this.mGiftPageView = v.findViewById(2131231064);
        this.mGiftViewPager = (ViewPager) v.findViewById(2131231066);
        this.mGiftViewPager.setOffscreenPageLimit(4);
        this.mGiftViewPager.setAdapter(this.mGiftPagerAdapter);
        this.mGiftViewPager.setOnPageChangeListener(new GiftListPageListener(this));
        // The pager adapter is created here. setGiftAdapter hands it to the pager whenever a paid
        // or free gift list arrives.
        this.mGiftPagerAdapter = new GiftPagerAdapter(getActivity());
        // Restores the last sent gift type as the selected position; it stays -1 if nothing has
        // been saved yet.
        this.mGiftPagerAdapter.setSelectedPosition(PreferenceHelper.getInstance().getInt(LAST_SENT_GIFT_TYPE, -1));
        this.mGiftPagerAdapter.setListener(new GiftSelectListener2(this));
        this.mAmountListAdapter = new AmountListAdapter(getActivity());
        this.mAmountListAdapter.setCurrentAmount(PreferenceHelper.getInstance().getInt(LAST_AMOUNT_KEY, 1));
        v.findViewById(2131231063).setOnClickListener(new GiftPanelClickListener(this));
        // The panel builders must run after both adapters exist, because they read the pager
        // adapter's count and the amount adapter's resolved value.
        initGiftSelectPanel(v);
        initBottomControlPanel(v);
    }

    private void initGiftSelectPanel(View v) {
        this.mLoadingTv = (TextView) v.findViewById(2131231067);
        // The timeout is posted before the count check, so it is pending either way;
        // hideLoadingView cancels it when it hides the label.
        this.mLoadingTv.postDelayed(this.mLoadingTimeoutTask, 30000);
        // If gifts are already present the label hides at once. Otherwise an observer is
        // registered on the adapter to react to later data changes.
        if (this.mGiftPagerAdapter.getCount() > 0) {
            Logger2.debug(this, "jorin, gift count > 0, hide loading.");
            hideLoadingView();
        } else {
            this.mGiftPagerAdapter.registerDataSetObserver(new GiftListDataObserver(this));
        }
        this.mIndicatorLayout = (LinearLayout) v.findViewById(2131231068);
        updateIndicatorViews();
        switchToSelectedItemPage();
    }

    /**
     * Rebuilds the dots from scratch, one per adapter page, and gives the pager's current item the
     * selected image. With 3 pages and current item 1, dots 0 and 2 get the plain image and dot 1
     * the selected one. Without a Context, as after detaching, no dot is added and mIndicatorViews
     * stays empty.
     */
    public void updateIndicatorViews() {
        this.mIndicatorLayout.removeAllViews();
        this.mIndicatorViews.clear();
        for (int i = 0; i < this.mGiftPagerAdapter.getCount(); i++) {
            if (getContext() != null) {
                ImageView imageView = new ImageView(getContext());
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                imageView.setPadding(5, 0, 5, 0);
                imageView.setLayoutParams(mLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                if (i == this.mGiftViewPager.getCurrentItem()) {
                    imageView.setImageResource(2130837924);
                } else {
                    imageView.setImageResource(2130837923);
                }
                this.mIndicatorViews.add(imageView);
                this.mIndicatorLayout.addView(imageView);
            }
        }
    }

    /**
     * Smooth-scrolls to the page the adapter reports for the last sent gift. A null result leaves
     * the pager where it is.
     */
    public void switchToSelectedItemPage() {
        Integer page = this.mGiftPagerAdapter.findLastSentPage();
        if (page != null) {
            this.mGiftViewPager.setCurrentItem(page.intValue(), true);
        }
    }

    /**
     * Shows the same resolved amount that sendGift passes on to the core.
     */
    final void updateAmountButton() {
        this.mAmountButton.setText(String.valueOf(this.mAmountListAdapter.resolveAmount()));
    }

    private void initBottomControlPanel(View v) {
        this.mAmountButton = (TextView) v.findViewById(2131231073);
        updateAmountButton();
        this.mAmountButtonView = v.findViewById(2131231071);
        this.mAmountButtonView.setOnClickListener(new GiftAmountClickListener(this));
        v.findViewById(2131231072).setOnClickListener(new SendGiftClickListener(this));
        this.mInputAmountView = v.findViewById(2131231074);
        this.mInputAmountView.findViewById(2131231076).setOnClickListener(new AmountConfirmListener(this));
        this.mInputGiftAmountEt = (EditText) this.mInputAmountView.findViewById(2131231075);
        this.mRechargeTv = (TextView) v.findViewById(2131231069);
        // Paint flag 8 is UNDERLINE_TEXT_FLAG, so the recharge label is drawn underlined.
        this.mRechargeTv.getPaint().setFlags(8);
        this.mRechargeTv.setOnClickListener(new RechargeClickListener(this));
    }

    /**
     * The popup and its list are built on first use and then reused, so the adapter and the item
     * and dismiss listeners are attached only once.
     */
    final void showPopupAmountList() {
        if (this.mAmountListPopupView == null) {
            this.mAmountListView = (ListView) getActivity().getLayoutInflater().inflate(2130903306, null);
            this.mAmountListView.setAdapter(this.mAmountListAdapter);
            this.mAmountListView.setOnItemClickListener(new AmountItemClickListener(this));
            this.mAmountListPopupView = new PopupWindow(getActivity());
            this.mAmountListPopupView.setContentView(this.mAmountListView);
            // A background drawable is set so that outside touches can dismiss the popup on
            // platforms that need a background for this.
            this.mAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            this.mAmountListPopupView.setOutsideTouchable(true);
            this.mAmountListPopupView.setFocusable(true);
            this.mAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(2131296397));
            this.mAmountListPopupView.setHeight(-2);
            this.mAmountListPopupView.setOnDismissListener(new AmountPopupDismissListener(this));
        }
        // Centres the popup over the amount button. For example, a button left of 100, a button
        // width of 80 and a popup width of 200 give x = 100 - (200 - 80) / 2 = 40.
        int x = this.mAmountButtonView.getLeft() - ((this.mAmountListPopupView.getWidth() - this.mAmountButtonView.getWidth()) / 2);
        // Gravity 83 is BOTTOM|LEFT, so y is measured up from the window bottom: half of the sum
        // of the button view's height and the label's height.
        this.mAmountListPopupView.showAtLocation(this.mAmountButtonView, 83, x, (this.mAmountButtonView.getHeight() + this.mAmountButton.getHeight()) / 2);
        this.mAmountButton.setBackgroundResource(2130838311);
    }

    /**
     * Does nothing if the popup was never built or is already hidden.
     */
    final void dismissPopupAmountList() {
        if (this.mAmountListPopupView != null && this.mAmountListPopupView.isShowing()) {
            this.mAmountListPopupView.dismiss();
        }
    }

    /**
     * Setting the adapter again makes the ViewPager rebuild its pages from the adapter's current
     * lists.
     */
    public void setGiftAdapter(GiftPagerAdapter adapter) {
        this.mGiftPagerAdapter = adapter;
        this.mGiftViewPager.setAdapter(this.mGiftPagerAdapter);
    }

    /**
     * Integer.valueOf throws NumberFormatException for empty or non-numeric text, or for a value
     * beyond int range. For example, "2000" is stored as 1314, while "50" is stored as is. After
     * storing, the popup closes and the button label is refreshed.
     */
    public void updateSelectedGiftAmount(String amount) {
        Integer amountInt = Integer.valueOf(amount);
        // Cap at the largest preset amount
        if (amountInt.intValue() > 1314) {
            amountInt = 1314;
        }
        if (amountInt != null) {
            this.mAmountListAdapter.setCurrentAmount(amountInt);
            dismissPopupAmountList();
            updateAmountButton();
        }
    }

    /**
     * Checks run in order: network (returns if checkNetToast gives false), then a top-mic
     * recipient, then a selected gift. The recipient is the current top-mic id.
     */
    final void sendGift() {
        if (!checkNetToast()) {
            return;
        }
        if (checkCurrentOnMicUser()) {
            if (this.mGiftPagerAdapter.getSelectedGift() == null) {
                noticeToast(2131034581);
                return;
            }
            doSendGift(CoreManager2.getChannelCore().getCurrentTopMicId(), this.mGiftPagerAdapter.getSelectedGift(), this.mAmountListAdapter.resolveAmount());
        }
    }

    /**
     * Paid gifts go to the core with the amount, and the gift type and amount are saved when the
     * request is made, not when it succeeds. Free gifts ignore the amount; while the container's
     * wait time is positive, they are refused with a toast that includes the remaining time. Only
     * a request that was actually sent reaches the last two steps, which dismiss the confirm
     * dialog and ask the activity to hide the panel.
     */
    private void doSendGift(long to, GiftPropsItem giftItem, int amount) {
        Logger2.info(this, "send gift, to: %d, name: %s, type: %d, amount: %d", to, giftItem.name, giftItem.type, amount);
        if (giftItem instanceof GiftPaidPropsItem) {
            this.mGiftCore.sendGift(giftItem.type, to, amount);
            PreferenceHelper.getInstance().putInt(LAST_SENT_GIFT_TYPE, giftItem.type.intValue());
            PreferenceHelper.getInstance().putInt(LAST_AMOUNT_KEY, amount);
        } else {
            int remain = this.mGiftCore.getGiftContainer().getFreeGiftWaitTime();
            if (remain > 0) {
                noticeToast(String.format(getString(2131034286), remain));
                return;
            }
            this.mGiftCore.sendFreeGift(giftItem.type, to);
        }
        hide();
        hideGiftList();
    }

    /**
     * Success reports the SendFlowerSucceed statistic for the current user. CODE16_1 opens the
     * recharge dialog, each other listed code shows its own message, and unlisted codes share a
     * fallback message. Nothing is shown while the activity is finishing.
     */
    public void onSendGiftResult(int code) {
        Logger2.info(this, "jorin, onSendGiftResult: " + code);
        if (!getActivity().isFinishing()) {
            if (code == SendGiftRsp.CODE16_0.intValue()) {
                Logger2.debug(this, "jorin, send gift successful");
                HiidoStatisticApi statisticCore = CoreManager.getCore(HiidoStatisticApi.class);
                statisticCore.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendFlowerSucceed");
            } else if (code == SendGiftRsp.CODE16_1.intValue()) {
                noticeNeedToRecharge();
            } else if (code == SendGiftRsp.CODE16_2.intValue()) {
                noticeToast(2131034587);
            } else if (code == SendGiftRsp.CODE16_3.intValue()) {
                noticeToast(2131034588);
            } else if (code == SendGiftRsp.CODE16_6.intValue()) {
                noticeToast(2131034590);
            } else if (code == SendGiftRsp.CODE16_9.intValue()) {
                noticeToast(2131034592);
            } else if (code == SendGiftRsp.CODE16_M.intValue()) {
                noticeToast(2131034594);
            } else if (code == SendGiftRsp.CODE16_N.intValue()) {
                noticeToast(2131034595);
            } else if (code == SendGiftRsp.CODE16_O.intValue()) {
                noticeToast(2131034596);
            } else if (code == SendGiftRsp.CODE16_P.intValue()) {
                noticeToast(2131034597);
            } else if (code == SendGiftRsp.CODE16_4.intValue()) {
                noticeToast(2131034598);
            } else {
                noticeToast(2131034589);
            }
        }
    }

    /**
     * Works like onSendGiftResult but with SendFreeGiftRsp codes, and has no recharge branch and
     * no statistic on success. Codes 2, 3 and 4 reuse the paid path's messages for CODE16_2,
     * CODE16_3 and CODE16_4.
     */
    public void onSendFreeGiftResult(int code) {
        Logger2.info(this, "jorin, onSendFreeGiftResult: " + code);
        if (!getActivity().isFinishing()) {
            if (code == SendFreeGiftRsp.CODE_0.intValue()) {
                Logger2.debug(this, "jorin, send free gift successful");
            } else if (code == SendFreeGiftRsp.CODE_2.intValue()) {
                noticeToast(2131034587);
            } else if (code == SendFreeGiftRsp.CODE_3.intValue()) {
                noticeToast(2131034588);
            } else if (code == SendFreeGiftRsp.CODE_4.intValue()) {
                noticeToast(2131034598);
            } else if (code == SendFreeGiftRsp.CODE_6.intValue()) {
                noticeToast(2131034591);
            } else if (code == SendFreeGiftRsp.CODE_9.intValue()) {
                noticeToast(2131034593);
            } else {
                noticeToast(2131034589);
            }
        }
    }

    /**
     * If the gift_dialog_show preference is true, any action other than a GiftPayAction is
     * confirmed straight away with applyConfirm(true, false). A GiftPayAction always gets the
     * dialog. The dialog is created once and rebound to each new action.
     */
    private void showConfirmDialog(GiftConfirmAction action) {
        if (PreferenceHelper.getInstance().getBoolean("gift_dialog_show", false) && !(action instanceof GiftPayAction)) {
            action.applyConfirm(true, false);
        } else {
            if (this.mConfirmDialog == null) {
                this.mConfirmDialog = new GiftConfirmDialog(getActivity());
            }
            this.mConfirmDialog.bind(action);
            this.mConfirmDialog.show();
        }
    }

    /**
     * The DialogManager is fetched once and reused. NeedRechargeCallback receives the result of
     * the confirm dialog.
     */
    private void noticeNeedToRecharge() {
        if (this.mNoticeChargeDialog == null) {
            this.mNoticeChargeDialog = getDialogManager();
        }
        this.mNoticeChargeDialog.showCustomConfirmDialog(getString(2131034586), getString(2131034115), getString(2131034503), false, new NeedRechargeCallback(this));
    }

    /**
     * Paid gifts are skipped when the parser returns an empty list, but free gifts are refreshed
     * every time, so free gifts can appear even with no paid ones.
     */
    public void updateGiftItems() {
        List<GiftPaidPropsItem> paidGiftItems = GiftConfigParser.getInstance().getPaidGifts();
        if (CollectionUtils.isEmpty(paidGiftItems)) {
            Logger2.debug(this, "jorin, updateGiftItems paidGiftItems is empty!");
        } else {
            updateGiftItems(paidGiftItems);
        }
        updateFreeGiftItems();
    }

    /**
     * Each list update runs the same three steps: re-set the adapter, rebuild the dots and jump to
     * the last sent gift's page.
     */
    private void updateGiftItems(List<GiftPaidPropsItem> paidGiftItems) {
        Logger2.debug(this, "jorin, updateGiftItems: " + paidGiftItems.toString());
        this.mGiftPagerAdapter.setGifts(paidGiftItems);
        setGiftAdapter(this.mGiftPagerAdapter);
        updateIndicatorViews();
        switchToSelectedItemPage();
    }

    /**
     * A null free list leaves the adapter's combo gifts unchanged.
     */
    public void updateFreeGiftItems() {
        List<GiftFreePropsItem> freeGiftItems = CoreManager.getCore(GiftApi.class).getGiftContainer().getFreeGifts();
        if (freeGiftItems != null) {
            updateFreeGiftItems(freeGiftItems);
        }
    }

    private void updateFreeGiftItems(List<GiftFreePropsItem> freeGiftItems) {
        Logger2.debug(this, "jorin, updateFreeGiftItems: " + freeGiftItems.toString());
        this.mGiftPagerAdapter.setComboGifts(freeGiftItems);
        setGiftAdapter(this.mGiftPagerAdapter);
        updateIndicatorViews();
        switchToSelectedItemPage();
    }

    public void updateFreeGiftStatus(int leftTime) {
        this.mGiftPagerAdapter.updateCountdown(leftTime);
    }

    /**
     * A top-mic id of 0 is treated as having no recipient: the user gets a toast and sending
     * stops.
     */
    private boolean checkCurrentOnMicUser() {
        if (CoreManager2.getChannelCore().getCurrentTopMicId() == 0) {
            noticeToast(2131034578);
            return false;
        }
        return true;
    }

    private void noticeToast(int resId) {
        noticeToast(getActivity().getString(resId));
    }

    private void noticeToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skipped when the fragment is detached and getActivity returns null.
     */
    public void hideGiftList() {
        if (getActivity() != null) {
            ((ChannelActivity) getActivity()).hideGiftList();
        }
    }

    public void hide() {
        if (this.mConfirmDialog != null) {
            this.mConfirmDialog.dismiss();
        }
    }

    /**
     * A MoneyConfirmResult opens the confirm dialog only when success is true and code is 1;
     * otherwise its message is shown as a toast. A GiftPayAction goes straight to the dialog, and
     * any other action type is ignored.
     */
    public void onMakeMoneyConfirmShow(GiftConfirmAction action) {
        if (action instanceof MoneyConfirmResult) {
            MoneyConfirmResult result = (MoneyConfirmResult) action;
            if (result.success && result.code == 1) {
                showConfirmDialog(result);
                return;
            } else {
                noticeToast(result.message);
                return;
            }
        }
        if (action instanceof GiftPayAction) {
            showConfirmDialog(action);
        }
    }

    /**
     * Builds a translucent, title-less dialog at full width (-1) and wrap-content height (-2).
     * Flag 2 is FLAG_DIM_BEHIND, here set to 60% dim, and x and y shift the window from its
     * gravity position.
     */
    public static Dialog createBaseDialog(Context context, View contentView, int xOffset, int yOffset) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setFlags(2, 2);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        lp.dimAmount = 0.6f;
        lp.x = xOffset;
        lp.y = yOffset;
        window.setAttributes(lp);
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Hides the label only when it is still visible and gifts exist, so with an empty adapter both
     * the label and its timeout task stay in place.
     */
    final void hideLoadingView() {
        if (this.mLoadingTv != null && this.mLoadingTv.getVisibility() == View.VISIBLE && this.mGiftPagerAdapter.getCount() > 0) {
            this.mLoadingTv.removeCallbacks(this.mLoadingTimeoutTask);
            this.mLoadingTv.setVisibility(View.GONE);
        }
    }

    /**
     * New gift config refreshes both the paid and the free lists.
     */
    @Override
    public void onGiftConfigGet() {
        Logger2.info(this, "jorin, onGiftConfigGet()");
        updateGiftItems();
    }

    @Override
    public void onFreeGiftGet() {
        Logger2.info(this, "jorin, onFreeGiftGet()");
        updateFreeGiftItems();
    }

    /**
     * Send callbacks from the core are passed straight to the result mappers above.
     */
    @Override
    public void onSendFreeGift(int erroCode) {
        Logger2.info(this, "jorin, onSendFreeGift()");
        onSendFreeGiftResult(erroCode);
    }

    /**
     * The combo and union callbacks do nothing in this fragment.
     */
    @Override
    public void onSendComboGift(int type, int taskId) {
    }

    @Override
    public void onComboFinished() {
    }

    @Override
    public void onComboTimeout() {
    }

    @Override
    public void onSendPaidGift(int errorCode) {
        Logger2.info(this, "jorin, onSendPaidGift()");
        onSendGiftResult(errorCode);
    }

    @Override
    public void onMoneyMinConfirm(GiftConfirmAction action) {
        Logger2.info(this, "jorin, onMoneyMinConfirm()");
        onMakeMoneyConfirmShow(action);
    }

    @Override
    public void onFreeGiftCountChange(int totalCount) {
        Logger2.info(this, "jorin, onFreeGiftCountChange count = " + totalCount);
    }

    /**
     * The value is passed on to the adapter as its countdown.
     */
    @Override
    public void onFreeGiftStatusUpdate(int totalCount) {
        updateFreeGiftStatus(totalCount);
    }

    @Override
    public void onUnionStatusGet(int status, long id) {
    }

    @Override
    public void onSendUnionGift(int code, int totalPrice, long sendUid, long bossUnionId) {
    }
}
