/*
 * Holds one string constant and exposes type metadata for the class through a nested TypeInfo
 * singleton. _GetType looks up the class object by name once, caches it in a static field, and
 * compares it with the runtime class to decide whether to return that singleton. The nested class
 * lists one constructor, one field, and the type's name and group through its create methods.
 */
package Prilafen.SubSystems;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TransformConstants extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Shared by all instances; stays null until the first _GetType call fills it.
	 */
	private static Class cachedClass;
	public static final String MULTIPLE_SELECT_ATTRIBUTE = "multiplevalue";

	public TransformConstants() {
	}

	public Type _GetType() throws ClassNotFoundException {
		if (cachedClass == null) {
			cachedClass = Class.forName("Prilafen.SubSystems.TransformConstants");
		}
		// Type info is only returned for this exact class, not for subclasses.
		return ((cachedClass != this.getClass() ? 0 : 1) != 0 ? TransformConstants.TransformConstantsAttrib._INSTANCE : null);
	}

	public TransformConstants(ITypeable typeable) {
		super(typeable);
	}

	public static class TransformConstantsAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Built once when the nested class initializes; every matching _GetType call returns this
		 * same object.
		 */
		public static final TransformConstants.TransformConstantsAttrib _INSTANCE = TransformConstants.TransformConstantsAttrib.__CreateClass__0x00000000();

		public TransformConstantsAttrib() {
		}

		public void createMethodData() {
		}

		public void createConstructorData() {
			Object unused = null;
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
			// The field name here is a hand-written string, so renaming the constant does not
			// update this entry.
			this.addFieldData("MULTIPLE_SELECT_ATTRIBUTE", "System.String", 32854, null);
		}

		public void createTypeData() {
			this.addTypeData("Prilafen.SubSystems.TransformConstants", "Framework", 1048577, null);
		}

		public TransformConstantsAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static TransformConstants.TransformConstantsAttrib __CreateClass__0x00000000() {
			return new TransformConstants.TransformConstantsAttrib();
		}
	}
}
