/*
 * Builds a ViewPager of grid pages over the emoticon list and turns each cell tap into an edit of
 * the given EditText. PagesAdapter makes one GridView per page and CellsAdapter fills its cells.
 * Both map a (page, cell) pair to a list index through cellItem, and every tap comes back to
 * onCellClick. The list is fetched once in the constructor and kept in a final field.
 */
package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.yy.mobile.R;
import com.yy.mobile.span.EmoticonItem;
import com.yy.mobile.ui.richtext.span.EmoticonRenderer;

import java.util.List;

/**
 * The emoticon panel under a chat input: pages of the chat emoticons (the ones rich text draws, see
 * EmoticonRenderer) in a grid, each page ending with a delete key. A tap puts the emoticon's text
 * into the input at the cursor (replacing a selection); the delete key removes a whole emoticon
 * text before the cursor, or else one character as the keyboard's would. The panel lives in the
 * given container: a ViewPager is used as the pager, any other container gets one.
 */
public class EmoticonsView {
    /**
     * Three rows of seven cells make 21 cells per page; the last one is the delete key, so 20
     * emoticons fit on a page.
     */
    private static final int COLUMNS = 7;
    private static final int PER_PAGE = COLUMNS * 3 - 1;

    private final View container;
    private final EditText input;
    private final List<EmoticonItem> emoticons;

    public EmoticonsView(Context context, View container, EmoticonsCallback callback, EditText input) {
        this.container = container;
        this.input = input;
        // The emoticons are taken in this list's order. That order sets their place on the pages
        // and also which text wins when the delete key matches.
        this.emoticons = EmoticonRenderer.getEmoticons(context);
        ViewPager pager;
        if (container instanceof ViewPager) {
            pager = (ViewPager) container;
        } else {
            pager = new ViewPager(context);
            // A container that is not a ViewPager must be a ViewGroup, because the pager is added
            // to it by this cast.
            pager.setId(R.id.emoticons_pager);
            ((ViewGroup) container).addView(pager, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        pager.setAdapter(new PagesAdapter());
    }

    public int getVisibility() {
        return container.getVisibility();
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    /** The panel is the container, so this is the same as getVisibility. */
    public int getPanelVisibility() {
        return getVisibility();
    }

    public void setPanelVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** The emoticon in this cell of a page; null for the delete key and empty cells. */
    EmoticonItem cellItem(int page, int cell) {
        // For example, page 1, cell 5 gives index 25. Cell 20 is the delete key and gives null. So
        // do the cells on the last page past the end of the list.
        int index = page * PER_PAGE + cell;
        return cell < PER_PAGE && index < emoticons.size() ? emoticons.get(index) : null;
    }

    void onCellClick(int page, int cell) {
        Editable text = input.getText();
        // Selection start and end may come in either order and can be negative when there is no
        // selection. Taking the min and max and clamping to 0 gives a valid range, for example
        // (-1, -1) becomes (0, 0).
        int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
        int end = Math.max(0, Math.max(input.getSelectionStart(), input.getSelectionEnd()));
        // This is the delete key.
        if (cell == PER_PAGE) {
            if (start == end) {
                String before = text.subSequence(0, start).toString();
                // The text before the cursor is checked against each emoticon text in list order,
                // and only the first match is removed. If one emoticon's text ends another's, the
                // one earlier in the list is the one taken out.
                for (EmoticonItem item : emoticons) {
                    if (before.endsWith(item.text)) {
                        text.delete(start - item.text.length(), start);
                        return;
                    }
                }
            }
            // With a selection, or with no emoticon text right before the cursor, a DEL key press
            // and release is sent. The EditText then deletes as it does for a hardware key.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        EmoticonItem item = cellItem(page, cell);
        if (item != null) {
            // Empty cells on the last page give null and are ignored. Otherwise the emoticon text
            // replaces the selection, or is inserted at the cursor when start equals end.
            text.replace(start, end, item.text);
        }
    }

    private final class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // This is the count rounded up, with at least one page even for an empty list. For
            // example, 45 emoticons give (45 + 19) / 20 = 3 pages.
            return Math.max(1, (emoticons.size() + PER_PAGE - 1) / PER_PAGE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup pagerView, final int page) {
            GridView grid = new GridView(pagerView.getContext());
            grid.setId(R.id.emoticons_grid);
            grid.setNumColumns(COLUMNS);
            grid.setGravity(Gravity.CENTER);
            grid.setAdapter(new CellsAdapter(page));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCellClick(page, position);
                }
            });
            pagerView.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup pagerView, int page, Object object) {
            // The page view itself is the key object returned by instantiateItem, so
            // isViewFromObject compares by identity.
            pagerView.removeView((View) object);
        }
    }

    private final class CellsAdapter extends BaseAdapter {
        private final int page;

        CellsAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            // Every page has the full 21 cells, even when the list ends early. So the delete key
            // always sits in the last cell.
            return PER_PAGE + 1;
        }

        @Override
        public Object getItem(int position) {
            return cellItem(page, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused. Every property is set again below, so nothing from
            // its earlier cell is carried over.
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            cell.setId(R.id.emoticon_view);
            cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int size = parent.getResources().getDimensionPixelSize(R.dimen.emoticon_size);
            // Each cell is as wide as its grid column and twice the emoticon_size dimension high.
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size * 2));
            EmoticonImage item = cellItem(page, position);
            if (position == PER_PAGE) {
                cell.setImageResource(android.R.drawable.ic_input_delete);
            } else {
                // Empty cells get a null bitmap, which also clears an image left on a recycled
                // view.
                cell.setImageBitmap(item != null ? item.getBitmap() : null);
            }
            return cell;
        }
    }
}
