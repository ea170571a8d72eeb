/* Stand-in for com.tencent.live2.V2TXLiveDef of the Tencent LiteAV SDK: the live player's value types. */
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit }

    public static class V2TXLiveAudioFrame {
        public byte[] data;
    }

    public static class V2TXLivePlayerStatistics {
        public int width;
        public int height;
        public int fps;
    }
}
