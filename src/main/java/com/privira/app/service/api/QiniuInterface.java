package com.privira.app.service.api;

import a.bb;

import com.privira.app.entity.UploadResponseEntity;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Multipart upload to the base URL root. Each part goes under the name given, "x:signature"
 * included as-is.
 */
public interface QiniuInterface {

    @Multipart
    @POST("/")
    UploadResponseEntity uploadFile(@Part("x:signature") bb signature,
                                    @Part("token") bb uploadToken,
                                    @Part("key") bb resourceId,
                                    @Part("file") bb file);

}
