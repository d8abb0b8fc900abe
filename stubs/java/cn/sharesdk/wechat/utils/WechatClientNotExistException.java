// Stand-in for ShareSDK (cn.sharesdk), which is not served: reported when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
    }
}
