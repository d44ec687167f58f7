// Stand-in for the Baidu map SDK (native map renderer, not served): keeps what is added to the map
// and the camera's last status; it draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public final List<OverlayOptions> overlays = new ArrayList<>();
    public MapStatus mapStatus;

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void clear() {
        overlays.clear();
    }
}
