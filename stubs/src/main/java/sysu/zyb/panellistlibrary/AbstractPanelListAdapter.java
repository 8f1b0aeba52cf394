/*
 * Replacement for the PanelList table library, which no registry serves. A table with a fixed
 * top-left title, a header row (the "row" data: one heading per column), a header column (the
 * "column" data: one heading per row) and the content rows of getContentAdapter(), shown in the
 * given ListView. The ListView is moved into a HorizontalScrollView, with the header row as its
 * list header, so both scroll sideways together; the header column follows its vertical scroll.
 */
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPanelListAdapter {
    private final Context context;
    private final PanelListLayout panelListLayout;
    private final ListView contentListView;
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private String title = "";
    private String columnColor = "#ffffff";
    private String rowColor = "#ffffff";
    private String titleColor = "#ffffff";
    private ListView columnListView;

    public AbstractPanelListAdapter(Context context, PanelListLayout panelListLayout, ListView contentListView) {
        this.context = context;
        this.panelListLayout = panelListLayout;
        this.contentListView = contentListView;
    }

    /** The adapter of the content rows. */
    protected abstract BaseAdapter getContentAdapter();

    public ListView getContentListView() {
        return contentListView;
    }

    /** The headings of the columns (the header row). */
    public void setRowDataList(List<String> rowDataList) {
        this.rowDataList = rowDataList;
    }

    /** The headings of the rows (the header column). */
    public void setColumnDataList(List<String> columnDataList) {
        this.columnDataList = columnDataList;
    }

    /** The text of the top-left cell. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setColumnColor(String columnColor) {
        this.columnColor = columnColor;
    }

    public void setRowColor(String rowColor) {
        this.rowColor = rowColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView cell(String text, int width, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor(color));
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, dp(40)));
        return tv;
    }

    /** Builds the table inside the PanelListLayout (called by PanelListLayout.setAdapter). */
    void initAdapter() {
        if (contentListView.getParent() != null) {
            ((ViewGroup) contentListView.getParent()).removeView(contentListView);
        }
        if (contentListView.getTag() instanceof View) {
            contentListView.removeHeaderView((View) contentListView.getTag());
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);

        columnListView = new ListView(context);
        columnListView.setVerticalScrollBarEnabled(false);
        columnListView.setDividerHeight(0);
        TextView titleCell = cell(title, dp(48), titleColor);
        titleCell.setLayoutParams(new AbsListView.LayoutParams(dp(48), dp(40)));
        columnListView.addHeaderView(titleCell);
        columnListView.setAdapter(new ArrayAdapter<String>(context, 0, columnDataList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = cell(getItem(position), dp(48), columnColor);
                tv.setLayoutParams(new AbsListView.LayoutParams(dp(48), dp(40)));
                return tv;
            }
        });
        root.addView(columnListView, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));

        // the content list sits directly in the HorizontalScrollView; the header row is its header
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        for (String heading : rowDataList) {
            header.addView(cell(heading, dp(80), rowColor));
        }
        contentListView.setTag(header);
        contentListView.addHeaderView(header);
        contentListView.setDividerHeight(0);
        contentListView.setAdapter(getContentAdapter());
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                if (first != null) {
                    columnListView.setSelectionFromTop(firstVisibleItem, first.getTop());
                }
            }
        });
        scrollView.addView(contentListView, new ViewGroup.LayoutParams(dp(80) * Math.max(1, rowDataList.size()),
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        panelListLayout.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
