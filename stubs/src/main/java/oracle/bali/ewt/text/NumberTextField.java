// Stand-in for the outside UI toolkit's oracle.bali.ewt.text.NumberTextField: a text field that takes numbers only (signed or not, decimal or whole).
// Written from its callers, on Swing.
package oracle.bali.ewt.text;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumberTextField extends JTextField
{
    private boolean m_signed = true;
    private boolean m_decimal = true;
    private Class m_dataType = Double.class;

    public NumberTextField()
    {
        ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter()
        {
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
            {
                replace(fb, offset, 0, text, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
            {
                String current = fb.getDocument().getText(0, fb.getDocument().getLength());
                String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
                if (accepts(next))
                    fb.replace(offset, length, text, attrs);
            }
        });
    }

    /** Whether the text is a number, or the start of one, of the kind this field takes. */
    boolean accepts(String s)
    {
        String pattern = (m_signed ? "-?" : "") + "[0-9]*" + (m_decimal ? "([.,][0-9]*)?" : "") + "([eE]-?[0-9]*)?";
        return s.matches(pattern);
    }

    public void setSigned(boolean signed) { m_signed = signed; }
    public void setDecimal(boolean decimal) { m_decimal = decimal; }
    public void setDataType(Class type) { m_dataType = type; }
    public Class getDataType() { return m_dataType; }

    /** The number shown, as the data type (Double by default), or null when the field is empty or not a number. */
    public Number getNumber()
    {
        String s = getText().trim().replace(',', '.');
        if (s.length() == 0 || s.equals("-"))
            return null;
        try
        {
            double d = Double.parseDouble(s);
            if (m_dataType == Integer.class)
                return Integer.valueOf((int)d);
            if (m_dataType == Long.class)
                return Long.valueOf((long)d);
            if (m_dataType == Float.class)
                return Float.valueOf((float)d);
            return Double.valueOf(d);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
