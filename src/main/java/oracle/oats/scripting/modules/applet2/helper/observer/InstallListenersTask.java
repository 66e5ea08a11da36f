/*
 * Runnable that attaches the Swing listener held by a CompositeSwingEventListener to one component
 * and hands the component's direct children back for the same treatment. A task built with an
 * event id handles only that id. Ids ordered before FIRSTSWINGID, except CONTAINER, go to
 * superInstallListeners. The rest are checked with InstallListenerPermissions and then installed
 * on the component or on an object one of its getters returns (model, document, cell editor,
 * column model, popup menu), mostly through reflective lookups whose Method handles are stored on
 * the shared composite listener. A task built without an id instead asks installListeners once per
 * event type, skipping types that have no registered listener.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListModel;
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
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.Document;
import javax.swing.tree.TreeModel;

import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

/**
 * Task that installs listeners on a component and recursively on its children.
 */
class InstallListenersTask implements Runnable {

    /** Holds a reference to a Composite Object **/
    final SwingListenerMgr.CompositeSwingEventListener compositeListener;

    /**
     * The event id picks which listener type is installed. It is null only for a task built with
     * the two-argument constructor; run then installs every type on the one component.
     */
    private final EventId eventId;
    /**
     * The component where run starts. Listeners go on it or on objects its getters return, and on
     * the id path its direct children are passed on to compositeListener.installListeners.
     */
    private final Component component;

    /**
     * A task for every event type: run installs them all on this component alone (see
     * installAllTypes).
     */
    InstallListenersTask(SwingListenerMgr.CompositeSwingEventListener compositeListener, Component component)
    {
        this(compositeListener, null, component);
    }

    /**
     * Builds a task for a single event id; a null id sends run down the all-types path. No
     * argument is checked here.
     */
    InstallListenersTask(SwingListenerMgr.CompositeSwingEventListener compositeListener,
            EventId eventId, Component component) {
        super();
        this.compositeListener = compositeListener;
        this.eventId = eventId;
        this.component = component;
    }

