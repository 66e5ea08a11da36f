/*
 * Carries automation requests from a caller onto the GUI thread and fills the caller's ResultEvent
 * with the outcome. An action request is handed to AwtUtil.syncExec as a DispatcherRunnable. That
 * runnable resolves the target applet or top-level window through getGuiObject and builds a
 * service class name from the context package, tClass, toolkit suffix and "Srvc". It then
 * reflectively invokes a static method whose first parameter is the target object, caching each
 * Method in ReflectionCache. Enumeration requests take a separate branch for point lookup,
 * top-level listing, parent and children queries. In both branches any exception is stored as the
 * result data with success set to false.
 */
package oracle.oats.scripting.modules.applet2.helper.dispatcher;

import java.awt.Container;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.event.ActionRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.EnumRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.services.EnumSrvcHelper;
import oracle.oats.scripting.modules.applet2.helper.utilities.AwtUtil;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompPosComparator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

import sun.awt.EmbeddedFrame;

/**
 * Dispatcher class will simply dispatch to the target class and method 
 * via reflection.
 */
public class Dispatcher {
	/**
	 * Per-dispatcher cache of resolved service methods, keyed by class name and method name, and
	 * shared by all runnables this instance creates.
	 */
	private ReflectionCache m_reflCache = null;
	/**
	 * Holds the most recently constructed Dispatcher, because the constructor assigns it, so a
	 * later explicit `new Dispatcher()` changes what getInstance returns.
	 */
	private static Dispatcher g_instance = null;

	public Dispatcher() {
		m_reflCache = new ReflectionCache();
		g_instance = this;
	}

	public static Dispatcher getInstance() {
		// The constructor stores itself in g_instance, so the result of `new` does not need to be
		// assigned here.
		if (g_instance == null)
			new Dispatcher();
		return g_instance;
	}

	/**
	 * Simple dispathch - depending on toolkit, load service class and invoke method
	 * @param req	- request event that carry caller TestObject instance (with attributes) and details for dispatching
	 * @param result	- result event be populated
	 * @throws AppletHelperException
	 */
	public void dispatch(ActionRequestEvent req, ResultEvent result) throws AppletHelperException {

		if (req == null || result == null)
			throw new AppletHelperException("dispath: request or result object is null");
		TestObject compInfo = req.getCompInfo();
		if (compInfo == null)
			throw new AppletHelperException("dispath: request does not have caller instance");

		int guiType = 0;
		// A missing toolkit attribute leaves guiType at 0, which runReflRequest accepts as one of
		// its known toolkits 0, 1 and 2.
		Integer guiTypeAttr = compInfo.getIntegerAttribute("toolkit");
		if (guiTypeAttr != null)
			guiType = guiTypeAttr;

		// Runnable to execute command on aqt-thread
		DispatcherRunnable r = new DispatcherRunnable(guiType, req, result);
		// The runnable does not return a value; it writes success and data into the same result
		// object the caller passed in.
		AwtUtil.syncExec(r);
	}

	/**
	 * Simple dispathch of an enumeration request
	 * @param req	- enumeration request event
	 * @param result	- result event be populated
	 * @throws AppletHelperException
	 */
	public void dispatch(EnumRequestEvent req, ResultEvent result) throws AppletHelperException {

		if (req == null || result == null)
			throw new AppletHelperException("dispath: request or result object is null");

		// Runnable to execute command on aqt-thread
		DispatcherRunnable r = new DispatcherRunnable(req, result);
		AwtUtil.syncExec(r);
	}

