/*
 * Holds a coupon list; fields are public Strings, so amounts must be parsed before any arithmetic.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class CouponsResponse {
    private List<CouponBean> list;
    public List<CouponBean> getList() { return list; }

    public static class CouponBean {
        public String id;
        public String name;
        public String endDate;
        public String amount;
        public String fullAmount;
        public String remark;
    }
}
