package oracle.pharma.oc.gle;

/**
 * Font attributes.
 */
public class OcgleFont
{
    // font face
    public String face;
    // font size
    public String size;
    // bold
    public String bold;
    // italic
    public String italic;
    // underline
    public String underline;
    // strikeout
    public String strikeOut;
    // text color
    public String textColor;

    /**
     * The style flags default to "N", while face, size and color stay null until they are set.
     */
    public OcgleFont()
    {
        bold = "N";
        italic = "N";
        underline = "N";
        strikeOut = "N";
    }
}