	/**
	 * Method getGuiObject returns CachedGuiObject that contains a component
	 * that can receive input events. It might also contain the component key if the component 
	 * is already cached. 
	 * 
	 * @param compInfo	TestObject instance that carries attributes 
	 * @return	CachedGuiObject	contains component key and component if that is in the cache.
	 * @throws AppletHelperException
	 */
	public static CachedGuiObject getGuiObject(TestObject compInfo) throws AppletHelperException {

		// Resolution order: a positive handle reuses the cached entry; otherwise tClass picks an
		// applet or window search that caches what it finds. The returned obj can be null when the
		// handle is not in the cache, and runReflRequest rejects that.
		CachedGuiObject retObj = new CachedGuiObject();
		Integer attrVal = compInfo.getIntegerAttribute("handle");
		if (attrVal != null) {
			// Component has already been identified
			int key = attrVal;
			// A handle of zero or less is treated as not identified yet, and the search by tClass
			// below runs instead.
			if (key > 0) {
				Object obj = CompCache.getComponent(key);
				retObj.key = key;
				retObj.obj = obj;
				return retObj;
			}
		}

		// Create component handle 
		Object oTclass = compInfo.getAttribute("tClass");
		if (oTclass == null)
			throw new AppletHelperException("no class information");

		String tclass = oTclass.toString();
		int index = -1;
		// posIndex defaults to -1, meaning no positional index was given.
		Integer lIndex = compInfo.getIntegerAttribute("posIndex");
		if (lIndex != null) 
			index = lIndex.intValue();

		if (tclass.equals("TApplet")) {
			// Populating Applet fixture
			
			// Check if we have index or URL	
			String url = compInfo.getStringAttribute("url");
			// An empty url counts the same as a missing one.
			boolean hasUrl = (url == null || url.length() <= 0) ? false: true;
			if (index == -1 && !hasUrl)
				throw new AppletHelperException("no search attributes specified. Cannot find Applet");

			List<EmbeddedFrame> foundApplFrames = new ArrayList<EmbeddedFrame>();

			List<EmbeddedFrame> applFrames = Context.getObserver().getAppletFrames();
			for (EmbeddedFrame applFrame : applFrames) {
				// Hidden frames and frames smaller than 2 pixels in either dimension are skipped
				// in both the URL search and the positional search.
				if (!applFrame.isShowing() || applFrame.getWidth() < 2 || applFrame.getHeight() < 2)
					continue; // Ignore empty frames
				if (hasUrl) {
					String curUrl = DispatcherUtil.getAppletUrl(applFrame);
					if (curUrl != null && curUrl.equals(url) ) {
						// With a URL and no index, the first matching frame in observer order
						// wins, with no sorting.
						if (index == -1) {
							Object applet = DispatcherUtil.getApplet(applFrame);
							int key = CompCache.addComponent(applet);
							retObj.key = key;
							retObj.obj = applet;
							return retObj;
						}
						// With both a URL and an index, all frames with that URL are collected and
						// the index chooses among them after sorting.
						foundApplFrames.add(applFrame);
					}
				} else 
					foundApplFrames.add(applFrame);
			}
			if (foundApplFrames.size() == 0)
				throw new AppletHelperException("Cannot find Applet");
			if (index < 0 || index > foundApplFrames.size())
				throw new AppletHelperException("index outof bounds of Applet frames");
			// Sorting with CompPosComparator makes posIndex count in comparator order rather than
			// observer order; for example, with three frames found, posIndex 1 selects the second
			// frame after sorting.
			Collections.sort(foundApplFrames, new CompPosComparator());
			int curIndex = 0;
			for (EmbeddedFrame applFrame : foundApplFrames) {
				if (curIndex == index) {
					Object applet = DispatcherUtil.getApplet(applFrame);
					// The applet is added to CompCache, and the returned key becomes the handle
					// the caller can send back later to skip this search.
					int key = CompCache.addComponent(applet);
					retObj.key = key;
					retObj.obj = applet;
					return retObj;
				}
				curIndex++;
			}
			// Reached only when no position in the sorted list equals index.
			throw new AppletHelperException("Cannot find Applet");
		}

		// All three window classes share one search: match by title, by position, or by position
		// among windows with that title.
		if (tclass.equals("TJavaWindow") || tclass.equals("TJavaAppWindow") || tclass.equals("TJavaDialog") ) {
			// Populating top level window fixture
			
			// Check if we have index or title	
			String title = compInfo.getStringAttribute("text");
			// The window title is taken from the "text" attribute; an empty text counts as no
			// title.
			boolean hasTitle = (title == null || title.length() == 0) ? false: true;
			if (!hasTitle && index < 0)
				throw new AppletHelperException("no search attributes specified. Cannot find top Window");

			// Check windows
			Container[] wins = Context.getObserver().getRootContainers();
			List<Container> foundWinList = new ArrayList<Container>();
			for (Container win : wins) {
				if (!win.isShowing() || win.getWidth() < 2 || win.getHeight() < 2)
					continue; // Ignore empty frames
				if (hasTitle) {
					// Titles come from the current Context, so the same container can compare
					// differently under another context.
					String curTitle = Context.getCurrent().getTitle(win);
					if (curTitle != null && curTitle.equals(title)) {
						if (index == -1) {
							int key = CompCache.addComponent(win);
							retObj.key = key;
							retObj.obj = win;
							return retObj;
						}
						foundWinList.add(win);
					}
				}
				else
					foundWinList.add(win);
			}
			
			if (foundWinList.size() == 0)
				throw new AppletHelperException("Cannot find top level window");
			if (index < 0 || index > foundWinList.size())
				throw new AppletHelperException("index outof bounds of top level windows");
			Collections.sort(foundWinList, new CompPosComparator());
			int curIndex = 0;
			for (Container win : foundWinList) {
				if (curIndex == index) {
					int key = CompCache.addComponent(win);
					retObj.key = key;
					retObj.obj = win;
					return retObj;
				}
				curIndex++;
			}
			throw new AppletHelperException("Cannot find top level window");
		}

		// Any other tClass is rejected here, so only applets and these top-level window classes
		// can be resolved without an existing positive handle.
		throw new AppletHelperException("cannot match top level object. Has to be Applet or Window");
	}

