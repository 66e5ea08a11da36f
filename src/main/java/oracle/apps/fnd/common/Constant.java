package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
   Java version of an "enumeration."
   Use this class wherever you'd normally define a set of integer constants.
   Note that this class implements {@link DatabaseClass} to avoid being
   wrapped by the {@link AppsContext} instrumentation.
   @see AppsContext
*/
abstract class Constant implements DatabaseClass {

  public static final String RCS_ID =
    "$Header: Constant.java 120.0.12010000.2 2009/01/08 18:58:14 ctilley ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.common");

  /**
   * The counter is static and unsynchronized, so values depend on class-initialization order and
   * are unique only while constants are not created concurrently.
   */
  private static int sid = 0;
  private int id = sid++;  // One counter shared by all subclasses
  /**
   * The value is fixed at construction and never changes afterwards.
   */
  public final int value() { return id; }
  public String toString() { return String.valueOf(id); }

}
