// Stand-in for the map SDK (can't be had): the coordinate types.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
