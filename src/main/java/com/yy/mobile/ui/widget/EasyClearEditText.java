/*
 * A text field that shows a clear icon in its right compound drawable slot while it holds text,
 * and reports a tap on that icon to a TextClearer. The constructor reads the attributes and
 * creates the text watcher. Attaching to a window registers the watcher and syncs the icon to the
 * current length, and detaching removes the watcher. clearIconVisible is shared state:
 * updateClearIcon sets it, the overridden drawable setters reset it when the right slot is
 * emptied, and onTouchEvent reacts only while it is true.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.yy.mobile.framework.R;

public class EasyClearEditText extends EditText {

    /**
     * Prevents adding or removing the watcher twice across repeated attach and detach calls.
     */
    private boolean clearAttached = false;

    private boolean clearOnTouchEnabled = true;

    /**
     * True while the clear drawable has been put in the right slot, which stops updateClearIcon
     * from reinstalling it on every keystroke.
     */
    private boolean clearIconVisible = false;

    private Drawable clearDrawable = null;

    private TextClearer clearListener;

    private TextWatcher textWatcher;

    /**
     * Read from styleable index 1, either as an integer resource or as a plain int. It stays -1
     * when absent.
     */
    private int clearMode = -1;

    public EasyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public EasyClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    public final void setOnClearListener(TextClearer listener) {
        this.clearListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!clearAttached) {
            clearAttached = true;

            addTextChangedListener(textWatcher);
            // Syncs at once, so text set before attaching shows the icon without waiting for an
            // edit.
            updateClearIcon(getEditableText().length());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (clearAttached) {
            clearAttached = false;

            removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Emptying the right slot resets the flag, so the next non-empty text reinstalls the icon.
        // updateClearIcon relies on this when the text becomes empty.
        if (clearIconVisible && right == null) {
            clearIconVisible = false;
        }

        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // The same rule applies to the resource-id overload, where 0 means no drawable.
        if (clearIconVisible && right == 0) {
            clearIconVisible = false;
        }

        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the finger lifting is checked, and only at its x position.
        if (clearOnTouchEnabled && clearIconVisible && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                Drawable rightDrawable = drawables[2];
                // The hit zone is the icon width plus the right padding. With width 300, icon 40
                // and padding 10, a lift at x 250 or more triggers the clear.
                int clearIconWidth = rightDrawable == null ? 0 : rightDrawable.getBounds().width();
                // The view-relative x is compared with the icon's left edge, measured from the
                // view's own left edge, so the parent's offset on screen does not matter.
                if (event.getX() >= (getWidth() - clearIconWidth - getPaddingRight())) {
                    if (clearListener != null) {
                        clearListener.clear(this);
                    }
                }
            }
        }
        // The event still reaches the normal EditText handling, even after a clear.
        return super.onTouchEvent(event);
    }

    private void readAttributes(AttributeSet attributes) {
        // create TextWatcher for calss lifecycle
        if (!isInEditMode()) {
            // In layout editor preview, no watcher is created and no attributes are read.
            textWatcher = new ClearTextWatcher(this);
        }

        // read xml attributes
        if (!isInEditMode()) {
            TypedArray attrs = getContext().obtainStyledAttributes(attributes, R.styleable.EasyClearEditText);
            int attrCount = attrs.getIndexCount();
            for (int i = 0; i < attrCount; i++) {
                int attr = attrs.getIndex(i);
                // Indices 0, 1 and 2 are positions in the EasyClearEditText styleable. The touch
                // toggle defaults to true.
                if (attr == 0) {
                    clearOnTouchEnabled = attrs.getBoolean(0, true);
                } else if (attr == 2) {
                    clearDrawable = null;
                    int resourceId = attrs.getResourceId(2, 0);
                    // A missing or zero resource leaves clearDrawable null, and then the icon is
                    // never shown.
                    if (resourceId > 0) {
                        clearDrawable = attrs.getResources().getDrawable(resourceId);
                    }
                } else if (attr == 1) {
                    int resourceId = attrs.getResourceId(1, 0);
                    if (resourceId > 0) {
                        clearMode = attrs.getResources().getInteger(resourceId);
                    } else {
                        clearMode = attrs.getInt(1, -1);
                    }
                }
            }
            // Recycling returns the TypedArray to the framework, so it must not be read
            // afterwards.
            attrs.recycle();
        }
    }

    /**
     * Takes the current text length. The icon is shown only when a clear drawable exists, and the
     * other three drawables are kept.
     */
    void updateClearIcon(int length) {
        if (length > 0 && !clearIconVisible) {
            if (clearDrawable != null) {
                clearIconVisible = true;

                Drawable[] drawables = getCompoundDrawables();
                if (drawables != null && drawables.length == 4) {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearDrawable, drawables[3]);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
                }
            }

        } else if (length == 0) {
            // At zero length any right drawable is removed, not only the clear icon, and the
            // overridden setter then resets clearIconVisible.
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * Each call returns a new EditTextClearer, which can be passed to setOnClearListener.
     */
    public static TextClearer createDefaultClearListener() {
        return new EditTextClearer();
    }
}
