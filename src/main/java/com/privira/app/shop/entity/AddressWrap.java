package com.privira.app.shop.entity;

import java.util.List;

/**
 * The address list as the server sends it; list stays null until set.
 */
public class AddressWrap {
    private List<AddressEntity> list;

    public List<AddressEntity> getList() {
        return list;
    }

}
