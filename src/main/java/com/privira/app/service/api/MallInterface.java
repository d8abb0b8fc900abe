/*
 * Declares the shop endpoints (order confirmation, addresses, coupons, booking, payment) and the
 * diet-plan endpoints as Retrofit methods. Retrofit builds the HTTP client from them. Shop methods
 * return the parsed reply directly. Callers such as SaveAddressRequest and ToOrderConfirmRequest
 * then check its retcode themselves. Many diet methods return RxJava Observables instead, so the
 * call is made when the Observable is subscribed. Every path begins with a slash, so Retrofit
 * resolves it against the host root and drops any path part of the base URL.
 */
package com.privira.app.service.api;

import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.diet.entity.DietCourseResponse;
import com.privira.app.diet.entity.DietDetailResponse;
import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.diet.entity.DietStatus;
import com.privira.app.diet.entity.DietSuggestionEntity;
import com.privira.app.diet.entity.ExtraDietFoodResponse;
import com.privira.app.diet.entity.MyCheckInEntity;
import com.privira.app.entity.DistrictEntity;
import com.privira.app.shop.entity.AddressWrap;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.BaseResponseJavaEntity;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.shop.entity.CouponListWrap;
import com.privira.app.shop.entity.OrderEntity;
import com.privira.app.shop.entity.PayMethodEntity;
import com.privira.app.shop.entity.ToOrderConfirmEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Interface for {@link retrofit2.Retrofit} that defines the APIs we want to use.
 */
public interface MallInterface {


    /**
     * Each map entry becomes one form field. With encoded = false, Retrofit URL-encodes keys and
     * values itself. A null map, key or value is rejected.
     */
    @FormUrlEncoded
    @POST("/order/toOrderConfirmView.json")
    BaseResponse<ToOrderConfirmEntity> toOrderConfirmView(@FieldMap(encoded = false) Map<String,String> orderParams);


    @GET("/address/list.json")
    AddressWrap getAddressList();

    @GET("/address/getDistricts.json")
    BaseResponseJavaEntity<DistrictEntity> getDistricts();

    /**
     * Shares the addOrModify endpoint with editAddress and differs only in sending no addressId.
     * All values go in the query string, although the method is POST.
     */
    @POST("/address/addOrModify.json")
    BaseResponse<Integer> addAddress(@Query("consignee")String consignee, @Query("mobile")String mobile, @Query("cityPicker")String cityPicker,
                                               @Query("address")String address, @Query("isDefault")int isDefault, @Query("idCardNo")String idCard);

    /**
     * Same endpoint and values as addAddress plus addressId. SaveAddressRequest picks this method
     * whenever its addressId is non-empty.
     */
    @POST("/address/addOrModify.json")
    BaseResponse<Integer> editAddress(@Query("addressId")String addressId, @Query("consignee")String consignee, @Query("mobile")String mobile, @Query("cityPicker")String cityPicker,
                                 @Query("address")String address, @Query("isDefault")int isDefault, @Query("idCardNo")String idCard);

    /**
     * Takes the address id as a long, unlike the String addressId of editAddress.
     */
    @GET("/address/remove.json")
    BaseResponseJavaEntity deleteAddress(@Query("addressId")long id);

    @GET("/address/chooseAddr.html")
    BaseResponseJavaEntity chooseAddress(@Query("addressId")long id);

    @GET("/coupon/unusableCoupon.json")
    BaseResponse<CouponEntity[]> unusableCoupon();

    @GET("/coupon/couponList.json")
    BaseResponse<CouponListWrap> myCoupon();

    @GET("/coupon/exchange.json")
    BaseResponse<CouponEntity> exchangeCoupon(@Query("redeemCode")String code);

    /**
     * The whole order goes as one JSON string in a single query parameter, which Retrofit
     * URL-encodes.
     */
    @POST("/order/bookOrder.json")
    BaseResponse<OrderEntity> bookOrder(@Query("orderFormJson")String order);

