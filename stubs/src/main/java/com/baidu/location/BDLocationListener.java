/* Part of the Baidu location stand-in (see BDLocation). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
