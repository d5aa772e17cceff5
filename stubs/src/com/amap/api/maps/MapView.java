/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view: an empty area holding its AMap, since nothing is drawn here. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() { return map; }
    /**
     * Empty lifecycle calls; the real MapView needs them to run its map.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onDestroy() { }
}
