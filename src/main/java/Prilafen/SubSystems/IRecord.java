/*
 * Declares a subsystem contract for a session that starts from a Script and is then steered by
 * calls to pause, resume, toggle, go back or forward, snap, navigate to a URL, stop or abort.
 * Callers can also switch highlighting and filters per event group, read selected text from a page
 * and frame, and set the Script and Browser. UIMessage and StreamMessage are subscribed through
 * add_/remove_ pairs. The nested IRecordAttrib describes the methods, the two write-only
 * properties, both events and the type itself as metadata, naming each by string, so those strings
 * have to stay in step with the Java signatures. Reset and Dump come from ISubSystem, whose own
 * attrib describes them.
 */
package Prilafen.SubSystems;

public interface IRecord extends Prilafen.SubSystems.ISubSystem, clr.compiler.ITypeable {

    /**
     * Both constants are repeated in the nested attrib and have the same values in every type of
     * this document, so a change here has to be made there as well.
     */
    static final long serialVersionUID = 13303790L;

    static final long versionSignature = 1592598101L;

    // Events
    public abstract void add_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    /**
     * This pairs with add_UIMessage above, and createEventData links the event to both by these
     * exact strings, so renaming either accessor breaks that link.
     */
    public abstract void remove_UIMessage(Prilafen.DataObjects.UIMessageEventHandler value);

