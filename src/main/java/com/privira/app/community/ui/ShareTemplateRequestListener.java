/*
 * Handles the share template request started in onCreate. It stores the template's json on the
 * fragment, in the profile session and in its cache under "share_template". It then downloads the
 * template image into the share directory as share_template_path.png.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.ShareEntity;
import com.privira.app.service.request.FileCacheRequest;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.StorageDirs;

import java.io.File;
import java.io.IOException;

final class ShareTemplateRequestListener implements com.octo.android.robospice.request.listener.RequestListener {

    final BaseFeedListFragment owner;

    ShareTemplateRequestListener(BaseFeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The result must be a ShareEntity, or the cast throws ClassCastException.
        ShareEntity shareEntity = (ShareEntity) result;
        File dst = new File(StorageDirs.getShareDir(), "share_template_path.png");
        owner.shareJson = shareEntity.json();
        ProfileSession session = ProfileSession.INSTANCE;
        ShareEntity.Json json = owner.shareJson;
        if (json != null) {
            try {
                // If the cache write throws IOException, session.shareJson stays unset, but the
                // fragment keeps the json and the image download still runs.
                session.getCache().put("share_template", json);
                session.shareJson = json;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The image URL is read only after the null check on json.
        if (json == null) {
            return;
        }
        FileCacheRequest cacheRequest = new FileCacheRequest(json.imageUrl(), dst);
        owner.getSpiceManager().execute(
                cacheRequest,
                cacheRequest.getCacheKey(),
                0L,
                new ShareImageCacheListener(this));
    }

    /**
     * On failure nothing is stored, so the fragment's shareJson keeps its earlier value.
     */
    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    }
}
