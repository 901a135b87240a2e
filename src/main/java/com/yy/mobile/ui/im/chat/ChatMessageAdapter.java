/*
 * Backs a chat list view with an in-memory list of messages and a map of sender profiles keyed by
 * user id. Messages can be appended, merged and re-sorted with TimeStampComparator, or prepended
 * as history; the add and remove methods that change data notify the list so it redraws. getView
 * chooses the left or right half of a recycled row by whether the current user sent the message.
 * It shows a time header when the gap to the previous row is large, then fills in text, nickname
 * and avatar.
 */
package com.yy.mobile.ui.im.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.ui.richtext.span.VoiceHintRenderer;
import com.yy.mobile.ui.richtext.view.RichTextViewHelper;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImMsgInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM chat message adapter
 */
public final class ChatMessageAdapter<T extends ImMsgInfo> extends BaseAdapter {
    private Context context;
    private List<T> messages;
    /**
     * Sender profiles keyed by ImFriendInfo.id; adding a profile with an id already present
     * replaces the earlier one. getView reads it for avatars.
     */
    private Map<Long, ImFriendInfo> friendInfos;
    /**
     * Starts true, so nicknames show until setGroupChat(false) is called.
     */
    private boolean showNickName = true;

    public ChatMessageAdapter(Context context) {
        this.context = context;
        friendInfos = new HashMap<Long, ImFriendInfo>();
        messages = new ArrayList<T>();
    }

    /**
     * Only sets the flag and sends no notify; rows pick it up on their next getView.
     */
    public final void setGroupChat(boolean b) {
        this.showNickName = b;
    }

    public final void addFriendInfo(ImFriendInfo info) {
        if (info != null) {
            friendInfos.put(info.id, info);
            notifyDataSetChanged();
        } else {
            Logger2.error("imchat", "ImFriendInfo is null");
        }
    }

    /**
     * Sends one notify after the whole batch rather than one per entry.
     */
    public final void addFriendInfoList(List<ImFriendInfo> infos) {
        for (ImFriendInfo info : infos) {
            friendInfos.put(info.id, info);
        }
        notifyDataSetChanged();
    }

    public final ImFriendInfo getFriendInfo(long uid) {
        return friendInfos.get(uid);
    }

    /**
     * Appends without sorting, so the caller must add in time order; null is ignored and sends no
     * notify.
     */
    public final void addMessage(T msg) {
        if (msg != null) {
            messages.add(msg);
            notifyDataSetChanged();
        }
    }

