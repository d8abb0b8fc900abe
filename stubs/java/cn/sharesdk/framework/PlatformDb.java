// Stand-in for ShareSDK (cn.sharesdk), which is not served: the stored sign-in of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    void put(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
