/*
 * Lists the users on the mic, one row each with an avatar, a nickname and a speaking highlight.
 * setSpeakers copies a new list in and refreshes the view. getView reuses rows through a
 * SpeakerViewHolder kept in the view tag and restyles each row from the MicSpeaker's speaking
 * state.
 */
package com.yy.mobile.ui.channel.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.channel.MicSpeaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 演讲列表适配器
 */
public final class SpeakerListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MicSpeaker> speakers = new ArrayList();

    public SpeakerListAdapter(Activity paramActivity) {
        this.activity = paramActivity;
        this.inflater = LayoutInflater.from(paramActivity);
    }

    public final int getCount() {
        int i = 0;
        if (this.speakers != null) i = this.speakers.size();
        return i;
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public final Object getItem(int paramInt) {
        Object obj = null;
        if ((this.speakers != null) && (paramInt >= 0) && (paramInt < this.speakers.size())) obj = this.speakers.get(paramInt);
        return obj;
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    /**
     * Always clears first, so null leaves the list empty; the refresh is sent either way.
     */
    public final void setSpeakers(List<MicSpeaker> paramList) {
        this.speakers.clear();

        if (paramList != null) this.speakers.addAll(paramList);
        notifyDataSetChanged();
    }


    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SpeakerViewHolder localSpeakerViewHolder;

        // A recycled view with no holder in its tag is treated as new and inflated again.
        if ((paramView == null) || (paramView.getTag() == null)) {
            paramView = this.inflater.inflate(2130903204, null);
            localSpeakerViewHolder = new SpeakerViewHolder();
            localSpeakerViewHolder.avatar = ((CircleImageView) paramView.findViewById(2131231426));
            localSpeakerViewHolder.speakingBackground = paramView.findViewById(2131231425);
            localSpeakerViewHolder.nameView = ((TextView) paramView.findViewById(2131231427));
            paramView.setTag(localSpeakerViewHolder);
        } else {
            localSpeakerViewHolder = (SpeakerViewHolder) paramView.getTag();
        }

        MicSpeaker micSpeaker = (MicSpeaker) getItem(paramInt);
        // A null item leaves the row as it was.
        if (micSpeaker != null) {

            // Without an avatar URL, the default image is set directly; otherwise the loader is
            // given two fallback drawables.
            if (!TextUtils.isEmpty(micSpeaker.getAvatarUrl()))
                ImageLoader.getInstance().loadImage(micSpeaker.getAvatarUrl(), localSpeakerViewHolder.avatar, ImageConfig.iconConfig(), 2130837829, 2130837974);
            else {
                localSpeakerViewHolder.avatar.setImageResource(2130837974);
            }
            // An empty nickname clears whatever name a recycled row showed.
            if (!TextUtils.isEmpty(micSpeaker.getNickname())) {
                localSpeakerViewHolder.nameView.setText(micSpeaker.getNickname());
                localSpeakerViewHolder.nameView.setTextColor(-1);
                Logger2.info("haoran", "speaker.nickname() = " + micSpeaker.getNickname());
            } else {
                localSpeakerViewHolder.nameView.setText("");
            }
            // Both branches set the background and the name color, so a recycled row never keeps
            // the look of the other state.
            if (micSpeaker.isSpeaking()) {
                localSpeakerViewHolder.speakingBackground.setBackgroundResource(2130838035);
                localSpeakerViewHolder.nameView.setTextColor(this.activity.getResources().getColor(2131165242));
                Logger2.info("haoran", "%d is speaking and start speakTime is %d", micSpeaker.getUid(), micSpeaker.getSpeakStartTime());
            } else {

                // Color 0 leaves the background transparent while the user is silent.
                localSpeakerViewHolder.speakingBackground.setBackgroundColor(0);
                localSpeakerViewHolder.nameView.setTextColor(this.activity.getResources().getColor(2131165252));
                Logger2.info("haoran", "%d is stop speak and speakStop is %d", micSpeaker.getUid(), micSpeaker.getSpeakStopTime());
            }
        }
        return paramView;
    }
}
