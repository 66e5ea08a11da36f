package oracle.pharma.oc.gle;

/**
 * OcgleVector needs a method for less than operator.
 * Objects of a class should implement this interface
 * to indicate to its container that it can be safely
 * sorted using the sort method.
 */
public interface OcgleLessThan
{
    // less than operator
    public boolean lessThan(Object o, int n);
}
