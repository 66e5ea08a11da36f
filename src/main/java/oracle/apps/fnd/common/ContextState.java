package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
  Java version of an enumeration of context states.
  Note that this class implements {@link DatabaseClass} to avoid being
  wrapped by the {@link AppsContext} instrumentation.
  @see AppsContext
*/
public final class ContextState extends State implements DatabaseClass {

  public static final String RCS_ID=
    "$Header: ContextState.java 120.0.12010000.3 2009/01/07 22:28:14 ctilley ship $";

  /**
   * The private constructor blocks instances; the states are plain State objects, so compare them
   * by identity.
   */
  private ContextState() {}

  /**
   * The initial state.
   */
  public static final State INIT = new State();

  /**
   * The JDBC state.
   */
  public static final State JDBC = new State();

  /**
   * The logging state.
   */
  public static final State LOGGING = new State();

}
