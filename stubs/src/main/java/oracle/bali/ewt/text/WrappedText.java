// Stand-in for the outside UI toolkit's oracle.bali.ewt.text.WrappedText: a text broken into lines that fit a width.
// Written from its callers.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

public class WrappedText
{
    private final String[] m_lines;

    public WrappedText(String[] lines)
    {
        m_lines = lines;
    }

    /** Breaks the text at spaces (or inside a word longer than the width) into lines of at most width. */
    public static WrappedText wrap(String text, int width, FontMetrics metrics)
    {
        List lines = new ArrayList();
        String[] paragraphs = (text == null ? "" : text).split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++)
        {
            String rest = paragraphs[p];
            while (metrics.stringWidth(rest) > width && rest.length() > 1)
            {
                int end = rest.length();
                while (end > 1 && metrics.stringWidth(rest.substring(0, end)) > width)
                    end--;
                int space = rest.lastIndexOf(' ', end);
                int cut = space > 0 ? space : end;
                lines.add(rest.substring(0, cut));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.add(rest);
        }
        return new WrappedText((String[])lines.toArray(new String[lines.size()]));
    }

    public int getLineCount()           {return m_lines.length;}
    public String getLine(int index)    {return m_lines[index];}
}
