/*
 * List adapter for system messages. Each row shows the sender name, the message text, the avatar,
 * and either an accept button or a status label. setMessages replaces the whole list, and
 * getMessages returns it. getMessageAt checks bounds, so getView and the click listeners get null
 * instead of an exception for an out-of-range row. Each bound row gets a new
 * SysMessageAcceptListener holding its message.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.garvato.core.im.SysMessageInfo;

import java.util.ArrayList;
import java.util.List;

final class SysMessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount is 0 before setMessages. If null is passed to setMessages,
	 * getCount will throw.
	 */
	private List<SysMessageInfo> messages;

	public SysMessageAdapter(Context context) {
		super();
		this.messages = new ArrayList<>();
		this.context = context;
	}

	public final void setMessages(List<SysMessageInfo> messages){
		this.messages = messages;
	}

	public final List<SysMessageInfo> getMessages(){
		return this.messages;
	}

	@Override
	public final int getCount() {
		return this.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getMessageAt(position);
	}

	/**
	 * Returns null for any position outside 0 to size-1. For example, with 3 messages, positions
	 * -1 and 3 both give null.
	 */
	public final SysMessageInfo getMessageAt(int position) {
		if(position >= 0 && position < this.messages.size()) {
			return this.messages.get(position);
		}

		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SysMessageInfo info = this.getMessageAt(position);
		// A recycled row is reused as it is, and no holder is cached, so the views are looked up
		// again on every bind.
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(2130903182, parent, false);
		}

		TextView nickView = (TextView) convertView.findViewById(2131231311);
		Button acceptButton = (Button) convertView.findViewById(2131231313);
		TextView statusView = (TextView) convertView.findViewById(2131231314);
		TextView msgView = (TextView) convertView.findViewById(2131231312);
		CircleImageView avatarView = (CircleImageView) convertView.findViewById(2131231310);
		// A null message leaves a recycled row showing its earlier content.
		if(info != null) {
			if(nickView != null) {
				nickView.setText(info.senderName);
			}
			if(msgView != null) {
				msgView.setText(info.msgText);
			}
			if(avatarView != null) {
				ImageLoader.getInstance().displayImage(info.senderPhotoUrl, avatarView, ImageConfig.defaultConfig(), 2130837829, 2130837974);
			}

			if(acceptButton != null) {
				// PASSED messages hide the button and show the status label; every other status
				// does the opposite, so a reused row always matches its current message.
				if(info.status == SysMessageInfo.SysMsgStatus.PASSED) {
					acceptButton.setVisibility(View.GONE);
					statusView.setVisibility(View.VISIBLE);
				}
				else {
					acceptButton.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
				}

				// A new listener is set on every bind, so the button acts on this row's message
				// and not on the one the recycled view last showed.
				acceptButton.setOnClickListener(new SysMessageAcceptListener(this, info));
			}
		}

		return convertView;
	}
}
