/*
 * Declares a subsystem contract that transforms and optimises scripts. It offers full and quick
 * transforms of a Script, optimisation with an option flag, building a transform from a web
 * request, reading dynamic data for a source locator, and optimising a code collection from a
 * given pointer, and a run ends with Finish or Abort. Unlike the other subsystem interfaces here,
 * it exposes only the UIMessage event, with no StreamMessage. The nested attrib records each
 * method with its parameter and return types, that single event and the type, all keyed by string
 * names that must track the Java signatures. Reset and Dump are inherited from ISubSystem.
 */
package Prilafen.SubSystems;

public interface ITransform extends Prilafen.SubSystems.ISubSystem, clr.compiler.ITypeable {

    /**
     * These carry the same values as the nested attrib and every other type in this document.
     */
    static final long serialVersionUID = 13303790L;

    static final long versionSignature = 1592598101L;

    // Events
    public abstract void add_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    /**
     * This pairs with add_UIMessage, and createEventData names both accessors for the UIMessage
     * event.
     */
    public abstract void remove_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    // Methods
    public abstract void TransformScript(Prilafen.DataObjects.Scripts.Script script);

    /**
     * type is an int here but is declared as Prilafen.DataObjects.UIMessageEnum in the metadata;
     * the same holds for Finish.
     */
    public abstract void QuickTransform(
            Prilafen.DataObjects.Scripts.Script script,
            int type);

    /**
     * The metadata records useOption as System.Boolean at position 2, after script.
     */
    public abstract void OptimizeScript(
            Prilafen.DataObjects.Scripts.Script script,
            boolean useOption);

    /**
     * The metadata records request as WebRequest at position 1, with no return slot.
     */
    public abstract void CreateTransform(Prilafen.DataObjects.Scripts.Web.WebRequest request);

    /**
     * The metadata records the result as System.Collections.ArrayList in slot 0, matching the
     * system.Collections.ArrayList return here.
     */
    public abstract system.Collections.ArrayList GetDynamicData(
            Prilafen.DataObjects.Transform.SourceLocator sl);

    /**
     * pointer is recorded as System.Int32, which matches the Java int, and the RightSide result
     * takes slot 0.
     */
    public abstract Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide OptimizeCode(
            int pointer,
            Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection dcl);

    public abstract void Finish(int type);

    /**
     * Like ISubSystem's methods, Abort is void and takes no parameters, and its entry is a
     * one-slot array.
     */
    public abstract void Abort();

    public static class ITransformAttrib extends clr.compiler.TypeInfo
            implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        public static final ITransformAttrib _INSTANCE = __CreateClass__0x00000000();

        @Override
        public void createMethodData() {
            // Each array is sized to the parameter count plus one. Slot 0 holds the return type or
            // stays null for void, and each parameter's third argument repeats its slot index.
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
            _param[1] = createParameterInfo("script",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);

            addMethodData("TransformScript", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[3];
            _param[1] = createParameterInfo("script",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);
            _param[2] = createParameterInfo("type",
                "Prilafen.DataObjects.UIMessageEnum",
                2,
                0);

            addMethodData("QuickTransform", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[3];
            _param[1] = createParameterInfo("script",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);
            _param[2] = createParameterInfo("useOption",
                "System.Boolean",
                2,
                0);

            addMethodData("OptimizeScript", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("request",
                "Prilafen.DataObjects.Scripts.Web.WebRequest",
                1,
                0);

            addMethodData("CreateTransform", null, 1478, 0, null, null, _param);

            // Slot 0 gives the ArrayList return type, and sl is the only parameter, at position 1.
            _param = new system.Reflection.ParameterInfo[2];
            _param[0] = createParameterInfo(null,
                "System.Collections.ArrayList",
                0,
                0);
            _param[1] = createParameterInfo("sl",
                "Prilafen.DataObjects.Transform.SourceLocator",
                1,
                0);

            addMethodData("GetDynamicData", null, 1478, 0, null, null, _param);

            // OptimizeCode fills all three slots: RightSide returned in slot 0, pointer at 1 and
            // dcl at 2.
            _param = new system.Reflection.ParameterInfo[3];
            _param[0] = createParameterInfo(null,
                "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide",
                0,
                0);
            _param[1] = createParameterInfo("pointer",
                "System.Int32",
                1,
                0);
            _param[2] = createParameterInfo("dcl",
                "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection",
                2,
                0);

            addMethodData("OptimizeCode", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("type",
                "Prilafen.DataObjects.UIMessageEnum",
                1,
                0);

            addMethodData("Finish", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Abort", null, 1478, 0, null, null, _param);
        }

        @Override
        public void createConstructorData() {
        }

        /**
         * This is empty because ITransform declares no properties.
         */
        @Override
        public void createPropertyData() {
        }

        /**
         * Only UIMessage is registered here, which matches the single add_/remove_ pair in the
         * interface.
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
        }

        @Override
        public void createFieldData() {
        }

        @Override
        public void createTypeData() {
            // 161: public abstract interface
            addTypeData("Prilafen.SubSystems.ITransform",
                    "Framework",
                    161,
                    null);
        }

        public ITransformAttrib() {
        }

        public ITransformAttrib(final clr.compiler.ITypeable type) {
            super(type);
        }

        public static ITransformAttrib __CreateClass__0x00000000() {
            return new ITransformAttrib();
        }

    }

}
