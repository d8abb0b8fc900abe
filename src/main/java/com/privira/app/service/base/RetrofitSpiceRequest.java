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
    public void addRetrofitExtension(RetrofitExtension rtpe) {
        // Ignores an extension already in the list, so each one is consulted at most once.
        if (!mRetrofitExtensionList.contains(rtpe)) {
            mRetrofitExtensionList.add(rtpe);
        }
    }

    /**
     * Returns the first non-null service in the order the extensions were added, or null when none
     * provides the class.
     */
    public <R> R getService(Class<R> serviceClass) {
        for (RetrofitExtension rtpe: mRetrofitExtensionList) {
            R interFace = (R) rtpe.getRetrofitService(serviceClass);
            if (interFace != null) {
                return interFace;
            }
        }
        return null;
    }

}
