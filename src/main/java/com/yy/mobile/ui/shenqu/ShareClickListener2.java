/*
 * Share click handler for ShenquDetailAdapter items. setShenquDetail and setTextView must both be
 * called before a click, because onClick logs with both fields and passes them to ShenquShare.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShareClickListener2 implements View.OnClickListener {
	final ShenquDetailAdapter fragment;
	private ShenquDetailMarshall shenquDetail;
	private TextView shareTextView;

	private ShareClickListener2(ShenquDetailAdapter t) {
		fragment = t;
	}

	/**
	 * The byte argument is not used; this constructor only delegates to the private one.
	 */
	ShareClickListener2(ShenquDetailAdapter t, byte unused) {
		this(t);
	}

	@Override
	public final void onClick(View v) {
		Logger2.info(this, "share shenqu,id=%d,tv_hashcode=%s",
			shenquDetail.resId.longValue(), shareTextView.toString());
		ShenquShare.instance().shareShenqu(fragment.context, shenquDetail,
			shareTextView);
	}

	public final void setShenquDetail(ShenquDetailMarshall detail) {
		this.shenquDetail = detail;
	}

	public final void setTextView(TextView tv) {
		this.shareTextView = tv;
	}
}
