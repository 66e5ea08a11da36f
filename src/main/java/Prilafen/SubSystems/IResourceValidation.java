/*
 * Declares a subsystem contract that starts validation of a collection of testable objects using
 * an options service and stops it with a call that returns a boolean. Progress and output are
 * exposed through the UIMessage and StreamMessage events, which callers join and leave through
 * add_/remove_ pairs. The nested attrib records the two methods, the four event accessors, both
 * events and the type as metadata keyed by string names, so renaming a Java member means editing
 * the matching string. Reset and Dump come from ISubSystem and are described by that type's own
 * attrib, not here.
 */
package Prilafen.SubSystems;

/**
 * Defines the functionality for the Resource Validation SubSystem.
 */
public interface IResourceValidation extends Prilafen.SubSystems.ISubSystem, clr.compiler.ITypeable {

    /**
     * These values match those of the nested attrib and of every other type in this document, so
     * keep them together when one changes.
     */
    static final long serialVersionUID = 13303790L;

    static final long versionSignature = 1592598101L;

    // Events
    public abstract void add_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    public abstract void remove_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    /**
     * The StreamMessage accessors are listed in createEventData next to UIMessage, and both use
     * the same add_/remove_ naming.
     */
    public abstract void add_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler value);

    public abstract void remove_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler value);

    // Methods
    public abstract void StartResourceValidation(
            Prilafen.DataObjects.Scripts.TestableObjectCollection resourceColl,
            Prilafen.Services.IOptions optionsService);

    /**
     * It returns a boolean, so its metadata entry fills slot 0 with System.Boolean, and no other
     * slot is used because it takes no parameters.
     */
    public abstract boolean StopResourceValidation();

    public static class IResourceValidationAttrib extends clr.compiler.TypeInfo
            implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        /**
         * This shared description instance is created when the class is initialised, through the
         * factory at the end of the class.
         */
        public static final IResourceValidationAttrib _INSTANCE = __CreateClass__0x00000000();

        @Override
        public void createMethodData() {
            // Each array is one longer than the method's parameter count, because slot 0 is kept
            // for the return type and stays null for void methods.
            system.Reflection.ParameterInfo[] _param;

            // 1478: public abstract virtual method; 3526: the same as an accessor (special name); 32: has-this
            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "Prilafen.DataObjects.UIMessageEventHandler",
                1,
                0);

            addMethodData("add_UIMessage", null, 3526, 32, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "Prilafen.DataObjects.UIMessageEventHandler",
                1,
                0);

            addMethodData("remove_UIMessage", null, 3526, 32, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "Prilafen.DataObjects.StreamMessageEventHandler",
                1,
                0);

            addMethodData("add_StreamMessage", null, 3526, 32, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "Prilafen.DataObjects.StreamMessageEventHandler",
                1,
                0);

            addMethodData("remove_StreamMessage", null, 3526, 32, null, null, _param);

            // Two parameters give three slots: resourceColl at position 1 and optionsService at
            // position 2, with slot 0 left null because the start call returns nothing.
            _param = new system.Reflection.ParameterInfo[3];
            _param[1] = createParameterInfo("resourceColl",
                "Prilafen.DataObjects.Scripts.TestableObjectCollection",
                1,
                0);
            _param[2] = createParameterInfo("optionsService",
                "Prilafen.Services.IOptions",
                2,
                0);

            addMethodData("StartResourceValidation", null, 1478, 0, null, null, _param);

            // The method has a result but no parameters, so only slot 0 is filled.
            _param = new system.Reflection.ParameterInfo[1];
            _param[0] = createParameterInfo(null,
                "System.Boolean",
                0,
                0);

            addMethodData("StopResourceValidation", null, 1478, 0, null, null, _param);
        }

        @Override
        public void createConstructorData() {
        }

        /**
         * This is left empty because the interface declares no properties.
         */
        @Override
        public void createPropertyData() {
        }

        /**
         * Each event entry names its add_ and remove_ accessors, which must match the method names
         * registered in createMethodData.
         */
        @Override
        public void createEventData() {
            addEventData("UIMessage",
                    "Prilafen.DataObjects.UIMessageEventHandler",
                    0,
                    "add_UIMessage",
                    "remove_UIMessage",
                    null,
                    null);

            addEventData("StreamMessage",
                    "Prilafen.DataObjects.StreamMessageEventHandler",
                    0,
                    "add_StreamMessage",
                    "remove_StreamMessage",
                    null,
                    null);
        }

        @Override
        public void createFieldData() {
        }

        @Override
        public void createTypeData() {
            // 161: public abstract interface
            addTypeData("Prilafen.SubSystems.IResourceValidation",
                    "Framework",
                    161,
                    null);
        }

        public IResourceValidationAttrib() {
        }

        public IResourceValidationAttrib(final clr.compiler.ITypeable type) {
            super(type);
        }

        public static IResourceValidationAttrib __CreateClass__0x00000000() {
            return new IResourceValidationAttrib();
        }

    }

}
