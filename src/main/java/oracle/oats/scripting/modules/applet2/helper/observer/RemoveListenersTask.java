/*
 * Runnable that takes the shared Swing listener off one component, using the same gates as the
 * all-types path of InstallListenersTask. For each Swing event type it calls
 * compositeListener.removeListeners only while SwingListenerMgr.listeners still has a listener of
 * the matching interface, calls it for CUSTOMEVENT only when cela is set, and ends with
 * superRemoveListeners. Unlike that install path, it requests no CONTAINER or POPUPMENU removal.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;

import javax.swing.event.AncestorListener;
import javax.swing.event.CaretListener;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MenuListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionListener;

/**
 * Holds only the composite listener and the target component; every run repeats the same checks
 * against the listener counts at that moment.
 */
class RemoveListenersTask implements Runnable
{
  final SwingListenerMgr.CompositeSwingEventListener compositeListener;
  private final Component component;

  /**
   * Stores both references without any checks; nothing is removed until run is called.
   */
  RemoveListenersTask(SwingListenerMgr.CompositeSwingEventListener compositeListener, Component component)
  {
    this.compositeListener = compositeListener;
    this.component = component;
  }

  @Override
  public void run()
  {
    // Counts are read when run executes, so a type is handed to removeListeners only while at
    // least one listener of its interface is still registered.
    if (SwingListenerMgr.listeners.getListenerCount(AncestorListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.ANCESTOR);
    }
    if (SwingListenerMgr.listeners.getListenerCount(CaretListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.CARET);
    }
    if (SwingListenerMgr.listeners.getListenerCount(CellEditorListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.CELLEDITOR);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ChangeListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.CHANGE);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TableColumnModelListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.COLUMNMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(DocumentListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.DOCUMENT);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ListDataListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.LISTDATA);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ListSelectionListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.LISTSELECTION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(MenuListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.MENU);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TableModelListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.TABLEMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeExpansionListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.TREEEXPANSION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeModelListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.TREEMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeSelectionListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.TREESELECTION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(InternalFrameListener.class) > 0) {
      this.compositeListener.removeListeners(this.component, EventId.INTERNALFRAME);
    }
    // A null cela means no custom-event removal is requested.
    if (SwingListenerMgr.cela != null) {
      this.compositeListener.removeListeners(this.component, EventId.CUSTOMEVENT);
    }

    // Runs last and always, after all the per-type removal requests.
    this.compositeListener.getSwingListener().superRemoveListeners(this.component);
  }
}
