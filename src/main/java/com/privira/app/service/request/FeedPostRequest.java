/*
 * Publishes a feed post or a diet check-in after uploading its media. execute gets the main file's
 * MIME type from its extension and uploads the file through uploadImage, which fetches an upload
 * token from the social service and sends the file to the storage service. It then uploads
 * coverPath, if set, through a nested VideoUploadRequest. Last, it posts one of three things: a
 * diet check-in whose isFreeCharge is false, which also uploads the meal photo; one whose
 * isFreeCharge is true; or a plain feed entry. Posts refer to uploaded files only by the resource
 * ids of their upload tokens.
 */
package com.privira.app.service.request;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.UploadTokenEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.foundation.vodka.provider.RequestExecutor;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FeedPostRequest extends ApiRequest<FeedEntity> {
    private final boolean isPublic;
    private final String content;
    private final String title;
    private final String imagePath;
    private final String coverPath;
    /**
     * When set, stickers are sent with the upload-token request and are accepted only for image
     * files.
     */
    private List<ImageStickerEntity> stickers;
    private List<UserLink> userLinks;
    /**
     * Stays null with the seven-argument constructor, which sends execute to the plain feed
     * branch.
     */
    private DietCheckIn dietCheckIn;

    public FeedPostRequest(boolean isPublic, String content, @Nullable String title, String imagePath, @Nullable String coverPath,
                           @Nullable List<ImageStickerEntity> stickers, @Nullable List<UserLink> userLinks) {
        super(FeedEntity.class);
        this.isPublic = isPublic;
        this.content = content;
        this.title = title;
        this.imagePath = imagePath;
        this.coverPath = coverPath;
        this.stickers = stickers;
        this.userLinks = userLinks;
    }

    public FeedPostRequest(boolean isPublic, String content, @Nullable String title, String imagePath, @Nullable String coverPath,
                           @Nullable List<ImageStickerEntity> stickers, @Nullable List<UserLink> userLinks, @Nullable DietCheckIn dietPart) {
        super(FeedEntity.class);
        this.isPublic = isPublic;
        this.content = content;
        this.title = title;
        this.imagePath = imagePath;
        this.coverPath = coverPath;
        this.stickers = stickers;
        this.userLinks = userLinks;
        this.dietCheckIn = dietPart;
    }

    @VodkaRequest.Execution
    public FeedEntity execute(@ExecutorService RequestExecutor requestExecutor,
                              @SocialService FitTimeInterface fitTimeService,
                              @QiniuService QiniuInterface qiniuService) throws Exception {
        // MimeTypeMap returns null for an unknown or missing extension. The file part is then
        // uploaded with no content type.
        String imageMIMEType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(org.apache.commons.io.FilenameUtils.getExtension(imagePath));
        // Stickers are refused for a non-image file. For example, a .mp4 path gives video/mp4 and
        // throws AssertionError before anything is uploaded.
        if (null != stickers && !imageMIMEType.startsWith("image/")) {
            throw new AssertionError("stickerList is only accepted when uploading image");
        }
        // The main file is uploaded first. Its token's resourceId is what every branch below
        // posts.
        UploadTokenEntity uploadTokenEntity = uploadImage(fitTimeService, qiniuService, imagePath, imageMIMEType);
        String videoResourceId = null;
        if (null != coverPath) {
            // execute returns the nested request's result, so the cover's resource id is known
            // before posting.
            videoResourceId = requestExecutor.execute(new VideoUploadRequest(coverPath)).resourceId;
        }
        // Whenever dietCheckIn is set, a diet branch runs instead of a feed post. The free-charge
        // branch uploads no meal photo and posts empty strings for the meal photo id and check-in
        // date.
        if (null != dietCheckIn && !dietCheckIn.isFreeCharge()) {
            //饮食打卡
            String mealMIMEType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(org.apache.commons.io.FilenameUtils.getExtension(dietCheckIn.getDietOriginPath()));
            UploadTokenEntity mealUploadTokenEntity = uploadImage(fitTimeService, qiniuService, Uri.parse(dietCheckIn.getDietOriginPath()).getPath(), mealMIMEType);
            return fitTimeService.postDiet(new DietCheckIn.PostDiet(uploadTokenEntity.resourceId(), content, userLinks,
                    title, isPublic, dietCheckIn.getDietType(), dietCheckIn.getDietFat(),
                    dietCheckIn.getDietProtein(), dietCheckIn.getDietCarbohydrate(), dietCheckIn.getDietCellulose(),
                    mealUploadTokenEntity.resourceId(), dietCheckIn.getDietCheckinDate()));
        } else if (null != dietCheckIn && dietCheckIn.isFreeCharge()) {
            //0元饮食打卡
            return fitTimeService.postDiet(new DietCheckIn.PostDiet(uploadTokenEntity.resourceId(), content, userLinks,
                    title, isPublic, dietCheckIn.getDietType(), dietCheckIn.getDietFat(),
                    dietCheckIn.getDietProtein(), dietCheckIn.getDietCarbohydrate(), dietCheckIn.getDietCellulose(),
                    "", ""));
        } else {
            // When the title is empty, the video id is sent if a cover was uploaded.
            // Otherwise title goes with content and no video id is sent.
            return org.apache.commons.lang3.StringUtils.isEmpty(title)
                    ? (null == videoResourceId
                    ? fitTimeService.postFeed(new FeedEntity.PostFeed(isPublic, content, uploadTokenEntity.resourceId(), userLinks))
                    : fitTimeService.postFeed(new FeedEntity.PostFeed(isPublic, content, uploadTokenEntity.resourceId(), videoResourceId, userLinks)))
                    : fitTimeService.postFeed(new FeedEntity.PostFeed(isPublic, title, content, uploadTokenEntity.resourceId(), null, userLinks));
        }
    }

    /**
     * Requests a fresh upload token on each call and returns that token, whose resourceId names
     * the uploaded file. The storage reply is not used. The sticker spec comes from the stickers
     * field, not the imagePath argument, so the meal photo's token also carries it when stickers
     * are set.
     */
    @NonNull
    private UploadTokenEntity uploadImage(@SocialService FitTimeInterface fitTimeService, @QiniuService QiniuInterface qiniuService,
                                          String imagePath, String imageMIMEType) throws IOException {
        UploadTokenEntity uploadTokenEntity;
        if (null != stickers) {
            uploadTokenEntity = fitTimeService.postForUploadToken(new FeedEntity.StickerParamSpec(stickers));
        } else {
            uploadTokenEntity = fitTimeService.postForUploadToken();
        }
        // The three token values become text form parts in the order signature, token, key,
        // followed by the file.
        qiniuService.uploadFile(
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.signature()),
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.uploadToken()),
                RequestBody.create(MultipartBody.FORM, uploadTokenEntity.resourceId()),
                RequestBody.create(imageMIMEType == null ? null : MediaType.parse(imageMIMEType), new File(imagePath))
        );
        return uploadTokenEntity;
    }

}
