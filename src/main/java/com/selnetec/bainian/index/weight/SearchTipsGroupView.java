/*
 * Stacks one padded TextView per word, top to bottom. Each initViews call rebuilds the group, and
 * a tap on a tip reports that word's index in the list passed in.
 */
package com.selnetec.bainian.index.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows words as tappable tips, one after the other.
 */
public class SearchTipsGroupView extends LinearLayout {
    public interface OnItemClick {
        void onClick(int index);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initViews(List<String> words, OnItemClick onItemClick) {
        // Old tips are removed first, so repeated calls replace them instead of appending; an
        // empty list leaves the group empty.
        removeAllViews();
        for (int i = 0; i < words.size(); i++) {
            TextView tip = new TextView(getContext());
            tip.setText(words.get(i));
            tip.setPadding(20, 12, 20, 12);
            // Each tip captures its own index, so tapping the third word reports 2.
            final int index = i;
            tip.setOnClickListener(v -> onItemClick.onClick(index));
            addView(tip);
        }
    }
}
