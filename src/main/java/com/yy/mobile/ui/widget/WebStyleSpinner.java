/*
 * A header with a title and a label, above a list that opens and shuts beneath it. Header clicks
 * go to SpinnerToggleClickListener and row clicks to SpinnerItemClickListener. Both act on the
 * package-private fields here before forwarding to the listeners that callers set. Title and label
 * changes are posted to the title view's queue rather than applied at once.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.framework.R;

/**
 * 可展开列表的选择框
 */
public class WebStyleSpinner extends LinearLayout {
    /**
     * 列表框是否显示了
     */
    boolean expanded = false;
    /**
     * 引用布局文件
     */
    private View contentView;
    private View headerView;
    private ImageView arrowView;
    TextView titleText;
    TextView labelText;
    private ListView listView;

    /**
     * Called from SpinnerToggleClickListener after each toggle, when it is non-null.
     */
    OnClickListener toggleClickListener = null;

    AdapterView.OnItemClickListener itemClickListener = null;
    /** The flag for if the last item was selected in the spinner **/
    boolean lastItemSelected = false;

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * header is wired up.
     */
    private View.OnClickListener toggleListener = new SpinnerToggleClickListener(this);
    public WebStyleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout and returns this view, so contentView is
        // the spinner itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_spinner, this);
        headerView = contentView.findViewById(R.id.header_view);
        titleText = (TextView) contentView.findViewById(R.id.title_text);
        labelText = (TextView) contentView.findViewById(R.id.type_label);
        arrowView = (ImageView) contentView.findViewById(R.id.arrow);
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        headerView.setOnClickListener(toggleListener);
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 点击其中item的回调
     */
    public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置标题
     */
    public final void setTitleWithColor(String title, int color) {
        // Titles that ListUtils judges empty leave the current title unchanged.
        if (!ListUtils.isEmpty(title)) {
            titleText.post(new SpinnerTextColorRunnable(this, title, color));
        }
    }

    /**
     * 设置 文字描述的区域
     */
    public final void setLabel(String label) {
        // Posted, so the text changes later on the UI thread, in order with any posted title
        // change.
        titleText.post(new SpinnerLabelRunnable(this, label));
    }

    /**
     * The text of the description area; null clears it.
     */
    public final void setBottomText(String text) {
        setLabel(text);
    }

    /**
     *  最后一项是否被选中
     */
    public final boolean isLastItemSelected() {
        return lastItemSelected;
    }

    /**
     * 设置列表是否展开
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only the list is hidden or shown; GONE frees its space, so the spinner shrinks to its
        // header.
        int visibility = expanded ? View.VISIBLE : View.GONE;
        listView.setVisibility(visibility);
        arrowView.setEnabled(!expanded);
    }

    public final void setPopupShown(boolean shown) {
        setExpanded(shown);
    }

    public final void resetSelection() {
        listView.setSelection(0);
        // Row 0 is also the last row only when the list has exactly one row, e.g. a count of 1
        // gives true, while a count of 3 or 0 gives false.
        lastItemSelected = listView.getCount() - 1 == 0;
    }
}
