// Stand-in for the outside UI toolkit's oracle.bali.ewt.help.HelpUnavailableException: raised when no help can be shown.
// Written from its callers.
package oracle.bali.ewt.help;

public class HelpUnavailableException extends Exception
{
    public HelpUnavailableException(String message)
    {
        super(message);
    }
}
