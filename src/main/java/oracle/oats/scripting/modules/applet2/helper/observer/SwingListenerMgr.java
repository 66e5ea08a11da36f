package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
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

import oracle.oats.scripting.modules.applet2.helper.ICustomEventListenerAdapter;

/**
 * The registry of Swing listeners of the helper: the AWT listener types are kept by AwtListenerMgr,
 * the Swing types here in one EventListenerList. A type's hooks go on every window's components
 * when its first listener is added and come off when its last one is removed; one composite
 * listener takes every event and hands it to the listeners of its type.
 */
public class SwingListenerMgr extends AwtListenerMgr
{
	/** The Swing listeners, by type. */
	public static final EventListenerList listeners = new EventListenerList();
	/** Adds and removes the listeners of custom events; none unless one is set. */
	public static ICustomEventListenerAdapter cela = null;
	/** Popup menus by the component that invoked them. */
	public static final ComponentAssociationCache popupInvokerCache = new ComponentAssociationCache(16);

	protected static CompositeSwingEventListener swingListener = null;

	SwingListenerMgr()
	{
		super(true);
		swingListener = new CompositeSwingEventListener(true);
		// the AWT types go through the same composite listener
		awtListener = swingListener;
	}

	/**
	 * Creates the registry and hooks the windows, once.
	 */
	public static synchronized void load()
	{
		if (AwtObserver.listenerMgrRef == null)
			AwtObserver.listenerMgrRef = new SwingListenerMgr();
	}

	/**
	 * The popup menu of a component: the one recorded against it as invoker, else its own.
	 */
	public static JPopupMenu getPopupMenu(Component c)
	{
		Component popup = popupInvokerCache.getComponent(c);
		if (popup instanceof JPopupMenu)
			return (JPopupMenu) popup;
		if (c instanceof JComponent)
			return ((JComponent) c).getComponentPopupMenu();
		return null;
	}

	private static <T extends EventListener> void add(Class<T> type, T l, EventId id)
	{
		boolean first = listeners.getListenerCount(type) == 0;
		listeners.add(type, l);
		if (first && swingListener != null)
			swingListener.installListeners(id);
	}

	private static <T extends EventListener> void remove(Class<T> type, T l, EventId id)
	{
		listeners.remove(type, l);
		if (listeners.getListenerCount(type) == 0 && swingListener != null)
			swingListener.removeListeners(id);
	}

	public static void addListSelectionListener(ListSelectionListener l) { add(ListSelectionListener.class, l, EventId.LISTSELECTION); }
	public static void removeListSelectionListener(ListSelectionListener l) { remove(ListSelectionListener.class, l, EventId.LISTSELECTION); }
	public static void addTreeExpansionListener(TreeExpansionListener l) { add(TreeExpansionListener.class, l, EventId.TREEEXPANSION); }
	public static void removeTreeExpansionListener(TreeExpansionListener l) { remove(TreeExpansionListener.class, l, EventId.TREEEXPANSION); }
	public static void addTreeModelListener(TreeModelListener l) { add(TreeModelListener.class, l, EventId.TREEMODEL); }
	public static void removeTreeModelListener(TreeModelListener l) { remove(TreeModelListener.class, l, EventId.TREEMODEL); }
	public static void addTreeSelectionListener(TreeSelectionListener l) { add(TreeSelectionListener.class, l, EventId.TREESELECTION); }
	public static void removeTreeSelectionListener(TreeSelectionListener l) { remove(TreeSelectionListener.class, l, EventId.TREESELECTION); }
	public static void addTableModelListener(TableModelListener l) { add(TableModelListener.class, l, EventId.TABLEMODEL); }
	public static void removeTableModelListener(TableModelListener l) { remove(TableModelListener.class, l, EventId.TABLEMODEL); }
	public static void addChangeListener(ChangeListener l) { add(ChangeListener.class, l, EventId.CHANGE); }
	public static void removeChangeListener(ChangeListener l) { remove(ChangeListener.class, l, EventId.CHANGE); }
	public static void addInternalFrameListener(InternalFrameListener l) { add(InternalFrameListener.class, l, EventId.INTERNALFRAME); }
	public static void removeInternalFrameListener(InternalFrameListener l) { remove(InternalFrameListener.class, l, EventId.INTERNALFRAME); }

