/*
 * Builds a component wrapper from a short class name, looked up in this same package and created
 * through its (JavaTestObject, AbstractComponentService) constructor. For example, "TJavaSlider"
 * resolves to oracle.oats.scripting.modules.applet.api.tclasses.TJavaSlider.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.lang.reflect.Constructor;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

public class TJavaObjectFactory 
{
	private TJavaObjectFactory (){}
	
	/**
	 * These are the exact parameter types that each wrapper class's public constructor must
	 * declare.
	 */
	private static final Class[] CONSTRUCTOR_ARGUMENT_TYPES = new Class[]{JavaTestObject.class, AbstractComponentService.class};
	
	public static TJavaObject createTJavaObjectInstance(String tClassType, JavaTestObject compInfo, AbstractComponentService compService) 
	{
		try 
		{
			Class<?> tClass = Class.forName(TJavaObjectFactory.class.getPackage().getName() + "." + tClassType);
			Constructor constructor = tClass.getConstructor(CONSTRUCTOR_ARGUMENT_TYPES);
			TJavaObject tObject = (TJavaObject) constructor.newInstance(new Object [] { compInfo, compService });
			return tObject;
		} 
		catch (Exception ex) 
		{
			// Every failure, whether an unknown name, a missing constructor, a constructor
			// exception or a failed cast, gives null and not an exception. Callers must check for
			// null.
			return null;
		} 
	}
}
