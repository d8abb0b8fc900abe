/*
 * Copies the unread count reported by the chat SDK into NotificationBadgeManager.count and posts
 * the badge event again with it.
 */
package com.privira.app.manager;

final class BadgeCountListener implements com.sobot.chat.listener.UnreadCountListener {

    final NotificationBadgeManager manager;

    BadgeCountListener(NotificationBadgeManager notificationBadgeManager) {
        this.manager = notificationBadgeManager;
    }

    @Override
    public final void onUnreadCountChanged(int unreadCount) {
        manager.count = unreadCount;
        manager.syncBadge();
    }
}
