/*
 * Delegate fired once a script file has been parsed, carrying an XPathNavigator over the script.
 * Invoke wraps the navigator in a one-element argument array and hands it to the inherited
 * DynamicInvoke. BeginInvoke packs the same array for an asynchronous call, and the IAsyncResult
 * it returns must later be passed to EndInvoke_2. _GetType links instances to the shared
 * MomParseEventAttrib metadata object, which describes the delegate's constructor and its three
 * invoke methods by name and parameter type.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XPath.XPathNavigator;

/**
 * Callback for when the script file has been parsed.
 */
public class MomParseEvent extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;

	/**
	 * Binds the delegate to a target object and method; both are passed straight to the
	 * MulticastDelegate base.
	 */
	public MomParseEvent(Object obj, MethodInfo method)
	{
		super(obj, method);
	}

	/**
	 * The event handler method to be called
	 * @param nav Xml navigator over the script
	 */
	public void Invoke(XPathNavigator nav)
	{
		Object[] tempArray = null;
		Object[] args = null;

		// The array order must match the handler's single parameter; a null nav is passed through
		// as a null element.
		tempArray = new Object[] {nav};
		args = tempArray;
		this.DynamicInvoke(args);
	}

	/**
	 * Invokes the delegate asynchronously.
	 * @param nav Xml navigator over the script
	 * @param callback A callback delegate to notify completion
	 * @param ar User state object passed along with the call
	 * @return Returns the asyncronous result for ending the invoke op
	 */
	public IAsyncResult BeginInvoke(XPathNavigator nav, AsyncCallback callback, Object ar)
	{
		Object[] tempArray = null;
		Object[] args = null;

		// Same one-element array as Invoke; callback and ar travel alongside it to the base and
		// are not part of the handler's arguments.
		tempArray = new Object[] {nav};
		args = tempArray;
		return super.BeginInvoke(args, callback, ar);
	}

	/**
	 * Call with the IAsyncResult returned by BeginInvoke to finish that asynchronous call.
	 */
	public void EndInvoke_2(IAsyncResult ar)
	{
		super.EndInvoke(ar);
	}

	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException
	{
		// The Class object is looked up by name on the first call and cached in the static field
		// for later calls; a failed lookup surfaces as ClassNotFoundException.
		if (MomParseEvent.thisClass == null)
		{
			MomParseEvent.thisClass = Class.forName("Prilafen.DataObjects.Scripts.MomParseEvent");
		}
		// Only an instance whose runtime class is exactly MomParseEvent gets the metadata; a
		// subclass instance gets null.
		boolean isExactType = MomParseEvent.thisClass == this.getClass();
		if (isExactType)
		{
			return MomParseEventAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}

	public MomParseEvent(ITypeable tempObj)
	{
		super(tempObj);
	}

	public static class MomParseEventAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;

		public static final MomParseEventAttrib _INSTANCE = MomParseEventAttrib.createInstance();

		public MomParseEventAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo _pi[] = null;
			ParameterInfo infos[] = null;

			// Slot 0 of each array describes the return value: null for a void method such as
			// Invoke, and an IAsyncResult entry for BeginInvoke. The later slots are the
			// parameters by position.
			_pi = new ParameterInfo[]{null, createParameterInfo("node", "System.Xml.XPath.XPathNavigator", (short)1, 0)};
			infos = _pi;
			this.addMethodData("Invoke", null, 198, 3, null, null, infos);
			_pi = new ParameterInfo[]{createParameterInfo(null, "System.IAsyncResult", (short)0, 0), createParameterInfo("node", "System.Xml.XPath.XPathNavigator", (short)1, 0), createParameterInfo("callback", "System.AsyncCallback", (short)2, 0), createParameterInfo("object", "System.Object", (short)3, 0)};
			infos = _pi;
			this.addMethodData("BeginInvoke", null, 454, 3, null, null, infos);
			_pi = new ParameterInfo[]{null, createParameterInfo("result", "System.IAsyncResult", (short)1, 0)};
			infos = _pi;
			this.addMethodData("EndInvoke", null, 454, 3, null, null, infos);
		}

		public void createConstructorData()
		{
			ParameterInfo _pi[] = null;
			ParameterInfo infos[] = null;

			_pi = new ParameterInfo[]{null, createParameterInfo("object", "System.Object", (short)1, 0), createParameterInfo("method", "System.Int32", (short)2, 0)};
			infos = _pi;
			this.addConstructorData(".ctor", 6278, 3, null, null, infos);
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
			this.addTypeData("Prilafen.DataObjects.Scripts.MomParseEvent", "Framework", 257, null);
		}

		public MomParseEventAttrib(ITypeable tempObj)
		{
			super(tempObj);
		}

		public static MomParseEventAttrib createInstance()
		{
			return new MomParseEventAttrib();
		}
	}
}
