/*
 * Holds two product lists that share one item type, SvipListBean, so code can treat coupon packs
 * and memberships the same way.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

/**
 * nyv2/account/vipnew: coupon packs and memberships.
 */
public class VipAccountBean {
    private List<SvipListBean> discount_coupon_list;
    private List<SvipListBean> svip_list;

    public List<SvipListBean> getDiscount_coupon_list() {
        return discount_coupon_list;
    }

    public List<SvipListBean> getSvip_list() {
        return svip_list;
    }

    public static class SvipListBean {
        private String product_id;
        private String name;
        /**
         * money is a String, so any arithmetic on a price needs parsing first. current is a String
         * as well.
         */
        private String money;
        private String desc;
        private String current;

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public String getCurrent() {
            return current;
        }
    }
}
