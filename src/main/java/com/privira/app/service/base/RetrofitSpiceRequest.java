/*
 * A Spice request that collects Retrofit extensions and looks up Retrofit service instances
 * through them.
 */
package com.privira.app.service.base;

import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class RetrofitSpiceRequest<T> extends SpiceRequest<T> implements RetrofitExtension.Client {

    private List<RetrofitExtension> mRetrofitExtensionList;

    public RetrofitSpiceRequest(Class<T> resultType) {
        super(resultType);
        mRetrofitExtensionList = new ArrayList<>();
    }

    @Override
    public void addRetrofitExtension(RetrofitExtension extension) {
        // An extension already held, judged by equals, is skipped, so repeated additions don't
        // duplicate lookups.
        if (!mRetrofitExtensionList.contains(extension)) {
            mRetrofitExtensionList.add(extension);
        }
    }

    /**
     * Asks the extensions in insertion order and returns the first non-null service. It returns
     * null when none supplies one or the list is empty.
     */
    public <R> R getService(Class<R> serviceClass) {
        for (RetrofitExtension extension: mRetrofitExtensionList) {
            R service = (R) extension.getRetrofitService(serviceClass);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

}
