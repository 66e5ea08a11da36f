package oracle.apps.fnd.common;

/**
 * An object that belongs to a Context and can give a copy of itself bound to another Context.
 */
public interface AOLCloneable
{
  /**
   * Returns a copy bound to the given context, or null when no copy is needed
   * (for example when the context is the object's own).
   */
  public Object clone(Context ctx);
}
