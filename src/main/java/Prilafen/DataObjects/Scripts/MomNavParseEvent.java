package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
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
import system.Xml.XPath.XPathNodeIterator;

/**
 * Callback for when an element is parsed in the script file
 */
public class MomNavParseEvent extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;

	public MomNavParseEvent(Object obj, MethodInfo method)
	{
		super(obj, method);
	}

	/**
	 * The event handler method to be called
	 * @param node The parsed XML node
	 * @param snapNodes The snapshot nodes
	 * @param isNonUi Is this a non-ui snapshot node?
	 */
	public void Invoke(XPathNavigator node, XPathNodeIterator snapNodes, boolean isNonUi)
	{
		Object[] tempArray = null;
		Object[] args = null;

		// The boolean is boxed because DynamicInvoke takes an Object array. The order node,
		// snapNodes, isNonUi must match the parameter positions 1 to 3 registered in
		// createMethodData.
		tempArray = new Object[] {node, snapNodes, Boxer.Box(isNonUi)};
		args = tempArray;
		// Runs the handlers on the calling thread through the delegate base class, and returns
		// only after they have all run.
		this.DynamicInvoke(args);
	}

	/**
	 * Invokes the delegate asynchronously.
	 * @param node The parsed XML node
	 * @param snapNodes The snapshot nodes
	 * @param isNonUi Is this a non-ui snapshot node?
	 * @param callback A callback delegate to notify completion
	 * @param ar User state object passed along with the call
	 * @return Returns the asyncronous result for ending the invoke op
	 */
	public IAsyncResult BeginInvoke(XPathNavigator node, XPathNodeIterator snapNodes, boolean isNonUi, AsyncCallback callback, Object ar)
	{
		Object[] tempArray = null;
		Object[] args = null;

		// Packs the arguments the same way as Invoke. The callback and state object go to the base
		// class separately, not inside the argument array.
		tempArray = new Object[] {node, snapNodes, Boxer.Box(isNonUi)};
		args = tempArray;
		return super.BeginInvoke(args, callback, ar);
	}

	public void EndInvoke_2(IAsyncResult ar)
	{
		// Completes a call started by BeginInvoke. Pass the IAsyncResult that call returned.
		super.EndInvoke(ar);
	}

	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException
	{
		// The Class lookup is cached in a static field on first use. Concurrent first calls can
		// both run forName, but they resolve the same Class.
		if (MomNavParseEvent.thisClass == null)
		{
			MomNavParseEvent.thisClass = Class.forName("Prilafen.DataObjects.Scripts.MomNavParseEvent");
		}
		// Subclasses get null instead of this type's metadata, because the description below
		// covers only this exact class.
		boolean isExactType = MomNavParseEvent.thisClass == this.getClass();
		if (isExactType)
		{
			return MomNavParseEventAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}

	public MomNavParseEvent(ITypeable tempObj)
	{
		super(tempObj);
	}

	public static class MomNavParseEventAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;

		/**
		 * Created once when the class loads. _GetType hands out this shared instance.
		 */
		public static final MomNavParseEventAttrib _INSTANCE = MomNavParseEventAttrib.createInstance();

		public MomNavParseEventAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo _pi[] = null;
			ParameterInfo infos[] = null;

			// Slot 0 describes the return value and is null because Invoke returns nothing. Slots
			// 1 to 3 follow the Invoke parameters in order.
			_pi = new ParameterInfo[]{null, createParameterInfo("node", "System.Xml.XPath.XPathNavigator", (short)1, 0), createParameterInfo("snapNodes", "System.Xml.XPath.XPathNodeIterator", (short)2, 0), createParameterInfo("isNonUi", "System.Boolean", (short)3, 0)};
			infos = _pi;
			this.addMethodData("Invoke", null, 198, 3, null, null, infos);
			// Slot 0 is the IAsyncResult return value. The remaining slots follow BeginInvoke's
			// parameters in declaration order.
			_pi = new ParameterInfo[]{createParameterInfo(null, "System.IAsyncResult", (short)0, 0), createParameterInfo("node", "System.Xml.XPath.XPathNavigator", (short)1, 0), createParameterInfo("snapNodes", "System.Xml.XPath.XPathNodeIterator", (short)2, 0), createParameterInfo("isNonUi", "System.Boolean", (short)3, 0), createParameterInfo("callback", "System.AsyncCallback", (short)4, 0), createParameterInfo("object", "System.Object", (short)5, 0)};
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
			// This string must stay equal to the name passed to Class.forName in _GetType.
			this.addTypeData("Prilafen.DataObjects.Scripts.MomNavParseEvent", "Framework", 257, null);
		}

		public MomNavParseEventAttrib(ITypeable tempObj)
		{
			super(tempObj);
		}

		public static MomNavParseEventAttrib createInstance()
		{
			return new MomNavParseEventAttrib();
		}
	}
}
