package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.forms.engine.MessageHandler;

/**
 * Static helpers that reach private fields of Forms runtime objects by reflection; every lookup
 * prints the exception and returns null instead of throwing.
 */
public class FormsUtil {

	/**
	 * Get the runforms from the client list of the main applet
	 * 
	 * @param mainApplet
	 * @return
	 */
	public static ArrayList getRunForms(Component mainApplet) {
		try {
			ArrayList arraylist = new ArrayList();

			// ReflectionUtility returns null when the field is absent, so that case is turned into
			// NoSuchFieldException and ends in the shared catch below.
			Field clientList = ReflectionUtility.getDeclaredField(mainApplet, "mClientList");
			if (clientList == null)
				throw new NoSuchFieldException(
						mainApplet.getClass().getName() + ".mClientList");
			clientList.setAccessible(true);
			List list = (List)clientList.get(mainApplet);
			Object runform = null; 
			for (int i = 0; i < list.size(); i++) {
				runform = list.get(i);
				// Matching by class name rather than instanceof lets this work when the Runform
				// class comes from another class loader.
				if (runform!=null && ReflectionUtility.isCanonicalName(runform, "oracle.forms.engine.Runform")) {
					arraylist.add(runform);
				}
			}
			return arraylist;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		// Null means the client list could not be read; an empty list means it was read but held
		// no Runform.
		return null;

	} // end of getRunForms function

	
	/**
	 * Retrieve the current runform
	 * 
	 * @param mainApplet
	 * @return
	 */
	public static Object getRunForm(Component mainApplet ) {
		try {

			// Only fields declared on the applet's own class are searched, so a subclass that
			// inherits mClientList will fail here.
			Field clientList = mainApplet.getClass().getDeclaredField(
					"mClientList");
			clientList.setAccessible(true);
			List list = (List)clientList.get(mainApplet);
			Object runform = null; 
			for (int i = 0; i < list.size(); i++) {
				runform = list.get(i);
				if (runform!=null && ReflectionUtility.isCanonicalName(runform, "oracle.forms.engine.Runform")) {
					return runform;
				}
			}
			// When nothing matches, this returns null.
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;

	} // end of getRunForm function

	
	/**
	 * Retrieve the main applet
	 * 
	 * 
	 * @param runForm
	 * @return
	 */
	public static Component getRunFormMainApplet(Object runForm) {
		try {

			Field mMainApplet = runForm.getClass().getDeclaredField(
					"mMainApplet");
			mMainApplet.setAccessible(true);
			Component compMainApplet = (Component) mMainApplet.get(runForm);
			return compMainApplet;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;

	} // end of getRunFormMainApplet function

	
	/**
	 * Get the message handler table
	 * 
	 * @param runForm
	 * @return
	 */
	public static Hashtable getMessageHandlerTable(Object runForm) {
		Hashtable hashTable = null;
		try {

			Field handlerTable = runForm.getClass().getDeclaredField(
					"mHandlerTable");

			handlerTable.setAccessible(true);
			Object handlerTableValue = handlerTable.get(runForm);
			hashTable = (Hashtable) handlerTableValue;

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return hashTable;
	}

	/**
	 * Get the message handler entries from the hashtable
	 * 
	 * @param runForm
	 * @return
	 */
	public static ArrayList getMessageHandlerArray(Object runForm) {
		Hashtable hashTable = getMessageHandlerTable(runForm);
		// If the handler table could not be read, an empty list is returned.
		if (hashTable == null)
			return new ArrayList();
		Enumeration keys = hashTable.keys();
		// Values come out in hashtable order, so callers must not rely on any ordering.
		ArrayList arraylist = new ArrayList();
		while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object value = hashTable.get(key);
				arraylist.add(value);
		}
		return arraylist;
	}
	
	

	/** 
	 * This method finds an object that extends the UI common abstract class that contains
	 * the specific component
	 * 
	 * @param runForm
	 * @param comp
	 * @return
	 */
	public static Object findRelevantUICommon(Object runForm, Component comp) {
		ArrayList array = getMessageHandlerArray(runForm);
		for (int i=0; i<array.size(); i++) {
			// Identity comparison, not equals, so only the exact component instance matches.
			if (getComponentFromUICommon(array.get(i))==comp) {
				return array.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Return the component from an UICommon, or more precisely a subclass
	 * 
	 * @param messageHandler
	 * @return
	 */
	public static Component getComponentFromUICommon(Object messageHandler) {
		
		try {
			Class klass = messageHandler.getClass();
			// Walk up to UICommon because mComponent is declared there, and getDeclaredField does
			// not see inherited fields.
			while (klass != null) {
					if (klass.getName().equals(
					"oracle.forms.handler.UICommon")) {
						break;
					}
					klass = klass.getSuperclass();
				}
				// A handler that does not extend UICommon leaves klass null and yields null.
				if (klass != null) {
					Field fComponent = klass .getDeclaredField("mComponent");
					fComponent.setAccessible(true);
					Object objComponent = fComponent.get(messageHandler);
					Component comp = (Component) objComponent;
					if (comp != null) {
						return comp;
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		return null;
	}

	
	/**
	 * Get the message handler from the form object
	 * 
	 * @param runform
	 * @param handlerId
	 * @return
	 */
	public static MessageHandler getHandlerFromRunform(Object runform, int handlerId) {
		
		Object obj = ReflectionUtility.executeMethod(runform, "getHandler", new Class[] { int.class }, 
				new Object[] { new Integer(handlerId) });
		
		// The cast would let null through anyway; the explicit check only makes the null result
		// plain.
		if (obj==null) return null;
		
		return (MessageHandler)obj;

	} // end of getHandlerFromRunform function


	/**
	 * 
	 * Find an actual instantiable implementation class that extends the message handler class
	 * 
	 * @param runform  The runform to which this code belongs
	 * @param handlerClassId The handler class id
	 * @return
	 */
	public static Class findHandlerClass(Object runform, int handlerClassId) {
		
		return (Class)ReflectionUtility.executeMethod(runform, "findHandlerClass", new Class[] { int.class }, 
				new Object[] { new Integer(handlerClassId) });
		
		
	} // end of findHandlerClass function


}// end of FormsUtil class