    @Override
    public void run() {
        // The all-types path returns straight away, because installAllTypes makes its own per-type
        // installListeners calls; the child walk at the end of run is never reached from here.
        if (eventId == null) {
            installAllTypes();
            return;
        }
        // This depends on EventId declaration order: ids declared before FIRSTSWINGID are treated
        // as non-Swing and handed to superInstallListeners, and that branch does no child walk in
        // this method. CONTAINER is excluded from the test, so it always reaches the switch below
        // whatever its position in the enum.
        if (eventId.ordinal() < EventId.FIRSTSWINGID.ordinal()
                && eventId != EventId.CONTAINER) {
            // call super, let it decide if should install or not
            compositeListener.getSwingListener().superInstallListeners(
                    component, eventId);
        } else {
            // When permission is refused, the switch is skipped but the child walk below still
            // runs, so each descendant is checked on its own. Only the default case ends run
            // without visiting children.
            if (InstallListenerPermissions.isGranted(eventId, component)) {
                switch (eventId) {
                // Only AWT Containers accept a ContainerListener. A component that is not a
                // Container gets nothing here, and because the child walk also needs a Container,
                // run then ends with no further work.
                case CONTAINER:
                    // Removing before adding keeps a single registration of the shared listener
                    // when the same component is visited again. AWT and Swing add methods accept
                    // the same listener twice and would then deliver each event twice.
                    if (component instanceof Container) {
                        ((Container) component)
                        .removeContainerListener(compositeListener
                                .getSwingListener());
                        ((Container) component)
                        .addContainerListener(compositeListener
                                .getSwingListener());
                    }
                    break;
                // AncestorListener is a JComponent feature, so plain AWT components are skipped.
                case ANCESTOR:
                    if (component instanceof JComponent) {
                        ((JComponent) component)
                        .removeAncestorListener(compositeListener
                                .getSwingListener());
                        ((JComponent) component)
                        .addAncestorListener(compositeListener
                                .getSwingListener());
                    }
                    break;
                case CARET:
                    // The caret listener is found by reflection, so any class with public
                    // addCaretListener and removeCaretListener methods taking the parameter types
                    // in caretListeners qualifies. Class.getMethod sees only public methods,
                    // inherited ones included.
                    try {
                        // These Method fields belong to the shared composite listener and are
                        // overwritten on every visit, so after run they hold the handles from the
                        // last lookup.
                        compositeListener.removeCaretMethod = component
                                .getClass()
                                .getMethod(
                                        "removeCaretListener",
                                        compositeListener.caretListeners);
                        compositeListener.addCaretMethod = component
                                .getClass()
                                .getMethod("addCaretListener",
                                        compositeListener.caretListeners);
                        try {
                            // caretArgs is the argument array for both calls. Remove runs first
                            // for the same no-duplicate reason as in the CONTAINER case.
                            compositeListener.removeCaretMethod.invoke(
                                    component, compositeListener.caretArgs);
                            compositeListener.addCaretMethod.invoke(component,
                                    compositeListener.caretArgs);
                        } catch (InvocationTargetException ex) {
                            // An exception thrown inside the component's own add or remove method
                            // arrives wrapped in InvocationTargetException and is only printed. If
                            // the remove call throws, the add call after it never runs.
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        // A SecurityException from getMethod is printed. A missing method is
                        // ignored without output, because a component without these methods has
                        // nothing to install.
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Two independent attempts. First the editor returned by getCellEditor() gets the
                // listener; a JTable, for example, returns null there while no cell is being
                // edited. Then the component's own add and removeCellEditorListener methods are
                // used if it has them.
                case CELLEDITOR:
                    try {
                        // nullClass and nullArgs serve as the parameter types and the arguments of
                        // the no-argument getter.
                        compositeListener.getCellEditorMethod = component
                                .getClass().getMethod("getCellEditor",
                                        compositeListener.nullClass);
                        try {
                            Object loc_cellEditorMethodRet = compositeListener.getCellEditorMethod
                                    .invoke(component,
                                            compositeListener.nullArgs);
                            // A null result, or one that is not a CellEditor, is skipped without
                            // output.
                            if (loc_cellEditorMethodRet != null
                                    && loc_cellEditorMethodRet instanceof CellEditor) {
                                ((CellEditor) loc_cellEditorMethodRet)
                                .removeCellEditorListener(compositeListener
                                        .getSwingListener());
                                ((CellEditor) loc_cellEditorMethodRet)
                                .addCellEditorListener(compositeListener
                                        .getSwingListener());
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    // This runs even if the getter lookup above failed, because each attempt has
                    // its own try.
                    try {
                        compositeListener.removeCellEditorMethod = component
                                .getClass().getMethod(
                                        "removeCellEditorListener",
                                        compositeListener.cellEditorListeners);
                        compositeListener.addCellEditorMethod = component
                                .getClass().getMethod("addCellEditorListener",
                                        compositeListener.cellEditorListeners);
                        try {
                            compositeListener.removeCellEditorMethod.invoke(
                                    component, compositeListener.cellEditorArgs);
                            compositeListener.addCellEditorMethod.invoke(
                                    component, compositeListener.cellEditorArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // The listener goes first on the component and then on whatever getModel()
                // returns. A JSlider with its BoundedRangeModel, or a button with its ButtonModel,
                // can therefore report changes from both objects.
                case CHANGE:
                    try {
                        compositeListener.removeChangeMethod = component
                                .getClass().getMethod("removeChangeListener",
                                        compositeListener.changeListeners);
                        compositeListener.addChangeMethod = component
                                .getClass().getMethod("addChangeListener",
                                        compositeListener.changeListeners);
                        try {
                            compositeListener.removeChangeMethod.invoke(
                                    component, compositeListener.changeArgs);
                            compositeListener.addChangeMethod.invoke(component,
                                    compositeListener.changeArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    try {
                        // If getModel is missing, or the model has no public change-listener
                        // methods, getMethod throws NoSuchMethodException inside the inner try.
                        // The inner catches do not take it, so it reaches the outer catch and is
                        // ignored.
                        compositeListener.getModelMethod = component.getClass()
                                .getMethod("getModel", compositeListener.nullClass);
                        try {
                            Object loc_getModelMain = compositeListener.getModelMethod
                                    .invoke(component, compositeListener.nullArgs);
                            if (loc_getModelMain != null) {
                                // This overwrites the change Method fields set for the component
                                // above, so after this case they refer to methods of the model's
                                // class.
                                compositeListener.removeChangeMethod = loc_getModelMain
                                        .getClass()
                                        .getMethod("removeChangeListener",
                                                compositeListener.changeListeners);
                                compositeListener.addChangeMethod = loc_getModelMain
                                        .getClass()
                                        .getMethod("addChangeListener",
                                                compositeListener.changeListeners);
                                compositeListener.removeChangeMethod.invoke(
                                        loc_getModelMain,
                                        compositeListener.changeArgs);
                                // The model gets the same changeArgs array as the component, so
                                // one listener ends up registered in both places.
                                compositeListener.addChangeMethod.invoke(
                                        loc_getModelMain,
                                        compositeListener.changeArgs);
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Any component with a public no-argument getColumnModel() qualifies. A result
                // that is null or not a TableColumnModel is skipped.
                case COLUMNMODEL:
                    try {
                        compositeListener.getColumnModelMethod = component
                                .getClass().getMethod("getColumnModel",
                                        compositeListener.nullClass);
                        try {
                            Object loc_getColumnModel = compositeListener.getColumnModelMethod
                                    .invoke(component, compositeListener.nullArgs);
                            if (loc_getColumnModel != null
                                    && loc_getColumnModel instanceof TableColumnModel) {
                                ((TableColumnModel) loc_getColumnModel)
                                .removeColumnModelListener(compositeListener
                                        .getSwingListener());
                                ((TableColumnModel) loc_getColumnModel)
                                .addColumnModelListener(compositeListener
                                        .getSwingListener());
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // As with CELLEDITOR, there are two independent attempts: the Document returned by
                // getDocument(), as on text components, and then the component's own
                // document-listener methods if it declares any.
                case DOCUMENT:
                    try {
                        compositeListener.getDocumentMethod = component.getClass()
                                .getMethod("getDocument", compositeListener.nullClass);
                        try {
                            Object loc_getDocument = compositeListener.getDocumentMethod
                                    .invoke(component, compositeListener.nullArgs);
                            if (loc_getDocument != null
                                    && loc_getDocument instanceof Document) {
                                ((Document) loc_getDocument)
                                .removeDocumentListener(compositeListener
                                        .getSwingListener());
                                ((Document) loc_getDocument)
                                .addDocumentListener(compositeListener
                                        .getSwingListener());
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    // The lookup and invoke here are separate from the getDocument step above, so
                    // a failure in one does not stop the other.
                    try {
                        compositeListener.removeDocumentMethod = component
                                .getClass().getMethod(
                                        "removeDocumentListener",
                                        compositeListener.documentListeners);
                        compositeListener.addDocumentMethod = component
                                .getClass().getMethod("addDocumentListener",
                                        compositeListener.documentListeners);
                        try {
                            compositeListener.removeDocumentMethod.invoke(
                                    component, compositeListener.documentArgs);
                            compositeListener.addDocumentMethod.invoke(component,
                                    compositeListener.documentArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // The three model ids share one getModel() call and are told apart by eventId
                // together with the model's type. For example, a JList visited under TABLEMODEL
                // returns a ListModel, matches no branch, and gets nothing.
                case LISTDATA:
                case TABLEMODEL:
                case TREEMODEL:
                    try {
                        compositeListener.getModelMethod = component.getClass()
                                .getMethod("getModel", compositeListener.nullClass);
                        try {
                            Object loc_getModel = compositeListener.getModelMethod
                                    .invoke(component, compositeListener.nullArgs);
                            if (loc_getModel != null) {
                                if (eventId == EventId.LISTDATA
                                        && loc_getModel instanceof ListModel) {
                                    ((ListModel) loc_getModel)
                                    .removeListDataListener(compositeListener
                                            .getSwingListener());
                                    ((ListModel) loc_getModel)
                                    .addListDataListener(compositeListener
                                            .getSwingListener());
                                } else if (eventId == EventId.TABLEMODEL
                                        && loc_getModel instanceof TableModel) {
                                    ((TableModel) loc_getModel)
                                    .removeTableModelListener(compositeListener
                                            .getSwingListener());
                                    ((TableModel) loc_getModel)
                                    .addTableModelListener(compositeListener
                                            .getSwingListener());
                                    // For a JTable, the model and its table are also passed to
                                    // ObserverUtil.addTableModel, after the listener has been
                                    // registered on the model.
                                    if (component instanceof JTable) {
                                        ObserverUtil.addTableModel(
                                                (TableModel) loc_getModel,
                                                (JTable) component);
                                    }
                                } else if (eventId == EventId.TREEMODEL
                                        && loc_getModel instanceof TreeModel) {
                                    ((TreeModel) loc_getModel)
                                    .removeTreeModelListener(compositeListener
                                            .getSwingListener());
                                    ((TreeModel) loc_getModel)
                                    .addTreeModelListener(compositeListener
                                            .getSwingListener());
                                }
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Only the component's own add and removeListSelectionListener methods are used;
                // no getter is followed to a separate selection model.
                case LISTSELECTION:
                    try {
                        compositeListener.removeListSelectionMethod = component
                                .getClass().getMethod(
                                        "removeListSelectionListener",
                                        compositeListener.listSelectionListeners);
                        compositeListener.addListSelectionMethod = component
                                .getClass().getMethod("addListSelectionListener",
                                        compositeListener.listSelectionListeners);
                        try {
                            compositeListener.removeListSelectionMethod
                            .invoke(component,
                                    compositeListener.listSelectionArgs);
                            compositeListener.addListSelectionMethod
                            .invoke(component,
                                    compositeListener.listSelectionArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Same reflective remove-then-add pattern; a component without public
                // menu-listener methods is skipped without output.
                case MENU:
                    try {
                        compositeListener.removeMenuMethod = component
                                .getClass().getMethod("removeMenuListener",
                                        compositeListener.menuListeners);
                        compositeListener.addMenuMethod = component.getClass()
                                .getMethod("addMenuListener",
                                        compositeListener.menuListeners);
                        try {
                            compositeListener.removeMenuMethod.invoke(component,
                                    compositeListener.menuArgs);
                            compositeListener.addMenuMethod.invoke(component,
                                    compositeListener.menuArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Three steps run in order: a reflective install on the component itself, then an
                // invoker association for a JPopupMenu, then an install on the popup returned by
                // getPopupMenu().
                case POPUPMENU:
                    // Set only after both reflective calls finish without exception, so the
                    // invoker association below is recorded only for a popup that actually
                    // received the listener.
                    boolean loc_popupMenuEvent = false;
                    try {
                        compositeListener.removePopupMenuMethod = component
                                .getClass()
                                .getMethod("removePopupMenuListener",
                                        compositeListener.popupMenuListeners);
                        compositeListener.addPopupMenuMethod = component
                                .getClass()
                                .getMethod("addPopupMenuListener",
                                        compositeListener.popupMenuListeners);
                        try {
                            compositeListener.removePopupMenuMethod
                            .invoke(component, compositeListener.popupMenuArgs);
                            compositeListener.addPopupMenuMethod.invoke(component,
                                    compositeListener.popupMenuArgs);
                            loc_popupMenuEvent = true;
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    // Both conditions must hold: the install above succeeded and the component
                    // itself is a JPopupMenu. A JMenu, for instance, skips this block and is
                    // handled by the getPopupMenu step instead.
                    if (loc_popupMenuEvent && component instanceof JPopupMenu) {
                        // Add popup to popup menu association
                        JPopupMenu loc_popup = (JPopupMenu) component;
                        // attempt to retrieve invoker
                        Component loc_invoker = loc_popup.getInvoker();
                        // see if it is part of interesting class hierarchy
                        // if it is, then record popup against that component
                        loc_invoker = EnumUtil.getIncluded(loc_invoker);
                        // When getIncluded yields null, nothing is cached and the popup stays
                        // unassociated.
                        if (loc_invoker != null) {
                            SwingListenerMgr.popupInvokerCache
                            .addAssociation(loc_invoker,
                                    loc_popup);
                        }
                    }
                    // This runs whatever happened above. A component with a public getPopupMenu()
                    // gets the listener on the popup it returns, looked up through that popup's
                    // own class.
                    try {
                        compositeListener.getPopupMenuMethod = component
                                .getClass().getMethod("getPopupMenu",
                                        compositeListener.nullClass);
                        try {
                            Object loc_getPopupMenuRet = compositeListener.getPopupMenuMethod
                                    .invoke(component, compositeListener.nullArgs);
                            if (loc_getPopupMenuRet != null) {
                                // These lookups overwrite the popup Method handles stored for the
                                // component itself just above.
                                compositeListener.removePopupMenuMethod = loc_getPopupMenuRet
                                        .getClass()
                                        .getMethod("removePopupMenuListener",
                                                compositeListener.popupMenuListeners);
                                compositeListener.addPopupMenuMethod = loc_getPopupMenuRet
                                        .getClass()
                                        .getMethod("addPopupMenuListener",
                                                compositeListener.popupMenuListeners);
                                compositeListener.removePopupMenuMethod.invoke(
                                        loc_getPopupMenuRet,
                                        compositeListener.popupMenuArgs);
                                compositeListener.addPopupMenuMethod.invoke(
                                        loc_getPopupMenuRet,
                                        compositeListener.popupMenuArgs);
                            }
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Reflective install on the component's own tree-expansion methods only; no getter
                // is followed.
                case TREEEXPANSION:
                    try {
                        compositeListener.removeTreeExpansionMethod = component
                                .getClass().getMethod(
                                        "removeTreeExpansionListener",
                                        compositeListener.treeExpansionListeners);
                        compositeListener.addTreeExpansionMethod = component
                                .getClass().getMethod("addTreeExpansionListener",
                                        compositeListener.treeExpansionListeners);
                        try {
                            compositeListener.removeTreeExpansionMethod
                            .invoke(component,
                                    compositeListener.treeExpansionArgs);
                            compositeListener.addTreeExpansionMethod.invoke(
                                    component, compositeListener.treeExpansionArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Reflective install on the component's own tree-selection methods only; no
                // selection model is reached through a getter.
                case TREESELECTION:
                    try {
                        compositeListener.removeTreeSelectionMethod = component
                                .getClass().getMethod(
                                        "removeTreeSelectionListener",
                                        compositeListener.treeSelectionListeners);
                        compositeListener.addTreeSelectionMethod = component
                                .getClass().getMethod("addTreeSelectionListener",
                                        compositeListener.treeSelectionListeners);
                        try {
                            compositeListener.removeTreeSelectionMethod
                            .invoke(component,
                                    compositeListener.treeSelectionArgs);
                            compositeListener.addTreeSelectionMethod.invoke(
                                    component, compositeListener.treeSelectionArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                // Reflective install on the component's own internal-frame methods; classes
                // without them are skipped without output.
                case INTERNALFRAME:
                    try {
                        compositeListener.removeInternalFrameMethod = component
                                .getClass().getMethod(
                                        "removeInternalFrameListener",
                                        compositeListener.internalFrameListeners);
                        compositeListener.addInternalFrameMethod = component
                                .getClass().getMethod("addInternalFrameListener",
                                        compositeListener.internalFrameListeners);
                        try {
                            compositeListener.removeInternalFrameMethod
                            .invoke(component,
                                    compositeListener.internalFrameArgs);
                            compositeListener.addInternalFrameMethod
                            .invoke(component,
                                    compositeListener.internalFrameArgs);
                        } catch (InvocationTargetException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        } catch (IllegalAccessException ex) {
                            System.out.println("Exception: "
                                    + ex.toString());
                        }
                    } catch (NoSuchMethodException ex) {
                        // ignore
                    } catch (SecurityException ex) {
                        System.out.println("Exception: " + ex.toString());
                    }
                    break;
                case CUSTOMEVENT:
                    // look through registered custom events for more listeners
                    // to add
                    if (SwingListenerMgr.cela != null) {
                        // addCustomListeners receives only this component. Its children still
                        // reach the child walk below, and when cela is null this id installs
                        // nothing here.
                        SwingListenerMgr.cela.addCustomListeners(component);
                    }
                    break;
                default:
                    // unhandled event ids are not propagated to children
                    return;
                }
            }
            // Reached for every handled id, whether or not permission was granted. Each direct
            // child goes back through compositeListener.installListeners with the same id, so how
            // deep the walk goes is decided there. The child count is read once, before the loop
            // starts.
            if (component instanceof Container) {
                // iterate through children and add listeners
                for (int loc_index = 0, loc_numComp = ((Container) component)
                        .getComponentCount(); loc_index < loc_numComp; ++loc_index) {
                    compositeListener
                    .installListeners(
                            ((Container) component).getComponent(loc_index),
                            eventId);
                }
            }
        }
    }

    /**
     * Makes one installListeners call per event type on this task's component. CONTAINER and
     * POPUPMENU are always requested. Every other Swing type is requested only while
     * SwingListenerMgr.listeners holds at least one listener of its interface, and CUSTOMEVENT
     * only while cela is set.
     */
    private void installAllTypes() {
        this.compositeListener.installListeners(this.component, EventId.CONTAINER);
        this.compositeListener.installListeners(this.component, EventId.POPUPMENU);
        // The count is the gate: for example, with no registered AncestorListener the count is 0
        // and ANCESTOR is never requested for this component.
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
        // Custom events depend on a registry object rather than on a listener count, so a null
        // cela leaves them out.
        if (SwingListenerMgr.cela != null) {
            this.compositeListener.installListeners(this.component, EventId.CUSTOMEVENT);
        }

        // Runs last and always, after every per-type request; this is the only call in this file
        // to the one-argument superInstallListeners.
        this.compositeListener.getSwingListener().superInstallListeners(this.component);
    }
}
