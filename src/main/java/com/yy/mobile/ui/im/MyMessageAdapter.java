/*
 * Supplies the rows of the message list: setData swaps in the messages and redraws, getMessage
 * gives bounds-checked access used by the click listeners, and getView inflates or recycles a row
 * through MessageViewHolder before filling it by message type. Friend and group rows fetch avatar
 * data from the IM cores and pass the text through bindMessageText, which swaps voice, invalid,
 * image-tag and group-link content for hint strings before rich-text rendering. System rows build
 * their own request or invitation sentence. Each of the three known types shows an unread badge
 * capped at 99.
 */
package com.yy.mobile.ui.im;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.span.QunLinkSpanner;
import com.yy.mobile.span.TextFormatter;
import com.yy.mobile.span.TextHelper;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.richtext.RichTextManager;
import com.yy.mobile.ui.richtext.span.ImageTagRenderer;
import com.yy.mobile.ui.richtext.span.VoiceHintRenderer;
import com.yy.mobile.ui.richtext.view.RichTextViewHelper;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.MineMessageInfo;

import java.util.ArrayList;
import java.util.List;

public final class MyMessageAdapter extends BaseAdapter {
    /**
     * Backing list; setData replaces it by reference, and getView writes clamped unread counts
     * back into its elements.
     */
    private List<MineMessageInfo> messages = new ArrayList<MineMessageInfo>();
    private ColorStateList msgTextColor;
    private ColorStateList nameTextColor;

    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>();

    public MyMessageAdapter() {
        this.features.add(RichTextManager.Feature.EMOTICON);
    }

    /**
     * Guards against a null list, since setData stores whatever it is given.
     */
    public final int getCount() {
        return this.messages == null ? 0 : this.messages.size();
    }

    public final Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * Returns null instead of throwing for any index outside 0..size-1, such as -1 or size; the
     * click and menu listeners rely on this to ignore rows without a message.
     */
    public final MineMessageInfo getMessage(int position) {
        if ((position < 0) || (position >= this.messages.size())) {
            return null;
        }
        return this.messages.get(position);
    }

