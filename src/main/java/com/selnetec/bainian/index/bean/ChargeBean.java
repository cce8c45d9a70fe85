/*
 * Read-only holder of account records, each with a title, money as text and create_time as a long.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

/**
 * nyv2/account/index: the user's account records.
 */
public class ChargeBean {
    /**
     * Stays null when the answer has no list, so check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String money;
        private long create_time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
