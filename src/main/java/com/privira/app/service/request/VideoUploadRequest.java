/*
 * Uploads a video file with the same token-then-upload flow as its parent. The MIME type is fixed
 * to the wildcard video type instead of being derived from the file name.
 */
package com.privira.app.service.request;

import android.support.annotation.NonNull;

import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute a video upload file request
 */
public final class VideoUploadRequest extends UploadFileRequest {

    public VideoUploadRequest(@NonNull String filePath) {
        super(filePath, "video/*");
    }

    @Override
    @VodkaRequest.Execution
    public UploadResponseEntity execute(
            @ApiRequest.SocialService FitTimeInterface fti,
            @ApiRequest.QiniuService QiniuInterface qiniu
    ) throws Exception {
        // Delegates entirely to the parent; the override declares the execution annotation again
        // on this subclass.
        return super.execute(fti, qiniu);
    }
}
