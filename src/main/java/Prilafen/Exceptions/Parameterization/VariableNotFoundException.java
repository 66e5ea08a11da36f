/*
 * Signals that a named variable could not be found and holds that name for callers through
 * get_Variable. A nested TypeInfo subclass, kept as one static instance, records the getter, the
 * single string constructor, the Variable property, the m_variable field and the type name.
 * _GetType returns that instance only when the object's runtime class is exactly
 * VariableNotFoundException.
 */
package Prilafen.Exceptions.Parameterization;

import Prilafen.Exceptions.ExceptionBase;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VariableNotFoundException extends ExceptionBase implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    private static Class thisClass;

    /**
     * ExceptionBase is built through its no-argument constructor here, so only the variable name
     * is kept and no message or cause is set.
     */
    public VariableNotFoundException(String variable) {
        m_variable = variable;
    }

    private String m_variable;

    /**
     * @return the variable name
     */
    public String get_Variable() {
        String result = null;
        result = m_variable;
        return result;
    }

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.Exceptions.Parameterization.VariableNotFoundException");
        }
        // Subclass instances get null here, since only an exact class match returns the shared
        // metadata.
        return ((thisClass != ((Object) this).getClass()) ? null : VariableNotFoundExceptionAttrib._INSTANCE);
    }

    public VariableNotFoundException(ITypeable typeable) {
        super(typeable);
    }

	static public class VariableNotFoundExceptionAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public static final VariableNotFoundExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData() {

			ParameterInfo[] parameters = null;

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Variable", null, 2182, 0, null, null, parameters);

		}

		public void createConstructorData() {

			ParameterInfo[] parameters = null;

			// Constructors leave slot 0 empty because they have no return value; the one argument
			// sits at slot 1 with position 1.
			parameters= new ParameterInfo[2];

			parameters[1] = TypeInfo.createParameterInfo("variable", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameters);

		}

		public void createPropertyData() {

			// Ties the Variable property to get_Variable and passes null for the setter.
			addPropertyData("Variable", "System.String", 0, "get_Variable", null, null, null);

		}

		public void createEventData() {

		}

		public void createFieldData() {

			addFieldData("m_variable", "System.String", 1, null);

		}

		public void createTypeData() {

			addTypeData("Prilafen.Exceptions.Parameterization.VariableNotFoundException", "Framework", 1048577, null);

		}

		public VariableNotFoundExceptionAttrib(ITypeable typeable) {
			super(typeable);
		}

		public VariableNotFoundExceptionAttrib() {
		}

		public static VariableNotFoundExceptionAttrib __CreateClass__0x00000000() {
			return new VariableNotFoundExceptionAttrib();
		}

    }

}
