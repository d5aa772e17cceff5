/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.maps;

/** The map view's settings for its controls. */
public final class UiSettings {
    private boolean scaleControls;
    private boolean zoomControls = true;

    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
