// Stand-in for the map SDK (can't be had): a forward geocode result; the stand-in makes none, as no caller geocodes forward.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
