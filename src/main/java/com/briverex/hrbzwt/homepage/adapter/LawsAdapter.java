/*
 * Shows law search results one per row of item_laws, putting the title, document number and
 * publish date into three text views; MyListAdapter holds the rows and calls bindView for each.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.LawsModel;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;

import java.util.ArrayList;

/**
 * 法律法规查询结果：标题、文号、发布日期
 */
public class LawsAdapter extends MyListAdapter<LawsModel> {

    /**
     * The list starts empty, so no rows appear until items are added to the list the base class
     * holds.
     */
    public LawsAdapter(Context context) {
        super(context, new ArrayList<LawsModel>(), R.layout.item_laws);
    }

    @Override
    protected void bindView(View view, LawsModel model) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(model.getC_title());
        ((TextView) view.findViewById(R.id.tv_symbol)).setText(model.getC_symbol());
        ((TextView) view.findViewById(R.id.tv_date)).setText(model.getD_publishTime());
    }
}
