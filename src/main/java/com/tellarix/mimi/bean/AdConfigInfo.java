/*
 * Holds three ad interval settings, each starting at -1; getDefult returns an instance with all
 * three at -1, and getInstance builds one from the given values.
 */
package com.tellarix.mimi.bean;

public class AdConfigInfo {
    /**
     * A plain new instance already holds -1 here, so it matches getDefult() field for field.
     */
    public int showLikeAdInteval = -1;
    public int showSuperLikeAdInteval = -1;
    public int showRegretAdInteval = -1;

    public static AdConfigInfo getDefult() {
        AdConfigInfo info = new AdConfigInfo();
        info.showLikeAdInteval = -1;
        info.showSuperLikeAdInteval = -1;
        info.showRegretAdInteval = -1;
        return info;
    }

    public static AdConfigInfo getInstance(int showLikeAdInteval, int showSuperLikeAdInteval, int showRegretAdInteval) {
        AdConfigInfo info = new AdConfigInfo();
        info.showLikeAdInteval = showLikeAdInteval;
        info.showSuperLikeAdInteval = showSuperLikeAdInteval;
        info.showRegretAdInteval = showRegretAdInteval;
        return info;
    }
}
