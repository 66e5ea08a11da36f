/*
 * Declares a smaller contract of two FireEvent overloads, one taking an Event and one taking an
 * Event plus a string. A nested TypeInfo subclass lists both overloads under the same name. Unlike
 * the other two interfaces, it does not extend ISubSystem and records no events or properties.
 */
package Prilafen.SubSystems;

import Prilafen.DataObjects.Scripts.Event;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface IFireEvents extends ITypeable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	public boolean FireEvent(Event e);

	public boolean FireEvent(Event e, String data);

	static class IFireEventsAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1592598101L;

		/**
		 * Built once at class initialisation through the factory method.
		 */
		public static final IFireEventsAttrib _INSTANCE = __CreateClass__0x00000000();


		public IFireEventsAttrib() {
		}

		@Override
		public void createMethodData() {
			ParameterInfo[] param = null;

			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Event", 1, 0);
			this.addMethodData("FireEvent", null, 1478, 0, null, null, param);

			// The three-slot array, with data at position 2, is all that separates this entry from
			// the one-argument overload.
			param = new ParameterInfo[3];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Event", 1, 0);
			param[2] = TypeInfo.createParameterInfo("data", "System.String", 2, 0);
			this.addMethodData("FireEvent", null, 1478, 0, null, null, param);
		}

		@Override
		public void createConstructorData() {
		}

		@Override
		public void createPropertyData() {
		}

		@Override
		public void createEventData() {
		}

		@Override
		public void createFieldData() {
		}

		@Override
		public void createTypeData() {
			// Records the full type name that the two FireEvent entries belong to.
			this.addTypeData("Prilafen.SubSystems.IFireEvents", "Framework", 0xa1, null);
		}

		public IFireEventsAttrib(ITypeable target) {
			super(target);
		}

		public static IFireEventsAttrib __CreateClass__0x00000000() {
			return new IFireEventsAttrib();
		}
	}
}
