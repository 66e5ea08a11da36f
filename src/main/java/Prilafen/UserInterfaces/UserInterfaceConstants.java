/*
 * Declares no members beyond type metadata, which it exposes through a nested TypeInfo singleton.
 * _GetType looks up the class object by name once, caches it in a static field, and returns the
 * singleton only when the runtime class matches it exactly. The nested class registers one
 * constructor and the type's name and group, and records no fields, methods, properties or events.
 */
package Prilafen.UserInterfaces;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UserInterfaceConstants extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Null until the first _GetType call; a ClassNotFoundException from the lookup leaves it null,
	 * so the next call tries again.
	 */
	private static Class cachedClass;

	public UserInterfaceConstants() {
	}

	public Type _GetType() throws ClassNotFoundException {
		if (cachedClass == null) {
			cachedClass = Class.forName("Prilafen.UserInterfaces.UserInterfaceConstants");
		}
		// Type info is only returned for this exact class, not for subclasses.
		return ((cachedClass != this.getClass() ? 0 : 1) != 0 ? UserInterfaceConstants.UserInterfaceConstantsAttrib._INSTANCE : null);
	}

	public UserInterfaceConstants(ITypeable typeable) {
		super(typeable);
	}

	public static class UserInterfaceConstantsAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Created once during initialization of the nested class and shared by all callers.
		 */
		public static final UserInterfaceConstants.UserInterfaceConstantsAttrib _INSTANCE = UserInterfaceConstants.UserInterfaceConstantsAttrib.__CreateClass__0x00000000();

		public UserInterfaceConstantsAttrib() {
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
		}

		public void createTypeData() {
			// Repeats the name passed to Class.forName in _GetType; no code links the two strings.
			this.addTypeData("Prilafen.UserInterfaces.UserInterfaceConstants", "Framework", 1048577, null);
		}

		public UserInterfaceConstantsAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static UserInterfaceConstants.UserInterfaceConstantsAttrib __CreateClass__0x00000000() {
			return new UserInterfaceConstants.UserInterfaceConstantsAttrib();
		}
	}
}
