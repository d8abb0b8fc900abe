/*
 * Paging controller for the user article list that adds no overrides, so all its behavior is
 * RefreshController's.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

/*package*/
final class UserArticleListPagingCallback extends RefreshController {

    final UserArticleListFragment fragment;

    UserArticleListPagingCallback(UserArticleListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

}
