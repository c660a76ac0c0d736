// Stand-in for the map SDK (can't be had): one city or province of the offline-map city list.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {

    public int cityID;
    public String cityName;
    /** 0 country, 1 province, 2 city */
    public int cityType;
    /** bytes; a province's is the sum of its cities' */
    public long dataSize;
    public ArrayList<MKOLSearchRecord> childCities;
}