    /**
     * The sort covers the whole list, not just the new batch, so new and existing messages
     * interleave in TimeStampComparator order. Null or empty input changes nothing and sends no
     * notify.
     */
    public final void addMessages(List<T> msgs) {
        if (msgs != null && msgs.size() > 0) {
            messages.addAll(msgs);
            Collections.sort(messages, new TimeStampComparator(this));
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the batch at index 0 in its given order without sorting. It must already be ordered,
     * and older than the current first message, for the list to stay in time order.
     */
    public final void addHistoryMessages(List<T> msgs) {
        if (msgs != null && msgs.size() > 0) {
            messages.addAll(0, msgs);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first message whose text equals msgText exactly, or null when
     * none matches.
     */
    public final T findMessageByText(String msgText) {
        for (T t : messages) {
            if (t.msgText.equals(msgText)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Returns the backing list itself, so changes made through it bypass notifyDataSetChanged.
     */
    public final List<T> getMessages() {
        return messages;
    }

    /**
     * Position is an index into this list, not a list view row; header rows must be subtracted
     * first, as the long-click listener does.
     */
    public final void removeMessage(int position) {
        messages.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMessage(position);
    }

    public final ImMsgInfo getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Ids are positions, so they shift whenever messages are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row inflates once and caches the views of both halves in the holder; recycled rows
        // get the holder back through the tag.
        if (convertView == null) {
            holder = new ItemViewHolder(this);

            holder.leftHolder = new MessageViewHolder(this);
            holder.rightHolder = new MessageViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.im_chat_list_item, null);

            holder.leftHolder.container = (ViewGroup) convertView.findViewById(R.id.imcls_llayout_others);
            holder.leftHolder.avatar = (CircleImageView) convertView.findViewById(R.id.imcls_cimg_p);
            holder.leftHolder.nameText = (TextView) convertView.findViewById(R.id.imcls_tv_u1);
            holder.leftHolder.timeText = (TextView) convertView.findViewById(R.id.imcls_tv_t1);
            holder.leftHolder.richContent = new RichTextViewHelper((TextView) convertView
                    .findViewById(R.id.imcls_tv_content1));

            holder.rightHolder.container = (ViewGroup) convertView.findViewById(R.id.imcls_llayout_my);
            holder.rightHolder.avatar = (CircleImageView) convertView.findViewById(R.id.imcls_cimg_my);
            holder.rightHolder.nameText = (TextView) convertView.findViewById(R.id.imcls_tv_my);
            holder.rightHolder.timeText = (TextView) convertView.findViewById(R.id.imcls_tv_ti_my);
            holder.rightHolder.richContent = new RichTextViewHelper((TextView) convertView
                    .findViewById(R.id.imcls_tv_content_my));

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ImMsgInfo message = getMessage(position);
        long userId = message.getSendUid();
        ImFriendInfo friend = friendInfos.get(userId);

        MessageViewHolder viewHolder;
        // Recycled rows may still show the other side, so both containers are set on every bind.
        if (message.isSendByMe((int) CoreManager2.getAuthCore().getUserId())) { // Send by me
            setViewVisible(holder.leftHolder.container, false);
            setViewVisible(holder.rightHolder.container, true);
            viewHolder = holder.rightHolder;
        } else {
            setViewVisible(holder.leftHolder.container, true);
            setViewVisible(holder.rightHolder.container, false);
            viewHolder = holder.leftHolder;
        }

        holder.headerText = (TextView) convertView.findViewById(R.id.imcls_tv_time);
        // Compares against the previous message. The last branch runs only when that message is
        // null and passes 0, which setTimeText treats as hidden.
        if (position - 1 >= 0 && getMessage(position - 1) != null) {
            setTimeText(holder.headerText, message.getTimeStamp(), getMessage(position - 1).getTimeStamp());
        } else if (position == 0) {
            setTimeText(holder.headerText, message.getTimeStamp(), -300);// always show more than 5 min
        } else {
            setTimeText(holder.headerText, message.getTimeStamp(), 0);// never shown
        }

        // A voice message shows a fixed string instead of its tag, and the image check below then
        // runs on that replaced text.
        String content = message.msgText;
        RichTextViewHelper richHelper = viewHolder.richContent;
        if (VoiceHintRenderer.containsVoiceTag(content)) {
            content = context.getString(R.string.im_voice_text);
        }
        // Image content gets no padding and other content 20 px left and right; both branches set
        // it because the row may be recycled.
        if (ImageTagRenderer.containsTag(content)) {
            richHelper.getView().setPadding(0, 0, 0, 0);
        } else {
            richHelper.getView().setPadding(20, 0, 20, 0);
        }
        richHelper.applyRichText(content);

        TextView nameText = viewHolder.nameText;
        String nickName = message.nickName;
        // Visibility is reset on every bind; the text is set only when the name is shown.
        setViewVisible(nameText, showNickName);
        if (showNickName) {
            nameText.setText(nickName);
        }

        // With no profile for the sender the loader gets an empty URL, so the avatar is still
        // reloaded on every bind.
        if (friend != null) {
            loadAvatar(viewHolder.avatar, friend.headPhotoUrl);
        } else {
            loadAvatar(viewHolder.avatar, "");
        }

        return convertView;
    }

    private static void loadAvatar(CircleImageView avatar, String url) {
        ImageLoader.getInstance().loadImage(url, avatar, ImageConfig.defaultConfig(), R.drawable.im_default_avatar,
                R.drawable.im_default_round_avatar);
    }

    /**
     * Shows the header only when lastMsgTimeDelta is non-zero and the millisecond gap, in whole
     * seconds, exceeds 300. Example: 1,400,000 after 1,000,000 is 400 s and shows; 1,200,000 after
     * 1,000,000 is 200 s and hides. For the first row, -300 gives (1,000,000 + 300) / 1000 = 1000
     * s, which shows.
     */
    private static void setTimeText(TextView timeView, long msgTimeDelta, long lastMsgTimeDelta) {
        setViewVisible(timeView, (lastMsgTimeDelta != 0) && (int) ((msgTimeDelta - lastMsgTimeDelta) / 1000) > 300);

        String timeString = TimeUtils.formatTime(msgTimeDelta, "mon月day日 hour:min");
        long current = System.currentTimeMillis();

        Calendar in = Calendar.getInstance();
        in.setTimeInMillis(msgTimeDelta);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(current);

        // Compares year, month and day in the default calendar and time zone. For today only the
        // formatted text from index 7 on is shown; otherwise the full string is shown.
        boolean isToday = in.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && in.get(Calendar.MONTH) == now.get(Calendar.MONTH) && in.get(Calendar.DAY_OF_MONTH) == now
                .get(Calendar.DAY_OF_MONTH);
        if (isToday) {
            timeView.setText(timeString.substring(7));
        } else {
            timeView.setText(timeString);
        }
    }

    private static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
