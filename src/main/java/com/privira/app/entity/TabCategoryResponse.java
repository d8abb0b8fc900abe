package com.privira.app.entity;

import java.util.List;

/**
 * The tabs of the article or training video list, in display order.
 */
public class TabCategoryResponse {

    private List<TabCategoryEntity> list;

    public List<TabCategoryEntity> getList() {
        return list;
    }
}
