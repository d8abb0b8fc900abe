// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: told which option of a chat dialog was chosen
// (0 confirms, 1 cancels).
package com.sobot.chat.widget;

public interface DialogClickListener {

    void onClick(int which);
}
