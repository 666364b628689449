// Stand-in for the JShare SDK's cn.jiguang.share.android.model.BaseResponseInfo.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
