// Stand-in for the converted class library's System.Text.RegularExpressions.Match.
package system.Text.RegularExpressions;

public class Match extends system.Object
{
    private final boolean success;
    private final int index;
    private final String value;

    Match(java.util.regex.Matcher found)
    {
        success = found != null;
        index = success ? found.start() : 0;
        value = success ? found.group() : "";
    }

    public boolean get_Success() { return success; }

    public int get_Index() { return index; }

    public String get_Value() { return value; }
}
