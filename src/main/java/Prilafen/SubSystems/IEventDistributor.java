/*
 * Declares a subsystem contract keyed by an integer VU id. It covers creating and destroying a VU,
 * starting a Script on it with a delay and options (optionally over a start/end page range),
 * stopping it, and passing it options, data and event manipulations. The interface also has
 * ScriptDone and UIMessage/StreamMessage handler pairs. A nested TypeInfo subclass lists the same
 * members as metadata, using the same slot layout as IEventCollector's. It records the two handler
 * pairs as events and has no properties.
 */
package Prilafen.SubSystems;

import Prilafen.DataObjects.IVUOptions;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.StreamMessageEventHandler;
import Prilafen.DataObjects.UIMessageEventHandler;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;

public abstract interface IEventDistributor extends ISubSystem, ITypeable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * createEventData joins these add_/remove_ pairs into the UIMessage and StreamMessage events
	 * by name, so renaming one means editing the string there too.
	 */
	public void add_UIMessage(UIMessageEventHandler value);

	public void remove_UIMessage(UIMessageEventHandler value);

	public void add_StreamMessage(StreamMessageEventHandler value);

	public void remove_StreamMessage(StreamMessageEventHandler value);

	/**
	 * Creates a VU without starting a script.
	 */
	public boolean Create(int VUid);

	/**
	 * Destroys a VU.
	 */
	public boolean Destroy(int VUid);

	/**
	 * Starts the script on a VU.
	 *
	 * @param VUid    The id of the VU.
	 */
	public boolean Start(int VUid, Script scriptName, double delay, IVUOptions vuOptions);

	/**
	 * Starts the script on a VU for the given page range.
	 *
	 * @param VUid    The id of the VU.
	 */
	public boolean Start(int VUid, Script scriptName, int startPage, int endPage, double delay, IVUOptions vuOptions);

	/**
	 * Stops a VU.
	 */
	public boolean StopVU(int VUid);

	public boolean SetOptions(int VUid, String optionName, String optionValue);

	public boolean SetData(int VUid, int dataId, Object pData);

	/**
	 * @return whether ManipulateEvent is performed.
	 */
	public boolean ManipulateEvent(int VUid, int howToInvoke, Object evt, ObjectRefWrapper strResults);

	/**
	 * This is the only id-taking method without a boolean result, so its metadata entry leaves the
	 * return slot null.
	 */
	public void ScriptDone(int vuId);

	class IEventDistributorAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1592598101L;

		/**
		 * Created once at class initialisation via the factory method and the no-argument
		 * constructor.
		 */
		public static final IEventDistributorAttrib _INSTANCE = __CreateClass__0x00000000();

		public IEventDistributorAttrib() {
			//Empty constructor
		}

		@Override
		public void createMethodData() {
			// Slot 0 of each array describes the return type and later slots describe parameters
			// at matching positions. Example: Create uses two slots, System.Boolean at 0 and VUid
			// as System.Int32 at 1.
			ParameterInfo[] param = null;

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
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

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			this.addMethodData("Create", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			this.addMethodData("Destroy", null, 1478, 0, null, null, param);

			// Both Start overloads share one name and differ only in array length. This one has
			// five slots. The page-range overload has seven, with its page bounds at positions 3
			// and 4, which pushes delay and vuOptions to 5 and 6.
			param = new ParameterInfo[5];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			param[2] = TypeInfo.createParameterInfo("scriptName", "Prilafen.DataObjects.Scripts.Script", 2, 0);
			param[3] = TypeInfo.createParameterInfo("delay", "System.Double", 3, 0);
			param[4] = TypeInfo.createParameterInfo("vuOptions", "Prilafen.DataObjects.IVUOptions", 4, 0);
			this.addMethodData("Start", null, 1478, 0, null, null, param);

			param = new ParameterInfo[7];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			param[2] = TypeInfo.createParameterInfo("scriptName", "Prilafen.DataObjects.Scripts.Script", 2, 0);
			param[3] = TypeInfo.createParameterInfo("startPage", "System.Int32", 3, 0);
			param[4] = TypeInfo.createParameterInfo("stopPage", "System.Int32", 4, 0);
			param[5] = TypeInfo.createParameterInfo("delay", "System.Double", 5, 0);
			param[6] = TypeInfo.createParameterInfo("vuOptions", "Prilafen.DataObjects.IVUOptions", 6, 0);
			this.addMethodData("Start", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			this.addMethodData("StopVU", null, 1478, 0, null, null, param);

			param = new ParameterInfo[4];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			param[2] = TypeInfo.createParameterInfo("optionName", "System.String", 2, 0);
			param[3] = TypeInfo.createParameterInfo("optionValue", "System.String", 3, 0);
			this.addMethodData("SetOptions", null, 1478, 0, null, null, param);

			param = new ParameterInfo[4];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			param[2] = TypeInfo.createParameterInfo("dataId", "System.Int32", 2, 0);
			param[3] = TypeInfo.createParameterInfo("data", "System.Object", 3, 0);
			this.addMethodData("SetData", null, 1478, 0, null, null, param);

			// howToInvoke is an int in Java but recorded as EventManipulationEnum. The
			// ObjectRefWrapper result argument is recorded as System.String, with the same extra
			// flag value used for GetSelectedText in IEventCollector.
			param = new ParameterInfo[5];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("VUid", "System.Int32", 1, 0);
			param[2] = TypeInfo.createParameterInfo("howToInvoke", "Prilafen.DataObjects.EventManipulationEnum", 2, 0);
			param[3] = TypeInfo.createParameterInfo("userEvent", "System.Object", 3, 0);
			param[4] = TypeInfo.createParameterInfo("resultString", "System.String", 4, 32770);
			this.addMethodData("ManipulateEvent", null, 1478, 0, null, null, param);

			param = new ParameterInfo[2];
			param[1] = TypeInfo.createParameterInfo("vuId", "System.Int32", 1, 0);
			this.addMethodData("ScriptDone", null, 1478, 0, null, null, param);
		}

		@Override
		public void createConstructorData() {
		}

		/**
		 * No properties are declared, so this table stays empty.
		 */
		@Override
		public void createPropertyData() {
		}

		@Override
		public void createEventData() {
			// Each event names the add_/remove_ methods registered in createMethodData.
			this.addEventData("UIMessage", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_UIMessage",
					"remove_UIMessage", null, null);

			this.addEventData("StreamMessage", "Prilafen.DataObjects.StreamMessageEventHandler", 0, "add_StreamMessage",
					"remove_StreamMessage", null, null);
		}

		@Override
		public void createFieldData() {
		}

		@Override
		public void createTypeData() {
			// Records the full type name that these member tables belong to.
			this.addTypeData("Prilafen.SubSystems.IEventDistributor", "Framework", 0xa1, null);
		}

		/**
		 * Passes a target ITypeable to TypeInfo; _INSTANCE does not use this constructor.
		 */
		public IEventDistributorAttrib(ITypeable target) {
			super(target);
		}

		public static IEventDistributorAttrib __CreateClass__0x00000000() {
			return new IEventDistributorAttrib();
		}
	}
}
