// Stand-in for the outside UI toolkit's oracle.bali.ewt.text.WordWrapper: breaks text into lines at word boundaries.
// Written from its callers, on Swing.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

public class WordWrapper
{
    private static final WordWrapper s_text = new WordWrapper();

    public static WordWrapper getTextWrapper()
    {
        return s_text;
    }

    /** The lines of text that fit in the width. */
    public String[] wrap(String text, FontMetrics fm, int width)
    {
        List lines = new ArrayList();
        if (text == null)
            return new String[0];
        String[] paras = text.split("\n", -1);
        for (int p = 0; p < paras.length; p++)
        {
            String[] words = paras[p].split(" ");
            StringBuffer line = new StringBuffer();
            for (int i = 0; i < words.length; i++)
            {
                String trial = line.length() == 0 ? words[i] : line + " " + words[i];
                if (line.length() > 0 && fm.stringWidth(trial) > width)
                {
                    lines.add(line.toString());
                    line = new StringBuffer(words[i]);
                }
                else
                    line = new StringBuffer(trial);
            }
            lines.add(line.toString());
        }
        return (String[])lines.toArray(new String[lines.size()]);
    }
}
