/*
 * Wraps an activity so content can be inflated from the content_host layout and, when a parent
 * container is set, attached to it. The activity also serves as the context and as the host
 * object.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.framework.R;

import java.util.ArrayList;

public class ContentHost {
    private Activity activity;
    LayoutInflater inflater;
    Object host;
    ViewGroup parentContainer;
    ArrayList<ContentHost> children;
    ContentHost parent;
    private View contentView;

    public ContentHost(Activity activity) {
        this.children = new ArrayList();
        this.parent = null;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.host = activity;
    }

    /* 加载内容视图，有父容器时加入其中 */
    public final View inflate() {
        ViewGroup container = this.parentContainer;

        // No root is passed, so the layout root's own layout params are not applied; each call
        // makes a new view and replaces contentView, while an earlier view stays in the container.
        this.contentView = this.inflater.inflate(R.layout.content_host, null);
        if (this.contentView == null) {
            throw new RuntimeException();
        }
        if (container != null) {
            container.addView(this.contentView);
        }
        return this.contentView;
    }

    public final Context getContext() {
        return this.activity;
    }

    public final Activity getActivity() {
        return this.activity instanceof Activity ? (Activity) this.activity : null;
    }

    public final View getContentView() {
        return this.contentView;
    }
}
