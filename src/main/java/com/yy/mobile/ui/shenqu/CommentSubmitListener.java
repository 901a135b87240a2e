/*
 * Submits a typed comment for the shown resource. For a logged-in user the text is trimmed and
 * refused with a toast when empty. After the fragment's network check, non-fans are throttled by
 * lastCommentTime; an accepted comment is sent with the player listener's currentTime(), kept in
 * toComments and reported as a statistics event. A logged-out user gets mDialog shown with a
 * third-party auth helper instead.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.login.ThirdPartyAuthHelper;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.stats.StatisticApi;

final class CommentSubmitListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    CommentSubmitListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.detailFragment.isLogined()) {
            String content = this.detailFragment.mEditText.getText().toString().trim();
            if (CollectionUtils.isEmpty(content)) {
                Toast.makeText(this.detailFragment.getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.detailFragment.checkNetToast()) {
                // lastCommentTime changes only when a comment is really sent, so a refused try
                // does not restart the wait; e.g. sent at t=0 and tried at t=20000 gives 20000 <
                // 30000, which is refused.
                long duration = System.currentTimeMillis() - this.detailFragment.lastCommentTime;
                // non-fans may comment only once every 30 seconds
                if (!this.detailFragment.mIsFan && duration < 30000) {
                    Toast.makeText(this.detailFragment.getActivity(), "不是粉丝，30秒内只能评论一次!", Toast.LENGTH_SHORT).show();
                } else {
                    this.detailFragment.lastCommentTime = System.currentTimeMillis();
                    // The input is cleared only for a comment that is sent, so a blocked one
                    // stays typed.
                    this.detailFragment.mEditText.setText("");
                    // The value of mVLCListener.currentTime() goes out with the text, alongside
                    // the resource id.
                    CoreManager2.getCore(IShenquCore.class).reqAddShenquComment(detailFragment.mResId, this.detailFragment.mVLCListener.currentTime(), content);
                    this.detailFragment.toComments.add(content);
                    CoreManager.getCore(StatisticApi.class)
                            .reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Comment");
                }
            }
            // Playback resumes, hideDismiss runs and the keyboard closes after every outcome past
            // the empty check, including a failed network check or a throttled comment; an empty
            // comment returns earlier and changes none of these.
            this.detailFragment.mVLCListener.play();
            this.detailFragment.mVLCListener.hideDismiss();
            KeyboardUtils.hideKeyboard(this.detailFragment.getActivity());
            return;
        }
        this.detailFragment.mDialog.show(new ThirdPartyAuthHelper(this.detailFragment.getActivity()));
    }
}
