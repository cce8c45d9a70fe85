/*
 * Holds one collect_status int; it is 0 when the answer lacks the field.
 */
package com.selnetec.bainian.index.bean;

public class CollectionStatus {
    private int collect_status;

    public int getCollect_status() {
        return collect_status;
    }
}
