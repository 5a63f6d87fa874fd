/* Stand-in for the web engine's settings (com.thee.operate.dll, not served by any registry):
 * the engine runs at normal speed, 1, while nothing changes it. */
package com.thee.operate.dll.WebClient;

public class WebEngineConf {
    private static final WebEngineConf instance = new WebEngineConf();
    private double currentSpeed = 1;

    public static WebEngineConf getInstance() {
        return instance;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }
}