	/**
	 * Shared failure path: the exception itself becomes the result data, so the caller can tell a
	 * failure from a success by isSuccess and inspect the cause.
	 */
	public static void setResultException(ResultEvent result, Exception ex) {
		result.setData(ex);
		result.setSuccess(false);
	}
	
	public static void setResultError(ResultEvent result, String errMsg) {
		setResultException(result, new Exception(errMsg));
	}
	
	/**
	 * Runnable to execute request on ATQ thread
	 * 
	 */
	class DispatcherRunnable implements Runnable  {
		ActionRequestEvent req = null;
		EnumRequestEvent enumReq = null;
		/**
		 * The caller's result object, filled in place by run, so it must not be replaced.
		 */
		final ResultEvent result;
		int guiType = 0;
		
		/** 
		 * Construct runnable for an action request
		 */
		DispatcherRunnable(int guiType, ActionRequestEvent req, ResultEvent result) {
			this.req = req;
			this.result = result;
			this.enumReq = null;
			this.guiType = guiType;
		}
	
		/**
		 * guiType keeps its default 0 here because enumeration requests do not use it.
		 */
		DispatcherRunnable(EnumRequestEvent enumReq, ResultEvent result) {
			this.req = null;
			this.result = result;
			this.enumReq = enumReq;
		}

		/**
		 * Dispatch request to corresponding TObject Service class or call EnumSrvcHelper for EnumRequestEvent
		 */
		@Override
		public void run() {
			// Exactly one of req and enumReq is non-null, depending on which constructor ran, so a
			// non-null enumReq selects the enumeration branch.
			if (enumReq != null) {
				runEnumRequst();
			}
			else
				runReflRequest();
		}
		
