/*
 * Wraps a method bound to a target object as a delegate that passes a sender and a
 * UIMessageEventArgs to it, either straight away or as a begin/end pair that runs asynchronously,
 * all through the MulticastDelegate base. Invoke and BeginInvoke pack their two arguments into a
 * new array with sender first and e second, the same order as parameter slots 1 and 2 in the
 * nested metadata class. _GetType returns the shared metadata singleton only for an exact instance
 * of this class. The nested class describes the methods, constructor and type to the TypeInfo
 * layer.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Delegate invoked with the sender and the arguments of a UI message event.
 */
public class UIMessageEventHandler extends MulticastDelegate implements Cloneable, ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Filled on the first _GetType call, then shared by every instance.
	 */
	private static Class thisClass;

	public UIMessageEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(Object sender, UIMessageEventArgs e)
	{
		Object objArr[] = null;
		objArr = new Object[2];
		objArr [0] = sender;
		objArr [1] = e;
		// The array order must match the target method's parameter order: sender goes to parameter
		// 0 and e to parameter 1, so swapping them would hand the event args in as the sender.
		super.DynamicInvoke(objArr);
	}

	public IAsyncResult BeginInvoke(Object sender, UIMessageEventArgs e, system.AsyncCallback callback, Object object)
	{
		Object objArr[] = null;
		objArr = new Object[2];
		objArr[0] = sender;
		objArr[1] = e;
		// The returned IAsyncResult must later be passed to EndInvoke_2 to complete the call
		// started here.
		return super.BeginInvoke(objArr, callback, object);
	}

	public void EndInvoke_2(IAsyncResult result)
	{
		// Registered in the metadata under the name EndInvoke, not EndInvoke_2.
		super.EndInvoke(result);
	}

	public Type _GetType()
		throws java.lang.ClassNotFoundException
	{
		boolean flag = false;
		boolean flag1 = false;
		if(thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.UIMessageEventHandler");
		}
		// Compares exact classes, so an instance of a subclass gets null rather than this class's
		// metadata.
		flag1 = thisClass == getClass();
		flag = flag1;
		if(flag)
		{
			return UIMessageEventHandlerAttrib._INSTANCE;
		}else
		{
			return null;
		}
	}

	public UIMessageEventHandler(ITypeable type)
	{
		super(type);
	}

	public static class UIMessageEventHandlerAttrib extends TypeInfo
		implements Cloneable{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Built once when the nested class is initialised and shared by every _GetType call.
		 */
		public static final UIMessageEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();
		public UIMessageEventHandlerAttrib()
		{
		}

		public void createMethodData()
		{
			// Three slots: slot 0 for the return type, then one per parameter, and the index given
			// to createParameterInfo equals the array slot; slot 0 is left unset here.
			ParameterInfo paramsInvoke[] = new ParameterInfo[3];
			paramsInvoke[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			paramsInvoke[2] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.UIMessageEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, paramsInvoke);
			ParameterInfo paramsBeginInvoke[] = new ParameterInfo[5];
			// Slot 0 has no name because it describes the return type, IAsyncResult, rather than a
			// parameter.
			paramsBeginInvoke[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
			paramsBeginInvoke[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
			paramsBeginInvoke[2] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.UIMessageEventArgs", 2, 0);
			paramsBeginInvoke[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			paramsBeginInvoke[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, paramsBeginInvoke);
			// Two slots, with slot 0 unset and slot 1 for the result parameter.
			ParameterInfo paramsEndInvoke[] = new ParameterInfo[2];
			paramsEndInvoke[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null, paramsEndInvoke);
		}

		public void createConstructorData()
		{
			ParameterInfo params[] = new ParameterInfo[3];
			params[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
			params[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, params);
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
			addTypeData("Prilafen.DataObjects.UIMessageEventHandler", "Framework", 257, null);
		}

		public UIMessageEventHandlerAttrib(ITypeable type)
		{
			super(type);
		}

		public static UIMessageEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new UIMessageEventHandlerAttrib();
		}
	}

}
