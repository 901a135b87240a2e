/*
 * A list dialog with an optional title, a column of item rows and a separate cancel row, all built
 * in the constructor. Rows go to ItemClickListener and the cancel row to DialogCancelListener;
 * both dismiss the dialog after running the callback.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

public final class ItemListDialog extends Dialog implements View.OnClickListener {
    // The root view has to be inflated before the child views are looked up.
    private ViewGroup rootView = ((ViewGroup) View.inflate(getContext(), 2130903205, null));
    /**
     * Field initializers run after super(context, ...) returns, so getContext() already has a
     * context when the root layout is inflated.
     */
    private ViewGroup itemContainer = ((ViewGroup) this.rootView.findViewById(2131231428));
    private TextView titleView = ((TextView) this.rootView.findViewById(2131231429));
    private TextView cancelView = ((TextView) this.rootView.findViewById(2131231229));

    public ItemListDialog(Context context, String title, List<DialogItem> items, String cancel) {
        // Wraps the label in a DialogItem with a null listener, so this cancel row only dismisses.
        this(context, title, items, new DialogItem(cancel, null));
    }

    public ItemListDialog(Context context, String title, List<DialogItem> items, DialogItem cancel) {
        super(context, 2131099790);
        // The cancel listener is set even when the row stays hidden. A null cancel item is
        // allowed, because DialogCancelListener checks for it.
        this.cancelView.setOnClickListener(new DialogCancelListener(this, cancel));
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = -2;
        window.setGravity(80);
        window.setAttributes(p);
        window.setWindowAnimations(2131099792);
        // With a null or empty list, neither the title nor the container is made visible, even
        // when a title is given.
        if (items != null && items.size() > 0) {
            if (title != null && !title.isEmpty()) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(title);
            }
            this.itemContainer.setVisibility(View.VISIBLE);
            // Each item appends a divider and then its row: three items give divider, row,
            // divider, row, divider, row.
            for (DialogItem item : items) {
                View dividerView = LayoutInflater.from(getContext()).inflate(2130903207, this.itemContainer, false);
                dividerView.setVisibility(View.VISIBLE);
                this.itemContainer.addView(dividerView, this.itemContainer.getChildCount());
                // The item's layoutId is inflated and cast to TextView, so a custom layout needs a
                // TextView root.
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(item.layoutId, this.itemContainer, false);
                itemView.setText(item.text);
                itemView.setOnClickListener(new ItemClickListener(this, item));
                this.itemContainer.addView(itemView, this.itemContainer.getChildCount());
            }
        }
        // The cancel row is made visible only for a non-empty label; a null item or null text
        // leaves it at its layout visibility.
        if (cancel != null && cancel.text != null && !cancel.text.isEmpty()) {
            this.cancelView.setVisibility(View.VISIBLE);
            this.cancelView.setText(cancel.text);
        }
    }

    @Override
    public final void onClick(View v) {
    }
}
