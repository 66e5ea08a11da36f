/*
 * Declares a type with no members of its own, plus a nested descriptor that registers only the
 * type record and the public no-argument constructor with TypeInfo. _GetType hands out the shared
 * descriptor, but only to an object whose class is exactly TesterConstants.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TesterConstants extends system.Object implements Cloneable, ITypeableImplementable
{
    public TesterConstants()
    {
        super();
    }

    public static class TesterConstantsAttrib
        extends TypeInfo implements Cloneable
    {
        /**
         * Shared descriptor returned by _GetType.
         */
        public static final TesterConstantsAttrib _INSTANCE = createTesterConstantsAttrib();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.TesterConstants", "Framework", 1048577, null);
        }
        /**
         * There are no methods, properties, events or fields to register, so these bodies stay
         * empty.
         */
        public void createMethodData()
        {
        }
        public void createPropertyData()
        {
        }
        public void createEventData()
        {
        }
        public void createConstructorData()
        {
            ParameterInfo param_0 = null;
            // The only constructor record is the public no-argument constructor; unlike Tester,
            // there is no static initializer record.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, });
        }
        public void createFieldData()
        {
        }
        public static TesterConstantsAttrib createTesterConstantsAttrib()
        {
            return new TesterConstants.TesterConstantsAttrib();
        }
        public TesterConstantsAttrib()
        {
            super();
        }



        public TesterConstantsAttrib(clr.compiler.ITypeable nativeObject)
        {
            super(nativeObject);
        }

    }

    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Subclass instances get null because the class comparison is exact. The class lookup is
     * cached in thisClass after the first call.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.TesterConstants");
        return thisClass != this.getClass() ? null : TesterConstantsAttrib._INSTANCE;
    }

    /**
     * Wraps an existing ITypeable through the system.Object constructor.
     */
    public TesterConstants(clr.compiler.ITypeable nativeObject)
    {
        super(nativeObject);
    }

}
