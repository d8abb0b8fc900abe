/*
 * Uploads a local file in two steps. It first asks the social service for an upload token, then
 * posts the file as multipart parts to the second injected upload service, and finally copies the
 * token's resource id onto the response. The MIME type is either given directly or derived from
 * the file extension, and the presence of a sticker list decides which token call is made. The
 * class is not final, so a subclass can fix the MIME type.
 */
package com.privira.app.service.request;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.entity.UploadTokenEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;
import com.privira.foundation.vodka.VodkaRequest;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.List;

/**
 * Execute a upload file to server request
 */
public class UploadFileRequest extends ApiRequest<UploadResponseEntity> {

    private String filePath, mimeType;
    @Nullable
    private List<ImageStickerEntity> stickers;

    public UploadFileRequest(@NonNull String filePath, String mimeType) {
        super(UploadResponseEntity.class);
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public UploadFileRequest(@NonNull String filePath, @Nullable List<ImageStickerEntity> stickers) {
        // The extension decides the type: photo.jpg gives jpg, which MimeTypeMap maps to
        // image/jpeg, while an unknown or missing extension yields null.
        this(filePath, MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(filePath)));
        this.stickers = stickers;
    }

    @VodkaRequest.Execution
    public UploadResponseEntity execute(
            @ApiRequest.SocialService FitTimeInterface fti,
            @ApiRequest.QiniuService QiniuInterface qiniu
    ) throws Exception {
        // A null sticker list uses the token call with no arguments; any list, even an empty one,
        // is wrapped in StickerParamSpec and sent with the token request.
        UploadTokenEntity uploadTokenEntity =
                stickers == null ? fti.postForUploadToken() : fti.postForUploadToken(new FeedEntity.StickerParamSpec(stickers));
        // The signature, upload token and resource id go as form parts in that order, followed by
        // the file body.
        UploadResponseEntity result = qiniu.uploadFile(
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.signature()),
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.uploadToken()),
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.resourceId()),
                RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), new File(filePath))
        );
        // The token's resource id overwrites whatever the upload response held, so callers always
        // get the id from the token.
        result.resourceId = uploadTokenEntity.resourceId();
        return result;
    }
}
