/*
 * Shows a fan list with a title-bar header and a load-more footer, seeded with ten rows from
 * MockUserFactory. More rows come from the footer button or from scrolling to the last row and
 * stopping. Both paths show the footer's progress bar, hide the button and post a runnable on the
 * shared handler two seconds later; the runnable appends to fansData and notifies the adapter. The
 * listener, runnables and adapter read this fragment's package-private fields directly. At 22 rows
 * the footer is removed and a toast says everything has loaded.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.R;
import com.yy.mobile.ui.widget.TitleBar;
import com.garvato.core.mock.MockUserFactory;

import java.util.List;
import java.util.Map;

/**
 * 主播粉丝列表
 */
public class AnchorFansListFragment extends ListFragment implements AbsListView.OnScrollListener {

    /**
     * Set only in onCreate from the arguments, so it is null before that.
     */
    Long anchorId;

    Button loadMoreButton;

    ProgressBar loadingProgress;
    /**
     * Constructed without a looper argument, so posted loads run on the constructing thread's
     * looper; the runnables touch views, so that has to be the UI thread.
     */
    Handler handler = new Handler();
    List<Map<String, String>> fansData; //粉丝列表数据容器
    FansListAdapter adapter; //粉丝ListView Adapter
    /**
     * Written on every onScroll and read when scrolling goes idle.
     */
    private int lastVisiblePosition; //最后一个可见的item索引
    private View footerView; //页脚View

    public static AnchorFansListFragment newInstance(final Long anchorId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.yy.mobile.ui.profile.anchor.fans.AnchorFansListFragment.EXTRA_ANCHOR_ID", anchorId);

        AnchorFansListFragment fragment = new AnchorFansListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment created another way has no
        // arguments and this line throws.
        anchorId = (Long) getArguments().getSerializable("com.yy.mobile.ui.profile.anchor.fans.AnchorFansListFragment.EXTRA_ANCHOR_ID");
        DebugLog.info("AnchorFansListFragment", "anchorId=%s", anchorId.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.list_header_anchor_fans, null);
        ((TextView) ((TitleBar) header.findViewById(R.id.title_bar)).getCenterLayout().findViewById(R.id.fans_parts)).setText("粉丝");
        // Header and footer go in before setListAdapter, which ListView requires on older platform
        // versions.
        getListView().addHeaderView(header);

        footerView = getLayoutInflater(savedInstanceState).inflate(R.layout.list_footer_fans_more, null);
        loadMoreButton = (Button) footerView.findViewById(R.id.fans_more_button);
        loadingProgress = (ProgressBar) footerView.findViewById(R.id.fans_scroll_progress);
        getListView().addFooterView(footerView);
        //模拟粉丝数据
        MockUserFactory mockUserFactory = MockUserFactory.getInstance();
        // Ten rows to start; later batches pass the current count as the first argument.
        fansData = mockUserFactory.createUserMaps(0, 10);
        //为ListView设置Adapter并效果加载数据
        adapter = new FansListAdapter(this, fansData);
        // ArrayAdapter keeps the list it was given, so appending to fansData and calling
        // notifyDataSetChanged is enough to show new rows.
        setListAdapter(adapter);
        getListView().setOnScrollListener(this);
        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
    }

    /**
     * Data rows sit at positions 1 to N behind the header at 0, so lastVisiblePosition equal to
     * the count means the last data row is the last visible one, e.g. 10 rows and position 10.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //判断滚动到底部
            if (lastVisiblePosition == adapter.getCount()) {
                //加载更多功能的代码
                loadingProgress.setVisibility(View.VISIBLE);
                loadMoreButton.setVisibility(View.GONE);
                handler.postDelayed(new ScrollLoadRunnable(this), 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 3 with 8 visible gives 10.
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;

        //全部数据加载完成后移除页脚
        if (adapter.getCount() == 22 && getListView().getFooterViewsCount() > 0) {
            // Runs only while a footer is attached, so removal and the toast happen once.
            getListView().removeFooterView(footerView);
            Toast.makeText(getActivity(), "数据全部加载完成，没有更多数据！", Toast.LENGTH_LONG).show();
        }
    }
}
