package oracle.dss.gauge;

import java.awt.Color;

/**
 * The gauge's drawing settings: the parts of the plot area to draw, the gaps and sizes (in pixels,
 * or as a share of the gauge's width) and the default colours.
 */
public interface GaugeAttributes
{
    /** What drawPlotArea draws of the dial. */
    public static final int FILL_ONLY = 0;
    public static final int BORDER_ONLY = 1;
    public static final int FILL_AND_BORDER = 2;

    /** Gaps between the dial and the labels, in pixels. */
    public static final int VERTICAL_GAP = 4;
    public static final int HORIZONTAL_GAP = 4;
    /** The length of a tick mark, in pixels. */
    public static final int TICK_LENGTH = 6;
    /** The width of the threshold band of a threshold gauge, as a share of the dial's width. */
    public static final double THRESHOLD_GAUGE_WIDTH = 0.1;
    /** The thickness of a line indicator, in pixels. */
    public static final int LINE_INDICATOR_THICKNESS = 2;
    /** The share of a font's ascent that its text takes in height when laid out. */
    public static final double ASCENT_TEXT_HEIGHT = 1.2;

    public static final Color DEFAULT_BORDER_COLOR = new Color(0x66, 0x66, 0x66);
    public static final Color DEFAULT_FILL_COLOR = new Color(0xF0, 0xF0, 0xF0);
    public static final Color DEFAULT_INDICATOR_COLOR = new Color(0x33, 0x33, 0x99);
    public static final Color DEFAULT_NODATALABEL_COLOR = Color.gray;
    /** Green, yellow and red bands, from the lowest threshold up. */
    public static final Color[] DEFAULT_THRESHOLD_COLORS = {
        new Color(0x33, 0x99, 0x33), new Color(0xFF, 0xCC, 0x00), new Color(0xCC, 0x33, 0x33)};
}
