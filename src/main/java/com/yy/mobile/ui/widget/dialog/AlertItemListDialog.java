/*
 * An AlertDialog that shows an optional title and a column of clickable item rows, each preceded
 * by a divider. The constructor calls show() first, so the AlertDialog's own layout is already
 * installed when window.setContentView replaces it with the inflated root view. Each row's click
 * goes to AlertItemClickListener, which runs that item's callback and then dismisses this dialog.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

public final class AlertItemListDialog extends AlertDialog implements View.OnClickListener {
    private ViewGroup itemContainer;
    private ViewGroup rootView;
    private TextView titleView;

    public AlertItemListDialog(Context context, String title, List<DialogItem> items) {
        super(context);
        show();
        this.rootView = (ViewGroup) View.inflate(getContext(), 2130903208, null);
        this.itemContainer = (ViewGroup) this.rootView.findViewById(2131231428);
        this.titleView = (TextView) this.rootView.findViewById(2131231429);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = -2;
        window.setGravity(17);
        window.setAttributes(p);
        window.setContentView(this.rootView);
        // With a null or empty list nothing is added, and neither the title nor the container is
        // made visible, even when a title is given.
        if (items != null && items.size() > 0) {
            if (title != null && !title.isEmpty()) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(title);
            }
            this.itemContainer.setVisibility(View.VISIBLE);
            // Dividers and rows alternate, each appended at the current end. Two items give
            // divider, row, divider, row, so one divider also sits above the first row.
            for (DialogItem item : items) {
                View dividerView = LayoutInflater.from(getContext()).inflate(2130903207, this.itemContainer, false);
                dividerView.setVisibility(View.VISIBLE);
                this.itemContainer.addView(dividerView, this.itemContainer.getChildCount());
                // Each row is inflated from the item's own layoutId and cast to TextView, so that
                // layout's root must be a TextView.
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(item.layoutId, this.itemContainer, false);
                itemView.setText(item.text);
                itemView.setOnClickListener(new AlertItemClickListener(this, item));
                this.itemContainer.addView(itemView, this.itemContainer.getChildCount());
            }
        }
    }

    @Override
    public final void onClick(View v) {
    }
}
