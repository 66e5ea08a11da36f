/*
 * Declares the base contract of Reset and Dump that IRecord, IResourceValidation and ITransform
 * extend. A nested attrib describes the two methods and the type as metadata.
 */
package Prilafen.SubSystems;

public interface ISubSystem extends clr.compiler.ITypeable {

    static final long serialVersionUID = 13303790L;

    static final long versionSignature = 1592598101L;

    /**
     * Each subsystem interface in this document inherits Reset and Dump, but only this attrib
     * describes them, and the derived attribs do not repeat them.
     */
    public abstract void Reset();

    public abstract void Dump();

    public static class ISubSystemAttrib extends clr.compiler.TypeInfo
            implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        public static final ISubSystemAttrib _INSTANCE = __CreateClass__0x00000000();

        @Override
        public void createMethodData() {
            // Both methods are void and take no parameters, so each gets a one-slot array with
            // slot 0 left null.
            system.Reflection.ParameterInfo[] _param;

            // 1478: public abstract virtual method
            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Reset", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Dump", null, 1478, 0, null, null, _param);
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

        /**
         * The type name string has to match this interface's package and name.
         */
        @Override
        public void createTypeData() {
            // 161: public abstract interface
            addTypeData("Prilafen.SubSystems.ISubSystem",
                    "Framework",
                    161,
                    null);
        }

        public ISubSystemAttrib() {
        }

        public ISubSystemAttrib(final clr.compiler.ITypeable type) {
            super(type);
        }

        public static ISubSystemAttrib __CreateClass__0x00000000() {
            return new ISubSystemAttrib();
        }

    }
}
