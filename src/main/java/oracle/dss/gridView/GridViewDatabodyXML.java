package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The XML of the data body of a grid view: its style (the attributes that are set, or all of
 * them), as a "Databody" node.
 */
public class GridViewDatabodyXML
{
    private final GridViewDatabody m_databody;

    public GridViewDatabodyXML(GridViewDatabody databody)
    {
        m_databody = databody;
    }

    public ObjectNode getXML(boolean allProperties)
    {
        return styleToNode("Databody", m_databody.getViewStyle(), allProperties);
    }

    public void setXML(ObjectNode node, String version, int reset)
    {
        ViewStyle s = m_databody.getViewStyle();
        if (s == null)
        {
            s = new ViewStyle();
            m_databody.setViewStyle(s);
        }
        nodeToStyle(node, s);
    }

    public void resetToDefault()
    {
        if (m_databody.getViewStyle() != null)
            m_databody.getViewStyle().resetToDefault(0);
    }

    /** The style as a node: its font, colours and alignment, those set only unless all. @return null when nothing is written */
    static ObjectNode styleToNode(String name, ViewStyle s, boolean all)
    {
        if (s == null)
            return null;
        ObjectNode node = new ObjectNode(name);
        boolean any = false;
        if (all || s.isFontNameUsed())         {node.addProperty("fontName", s.getFontName()); any = true;}
        if (all || s.isFontSizeUsed())         {node.addProperty("fontSize", s.getFontSize()); any = true;}
        if (all || s.isFontBoldUsed())         {node.addProperty("fontBold", s.isFontBold()); any = true;}
        if (all || s.isFontItalicUsed())       {node.addProperty("fontItalic", s.isFontItalic()); any = true;}
        if ((all || s.isForegroundUsed()) && s.getForeground() != null)
        {
            node.addProperty("foreground", DataviewUtils.toHexString(s.getForeground().getRGB()));
            any = true;
        }
        if ((all || s.isBackgroundUsed()) && s.getBackground() != null)
        {
            node.addProperty("background", DataviewUtils.toHexString(s.getBackground().getRGB()));
            any = true;
        }
        if (all || s.isHorizontalAlignmentUsed())  {node.addProperty("horzAlign", s.getHorizontalAlignment()); any = true;}
        if (all || s.isVerticalAlignmentUsed())    {node.addProperty("vertAlign", s.getVerticalAlignment()); any = true;}
        if (all || s.isWordWrapEnabledUsed())      {node.addProperty("wordWrap", s.isWordWrapEnabled()); any = true;}
        return any ? node : null;
    }

    /** Sets on the style the attributes that the node holds. */
    static void nodeToStyle(ObjectNode node, ViewStyle s)
    {
        if (node == null)
            return;
        PropertyNode p;
        if ((p = node.getProperty("fontName")) != null)    s.setFontName(p.getValueAsString());
        if ((p = node.getProperty("fontSize")) != null)    s.setFontSize(p.getValueAsInteger());
        if ((p = node.getProperty("fontBold")) != null)    s.setFontBold(p.getValueAsBoolean());
        if ((p = node.getProperty("fontItalic")) != null)  s.setFontItalic(p.getValueAsBoolean());
        if ((p = node.getProperty("foreground")) != null)  s.setForeground(new Color(DataviewUtils.hexStringToInt(p.getValueAsString())));
        if ((p = node.getProperty("background")) != null)  s.setBackground(new Color(DataviewUtils.hexStringToInt(p.getValueAsString())));
        if ((p = node.getProperty("horzAlign")) != null)   s.setHorizontalAlignment(p.getValueAsInteger());
        if ((p = node.getProperty("vertAlign")) != null)   s.setVerticalAlignment(p.getValueAsInteger());
        if ((p = node.getProperty("wordWrap")) != null)    s.setWordWrapEnabled(p.getValueAsBoolean());
    }
}
