package oracle.apps.fnd.common;

/**
 * Clones the parts of a Context for a cloned Context.
 */
public class AOLCloneableUtils
{
  /**
   * An AOLCloneable object is cloned against the context; when it gives no copy, or the
   * object is not AOLCloneable, the object itself is shared.
   */
  public static Object clone(Context ctx, Object obj)
  {
    if (obj instanceof AOLCloneable)
    {
      Object copy = ((AOLCloneable) obj).clone(ctx);
      if (copy != null)
        return copy;
    }
    return obj;
  }
}
