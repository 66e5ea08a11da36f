// Stand-in for oracle.bali.share.datatransfer.TransferUtils, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/** Data flavors for passing Java objects within this program. */
public class TransferUtils
{
  /** The flavor of objects of the given class (a Class), or of the given object's class. */
  public static DataFlavor getDataFlavor(Object classOrObject)
  {
    Class c = (classOrObject instanceof Class) ? (Class)classOrObject : classOrObject.getClass();
    try
    {
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + c.getName() + "\"", null,
                            c.getClassLoader() == null ? TransferUtils.class.getClassLoader() : c.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException(c.getName());
    }
  }

  public static boolean supportsDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
  {
    for (int i = 0; flavors != null && i < flavors.length; i++)
      if (flavor.equals(flavors[i]))
        return true;
    return false;
  }
}
