/*
 * Moves a title's text, visibility and appearance between a BaseTitleAttributes object and an XML
 * ObjectNode, and resets them to defaults. The reading methods, setXML and setStyleXML, copy each
 * property found on the node onto the title and leave the rest alone, except visibility, which
 * falls back to its default. The writing methods, getXML and getStyleXML, emit only what differs
 * from the defaults or is flagged as user-overridden, unless all properties are requested, and
 * yield null when nothing was written. The d_ fields hold the defaults used by both the
 * comparisons and the reset methods.
 */
package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class BaseTitleXML
{
    /**
     * Binds the converter to one title; every method reads or changes that same object, and the
     * version is kept only for resetToDefault(int).
     */
    public BaseTitleXML(BaseTitleAttributes baseTitle, String version)
    {
        _baseTitle = baseTitle;
        _version   = version;
    }

    /**
     * Neither the version nor the reset argument is read here. A missing text property leaves the
     * current text as it is, but a missing visible property sets the default, so any node without
     * it resets visibility.
     */
    public void setXML(ObjectNode node, String version, int reset)
    {
        PropertyNode pNode = node.getProperty(a_text);
        if(pNode != null)
            _baseTitle.setText(pNode.getValueAsString());

        pNode = node.getProperty(a_visible);
        if(pNode != null)
            _baseTitle.setVisible(pNode.getValueAsBoolean());
        else
            _baseTitle.setVisible(d_visible);

        // Appearance properties may also be stored directly on this node.
        setStyleXML(node);
    }

    /**
    * Reads the appearance properties from the given node.
    */
    public void setStyleXML(ObjectNode node)
    {
        // Each appearance property is optional, and an absent one leaves the title unchanged. The
        // four font values are passed on as raw strings under indexes 0 to 3, in the same order
        // getStyleXML uses for override flags 0 to 3, and converting them is up to
        // setStyleProperty.
        PropertyNode pNode = node.getProperty("fontName");
        if(pNode != null)
        {
            String fontProperty = pNode.getValueAsString();
            _baseTitle.setStyleProperty(0, fontProperty);
        }

        pNode = node.getProperty("fontSize");
        if(pNode != null)
        {
            String fontProperty = pNode.getValueAsString();
            _baseTitle.setStyleProperty(1, fontProperty);
        }

        pNode = node.getProperty("fontBold");
        if(pNode != null)
        {
            String fontProperty = pNode.getValueAsString();
            _baseTitle.setStyleProperty(2, fontProperty);
        }

        pNode = node.getProperty("fontItalic");
        if(pNode != null)
        {
            String fontProperty = pNode.getValueAsString();
            _baseTitle.setStyleProperty(3, fontProperty);
        }

        pNode = node.getProperty(a_horzAlign);
        if(pNode != null)
        {
            String alignmentName = pNode.getValueAsString();

            // Only the exact upper-case names LEFT, CENTER, RIGHT and LEADING are recognised; any
            // other name, including one in a different case, leaves the alignment unchanged.
            if (alignmentName.equals("LEFT"))
                _baseTitle.setHorizontalAlignment(SwingConstants.LEFT);
            else if (alignmentName.equals("CENTER"))
                _baseTitle.setHorizontalAlignment(SwingConstants.CENTER);
            else if (alignmentName.equals("RIGHT"))
                _baseTitle.setHorizontalAlignment(SwingConstants.RIGHT);
            else if(alignmentName.equals("LEADING"))
                _baseTitle.setHorizontalAlignment(SwingConstants.LEADING);

        }

        // Colors are read as hexadecimal strings and rebuilt with the Color(int) constructor,
        // which ignores any alpha bits and makes the color opaque.
        pNode = node.getProperty("foreground");
        if(pNode != null)
            _baseTitle.setForeground(new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));

        pNode = node.getProperty("background");
        if(pNode != null)
            _baseTitle.setBackground(new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));

        pNode = node.getProperty("underline");
        if(pNode != null)
            _baseTitle.setUnderline(pNode.getValueAsBoolean());
    }

    /**
     * Builds a node named after the title's component, adding style properties first, then text,
     * then visibility. Text is compared in its unparsed form against d_text, and visibility
     * against d_visible. With allProperties false, a title at default text and visibility and with
     * no override flags yields null rather than an empty node.
     */
    public ObjectNode getXML(boolean allProperties)
    {
        ObjectNode node = new ObjectNode(_baseTitle.getComponentName());

        boolean nodeExists = getStyleXML(allProperties,node);
        if (allProperties || !d_text.equals(_baseTitle.getUnParseText()))
        {
            node.addProperty(a_text,_baseTitle.getUnParseText());
            nodeExists = true;
        }

        if (allProperties || d_visible != _baseTitle.isVisible())
        {
            node.addProperty(a_visible,_baseTitle.isVisible());
            nodeExists = true;
        }

        if (nodeExists)
            return node;

        return null;
    }

    /**
     * Applies the same rules as the style part of getXML, without text and visibility, and returns
     * null when no style property was added.
     */
    public ObjectNode getStyleXML(boolean allProperties)
    {
        ObjectNode node = new ObjectNode(_baseTitle.getComponentName());
        return getStyleXML(allProperties,node)?node:null;
    }

    /**
     * Adds each style property whose override flag is set, or all of them when allProperties is
     * true, and reports whether any was added. The flag indexes are 0 font name, 1 size, 2 bold, 3
     * italic, 7 alignment, 4 foreground, 5 background and 6 underline. Font values come from the
     * title's current Font.
     */
    private boolean getStyleXML(boolean allProperties,ObjectNode node)
    {
        boolean styleOverridden = false;
        if(allProperties || _baseTitle.isUserOverrideFlag(0))
        {
            node.addProperty("fontName", _baseTitle.getFont().getName());
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(1))
        {
            node.addProperty("fontSize", _baseTitle.getFont().getSize());
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(2))
        {
            node.addProperty("fontBold", _baseTitle.getFont().isBold());
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(3))
        {
            node.addProperty("fontItalic", _baseTitle.getFont().isItalic());
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(7))
        {
            int alignment = _baseTitle.getHorizontalAlignment();

            // An alignment other than these four adds no property, yet the flag below still counts
            // the node as written.
            if (alignment == SwingConstants.LEFT)
                node.addProperty(a_horzAlign, "LEFT");
            else if (alignment == SwingConstants.CENTER)
                node.addProperty(a_horzAlign, "CENTER");
            else if (alignment == SwingConstants.RIGHT)
                node.addProperty(a_horzAlign, "RIGHT");
            else if(alignment == SwingConstants.LEADING)
                node.addProperty(a_horzAlign,"LEADING");
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(4))
        {
            // The value converted is getRGB, which carries alpha in its top byte as well as the
            // red, green and blue bytes.
            node.addProperty("foreground", DataviewUtils.toHexString(_baseTitle.getForeground().getRGB()));
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(5))
        {
            node.addProperty("background", DataviewUtils.toHexString(_baseTitle.getBackground().getRGB()));
            styleOverridden = true;
        }

        if(allProperties || _baseTitle.isUserOverrideFlag(6))
        {
            node.addProperty("underline", _baseTitle.isUnderline());
            styleOverridden = true;
        }
        return styleOverridden;
    }

    /**
     * Resets using the version given to the constructor.
     */
    public void resetToDefault(int reset)
    {
        resetToDefault(reset,_version);
    }

    /**
     * Restores the default text and then every style default. Neither argument is read here, and
     * visibility is not reset.
     */
    protected void resetToDefault(int reset, String version)
    {
        _baseTitle.setText(d_text);
        resetStyle();
    }

    /**
     * Applies underline, colors, font and alignment from the d_ fields, building one Font from the
     * default name, the bold and italic flags combined by fontStyle, and the default size. Text
     * and visibility are left as they are.
     */
    public void resetStyle()
    {
        _baseTitle.setUnderline(d_underline);
        _baseTitle.setBackground(d_background);
        _baseTitle.setForeground(d_foreground);
        // The size is the 12 points a new BaseTitle starts with.
        _baseTitle.setFont(new Font(d_fontName,
                                    DataviewUtils.fontStyle(d_fontBold, d_fontItalic),
                                    d_fontSize));
        _baseTitle.setHorizontalAlignment(d_horzAlign);
    }


    /*
     * Character strings indicating the properties and XML attributes
     * of the BaseTitle.
     */
    public static String a_visible      = "visible";
    /**
     * setXML and getXML read and write these same names, so changing one changes the saved format.
     */
    public static String a_text         = "text";
    public static String a_horzAlign    = "horzAlign";

    /*
     * Default property values of the base title
     */
    protected boolean d_visible      = DataviewDefaultValues.isBaseTitleVisible();
    /**
     * The defaults are instance fields, read once per object at construction and protected so a
     * subclass can give other values. getXML compares against them and resetStyle applies them.
     */
    protected String  d_text         = DataviewDefaultValues.getBaseTitleText();
    protected boolean d_underline    = DataviewDefaultValues.isBaseTitleUnderline();
    protected boolean d_fontBold     = DataviewDefaultValues.isBaseTitleFontBold();
    protected boolean d_fontItalic   = DataviewDefaultValues.isBaseTitleFontItalic();
    protected String  d_fontName     = DataviewDefaultValues.getBaseTitleFontName();
    /**
     * Unlike the other defaults, the size is fixed here rather than taken from
     * DataviewDefaultValues.
     */
    protected int     d_fontSize     = 12;
    protected int     d_horzAlign    = DataviewDefaultValues.getBaseTitleHorzAlign();
    protected Color   d_background   = DataviewDefaultValues.getBaseTitleBackground();
    protected Color   d_foreground   = DataviewDefaultValues.getBaseTitleForeground();

    protected BaseTitleAttributes _baseTitle;
    protected String _version;
}
