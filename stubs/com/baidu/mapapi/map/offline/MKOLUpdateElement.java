// Stand-in for the map SDK (can't be had): the download state of one offline city map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** percent downloaded, 0 to 100 */
    public int ratio;
    public int status;
    /** a newer version of a downloaded map is on the server */
    public boolean update;
    /** bytes downloaded */
    public int size;
    /** bytes of the whole map */
    public int serversize;
}
