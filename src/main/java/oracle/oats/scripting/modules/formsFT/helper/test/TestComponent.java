/*
 * Pairs a Forms message handler with its AWT component and serves replay requests: reading
 * properties, focusing, sending soft keys, and reporting position and names. Each class declares
 * property names in a static block. On first use these are merged into one list per class and
 * resolved by reflection to get or is methods on the wrapper and on the real component, with
 * AdvancedGetter entries as the last fallback. The caches are static and keyed by class, so all
 * instances of a class share one name list and method table.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTIllegalArgumentException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.XMLUtility;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Replayable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.SoftkeyUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

public class TestComponent implements Replayable {

	/**
	 * Separates one name/value entry from the next in getAllProperties.
	 */
	public static final String DELIMITER_PROPERTY = "\t";
	/**
	 * Separates a property name from its value; getAllProperties writes the same character as a
	 * literal.
	 */
	public static final String DELIMITER_ASSIGN = "\u0010";

	protected final MessageHandler handler;
	protected final Component component;
	/**
	 * Property names declared per class.
	 */
	protected final static Map m_propertyNames = new HashMap();

	/**
	 * Merged names per concrete class; index i here lines up with index i of the method arrays
	 * below.
	 */
	private static Map<Class<?>, String[]> m_propertyNameList = new HashMap<Class<?>, String[]>();
	
	/**
	 * Getter found on the wrapper for each merged name, or null where none exists.
	 */
	private static Map<Class<?>, Method[]> m_propertyMethods = new HashMap<Class<?>, Method[]>();
	
	/**
	 * For each wrapper class, a table keyed by the real component's class, because instances of
	 * one wrapper class can wrap components of different classes.
	 */
	private static Map<Class<?>, Map<Class<?>, Method[]>> m_propertyMethodsForRealComponent = new HashMap<Class<?>, Map<Class<?>, Method[]>>();

	public TestComponent(MessageHandler handler, Component component) {
		this.handler = handler;
		this.component = component;
		// The override runs before any subclass field initializer or constructor body, so it can
		// rely only on handler and component.
		this.validateHC();
	}

	public void onBeforeHandlerUpdate(Message message) {}

	public void onBeforeHandlerDestory() {}

	protected void validateHC() {}

	public boolean exists(Replayer replayer) {
		if(this.getRealComponent() != null)
			return true;
		else
			return false;
	}

	public int getX() {
		// For a Main, the position comes from its frame rather than from the Main itself.
		Point p = ComponentUtility.getAbsoluteCoordinate(getRealComponent() instanceof Main
				? ((Main)this.getRealComponent()).getFrame()
						: this.getRealComponent());
		return p.x;
	}

	public int getY() {
		Point p = ComponentUtility.getAbsoluteCoordinate(getRealComponent() instanceof Main
				? ((Main)this.getRealComponent()).getFrame()
						: this.getRealComponent());
		return p.y;
	}

	public Object[] getAllPropertiesValueOnly() {
		if(m_propertyNameList.get(this.getClass()) == null){
			doCachePropertyNamesAndMethods();
		}
		String[] names = m_propertyNameList.get(this.getClass());
		Method[] methods = m_propertyMethods.get(this.getClass());
		Map<Class<?>, Method[]> realComponentMap = m_propertyMethodsForRealComponent.get(this.getClass());
		Method[] methods2 = realComponentMap.get(this.getRealComponent().getClass());
		// A real component class not yet seen for this wrapper class has its getters looked up now
		// and added to the table.
		if(methods2 == null){
			doCacheMethods(names, realComponentMap, this.getRealComponent());
			methods2 = realComponentMap.get(this.getRealComponent().getClass());
		}
		Object[] objs = new Object[methods.length];
		for(int i=0;i<methods.length;i++){
			// Each name is read from a wrapper getter, else a real-component getter, else the
			// advanced getter; for example, visible with no wrapper getter is read from the real
			// component.
			if(methods[i] == null && methods2[i] == null){
				objs[i] = null;
				objs[i] = getPropertyFromPropertyNamesAdv(names[i]);
				continue;
			}
			try{
				if(methods[i] != null){
					objs[i] = methods[i].invoke(this, (Object[])null);
				} else{
					objs[i] = methods2[i].invoke(this.getRealComponent(), (Object[])null);
				}
			} catch(InvocationTargetException et){
				// An illegal-argument failure inside a getter reaches the caller; any other
				// failure leaves the slot null.
				if(et.getTargetException() instanceof FormsFTIllegalArgumentException){
					throw (FormsFTIllegalArgumentException)et.getTargetException();
				}
				objs[i] = null;
			} catch(Exception e){
				objs[i] = null;
			}
			if(objs[i] != null && objs[i] instanceof String){
				objs[i] = XMLUtility.escapeSingleQuote((String)objs[i]);
			}
		}
		return objs;
	}
	
	public String getAllProperties() {
		StringBuffer sBuf = new StringBuffer();
        String[] props = this.getPropertyNames();
        for(int i=0;i<props.length;i++) {
            String prop = props[i];
            Object val = this.getProperty(prop, null);
            // A wrapped response is reduced to its default value, and null becomes an empty
            // string.
            if(val != null && val instanceof FormsFTCommResponseSucc){
                val = ((FormsFTCommResponseSucc)val).getDefaultValue();
            }
            String sVal = val == null ? "" : val.toString();
            // For names name and x this gives name, the assign character, its value, a tab, then
            // x, the assign character and its value, with no trailing tab.
            sBuf.append(prop).append("\u0010").append(sVal); 
            if(i < (props.length-1)){ // dont add last delimeter
                sBuf.append(DELIMITER_PROPERTY);
            }
        }
        return sBuf.toString();
    }
	
	private Object getPropertyFromPropertyNamesAdv(String propertyName) throws FormsFTIllegalArgumentException{
		// Gives null when no advanced getter is registered or when one fails with anything other
		// than FormsFTIllegalArgumentException.
		if(propertyNamesAdv.containsKey(propertyName)){
			AdvancedGetter ag = (AdvancedGetter)propertyNamesAdv.get(propertyName);
			try{
				return ag.invoke();
			} catch(FormsFTIllegalArgumentException e3){
				throw e3;
			} catch (Exception eee) {
				eee.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public Object getProperty(String propertyName, Replayer replayer) {
		// Tries the wrapper, then the real component, then the advanced getters;
		// FormsFTIllegalArgumentException from either lookup passes through unchanged.
		try{
			return Utility.getProperty(propertyName, this);
		} catch(FormsFTIllegalArgumentException e){
			throw e;
		} catch (Exception e) {
			try {
				return Utility.getProperty(propertyName, this.getRealComponent());
			} catch(FormsFTIllegalArgumentException e2){
				throw e2;
			} catch (Exception ee) {
				return getPropertyFromPropertyNamesAdv(propertyName);
			}
		}
	}

	public Object getProperty(String propertyName, String sIndex, Replayer replayer) {
		// Parsed outside the try, so a non-numeric index throws NumberFormatException to the
		// caller; there is no advanced-getter fallback, and a failure on both targets returns
		// null.
		int index = Integer.valueOf(sIndex).intValue();
		try{
            return Utility.getProperty(propertyName, index, this);
        } catch(FormsFTIllegalArgumentException et){
            throw et;
		} catch (Exception e) {
			try {
			    return Utility.getProperty(propertyName, index, this.getRealComponent());
            } catch(FormsFTIllegalArgumentException et){
                throw et;
			} catch (Exception ee) {
				ee.printStackTrace();
				return null;
			}
		}	
	}

	public String toString() {
		// For example, a wrapper named tab gives tab() before an XPath is set and tab("...")
		// after.
		return generatedXPath == null ? testComponentName + "()" : testComponentName + "(\"" + generatedXPath + "\")";
	}

	public String getName() {
		if(getComponent() != null) {
			return getComponent().getName();
		}
		else {
			return null;
		}
	}

	public String getAccessibleName() {
		if(getRealComponent() != null){
			AccessibleContext ctx = getRealComponent().getAccessibleContext();
			return ctx == null ? null : getRealComponent().getAccessibleContext().getAccessibleName();
		}
		else {
		    return null;
		}
	}

	public MessageHandler getHandler() {
		return this.handler;
	}

	public Component getComponent() {
		return this.component;
	}

	/**
	 * Property reads, position, focus and key dispatch all use this, so a subclass can override it
	 * to point them at a different component.
	 */
	public Component getRealComponent() {
		return this.getComponent();
	}

	/**
	 * Maps extra property names to AdvancedGetter objects; the TreeMap keeps the keys sorted,
	 * which fixes their order at the end of the merged list.
	 */
	protected final Map propertyNamesAdv = new TreeMap();

	public String[] getPropertyNames() {
		if(m_propertyNameList.get(this.getClass()) == null){
			doCachePropertyNamesAndMethods();
		}
		// A copy is returned so callers cannot change the shared cached array.
		return m_propertyNameList.get(this.getClass()).clone();
	}

	private final void doCacheMethods(String[] names, Map<Class<?>, Method[]> map, Object target){
		// for testComponent and realComponent
		Method[] methods = new Method[names.length];
		// The array is stored before it is filled; the get form is tried before the is form, only
		// public methods are found, and a name with neither leaves null.
		map.put(target.getClass(), methods);
		for(int i=0;i<names.length;i++){
			String p = Utility.capitalize(names[i]);
			try{
				methods[i] = target.getClass().getMethod("get" + p, (Class[])null);
			} catch(Exception e){
				try{
					methods[i] = target.getClass().getMethod("is" + p, (Class[])null);
				} catch(Exception e1){
					methods[i] = null;
				}
			}
		}
	}
	private final void doCachePropertyNamesAndMethods(){
		List allPropertyNames = new ArrayList(2); 
        // Walks from the concrete class up to TestComponent, excluding it, so the most specific
        // names come first.
        for(Class c=this.getClass();c!=TestComponent.class;c=c.getSuperclass()){
        	Object names = m_propertyNames.get(c);
        	if(names != null){
            allPropertyNames.add(names);
        	}
        }
        allPropertyNames.add(m_propertyNames.get(TestComponent.class));
        // The advanced names come from the instance that first fills the cache for this class.
        allPropertyNames.add(propertyNamesAdv.keySet().toArray(new String[propertyNamesAdv.size()]));
		String[] names = new String[0];
		for (int i=0; i<allPropertyNames.size(); i++)
        {
            String[] names0 = (String[])allPropertyNames.get(i);
            if (names0 != null && (names0.length > 0))
            {
                String[] names1 = new String[names.length + names0.length];
                System.arraycopy(names, 0, names1, 0, names.length);
                System.arraycopy(names0, 0, names1, names.length, names0.length);
                names = names1;
            }
        }
		// For TabbedRegion this is selectedTabLabel, then name, x, y, width, height, visible,
		// enabled, showing, then any advanced names.
		m_propertyNameList.put(this.getClass(), names);
		doCacheMethods(names, m_propertyMethods, this);
		m_propertyMethodsForRealComponent.put(this.getClass(), new HashMap<Class<?>, Method[]>());
		// Only this instance's real component class is cached here; other component classes are
		// added later by getAllPropertiesValueOnly.
		doCacheMethods(names, m_propertyMethodsForRealComponent.get(this.getClass()), this.getRealComponent());
	}
	
	static {
		final String[] basePropertyNames = new String[] {
			"name", "x", "y", "width", "height", "visible", "enabled", "showing"
		};
		m_propertyNames.put(TestComponent.class, basePropertyNames);
	}

	protected String testComponentName = "testComponent";

	public void setGeneratedXPath(String generatedXPath) {
		this.generatedXPath = generatedXPath;
	}

	protected String generatedXPath;

	public String getGeneratedXPath() {
		return generatedXPath;
	}

	public String getTestComponentName() {
		return this.testComponentName;
	}
	
	public void setFocus(Replayer r) throws Exception {
		setFocus(true, r);
	}
	
	public void setFocus(String verify, Replayer r) throws Exception {
		setFocus(Boolean.valueOf(verify).booleanValue(), r);
	}

	/**
	 * Brings the Forms frame to the front, activates the enclosing lightweight window if it is
	 * inactive, then requests focus, each step through GUIUtility.invokeAndWait. r must supply an
	 * OracleForms root whose real component is a Main, or the casts fail.
	 */
	public void setFocus(boolean verify, final Replayer r) throws Exception {
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			public void run() {
				((Main)((OracleForms)r.getGUIRoot()).getRealComponent()).getFrame().toFront();
			}
		});
		LWWindow parentWindow = (LWWindow)ComponentUtility.getParentComponent(this.getRealComponent(), LWWindow.class);
		if(parentWindow != null && !parentWindow.isActive()){
			GUIUtility.invokeAndWait(parentWindow, new Runnable() {
				public void run() {
					parentWindow.setActive(true);
				}
			});
		}
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			public void run() {
				getRealComponent().requestFocus();
			}
		});
		if(verify){
			Context ctx = OracleFormHook.getEngine().getContext(getRealComponent());
			if(ctx != null){
				// When verify is set, focus is checked up to three times and the method returns at
				// the first success; if none succeeds it ends without an error.
				for(int i=0;i<3;i++){
					if(isFocused(ctx.getRunForm())){
						return;
					}
				}
			}
		}
	}
	/**
	 * Tests whether the real component is the current focus component of the given runform.
	 */
	private boolean isFocused(Runform runform) throws Exception {
		// A one-element array carries the result out of the Runnable, because locals captured by
		// an inner class must be final.
		final boolean[] res = { false };
		final Runform _runform = runform;
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			public void run() {
				Object o = ComponentUtility.getCurrentFocusComponent(_runform);
				if(o == getRealComponent()){
					res[0] = true;
				}
			}
		});
		return res[0];
	}

    public void invokeSoftKey(String key, final Replayer r) throws Exception {
        // Focus is set first so the event reaches this component; an unknown softkey name gives a
        // null event, reported as a RuntimeException.
        this.setFocus(true, r);
        if(getRealComponent() != null) {
            final KeyEvent keyevent = SoftkeyUtility.getSoftkeyEvent(getRealComponent(), key);
            if(keyevent == null){
                throw new RuntimeException("invalid Softkey--" + key);
            }
            GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
                public void run() {
                	getRealComponent().dispatchEvent(keyevent);
                }
            });
        }
        else {
            throw new RuntimeException("Null component!");
        }
    }

	/**
	 * Holds a method name and fixed arguments, and calls that method on its wrapper by reflection
	 * when invoked.
	 */
	protected static class AdvancedGetter {
		private TestComponent mTc;
		private String mGetterName;
		private Object[] mArguments;
		public AdvancedGetter(String getterName, Object[] arguments, TestComponent tc){
			mTc = tc;
			mGetterName = getterName;
			mArguments = arguments;
		}
		public Object invoke() throws Exception {
			Object value = null;
			Class[] types = null;
			if(mArguments != null){
				// Parameter types are the arguments' runtime classes, so the method must declare
				// exactly those types: an Integer argument does not match an int parameter. Null
				// arguments select a no-argument method.
				types = new Class[mArguments.length];
				for(int i=0;i<types.length;i++){
					types[i] = mArguments[i].getClass();
				}
			}
            Method m = mTc.getClass().getMethod(mGetterName, types);
            value = m.invoke(mTc, mArguments);
			if(value instanceof String){
				return XMLUtility.escapeSingleQuote((String)value);
			}
			else{
				return value;
			}
		} 
	}
}
