/*
 * Uploads a file as a multipart POST to the base URL root. The signature, upload token and
 * resource key from an upload-token reply are sent as text parts beside the file. Both overloads
 * send the same four parts; FeedPostRequest uses the OkHttp RequestBody one.
 */
package com.privira.app.service.api;

import okhttp3.RequestBody;

import com.privira.app.entity.UploadResponseEntity;

import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface QiniuInterface {

    @Multipart
    @POST("/")
    UploadResponseEntity uploadFile(@Part("x:signature") RequestBody signature,
                                    @Part("token") RequestBody uploadToken,
                                    @Part("key") RequestBody resourceId,
                                    @Part("file") RequestBody file);

    /**
     * The same upload with the older requests' Retrofit 1 bodies.
     */
    @Multipart
    @POST("/")
    UploadResponseEntity uploadFile(@Part("x:signature") TypedString signature,
                                    @Part("token") TypedString uploadToken,
                                    @Part("key") TypedString resourceId,
                                    @Part("file") TypedOutput file);

}
