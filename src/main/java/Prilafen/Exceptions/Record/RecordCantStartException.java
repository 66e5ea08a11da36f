/*
 * Signals that a record could not be started, either bare or wrapping a message and a causing
 * Throwable. Its nested TypeInfo subclass registers the two constructors and the type name, with
 * no methods, properties or fields to describe. _GetType hands out that single static instance
 * only to objects whose runtime class is exactly RecordCantStartException.
 */
package Prilafen.Exceptions.Record;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class RecordCantStartException extends ExceptionBase implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    private static Class thisClass;

    /**
     * Builds through ExceptionBase's no-argument constructor, so neither message nor cause is set
     * here.
     */
    public RecordCantStartException() {
    }

    public RecordCantStartException(String message, Throwable e) {
        super(message, e);
    }

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.Exceptions.Record.RecordCantStartException");
        }
        return ((thisClass != ((Object) this).getClass()) ? null : RecordCantStartExceptionAttrib._INSTANCE);
    }

    /**
     * Forwards the typeable object to ExceptionBase and stores nothing of its own.
     */
    public RecordCantStartException(ITypeable typeable) {
        super(typeable);
    }

	static public class RecordCantStartExceptionAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public static final RecordCantStartExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData() {

		}

		public void createConstructorData() {

			ParameterInfo[] parameters = null;

			// A one-slot array with slot 0 left null describes the parameterless constructor.
			parameters= new ParameterInfo[1];

			addConstructorData(".ctor", 6278, 0, null, null, parameters);

			parameters= new ParameterInfo[3];

			parameters[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
			// The Java Throwable parameter is recorded under the type name System.Exception.
			parameters[2] = TypeInfo.createParameterInfo("e", "System.Exception", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameters);

		}

		public void createPropertyData() {

		}

		public void createEventData() {

		}

		public void createFieldData() {

		}

		public void createTypeData() {

			addTypeData("Prilafen.Exceptions.Record.RecordCantStartException", "Framework", 1048577, null);

		}

		public RecordCantStartExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public RecordCantStartExceptionAttrib() {
		}

		public static RecordCantStartExceptionAttrib __CreateClass__0x00000000() {
			return new RecordCantStartExceptionAttrib();
		}

    }

}
