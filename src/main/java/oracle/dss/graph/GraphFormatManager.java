package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.rules.RuleBundle;
import oracle.dss.util.QDR;

/**
 * Turns the graph's numbers into the text it shows (data values, pie values, axis values), by the
 * view format of the object and the format rules that apply to the value.
 */
public interface GraphFormatManager
{
    public String formatDataValue(double value, ViewFormat viewFormat, int valueType, int column, int row,
                                  boolean isPercent, QDR qdr, boolean isMarkerText);

    public String formatPieValue(double value, ViewFormat viewFormat, boolean isPercent, QDR qdr, boolean isMarkerText);

    public String formatAxisValue(double value, ViewFormat viewFormat, double max, double min, double step, int axisType,
                                  boolean isPercent, boolean scaledLogarithmic, double logarithmicBase);

    public Vector getBundles();

    public void setBundles(Graph graph, Vector bundles);

    public RuleBundle getUIBundle();

    public void setUIBundle(Graph graph, RuleBundle bundle);
}
