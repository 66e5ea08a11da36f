package oracle.dss.graph;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The reference lines of one value axis: lines across the plot area at given values, each with its
 * text, colour, width, style, visibility and whether the legend shows it. They are kept by index
 * and written to XML as a container of "ReferenceLine" objects, one per line set.
 */
public abstract class BaseReferenceLine extends BaseGraphComponent implements UIReferenceLine
{
    private static class Ref
    {
        boolean displayedInLegend = true;
        Color lineColor = Color.black;
        int lineWidth = 1;
        int lineStyle = 0;
        String text = "";
        double value = 0.0;
        boolean visible = false;
    }

    private final Vector m_lines = new Vector();

    public BaseReferenceLine(Graph graph)
    {
        super(graph);
    }

    private Ref ref(int index)
    {
        if (index < 0)
            throw new IllegalArgumentException("reference line index " + index);
        while (m_lines.size() <= index)
            m_lines.addElement(new Ref());
        return (Ref)m_lines.elementAt(index);
    }

    /** The number of reference lines set so far. */
    public int getCount()
    {
        return m_lines.size();
    }

    private void changed()
    {
        m_graph.setDirty(true);
    }

    public boolean isDisplayedInLegend(int index) { return ref(index).displayedInLegend; }
    public void setDisplayedInLegend(boolean yesno, int index) { ref(index).displayedInLegend = yesno; changed(); }
    public Color getLineColor(int index) { return ref(index).lineColor; }
    public void setLineColor(Color color, int index) { if (color != null) { ref(index).lineColor = color; changed(); } }
    public int getLineWidth(int index) { return ref(index).lineWidth; }
    public void setLineWidth(int width, int index) { if (width >= 0) { ref(index).lineWidth = width; changed(); } }
    public int getLineStyle(int index) { return ref(index).lineStyle; }
    public void setLineStyle(int style, int index) { ref(index).lineStyle = style; changed(); }
    public String getText(int index) { return ref(index).text; }
    public void setText(String text, int index) { ref(index).text = (text != null) ? text : ""; changed(); }
    public double getValue(int index) { return ref(index).value; }
    public void setValue(double value, int index) { ref(index).value = value; changed(); }
    public boolean isVisible(int index) { return ref(index).visible; }
    public void setVisible(boolean visible, int index) { ref(index).visible = visible; changed(); }

    /** Drops all reference lines. */
    public void resetToDefault()
    {
        m_lines.removeAllElements();
        resetStyle();
    }

    protected boolean getXML(boolean allProperties, ObjectNode parent)
    {
        ContainerNode node = new ContainerNode(getComponentName());
        boolean nodeExists = getStyleXML(allProperties, node);
        if (nodeExists)
            parent.addContainer(node);
        return nodeExists;
    }

    protected boolean getStyleXML(boolean allProperties, ObjectNode parent)
    {
        if (m_lines.isEmpty())
            return false;
        ContainerNode node = (parent instanceof ContainerNode && getComponentName().equals(parent.getName()))
            ? (ContainerNode)parent : new ContainerNode(getComponentName());
        for (int i = 0; i < m_lines.size(); i++)
        {
            Ref r = (Ref)m_lines.elementAt(i);
            ObjectNode sub = new ObjectNode("ReferenceLine");
            sub.addProperty("lineIndex", i);
            sub.addProperty("text", r.text);
            sub.addProperty("value", r.value);
            sub.addProperty("visible", r.visible);
            sub.addProperty("displayedInLegend", r.displayedInLegend);
            sub.addProperty("lineColor", toHexString(r.lineColor.getRGB()));
            sub.addProperty("lineWidth", r.lineWidth);
            sub.addProperty("lineStyle", convertLineStyleToString(r.lineStyle));
            node.addContainedObject(sub);
        }
        if (node != parent)
            parent.addContainer(node);
        return true;
    }

    protected void setXML(ContainerNode node)
    {
        Enumeration e = node.getContainedObject("ReferenceLine");
        while (e.hasMoreElements())
        {
            ObjectNode sub = (ObjectNode)e.nextElement();
            PropertyNode p = sub.getProperty("lineIndex");
            if (p == null)
                continue;
            int i = p.getValueAsInteger();
            if ((p = sub.getProperty("text")) != null) setText(p.getValueAsString(), i);
            if ((p = sub.getProperty("value")) != null) setValue(p.getValueAsDouble(), i);
            if ((p = sub.getProperty("visible")) != null) setVisible(p.getValueAsBoolean(), i);
            if ((p = sub.getProperty("displayedInLegend")) != null) setDisplayedInLegend(p.getValueAsBoolean(), i);
            if ((p = sub.getProperty("lineColor")) != null) setLineColor(new Color(hexStringToInt(p.getValueAsString())), i);
            if ((p = sub.getProperty("lineWidth")) != null) setLineWidth(p.getValueAsInteger(), i);
            if ((p = sub.getProperty("lineStyle")) != null) setLineStyle(convertLineStyleToInt(p.getValueAsString()), i);
        }
    }
}
