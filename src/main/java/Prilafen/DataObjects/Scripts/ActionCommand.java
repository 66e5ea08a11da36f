/*
 * Holds one edit command on a script: an action, the page it belongs to and an index, on top of
 * the command type that EditCommand keeps. The three fields are plain state. The constructors or
 * the setters set them, and the copy constructor copies references, so a copy shares its Page and
 * Action objects with its source. Clone goes through the static copy factory to that copy
 * constructor. The nested ActionCommandAttrib records the class's methods, constructors,
 * properties and fields as runtime type metadata, and _GetType hands out one shared instance of
 * it.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.EditCommand;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ActionCommand extends EditCommand implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    private Page m_page;
    private Action m_action;
    private int m_index;
    /**
     * Caches the Class object for this type; the first _GetType call fills it and later calls
     * reuse it.
     */
    private static Class thisClass;

    /**
     * Leaves page and action null and index zero; the command type is whatever EditCommand's
     * no-argument constructor sets.
     */
    public ActionCommand() {
        this.m_page = null;
        this.m_action = null;
        this.m_index = 0;
    }

    /**
     * The type goes to EditCommand and is read back later through get_Type; page, action and index
     * are stored as given, with no null or range checks.
     */
    public ActionCommand(int type, Action action, Page page, int index) {
        super(type);
        this.m_page = page;
        this.m_action = action;
        this.m_index = index;
    }

    /**
     * Copies through c's getters, so both commands point at the same Page and Action objects and a
     * change made through one is seen by the other.
     */
    public ActionCommand(ActionCommand c) {
        super(c);
        this.m_page = c.get_Page();
        this.m_action = c.get_Action();
        this.m_index = c.get_Index();
    }

    /**
     * The result is always of exact type ActionCommand, even when called on a subclass, because
     * copy calls the ActionCommand copy constructor.
     */
    public Object Clone() {
        Object result = null;
        result = copy(this);
        return result;
    }

    public void Execute() {
        int type = 0;
        type = get_Type();
        switch (type - 1) {
            default:
                return;
        }
    }

    public Page get_Page() {
        Page result = null;
        result = this.m_page;
        return result;
    }

    public void set_Page(Page value) {
        this.m_page = value;
    }

    public Action get_Action() {
        Action result = null;
        result = this.m_action;
        return result;
    }

    public void set_Action(Action value) {
        this.m_action = value;
    }

    public int get_Index() {
        int result = 0;
        result = this.m_index;
        return result;
    }

    public void set_Index(int value) {
        this.m_index = value;
    }

    // Type metadata is only supplied for exact instances of this class, not for subclasses
    public Type _GetType() throws ClassNotFoundException {
        // Resolved by name on first use; Class.forName can throw ClassNotFoundException, which the
        // method declares.
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.ActionCommand");
        }
        int sameClass = thisClass != getClass() ? 0 : 1;
        if (sameClass != 0) {
            return ActionCommandAttrib._INSTANCE;
        }
        return null;
    }

    public ActionCommand(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Static factory behind Clone; it adds no null check of its own.
     */
    public static ActionCommand copy(ActionCommand source) {
        return new ActionCommand(source);
    }

    /**
     * Runtime type metadata for ActionCommand: the overridden create methods fill its tables
     * through the add helpers, and _INSTANCE is the one object _GetType returns.
     */
    public static class ActionCommandAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final ActionCommandAttrib _INSTANCE = create();

        public ActionCommandAttrib() {
        }

        @Override // clr.compiler.TypeInfo
        public void createMethodData() {
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            Object obj4 = null;
            Object obj5 = null;
            Object obj6 = null;
            Object obj7 = null;
            Object obj8 = null;
            // In every parameter array, slot 0 describes the return value and slots 1 onward the
            // parameters, each with a position number equal to its slot; here Clone returns
            // System.Object.
            ParameterInfo[] parameterInfoArr = new ParameterInfo[1];
            parameterInfoArr[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("Clone", null, 198, 0, null, null, parameterInfoArr);
            // Execute returns nothing, so its one-slot array keeps a null entry where a return
            // type would go.
            addMethodData("Execute", null, 198, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] parameterInfoArr2 = new ParameterInfo[1];
            parameterInfoArr2[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Page", 0, 0);
            addMethodData("get_Page", null, 2182, 0, null, null, parameterInfoArr2);
            // Setters leave slot 0 null for their void return and put the single value parameter
            // in slot 1 at position 1.
            ParameterInfo[] parameterInfoArr3 = new ParameterInfo[2];
            parameterInfoArr3[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Page", 1, 0);
            addMethodData("set_Page", null, 2182, 0, null, null, parameterInfoArr3);
            ParameterInfo[] parameterInfoArr4 = new ParameterInfo[1];
            parameterInfoArr4[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Action", 0, 0);
            addMethodData("get_Action", null, 2182, 0, null, null, parameterInfoArr4);
            ParameterInfo[] parameterInfoArr5 = new ParameterInfo[2];
            parameterInfoArr5[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Action", 1, 0);
            addMethodData("set_Action", null, 2182, 0, null, null, parameterInfoArr5);
            ParameterInfo[] parameterInfoArr6 = new ParameterInfo[1];
            parameterInfoArr6[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Index", null, 2182, 0, null, null, parameterInfoArr6);
            ParameterInfo[] parameterInfoArr7 = new ParameterInfo[2];
            parameterInfoArr7[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Index", null, 2182, 0, null, null, parameterInfoArr7);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            // The three entries mirror the no-argument, four-argument and copy constructors, in
            // that order; the int type parameter of the second is recorded as
            // Prilafen.DataObjects.EditEnum.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] parameterInfoArr = new ParameterInfo[5];
            parameterInfoArr[1] = createParameterInfo("type", "Prilafen.DataObjects.EditEnum", 1, 0);
            parameterInfoArr[2] = createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 2, 0);
            parameterInfoArr[3] = createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 3, 0);
            parameterInfoArr[4] = createParameterInfo("index", "System.Int32", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfoArr);
            ParameterInfo[] parameterInfoArr2 = new ParameterInfo[2];
            parameterInfoArr2[1] = createParameterInfo("c", "Prilafen.DataObjects.Scripts.ActionCommand", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfoArr2);
        }

        @Override // clr.compiler.TypeInfo
        public void createPropertyData() {
            // Each property links a metadata name to its getter and setter by method name, so
            // renaming an accessor means changing these strings too.
            addPropertyData("Page", "Prilafen.DataObjects.Scripts.Page", 0, "get_Page", "set_Page", null, null);
            addPropertyData("Action", "Prilafen.DataObjects.Scripts.Action", 0, "get_Action", "set_Action", null, null);
            addPropertyData("Index", "System.Int32", 0, "get_Index", "set_Index", null, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createEventData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createFieldData() {
            // The entries use the names of the three private fields declared above.
            addFieldData("m_page", "Prilafen.DataObjects.Scripts.Page", 1, null);
            addFieldData("m_action", "Prilafen.DataObjects.Scripts.Action", 1, null);
            addFieldData("m_index", "System.Int32", 1, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createTypeData() {
            addTypeData("Prilafen.DataObjects.Scripts.ActionCommand", "Framework", 1048577, null);
        }

        public ActionCommandAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static ActionCommandAttrib create() {
            return new ActionCommandAttrib();
        }
    }
}
