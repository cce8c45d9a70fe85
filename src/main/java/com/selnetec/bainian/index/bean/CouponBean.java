/*
 * A coupon answer: counters of usable, used and expired coupons, plus the list that
 * CouponListAdapter shows.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

public class CouponBean {
    /**
     * The counters come straight from the server and are never computed from list.
     */
    private int usable_counts;
    private int have_used_counts;
    private int have_expired_counts;
    private List<ListBean> list;

    public int getUsable_counts() {
        return usable_counts;
    }

    public int getHave_used_counts() {
        return have_used_counts;
    }

    public int getHave_expired_counts() {
        return have_expired_counts;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * CouponListAdapter turns this into a decimal string for DateUtils.
         */
        private long expire_time;

        public String getName() {
            return name;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
