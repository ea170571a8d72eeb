/*
 * Stand-in for com.tencent.liteav.device.TXDeviceManager of the Tencent LiteAV SDK: the camera of the
 * engine stand-in (TRTCCloud). The camera starts on the front; only the back camera has a torch, and
 * only while the camera runs.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;
    private boolean cameraOn;

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }

    public boolean enableCameraTorch(boolean enable) {
        return !enable || (cameraOn && !frontCamera);
    }

    /** Told by the engine stand-in when its local preview starts or stops. */
    public void setCameraOn(boolean on) {
        cameraOn = on;
    }
}
