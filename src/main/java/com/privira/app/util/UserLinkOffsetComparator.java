/*
 * Orders user links by ascending offset, which UserLinkFormatter needs before walking the text.
 */
package com.privira.app.util;

import com.privira.app.entity.UserLink;

import java.util.Comparator;

final class UserLinkOffsetComparator implements Comparator<UserLink> {
    @Override
    public int compare(UserLink lhs, UserLink rhs) {
        return lhs.offset() - rhs.offset();
    }
}
