package oracle.dss.util.xml;

/**
 * Raised when a node has no property of the name asked for.
 */
public class NoSuchPropertyException extends Exception
{
    public NoSuchPropertyException(String name)
    {
        super(name);
    }
}
