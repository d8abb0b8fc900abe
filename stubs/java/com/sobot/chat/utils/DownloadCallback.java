// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: told how a download went.
package com.sobot.chat.utils;

import java.io.File;

public interface DownloadCallback {

    void onSuccess(File file);

    void onFailure(Exception error, String message);

    void onProgress(int progress);
}
