package oracle.dss.graph.managers;

import java.util.Hashtable;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.GraphFormatManager;
import oracle.dss.rules.Mergeable;
import oracle.dss.util.QDR;

/**
 * The graph's format manager: a value is formatted by a copy of its object's view format on which
 * the format rules that match the value's cell (its QDR, value and kind) have been merged.
 */
public class GraphRuleFormatter extends GraphRuleManager implements GraphFormatManager
{
    protected String getXMLName()
    {
        return "FormatManager";
    }

    protected Mergeable createTarget()
    {
        return new ViewFormat();
    }

    public String formatDataValue(double value, ViewFormat viewFormat, int valueType, int column, int row,
                                  boolean isPercent, QDR qdr, boolean isMarkerText)
    {
        return format(value, viewFormat, isPercent, qdr);
    }

    public String formatPieValue(double value, ViewFormat viewFormat, boolean isPercent, QDR qdr, boolean isMarkerText)
    {
        return format(value, viewFormat, isPercent, qdr);
    }

    public String formatAxisValue(double value, ViewFormat viewFormat, double max, double min, double step, int axisType,
                                  boolean isPercent, boolean scaledLogarithmic, double logarithmicBase)
    {
        return format(value, viewFormat, isPercent, null);
    }

    private String format(double value, ViewFormat viewFormat, boolean isPercent, QDR qdr)
    {
        ViewFormat vf = (viewFormat != null) ? (ViewFormat)viewFormat.clone() : new ViewFormat();
        if (vf instanceof Mergeable)
        {
            Hashtable values = new Hashtable();
            values.put("value", new Double(value));
            if (qdr != null)
                values.put("qdr", qdr);
            applyRules((Mergeable)vf, values);
        }
        String s = vf.DoubleToString(isPercent ? value * 100.0 : value);
        return isPercent ? s + "%" : s;
    }
}
