// Stand-in for Facebook Audience Network's AdSettings (ad service, not rebuilt here): keeps the
// test device hashes it is given; nothing sends them anywhere.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
