/*
 * Callbacks for tapping a gallery item or deleting it, with the view and its position.
 */
package com.selnetec.bainian.index.weight;

import android.view.View;

public interface OnGalleryItenClickListener {
    void onItemClickListener(View view, int position);

    void onItemDeleteClick(View view, int position);
}
