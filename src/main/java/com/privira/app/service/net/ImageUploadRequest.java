/*
 * Uploads a local image file and returns the resource id that identifies it. It first asks
 * FitTimeInterface for an upload token, then sends the signature, token and resource id as strings
 * through QiniuInterface. The file is sent as a TypedOutput body that streams from an InputStream
 * opened up front.
 */
package com.privira.app.service.net;

import android.support.annotation.NonNull;

import com.privira.app.entity.UploadTokenEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.api.QiniuInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class ImageUploadRequest extends ApiRequest<String> {

    final String mFilePath;

    public ImageUploadRequest(@NonNull String filePath) {
        super(String.class);
        mFilePath = filePath;
    }

    @Override
    public String loadDataFromNetwork() throws Exception {
        // The file is opened before the token call; this stream is closed once the token and
        // upload calls return or fail.
        final InputStream inputStream = new FileInputStream(mFilePath);
        // For a freshly opened FileInputStream, available() reports the bytes that can be read
        // without blocking. That number is what length() reports to the upload.
        final long length = inputStream.available();
        TypedOutput mFile = new TypedOutput() {
            @Override
            public String fileName() {
                return mFilePath;
            }

            @Override
            public String mimeType() {
                return "image/*";
            }

            @Override
            public long length() {
                return length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                int n;
                byte[] buffer = new byte[4096];
                try {
                    while ((n = inputStream.read(buffer)) > -1)
                        out.write(buffer, 0, n);
                } finally {
                    inputStream.close();
                }
            }
        };
        UploadTokenEntity ut;
        try {
            ut = getService(FitTimeInterface.class).postForUploadToken();
            getService(QiniuInterface.class).uploadFile(new TypedString(ut.signature()), new TypedString(ut.uploadToken()), new TypedString(ut.resourceId()), mFile);
        } finally {
            inputStream.close();
        }

        // The id comes from the token response, not from the upload call. If either call throws,
        // the exception propagates and no id is returned.
        return ut.resourceId();
    }
}
