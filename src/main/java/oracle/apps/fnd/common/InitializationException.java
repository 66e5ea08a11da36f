/*
 * Wraps a Throwable raised during initialization; at class load it records its version header,
 * reaching its own Class object through a cached static field.
 */
package oracle.apps.fnd.common;

/**
 * Wraps a Throwable raised during initialization.
 */
public class InitializationException extends WrappedException
{
  public static final String RCS_ID =
    VersionInfo.recordVersion("$Header: InitializationException.java 120.0 2005/05/07 09:28:24 devtwo noship $",
      InitializationException.initializationExceptionClass == null ?
        (InitializationException.initializationExceptionClass = classForName(
          "oracle.apps.fnd.common.InitializationException")):
        InitializationException.initializationExceptionClass);

  public InitializationException(Throwable cause)
  {
    super(cause);
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError with the original as cause.
   */
  static Class classForName(String arg1)
  {
    try {
      try {
        return Class.forName(arg1);
      }
      catch (ClassNotFoundException exception) {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exception);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The unchecked generic cast throws t as is, checked or not.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }

  /**
   * Has no initializer, so the Class stored here while RCS_ID is initialized is not reset
   * afterward.
   */
  static Class initializationExceptionClass;
}
