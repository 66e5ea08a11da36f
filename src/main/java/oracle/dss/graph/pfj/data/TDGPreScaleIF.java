package oracle.dss.graph.pfj.data;

/**
 * Gives the limits of an axis before the chart scales it from its data.
 */
public interface TDGPreScaleIF
{
    double getScaleMinimum(int axis, int scaling);

    double getScaleMaximum(int axis, int scaling);
}
