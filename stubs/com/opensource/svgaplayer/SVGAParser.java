// Stand-in for the SVGAPlayer animation library (not served; a renderer): it decodes nothing, so
// every decode ends in onError.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(java.net.URL url, ParseCompletion callback) {
        callback.onError();
    }
}
