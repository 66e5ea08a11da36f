// Stand-in for oracle.ewt.shuttle.ToMultiItemPicker, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.shuttle;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;

/**
 * One side of a Shuttle: a component that shows items, hands out the selected (or all) items as
 * transferables, and takes items in. Item events tell the shuttle that the selection changed,
 * action events that the user asked to move the selection across (double click).
 */
public interface ToMultiItemPicker extends ItemSelectable
{
  public Component getComponent();

  public DataFlavor[] getSupportedDataFlavors();

  public boolean canAcceptFlavors(DataFlavor[] flavors);

  /** The selected items; null or empty when none is selected. */
  public Transferable[] getSelectedItems();

  public Transferable[] getAllSelectableItems();

  /** Whether any item is selected (the shuttle enables its move button by it). */
  public boolean isItemSelected();

  /** Whether there is any item at all (the shuttle enables its move-all button by it). */
  public boolean isSelectableItemPresent();

  /** Takes the items in; false when they could not be taken. */
  public boolean addSelectedItems(Transferable[] items);

  public void removeSelectedItems();

  public void removeAllSelectableItems();

  public boolean isReorderable();

  public boolean isSelectionUpwardlyMobile();

  public boolean isSelectionDownwardlyMobile();

  public void moveSelectionUp();

  public void moveSelectionDown();

  public void addActionListener(ActionListener l);

  public void removeActionListener(ActionListener l);
}
