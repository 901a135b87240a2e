/*
 * List adapter for the detail fragment's comment rows, backed by its own list that addComments
 * appends to and clearComments empties. getView inflates a row once, caches its three text views
 * in a ShenquCommentHolder stored as the view tag, and then rebinds the name, content and delete
 * button on every call. The delete button is shown only for comments whose uid equals the
 * signed-in user's id. Each such button gets a fresh ShenquCommentDeleteListener bound to that
 * comment's id and position.
 */
package com.yy.mobile.ui.shenqu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;

import java.util.ArrayList;
import java.util.List;

final class ShenquCommentAdapter extends BaseAdapter {
    /**
     * This field is private and is never reassigned in this class, so the null checks in getCount
     * and getItem never find it null.
     */
    private List<ShenquCommentMarshall> comments = new ArrayList();
    final ShenquDetailFragment fragment;

    private ShenquCommentAdapter(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShenquCommentAdapter(ShenquDetailFragment shenquDetailFragment, byte b) {
        this(shenquDetailFragment);
    }

    /**
     * Appends rather than replaces, so successive pages build on earlier ones. No
     * notifyDataSetChanged is issued here.
     */
    public final void addComments(List<ShenquCommentMarshall> list) {
        this.comments.addAll(list);
    }

    public final void clearComments() {
        this.comments.clear();
    }

    @Override
    public final int getCount() {
        return this.comments == null ? 0 : this.comments.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.comments == null ? null : (ShenquCommentMarshall) this.comments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Row ids are plain positions, so they shift whenever comments are added or cleared.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ShenquCommentHolder shenquCommentHolder;
        // Only a freshly inflated row gets a new holder; recycled rows reuse the holder stored in
        // their tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903270, viewGroup, false);
            shenquCommentHolder = new ShenquCommentHolder(this, (byte) 0);
            shenquCommentHolder.nameView = (TextView) view.findViewById(2131230868);
            shenquCommentHolder.contentView = (TextView) view.findViewById(2131231506);
            shenquCommentHolder.deleteView = (TextView) view.findViewById(2131231589);
            view.setTag(shenquCommentHolder);
        } else {
            shenquCommentHolder = (ShenquCommentHolder) view.getTag();
        }
        ShenquCommentMarshall shenquCommentMarshall = this.comments.get(i);
        // A colon follows the name, so a user named abc shows as "abc:".
        shenquCommentHolder.nameView.setText(shenquCommentMarshall.userName + ":");
        shenquCommentHolder.contentView.setText(shenquCommentMarshall.comContent);
        // getUid() is unboxed for the comparison, so it must not return null.
        if (CoreManager2.getAuthCore().getUserId() == shenquCommentMarshall.getUid().longValue()) {
            shenquCommentHolder.deleteView.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind. It replaces the one left from the row's
            // previous position, so delete always targets the comment shown now.
            shenquCommentHolder.deleteView.setOnClickListener(new ShenquCommentDeleteListener(this, this.comments.get(i).getCommentId(), i, (byte) 0));
        } else {
            // The button is set to GONE, not INVISIBLE. A recycled row that last showed the user's
            // own comment drops its delete button and the space it took.
            shenquCommentHolder.deleteView.setVisibility(View.GONE);
        }
        return view;
    }
}
