package oracle.pharma.oc.gle;

import java.util.Vector;

/**
 * Visual settings attributes.
 */
public class OcgleVisualSettings
{
    // border
    public String border;
    // line width
    public String lineWidth;
    // fill pattern
    public String fillPattern;
    // fill foreground color
    public String fillForegroundColor;
    // fill background color
    public String fillBackgroundColor;
    // line pattern
    public String linePattern;
    // line foreground color
    public String lineForegroundColor;
    // line background color
    public String lineBackgroundColor;
    // dash
    public String dash;

    public OcgleVisualSettings()
    {
        // A new object has a border and a solid dash, and every other attribute is null.
        border = "Y";
        dash = "solid";
    }

    public OcgleVisualSettings(Vector vProp)
    {
        // vProp must hold at least nine Strings in this fixed order; fewer throws
        // ArrayIndexOutOfBoundsException.
        border = (String) vProp.elementAt(0);
        lineWidth = (String) vProp.elementAt(1);
        fillPattern = (String) vProp.elementAt(2);
        fillForegroundColor = (String) vProp.elementAt(3);
        fillBackgroundColor = (String) vProp.elementAt(4);
        linePattern = (String) vProp.elementAt(5);
        lineForegroundColor = (String) vProp.elementAt(6);
        lineBackgroundColor = (String) vProp.elementAt(7);
        dash = (String) vProp.elementAt(8);
    }
}
