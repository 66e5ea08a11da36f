package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * A value axis of the graph (X1, Y1, Y2): its line, visibility, scale (minimum, maximum, step,
 * logarithmic scale) and the view format of its tick labels. The subclass names the axis' engine
 * objects (m_identObj the axis, m_identObj2 its line, the major grid and the labels) and sets the
 * defaults it is reset to; the scale settings it reads and writes through the engine itself.
 */
public abstract class BaseDataAxis extends BaseGraphComponent implements UIDataAxis
{
    protected static final int ATTR_LINECOLOR = 0;
    protected static final int ATTR_LINEWIDTH = 1;
    protected static final int ATTR_VISIBLE = 2;
    protected static final int ATTR_STYLE_MAXID = 3;

    /** The axis: 41 X1, 46 Y1, 51 Y2. */
    protected int m_id;
    protected IdentObj m_identObj2;
    protected IdentObj m_majorGridIdentObj;
    protected IdentObj m_labelIdentObj;
    protected ViewFormat m_viewFormat = new ViewFormat();

    /** Defaults, kept for resets. */
    protected int lineWidth;
    protected int lineColor;
    protected boolean axisMinAutoScaled;
    protected boolean axisMaxAutoScaled;
    protected boolean majorTickStepAutomatic;
    protected boolean scaledLogarithmic;
    protected double logarithmicBase;
    protected boolean visible;
    protected boolean axisMaxLabelVisible;
    protected boolean axisMinLabelVisible;
    protected boolean acsending;
    protected int axisLocation;
    protected boolean axisAutoScaledFromZero;
    protected double minAutoMajorTickStep;

    public BaseDataAxis(Graph graph)
    {
        super(graph);
    }

    public abstract boolean isAxisAutoScaledFromZero();

    public abstract void setAxisAutoScaledFromZero(boolean yesNo);

    /** Reads the major tick step from XML, and writes it. */
    protected abstract void setMajorTickStepXML(ObjectNode node);

    protected abstract boolean getMajorTickStepXML(boolean allProperties, ObjectNode node);

    public int getObjectID()
    {
        return m_id;
    }

    public ViewFormat getViewFormat()
    {
        return m_viewFormat;
    }

    public void setViewFormat(ViewFormat viewFormat)
    {
        m_viewFormat = (viewFormat != null) ? viewFormat : new ViewFormat();
        m_graph.setDirty(true);
    }

    public Color getLineColor()
    {
        return m_pfj.getBorderColor(m_identObj2);
    }

    public void setLineColor(Color color)
    {
        if (color == null)
        {
            m_graph.getErrorHandler().log("invalid Color value", getClass().getName(), "setLineColor(Color color)");
            return;
        }
        m_pfj.setBorderColor(m_identObj2, color);
        setPropertyOverrideFlags(ATTR_LINECOLOR);
    }

    public int getLineWidth()
    {
        return m_pfj.getLineWidth(m_identObj2);
    }

    public void setLineWidth(int width)
    {
        if (width < 0)
        {
            m_graph.getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth(int width)");
            return;
        }
        m_pfj.setLineWidth(m_identObj2, width);
        setPropertyOverrideFlags(ATTR_LINEWIDTH);
    }

    public boolean isVisible()
    {
        return m_pfj.getDisplay(m_identObj2);
    }

    public void setVisible(boolean visible)
    {
        m_pfj.setDisplay(m_identObj2, visible);
        setPropertyOverrideFlags(ATTR_VISIBLE);
    }

    public boolean isScaledLogarithmic()
    {
        return m_pfj.getLogScale(m_identObj);
    }

    public void setScaledLogarithmic(boolean yesno)
    {
        m_pfj.setLogScale(m_identObj, yesno);
    }

    public double getLogarithmicBase()
    {
        return m_pfj.getLogScaleBase(m_identObj);
    }

    /** Log bases below 2 are not allowed: logged and ignored. */
    public void setLogarithmicBase(double base)
    {
        if (base < 2)
        {
            m_graph.getErrorHandler().log("invalid logarithmic base", getClass().getName(), "setLogarithmicBase(double base)");
            return;
        }
        m_pfj.setLogScaleBase(m_identObj, base);
    }

    public DataEndPoints getDataEndPoints()
    {
        return getDataEndPoints(m_graph, m_id);
    }

