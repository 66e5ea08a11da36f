/*
 * ResourceSelection wraps one DTreeResourceItem as a Transferable for drag and drop, offering only
 * DTreeResourcePicker.resourceFlavor. For that flavor, getTransferData returns the wrapped item;
 * any other flavor raises UnsupportedFlavorException.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * ResourceSelection - a Transferable holding a DTreeResourceItem for drag and drop.
 */
public class ResourceSelection implements Transferable {
  public static final String RCS_ID = "$Header: ResourceSelection.java 120.0 2005/05/24 18:02:28 appldev noship $";

  private DTreeResourceItem _resource;

  public ResourceSelection(DTreeResourceItem resource) {
    _resource = resource;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
      // Builds a new one-element array on every call.
      return(new DataFlavor[] { DTreeResourcePicker.resourceFlavor });
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
      DataFlavor[] flavorList = getTransferDataFlavors();

      // Compares with DataFlavor.equals against the single offered flavor.
      for(int i=0; i < flavorList.length; i++) {
          if(flavorList[i].equals(flavor))
              return(true);
      }

      return(false);
  }

  public synchronized Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException
  {
      // Hands back the same item object that was wrapped.
      if(isDataFlavorSupported(flavor))
          return(_resource);
      else
          throw(new UnsupportedFlavorException(flavor));
  }
}
