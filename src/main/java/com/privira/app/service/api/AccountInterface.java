/*
 * Declares the account HTTP endpoints as a Retrofit interface: fetching the user, signing in by
 * password, phone code or a third-party token, changing passwords, binding and unbinding a phone
 * or social account, and push subscription. Methods marked @FormUrlEncoded send their @Field
 * arguments as form pairs. Most methods declare a plain result type, while the last two return
 * RxJava Observables. Every path starts with a slash, so Retrofit resolves it from the root of the
 * base URL's host, not below any path the base URL holds.
 */
package com.privira.app.service.api;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.entity.PushCategoryEntity;
import com.privira.app.entity.ResponseEntity;
import com.privira.app.entity.UserEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AccountInterface {
    @GET("/api/v2/User")
    UserEntity getUser();

    @POST("/api/v2/logout")
    Void signOut();

    /**
     * Declares no fields or parameters, unlike the two zone and phone calls that follow.
     */
    @POST("/api/v2/sms/checkPhoneExist")
    Map<String, String> getPhoneState();

    @FormUrlEncoded
    @POST("/api/v2/sms/requestVerifyCode")
    Map<String, String> requestVerificationCode(@Field("zone") String zone, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/api/v2/sms/checkPhoneNum")
    Map<String, String> isPhoneAvailable(@Field("zone") String zone, @Field("phone") String phone);

    /**
     * Password sign-in uses a /v3 path while every other endpoint here is under /api/v2. The same
     * three device fields are repeated by each sign-in and bind call below.
     */
    @FormUrlEncoded
    @POST("/v3/login")
    CredentialEntity signIn(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    @FormUrlEncoded
    @POST("/api/v2/sms/verifyPhoneCode")
    CredentialEntity signInUsingPhoneCode(
            @Field("token") String token,
            @Field("code") String code,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    /**
     * Sends the openid alongside the access token; signInUsingWeibo and bindWeibo take the same
     * fields without openid.
     */
    @FormUrlEncoded
    @POST("/api/v2/loginFromWechat")
    CredentialEntity signInUsingWechat(
            @Field("appID") String appId,
            @Field("access_token") String accessToken,
            @Field("openid") String openId,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    @FormUrlEncoded
    @POST("/api/v2/loginFromWeibo")
    CredentialEntity signInUsingWeibo(
            @Field("appID") String appId,
            @Field("access_token") String accessToken,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    /**
     * setPassword is overloaded: this one-argument form posts to changePassword and declares Void,
     * while the two-argument form posts to changePasswordWithOld and returns a ResponseEntity.
     */
    @FormUrlEncoded
    @POST("/api/v2/Users/changePassword")
    Void setPassword(@Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("/api/v2/Users/changePasswordWithOld")
    ResponseEntity setPassword(
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("/api/v2/sms/unbindPhoneByVerifyCode")
    ResponseEntity unBindPhone(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/v2/sms/bindPhone")
    ResponseEntity bindPhone(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/v2/bindWechat")
    ResponseEntity bindWechat(
            @Field("appID") String appId,
            @Field("access_token") String accessToken,
            @Field("openid") String openId,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    @FormUrlEncoded
    @POST("/api/v2/unbindWechat")
    ResponseEntity unBindWechat(@Field("appID") String appId);

    @FormUrlEncoded
    @POST("/api/v2/bindWeibo")
    ResponseEntity bindWeibo(
            @Field("appID") String appId,
            @Field("access_token") String accessToken,
            @Field("deviceID") String deviceId,
            @Field("deviceType") String deviceType,
            @Field("clientVersion") String clientVersion);

    @FormUrlEncoded
    @POST("/api/v2/unbindWeibo")
    ResponseEntity unbindWeibo(@Field("appID") String appId);


    /**
     * Form-posts the pushID to the same path that postPushCategory posts a whole
     * PushCategoryEntity body to; the two differ in how the body is built.
     */
    @FormUrlEncoded
    @POST("/api/v2/notify/subscribe")
    Void enablePushService(@Field("pushID") String pushID);

    @FormUrlEncoded
    @POST("/api/v2/notify/unsubscribe")
    Void disablePushService(@Field("pushID") String pushID);

    /**
     * The registrationID argument fills the {pushID} segment of the path.
     */
    @GET("/api/v2/notify/subscribe/{pushID}")
    Observable<PushCategoryEntity> getPushCategory(@Path("pushID") String registrationID);

    @POST("/api/v2/notify/subscribe")
    Observable<Void> postPushCategory(@Body PushCategoryEntity entity);
}
