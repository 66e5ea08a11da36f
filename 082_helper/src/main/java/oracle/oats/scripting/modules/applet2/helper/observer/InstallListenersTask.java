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
 * Installs the composite listener's hooks on one component when run. Container and popup-menu
 * hooks always go on. Every other event type is added only if SwingListenerMgr.listeners holds at
 * least one listener of that type. The counts are read when run() executes, not when the task is
 * built, so later registrations still count.
 */
class InstallListenersTask implements Runnable
{
  final SwingListenerMgr.CompositeSwingEventListener compositeListener;
  private final Component component;

  InstallListenersTask(SwingListenerMgr.CompositeSwingEventListener compositeListener, Component component)
  {
    this.compositeListener = compositeListener;
    this.component = component;
  }

  @Override
  public void run() {
    // Container and popup-menu hooks are installed with no count check.
    this.compositeListener.installListeners(this.component, EventId.CONTAINER);
    this.compositeListener.installListeners(this.component, EventId.POPUPMENU);
    // A count of zero skips that event type entirely, so the component gets no hook for it.
    if (SwingListenerMgr.listeners.getListenerCount(AncestorListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.ANCESTOR);
    }
    if (SwingListenerMgr.listeners.getListenerCount(CaretListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.CARET);
    }
    if (SwingListenerMgr.listeners.getListenerCount(CellEditorListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.CELLEDITOR);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ChangeListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.CHANGE);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TableColumnModelListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.COLUMNMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(DocumentListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.DOCUMENT);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ListDataListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.LISTDATA);
    }
    if (SwingListenerMgr.listeners.getListenerCount(ListSelectionListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.LISTSELECTION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(MenuListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.MENU);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TableModelListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.TABLEMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeExpansionListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.TREEEXPANSION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeModelListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.TREEMODEL);
    }
    if (SwingListenerMgr.listeners.getListenerCount(TreeSelectionListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.TREESELECTION);
    }
    if (SwingListenerMgr.listeners.getListenerCount(InternalFrameListener.class) > 0) {
      this.compositeListener.installListeners(this.component, EventId.INTERNALFRAME);
    }
    // Custom-event hooks depend on SwingListenerMgr.cela being non-null, not on a listener count.
    if (SwingListenerMgr.cela != null) {
      this.compositeListener.installListeners(this.component, EventId.CUSTOMEVENT);
    }

    // The superInstallListeners step always runs, and runs last, after every per-type hook above
    // is in place.
    this.compositeListener.getSwingListener().superInstallListeners(this.component);
  }
}
