/*
 * Records user actions on EWT components inside a Forms applet. install registers the EWT action
 * generators, adds this object as a custom mouse trace listener, and attaches listeners for tab
 * bar selection and tree expansion and selection. Those events arrive at the tabBar and dTree
 * handler methods below. Each handler wraps the raw event in a clone, checks its source against
 * the component the observer is tracing, resolves the source test object and queues a
 * RecQueueItem. mousePressed records toolbar clicks directly and otherwise stores the clicked tree
 * item in clTreeItem; dTreeSelectionChanged consumes that item, so a tree selection is recorded
 * only after a press on the same tree.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.LinkedList;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.ICustomEventListenerAdapter;
import oracle.oats.scripting.modules.applet2.helper.observer.AwtObserver;
import oracle.oats.scripting.modules.applet2.helper.observer.CustomMouseTraceListener;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.observer.SwingListenerMgr;
import oracle.oats.scripting.modules.applet2.helper.recorder.ActionGeneratorFactory;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecListener;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompNodeReference;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;
import oracle.oats.scripting.modules.formsApplet.helper.formsHook.OracleFormHook;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaToolbarEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.DualClassLoader;
import oracle.oats.scripting.modules.formsApplet.helper.util.EwtUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.event.DTreeItemEventClone;
import oracle.oats.scripting.modules.formsApplet.recorder.event.DTreeSelEventClone;
import oracle.oats.scripting.modules.formsApplet.recorder.event.OatsDTreeSelEvent;
import oracle.oats.scripting.modules.formsApplet.recorder.event.TabBarEventClone;
import oracle.oats.scripting.modules.formsApplet.recorder.event.ToolBarEventClone;

public class EwtRecListener extends RecListener implements CustomMouseTraceListener {

	ClassLoader appletCL				= null;
	/**
	 * Tree item hit by the last non-toolbar mouse press. mousePressed sets it, and every tree
	 * handler clears it, so a selection is matched only against the press that came just before
	 * it.
	 */
	ClickedTreeItem clTreeItem			= null;
	
    /**
     * Reflective handle to the engine's isFormsEvent, looked up on first use. It stays null while
     * the engine is absent or the lookup fails, so the lookup is tried again on the next call.
     */
    private Method mtd_formsEvent		= null;
    /**
     * Maps each component on the traced component's parent chain to its Forms message handler.
     * tracedChanged replaces the whole table, and shouldFilterActionOut passes it to isFormsEvent.
     */
    private Hashtable<Component, Object> handlerCache  = new Hashtable<Component, Object>();
    
    public EwtRecListener(Recorder owner) {
        super(owner);
    }

    /**
     * Returns the Forms engine's verdict on whether the action is a Forms event. A missing engine,
     * a missing method or any reflective failure gives false, so the action is kept. If objSrc is
     * not a Component, the cast fails inside the try and the result is also false.
     */
    public boolean shouldFilterActionOut(Action action, Object objSrc) {

    	Object engine = OracleFormHook.getEngine();
    	if(engine==null)
    		return false;
    	
    	if(mtd_formsEvent==null) {
	    	
	    	try {
	    		mtd_formsEvent = engine.getClass().getMethod("isFormsEvent", String.class, Serializable[].class, boolean.class, Component.class, Hashtable.class);
	    	} catch (Exception e) {
	    		mtd_formsEvent = null;
	    	}
    	}

    	if(mtd_formsEvent==null)
    		return false;

    	try {
			// The returned Boolean is unboxed; a null return throws inside the try and is caught,
			// giving false.
			return (Boolean) mtd_formsEvent.invoke(engine, action.getMethodName(), action.getArguments(), new Boolean(false), (Component) objSrc, handlerCache);
		} catch (Exception e) {
			return false;
		}
    }
    
    @Override
    public void tracedChanged(Component c) {
    	super.tracedChanged(c);
    	
    	Object engine = OracleFormHook.getEngine();
    	
    	Hashtable<Component, Object> newCache = new Hashtable<Component, Object>();
    	
    	// Walks from the newly traced component up through its parents, stopping at the top or at
    	// a glass mouse grabber, and collects every ancestor that the engine returns a handler
    	// for. Example: a field inside a panel inside a frame, where only the field and the panel
    	// have handlers, gives a cache with those two entries.
    	while(engine!=null && c!=null && ! EwtUtil.isGlassMouseGrabber(c)) {
    		Object messageHandler = ReflUtil.executeMethod(engine, "getHandler", 
    				new Class[]{Component.class}, new Object[]{c});
    		
    		if(messageHandler!=null) {
    			newCache.put(c, messageHandler);
    		}
    		c = c.getParent();
    	}
    	
    	// An empty walk keeps the previous cache. Moving onto a component with no handlers, or
    	// running with no engine, therefore leaves the last known handlers in place.
    	if(newCache.size()>0)
    		handlerCache = newCache;
    }
    
    /**
     * When the tracked component is a glass mouse grabber, this finds the EWT component under the
     * event point and passes it back through oldComp[0], which the caller uses as an
     * out-parameter. If nothing is found, or the component is not a grabber, oldComp is not
     * changed.
     */
    public void trackCompChanged(MouseEvent mev, Object newComp, Object[] oldComp) {
    	if(EwtUtil.isGlassMouseGrabber(newComp)) {
			Point screenPt = ((Component) newComp).getLocationOnScreen();
			screenPt.x += mev.getPoint().x;
			screenPt.y += mev.getPoint().y;
    		
    		Component internalComp = EwtUtil.resolve2EWTComponent(newComp, mev.getPoint());
    		if(internalComp!=null) {
        		oldComp[0] = newComp;
        		oldComp[0] = internalComp;
    		}
    	}
    }
    
    @Override
	public void install() {
		// The custom hooks are added only when the current context initializes. The base install
		// runs in every case, after those hooks.
		if(Context.getCurrent().init()){
			addEwtActionGenerators();
			AwtObserver.addCustomMouseTraceListener(this);
			
	 		// Loader built from this class's loader and the Forms class loader, and handed to the
	 		// listener adapter below.
	 		ClassLoader cl = new DualClassLoader(getClass().getClassLoader(), OracleFormHook.formsClassLoader);
	        
			// Each entry names an EWT listener interface, the component class that fires it, and
			// its add and remove method names. The adapter is given these to attach listeners that
			// call back into this object.
			LinkedList<CustomListenerInfo> infos = new LinkedList<CustomListenerInfo>();

			Class<?> clz = ReflUtil.getClass("oracle.ewt.tabBar.TabBarListener");
			CustomListenerInfo listInfo = new CustomListenerInfo(clz, "oracle.ewt.tabBar.TabBar", "addTabBarListener", "removeTabBarListener");
			infos.add(listInfo);

			clz = ReflUtil.getClass("oracle.ewt.dTree.DTreeExpansionListener");
			listInfo = new CustomListenerInfo(clz,	"oracle.ewt.dTree.DTree", "addExpansionListener", "removeExpansionListener");
			infos.add(listInfo);

			clz = ReflUtil.getClass("oracle.ewt.dTree.DTreeSelectionListener");
			listInfo = new CustomListenerInfo(clz,	"oracle.ewt.dTree.DTree", "addSelectionListener", "removeSelectionListener");
			infos.add(listInfo);
			
	        ICustomEventListenerAdapter adapter = (ICustomEventListenerAdapter)EwtCustomEventListenerAdapter.newInstance(this, infos, cl);
	        SwingListenerMgr.addCustomEventListenerAdapter(adapter);
		}
		
		super.install();
	}

	/**
	 * Registers a generator only when its isReady check passes. The isReady methods shown look up
	 * the EWT class, store it as the generator's supported class, and return false if it cannot be
	 * found, so those generators are not added.
	 */
	private static void addEwtActionGenerators() {
		if(EwtExpansionTreeActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtExpansionTreeActionGenerator.class);
			
		if(EwtInfiniteScrollBarActionGeneration.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtInfiniteScrollBarActionGeneration.class);
		if(EwtCheckboxActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtCheckboxActionGenerator.class);
		if(EwtButtonActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtButtonActionGenerator.class);
		if(EwtTextInputActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtTextInputActionGenerator.class);
		if(LWMenuItemActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(LWMenuItemActionGenerator.class);
		if(EwtTabbedPageActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtTabbedPageActionGenerator.class);
		if(EwtToolbarActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtToolbarActionGenerator.class);
		if(EwtScrollbarActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtScrollbarActionGenerator.class);
		if(EwtComboboxActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtComboboxActionGenerator.class);
		if(EwtListboxActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtListboxActionGenerator.class);
		if(EwtGridActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtGridActionGenerator.class);
		if(EwtDTreeActionGenerator.isReady())
			ActionGeneratorFactory.addCustomActionGenerator(EwtDTreeActionGenerator.class);
	}

    @Override
	public void uninstall() {
    	// Detaches the mouse trace hook before the base uninstall runs.
    	AwtObserver.removeCustomMouseTraceListener(this);
    	super.uninstall();
    }
	
	//*** Event handling methods ***
	
	public void tabBarSelectionChanged(Object tabBarEvent) {
		// Returns without recording when the event cannot be cloned or came from a tab bar other
		// than the traced component. Only tab changes on the component under the mouse are queued.
		TabBarEventClone event = TabBarEventClone.newClone(tabBarEvent);
		if (event == null) return;

		Object src = event.getSource();
		Component current = Context.getObserver().getTracedComponent();
		if (src != current) return;

		// Out-parameter filled by getSrcTestObject; its value is read back with get() and queued
		// with the test object.
		CompNodeReference topNodeRef = new CompNodeReference(null);
		JavaTestObject srcTestObj = EnumUtil.getSrcTestObject(
				(Component)event.getSource(), topNodeRef);
		
		RecQueueItem recItem = new RecQueueItem(EventId.CHANGE, "tabbarChanged", 
				event, srcTestObj, topNodeRef.get());
		queueIt(recItem);
	}
	
	public void toolBarItemActionPerformed(Object toolBarEvent) { // not used
		
	}
	
	public void dTreeSelectionChanged(Object dTreeSelectionEvent) {
		DTreeSelEventClone event = DTreeSelEventClone.newClone(dTreeSelectionEvent);
		if (event == null) return;
		
		Object src = event.getSource();
		// A selection with no pending click, or on a different tree than the one clicked, clears
		// clTreeItem and is dropped.
		if (clTreeItem == null || src != clTreeItem.dTree) {		
			clTreeItem = null;
			return;
		}
		
		Component current = Context.getObserver().getTracedComponent();
		// The source may also be the parent of the traced component.
		if (src != current && src != current.getParent()) {
			return;
		}
		
		// The queued event is built from the clicked item, not from the raw selection event.
		// Clearing clTreeItem here means one press yields at most one recorded selection.
		OatsDTreeSelEvent sev = new OatsDTreeSelEvent(clTreeItem);
		clTreeItem = null;
		
		CompNodeReference topNodeRef = new CompNodeReference(null);
		JavaTestObject srcTestObj = EnumUtil.getSrcTestObject(
				(Component)sev.getSource(), topNodeRef);
		
		RecQueueItem recItem = new RecQueueItem(EventId.TREESELECTION, "valueChanged", 
				sev, srcTestObj, topNodeRef.get());
		queueIt(recItem);
	}
	
	public void dTreeItemExpanded(Object dTreeItemEvent) {
		// Cleared before the source check, so a pending click is dropped even when this expansion
		// is not recorded.
		clTreeItem = null;
		
		DTreeItemEventClone event = DTreeItemEventClone.newClone(dTreeItemEvent);
		Object src = event.getSource();
		
		Component current = Context.getObserver().getTracedComponent();
		if(src!=current  && src!=current.getParent())
			return;

		CompNodeReference topNodeRef = new CompNodeReference(null);
		JavaTestObject srcTestObj = EnumUtil.getSrcTestObject(
				(Component)event.getSource(), topNodeRef);
		
		// Expansion and collapse share EventId.TREEEXPANSION; only the action name, expand or
		// collapse, tells them apart.
		RecQueueItem recItem = new RecQueueItem(EventId.TREEEXPANSION, "expand", 
				event, srcTestObj, topNodeRef.get());
		queueIt(recItem);
	}

	public void dTreeItemCollapsed(Object dTreeItemEvent) {
		clTreeItem = null;
		
		DTreeItemEventClone event = DTreeItemEventClone.newClone(dTreeItemEvent);
		Object src = event.getSource();
		
		Component current = Context.getObserver().getTracedComponent();
		if(src!=current  && src!=current.getParent())
			return;

		CompNodeReference topNodeRef = new CompNodeReference(null);
		JavaTestObject srcTestObj = EnumUtil.getSrcTestObject(
				(Component)event.getSource(), topNodeRef);
		
		RecQueueItem recItem = new RecQueueItem(EventId.TREEEXPANSION, "collapse", 
				event, srcTestObj, topNodeRef.get());
		queueIt(recItem);
	}
	
    /**
     * Before a mouse item is queued, this saves state from known EWT sources. An InfiniteScrollbar
     * source stores its thumb bounds, and an LWCheckbox source stores the negation of getState.
     * Other sources, and classes whose canonical name is null, are left unchanged. The event is
     * assumed to be a RecMouseClickEvent.
     */
    protected void beforeQueueMouseEventItem(RecQueueItem recItem) {
    	String canonicalName = recItem.event.getSource().getClass().getCanonicalName();
    	if(canonicalName!=null) {
    		if(canonicalName.endsWith("InfiniteScrollbar")) {
     			((RecMouseClickEvent)(Object)recItem.event).setRectangle((Rectangle) ReflUtil.executeMethod(recItem.event.getSource(), "getThumbBounds"));
    		} else if(canonicalName.endsWith("LWCheckbox")) {
     			((RecMouseClickEvent)(Object)recItem.event).setChecked(!(Boolean) ReflUtil.executeMethod(recItem.event.getSource(), "getState"));
    		}
    	}
    }

    @Override
    public void mousePressed(MouseEvent mev){
    	// Presses on the glass grab proxy are ignored.
    	if(mev.getSource().getClass().getName().endsWith("GlassMouseGrabProvider$Proxy"))
    		return;
    	
		Object src = mev.getSource();
		
		// A press on an EWT toolbar is recorded here as an action on the item under the point and
		// never reaches the base handler. A press on empty toolbar space records nothing.
		if (ReflUtil.isInstance(src, "oracle.ewt.toolBar.ToolBar")) {
			Object item = TJavaToolbarEwtSrvc.getItemAt(src, mev.getX(), mev.getY());
			
			if (item != null) {
				ToolBarEventClone event = ToolBarEventClone.newClone(src, item);
				if (event == null) return;
				
				CompNodeReference topNodeRef = new CompNodeReference(null);
				JavaTestObject srcTestObj = EnumUtil.getSrcTestObject(
						(Component)event.getSource(), topNodeRef);
				
				RecQueueItem recItem = new RecQueueItem(EventId.ACTION, "action", 
						event, srcTestObj, topNodeRef.get());
				queueIt(recItem);
			}
			return;
		}
		
    	// Overwritten on every non-toolbar press, with null when no tree item was hit, so an
    	// earlier click never carries over.
    	clTreeItem = ClickedTreeItem.getClickedTreeItem(mev);
    	super.mousePressed(mev);
    }

}
