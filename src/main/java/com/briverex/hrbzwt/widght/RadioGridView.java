/*
 * GridView in single-choice mode. Its own item-click listener marks the tapped item as checked and
 * forwards the tap to an optional OnRadioItemClickListener.
 */
package com.briverex.hrbzwt.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 单选宫格：点中的一项保持选中，并把它的 id 和位置告诉 OnRadioItemClickListener
 */
public class RadioGridView extends GridView {
    private OnRadioItemClickListener onRadioItemClickListener;

    public interface OnRadioItemClickListener {
        void onItemClick(int checkedId, int index);
    }

    public RadioGridView(Context context) {
        this(context, null);
    }

    public RadioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // The grid installs its own OnItemClickListener. A later setOnItemClickListener call would
        // replace it and stop both the checking and the callback.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setItemChecked(position, true);
                if (onRadioItemClickListener != null) {
                    // checkedId is the id of the tapped item view, which is View.NO_ID (-1) if the
                    // adapter set none; index is the adapter position.
                    onRadioItemClickListener.onItemClick(view.getId(), position);
                }
            }
        });
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener onRadioItemClickListener) {
        this.onRadioItemClickListener = onRadioItemClickListener;
    }
}
