package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.WrappingTextPainter;

/**
 * A painter for rendering boolean data.  The data stored in a data source is a
 * String object that equals the TrueString or the FalseString.
 * The painter will display an asterisk
 * if the String object equals the TrueString and a blank otherwise.
 */
public class BooleanNoImagePainter extends WrappingTextPainter
{
    public static final String RCS_ID = "$Header: BooleanNoImagePainter.java 115.1 2002/07/12 00:10:37 kchervel ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    /**
     * The helper object holding the true and false strings and the
     * default value for this painter.
     */
    private BooleanPaintContextProxy m_proxy = new BooleanPaintContextProxy();

    // asterisk and blank text for true and false
    private static final String TRUE_IMAGE = "*";
    /**
     * A single blank is used for false, null and any unmatched value alike, so they cannot be told
     * apart on screen.
     */
    private static final String FALSE_IMAGE = " ";

    /**
     * Set the string that denotes a true value.  This string
     * must match the data value for a column in order for the data to
     * be rendered as true.
     * <p>
     * @param trueString the new true string
     */
    public void setTrueString(String trueString)
    {
        getPainterProxy().setTrueString(trueString);
    }

    /**
     * Get the string that denotes a true value.
     * <p>
     * @return the current true string
     */
    public String getTrueString()
    {
        return getPainterProxy().getTrueString();
    }

    /**
     * Set the string that denotes a false value.
     * <p>
     * @param falseString the new false string
     */
    public void setFalseString(String falseString)
    {
        getPainterProxy().setFalseString(falseString);
    }

    /**
     * Get the string that denotes a false value.
     * <p>
     * @return the current false string
     */
    public String getFalseString()
    {
        return getPainterProxy().getFalseString();
    }

    /**
     * Set the default boolean value kept by the paint context proxy.
     * <p>
     * @param defaultValue the default boolean value
     * @see #getTrueString
     * @see #getFalseString
     */
    public void setDefaultValue(boolean defaultValue)
    {
        getPainterProxy().setDefaultValue(defaultValue);
    }

    /**
     * Get the default boolean value kept by the paint context proxy.
     * <p>
     * @return the default boolean value
     * @see #setDefaultValue
     */
    public boolean getDefaultValue()
    {
        return getPainterProxy().getDefaultValue();
    }

    /**
     * Get the string to render from the paint context: the asterisk for
     * the TrueString and a blank for anything else.
     */
    protected Object getData(PaintContext paintContext)
    {
        // The cast assumes the cell data is a String; any other type throws ClassCastException.
        String realData = (String) super.getData(paintContext);
        // Null data is checked before equals, so empty cells render blank. The false string and
        // default value play no part in painting here.
        if ( (realData != null) && realData.equals(
                                getPainterProxy().getTrueString()))
        {
            return TRUE_IMAGE;
        }
        else
        {
            // anything else renders blank
            return FALSE_IMAGE;
        }
    }

    /**
     * Get the paint context proxy for this painter.
     * <p>
     * @return the paint context proxy
     */
    private BooleanPaintContextProxy getPainterProxy()
    {
        return m_proxy;
    }
}
