/*
 * Posts a feed item with one attached file in three steps. First it asks the API for an upload
 * token, sending the sticker list when there is one. Next it uploads the file through
 * QiniuInterface with the token's signature, upload token and resource id. Last it posts the feed
 * text with that resource id, also sending a check-in id when one was given. The file is streamed
 * from disk by an anonymous TypedOutput whose MIME type is looked up from the filename's
 * extension.
 */
package com.privira.app.service.net;

import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.ImageSticker;
import com.privira.app.entity.UploadTokenEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class PostFeedRequest extends ApiRequest<Void> {

    /**
     * Request body wrapper that puts the sticker list under the JSON key "sticker".
     */
    public static class StickerParamSpec {
        @JsonProperty("sticker") List<ImageSticker> sticker;

        public StickerParamSpec(List<ImageSticker> sticker) {
            this.sticker = sticker;
        }
    }

    private final String mContent;

    private final String mImageFilename;

    private final List<ImageSticker> mStickerList;

    private final String mCheckinId;

    /**
     * Either optional argument may be null; the shorter constructors pass null for whichever they
     * leave out.
     */
    public PostFeedRequest(String content, String imageFilename, @Nullable String checkinId, @Nullable List<ImageSticker> stickerList) {
        super(Void.class);
        mContent = content;
        mImageFilename = imageFilename;
        mStickerList = stickerList;
        mCheckinId = checkinId;
    }

    public PostFeedRequest(String content, String imageFilename, @Nullable String checkinId) {
        this(content, imageFilename, checkinId, null);
    }

    public PostFeedRequest(String content, String imageFilename, @Nullable List<ImageSticker> stickerList) {
        this(content, imageFilename, null, stickerList);
    }

    public PostFeedRequest(String content, String imageFilename) {
        this(content, imageFilename, null, null);
    }

    @Override
    public Void loadDataFromNetwork() throws Exception {
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(mImageFilename));
        // Stickers go only with image files: a sticker list with a file whose MIME type does not
        // start with "image/" fails here, before any token is requested or anything is uploaded.
        if (mStickerList != null && !mimeType.startsWith("image/")) {
            throw new AssertionError("stickerList is only accepted when uploading image");
        }
        // The stream is opened here and closed inside writeTo, and again once the upload call
        // returns or fails.
        final InputStream inputStream = new FileInputStream(mImageFilename);
        // For a freshly opened FileInputStream, available() reports the bytes left to read, which
        // becomes the declared upload length.
        final long length = inputStream.available();
        TypedOutput file = new TypedOutput() {
            @Override
            public String fileName() {
                return mImageFilename;
            }

            @Override
            public String mimeType() {
                return mimeType;
            }

            @Override
            public long length() {
                return length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                // Copies the file in 4096-byte chunks until read returns -1 at end of file.
                final byte[] buffer = new byte[4096];
                try {
                    int readSize;
                    while ((readSize = inputStream.read(buffer)) > -1) {
                        out.write(buffer, 0, readSize);
                    }
                } finally {
                    inputStream.close();
                }
            }
        };
        FitTimeInterface ft = getService(FitTimeInterface.class);
        UploadTokenEntity ut = null;
        try {
            // With stickers, the token request sends them in the body; without them, the
            // no-argument variant is called.
            if (mStickerList != null) {
                ut = ft.postForUploadToken(new StickerParamSpec(mStickerList));
            } else {
                ut = ft.postForUploadToken();
            }
            getService(QiniuInterface.class)
                    .uploadFile(
                            new TypedString(ut.signature()),
                            new TypedString(ut.uploadToken()),
                            new TypedString(ut.resourceId()),
                            file
                    );
        } finally {
            inputStream.close();
        }
        // The resource id from the upload token links the posted feed to the uploaded file; the
        // three-argument variant also sends the check-in id first.
        if (mCheckinId == null) {
            ft.postFeed(mContent, ut.resourceId());
        } else {
            ft.postFeed(mCheckinId, mContent, ut.resourceId());
        }
        return null;
    }
}