		/**
		 * Dispatch action request to corresponding TObject Service class via reflection
		 */
		protected void runReflRequest() {
			try {
				TestObject tInstance = req.getCompInfo();
				
				CachedGuiObject cachedObj = getGuiObject(tInstance);
				
				if (cachedObj == null || cachedObj.obj == null)
					throw new AppletHelperException("cannot get GUI object");

				String clName = tInstance.getStringAttribute("tClass");
				// An empty tClass cannot form a service class name and is rejected before any
				// reflection.
				if (clName.length() == 0)
					throw new AppletHelperException("cannot dispatch request. Class name not defined. " + req.toString());

				// Detect toolkit
				if (guiType == 0 ||
						guiType == 1 ||
						guiType == 2 
					) {
					String srvcPackage = Context.getCurrent().getSrvcClassesPackage();
					String tkSuffix = Context.getCurrent().getToolkitSuffix();
					// For example, with package "a.b.", tClass "TApplet" and suffix "X", the
					// service class becomes "a.b.TAppletXSrvc".
					clName = srvcPackage + clName + tkSuffix + "Srvc";
				}
				else 
					throw new Exception("unknown UI type");
				
				// The cache key ignores argument types, so the first signature resolved for a
				// class and method name is reused for later requests with that name.
				Method mtd = m_reflCache.getMethod(clName, req.getMethodName());
				if (mtd == null) {
					Class clz = Class.forName(clName);

					Class[] argTypes = null;		 // First argume type 
					if (req.getArgTypes() == null)
						argTypes = new Class[1];
					else
						argTypes = new Class[req.getArgTypes().length + 1]; // All declared types + first
					// Service methods must declare Object as their first parameter, followed by
					// exactly the request's declared types; for example, request types
					// {String.class} look up a method taking (Object, String).
					argTypes[0] = Object.class;		 // First argume type should be always - Object - appl/frame
					if (req.getArgTypes() != null)
						System.arraycopy(req.getArgTypes(), 0, argTypes, 1, req.getArgTypes().length);

					// getDeclaredMethod throws NoSuchMethodException when no method matches, and
					// the catch below reports it as the result data.
					mtd = clz.getDeclaredMethod(req.getMethodName(), argTypes);
					if (mtd == null) // Throw error for debug 
						throw new AppletHelperException("method " + req.getMethodName() + " not implemented in " + clName);
					m_reflCache.addMethod(clName, req.getMethodName(), mtd);
				}
				
				Object[] argValues = null;
				if (req.getArgValues() == null)
					argValues = new Object[1];
				else
					argValues = new Object[req.getArgValues().length + 1]; // All declared arg values + first
				// The resolved applet or window is prepended so that argument values line up with
				// the parameter types built above.
				argValues[0] = cachedObj.obj; // First arg is window or applet
				if (req.getArgValues() != null)
					System.arraycopy(req.getArgValues(), 0, argValues, 1, req.getArgValues().length);

				// A null receiver means the service method must be static; its returned
				// ResultEvent's success flag and data are copied into the caller's result.
				ResultEvent res = (ResultEvent) mtd.invoke(null, argValues);
				result.setSuccess(res.isSuccess());
				result.setData(res.getData());
			} catch (Exception ex) {
				// Lookup, argument and invocation failures all end here; an exception thrown
				// inside the service method arrives wrapped by reflection.
				result.setSuccess(false);
				result.setData(ex);
			}
		}

