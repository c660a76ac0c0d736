// Stand-in for the map SDK (can't be had): the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private AddressComponent addressDetail;

    /** the whole address in one line */
    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    void set(String address, AddressComponent addressDetail) {
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
    }
}