    @GET("/pay/toPay.json")
    BaseResponse<PayMethodEntity> getPayMethod(@Query("orderId") String orderId);

    @GET("/diet/status.json")
    Observable<BaseResponse<DietStatus>> dietStatus();

    @GET("/diet/isopen.json")
    Observable<BaseResponse> isDietOpen();

    /**
     * With Void as the type argument, the wrapper's object can only be null. Only the wrapper's
     * own fields carry information.
     */
    @GET("/diet/cancleOrder.json")
    Observable<BaseResponse<Void>> cancelDietOrder();

    /**
     * Sends each map entry as a form field to the same endpoint that the overload below fills from
     * six fixed fields.
     */
    @FormUrlEncoded
    @POST("/diet/submitplan.json")
    Observable<BaseResponse<Void>> submitDietPlan(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/diet/submitplan.json")
    Observable<BaseResponse<Void>> submitDietPlan(@Field("gender") String gender, @Field("height") String height,
                                                  @Field("weight") String weight, @Field("birth") String birth,
                                                  @Field("fitnessLevel") String fitnessLevel,
                                                  @Field("dietGoal") String dietGoal);

    @FormUrlEncoded
    @POST("/diet/evaluate.json")
    Observable<BaseResponse<Void>> evaluate(@Field("evaluate") String evaluate);

    @GET("/diet/myDiet.json")
    Observable<DietDetailResponse> getMyDiet();

    @GET("/diet/alternativeFood.json")
    DietFoodResponse getAlterNativeFood(@Query("mealType") String mealType,@Query("foodCategory") String foodCategory);

    @GET("/diet/foodlist.json")
    DietFoodResponse getMyFoodList();

    /**
     * The type value replaces {type} in the path after URL-encoding. For example, type x requests
     * /diet/guide/x.json.
     */
    @GET("/diet/guide/{type}.json")
    DietCourseResponse getDietCourse(@Path("type") String type);

    @GET("/diet/change.json")
    DietFoodResponse changeDiet(@Query("mealType")String mealType,@Query("foodId")int foodId);

    @GET("/diet/usercount.json")
    Observable<BaseResponse<Integer>> userCount();

    @GET("/diet/getPrice.json")
    Observable<BaseResponse<Double>> getDietPrice();

    @GET("/diet/myCheckin.json")
    Observable<BaseResponse<MyCheckInEntity>> myCheckIn();
    
    BaseResponseJavaEntity checkInDiet(@Query("userId") String userId, @Query("checkInDate") String checkInDate, @Query("mealType") int mealType, @Query("carbohydrate") String carbohydrate,  
                                       @Query("protein") String protein, @Query("fat") String fat, @Query("cellulose") String cellulose,  
                                       @Query("image") String image, @Query("content") String content, @Query("socialActivityId") String socialActivityId, @Query("sign") String sign);
    
    @GET("/diet/appointmentTimelist.json")
    Observable<BaseResponse<AppointmentTimeEntity>> appointmentTimeList(@Query("zone") String zone);

    @GET("/diet/extra/alternativeFood.json")
    DietFoodResponse getExtraAlterNativeFood(@Query("type") String type);

    /**
     * The parameter is named foods but is sent as the single query value foodId.
     */
    @GET("/diet/extra/change.json")
    ExtraDietFoodResponse extraChangeDiet(@Query("foodId") int foods);

    @GET("/diet/dieticianSuggestion.json")
    Observable<BaseResponse<DietSuggestionEntity>> getDieticianSuggestion();

    /**
     * start and end go into the form body as decimal strings of the long values, next to the
     * mobile number.
     */
    @FormUrlEncoded
    @POST("/diet/appointment.json")
    Observable<BaseResponse<DietStatus>> appointment(@Field("start") long start, @Field("end") long end,@Field("mobile") String mobile);
}
