package oracle.apps.fnd.util;

import java.lang.reflect.Method;
import java.util.Stack;

/**
 * Lends out objects that are made by cloning a prototype and reused once they are returned.
 * A borrow with arguments hands them to the object's activate method of that many parameters.
 */
public class Pool
{
  private final Object prototype;
  private final Stack free = new Stack();
  private final int maxFree;

  /** @param prototype a Cloneable Poolable whose public clone() makes new objects */
  public Pool(Poolable prototype)
  {
    this(prototype, Integer.MAX_VALUE);
  }

  public Pool(Poolable prototype, int maxFree)
  {
    this.prototype = prototype;
    this.maxFree = maxFree;
  }

  public synchronized Object borrowFromPool()
  {
    if (!free.isEmpty())
      return free.pop();
    try
    {
      return prototype.getClass().getMethod("clone").invoke(prototype);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot make a pooled object: " + e);
    }
  }

  public Object borrowFromPool(Object[] args)
  {
    Object o = borrowFromPool();
    Method[] ms = o.getClass().getMethods();
    for (int i = 0; i < ms.length; i++)
    {
      if (ms[i].getName().equals("activate") && ms[i].getParameterTypes().length == args.length)
      {
        try
        {
          ms[i].invoke(o, args);
          return o;
        }
        catch (IllegalArgumentException e)
        {
          // another activate of the same length may take these arguments
        }
        catch (Exception e)
        {
          throw new IllegalStateException("Cannot activate a pooled object: " + e);
        }
      }
    }
    throw new IllegalArgumentException("No activate method for " + args.length + " arguments");
  }

  public synchronized void returnToPool(Poolable p)
  {
    p.deactivate();
    if (free.size() < maxFree && !free.contains(p))
      free.push(p);
  }

  public synchronized int getNumberFree()
  {
    return free.size();
  }
}
