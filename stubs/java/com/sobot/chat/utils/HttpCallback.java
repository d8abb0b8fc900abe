// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: told how a chat request went.
package com.sobot.chat.utils;

public interface HttpCallback {

    void onSuccess(String body);

    void onFailure(Exception error, String message);
}
