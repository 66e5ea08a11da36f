package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps the revision headers that classes record as they load, so that a running
 * program can report which revision of each class it holds.
 */
public class VersionInfo
{
  private static final Vector s_records = new Vector();

  /** Records the revision header of a class of the given package; always true. */
  public static boolean recordClassVersion(String header, String packageName)
  {
    if (header != null)
      s_records.addElement(header);
    return true;
  }

  /** Records the revision header of the given class and hands the header back. */
  public static String recordVersion(String header, Class cls)
  {
    if (header != null)
      s_records.addElement(header);
    return header;
  }

  /** Records the revision header of a class of the given package and hands the header back. */
  public static String recordVersion(String header, String packageName)
  {
    recordClassVersion(header, packageName);
    return header;
  }

  /** Records that the class is loaded, filed under its package; always true. */
  public static boolean recordClassVersion(Class cls)
  {
    return recordClassVersion(cls.getName(), cls.getPackage() == null ? "" : cls.getPackage().getName());
  }

  /** The recorded revision headers, in the order they were recorded. */
  public static Enumeration getPrettyVersionInfo()
  {
    return ((Vector) s_records.clone()).elements();
  }
}
