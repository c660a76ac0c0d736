// Stand-in for the location SDK (can't be had): the address of a location fix.
package com.baidu.location;

public class Address {

    public final String province;
    public final String city;
    public final String district;
    public final String street;
    /** the whole address in one line */
    public final String address;

    Address(String province, String city, String district, String street, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
    }
}
