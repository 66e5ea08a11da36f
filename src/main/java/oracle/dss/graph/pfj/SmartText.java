package oracle.dss.graph.pfj;

/**
 * Turns a text as stored in the chart into the text drawn: line breaks given as the two
 * characters backslash-n in a look are drawn as line ends, tabs as spaces, and a null text as an
 * empty one.
 */
public class SmartText implements java.io.Serializable
{
    public String getDisplayString(Perspective perspective, String text)
    {
        if (text == null)
            return "";
        if (text.indexOf('\t') >= 0)
            text = text.replace('\t', ' ');
        if (text.indexOf("\\n") >= 0)
            text = text.replace("\\n", "\n");
        return text;
    }
}