    /**
     * The smallest and largest numbers in the graph's data, which a data axis of the graph shows
     * at least; null when the graph has no numbers.
     */
    public static DataEndPoints getDataEndPoints(UIGraph graph, int id)
    {
        if (!(graph instanceof Graph))
            return null;
        oracle.dss.graph.pfj.Perspective pfj = ((Graph)graph).getPFJ();
        oracle.dss.graph.pfj.DataStorage storage = pfj.m_DataStorage;
        oracle.dss.graph.pfj.DataRange range = storage.getDataExtents();
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (int r = range.getRowStart(); r <= range.getRowStop(); r++)
            for (int c = range.getColStart(); c <= range.getColStop(); c++)
                if (storage.isCellNumeric(r, c))
                {
                    double v = storage.getDataAsDouble(r, c);
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
        return (min <= max) ? new DataEndPoints(min, max) : null;
    }

    /** Puts the axis' defaults back into the engine and forgets the user's settings. */
    public void resetToDefault()
    {
        m_pfj.setBorderColor(m_identObj2, new Color(lineColor));
        m_pfj.setLineWidth(m_identObj2, lineWidth);
        m_pfj.setDisplay(m_identObj2, visible);
        setAxisMinAutoScaled(axisMinAutoScaled);
        setAxisMaxAutoScaled(axisMaxAutoScaled);
        setMajorTickStepAutomatic(majorTickStepAutomatic);
        m_pfj.setLogScale(m_identObj, scaledLogarithmic);
        if (logarithmicBase >= 2)
            m_pfj.setLogScaleBase(m_identObj, logarithmicBase);
        setAxisAutoScaledFromZero(axisAutoScaledFromZero);
        m_viewFormat = new ViewFormat();
        super.resetStyle();
    }

    protected int getStylePropertyCount()
    {
        return ATTR_STYLE_MAXID;
    }

    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = false;
        if (allProperties || isUserOverrideFlag(ATTR_LINECOLOR))
        {
            node.addProperty("lineColor", toHexString(getLineColor().getRGB()));
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_LINEWIDTH))
        {
            node.addProperty("lineWidth", getLineWidth());
            nodeExists = true;
        }
        if (allProperties || isUserOverrideFlag(ATTR_VISIBLE))
        {
            node.addProperty("visible", isVisible());
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setStyleXML(ObjectNode node)
    {
        PropertyNode pNode = node.getProperty("lineColor");
        if (pNode != null)
            setLineColor(new Color(hexStringToInt(pNode.getValueAsString())));
        pNode = node.getProperty("lineWidth");
        if (pNode != null)
            setLineWidth(pNode.getValueAsInteger());
        pNode = node.getProperty("visible");
        if (pNode != null)
            setVisible(pNode.getValueAsBoolean());
    }

    /** The scale: written where it is not automatic (or all of it), read back in the same names. */
    protected boolean getNonstyleXML(boolean allProperties, ObjectNode node)
    {
        boolean nodeExists = false;
        if (allProperties || !isAxisMinAutoScaled())
        {
            node.addProperty("axisMinAutoScaled", isAxisMinAutoScaled());
            node.addProperty("axisMinValue", getAxisMinValue());
            nodeExists = true;
        }
        if (allProperties || !isAxisMaxAutoScaled())
        {
            node.addProperty("axisMaxAutoScaled", isAxisMaxAutoScaled());
            node.addProperty("axisMaxValue", getAxisMaxValue());
            nodeExists = true;
        }
        if (allProperties || !isMajorTickStepAutomatic())
        {
            node.addProperty("majorTickStepAutomatic", isMajorTickStepAutomatic());
            nodeExists = true;
        }
        nodeExists |= getMajorTickStepXML(allProperties, node);
        if (allProperties || isScaledLogarithmic())
        {
            node.addProperty("scaledLogarithmic", isScaledLogarithmic());
            node.addProperty("logarithmicBase", getLogarithmicBase());
            nodeExists = true;
        }
        if (allProperties || isAxisAutoScaledFromZero() != axisAutoScaledFromZero)
        {
            node.addProperty("axisAutoScaledFromZero", isAxisAutoScaledFromZero());
            nodeExists = true;
        }
        return nodeExists;
    }

    protected void setNonstyleXML(ObjectNode node)
    {
        PropertyNode pNode = node.getProperty("axisMinValue");
        if (pNode != null)
            setAxisMinValue(pNode.getValueAsDouble());
        pNode = node.getProperty("axisMinAutoScaled");
        if (pNode != null)
            setAxisMinAutoScaled(pNode.getValueAsBoolean());
        pNode = node.getProperty("axisMaxValue");
        if (pNode != null)
            setAxisMaxValue(pNode.getValueAsDouble());
        pNode = node.getProperty("axisMaxAutoScaled");
        if (pNode != null)
            setAxisMaxAutoScaled(pNode.getValueAsBoolean());
        pNode = node.getProperty("majorTickStepAutomatic");
        if (pNode != null)
            setMajorTickStepAutomatic(pNode.getValueAsBoolean());
        setMajorTickStepXML(node);
        pNode = node.getProperty("scaledLogarithmic");
        if (pNode != null)
            setScaledLogarithmic(pNode.getValueAsBoolean());
        pNode = node.getProperty("logarithmicBase");
        if (pNode != null)
            setLogarithmicBase(pNode.getValueAsDouble());
        pNode = node.getProperty("axisAutoScaledFromZero");
        if (pNode != null)
            setAxisAutoScaledFromZero(pNode.getValueAsBoolean());
    }

    protected void setNonstyleXML(ObjectNode node, String version, int reset)
    {
        setNonstyleXML(node);
    }
}
