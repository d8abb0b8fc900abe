package com.privira.app.service.request;

import android.support.annotation.NonNull;

import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class LocalAvatarRequest extends UploadFileRequest {

    public LocalAvatarRequest(@NonNull String path) {
        super(path, "image/*");
    }

    /**
     * Redeclared to carry the Execution annotation here; the upload itself is done by the
     * superclass.
     */
    @Override
    @VodkaRequest.Execution
    public UploadResponseEntity execute(@SocialService FitTimeInterface fitTimeService, @QiniuService QiniuInterface qiniuService) throws Exception {
        return super.execute(fitTimeService, qiniuService);
    }

}
