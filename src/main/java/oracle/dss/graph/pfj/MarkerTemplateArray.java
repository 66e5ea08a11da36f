package oracle.dss.graph.pfj;

/**
 * The preset marker templates, and the one for each marker shape number that a series' look holds
 * (0 automatic, 1 square, 2 circle, 3 diamond, 4 plus, 5 triangle down, 6 triangle up).
 */
public final class MarkerTemplateArray
{
    public static final MarkerTemplate PRESET_NONE = new MarkerTemplate(0);
    public static final MarkerTemplate PRESET_SQUARE = new MarkerTemplate(1);
    public static final MarkerTemplate PRESET_CIRCLE = new MarkerTemplate(2);
    public static final MarkerTemplate PRESET_DIAMOND = new MarkerTemplate(3);
    public static final MarkerTemplate PRESET_LINE = new MarkerTemplate(4);
    public static final MarkerTemplate PRESET_PLUS = new MarkerTemplate(5);
    public static final MarkerTemplate PRESET_TRIANGLE_DOWN = new MarkerTemplate(6);
    public static final MarkerTemplate PRESET_TRIANGLE_UP = new MarkerTemplate(7);
    public static final MarkerTemplate PRESET_DRILLUP = new MarkerTemplate(8);
    public static final MarkerTemplate PRESET_BUBBLE = new MarkerTemplate(9);
    /** The circle drawn on charts with depth (pareto and line markers in 2.5D). */
    public static final MarkerTemplate PRESET_DEPTHCIRCLE = new MarkerTemplate(2);

    /** Shapes used in turn, by series, when a series' shape is automatic. */
    private static final MarkerTemplate[] AUTOMATIC = {
        PRESET_SQUARE, PRESET_CIRCLE, PRESET_DIAMOND, PRESET_TRIANGLE_UP, PRESET_TRIANGLE_DOWN, PRESET_PLUS };

    private static final MarkerTemplate[] BY_SHAPE = {
        null, PRESET_SQUARE, PRESET_CIRCLE, PRESET_DIAMOND, PRESET_PLUS, PRESET_TRIANGLE_DOWN, PRESET_TRIANGLE_UP };

    private MarkerTemplateArray()
    {
    }

    /** The template of a shape number; automatic (0) or an unknown number takes the series' turn. */
    public static MarkerTemplate getTemplate(int nShape, int nSeries)
    {
        if (nShape > 0 && nShape < BY_SHAPE.length)
            return BY_SHAPE[nShape];
        return AUTOMATIC[Math.max(nSeries, 0) % AUTOMATIC.length];
    }
}
