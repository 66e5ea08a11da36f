/*
 * A typed delegate for handlers that take a sender and DialogEventArgs, built on
 * MulticastDelegate. Invoke and BeginInvoke pack the two arguments into an Object array in
 * sender-then-args order and hand it to the base class. EndInvoke_2 forwards the async handle.
 * DialogEventHandlerAttrib registers these members with the type system, and _GetType returns its
 * shared instance only for exact DialogEventHandler objects.
 */
package Prilafen.DataObjects;

import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;

public class DialogEventHandler extends system.MulticastDelegate implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	     /* Binds the delegate to the target object and method */
	    public DialogEventHandler(Object targetObject, MethodInfo targetMethod)
	    {
	    	 // The target object and MethodInfo go straight to the base delegate, which performs
	    	 // every later dispatch.
	    	 super(targetObject, targetMethod);
	    }

	    public void Invoke(Object sender, DialogEventArgs args)
	    {
	    	// Array order must match the target method's parameter list, with sender first. Any
	    	// value DynamicInvoke returns is discarded because Invoke is void.
	    	Object[] __delegate_invocation_parameters = null;

	    	 __delegate_invocation_parameters = new Object[2];
	    	__delegate_invocation_parameters[0] = sender;
	    	__delegate_invocation_parameters[1] = args;
	    	this.DynamicInvoke(__delegate_invocation_parameters);

	    }

	    /**
	     * The callback and state object pass through untouched. The returned IAsyncResult is the
	     * handle to give to EndInvoke_2 later.
	     */
	    public system.IAsyncResult BeginInvoke(Object sender, DialogEventArgs args, system.AsyncCallback callback, Object object)
	    {
	    	Object[] __delegate_parameters = null;

	    	 __delegate_parameters = new Object[2];
	    	__delegate_parameters[0] = sender;
	    	__delegate_parameters[1] = args;
	    	return this.BeginInvoke(__delegate_parameters, callback, object);

	    }

	    /**
	     * Forwards the BeginInvoke handle to the base EndInvoke and drops any result.
	     */
	    public void EndInvoke_2(system.IAsyncResult result)
	    {
	    	this.EndInvoke(result);
	    }


	public system.Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.DialogEventHandler");
		}

		return ((thisClass != this.getClass()?false:true) && true) ? DialogEventHandlerAttrib._INSTANCE : null;
	} static private Class thisClass;

	public DialogEventHandler(clr.compiler.ITypeable und) { super(und); }

	public static class DialogEventHandlerAttrib extends clr.compiler.TypeInfo implements Cloneable
	{


		public DialogEventHandlerAttrib() {}

	    public void createMethodData()
	    {
	    	ParameterInfo[] param = null;

			 // Invoke is described with slot 0 null for its void return, sender at position 1 and
			 // args at position 2. BeginInvoke fills slot 0 with IAsyncResult, and EndInvoke takes
			 // a single result parameter.
			 param = new ParameterInfo[3];
	    	param[1] = createParameterInfo("sender", "System.Object", 1, 0);
	    	param[2] = createParameterInfo("args", "Prilafen.DataObjects.DialogEventArgs", 2, 0);
	    	this.addMethodData("Invoke", null, 198, 3, null, null, param);

			 param = new ParameterInfo[5];
	    	param[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
	    	param[1] = createParameterInfo("sender", "System.Object", 1, 0);
	    	param[2] = createParameterInfo("args", "Prilafen.DataObjects.DialogEventArgs", 2, 0);
	    	param[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
	    	param[4] = createParameterInfo("object", "System.Object", 4, 0);
	    	this.addMethodData("BeginInvoke", null, 454, 3, null, null, param);

			 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
	    	this.addMethodData("EndInvoke", null, 454, 3, null, null, param);

	    }


	    public void createConstructorData()
	    {
	    	ParameterInfo[] param = null;

	    	 // Describes one constructor with an object parameter and an Int32 method parameter.
	    	 param = new ParameterInfo[3];
	    	param[1] = createParameterInfo("object", "System.Object", 1, 0);
	    	param[2] = createParameterInfo("method", "System.Int32", 2, 0);
	    	this.addConstructorData(".ctor", 6278, 3, null, null, param);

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
			this.addTypeData("Prilafen.DataObjects.DialogEventHandler", "Framework", 257, null);

	    }

		public final static DialogEventHandlerAttrib _INSTANCE = createDialogEventHandlerAttrib();
		public DialogEventHandlerAttrib(clr.compiler.ITypeable und) { super(und); }
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
	}
	public static DialogEventHandlerAttrib createDialogEventHandlerAttrib()
	{
		return new DialogEventHandlerAttrib();
	}


}
