/*
 * Plain stand-in for the Baidu location SDK (com.baidu.location), a device service that can't run
 * here: LocationClient reports the platform's last known location (LocationManager), its address
 * from the platform's Geocoder; with no fix it reports nothing.
 */
package com.baidu.location;

/**
 * Coordinates stay 0 and address parts null until LocationClient fills them; the SDK's BDLocation
 * also reports getLocType, which this one lacks.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    void setAddress(String addrStr, String province, String city, String district, String street, String streetNumber) {
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
