/*
 * One pending decal download: the image URL and the file it is saved to.
 */
package com.privira.app.fragment.checkin;

import java.io.File;

final class DecalDownloadTask {

    final DecalUpdateFragment fragment;

    File file;

    String url;

    public DecalDownloadTask(DecalUpdateFragment decalUpdateFragment, String url, File file) {
        fragment = decalUpdateFragment;
        this.url = url;
        this.file = file;
    }
}
