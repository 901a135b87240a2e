/*
 * Checks that StickyListHeadersListView shows a header only on the first row of each section and
 * pins the header of the section at the top. The listener is told each time the pinned header
 * changes. SectionAdapter takes each row's section from a letter of "AABBBC" and uses that letter
 * as the header id, so rows with the same letter share one header. layout forces a 480 by 350 size
 * and runs layout, which creates the children that headerOf then inspects.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyListHeadersListViewTest {

    /** Rows in sections A, A, B, B, B, C; each row and header is 100 px high. */
    static final class SectionAdapter extends BaseAdapter implements StickyHeaderAdapter {
        /**
         * Positions index into this string, so there are six rows, 0 to 5.
         */
        final String sections = "AABBBC";

        @Override
        public int getCount() {
            return sections.length();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private TextView text(View convertView, ViewGroup parent, String text) {
            // A recycled convertView is cast to TextView, so this adapter relies on getting back
            // only views it made itself.
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            // A fixed 100 px height keeps the layout arithmetic in the assertions predictable.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            view.setText(text);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return text(convertView, parent, "row " + position);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return text(convertView, parent, "section " + sections.charAt(position));
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the letter's char code, 'A' 65 and 'B' 66; equal ids mark rows of
            // one section.
            return sections.charAt(position);
        }
    }

    private static void layout(View view) {
        // EXACTLY specs fix the size no matter the content; layout has to run again after
        // setAdapter or setSelection before the children change.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 350);
    }

    private static String headerOf(View row) {
        // Every child of the list is a SectionRow, which holds the adapter's row and possibly a
        // header view.
        View header = ((StickyListHeadersListView.SectionRow) row).header;
        // A header view that exists but is not VISIBLE counts as no header.
        return header == null || header.getVisibility() != View.VISIBLE ? null : ((TextView) header).getText().toString();
    }

    @Test
    public void sectionStartsShowTheirHeaderAndTheTopSectionsHeaderIsPinned() {
        StickyListHeadersListView list = new StickyListHeadersListView(RuntimeEnvironment.getApplication(), null);
        final List<String> changes = new ArrayList<String>();
        list.setOnHeaderListener(new StickyHeaderListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean sticky) {
            }

            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                // Records the header text and the first row of the pinned section.
                changes.add(((TextView) header).getText() + "@" + itemPosition);
            }

            @Override
            public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
            }
        });
        list.setAdapter(new SectionAdapter());
        layout(list);

        // Rows 0 and 2 start sections A and B; row 1 does not.
        assertEquals("section A", headerOf(list.getChildAt(0)));
        assertNull(headerOf(list.getChildAt(1)));
        assertEquals("section B", headerOf(list.getChildAt(2)));
        // Only the last change is checked, since layout may report more than one.
        assertEquals("section A@0", changes.get(changes.size() - 1));

        // With row 3 at the top, section B (starting at row 2) is pinned.
        list.setSelection(3);
        layout(list);
        assertEquals(3, list.getFirstVisiblePosition());
        // Row 3 belongs to section B but does not start it, so it has no header of its own, while
        // B's header, taken from row 2, is pinned.
        assertNull(headerOf(list.getChildAt(0)));
        assertEquals("section B@2", changes.get(changes.size() - 1));
    }
}
