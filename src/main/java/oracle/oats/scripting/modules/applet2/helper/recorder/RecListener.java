/*
 * Records user interaction with AWT and Swing components by turning listener callbacks into
 * RecQueueItem objects for the owning Recorder. install grants listener rights for selected
 * component classes, registers this object with SwingListenerMgr and AwtObserver, and uninstall
 * removes the same registrations. Each event either goes straight to the recorder, passes through
 * queueIt, or is added to the shared CumulativeEventCache, where related events such as
 * keystrokes, single clicks and scroll moves can be merged. queueIt runs every item past that
 * cache under its lock before deciding whether to forward it, so cached and direct events reach
 * the recorder in a consistent order. Many callbacks only record events whose source is the
 * component the observer currently traces or has focus.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.applet.Applet;
import java.awt.Adjustable;
import java.awt.Button;
import java.awt.Component;
import java.awt.MenuComponent;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.metal.MetalComboBoxButton;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.observer.ActiveWindowListener;
import oracle.oats.scripting.modules.applet2.helper.observer.AwtObserver;
import oracle.oats.scripting.modules.applet2.helper.observer.CompFocusListener;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.observer.InstallListenerPermissions;
import oracle.oats.scripting.modules.applet2.helper.observer.MouseTraceListener;
import oracle.oats.scripting.modules.applet2.helper.observer.RecWindowListener;
import oracle.oats.scripting.modules.applet2.helper.observer.SwingListenerMgr;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompNodeReference;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

/**
 * One object serves as the listener for every interface below, so all recorded events share one
 * recorder and one pending-event cache; callbacks with empty bodies are required by their
 * interfaces and record nothing.
 */
