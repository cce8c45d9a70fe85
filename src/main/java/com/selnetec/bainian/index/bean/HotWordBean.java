/*
 * Holds a list of strings read from a response and returns it unchanged.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

public class HotWordBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