	/**
	 * Takes the events of every hooked component: AWT ones as its super class does, Swing ones
	 * handed to the listeners of SwingListenerMgr. The install of the Swing types is
	 * InstallListenersTask's, which looks the add and remove methods up into the fields below.
	 */
	static class CompositeSwingEventListener extends CompositeAwtEventListener implements AncestorListener,
			CaretListener, CellEditorListener, ChangeListener, TableColumnModelListener, DocumentListener,
			ListDataListener, ListSelectionListener, MenuListener, PopupMenuListener, TableModelListener,
			TreeExpansionListener, TreeModelListener, TreeSelectionListener, InternalFrameListener
	{
		static final Class<?>[] nullClass = new Class<?>[0];
		static final Object[] nullArgs = new Object[0];

		// set by initializeReflection, which the super constructor calls: no initializers here
		Class<?>[] caretListeners, cellEditorListeners, changeListeners, documentListeners, listSelectionListeners,
				menuListeners, popupMenuListeners, treeSelectionListeners, treeExpansionListeners, internalFrameListeners;
		Object[] caretArgs, cellEditorArgs, changeArgs, documentArgs, listSelectionArgs, menuArgs, popupMenuArgs,
				treeSelectionArgs, treeExpansionArgs, internalFrameArgs;

		/** Reassigned on each lookup, as in the super class. */
		Method removeCaretMethod, addCaretMethod, getCellEditorMethod, removeCellEditorMethod, addCellEditorMethod,
				removeChangeMethod, addChangeMethod, getModelMethod, getColumnModelMethod, getDocumentMethod,
				removeDocumentMethod, addDocumentMethod, removeListSelectionMethod, addListSelectionMethod,
				removeMenuMethod, addMenuMethod, removePopupMenuMethod, addPopupMenuMethod, getPopupMenuMethod,
				removeTreeSelectionMethod, addTreeSelectionMethod, removeTreeExpansionMethod, addTreeExpansionMethod,
				removeInternalFrameMethod, addInternalFrameMethod;

		CompositeSwingEventListener(boolean bInitialize)
		{
			super(bInitialize);
		}

		CompositeSwingEventListener getSwingListener()
		{
			return this;
		}

		@Override
		protected boolean initializeReflection()
		{
			caretListeners = new Class<?>[] { CaretListener.class };
			cellEditorListeners = new Class<?>[] { CellEditorListener.class };
			changeListeners = new Class<?>[] { ChangeListener.class };
			documentListeners = new Class<?>[] { DocumentListener.class };
			listSelectionListeners = new Class<?>[] { ListSelectionListener.class };
			menuListeners = new Class<?>[] { MenuListener.class };
			popupMenuListeners = new Class<?>[] { PopupMenuListener.class };
			treeSelectionListeners = new Class<?>[] { TreeSelectionListener.class };
			treeExpansionListeners = new Class<?>[] { TreeExpansionListener.class };
			internalFrameListeners = new Class<?>[] { InternalFrameListener.class };
			Object[] self = new Object[] { this };
			caretArgs = self;
			cellEditorArgs = self;
			changeArgs = self;
			documentArgs = self;
			listSelectionArgs = self;
			menuArgs = self;
			popupMenuArgs = self;
			treeSelectionArgs = self;
			treeExpansionArgs = self;
			internalFrameArgs = self;
			return super.initializeReflection();
		}

		@Override
		protected void installListeners(Component c)
		{
			runOnEventThread(new InstallListenersTask(this, c));
		}

		@Override
		protected void installListeners(Component c, EventId eventId)
		{
			runOnEventThread(new InstallListenersTask(this, eventId, c));
		}

		@Override
		protected void removeListeners(Component c)
		{
			runOnEventThread(new RemoveListenersTask(this, c));
		}

		void superInstallListeners(Component c)
		{
			super.installListeners(c);
		}

		void superInstallListeners(Component c, EventId eventId)
		{
			super.installListeners(c, eventId);
		}

		void superRemoveListeners(Component c)
		{
			super.removeListeners(c);
		}

		/**
		 * AWT types as the super class; a Swing type comes off the component, the models it
		 * hooks, and its children.
		 */
		@Override
		protected void removeListeners(Component c, EventId eventId)
		{
			if (eventId.ordinal() < EventId.FIRSTSWINGID.ordinal() && eventId != EventId.CONTAINER)
			{
				super.removeListeners(c, eventId);
				return;
			}
			if (eventId == EventId.CUSTOMEVENT)
			{
				if (cela != null)
					cela.removeCustomListeners(c);
			}
			else
			{
				String type = typeName(eventId);
				if (type != null)
				{
					removeFrom(c, type);
					for (String getter : new String[] { "getModel", "getSelectionModel", "getDocument", "getColumnModel",
							"getCellEditor", "getPopupMenu" })
					{
						Object part = call(c, getter);
						if (part != null)
							removeFrom(part, type);
					}
				}
			}
			if (c instanceof Container)
			{
				Component[] children = ((Container) c).getComponents();
				for (Component child : children)
					removeListeners(child, eventId);
			}
		}

		private static String typeName(EventId eventId)
		{
			switch (eventId)
			{
			case CONTAINER: return "Container";
			case ANCESTOR: return "Ancestor";
			case CARET: return "Caret";
			case CELLEDITOR: return "CellEditor";
			case CHANGE: return "Change";
			case COLUMNMODEL: return "ColumnModel";
			case DOCUMENT: return "Document";
			case LISTDATA: return "ListData";
			case LISTSELECTION: return "ListSelection";
			case MENU: return "Menu";
			case POPUPMENU: return "PopupMenu";
			case TABLEMODEL: return "TableModel";
			case TREEEXPANSION: return "TreeExpansion";
			case TREEMODEL: return "TreeModel";
			case TREESELECTION: return "TreeSelection";
			case INTERNALFRAME: return "InternalFrame";
			default: return null;
			}
		}

		private void removeFrom(Object target, String type)
		{
			for (Method m : target.getClass().getMethods())
			{
				if (m.getName().equals("remove" + type + "Listener") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(this))
				{
					try
					{
						m.invoke(target, this);
					}
					catch (Exception e)
					{
						// a component that refuses keeps the hook
					}
				}
			}
		}

		private Object call(Object target, String getter)
		{
			try
			{
				return target.getClass().getMethod(getter, nullClass).invoke(target, nullArgs);
			}
			catch (Exception e)
			{
				return null;
			}
		}

		private static void runOnEventThread(Runnable r)
		{
			Object treeLock = ObserverUtil.getAwtTreeLock();
			boolean holdTreeLock = treeLock != null && Thread.holdsLock(treeLock);
			if (!SwingUtilities.isEventDispatchThread() && !holdTreeLock)
			{
				try
				{
					SwingUtilities.invokeAndWait(r);
				}
				catch (InterruptedException e)
				{
				}
				catch (InvocationTargetException e)
				{
				}
			}
			else
			{
				r.run();
			}
		}

		private static <T extends EventListener> T[] of(Class<T> type)
		{
			return listeners.getListeners(type);
		}

		public void ancestorAdded(AncestorEvent e) { for (AncestorListener l : of(AncestorListener.class)) l.ancestorAdded(e); }
		public void ancestorRemoved(AncestorEvent e) { for (AncestorListener l : of(AncestorListener.class)) l.ancestorRemoved(e); }
		public void ancestorMoved(AncestorEvent e) { for (AncestorListener l : of(AncestorListener.class)) l.ancestorMoved(e); }
		public void caretUpdate(CaretEvent e) { for (CaretListener l : of(CaretListener.class)) l.caretUpdate(e); }
		public void editingStopped(ChangeEvent e) { for (CellEditorListener l : of(CellEditorListener.class)) l.editingStopped(e); }
		public void editingCanceled(ChangeEvent e) { for (CellEditorListener l : of(CellEditorListener.class)) l.editingCanceled(e); }
		public void stateChanged(ChangeEvent e) { for (ChangeListener l : of(ChangeListener.class)) l.stateChanged(e); }
		public void columnAdded(TableColumnModelEvent e) { for (TableColumnModelListener l : of(TableColumnModelListener.class)) l.columnAdded(e); }
		public void columnRemoved(TableColumnModelEvent e) { for (TableColumnModelListener l : of(TableColumnModelListener.class)) l.columnRemoved(e); }
		public void columnMoved(TableColumnModelEvent e) { for (TableColumnModelListener l : of(TableColumnModelListener.class)) l.columnMoved(e); }
		public void columnMarginChanged(ChangeEvent e) { for (TableColumnModelListener l : of(TableColumnModelListener.class)) l.columnMarginChanged(e); }
		public void columnSelectionChanged(ListSelectionEvent e) { for (TableColumnModelListener l : of(TableColumnModelListener.class)) l.columnSelectionChanged(e); }
		public void insertUpdate(DocumentEvent e) { for (DocumentListener l : of(DocumentListener.class)) l.insertUpdate(e); }
		public void removeUpdate(DocumentEvent e) { for (DocumentListener l : of(DocumentListener.class)) l.removeUpdate(e); }
		public void changedUpdate(DocumentEvent e) { for (DocumentListener l : of(DocumentListener.class)) l.changedUpdate(e); }
		public void intervalAdded(ListDataEvent e) { for (ListDataListener l : of(ListDataListener.class)) l.intervalAdded(e); }
		public void intervalRemoved(ListDataEvent e) { for (ListDataListener l : of(ListDataListener.class)) l.intervalRemoved(e); }
		public void contentsChanged(ListDataEvent e) { for (ListDataListener l : of(ListDataListener.class)) l.contentsChanged(e); }
		public void valueChanged(ListSelectionEvent e) { for (ListSelectionListener l : of(ListSelectionListener.class)) l.valueChanged(e); }
		public void menuSelected(MenuEvent e) { for (MenuListener l : of(MenuListener.class)) l.menuSelected(e); }
		public void menuDeselected(MenuEvent e) { for (MenuListener l : of(MenuListener.class)) l.menuDeselected(e); }
		public void menuCanceled(MenuEvent e) { for (MenuListener l : of(MenuListener.class)) l.menuCanceled(e); }
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) { for (PopupMenuListener l : of(PopupMenuListener.class)) l.popupMenuWillBecomeVisible(e); }
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { for (PopupMenuListener l : of(PopupMenuListener.class)) l.popupMenuWillBecomeInvisible(e); }
		public void popupMenuCanceled(PopupMenuEvent e) { for (PopupMenuListener l : of(PopupMenuListener.class)) l.popupMenuCanceled(e); }
		public void tableChanged(TableModelEvent e) { for (TableModelListener l : of(TableModelListener.class)) l.tableChanged(e); }
		public void treeExpanded(TreeExpansionEvent e) { for (TreeExpansionListener l : of(TreeExpansionListener.class)) l.treeExpanded(e); }
		public void treeCollapsed(TreeExpansionEvent e) { for (TreeExpansionListener l : of(TreeExpansionListener.class)) l.treeCollapsed(e); }
		public void treeNodesChanged(TreeModelEvent e) { for (TreeModelListener l : of(TreeModelListener.class)) l.treeNodesChanged(e); }
		public void treeNodesInserted(TreeModelEvent e) { for (TreeModelListener l : of(TreeModelListener.class)) l.treeNodesInserted(e); }
		public void treeNodesRemoved(TreeModelEvent e) { for (TreeModelListener l : of(TreeModelListener.class)) l.treeNodesRemoved(e); }
		public void treeStructureChanged(TreeModelEvent e) { for (TreeModelListener l : of(TreeModelListener.class)) l.treeStructureChanged(e); }
		public void valueChanged(TreeSelectionEvent e) { for (TreeSelectionListener l : of(TreeSelectionListener.class)) l.valueChanged(e); }
		public void internalFrameOpened(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameOpened(e); }
		public void internalFrameClosing(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameClosing(e); }
		public void internalFrameClosed(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameClosed(e); }
		public void internalFrameIconified(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameIconified(e); }
		public void internalFrameDeiconified(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameDeiconified(e); }
		public void internalFrameActivated(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameActivated(e); }
		public void internalFrameDeactivated(InternalFrameEvent e) { for (InternalFrameListener l : of(InternalFrameListener.class)) l.internalFrameDeactivated(e); }
	}

	/** Sets the adapter that hooks a toolkit's own (non-Swing) listeners on each traced component. */
	public static void addCustomEventListenerAdapter(ICustomEventListenerAdapter adapter)
	{
		cela = adapter;
	}
}
