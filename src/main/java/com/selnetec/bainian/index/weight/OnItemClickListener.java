/*
 * Single callback reporting a tapped view and its position in a list.
 */
package com.selnetec.bainian.index.weight;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
