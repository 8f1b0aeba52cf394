/*
 * Shows one list row per entry of ConstantString.STR_ANSWERS, and each row pairs the answer at
 * that index with the question at the same index in ConstantString.STR_QUESTIONES. Rows are reused
 * through a holder stored in each view's tag.
 */
package com.briverex.hrbzwt.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;

public class NormalQuestionListAdapter extends BaseAdapter {
    private Context context;

    public NormalQuestionListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes from the answers array only, but getView also reads STR_QUESTIONES
        // at the same position, so that array must be at least as long.
        return ConstantString.STR_ANSWERS.length;
    }

    @Override
    public Object getItem(int position) {
        return ConstantString.STR_ANSWERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // A new row is inflated only when no recycled view is passed in. The holder saved as the
        // tag lets later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_question, parent, false);
            myHolder = new MyHolder();
            myHolder.tv_answer = (TextView) convertView.findViewById(R.id.textView146);
            myHolder.tv_question = (TextView) convertView.findViewById(R.id.textView16);
            convertView.setTag(myHolder);
        } else myHolder = (MyHolder) convertView.getTag();

        myHolder.tv_answer.setText(ConstantString.STR_ANSWERS[position]);
        myHolder.tv_question.setText(ConstantString.STR_QUESTIONES[position]);
        return convertView;
    }

    class MyHolder {
        TextView tv_question;
        TextView tv_answer;
    }
}
