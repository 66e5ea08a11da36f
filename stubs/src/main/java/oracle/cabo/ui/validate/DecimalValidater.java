// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Checks on the client that a field holds a decimal number within limits.
package oracle.cabo.ui.validate;

public class DecimalValidater
{
    private int m_maxScale = -1;
    private int m_maxPrecision = -1;
    private Double m_minValue;
    private Double m_maxValue;

    public void setMaxScale(int scale) { m_maxScale = scale; }
    public void setMaxPrecision(int precision) { m_maxPrecision = precision; }
    public void setMinValue(double value) { m_minValue = new Double(value); }
    public void setMaxValue(double value) { m_maxValue = new Double(value); }

    /** Whether the text is a decimal number within the limits. */
    public boolean isValid(String text)
    {
        if (text == null || text.trim().length() == 0)
            return true;
        double v;
        try
        {
            v = Double.parseDouble(text.trim());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        String t = text.trim().replace("-", "");
        int dot = t.indexOf('.');
        int scale = dot < 0 ? 0 : t.length() - dot - 1;
        int precision = t.replace(".", "").replaceFirst("^0+", "").length();
        if (m_maxScale >= 0 && scale > m_maxScale)
            return false;
        if (m_maxPrecision >= 0 && precision > m_maxPrecision)
            return false;
        if (m_minValue != null && v < m_minValue.doubleValue())
            return false;
        return m_maxValue == null || v <= m_maxValue.doubleValue();
    }

    /** The client-side check of the field (a script expression naming it). */
    public String getScript(String field)
    {
        StringBuffer sb = new StringBuffer("var v=").append(field).append(".value;if(v!=''&&(isNaN(v)");
        if (m_minValue != null)
            sb.append("||v<").append(m_minValue);
        if (m_maxValue != null)
            sb.append("||v>").append(m_maxValue);
        if (m_maxScale >= 0)
            sb.append("||(v.indexOf('.')>=0&&v.length-v.indexOf('.')-1>").append(m_maxScale).append(")");
        sb.append(")){alert('Invalid number');").append(field).append(".focus();}");
        return sb.toString();
    }
}
