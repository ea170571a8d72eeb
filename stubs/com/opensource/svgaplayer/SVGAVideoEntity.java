// Stand-in for the SVGAPlayer animation library (not served; a renderer): a decoded animation's size.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final double width;
    public final double height;

    public SVGAVideoEntity(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
