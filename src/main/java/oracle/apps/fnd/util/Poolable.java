package oracle.apps.fnd.util;

/**
 * An object that a Pool lends out and takes back for reuse.
 */
public interface Poolable
{
  /** Gives the object back (to its pool, if it has one). */
  public void dispose();

  /** Clears what the object held while it was lent out; the pool calls it on return. */
  public void deactivate();
}
