/*
 * Signals that a databank file could not be found and holds that file's name for callers through
 * get_File. A nested TypeInfo subclass, kept as one static instance, records the getter, the two
 * string-based constructors, the File property, the m_file field and the type name through its
 * add*Data calls. _GetType hands that instance out only to objects whose runtime class is exactly
 * this one.
 */
package Prilafen.Exceptions.Parameterization;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Thrown when a databank file is not found.
 */
public class DatabankFileNotFoundException extends ExceptionBase implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Cached Class object for this type, filled by the first _GetType call and shared by every
     * instance after that.
     */
    private static Class thisClass;

    public DatabankFileNotFoundException(String file) {
        m_file = file;
    }

    /**
     * Passes an empty message and the cause up to ExceptionBase, so the file name lives only in
     * m_file and not in the message text.
     */
    public DatabankFileNotFoundException(String file, Throwable inner) {
        super("", inner);
        m_file = file;
    }

    private String m_file;

    /**
     * @return the file
     */
    public String get_File() {
        String result = null;
        result = m_file;
        return result;
    }

    /**
     * Resolves this class once by its fully qualified name, then compares it with the runtime
     * class: a plain DatabankFileNotFoundException gets the shared attribute instance, while an
     * instance of any subclass gets null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.Exceptions.Parameterization.DatabankFileNotFoundException");
        }
        return ((thisClass != ((Object) this).getClass()) ? null : DatabankFileNotFoundExceptionAttrib._INSTANCE);
    }

    /**
     * Leaves m_file unset, so get_File returns null for objects built this way.
     */
    public DatabankFileNotFoundException(ITypeable typeable) {
        super(typeable);
    }

	static public class DatabankFileNotFoundExceptionAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public static final DatabankFileNotFoundExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData() {

			ParameterInfo[] parameters = null;

			parameters= new ParameterInfo[1];

			// Slot 0 describes the return value (no name, position 0); a getter with no arguments
			// needs no further slots.
			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_File", null, 2182, 0, null, null, parameters);

		}

		public void createConstructorData() {

			ParameterInfo[] parameters = null;

			parameters= new ParameterInfo[2];

			parameters[1] = TypeInfo.createParameterInfo("file", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameters);

			parameters= new ParameterInfo[3];

			parameters[1] = TypeInfo.createParameterInfo("file", "System.String", 1, 0);
			parameters[2] = TypeInfo.createParameterInfo("inner", "System.Exception", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameters);

		}

		public void createPropertyData() {

			addPropertyData("File", "System.String", 0, "get_File", null, null, null);

		}

		public void createEventData() {

		}

		public void createFieldData() {

			addFieldData("m_file", "System.String", 1, null);

		}

		public void createTypeData() {

			addTypeData("Prilafen.Exceptions.Parameterization.DatabankFileNotFoundException", "Framework", 1048577, null);

		}

		public DatabankFileNotFoundExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public DatabankFileNotFoundExceptionAttrib() {
		}

		public static DatabankFileNotFoundExceptionAttrib __CreateClass__0x00000000() {
			return new DatabankFileNotFoundExceptionAttrib();
		}

    }

}
