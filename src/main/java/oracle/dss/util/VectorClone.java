package oracle.dss.util;

/**
 * An element of a Vector or Hashtable that Utility copies with clone() when it copies the collection.
 */
public interface VectorClone
{
    public Object clone();
}
