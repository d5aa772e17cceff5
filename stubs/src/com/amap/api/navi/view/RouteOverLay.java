/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;

/** The overlay that draws a navigation route; the app creates it and draws nothing with it. */
public class RouteOverLay {
    public RouteOverLay(AMap map, Object path) {
    }
}
