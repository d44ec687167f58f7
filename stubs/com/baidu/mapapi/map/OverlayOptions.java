// Stand-in for the Baidu map SDK (native map renderer, not served): something to add to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
