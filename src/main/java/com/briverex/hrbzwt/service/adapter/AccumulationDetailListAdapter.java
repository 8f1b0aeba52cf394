/*
 * Fills a seven-column table of provident-fund transaction rows for a PanelListLayout from the
 * panel list library. The outer adapter keeps the row list. When the library calls
 * getContentAdapter, it builds a ContentAdapter that shares that same list, so rows show whatever
 * the list holds when they are drawn. Each row view is recycled through a ViewHolder holding its
 * seven TextViews. TableItemClickListener shows a row's getZy() value in a toast for any of the
 * seven cell ids.
 */
package com.briverex.hrbzwt.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.model.AumulationDetailModel;

import java.util.List;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

/**
 * 公积金交易明细表
 */

public class AccumulationDetailListAdapter extends AbstractPanelListAdapter {

    private Context context;
    private int resourceId;
    private List<AumulationDetailModel.Detail> dataList;

    /**
     * The list is kept by reference, not copied. resourceId is the row layout inflated for each
     * row, and it must contain the seven id_tv_ ids.
     */
    public AccumulationDetailListAdapter(Context context, PanelListLayout panelListLayout, ListView listView, List<AumulationDetailModel.Detail> dataList, int resourceId) {
        super(context, panelListLayout, listView);
        this.context = context;
        this.dataList = dataList;
        this.resourceId = resourceId;
    }

    @Override
    protected BaseAdapter getContentAdapter() {
        // Each call builds a new ContentAdapter, and every one of them shares dataList.
        return new ContentAdapter(context, resourceId, dataList);
    }

    private class ContentAdapter extends ArrayAdapter {

        private List<AumulationDetailModel.Detail> dataList;
        private int itemResourceId;

        public ContentAdapter(Context context, int resource, List<AumulationDetailModel.Detail> list) {
            super(context, resource);
            itemResourceId = resource;
            dataList = list;
        }

        @Override
        public int getCount() {
            // The row count comes from dataList rather than from ArrayAdapter's own storage, and
            // getView also reads only dataList.
            return dataList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // position indexes dataList directly, so it must be below getCount().
            AumulationDetailModel.Detail detail = dataList.get(position);
            TableItemClickListener tableItemClickListener = new TableItemClickListener(position);

            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder as its tag, so findViewById runs only
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 修改内容,此处第一列为日期
            viewHolder.tv_1.setBackgroundResource(R.color.white);
            // Backgrounds alternate between white for odd columns and color_fff3ed for even ones.
            // Every cell is set on each bind, so a recycled row keeps nothing from the row it
            // showed before.
            viewHolder.tv_1.setText(detail.getTrandate());

            viewHolder.tv_2.setBackgroundResource(R.color.color_fff3ed);
            viewHolder.tv_2.setText(detail.getTrantype());

            viewHolder.tv_3.setBackgroundResource(R.color.white);
            viewHolder.tv_3.setText(detail.getFse());

            viewHolder.tv_4.setBackgroundResource(R.color.color_fff3ed);
            viewHolder.tv_4.setText(detail.getBal());

            viewHolder.tv_5.setBackgroundResource(R.color.white);
            // Column 5 always shows the fixed text 正常 and does not come from the row data.
            viewHolder.tv_5.setText("正常");

            viewHolder.tv_6.setBackgroundResource(R.color.color_fff3ed);
            viewHolder.tv_6.setText(detail.getBegmn());

            viewHolder.tv_7.setBackgroundResource(R.color.white);
            viewHolder.tv_7.setText(detail.getEndmn());

            return convertView;
        }
    }

    /**
     * Holds a row position. For any of the seven cell ids it shows that row's getZy() value as a
     * short toast; any other view id does nothing.
     */
    class TableItemClickListener implements View.OnClickListener {

        int position;

        public TableItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_tv_01:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_02:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_03:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_04:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_05:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_06:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case R.id.id_tv_07:
                    Toast.makeText(context, dataList.get(position).getZy(), Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }
    }

    private class ViewHolder {

        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_3;
        private TextView tv_4;
        private TextView tv_5;
        private TextView tv_6;
        private TextView tv_7;

        /**
         * The row layout must contain all seven ids. A missing id leaves its field null, and the
         * matching setBackgroundResource call in getView then throws.
         */
        ViewHolder(View view) {

            tv_1 = (TextView) view.findViewById(R.id.id_tv_01);
            tv_2 = (TextView) view.findViewById(R.id.id_tv_02);
            tv_3 = (TextView) view.findViewById(R.id.id_tv_03);
            tv_4 = (TextView) view.findViewById(R.id.id_tv_04);
            tv_5 = (TextView) view.findViewById(R.id.id_tv_05);
            tv_6 = (TextView) view.findViewById(R.id.id_tv_06);
            tv_7 = (TextView) view.findViewById(R.id.id_tv_07);
        }
    }
}
