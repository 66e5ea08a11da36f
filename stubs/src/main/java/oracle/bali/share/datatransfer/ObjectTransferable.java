// Stand-in for oracle.bali.share.datatransfer.ObjectTransferable, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** Carries one Java object (an array counts as one) in the flavor of its class. */
public class ObjectTransferable implements Transferable
{
  private final Object _data;
  private final DataFlavor _flavor;

  protected ObjectTransferable(Object data)
  {
    _data = data;
    _flavor = TransferUtils.getDataFlavor(data);
  }

  public static Transferable createTransferable(Object data)
  {
    return new ObjectTransferable(data);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { _flavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return _flavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return _data;
  }
}
