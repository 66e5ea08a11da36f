/*
 * Declares a subsystem contract: add/remove pairs for UIMessage and StreamMessage handlers,
 * Start/Stop, binding to a browser object, event-group registration and filtering, firing events,
 * navigation and window callbacks, and page finishing. A nested TypeInfo subclass describes the
 * same members as metadata. createMethodData lists each method with its return and parameter
 * types. createPropertyData and createEventData then refer back to those methods only by name
 * string. Renaming or adding an interface member therefore means editing the matching string
 * entries in every table that names it.
 */
package Prilafen.SubSystems;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.MshtmlWindowCollection;
import Prilafen.DataObjects.Scripts.CloseWindowEvent;
import Prilafen.DataObjects.Scripts.Event;
import Prilafen.DataObjects.Scripts.SetDataEvent;
import Prilafen.DataObjects.StreamMessageEventHandler;
import Prilafen.DataObjects.UIMessageEventHandler;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.Queue;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;

public abstract interface IEventCollector extends ISubSystem, ITypeable
{
	/**
	 * The same serialVersionUID and versionSignature values appear in the nested metadata class
	 * and in IEventDistributor and IFireEvents.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * createEventData joins each add_/remove_ pair into one event by name, so these method names
	 * must match the strings there exactly.
	 */
	public void add_UIMessage(UIMessageEventHandler value);

	public void remove_UIMessage(UIMessageEventHandler value);

	public void add_StreamMessage(StreamMessageEventHandler value);

	public void remove_StreamMessage(StreamMessageEventHandler value);

	public boolean Start();

	/**
	 * The int group arguments here and in AddFilter, RemoveFilter and the highlight methods are
	 * recorded in the metadata as EventGroupTypeEnum, not as a plain integer.
	 */
	public void RegisterEvents(int eventGroupType);

	public void UnregisterEvents(int eventGroupType);

	public boolean Stop();

	/**
	 * Any object is accepted; the metadata records the parameter as System.Object with a
	 * System.Boolean result.
	 */
	public boolean SetBrowser(Object browserSourceObj);

	public Queue get_EventQueue();

	public MshtmlWindowCollection get_GetWindows();

	public IDomElement get_GetBrowserState();

	public void AddFilter(int group);

	public void RemoveFilter(int group);

	/**
	 * Both overloads are listed in the metadata under the single name FireEvent and are told apart
	 * only by their parameter arrays. The second takes a SetDataEvent, unlike the
	 * Event-plus-string overload in IFireEvents.
	 */
	public boolean FireEvent(Event e);

	public boolean FireEvent(SetDataEvent evt, String data);

	public void OnDirectNavigation(String url);

	public void OnForwardButton();

	public void OnBackButton();

	public void CloseWindow(CloseWindowEvent close);

	public void StartHighlightElement(int group);

	public void StopHighlightElement(int group);

	/**
	 * Will mark to wipe out cache on next navigation.
	 */
	public boolean get_FlushCacheOnNavigation();

	/**
	 * @param pVal Will mark to wipe out cache on next navigation.
	 */
	public void set_FlushCacheOnNavigation(boolean pVal);

	/**
	 * Returns the selected text.
	 *
	 *@param frameIndex Specifies the path of the frame the selection is inside of.
	 */
	public String GetSelectedText(ObjectRefWrapper frameIndex);

	/**
	 * Like OnForwardButton and OnBackButton, this takes no arguments and returns nothing, so its
	 * metadata entry is a one-slot array left null.
	 */
	public void FinishPage();

	/**
	 * Metadata for IEventCollector; each create*Data override fills one table, and constructors
	 * and fields have nothing to record.
	 */
	static class IEventCollectorAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Built once during class initialisation through the factory method, which uses the
		 * no-argument constructor rather than the one taking a target.
		 */
		public static final IEventCollectorAttrib _INSTANCE = __CreateClass__0x00000000();

		public IEventCollectorAttrib()
		{
		}

