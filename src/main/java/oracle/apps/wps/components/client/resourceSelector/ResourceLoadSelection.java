/*
 * Wraps a resource tree item as a Transferable for drag and drop, offering only the resource
 * flavor defined by DTreePicker.
 */
package oracle.apps.wps.components.client.resourceSelector;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable wrapping a resource load item for drag and drop.
 * @version $Header: ResourceLoadSelection.java 120.0 2005/05/24 17:46:34 appldev noship $
 * @rep:scrumteam MATERIALS
 */

public class ResourceLoadSelection implements Transferable
{
  public static final String RCS_ID = "$Header: ResourceLoadSelection.java 120.0 2005/05/24 17:46:34 appldev noship $";

  private DTreeResourceLoadItem _resource;

  public  ResourceLoadSelection(DTreeResourceLoadItem resource)
  {
    _resource = resource;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    DataFlavor[] arg = new DataFlavor[1];
    arg[0] = DTreePicker.resourceFlavor;
    return arg;
  }

  public boolean isDataFlavorSupported( DataFlavor flavor )
  {
    if ( flavor.equals( DTreePicker.resourceFlavor ) )
      return true;
    return false;
  }

  public synchronized Object getTransferData( DataFlavor flavor )
    throws UnsupportedFlavorException, IOException
  {
    // Returns the wrapped item itself, not a copy, so the drop side receives the dragged tree
    // node.
    return _resource;
  }
}
