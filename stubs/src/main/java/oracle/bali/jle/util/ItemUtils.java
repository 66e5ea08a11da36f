// Stand-in for oracle.bali.jle.util.ItemUtils, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Helpers on the item tree.
package oracle.bali.jle.util;

import oracle.bali.jle.LayoutItem;

public class ItemUtils
{
  /** The index of the item among its parent's children, or -1. */
  public static int getItemIndex(LayoutItem item, LayoutItem parent)
  {
    for (int i = 0; parent != null && i < parent.getItemCount(); i++)
      if (parent.getItem(i) == item)
        return i;
    return -1;
  }
}