		@Override
		public void createMethodData()
		{
			// Each entry gets a fresh array. Slot 0 describes the return type with a null name and
			// position 0. Later slots describe parameters in declaration order with matching
			// positions, and void methods leave slot 0 null. Example: SetBrowser gets two slots:
			// slot 0 is System.Boolean, and slot 1 is browserSourceObj at position 1.
			ParameterInfo[] param = null;

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
			// The add_/remove_ and property accessor entries share one flag value and the ordinary
			// methods share another; copy the values from a matching entry when adding a member.
			this.addMethodData("add_UIMessage", null, 3526, 32, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
			this.addMethodData("remove_UIMessage", null, 3526, 32, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
			this.addMethodData("add_StreamMessage", null, 3526, 32, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
			this.addMethodData("remove_StreamMessage", null, 3526, 32, null, null, param);

			// Start has no parameters, so its array has one slot holding only the return type.
			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			this.addMethodData("Start", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("eventGroupType", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("RegisterEvents", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("eventGroupType", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("UnregisterEvents", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			this.addMethodData("Stop", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("browserSourceObj", "System.Object", 1, 0);
			this.addMethodData("SetBrowser", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "System.Collections.Queue", 0, 0);
			this.addMethodData("get_EventQueue", null, 3526, 0, null, null, param);

			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 0, 0);
			this.addMethodData("get_GetWindows", null, 3526, 0, null, null, param);

			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0);
			this.addMethodData("get_GetBrowserState", null, 3526, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("group", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("AddFilter", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("group", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("RemoveFilter", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Event", 1, 0);
			this.addMethodData("FireEvent", null, 1478, 0, null, null, param);

			// This three-slot array, with data at position 2, is all that separates the second
			// FireEvent entry from the first.
			param = new ParameterInfo[3];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("evt", "Prilafen.DataObjects.Scripts.SetDataEvent", 1, 0);
			param[2] = TypeInfo.createParameterInfo("data", "System.String", 2, 0);
			this.addMethodData("FireEvent", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("url", "System.String", 1, 0);
			this.addMethodData("OnDirectNavigation", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			this.addMethodData("OnForwardButton", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			this.addMethodData("OnBackButton", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("close", "Prilafen.DataObjects.Scripts.CloseWindowEvent", 1, 0);
			this.addMethodData("CloseWindow", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("group", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("StartHighlightElement", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("group", "Prilafen.DataObjects.EventGroupTypeEnum", 1, 0);
			this.addMethodData("StopHighlightElement", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			this.addMethodData("get_FlushCacheOnNavigation", null, 3526, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			this.addMethodData("set_FlushCacheOnNavigation", null, 3526, 0, null, null, param);

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			// The Java ObjectRefWrapper argument is recorded as System.String, with an extra flag
			// value used by no other parameter of this interface.
			param[1] = TypeInfo.createParameterInfo("framePath", "System.String", 1, 32770);
			this.addMethodData("GetSelectedText", null, 1478, 0, null, null, param);

			param = new ParameterInfo[1];
			this.addMethodData("FinishPage", null, 1478, 0, null, null, param);
		}

		/**
		 * An interface has no constructors, so nothing is recorded.
		 */
		@Override
		public void createConstructorData()
		{
		}

		@Override
		public void createPropertyData()
		{
			// Each property names accessor methods registered in createMethodData; the first three
			// pass a null setter, so they are read-only.
			this.addPropertyData("EventQueue", "System.Collections.Queue", 0, "get_EventQueue", null, null, null);

			this.addPropertyData("GetWindows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 0, "get_GetWindows", null, null, null);

			this.addPropertyData("GetBrowserState", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_GetBrowserState", null, null, null);

			// FlushCacheOnNavigation is the only property given both a getter and a setter name.
			this.addPropertyData("FlushCacheOnNavigation", "System.Boolean", 0, "get_FlushCacheOnNavigation", "set_FlushCacheOnNavigation", null, null);
		}

		@Override
		public void createEventData()
		{
			// Event entries link to the add_/remove_ method names registered in createMethodData.
			this.addEventData("UIMessage", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_UIMessage", "remove_UIMessage", null, null);

			this.addEventData("StreamMessage", "Prilafen.DataObjects.StreamMessageEventHandler", 0, "add_StreamMessage",
					"remove_StreamMessage", null, null);
		}

		@Override
		public void createFieldData()
		{
		}

		@Override
		public void createTypeData()
		{
			// Records the full type name that the method, property and event tables belong to.
			this.addTypeData("Prilafen.SubSystems.IEventCollector", "Framework", 0xa1, null);
		}

		/**
		 * Passes a target ITypeable to TypeInfo; the shared _INSTANCE is not built through this
		 * constructor.
		 */
		public IEventCollectorAttrib(ITypeable target)
		{
			super(target);
		}

		/**
		 * Factory called by the _INSTANCE initialiser.
		 */
		public static IEventCollectorAttrib __CreateClass__0x00000000()
		{
			return new IEventCollectorAttrib();
		}
	}
}
