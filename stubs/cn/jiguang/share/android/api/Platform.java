// Stand-in for the JShare SDK's cn.jiguang.share.android.api.Platform.
package cn.jiguang.share.android.api;

public abstract class Platform {
}