public class RecListener implements ActionListener,
        ActiveWindowListener,
        AdjustmentListener,
        ChangeListener,
        CompFocusListener,
        ComponentListener,
        ContainerListener,
        ItemListener,
        InternalFrameListener,
        KeyListener,
        ListDataListener,
        ListSelectionListener,
        MouseListener,
        MouseTraceListener,
        RecWindowListener,
        TableColumnModelListener,
        TableModelListener,
        TreeExpansionListener,
        TreeModelListener,
        TreeSelectionListener {
    /**
     * Recorder that receives the queued items; it is set once by the constructor and also passed
     * to the pending-event cache.
     */
    protected Recorder m_rec;

    /**
     * The cache is built with the same recorder, so events it holds back and later releases reach
     * the queue that direct items go to.
     */
    public RecListener(Recorder owner) {
        this.m_rec = owner;
        this.m_pendingEvents = new CumulativeEventCache(owner);
    }

    public Recorder getOwner() {
        return this.m_rec;
    }

    /**
     * Permissions are set before any listener is added, and the current trace is queued before
     * registration so the recorder knows the component under the mouse before later events arrive.
     */
    public void install() {
        this.setListenerPermissions();

        Component c = Context.getObserver().getTracedComponent();
        // Only a traced component that is showing gets a trace item; it goes to the recorder
        // directly, skipping queueIt and the cache.
        if (c != null && c.isShowing()) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject src = EnumUtil.getSrcTestObject(c, topNodeRef);
            RecQueueItem item = new RecQueueItem(EventId.CUSTOMMOUSETRACE, "trace", new EventObject(c), src,
                    topNodeRef.get());
            this.m_rec.putQueue(item);
        }

        SwingListenerMgr.addActionListener(this);
        SwingListenerMgr.addListSelectionListener(this);
        SwingListenerMgr.addItemListener(this);
        SwingListenerMgr.addAdjustmentListener(this);
        SwingListenerMgr.addKeyListener(this);
        SwingListenerMgr.addTreeExpansionListener(this);
        SwingListenerMgr.addTreeModelListener(this);
        SwingListenerMgr.addTreeSelectionListener(this);
        SwingListenerMgr.addMouseListener(this);
        SwingListenerMgr.addTableModelListener(this);
        SwingListenerMgr.addContainerListener(this);
        SwingListenerMgr.addChangeListener(this);
        SwingListenerMgr.addInternalFrameListener(this);
        SwingListenerMgr.addComponentListener(this);

        AwtObserver.addMouseTraceListener(this);
        AwtObserver.addActiveWindowListener(this);
        AwtObserver.addCompFocusListener(this);
        AwtObserver.addRecWindowListener(this);
    }

    /**
     * Removes exactly the listeners that install adds, from the same two managers, so an install
     * followed by uninstall leaves no registration behind.
     */
    public void uninstall() {

        SwingListenerMgr.removeActionListener(this);
        SwingListenerMgr.removeListSelectionListener(this);
        SwingListenerMgr.removeItemListener(this);
        SwingListenerMgr.removeAdjustmentListener(this);
        SwingListenerMgr.removeKeyListener(this);
        SwingListenerMgr.removeTreeExpansionListener(this);
        SwingListenerMgr.removeTreeModelListener(this);
        SwingListenerMgr.removeTreeSelectionListener(this);
        SwingListenerMgr.removeMouseListener(this);
        SwingListenerMgr.removeTableModelListener(this);
        SwingListenerMgr.removeContainerListener(this);
        SwingListenerMgr.removeChangeListener(this);
        SwingListenerMgr.removeInternalFrameListener(this);
        SwingListenerMgr.removeComponentListener(this);
        AwtObserver.removeMouseTraceListener(this);
        AwtObserver.removeActiveWindowListener(this);
        AwtObserver.removeCompFocusListener(this);
        AwtObserver.removeRecWindowListener(this);

    }

    /**
     * Gives InstallListenerPermissions four groups of classes per event id; the flag is true for
     * the property-change, change and component groups and false for the mouse group.
     */
    public void setListenerPermissions() {

        Class<?>[] classes = { JSplitPane.class };
        // Each group has its own try block, so a failure for one event id is printed and the
        // remaining groups are still processed.
        try {
            InstallListenerPermissions.addInstallRights(EventId.PROPERTYCHANGE, true, classes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        classes = new Class[] { JTabbedPane.class, JSlider.class };
        try {
            InstallListenerPermissions.addInstallRights(EventId.CHANGE, true, classes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        classes = new Class[] { MenuComponent.class, JMenuItem.class, JMenuBar.class, JPopupMenu.class,
                JToolBar.class, BasicArrowButton.class, MetalComboBoxButton.class };
        try {
            InstallListenerPermissions.addInstallRights(EventId.MOUSE, false, classes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        classes = new Class[] { Applet.class, JInternalFrame.class };
        try {
            InstallListenerPermissions.addInstallRights(EventId.COMPONENT, true, classes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cache of events that may still merge with later ones; queueIt synchronizes on it, and
     * windowClosing flushes it.
     */
    CumulativeEventCache m_pendingEvents;

    /**
     * Items with no source are dropped. Every other item is first offered to the cache, which
     * decides whether it takes the item over (CONSUME).
     */
    protected void queueIt(RecQueueItem recItem) {
        if (recItem == null || recItem.event.getSource() == null) {
            return;
        }

        synchronized (this.m_pendingEvents) {
            // consider and commit run before the item may be forwarded, so whatever commit
            // releases from earlier pending events reaches the recorder ahead of this item.
            CumulativeEvent.Decision decision = this.m_pendingEvents.consider(recItem);
            this.m_pendingEvents.commit();

            // Focus and mouse-released items are only used to inform the cache and are never
            // forwarded by themselves; all other items go to the recorder unless the cache
            // consumed them.
            if (decision != CumulativeEvent.Decision.CONSUME && recItem.eventId != EventId.CUSTOMCOMPWITHFOCUS
                    && recItem.eventId != EventId.CUSTOMMOUSERELEASED) {
                m_rec.putQueue(recItem);
            }

            // Discarded cache entries are freed while the lock is still held, after the forwarding
            // decision.
            this.m_pendingEvents.freeDiscarded();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // AWT and Swing buttons are recorded only when the source is the component the observer is
        // tracing; other action sources are recorded regardless of the trace.
        Component c = Context.getObserver().getTracedComponent();
        Object src = e.getSource();
        if ((src instanceof Button || src instanceof JButton) && c != src) {
            return;
        }
        CompNodeReference topNodeRef = new CompNodeReference(null);
        JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
        RecQueueItem recItem = new RecQueueItem(EventId.ACTION, "action", e, srcTestObj, topNodeRef.get());
        this.queueIt(recItem);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.AdjustmentListener#adjustmentValueChanged(java.awt.event.AdjustmentEvent)
     */
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Only scrollbars are recorded, and only when the scrollbar is the traced component or its
        // parent; the item goes into the cache as a position event so later moves can merge into
        // it.
        Adjustable src = e.getAdjustable();
        if (src != null && (src instanceof Scrollbar || src instanceof JScrollBar)) {
            Component c = Context.getObserver().getTracedComponent();
            if (c != null && (src == c || src == c.getParent())) {
                try {
                    CompNodeReference topNodeRef = new CompNodeReference(null);
                    JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
                    this.m_pendingEvents.add(new CumulativeEventPosition(new RecQueueItem(EventId.ADJUSTMENT,
                            "adjustableValChanged", e, srcTestObj, topNodeRef.get())));
                } catch (Exception exc) {
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // Keys are recorded only for the component that has focus, which filters out events
        // reaching other components.
        Component c = e.getComponent();
        if (c == null || c != Context.getObserver().getFocusComponent()) {
            return;
        }

        // In text components, presses accepted by shouldRecordKeyPressed go into the cache as
        // pressed-key events; presses it rejects are left for keyTyped to record.
        if (Context.getCurrent().getTextCompInvoker().isTextComponent(c)) {
            if (!RecTextEvent.shouldRecordKeyPressed(e)) {
                return;
            }
            try {
                CompNodeReference topNodeRef = new CompNodeReference(null);
                JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
                this.m_pendingEvents.add(new CumulativeKeyPressedEvent(new RecQueueItem(EventId.CUSTOMKEYPRESSED, "",
                        e, srcTestObj, topNodeRef.get())));
            } catch (Exception exc) {
            }
        } else if (c.isShowing()) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMFUNCKEYEVENT, "KeyPressedNonText", e, srcTestObj,
                    topNodeRef.get());
            this.queueIt(recItem);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    @Override
    public void keyReleased(KeyEvent e) {}

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    @Override
    public void keyTyped(KeyEvent e) {

        // The test is the inverse of the text branch in keyPressed: only text components with
        // focus, and only typed events that shouldRecordKeyPressed rejects, are cached as typed
        // keys.
        Component c = e.getComponent();
        if (c == null || c != Context.getObserver().getFocusComponent()
                || !Context.getCurrent().getTextCompInvoker().isTextComponent(c)
                || RecTextEvent.shouldRecordKeyPressed(e)) {
            return;
        }
        // A failure while building or caching the typed key is swallowed, so that keystroke is
        // lost without any report.
        try {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            this.m_pendingEvents.add(new CumulativeKeyTypedEvent(new RecQueueItem(EventId.CUSTOMKEYTYPED, "", e,
                    srcTestObj, topNodeRef.get())));
        } catch (Exception exc) {
        }
    }

    /*
     *
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Item changes are queued for every source without checking the traced or focused
        // component.
        CompNodeReference topNodeRef = new CompNodeReference(null);
        JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
        RecQueueItem recItem = new RecQueueItem(EventId.ITEM, "itemStateChanged", e, srcTestObj, topNodeRef.get());
        this.queueIt(recItem);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // While the selection is still adjusting, nothing is recorded; only the settled selection
        // produces an item.
        if (!e.getValueIsAdjusting()) {

            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.LISTSELECTION, "valueChanged", e, srcTestObj,
                    topNodeRef.get());
            this.queueIt(recItem);
        }

    }

    @Override
    public void contentsChanged(ListDataEvent e) {}

    @Override
    public void intervalAdded(ListDataEvent e) {}

    @Override
    public void intervalRemoved(ListDataEvent e) {}

    @Override
    public void columnAdded(TableColumnModelEvent e) {}

    @Override
    public void columnMarginChanged(ChangeEvent e) {}

    @Override
    public void columnMoved(TableColumnModelEvent e) {}

    @Override
    public void columnRemoved(TableColumnModelEvent e) {}

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {}

    @Override
    public void mouseClicked(MouseEvent e) {}

    /**
     * Entering a menu queues a menu-enter item without a test object; any other source is only
     * handed to RecEventHandler as a rollover source.
     */
    @Override
    public void mouseEntered(MouseEvent e) {

        Object src = e.getSource();
        if (Context.getCurrent().isMenu(src)) {
            RecQueueItem recItem = new RecQueueItem(EventId.MOUSE, "menuEnter", e);
            this.queueIt(recItem);
        } else {
            RecEventHandler.addRolloverSrc(src);
        }
    }

    /**
     * Only menu exits are recorded; exits from other components are ignored.
     */
    @Override
    public void mouseExited(MouseEvent e) {

        Object src = e.getSource();
        if (Context.getCurrent().isMenu(src)) {
            RecQueueItem recItem = new RecQueueItem(EventId.MOUSE, "menuExit", e);
            this.queueIt(recItem);
        }
    }

    /**
     * Empty hook that mousePressed calls just before it queues or caches a click, so subclasses
     * can adjust the item.
     */
    protected void beforeQueueMouseEventItem(RecQueueItem recItem) {}

    @Override
    public void mousePressed(MouseEvent e) {

        // When the pressed component sits directly inside a JTable, such as a cell renderer or
        // editor, the event is converted so its source is the table and its point is in table
        // coordinates.
        MouseEvent reparented = e;
        Object src = e.getSource();
        if (src instanceof Component) {
            Object c = ((Component) src).getParent();
            if (c != null && c instanceof JTable) {
                reparented = SwingUtilities.convertMouseEvent((Component) src, e, (JTable) c);
            }
        }

        RecMouseClickEvent recClick = new RecMouseClickEvent(reparented);

        Object source = reparented.getSource();
        // For tables the row and column under the point are stored on the click; a press on the
        // cell currently being edited is not recorded.
        if (source instanceof JTable) {
            JTable table = (JTable) source;
            int row = table.rowAtPoint(recClick.m_p);
            int col = table.columnAtPoint(recClick.m_p);
            if (table.getEditingRow() == row && table.getEditingColumn() == col) {
                return; // return if table is in edit mode (don't record these clicks)
            }

            recClick.m_col = col;
            recClick.m_row = row;
        }

        // The menu test uses the original source, not the converted one, and menu presses are
        // queued at once with the raw event instead of the click object.
        if (Context.getCurrent().isMenu(src)) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.MOUSE, "menuClick", e, srcTestObj, topNodeRef.get());
            this.queueIt(recItem);
            return;
        }

        CompNodeReference topNodeRef = new CompNodeReference(null);
        JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) recClick.getSource(), topNodeRef);
        RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMMOUSECLICK, "mousePressed", recClick, srcTestObj,
                topNodeRef.get());
        // clicks on enabled buttons whose action is not filtered out are marked as pre-accepted
        AbstractActionGenerator gen = ActionGeneratorFactory.getActionGenerator(src);
        if (gen instanceof ButtonActionGenerator) {
            Action action = null;
            action = gen.processMouseAction(recItem);
            if (!this.shouldFilterActionOut(action, src)) {
                if (((Component) src).isEnabled()) {
                    recItem.preFilterAccepted = true;
                }
            }
        }
        // gives subclasses a chance to adjust the item before it is queued
        this.beforeQueueMouseEventItem(recItem);
        // multiple clicks are queued directly, single clicks go to the pending event cache
        if (e.getClickCount() > 1) {
            this.queueIt(recItem);
        } else {
            try {
                this.m_pendingEvents.add(new CumulativeClickEvent(recItem));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The source is converted the same way as in mousePressed, so release and press items
        // refer to the same table.
        MouseEvent reparented = e;
        Object src = e.getSource();
        if (src instanceof Component) {
            Object c = ((Component) src).getParent();
            if (c != null && c instanceof JTable) {
                reparented = SwingUtilities.convertMouseEvent((Component) src, e, (JTable) c);
            }
        }
        // queueIt never forwards a released item itself; it is only offered to the pending-event
        // cache.
        RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMMOUSERELEASED, "mouseReleased", reparented);
        this.queueIt(recItem);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Table model changes are queued for every source, with no check against the traced
        // component.
        CompNodeReference topNodeRef = new CompNodeReference(null);
        JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
        RecQueueItem recItem = new RecQueueItem(EventId.TABLEMODEL, "tableDataChanged", e, srcTestObj,
                topNodeRef.get());
        this.queueIt(recItem);
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
        // Collapses are recorded only when the tree is the traced component or that component's
        // parent.
        Object src = event.getSource();
        Component current = Context.getObserver().getTracedComponent();
        if (current != null && (src == current || src == current.getParent())) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) event.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.TREEEXPANSION, "collapse", event, srcTestObj,
                    topNodeRef.get());
            this.queueIt(recItem);
        }
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {
        // Same source check as treeCollapsed, with "expand" as the item name.
        Object src = event.getSource();
        Component current = Context.getObserver().getTracedComponent();
        if (current != null && (src == current || src == current.getParent())) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) event.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.TREEEXPANSION, "expand", event, srcTestObj,
                    topNodeRef.get());
            this.queueIt(recItem);
        }
    }

    @Override
    public void treeNodesChanged(TreeModelEvent e) {}

    @Override
    public void treeNodesInserted(TreeModelEvent e) {}

    @Override
    public void treeNodesRemoved(TreeModelEvent e) {}

    @Override
    public void treeStructureChanged(TreeModelEvent e) {}

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Selections are recorded only when the source is the traced component or its parent, as
        // with tree expansion.
        Object src = e.getSource();
        Component current = Context.getObserver().getTracedComponent();
        if (current != null && (src == current || src == current.getParent())) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.TREESELECTION, "valueChanged", e, srcTestObj,
                    topNodeRef.get());
            this.queueIt(recItem);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Unlike the tree callbacks, only the traced component itself qualifies here, not its
        // parent.
        Component current = Context.getObserver().getTracedComponent();
        if (current != null && current.equals(e.getSource())) {
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) e.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.CHANGE, "stateChanged", e, srcTestObj, topNodeRef.get());
            this.queueIt(recItem);
        }
    }

    @Override
    public void windowActivated(Window newWnd) {}

    /*
     * (non-Javadoc)
     *
     * @see
     * oracle.oats.scripting.modules.applet2.helper.observer.ActiveWindowListener#beginDrag(java.awt.Component)
     */
    @Override
    public void beginDrag(Component c) {}

    /**
     * A newly traced menu gets this object as its mouse listener; removing it first keeps a
     * repeated trace from registering it twice.
     */
    @Override
    public void tracedChanged(Component c) {

        if (Context.getCurrent().isMenu(c)) {
            c.removeMouseListener(this);
            c.addMouseListener(this);
            // Items of a JMenu are handled by recursion, so each nested menu item also gets the
            // listener and queues its own trace item before the menu's own item is queued.
            if (c instanceof JMenu && ((JMenu) c).getItemCount() > 0) {
                JMenu menu = (JMenu) c;
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem item = menu.getItem(i);
                    if (item != null) {
                        this.tracedChanged(item);
                    }
                }
            }
        }

        // The trace item carries no test object; it reaches the recorder only if the cache does
        // not consume it.
        RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMMOUSETRACE, "trace", new EventObject(c));
        this.queueIt(recItem);
    }

    @Override
    public void compFocusChanged(Component c) {
        // Focus items are only fed to the cache through queueIt and never forwarded, so focus
        // changes influence merging but are not recorded as steps.
        RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMCOMPWITHFOCUS, "focus", new EventObject(c));
        this.queueIt(recItem);
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {}

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {}

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {}

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {}

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {}

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {}

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {}

    @Override
    public void componentHidden(ComponentEvent e) {}

    @Override
    public void componentMoved(ComponentEvent e) {}

    @Override
    public void componentResized(ComponentEvent e) {}

    @Override
    public void componentShown(ComponentEvent e) {}

    @Override
    public void componentAdded(ContainerEvent e) {}

    @Override
    public void componentRemoved(ContainerEvent e) {}

    /**
     * Pending events are flushed before anything else, so actions cached before the close are
     * released ahead of the closing item, and this happens even when the window is null.
     */
    @Override
    public void windowClosing(Window w) {
        if (this.m_pendingEvents != null) {
            this.m_pendingEvents.flush();
        }

        if (w == null) {
            return;
        }

        // The closing item goes straight to the recorder, skipping the cache that was just
        // flushed; any failure is printed and no closing item is recorded.
        try {
            RecWindowClosingEvent exEvent = RecWindowClosingEvent.create(w);
            CompNodeReference topNodeRef = new CompNodeReference(null);
            JavaTestObject srcTestObj = EnumUtil.getSrcTestObject((Component) exEvent.getSource(), topNodeRef);
            RecQueueItem recItem = new RecQueueItem(EventId.CUSTOMWINCLOSING, "windowClosing", exEvent, srcTestObj,
                    topNodeRef.get());
            this.m_rec.putQueue(recItem);
        } catch (Exception e) {
            System.out.println("window closing event error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A closed window makes the recorder flush its recording; pending cached events are not
     * flushed here.
     */
    @Override
    public void windowClosed(Window w) {
        this.m_rec.onFlushRecording();
    }

    @Override
    public void windowDeiconified(Window w) {}

    @Override
    public void windowIconified(Window w) {}

    /**
     * Hook used by mousePressed when pre-accepting button clicks; it always returns false here, so
     * only a subclass that overrides it can withhold pre-acceptance.
     */
    public boolean shouldFilterActionOut(Action action, Object objSrc) {
        return false;
    }

}
