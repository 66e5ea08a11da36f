/*
 * Wraps a target method that takes two Frame values and returns a boolean as a multicast delegate.
 * Invoke packs the frames into an argument array, runs it through the inherited DynamicInvoke and
 * turns the IClrInt result into a boolean. BeginInvoke and EndInvoke_2 do the same asynchronously,
 * passing the callback and state object to the base class. FrameMatchAttrib registers Invoke,
 * BeginInvoke, EndInvoke and the two-argument constructor as metadata, and _GetType returns its
 * shared instance.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.IClrInt;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

     /**
     *Compares a "Frame To Find" against a series of Frames until one in the series
     *is "matched".
     *
     *@param    toCheck     A Frame from the series which will be compared with the "Frame To Find"
     *@param    toFind     The "Frame To Find"
     *
     *@return   boolean     A boolean value indicating whether the "Frame To Find" was
     *                      matched in this instance.
     */
public class FrameMatch 
	extends system.MulticastDelegate 
	implements java.lang.Cloneable, ITypeableImplementable
{
	/**
	  Declared type information
		*/
	
	public static class FrameMatchAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		
		public static final FrameMatchAttrib _INSTANCE = createAttrib();
		
		public FrameMatchAttrib()
		{
		}
		
		public FrameMatchAttrib(ITypeable proxy)
		{
			super(proxy);
		}
		
		// attribute values are System.Reflection.MethodAttributes flags
		public void createMethodData()
		{
			int attributes;			
			ParameterInfo paramInfo;				
			ParameterInfo[] params = null;			
			
			attributes = 198;			
			params = new ParameterInfo[] { null, null, null};
			// The return slot comes first, then toCheck at position 1 and toFind at position 2,
			// the same order in which Invoke places them in its argument array.
			paramInfo = createParameterInfo(null, "System.Boolean", 0, 0);
			params[0] = paramInfo;
			paramInfo = createParameterInfo("toCheck", 
				"Prilafen.DataObjects.Scripts.Frame", 1, 0);
			
			params[1] = paramInfo;
			paramInfo = createParameterInfo("toFind", 
				"Prilafen.DataObjects.Scripts.Frame", 2, 0);
			
			params[2] = paramInfo;
			addMethodData("Invoke", null, attributes, 3, null, null, params);
			
			// BeginInvoke takes the two frames plus the callback and state object, and its return
			// slot holds IAsyncResult.
			attributes = 454;			
			params = new ParameterInfo[] { null, null, null, null, null};
			paramInfo = createParameterInfo(null, "System.IAsyncResult", 0, 0);
			params[0] = paramInfo;
			paramInfo = createParameterInfo("toCheck", 
				"Prilafen.DataObjects.Scripts.Frame", 1, 0);
			
			params[1] = paramInfo;
			paramInfo = createParameterInfo("toFind", 
				"Prilafen.DataObjects.Scripts.Frame", 2, 0);
			
			params[2] = paramInfo;
			paramInfo = createParameterInfo("callback", 
				"System.AsyncCallback", 3, 0);
			
			params[3] = paramInfo;
			paramInfo = createParameterInfo("object", 
				"System.Object", 4, 0);
			
			params[4] = paramInfo;
			addMethodData("BeginInvoke", null, attributes, 3, null, null, params);
			
			attributes = 454;			
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo(null, "System.Boolean", 0, 0);
			params[0] = paramInfo;
			paramInfo = createParameterInfo("result", 
				"System.IAsyncResult", 1, 0);
			
			params[1] = paramInfo;
			addMethodData("EndInvoke", null, attributes, 3, null, null, params);
		}
		public void createConstructorData()
		{
			int attributes;			
			ParameterInfo paramInfo;				
			ParameterInfo[] params = null;			
			
			attributes = 6278;
			params = new ParameterInfo[] { null, null, null};
			paramInfo = createParameterInfo("object", "System.Object", 1, 0);
			params[1] = paramInfo;
			paramInfo = createParameterInfo("method", "System.Int32", 2, 0);
			params[2] = paramInfo;
			addConstructorData(".ctor", attributes, 3, null, null, params);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			int typeAttribute;
		    typeAttribute = 257;
			// No short name is given, and unlike the other metadata classes, FrameMatchAttrib has
			// no class attribute method to look up.
			addTypeData("Prilafen.DataObjects.Scripts.FrameMatch", "Framework", 
				typeAttribute, null);
		}
		
		public static FrameMatchAttrib createAttrib () {return new FrameMatchAttrib(); }
	}
    public FrameMatch(Object object, MethodInfo method)
	{
		super(object, method);
	}
	
	public boolean Invoke(Frame toCheck, Frame toFind)
	{
        Object obj = null;
        // Order matters: toCheck must be args[0] and toFind args[1], because DynamicInvoke hands
        // them to the target method by position.
        Object[] args = new Object[2];
        args[0] = toCheck;
        args[1] = toFind;
        IClrInt r = (IClrInt)super.DynamicInvoke(args);
        // Any nonzero value counts as a match, so a result of 1 gives true and 0 gives false.
        return r.getValue() != 0;
	}
	
	public IAsyncResult BeginInvoke(Frame toCheck, Frame toFind, AsyncCallback callback, Object object)
	{
        Object obj = null;
        // Only the frames go into the argument array; the callback and state travel as separate
        // arguments to the base BeginInvoke.
        Object[] args = new Object[2];
        args[0] = toCheck;
        args[1] = toFind;
        return super.BeginInvoke(args, callback, object);
	}
	
	public boolean EndInvoke_2(IAsyncResult result)
	{
		// Completes a call begun with BeginInvoke and decodes the result the same way Invoke does.
		IClrInt r = (IClrInt)super.EndInvoke(result);
        return r.getValue() != 0;
	}
	
	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException
	{
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.FrameMatch");
        // FrameMatch is not final, so a subclass instance gets null here instead of
        // FrameMatchAttrib._INSTANCE.
        if (thisClass != this.getClass())
            return null;
        else
            return FrameMatchAttrib._INSTANCE;
	}

	public FrameMatch(ITypeable proxy)
	{
		super(proxy);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
}