		/**
		 * Run getAtPoint, findToplevelWnds, getChildren or getParent request 
		 */
		public void runEnumRequst() {
			try {
				// Request mode 1 selects Active property mode; any other value selects Passive.
				JavaTestObject.PropertyType setMode = enumReq.getRequestMode() == 1 ? 
					JavaTestObject.PropertyType.Active :
					JavaTestObject.PropertyType.Passive;
				if (enumReq.getMethodName() == null)
					throw new AppletHelperException("dispEnum: method name is null");
				
				if (enumReq.getMethodName().equals("getAtPoint")) {
					// getAtPoint rquest
					if (enumReq.getArgValues().length != 2)
						throw new AppletHelperException("dispEnum: wrong number of arguments in method getAtPoint");
					// getAtPoint expects two Integer screen coordinates; other argument types fail
					// the cast and are reported through the catch.
					Integer X = (Integer) enumReq.getArgValues()[0];
					Integer Y = (Integer) enumReq.getArgValues()[1];
					TestObject retObj = EnumSrvcHelper.getAtPoint(X, Y, setMode);
					if (retObj != null) {
						result.setSuccess(true);
						result.setData((Serializable) retObj);
					} else {
						Exception ex = new AppletHelperException("dispEnum: can not find CompInfo");
						result.setData(ex);
						result.setSuccess(false);
					}
					return;
				}
				
				// Get toplevel objects
				if (enumReq.getMethodName().equals("findToplevelWnds")) {
					// findToplevelWnds takes one argument, the tClass name used to filter the
					// top-level objects.
					if (enumReq.getArgValues().length != 1)
						throw new AppletHelperException("dispEnum: wrong number of arguments in method getChildren");
					
					Container[] topObjects = Context.getObserver().getRootContainers();
					List<TestObject> topList = new ArrayList<TestObject>();
					for (Container f : topObjects) {
						if (!f.isShowing() || f.getWidth() < 2 || f.getHeight() < 2 )
							continue;
						Object topObj = f;
						// An embedded applet frame is replaced by its applet, so the cached object
						// and the created TestObject describe the applet itself.
						if (f instanceof EmbeddedFrame)
								topObj = DispatcherUtil.getApplet((EmbeddedFrame) f);
						
						// Remember component in cache
						int key = CompCache.addComponent(topObj);
						CachedGuiObject cachedObj = new CachedGuiObject();
						cachedObj.key = key;
						cachedObj.obj = topObj;
						
						TestObject testObj = JavaTObjectFactory.create(cachedObj, null, setMode);
						// Only objects whose created tClass equals the argument's string form are
						// returned.
						if (testObj.getAttribute("tClass").equals(enumReq.getArgValues()[0].toString()))
							topList.add(testObj);
					}
					TestObject[] topComps = new TestObject[topList.size()];
					result.setSuccess(true);
					result.setData(topList.toArray(topComps));
					return;
				}
				// Validate input argumens
				Object arg1 = enumReq.getArgValues()[0];
				if (arg1 == null) 
					throw new AppletHelperException("dispEnum: first argument should not be null.");
				if (!(arg1 instanceof TestObject))
					throw new AppletHelperException("dispEnum: first argument should be CompInfo");
				TestObject tObj = (TestObject) arg1;
				
				// The target is resolved before getChildren calls CompCache.clean, so the parent
				// object is already held in cachedObj.
				CachedGuiObject cachedObj = getGuiObject(tObj);
				
				// Perform request
				TestObject retObj = null;
				if (enumReq.getMethodName().equals("getParent")) {
					// The target's "path" attribute is passed along with the resolved object to
					// locate its parent.
					retObj = EnumSrvcHelper.getParent(cachedObj, tObj.getStringAttribute("path"), setMode);
					result.setSuccess(true);
					result.setData((Serializable) retObj);
				}
				else if (enumReq.getMethodName().equals("getChildren")) {
					CompCache.clean();
					
					// getChildren request
					if (enumReq.getArgValues().length != 2)
						throw new AppletHelperException("dispEnum: wrong number of arguments in method getChildren");

					// The second argument is turned into a string and used as the type filter for
					// the children.
					TestObject[] children = EnumSrvcHelper.getChildrenAndFilterByType(cachedObj, 
							tObj.getStringAttribute("path"), 
							setMode, 
							enumReq.getArgValues()[1].toString());
					result.setSuccess(true);
					result.setData(children);
				}
				else
					throw new AppletHelperException("dispEnum: unknown method name");
			} catch (Exception ex) {
				// Any failure, including a wrong argument count or a failed cast, is reported
				// through the shared exception path.
				Dispatcher.setResultException(result, ex);
			}
		}
	}
}
