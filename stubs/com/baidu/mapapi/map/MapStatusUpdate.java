// Stand-in for the Baidu map SDK (native map renderer, not served): a camera change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    public final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
