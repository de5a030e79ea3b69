// Stand-in for the location SDK's BDLocation (a device location service, not served): one result
// of a LocationClient.
package com.baidu.location;

public class BDLocation {

    /** A position from GPS, with its city. */
    public static final int TypeGpsLocation = 61;
    /** No position could be found (no fix, no provider or no permission). */
    public static final int TypeCriteriaException = 62;
    /** A position was found but its city could not be looked up. */
    public static final int TypeNetWorkException = 63;
    /** An offline position; this stand-in never gives it. */
    public static final int TypeOffLineLocation = 66;
    /** A position from the network provider, with its city. */
    public static final int TypeNetWorkLocation = 161;
    /** A failure of the location server; this stand-in never gives it. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * The city name, or null unless the type is TypeGpsLocation or TypeNetWorkLocation.
     */
    public String getCity() {
        return city;
    }
}
