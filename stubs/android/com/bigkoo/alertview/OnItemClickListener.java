/* Stand-in for the AlertView library (not served by a registry): the same calls over Android's AlertDialog. Cancel answers position -1, the other buttons 0, 1, ... */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
