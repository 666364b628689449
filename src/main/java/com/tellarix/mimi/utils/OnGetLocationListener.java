/*
 * A single callback that receives an AMap location fix.
 */
package com.tellarix.mimi.utils;

import com.amap.api.location.AMapLocation;

public interface OnGetLocationListener {

    void onGetLocation(AMapLocation aMapLocation);
}
