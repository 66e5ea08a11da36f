package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A <code>DirtyReferenceException</code> is an exception that occurs anytime
 * a link to data expects a reference to data of a certain
 * state, but determines that the state of the data is perhaps
 * not what is expected, because the surrogate in the persistence layer
 * has changed modification state and the data being held in a thread is
 * dirty.
 */

public
class DirtyReferenceException
  extends ReferenceException {

  /**
   * The version string is recorded when the class loads. This class extends ReferenceException
   * directly, outside the DataAccessException tree.
   */
  public final static String RCS_ID =
        "$Header: DirtyReferenceException.java 115.2 1999/11/10 11:58:54 asmith ship   $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Constructs a <code>DirtyReferenceException</code> with
   * a particular primary key.
   */
  public DirtyReferenceException(PrimaryKey primaryKey) {
    // Builds the exception with only the key of the dirty data.
    super(primaryKey);
  }

/**
 * Constructs a <code>DirtyReferenceException</code> with a particular
 * primary key, and a particular message.
 */
  public DirtyReferenceException(PrimaryKey primaryKey, String message)
  {
    // Builds the exception with the key and a message text.
    super(primaryKey, message);
  }

  /**
   * Constructs a <code>DirtyReferenceException</code> with
   * a particular primary key and message, and a provided
   * <code>Throwable</code> cause.
   */
  public DirtyReferenceException(Throwable cause,
                                PrimaryKey primaryKey,
                                String get) {
    // Keeps the underlying cause together with the key and message.
    super(cause, primaryKey, get);
  }
}
