package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * An object that a Pool creates, lends out and takes back. The Hashtable holds the
 * attributes a borrower asks for.
 */
public interface Poolable
{
  /** Sets the object up for the attributes; false if it cannot take them. */
  public boolean initialize(Hashtable attributes);

  /** Relative cost of initializing with the attributes; -1 if it cannot be. */
  public int initializationCost(Hashtable attributes);

  public boolean isUsable();

  public boolean isReusable();

  public Object primaryKey();

  public Object primaryKey(Hashtable attributes);

  public void setBorrowingThread(Thread t);

  public Thread getBorrowingThread();

  /** Frees what the object holds; it is not lent out again. */
  public void dispose();
}
