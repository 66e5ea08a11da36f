package oracle.dss.graph.pfj;

import java.awt.Graphics;
import java.util.Map;

/**
 * Draws the message shown in place of a chart that cannot be drawn from
 * its data.
 */
public interface BadDogCallback
{
    boolean isValidChart();

    void drawBadDog(Graphics g);

    /** The same, through the SVG writer in the context ("svgWriter", "svgGraphics"). */
    void drawBadDogToSVG(Map context);
}