    public abstract void add_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler value);

    public abstract void remove_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler value);

    // Methods
    public abstract void Start(Prilafen.DataObjects.Scripts.Script s);

    /**
     * Pause, Resume, Toggle, Back, Forward, Snap, Stop and Abort take no arguments, and each of
     * their metadata entries uses a one-slot parameter array whose return slot stays null.
     */
    public abstract void Pause();

    public abstract void Resume();

    public abstract void Toggle();

    public abstract void Back();

    public abstract void Forward();

    public abstract void Snap();

    /**
     * The metadata records url as System.String, which matches java.lang.String here.
     */
    public abstract void Navigate(java.lang.String url);

    public abstract void Stop();

    public abstract void Abort();

    /**
     * The int group is declared as Prilafen.DataObjects.EventGroupTypeEnum in the metadata, so
     * callers pass that enum's values.
     */
    public abstract void ToggleHighlight(int group);

    /**
     * IsHighlighting and GetSelectedText are the only methods here with a result, and only their
     * attrib entries fill slot 0 with a return type.
     */
    public abstract boolean IsHighlighting(int group);

    public abstract void AddFilter(int group);

    public abstract void RemoveFilter(int group);

    /**
     * currFrame is declared as Prilafen.DataObjects.Scripts.Frame in the metadata with flag 32770,
     * where every other parameter uses 0.
     */
    public abstract java.lang.String GetSelectedText(
            Prilafen.DataObjects.Scripts.Page page,
            system.ObjectRefWrapper currFrame);

    /**
     * It takes a Script just as Start does, and the metadata gives both the same single-parameter
     * shape.
     */
    public abstract void ReCreate(Prilafen.DataObjects.Scripts.Script s);

    // Properties
    public abstract void set_Script(Prilafen.DataObjects.Scripts.Script value);

    /**
     * Script and Browser are write-only because the interface declares only setters and
     * createPropertyData names just the set_ accessor for each. Browser is recorded as
     * System.Object, which matches java.lang.Object.
     */
    public abstract void set_Browser(java.lang.Object value);

    /**
     * Each create* override fills in one part of the type description through addMethodData,
     * addConstructorData, addPropertyData, addEventData, addFieldData or addTypeData. An empty
     * override means the interface has no member of that kind.
     */
    public static class IRecordAttrib extends clr.compiler.TypeInfo
            implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        /**
         * This is built once, when the class is initialised, through the factory below, which uses
         * the no-argument constructor.
         */
        public static final IRecordAttrib _INSTANCE = __CreateClass__0x00000000();

        @Override
        public void createMethodData() {
            // Each method gets a fresh array one longer than its parameter count. Slot 0 holds the
            // return type, or stays null for void, and slots 1 to n hold the parameters, whose
            // third argument repeats the same 1-based position. For example, Start has one
            // parameter, so its array has 2 slots and s goes in slot 1 at position 1.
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

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("s",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);

            addMethodData("Start", null, 1478, 0, null, null, _param);

            // An array of length 1 with slot 0 left null describes a void method that takes no
            // parameters.
            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Pause", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Resume", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Toggle", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Back", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Forward", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Snap", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("url",
                "System.String",
                1,
                0);

            addMethodData("Navigate", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Stop", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[1];

            addMethodData("Abort", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("group",
                "Prilafen.DataObjects.EventGroupTypeEnum",
                1,
                0);

            addMethodData("ToggleHighlight", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            // Slot 0 carries the System.Boolean result with no name and position 0.
            _param[0] = createParameterInfo(null,
                "System.Boolean",
                0,
                0);
            _param[1] = createParameterInfo("group",
                "Prilafen.DataObjects.EventGroupTypeEnum",
                1,
                0);

            addMethodData("IsHighlighting", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("group",
                "Prilafen.DataObjects.EventGroupTypeEnum",
                1,
                0);

            addMethodData("AddFilter", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("group",
                "Prilafen.DataObjects.EventGroupTypeEnum",
                1,
                0);

            addMethodData("RemoveFilter", null, 1478, 0, null, null, _param);

            // There are three slots: the String result goes in slot 0, page at position 1 and
            // currFrame at position 2.
            _param = new system.Reflection.ParameterInfo[3];
            _param[0] = createParameterInfo(null,
                "System.String",
                0,
                0);
            _param[1] = createParameterInfo("page",
                "Prilafen.DataObjects.Scripts.Page",
                1,
                0);
            _param[2] = createParameterInfo("currFrame",
                "Prilafen.DataObjects.Scripts.Frame",
                2,
                32770);

            addMethodData("GetSelectedText", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("s",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);

            addMethodData("ReCreate", null, 1478, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "Prilafen.DataObjects.Scripts.Script",
                1,
                0);

            // The name set_Script must match the setter string that addPropertyData passes for
            // Script.
            addMethodData("set_Script", null, 3526, 0, null, null, _param);

            _param = new system.Reflection.ParameterInfo[2];
            _param[1] = createParameterInfo("value",
                "System.Object",
                1,
                0);

            addMethodData("set_Browser", null, 3526, 0, null, null, _param);
        }

        @Override
        public void createConstructorData() {
        }

        @Override
        public void createPropertyData() {
            // Each property entry gives its name and type and names the setter as its only
            // accessor, since the interface declares no getter.
            addPropertyData("Script",
                "Prilafen.DataObjects.Scripts.Script",
                0,
                null,
                "set_Script",
                null,
                null);

            addPropertyData("Browser",
                    "System.Object",
                    0,
                    null,
                    "set_Browser",
                    null,
                    null);
        }

        @Override
        public void createEventData() {
            // UIMessage is tied to add_UIMessage and remove_UIMessage by name, so these strings
            // must match the entries registered in createMethodData.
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

        /**
         * The type name is given as a string, so renaming the package or the interface means
         * changing it here too.
         */
        @Override
        public void createTypeData() {
            // 161: public abstract interface
            addTypeData("Prilafen.SubSystems.IRecord",
                    "Framework",
                    161,
                    null);
        }

        /**
         * The factory uses this no-argument constructor to build _INSTANCE.
         */
        public IRecordAttrib() {
        }

        /**
         * This hands the given typeable to the TypeInfo base, and nothing in this attrib calls it.
         */
        public IRecordAttrib(final clr.compiler.ITypeable type) {
            super(type);
        }

        public static IRecordAttrib __CreateClass__0x00000000() {
            return new IRecordAttrib();
        }

    }

}
