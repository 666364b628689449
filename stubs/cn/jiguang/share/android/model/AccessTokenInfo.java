// Stand-in for the JShare SDK's cn.jiguang.share.android.model.AccessTokenInfo.
package cn.jiguang.share.android.model;

/**
 * Carries only an openid in this stub, whereas the SDK's class also holds the access token and its
 * expiry.
 */
public class AccessTokenInfo extends BaseResponseInfo {
    private final String openid;

    public AccessTokenInfo(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
