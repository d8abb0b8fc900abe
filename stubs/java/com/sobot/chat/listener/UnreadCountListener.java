// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: told the number of chat
// messages the user has not read.
package com.sobot.chat.listener;

public interface UnreadCountListener {

    void onUnreadCountChanged(int count);
}
