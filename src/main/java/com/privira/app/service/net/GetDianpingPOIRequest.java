/*
 * Looks up places near a latitude and longitude through DianpingInterface, passing the app key and
 * signature supplied by the caller along with a fixed category filter, and maps the response to
 * DianpingPOI.
 */
package com.privira.app.service.net;

import com.privira.app.model.DianpingPOI;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.DianpingInterface;
import com.privira.app.model.misc.AutoMapper;

public class GetDianpingPOIRequest extends ApiRequest<DianpingPOI> {

    /**
     * A comma-separated category filter sent with every lookup. The constructor never changes it.
     */
    private String mCategory = "运动健身,小区,商务楼";
    private String mAppKey;
    private String mSignature;
    private String mLatitude;
    private String mLongitude;

    public GetDianpingPOIRequest(String appKey, String sign, String latitude, String longitude) {
        super(DianpingPOI.class);
        mAppKey = appKey;
        mSignature = sign;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public DianpingPOI loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntity(getService(DianpingInterface.class).getLocation(mAppKey, mSignature, mLatitude, mLongitude, mCategory), DianpingPOI.class);
    }
}
