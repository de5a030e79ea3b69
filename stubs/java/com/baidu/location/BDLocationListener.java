// Stand-in for the location SDK's BDLocationListener (a device location service, not served).
package com.baidu.location;

/**
 * Receives the results of a LocationClient on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /**
     * Part of the listener's contract; this stand-in never calls it.
     */
    void onConnectHotSpotMessage(String message, int type);
}
