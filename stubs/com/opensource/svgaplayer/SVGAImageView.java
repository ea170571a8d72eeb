// Stand-in for the SVGAPlayer animation library (not served; a renderer): holds the animation it is
// given and whether it plays; it draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /** Sets the animation and starts it (the view plays what it is given). */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        animating = videoItem != null;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stopAnimation() {
        animating = false;
    }
}
