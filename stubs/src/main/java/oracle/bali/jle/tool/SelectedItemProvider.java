// Stand-in for oracle.bali.jle.tool.SelectedItemProvider, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.tool;

import oracle.bali.jle.LayoutItem;

public interface SelectedItemProvider
{
  LayoutItem[] getSelectedItems();
  /** Makes these the selected items. */
  void setSelectedItems(LayoutItem[] items);
  /** Selects the item alone; true if it was selected. */
  boolean processSelect(LayoutItem item);
}
