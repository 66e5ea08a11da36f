/*
 * An exception with no fields or message of its own, paired with a nested TypeInfo subclass that
 * records only its no-argument constructor and its type name. _GetType resolves the class once by
 * name and returns the shared metadata instance only for objects whose runtime class is exactly
 * this one, and null for any subclass.
 */
package Prilafen.Exceptions.TestLibrary;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RemoveEmptyTestLibraryException extends ExceptionBase implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Shared across all instances; set by the first _GetType call and reused afterwards.
     */
    private static Class thisClass;

    public RemoveEmptyTestLibraryException() {
    }

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.Exceptions.TestLibrary.RemoveEmptyTestLibraryException");
        }
        return ((thisClass != ((Object) this).getClass()) ? null : RemoveEmptyTestLibraryExceptionAttrib._INSTANCE);
    }

    public RemoveEmptyTestLibraryException(ITypeable typeable) {
        super(typeable);
    }

	static public class RemoveEmptyTestLibraryExceptionAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		/**
		 * Built once when the nested class initializes, through the static factory below, and
		 * returned by every qualifying _GetType call.
		 */
		public static final RemoveEmptyTestLibraryExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData() {

		}

		public void createConstructorData() {

			ParameterInfo[] parameters = null;

			// Single null slot: the constructor has no return value and takes no arguments.
			parameters= new ParameterInfo[1];

			addConstructorData(".ctor", 6278, 0, null, null, parameters);

		}

		public void createPropertyData() {

		}

		public void createEventData() {

		}

		public void createFieldData() {

		}

		public void createTypeData() {

			addTypeData("Prilafen.Exceptions.TestLibrary.RemoveEmptyTestLibraryException", "Framework", 1048577, null);

		}

		public RemoveEmptyTestLibraryExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public RemoveEmptyTestLibraryExceptionAttrib() {
		}

		public static RemoveEmptyTestLibraryExceptionAttrib __CreateClass__0x00000000() {
			return new RemoveEmptyTestLibraryExceptionAttrib();
		}

    }

}
