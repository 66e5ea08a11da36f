package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.helper.ICustomEventListenerAdapter;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.event.EwtListenerManagerProxy;

//dynamic proxy for ewt container listener classes, for the following
//event:  removeExpansionListener
//		  removeSelectionListener
//		  removeToolBarActionListener
//		  removeTabBarListener
public class EwtCustomEventListenerAdapter implements InvocationHandler {

	/**
	 * Proxied listener calls are forwarded to the public method of this object with the same name.
	 */
	Object onEvent;  //onEvent communication is done by calling the onEvent method
	List<CustomListenerInfo> listInfos;  // mapping object used to help determine is we're working with 
										// AppletEvent object that has listeners that we can proxy  
	
	//map: removeXXXListener -method name to ListenerManager name 
	private static Map<String, String> mtdListFldMap = new HashMap<String, String>();
	static{
		// Keys must equal the removeListMtdName values in CustomListenerInfo; an unknown name maps
		// to a null field name.
		mtdListFldMap.put("removeExpansionListener", "_expandlm");
		mtdListFldMap.put("removeSelectionListener", "_selectlm");
		mtdListFldMap.put("removeToolBarActionListener", "_actionListeners");
		mtdListFldMap.put("removeTabBarListener", "_listeners");
	}
	
	
	private EwtCustomEventListenerAdapter(Object onEventCallback, List<CustomListenerInfo> infos){
		onEvent = onEventCallback;
		listInfos = infos;
	}
	
	//factory method to create a new listener of given type
	public static Object newInstance(Object onEventCallback, 
			List<CustomListenerInfo> infos, ClassLoader cl) {
		
		//create new instance of event handler
		EwtCustomEventListenerAdapter handler = 
				new EwtCustomEventListenerAdapter(onEventCallback, infos);
		
		//using dynamic proxy interface and custom handler, provide 
		//listener proxy implementation for this listener class
		LinkedList<Class<?>> classes = new LinkedList<Class<?>>();
		// The proxy always implements the adapter interface first, plus one listener interface per
		// info entry; duplicate listener classes in infos make newProxyInstance throw.
		classes.add(ICustomEventListenerAdapter.class);
		for(CustomListenerInfo cli: infos){
			classes.add(cli.listClass);
		}
		Class[] interfaces = new Class[classes.size()];
		interfaces = classes.toArray(interfaces);
		return Proxy.newProxyInstance( cl, interfaces, handler);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		String mtdName = method.getName();

		//test if  this is a  request to add listener to component
		if(mtdName.equals( "addCustomListeners")){
			// Both adapter calls pass the component as their single argument.
			Object arg = args[0];
			return addListener(proxy, arg);
		}

		//test if  this is a  request to remove listener from component
		if(mtdName.equals("removeCustomListeners")){
			Object arg = args[0];
			return removeListener(proxy, arg);
		}
		
		//the proxy equals only itself, so a listener list can find and remove it
		if(mtdName.equals("equals") && args != null && args.length == 1){
			return proxy == args[0];
		}
		
		//find event handling method by getting all public methods of 'onEvent'
		//object's class and trying to invoke event handler method with same name
		Method onEventMtd = findOnEventMethod(mtdName);
		//call the method  with the listener object
		
		if(onEventMtd != null){
			try{
				// Handler failures are logged and swallowed so the host component's event dispatch
				// continues.
				return onEventMtd.invoke(onEvent, args);
			}catch(Exception e){
				logger.debug("error calling method " + mtdName, e);
				return null;
			}
				
			
		}else{
			return null;
		}
		
	}

	//find event handling method by getting all public methods of 'onEvent'
	//object's class and trying to invoke event handler method with same name
	private Method findOnEventMethod(String mtdName) {
		
		// getClass never returns null, so this branch is not reached.
		Class<?> clz = onEvent.getClass();
		if (clz == null){
			logger.error("onEvent object not found");
			return null;
		}
		
		//get all  methods for the onEvent object
		Method[] methods = clz.getMethods();
		//determine the method that matches the the mtdName
		return findMtdByName(methods, mtdName);
	}

	//find method by name in array of Method objects
	private Method findMtdByName(Method[] methods, String mtdName) {
		Method ret = null;
		// The first method with the name wins; overloads are not told apart by parameters.
		for(Method mtd: methods){
			String name = mtd.getName();
			if(name.equals(mtdName)){
				ret = mtd;
				break;
			}
		}
		return ret;
	}
	
