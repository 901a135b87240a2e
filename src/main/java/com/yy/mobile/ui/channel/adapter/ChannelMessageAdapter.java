/*
 * Shows channel chat messages as rows with a name line and a content line, and builds the content
 * according to the message type. Gift messages get each {number} placeholder replaced by that
 * gift's icon. Flower messages supply their own spannable. All other messages go through
 * RichTextManager with the air-ticket, emoticon and group-ticket features. The constructor
 * registers AirTicketClickCallback and GroupTicketClickCallback with the RichTextManager
 * singleton, and both read activity2 back from this adapter when a span is tapped.
 */
package com.yy.mobile.ui.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.richtext.RichTextManager;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.flower.FlowerChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChannelMessageAdapter extends BaseAdapter {
    private List<ChannelMessage> messages = new ArrayList();

    /**
     * Rich-text features applied to ordinary messages; filled once in the constructor.
     */
    private List<RichTextManager.Feature> features = new ArrayList();
    /**
     * Public so the span click callbacks can use it as their navigation context.
     */
    public Activity activity2;

    @Override
    public final Object getItem(int paramInt) {
        return getMessage(paramInt);
    }

    public ChannelMessageAdapter(Activity paramActivity) {
        this.activity2 = paramActivity;
        this.features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        this.features.add(RichTextManager.Feature.EMOTICON);
        this.features.add(RichTextManager.Feature.GROUPTICKET);
        // Registers the tap handlers on the shared RichTextManager, so clicks on spans it builds
        // for these two features are routed back through this adapter's activity.
        RichTextManager.getInstance().setFeatureClickListener(RichTextManager.Feature.CHANNELAIRTICKET, new AirTicketClickCallback(this));

        RichTextManager.getInstance().setFeatureClickListener(RichTextManager.Feature.GROUPTICKET, new GroupTicketClickCallback(this));
    }

    /**
     * Null is ignored and leaves the old messages in place. Otherwise the entries are copied into
     * the existing list and the view is refreshed.
     */
    public final void setSpeakers(List<ChannelMessage> paramList) {
        if (paramList != null) {
            this.messages.clear();
            this.messages.addAll(paramList);
            notifyDataSetChanged();
        }
    }

    public final int getCount() {
        int cnt = 0;

        if ((this.messages != null) && (this.messages.size() > 0)) {
            cnt = this.messages.size();
        }
        return cnt;
    }

    /**
     * Returns null when the list is empty; on a non-empty list, an out-of-range position throws
     * from List.get.
     */
    private ChannelMessage getMessage(int paramInt) {
        ChannelMessage channelMessage = null;
        if ((this.messages != null) && (this.messages.size() > 0)) channelMessage = (ChannelMessage) this.messages.get(paramInt);
        return channelMessage;
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        MessageViewHolder localMessageViewHolder;

        if (paramView == null) {
            localMessageViewHolder = new MessageViewHolder(this);
            paramView = LayoutInflater.from(this.activity2).inflate(2130903116, null);
            localMessageViewHolder.background = paramView.findViewById(2131231055);
            localMessageViewHolder.nameView = ((TextView) paramView.findViewById(2131231059));
            localMessageViewHolder.contentView = ((TextView) paramView.findViewById(2131231060));
            paramView.setTag(localMessageViewHolder);
        } else {
            localMessageViewHolder = (MessageViewHolder) paramView.getTag();
        }

        // Positions beyond the current list are skipped, and such a row is returned unbound.
        if ((this.messages != null) && (this.messages.size() > 0) && (paramInt < this.messages.size())) {
            ChannelMessage channelMessage = getMessage(paramInt);
            Spannable msg = null;

            // The message's type field is compared with the signed-in user's id to choose one of
            // two row backgrounds.
            if (channelMessage.type == CoreManager2.getAuthCore().getUserId()) {
                localMessageViewHolder.background.setBackgroundResource(2130837856);
            } else {
                localMessageViewHolder.background.setBackgroundResource(2131165239);
            }
            // Gift rows hide the name line and build their content from senderName.
            if ((channelMessage instanceof GiftChannelMessage)) {
                localMessageViewHolder.nameView.setVisibility(View.GONE);
                localMessageViewHolder.contentView.setTextColor(this.activity2.getResources().getColor(2131165245));
                GiftChannelMessage giftMessage = (GiftChannelMessage) channelMessage;
                Context localContext = this.activity2;
                // When CollectionUtils.isEmpty reports senderName as empty, msg stays null and the
                // plain senderName is shown further down.
                if (CollectionUtils.isEmpty(giftMessage.senderName)) {
                    msg = null;
                } else {
                    SpannableString spannableString = new SpannableString(giftMessage.senderName);

                    // gift placeholders look like {id}; each one is replaced by the gift's icon
                    Pattern pattern = Pattern.compile("\\{\\d+\\}");
                    Matcher matcher = pattern.matcher(giftMessage.senderName);

                    while (matcher.find()) {
                        // Strips the braces to read the gift id: for a match "{12}" spanning 5 to
                        // 9, substring(6, 8) gives "12". A digit run too large for an int makes
                        // Integer.valueOf throw.
                        int i = Integer.valueOf(giftMessage.senderName.substring(1 + matcher.start(), -1 + matcher.end())).intValue();

                        String iconPath = GiftConfigParser.getInstance().getIconPath(i);

                        if (!CollectionUtils.isEmpty(iconPath)) {
                            CircleImageView localCircleImageView = new CircleImageView(localContext);
                            ImageLoader.getInstance().loadImage(iconPath, localCircleImageView, ImageConfig.iconConfig(), 2130837922);
                        }
                        // The icon is used only if it is already in the image cache. A cached
                        // bitmap is given square bounds from a dimension resource and covers the
                        // whole placeholder.
                        BitmapDrawable localBitmapDrawable = ImageLoader.getInstance().getCachedDrawable(iconPath, ImageConfig.iconConfig());

                        int i1;
                        if (localBitmapDrawable != null) {

                            i1 = localContext.getResources().getDimensionPixelSize(2131296313);
                            localBitmapDrawable.setBounds(0, 0, i1, i1);
                            spannableString.setSpan(new ImageSpan(localContext, localBitmapDrawable.getBitmap()), matcher.start(), matcher.end(), 33);
                            continue;
                        }
                        // With no cached icon, the placeholder becomes a fixed default image, so
                        // every placeholder is replaced either way.
                        spannableString.setSpan(new ImageSpan(localContext, 2130837922), matcher.start(), matcher.end(), 33);
                    }
                    msg = spannableString;
                }
            }else if ((channelMessage instanceof FlowerChannelMessage)){
                // For flowers, the name line shows the message text followed by " 送:" and is
                // hidden when that text is empty; the content comes from the message's own
                // toSpannable.
                if (TextUtils.isEmpty(channelMessage.text))
                {
                    localMessageViewHolder.nameView.setVisibility(View.GONE);
                }
                else
                {
                    localMessageViewHolder.nameView.setVisibility(View.VISIBLE);
                    localMessageViewHolder.nameView.setText(channelMessage.text + " 送:");
                }
                msg = ((FlowerChannelMessage)channelMessage).toSpannable(this.activity2);
            } else {
                // Ordinary messages: senderName is parsed into rich text, while text fills the
                // name line with a trailing colon.
                if (!TextUtils.isEmpty(channelMessage.senderName)) {
                    msg = RichTextManager.getInstance().getSpannable(this.activity2, channelMessage.senderName, this.features);
                }
                localMessageViewHolder.nameView.setVisibility(View.VISIBLE);
                localMessageViewHolder.nameView.setText(channelMessage.text + ":");
                localMessageViewHolder.contentView.setTextColor(this.activity2.getResources().getColor(2131165256));
            }

            // Falls back to the plain senderName when no spannable was built.
            if (msg != null) {
                localMessageViewHolder.contentView.setText(msg);
            } else {
                localMessageViewHolder.contentView.setText(channelMessage.senderName);
            }

            // LinkMovementMethod lets the clickable ticket spans in the content receive taps.
            localMessageViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

            // Only the first row gets 20 px of top padding; the others reset it to zero because
            // views are recycled.
            if (paramInt == 0)
                paramView.setPadding(0, 20, 0, 0);
            else
                paramView.setPadding(0, 0, 0, 0);
        }
        return paramView;
    }


}
