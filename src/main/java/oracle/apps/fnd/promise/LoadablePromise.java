package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Promise to a set of data about which something can be
 * determined other than its identity.  Methods
 * exist for <code>LoadablePromise</code> implementations to resolve
 * the promise.
 */

public
interface LoadablePromise
  extends NamedPromise {

  /**
   * The version string is recorded when the interface is initialized. Each call to
   * lockLoadingState is meant to be paired with a call to unlockLoadingState. When
   * lockLoadingState returns false, the dependent operation must stop, because the data has
   * changed. The load method blocks until all state is present. The flush method drops every piece
   * of loaded state, so it has to be fetched again. The three hint methods are advisory only, and
   * an implementation may ignore them.
   */
  public final static String RCS_ID =
        "$Header: LoadablePromise.java 115.2 2002/11/25 17:09:49 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Locks the loading state of this promise.
   *
   * @return <code>true</code> to indicate that this transaction
   *                   can move forward, <code>false</code> to
   *                   indicate that the state of this data has changed
   *                     and the operation that depends on it can no longer
   *                     continue.
   */
  public boolean
  lockLoadingState();

  /**
   * Unlocks the state from a previous call to
   * <code>lockLoadingState</code>.
   */
  public void
  unlockLoadingState();

  /**
   * Returns <code>true</code> if every kind of loaded state is
   * reached.
   */
  public boolean
  isFullyLoaded();

  /**
   * Returns <code>true</code> if none of the loaded states are
   * reached.
   */
  public boolean
  isNotLoaded();

  /**
   * Blocks until all loading state is established.
   */
  public void
  load()
    throws ReferenceException;

  /**
   * Flushes the complete state of this promise, such that all
   * loadable state has to be accessed again.
   */
  public void
  flush()
    throws ReferenceException;

  /**
   * Hint to whoever implements <code>Promise</code> that
   * the underlying data should be left loaded in,
   * regardless of its size.  Note that the implementor
   * may decide to ignore the hint.
   */
  public void
  hintUsedOften();

  /**
   * Hint to whoever implements <code>Promise</code> that
   * the data should preferably be brought in when needed
   * and not regularly left in.  The implementor may ignore the hint.
   */
  public void
  hintUsedRarely();

  /**
   * Hint to whoever implements <code>Promise</code> that
   * the data will no longer be used, and should thus be
   * cleared.
   */
  public void
  hintNoLongerUsed();
}
