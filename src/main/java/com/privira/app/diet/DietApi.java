/*
 * Gives static access to the mall service and wraps each diet call in a cached request object. The
 * service is created lazily, once, by double-checked locking on the class. Each getter passes the
 * service observable to a CachedRequest subclass with a cache key: the status, detail, check-in
 * and suggestion keys are built per user, and the price and user-count keys are fixed strings.
 */
package com.privira.app.diet;

import com.privira.app.diet.entity.DietDetailResponse;
import com.privira.app.diet.entity.DietStatus;
import com.privira.app.diet.entity.DietSuggestionEntity;
import com.privira.app.diet.entity.MyCheckInEntity;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.provider.MallServiceProvider;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.util.UserKeys;

public class DietApi {

    // Mall API ---------------------------------------------------------------------------------------------------
    private static volatile MallInterface mallApi;

    /**
     * Reads the volatile field once into a local so the fast path skips the lock; the second read
     * inside the lock keeps two threads from both creating the service.
     */
    public static MallInterface getMallApi() {
        MallInterface mall = mallApi;
        if (mall == null) {
            synchronized (DietApi.class) {
                mall = mallApi;
                if (mall == null) {
                    mall = FitTimeService.getService(MallServiceProvider.class);
                    mallApi = mall;
                }
            }
        }
        return mall;
    }

    public static rx.Observable<BaseResponse<DietStatus>> getDietStatus(boolean skipCache) {
        // The mode is 0 when skipCache is true and 1 otherwise; what each mode does is defined in
        // CachedRequest.
        return new DietStatusRequest().withCacheMode(getMallApi().dietStatus(), UserKeys.buildUserKey("dietStatus"), skipCache ? 0 : 1);
    }

    public static rx.Observable<DietDetailResponse> getDietDetail(boolean skipCache) {
        return new DietDetailRequest().withCacheMode(getMallApi().getMyDiet(), UserKeys.buildUserKey("myDiet"), skipCache ? 0 : 1);
    }

    public static rx.Observable<BaseResponse<MyCheckInEntity>> getMyCheckIn(boolean skipCache) {
        return new MyCheckInRequest().withCacheMode(getMallApi().myCheckIn(), UserKeys.buildUserKey("myCheckIn"), skipCache ? 0 : 1);
    }

    public static rx.Observable<BaseResponse<DietSuggestionEntity>> getDietSuggestion(boolean skipCache) {
        return new DietSuggestionRequest().withCacheMode(getMallApi().getDieticianSuggestion(), UserKeys.buildUserKey("dieticianSuggestion"), skipCache ? 0 : 1);
    }

    public static rx.Observable<BaseResponse<Double>> getDietPrice() {
        // Uses withCache with a fixed key and takes no skip flag, unlike the per-user calls above.
        return new DietPriceRequest().withCache(getMallApi().getDietPrice(), "getDietPrice");
    }

    public static rx.Observable<BaseResponse<Integer>> getUserCount() {
        return new DietUserCountRequest().withCache(getMallApi().userCount(), "DietUserCount");
    }
}
