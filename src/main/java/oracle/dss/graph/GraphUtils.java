package oracle.dss.graph;

import oracle.dss.graph.pfj.JGraphType;

/**
 * What kind of graph a graph type is, and which settings a graph can take, as the customizers
 * ask before they offer a setting.
 */
public final class GraphUtils
{
    private GraphUtils()
    {
    }

    public static boolean isLineGraph(int graphType)
    {
        return new JGraphType(graphType).isRiserLine() && !isRadarGraph(graphType);
    }

    public static boolean isPieGraph(int graphType)
    {
        JGraphType gt = new JGraphType(graphType);
        return gt.isPie() || gt.isPieBarType();
    }

    public static boolean isPercentGraph(int graphType)
    {
        return new JGraphType(graphType).isScalingPercent();
    }

    public static boolean isPolarGraph(int graphType)
    {
        return new JGraphType(graphType).isPolar();
    }

    public static boolean isRadarGraph(int graphType)
    {
        return new JGraphType(graphType).isRadarType();
    }

    /** Scatter, bubble and polar graphs show their values as markers (dots) only. */
    public static boolean isDotType(int graphType)
    {
        JGraphType gt = new JGraphType(graphType);
        return gt.isScatter() || gt.isBubble() || gt.isPolar();
    }

    /** Data markers: on lines, radar lines, scatter, bubble and polar graphs. */
    public static boolean isDataMarkerSupported(Graph graph)
    {
        int type = graph.getGraphType();
        return new JGraphType(type).isRiserLine() || isDotType(type);
    }

    /** Graphs that cannot be drawn with a 3D effect: pies with bars, radar, polar, scatter, bubble and stock graphs. */
    public static boolean is3DDisabled(Graph graph)
    {
        JGraphType gt = new JGraphType(graph.getGraphType());
        return gt.isPieBarType() || gt.isRadarType() || isDotType(graph.getGraphType()) || gt.isStockType() || gt.is3D();
    }

    /** Gradient fills are not offered for 3D graphs, whose solids are shaded instead. */
    public static boolean isGradientDisabled(Graph graph)
    {
        return new JGraphType(graph.getGraphType()).is3D();
    }
}
