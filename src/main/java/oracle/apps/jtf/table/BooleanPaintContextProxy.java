package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * A class for handling the paint data passed back from the grid.  If the paint
 * data has the true or false string as its toString() value, the matching Boolean
 * value will be returned.  For anything else the default value is
 * returned, which is false unless set otherwise.
 */
public class BooleanPaintContextProxy extends PaintContextProxy
{
        public static final String RCS_ID =
      "$Header: BooleanPaintContextProxy.java 115.0 1999/12/30 11:52:51 pkm ship      $";
       public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    private PaintContext m_realPaintContext;

    /**
     * Defaults are "true" and "false", so plain Boolean text matches without any setup.
     */
    private String m_trueString = Boolean.TRUE.toString();
    private String m_falseString = Boolean.FALSE.toString();

    /**
     * Used only when the data matches neither string, null data included.
     */
    private boolean m_defaultValue = false;

    /**
     * Set the string that will be used in the data store to denote a true
     * boolean value.
     * <p>
     * @param trueString the new true string
     */
    public void setTrueString(String trueString)
    {
        m_trueString = trueString;
    }

    /**
     * Get the string that is used in the data store to denote a true boolean value.
     * <p>
     * @return the current true string
     */
    public String getTrueString()
    {
        return m_trueString;
    }

    /**
     * Set the string that will be used in the data store to denote a false
     * boolean value.
     * <p>
     * @param falseString the new false string
     */
    public void setFalseString(String falseString)
    {
        m_falseString = falseString;
    }

    /**
     * Get the string that is used in the data store to denote a false boolean value.
     * <p>
     * @return the current false string
     */
    public String getFalseString()
    {
        return m_falseString;
    }

    /**
     * Set the default value for a boolean.  This value will be
     * used if the value fetched from the paint context does not equal
     * either the TrueString or the FalseString.
     * <p>
     * @param defaultValue the default boolean value
     * @see #getTrueString
     * @see #getFalseString
     */
    public void setDefaultValue(boolean defaultValue)
    {
        m_defaultValue = defaultValue;
    }

    /**
     * Get the default value for a boolean.
     * <p>
     * @return the default boolean value
     * @see #setDefaultValue
     */
    public boolean getDefaultValue()
    {
        return m_defaultValue;
    }

    /**
     * Set the paint context for this boolean proxy.
     * <p>
     * @param paintContext the new paint context
     */
    void setPaintContext(PaintContext paintContext)
    {
        m_realPaintContext = paintContext;
    }

    /**
     * Get the paint context set for this boolean proxy.
     * <p>
     * @return the current paint context
     */
    protected PaintContext getPaintContext()
    {
        return m_realPaintContext;
    }

    /**
     * Get the paint data.  The PaintData will be either a TRUE or a FALSE Boolean.
     * <p>
     * @return a Boolean object representing either true or false
     */
    public Object getPaintData(Object defaultParam)
    {
        // The default is taken first and replaced only on an exact match; for example, data "Y"
        // with true string "Y" gives TRUE.
        Boolean value = getDefaultValue() ? Boolean.TRUE : Boolean.FALSE;
        String str = null;

        Object data = super.getPaintData(defaultParam);
        if (data != null)
        {
            // Any object is compared by its toString text, so a Boolean value matches the default
            // strings.
            str = data.toString();
        }

        // Calling equals on the configured string keeps a null str safe; a null true string would
        // throw here.
        if (getTrueString().equals(str))
        {
            value = Boolean.TRUE;
        }
        else if (getFalseString().equals(str))
        {
            value = Boolean.FALSE;
        }

        return value;
    }
}