	//handle Oats call to ICustomEventListenerAdapter addCustomListeners method
	private Object addListener(Object proxy, Object comp) {
		Method addMtd = null;
		Object listMgr = null;
		try{
			// Each matching info adds the same proxy once, so a component matching several infos
			// registers it on several managers.
			for(CustomListenerInfo info:listInfos){
				if(ReflUtil.isInstance(comp, info.hostCompName)){
					//now check if the given component has a listener mgr 
					//field associated with the removeXXXListener method
					String remMtdName = info.removeListMtdName;
					String listFldName = mtdListFldMap.get(remMtdName);
					// Adding through the listener manager is preferred; the component's own add
					// method is the fallback when no manager field is found.
					listMgr = EwtListenerManagerProxy.getListenerMgr(comp, listFldName);
					if(listMgr != null){
						//if listener manger exists, add the listener to it safely
						String s = objectInfo(comp) + ": calling safe add on list mgr" + "\r\n";
						debugPrint(s, "C:\\temp\\proxyTrace.txt");
						EwtListenerManagerProxy.safeAddListener(listMgr, proxy);
					}else{
						//add listener directly, not via listener mgr 
						//could not obtain mgr field, call add listener directly then
						addMtd = null;
						Method[] methods = ReflUtil.getPublicMethods(info.hostCompName);
						addMtd = findMtdByName(methods, info.addListMtdName);
						if(addMtd != null){
							String s = objectInfo(comp) + ": calling add listener directly, list  Mgr == null" + "\r\n";
							debugPrint(s, "C:\\temp\\proxyTrace.txt");
							addMtd.invoke(comp, proxy);
						}
					}
				}
			}
		}catch (Exception e){
			String s = objectInfo(comp) + ": error adding listener - " +  e.getMessage() +"\r\n";
			debugPrint(s, "C:\\temp\\proxyTrace.txt");
			logger.debug("error addding custom listener", e);
		}
		return null;
	}
	
	
	//handle Oats call to ICustomEventListenerAdapter removeCustomListeners method
	private Object removeListener(Object proxy, Object comp) {
		Method rmvMtd = null;
		try{
			for(CustomListenerInfo info:listInfos){
				if(ReflUtil.isInstance(comp, info.hostCompName)){
					//now check if the given component has a listener mgr 
					//field associated with the removeXXXListener method
					String remMtdName = info.removeListMtdName;
					String listFldName = mtdListFldMap.get(remMtdName);
					Object listMgr = EwtListenerManagerProxy.getListenerMgr(comp, listFldName);
					if(listMgr != null){
						String s = objectInfo(comp) + ": calling remove listener on list MGr"+"\r\n";
						debugPrint(s, "C:\\temp\\proxyTrace.txt");
						
						EwtListenerManagerProxy.removeListener(listMgr, proxy);
					}else{
						//could not obtain mgr field, call remove listener directly then
						rmvMtd = ReflUtil.getPublicMethod_NoOverload (info.hostCompName, 
								info.removeListMtdName);
						if(rmvMtd != null){

							// The line ending here matches the other trace lines.
							String s = objectInfo(comp) + ": calling remove listener directly. List Mgr == null" + "\r\n";
							debugPrint(s, "C:\\temp\\proxyTrace.txt");
							rmvMtd.invoke(comp, new Object[]{proxy});
						}
					}
				}
			}
		}catch(Exception e){
			logger.debug("error removing custom listener", e);
		}
		return null;
	}
	
	//force remove proxy object from the 'listeners' list of the manager
	private void forceRemoveListenerfromManager(String lmFieldName, Object comp, Object proxy) {
		
		Class<?> compClass = comp.getClass();
		
		try {
			
			// getDeclaredField only finds fields declared on the component's own class, not
			// inherited ones.
			Field lmField = compClass.getDeclaredField(lmFieldName);
			lmField.setAccessible(true);
			Class<?> lmClz = lmField.getType();
			Object lm = lmField.get(comp);
			if(lm == null) return;

			Field lsField = lmClz.getDeclaredField("_listeners");
			lsField.setAccessible(true);
			Vector listeners = (Vector)lsField.get(lm);
			
			String s = objectInfo(comp) + ": BEFORE listener proxy Force remove" +"\r\n";
			debugPrint(s, "C:\\temp\\proxyTrace.txt");
			
			if(listeners!= null){
				// Removes by equals, i.e. the first element equal to the proxy.
				listeners.removeElement(proxy);
				
				s = objectInfo(comp) +  ": listener proxy removed"+"\r\n";
				debugPrint(s, "C:\\temp\\proxyTrace.txt");
			}else{
				s = objectInfo(comp) +  ": Nothing to remove forcefully. -listeners filed = null";
				debugPrint(s, "C:\\temp\\proxyTrace.txt");
			}

		} catch (Exception e) {
			logger.debug("calling method forceRemoveListenerfromManager", e);
			
			String s = objectInfo(comp) +  ": listener proxy  Force remove Eroro - " + e.getMessage() +"\r\n";
			debugPrint(s, "C:\\temp\\proxyTrace.txt");
		}
	}
	
	public static Logger logger = Logger.getLogger("EwtCustomEventListenerAdapter");
	
	//DEBUG tracing mechanism
		public static void debugPrint(String s, String filePath){
			PrintWriter out = null;
			
			try{
				// Appends to the trace file, opening and closing it per message; write failures
				// only print a stack trace.
				out = new PrintWriter(new FileWriter(filePath, true));
				out.println(s);
			}catch (IOException e){
				e.printStackTrace();
			}finally{
				if(out != null) out.close();
			}
		}
		
		public static String objectInfo(Object o){
			String classname = o.getClass().getName();
			// The hash code is appended directly to the class name with no separator.
			String id = String.valueOf( o.hashCode());
			String name =  "";
			if(o instanceof Component) name = ((Component)o).getName();
			return classname + id + ", name=" + name;
		}
}
