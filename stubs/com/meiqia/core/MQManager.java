// Stand-in for the Meiqia customer-service SDK (not served).
package com.meiqia.core;

public final class MQManager {
    public static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
