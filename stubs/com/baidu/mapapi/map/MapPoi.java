// Stand-in for the map SDK (can't be had): a labelled place of the map tiles; this map draws no tiles, so none is ever clicked.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
