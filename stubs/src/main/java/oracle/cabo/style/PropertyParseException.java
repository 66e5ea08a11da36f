// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Raised when a style property value cannot be parsed.
package oracle.cabo.style;

public class PropertyParseException extends RuntimeException
{
    public PropertyParseException(String message)
    {
        super(message);
    }
}
