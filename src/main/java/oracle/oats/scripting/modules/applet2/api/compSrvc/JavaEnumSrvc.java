/*
 * Answers GUI tree enumeration for the applet namespace by turning each query into an enumeration
 * request on the component service, always with a 10 s timeout and requestAll true. A successful
 * result's data is cast to one TestObject or an array of them. A failed result's data is taken as
 * the causing exception and rethrown wrapped. A null parent in getChildren switches to a top-level
 * window query.
 */
package oracle.oats.scripting.modules.applet2.api.compSrvc;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * This class represents the standard Java implementation of the OATS functional test service for enumerating GUI tree.<br/>
 * Internally, it delegates to an {@link AbstractComponentService} that exchanges the enumeration requests
 * with the helper over socket communication.
 *
 */
public class JavaEnumSrvc implements IEnumSrvc {
	
	/**
	 * Namespace identifying this service, defined as "applet".	
	 */
	public static final String APPLET_NAMESPACE = "applet";
	/**
	 * These strings are sent as the enumeration method name in each request.
	 */
	public static final String METHOD_getParent = "getParent";
	public static final String METHOD_getChildren = "getChildren";
	public static final String METHOD_getAtPoint = "getAtPoint";
	public static final String METHOD_findToplevelWnds = "findToplevelWnds";
	
	/**
	 * Component service used to send enumeration requests.
	 */
	private AbstractComponentService m_compSrvc;
	
	/**
	 * constructor
	 * @param compSrvc {@link AbstractComponentService} used to send requests
	 */
	public JavaEnumSrvc(AbstractComponentService compSrvc) {
		m_compSrvc = compSrvc;
	}

	/**
	 * See {@link IEnumSrvc}.
	 */
	public TestObject getParent(TestObject child) throws Exception{
        String mtdName = METHOD_getParent;
        // The child object itself is serialized into the request arguments.
        ResultEvent res = m_compSrvc.sendEnumRequest(mtdName, new Serializable[]{child}, 10000, true);
        if(!res.isSuccess()){
            // Failures built by AbstractComponentService carry an Exception as data, so the cast
            // holds for them.
            Exception ex = (Exception)res.getData();
            throw new Exception("getParent", ex);
        }
        // A successful result must carry a TestObject, or this cast throws ClassCastException.
        return (TestObject)res.getData();
	}

	public TestObject[] getChildren(TestObject parent, String targetType) throws AbstractScriptException{
		if(parent == null){
            return findToplevelComponents(targetType);
        }
        String mtdName = METHOD_getChildren;

        // The arguments are the parent object and the target type, in that order.
        ResultEvent res = m_compSrvc.sendEnumRequest(mtdName, new Serializable[]{parent,targetType}, 10000, true);
        if(!res.isSuccess()){
            Exception ex = (Exception)res.getData();
            throw new AppletPlaybackException("getChildren", ex);
        }
        
        // The cast expects an array; if the data is null, null is returned.
        TestObject[] testObjects = (TestObject[])res.getData();
        
        return testObjects;
	}

	/**
	 * Returns the component at the given point.
	 */
	@Override
	public TestObject getAtPoint(TestObject compInfo, Point p) throws Exception{
        String mtdName = METHOD_getAtPoint;
        // compInfo is not sent; only the point's x and y, boxed as Integers, go to the helper.
        ResultEvent res = m_compSrvc.sendEnumRequest(mtdName, new Serializable[]{new Integer(p.x),new Integer(p.y)}, 10000, true);
        if(!res.isSuccess()){
            Exception ex = (Exception)res.getData();
            throw new Exception("getAtPoint", ex);
        }
        
        return (TestObject)res.getData();
	}

	/**
	 * 
	 * @return all AWT top-level componentes
	 * @throws AppletPlaybackException in case of any exceptions
	 */
	
	private TestObject[] findToplevelComponents(String targetType) throws AppletPlaybackException {
		String mtdName = METHOD_findToplevelWnds;
		// Only the target type is sent as an argument.
		ResultEvent res = m_compSrvc.sendEnumRequest(mtdName, new Serializable[] { targetType }, 10000, true);
		if (!res.isSuccess()) {
			Exception ex = (Exception) res.getData();
			throw new AppletPlaybackException("findToplevelWnds", ex);
		}
		TestObject[] objs = (TestObject[]) res.getData();
		return objs;
	}
	
	/**
	 * Returns the namespace of this enumeration
	 * @return <b>applet</b>
	 */
	public String getNamespace() {
		return APPLET_NAMESPACE;
	}

	/**
	 * getAllChildren sends the same getChildren request, so it returns exactly what getChildren
	 * returns.
	 */
	public TestObject[] getAllChildren(TestObject comp, String targetType)
			throws AbstractScriptException {
		return getChildren(comp, targetType);
	}
	
	public int[] getSearchOrder(PathSegment path) {
		return null;
	}

	/**
	 * Just invokes {@link JavaEnumSrvc#getAllChildren(TestObject, String)}
	 */
	public TestObject[] getAllChildren(TestObject comp, String targetType,
			PathSegment path) throws AbstractScriptException {
		// The PathSegment is ignored.
		return getAllChildren(comp, targetType);
	}
	
	/**
	 * Just invokes {@link JavaEnumSrvc#getChildren(TestObject, String)}
	 */
	public TestObject[] getChildren(TestObject comp, String targetType,
			PathSegment path) throws AbstractScriptException {
		// The path is ignored here too.
		return getChildren(comp, targetType);
	}
	

}
