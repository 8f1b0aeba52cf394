/*
 * Shows a list of RepaymentDetailModel rows as a ten-column scrolling table inside the panel list
 * library's PanelListLayout. The outer adapter stores the context, the caller's list and the row
 * layout id. getContentAdapter wraps these in a ContentAdapter whose getView inflates or recycles
 * a row through a ViewHolder and writes ten model fields into it. Rows come from dataList.size(),
 * not from ArrayAdapter's own item store, which is never filled.
 */
package com.briverex.hrbzwt.service.accumulation_fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.accumulation_fund.model.RepaymentDetailModel;

import java.util.List;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

public class RePaymentlDetailAdapter extends AbstractPanelListAdapter {
    /**
     * Used by the content adapter to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Held by reference, so the table reflects the caller's list whenever the ListView asks for
     * the count or for a row.
     */
    private List<RepaymentDetailModel> dataList;
    /**
     * Row layout id; it must contain id_tv_01 through id_tv_10.
     */
    private int resourceId;

    /**
     * The first three arguments go to the library base class; the list and the layout id are kept
     * for getContentAdapter.
     */
    public RePaymentlDetailAdapter(Context context, PanelListLayout panelListLayout, ListView mContentListView, List<RepaymentDetailModel> data, int resource) {
        super(context, panelListLayout, mContentListView);
        this.context = context;
        this.dataList = data;
        this.resourceId = resource;
    }

    class TableItemClickListener implements View.OnClickListener {
        int position;
        public TableItemClickListener(int position){super();  this.position = position;};

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.id_tv_01 :
                    break;
                case R.id.id_tv_02 :
                    break;
                case R.id.id_tv_03 :
                    break;
                case R.id.id_tv_04 :
                    break;
                case R.id.id_tv_05 :
                    break;
            }
        }
    }

    /**
     * Builds a fresh ContentAdapter on each call; all of them read the same dataList.
     */
    @Override
    protected BaseAdapter getContentAdapter() {
        return new ContentAdapter(context, resourceId, dataList);
    }


    /**
     * Caches the ten column views of one inflated row so recycling avoids repeated findViewById
     * calls. An id missing from the layout leaves its field null, and getView then fails on that
     * column.
     */
    private class ViewHolder {
        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_3;
        private TextView tv_4;
        private TextView tv_5;
        private TextView tv_6;
        private TextView tv_7;
        private TextView tv_8;
        private TextView tv_9;
        private TextView tv_10;
        ViewHolder(View view) {
            tv_1 = view.findViewById(R.id.id_tv_01);
            tv_2 = view.findViewById(R.id.id_tv_02);
            tv_3 = view.findViewById(R.id.id_tv_03);
            tv_4 = view.findViewById(R.id.id_tv_04);
            tv_5 = view.findViewById(R.id.id_tv_05);
            tv_6 = view.findViewById(R.id.id_tv_06);
            tv_7 = view.findViewById(R.id.id_tv_07);
            tv_8 = view.findViewById(R.id.id_tv_08);
            tv_9 = view.findViewById(R.id.id_tv_09);
            tv_10 = view.findViewById(R.id.id_tv_10);
        }
    }

    /**
     * Extends raw ArrayAdapter but passes only the layout id to super, so getCount must be
     * overridden to expose the shared list.
     */
    private class ContentAdapter extends ArrayAdapter {
        private int itemResourceId;
        private List<RepaymentDetailModel> dataList;

        public ContentAdapter(Context context, int itemResourceId, List<RepaymentDetailModel> dataList) {
            super(context, itemResourceId);
            this.itemResourceId = itemResourceId;
            this.dataList = dataList;
        }
        /**
         * Equals the shared list's size; zero gives an empty table.
         */
        @Override
        public int getCount() {
            return dataList.size();
        }

        /**
         * Position comes from the ListView and must lie in 0..size-1, or dataList.get throws.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final RepaymentDetailModel inspectionModel = dataList.get(position);
            TableItemClickListener listener = new TableItemClickListener(position);

            // A new row is inflated without being attached, because the ListView adds it itself,
            // and its holder is kept in the tag. A recycled row reads that holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemResourceId, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // All ten columns are rewritten each time so recycled rows never keep old values. Odd
            // columns get white and even columns get color_fff3ed. The display order, seqnum,
            // transdate, cashamt, transfamt, usebal, freeuse2, endbal, fundsource, freeuse1,
            // accflag, differs from the model's field order, so moving a column means changing
            // both the getter and the layout.
            holder.tv_1.setBackgroundResource(R.color.white);
            holder.tv_1.setText(inspectionModel.getSeqnum());
            holder.tv_2.setBackgroundResource(R.color.color_fff3ed);
            holder.tv_2.setText(inspectionModel.getTransdate());
            holder.tv_3.setBackgroundResource(R.color.white);
            holder.tv_3.setText(inspectionModel.getCashamt());
            holder.tv_4.setBackgroundResource(R.color.color_fff3ed);
            holder.tv_4.setText(inspectionModel.getTransfamt());
            holder.tv_5.setBackgroundResource(R.color.white);
            holder.tv_5.setText(inspectionModel.getUsebal());
            holder.tv_6.setBackgroundResource(R.color.color_fff3ed);
            holder.tv_6.setText(inspectionModel.getFreeuse2());
            holder.tv_7.setBackgroundResource(R.color.white);
            holder.tv_7.setText(inspectionModel.getEndbal());
            holder.tv_8.setBackgroundResource(R.color.color_fff3ed);
            holder.tv_8.setText(inspectionModel.getFundsource());
            holder.tv_9.setBackgroundResource(R.color.white);
            holder.tv_9.setText(inspectionModel.getFreeuse1());
            holder.tv_10.setBackgroundResource(R.color.color_fff3ed);
            holder.tv_10.setText(inspectionModel.getAccflag());

            return convertView;
        }
    }

}
