package oracle.apps.fnd.common;

/**
 * A log that takes messages at a level: STATEMENT (lowest) up to UNEXPECTED; OFF writes nothing.
 */
public interface Log
{
  public static final int OFF        = 0;
  public static final int STATEMENT  = 1;
  public static final int PROCEDURE  = 2;
  public static final int EVENT      = 3;
  public static final int EXCEPTION  = 4;
  public static final int ERROR      = 5;
  public static final int UNEXPECTED = 6;

  public void setLevel(int level);

  public void setModule(String module);

  public void write(String text, int level);

  public void write(Object source, String text, int level);

  public void write(Object source, Message msg, int level);

  public void writeEncoded(Object source, String encodedText, int level);

  /** True if a message from the source at the level would be written. */
  public boolean test(Object source, int level);
}