    /**
     * Every row reports id 0; the listeners look messages up by position instead.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A view is reused only when it carries a tag, which is the MessageViewHolder set below;
        // otherwise a fresh row is inflated and its subviews are looked up once.
        if ((convertView != null) && (convertView.getTag() != null)) {
            holder = (MessageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eachmessage_show, parent, false);
            holder = new MessageViewHolder();
            holder.avatarView = ((CircleImageView) convertView.findViewById(R.id.avatar));
            holder.unreadView = ((TextView) convertView.findViewById(R.id.unread_num));
            holder.nameView = ((TextView) convertView.findViewById(R.id.itmessage_name));
            this.nameTextColor = holder.nameView.getTextColors();
            holder.timeView = ((TextView) convertView.findViewById(R.id.message_show_time));
            holder.contentView = new RichTextViewHelper((TextView) convertView.findViewById(R.id.content_show), false);
            this.msgTextColor = holder.contentView.getView().getTextColors();
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }

        // A null message leaves the row's views as they already were.
        MineMessageInfo info = getMessage(position);
        if (info != null) {
            switch (info.msgType) {
                case FriendMsg:
                    // Friend avatar data comes from the friend core by sender uid; for an unknown
                    // friend an empty URL and index 0 are passed along with the default portrait
                    // drawable.
                    ImFriendInfo friendInfo = CoreManager.getCore(IImFriendCore.class).getFriendInfo(info.senderUid);
                    if (friendInfo != null) {
                        FaceHelper.loadFace(friendInfo.headPhotoUrl, friendInfo.headPhotoIndex,
                                FaceHelper.FaceType.FriendFace, holder.avatarView,
                                ImageConfig.defaultConfig(), R.drawable.default_portrait);
                    } else {
                        FaceHelper.loadFace("", 0, FaceHelper.FaceType.FriendFace,
                                holder.avatarView, ImageConfig.defaultConfig(), R.drawable.default_portrait);
                    }

                    if (!TextUtils.isEmpty(info.msgText)) {
                        bindMessageText(holder.contentView, info.msgText);
                    }

                    // Badge rule shared by all three types: counts above 99 are written back into
                    // the message as 99, counts 1 to 9 get the narrow background and plain text,
                    // and 10 to 99 get the wider background with a space on each side. Zero or
                    // less hides the badge while keeping its space. For example 150 shows as " 99
                    // " and 7 shows as "7".
                    if (info.unReadCount > 0) {
                        if (info.unReadCount > 99)
                            info.unReadCount = 99;
                        if (info.unReadCount < 10) {
                            holder.unreadView.setBackgroundResource(R.drawable.corner_unread_num_background);
                            holder.unreadView.setText("" + info.unReadCount);
                        } else {
                            holder.unreadView.setBackgroundResource(R.drawable.corner_unread_one_bit_num_background);
                            holder.unreadView.setText(" " + info.unReadCount + " ");
                        }
                        holder.unreadView.setVisibility(View.VISIBLE);
                    } else {
                        holder.unreadView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case GroupMsg:
                    ImGroupInfo groupInfo = CoreManager.getCore(IImGroupCore.class).getGroupInfo(info.senderGid, info.senderFid);
                    if (groupInfo != null) {
                        FaceHelper.loadFace(groupInfo.logoUrl, groupInfo.logoIndex,
                                FaceHelper.FaceType.GroupFace, holder.avatarView,
                                ImageConfig.defaultConfig(), R.drawable.default_portrait);
                    } else {
                        FaceHelper.loadFace("", 0, FaceHelper.FaceType.GroupFace,
                                holder.avatarView, ImageConfig.defaultConfig(), R.drawable.default_portrait);
                    }

                    if (!TextUtils.isEmpty(info.msgText)) {
                        // Group rows prefix the text with the owner name, so owner Ann and text hi
                        // are bound as "Ann: hi".
                        bindMessageText(holder.contentView, info.msgOwnerName + ": " + info.msgText);
                    }

                    // Groups whose receive mode is Msg_Rcv_Sum use the friend-message badge
                    // backgrounds; other modes, and groups the group core does not return, use the
                    // same backgrounds as friend rows.
                    if (groupInfo != null && groupInfo.msgRcvMode == ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Sum) {
                        if (info.unReadCount > 0) {
                            if (info.unReadCount > 99)
                                info.unReadCount = 99;
                            if (info.unReadCount < 10) {
                                holder.unreadView.setBackgroundResource(R.drawable.corner_friend_message_background);
                                holder.unreadView.setText("" + info.unReadCount);
                            } else {
                                holder.unreadView.setBackgroundResource(R.drawable.corner_unread_one_bit_friend_background);
                                holder.unreadView.setText(" " + info.unReadCount + " ");
                            }
                            holder.unreadView.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (info.unReadCount > 0) {
                            if (info.unReadCount > 99)
                                info.unReadCount = 99;
                            if (info.unReadCount < 10) {
                                holder.unreadView.setBackgroundResource(R.drawable.corner_unread_num_background);
                                holder.unreadView.setText("" + info.unReadCount);
                            } else {
                                holder.unreadView.setBackgroundResource(R.drawable.corner_unread_one_bit_num_background);
                                holder.unreadView.setText(" " + info.unReadCount + " ");
                            }
                            holder.unreadView.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case SysMsg:
                    CircleImageView avatarView = holder.avatarView;
                    // System rows pass no URL to the image loader, only fixed drawable ids.
                    ImageLoader.getInstance().loadImage(null, avatarView, ImageConfig.defaultConfig(), 2130838498, 2130838498);

                    String name = "";
                    if (!TextUtils.isEmpty(info.msgOwnerName)) {
                        // Owner names over six characters are cut to six plus "...", so "abcdefgh"
                        // shows as "abcdef..."; an empty name leaves the sentence starting with a
                        // space.
                        if (info.msgOwnerName.length() > 6) {
                            name = info.msgOwnerName.substring(0, 6) + "...";
                        } else {
                            name = info.msgOwnerName;
                        }
                    }

                    // A sender group id of 0 is taken as a friend request and any other id as a
                    // group invitation; this text is set directly and does not go through
                    // bindMessageText.
                    if (info.senderGid == 0) {
                        holder.contentView.getView().setText(name + " 请求加你为好友");
                    } else {
                        // Group info here comes from CoreManager2 rather than CoreManager; when
                        // none is found, the raw group id takes the place of the alias id in the
                        // text.
                        ImGroupInfo ginfo = CoreManager2.getCore(IImGroupCore.class).getGroupInfo(info.senderGid, info.senderFid);
                        if (ginfo != null) {
                            holder.contentView.getView().setText(name + " 邀请你加入群 " + ginfo.aliasId);
                        } else {
                            Logger2.info(this, "groupInfo is null for groupid:" + info.senderGid);
                            holder.contentView.getView().setText(name + " 邀请你加入群 " + info.senderGid);
                        }
                    }

                    if (info.unReadCount > 0) {
                        if (info.unReadCount > 99)
                            info.unReadCount = 99;
                        if (info.unReadCount < 10) {
                            holder.unreadView.setBackgroundResource(R.drawable.corner_unread_num_background);
                            holder.unreadView.setText("" + info.unReadCount);
                        } else {
                            holder.unreadView.setBackgroundResource(R.drawable.corner_unread_one_bit_num_background);
                            holder.unreadView.setText(" " + info.unReadCount + " ");
                        }
                        holder.unreadView.setVisibility(View.VISIBLE);
                    } else {
                        holder.unreadView.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Other message types only get the name and time below; their avatar, text and
                // badge are not touched.
                default:
                    break;
            }

            // The name comes from getSenderName for every type and is set only when it is
            // non-empty.
            if (!TextUtils.isEmpty(info.getSenderName())) {
                holder.nameView.setText(info.getSenderName());
            }

            holder.timeView.setText(info.getSenderTimeFormatString());
        }
        return convertView;
    }

    /**
     * Turns raw message text into the preview shown in the row. Each step works on the result of
     * the one before, so once a voice tag is found the whole text is already the voice hint when
     * the later checks run.
     */
    private static void bindMessageText(RichTextViewHelper mHelper, String s) {
        if (VoiceHintRenderer.containsVoiceTag(s)) {
            s = AppContext.getInstance().getContext().getResources().getString(R.string.hint_voice_message);
        }
        // Content that TextHelper reports as invalid is handed to replaceInvalidContent together
        // with the invalid-content hint string.
        boolean hasInvalid = TextHelper.containsInvalidContent(s);
        if (hasInvalid) {
            s = TextHelper.replaceInvalidContent(s, AppContext.getInstance().getContext().getResources().getString(R.string.hint_invalid_content));
        }
        // Padding is set on every bind so a recycled row takes the value for its current text: 0
        // on all sides when image tags were swapped for the emoticon hint, otherwise 20 px left
        // and right.
        if (ImageTagRenderer.containsTag(s)) {
            s = ImageTagRenderer.replaceTags(s, AppContext.getInstance().getContext().getResources().getString(R.string.hint_hd_emoticon_message));
            mHelper.getView().setPadding(0, 0, 0, 0);
        } else {
            mHelper.getView().setPadding(20, 0, 20, 0);
        }

        String sequence1;
        // Group links, when parseQunLinks finds any, are replaced using the same invalid-content
        // hint string.
        if (QunLinkSpanner.parseQunLinks(s)) {
            sequence1 = QunLinkSpanner.replaceQunLinks(s, AppContext.getInstance().getContext().getResources().getString(R.string.hint_invalid_content));
        } else {
            sequence1 = s;
        }

        // TextFormatter receives the link-tip string, and its result is what the helper finally
        // renders.
        CharSequence sequence2 = TextFormatter.format(sequence1, AppContext.getInstance().getContext().getResources().getString(R.string.url_link_tips));
        mHelper.applyRichText(sequence2);
    }

    /**
     * notifyDataSetChanged redraws the list; the log records the name of the calling thread and
     * the list.
     */
    public final void setData(List<MineMessageInfo> list) {
        Logger2.info(this, "MyMessageAdapter.setData updating thread:%s ,mList:%s", Thread.currentThread().getName(), list);
        // The list is kept by reference, not copied, and a null list is accepted, after which
        // getCount returns 0.
        this.messages = list;
        notifyDataSetChanged();
    }
}
