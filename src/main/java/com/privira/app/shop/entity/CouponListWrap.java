/*
 * Groups coupons into two lists, useList and unuseList, with plain getters and setters; each
 * getter returns the stored list itself, which is null until set.
 */
package com.privira.app.shop.entity;

import java.util.List;

public class CouponListWrap {
    private List<CouponEntity> unuseList;
    private List<CouponEntity> useList;

    public List<CouponEntity> getUseList() {
        return this.useList;
    }

    public void setUseList(List<CouponEntity> list) {
        this.useList = list;
    }

    public List<CouponEntity> getUnuseList() {
        return this.unuseList;
    }

    public void setUnuseList(List<CouponEntity> list) {
        this.unuseList = list;
    }
}
