/*
 * Collection search hit, shown and opened exactly like an article hit.
 */
package com.privira.app.entity.search;

public class SearchCollectionEntity extends SearchArticleEntity {

    /**
     * 占位字段，客户端暂不使用
     */
    Object placeHolder;
}
