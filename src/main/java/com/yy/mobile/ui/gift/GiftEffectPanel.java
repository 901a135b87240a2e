/*
 * Shows small-gift notices and full-screen combo effects from an inflated view stub, driven by two
 * polling handlers. GiftQueueHandler takes a small gift from the container and calls showGift,
 * which fills the panel and posts HideTask on the main looper. hideGift hides the panel and asks
 * GiftQueueHandler to poll again a second later, closing the cycle. EffectPlayHandler separately
 * polls for union gifts and plays their effect in effectPlayView, and PlayViewListener resumes it
 * after each effect. cancelTimers stops both cycles; resumeTimers restarts them.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.gift.widget.GiftEffectPlayView;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.gift.GiftConfigParser;

public final class GiftEffectPanel {
  /**
   * Package-visible so PlayViewListener can re-post message 1 after an effect finishes.
   */
  EffectPlayHandler effectHandler = new EffectPlayHandler(this, (byte)0);
  private GiftQueueHandler hideHandler = new GiftQueueHandler(this, (byte)0);
  private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
  LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
  /**
   * Runs hideTask on the main thread. showGift removes and re-posts it, so only the latest gift's
   * hide timer is pending.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private Runnable hideTask = new HideTask(this);
  private Activity activity;
  private ViewStub viewStub;
  private View rootView;
  private View panelView;
  private TextView titleText;
  private ImageView giftIcon;
  private LinearLayout comboLayout;
  private TextView channelIdText;
  private ImageView channelIcon;
  private LinearLayout countLayout;
  private View ribbonView;
  private View starView;
  private View bottomView;
  GiftEffectPlayView effectPlayView;
  private LinearLayout cellLayout;
  private ImageView decorImage;
  private int[] numberDrawables;
  private int[] typeBadges;
  private int[] countDigitIcons;
  private int[] comboDigitIcons;
  /**
   * Supplies the ImageViews that showDigits adds to the digit rows.
   */
  private ImageViewPool imageViewPool;

  public GiftEffectPanel(Activity paramActivity, ViewStub paramViewStub) {
    this.activity = paramActivity;
    this.viewStub = paramViewStub;
    // The stub is inflated once in the constructor, and every lookup below searches the inflated
    // root.
    this.rootView = this.viewStub.inflate();
    this.panelView = this.rootView.findViewById(2131231405);
    this.titleText = ((TextView) this.rootView.findViewById(2131231409));
    this.giftIcon = ((ImageView) this.rootView.findViewById(2131231411));
    this.comboLayout = ((LinearLayout) this.rootView.findViewById(2131231414));
    this.channelIdText = ((TextView) this.rootView.findViewById(2131231407));
    this.channelIcon = ((ImageView) this.rootView.findViewById(2131231408));
    this.countLayout = ((LinearLayout) this.rootView.findViewById(2131231412));
    this.ribbonView = this.rootView.findViewById(2131231410);
    this.starView = this.rootView.findViewById(2131231413);
    this.bottomView = this.rootView.findViewById(2131231415);
    this.effectPlayView = ((GiftEffectPlayView) this.rootView.findViewById(2131231416));
    this.effectPlayView.setCallback(new PlayViewListener(this));
    this.cellLayout = ((LinearLayout) this.rootView.findViewById(2131231417));
    this.decorImage = new ImageView(this.activity);
    this.decorImage.setImageBitmap(BitmapCache.getInstance().getBitmap(this.rootView.getContext(), 2130837821));
    this.numberDrawables = new int[]{2130837811, 2130837812, 2130837813, 2130837814, 2130837815, 2130837816, 2130837817, 2130837818, 2130837819, 2130837820};
    this.typeBadges = new int[]{2130837608, 2130837609, 2130837610, 2130837611};
    this.countDigitIcons = new int[]{2130837944, 2130837945, 2130837946, 2130837947, 2130837948, 2130837949, 2130837950, 2130837951, 2130837952, 2130837953};
    this.comboDigitIcons = new int[]{2130837954, 2130837955, 2130837956, 2130837957, 2130837958, 2130837959, 2130837960, 2130837961, 2130837962, 2130837963};
    this.imageViewPool = ImageViewPool.create(this.activity);
  }

  public final void showGift(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
    long l = 3L;
    this.titleText.setText(paramString);
    Object localObject2;
    // The icon is looked up by the second argument. When the path is empty the icon keeps whatever
    // the previous gift set; when loading gives no drawable, a fallback resource is shown.
    Object localObject1 = GiftConfigParser.getInstance().getIconPath(paramInt1);
    if (!CollectionUtils.isEmpty((String) localObject1)) {
      localObject2 = ImageLoader.getInstance().getDrawable((String) localObject1, ImageConfig.defaultImageConfig());
      if (localObject2 != null)
        this.giftIcon.setImageBitmap(((BitmapDrawable) localObject2).getBitmap());
      else
        this.giftIcon.setImageResource(2130837922);
    }

    this.channelIdText.setText("频道ID " + paramInt5);
    // The badge index is (type − 1) mod 4, so type 1 picks the first badge and type 5 wraps back
    // to it.
    this.channelIcon.setImageBitmap(BitmapCache.getInstance().getBitmap(this.rootView.getContext(), this.typeBadges[((paramInt4 - 1) % this.typeBadges.length)]));
    // Both digit rows are emptied before redrawing, because showDigits only inserts views.
    this.countLayout.removeAllViews();
    showDigits(this.countLayout, this.countDigitIcons, paramInt2);
    this.countLayout.setVisibility(View.VISIBLE);
    this.comboLayout.removeAllViews();
    showDigits(this.comboLayout, this.comboDigitIcons, paramInt3);
    this.panelView.setVisibility(View.VISIBLE);
    // Removing a pending hide first gives a gift shown while another is visible its full duration.
    // For example, type 3 posts the hide 7 × 1000 = 7000 ms later, while types without a case get
    // 3000 ms.
    this.mainHandler.removeCallbacks(this.hideTask);
    Handler localHandler = this.mainHandler;
    localObject2 = this.hideTask;
    // Seconds the panel stays visible, depending on the gift type
    switch(paramInt4) {
      case 2:
        l = 5L;
        break;
      case 3:
        l = 7L;
        break;
      case 4:
        l = 10L;
        break;
      default:
        break;
    }
    localHandler.postDelayed((Runnable) localObject2, l * 1000L);
  }

  public final void hideGift() {
    // Hiding and then polling one second later leaves a one-second gap between consecutive
    // small-gift notices.
    this.panelView.setVisibility(View.GONE);
    GiftQueueHandler localGiftQueueHandler = this.hideHandler;
    Message localMessage = this.hideHandler.obtainMessage(1);
    localGiftQueueHandler.sendMessageDelayed(localMessage, 1000L);
  }

  /**
   * A hideTask already posted on mainHandler is removed and the panel is hidden at once, so queue
   * polling starts again only through resumeTimers.
   */
  public final void cancelTimers() {
    this.effectHandler.removeMessages(1);
    this.hideHandler.removeMessages(1);
    this.mainHandler.removeCallbacks(this.hideTask);
    this.panelView.setVisibility(View.GONE);
  }

  /**
   * Each call posts one message to each handler, and both first polls happen after a one-second
   * delay.
   */
  public final void resumeTimers() {
    EffectPlayHandler localEffectPlayHandler = this.effectHandler;
    Message localMessage1 = this.effectHandler.obtainMessage(1);
    localEffectPlayHandler.sendMessageDelayed(localMessage1, 1000L);
    GiftQueueHandler localGiftQueueHandler = this.hideHandler;
    Message localMessage2 = this.hideHandler.obtainMessage(1);
    localGiftQueueHandler.sendMessageDelayed(localMessage2, 1000L);
  }

  // Adds one digit image per decimal digit, lowest first, each inserted at the front
  private void showDigits(LinearLayout paramLinearLayout, int[] paramArrayOfInt, int paramInt) {
    // For 305 the loop adds 5, then 0, then 3, each at index 0, so the row reads 3 0 5. Zero or a
    // negative count adds no views.
    int i = paramInt;
    int j = paramInt % 10;
    while (i > 0) {
      ImageView localImageView = this.imageViewPool.obtainImageView();
      localImageView.setImageBitmap(BitmapCache.getInstance().getBitmap(this.rootView.getContext(), paramArrayOfInt[j]));
      localImageView.setVisibility(View.VISIBLE);
      paramLinearLayout.addView(localImageView, 0, this.weightParams);
      i /= 10;
      j = i % 10;
    }
  }
}
