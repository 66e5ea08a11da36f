/*
 * Defines the contract for a dialog manager subsystem and its runtime type descriptor. The
 * interface exposes five events as add/remove handler pairs, Start and Stop, a boolean FireEvent
 * and a Browser property typed as Object. The nested IDialogManagerAttrib describes the same
 * members for reflection. It registers each accessor by name as a method and then links those
 * names to its property and event entries, so the string literals in the descriptor must match the
 * Java method names.
 */
package Prilafen.SubSystems;

import clr.compiler.TypeInfo;

public interface  IDialogManager extends Prilafen.SubSystems.ISubSystem, clr.compiler.ITypeable {
    /**
     * Interface fields are implicitly public, static and final; these copy the constants that the
     * descriptor declares again.
     */
    static final long serialVersionUID = 13303790L;

    static final long versionSignature = 1592598101L;
	

    /**
     * Each event has a pair of handler methods; the descriptor groups them under an event name by
     * these exact method names.
     */
    public void add_UIMessage(Prilafen.DataObjects.UIMessageEventHandler aHandler);
    public void remove_UIMessage(Prilafen.DataObjects.UIMessageEventHandler aHandler);
    public void add_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler aHandler);
    public void remove_StreamMessage(Prilafen.DataObjects.StreamMessageEventHandler aHandler);
    public void add_NewDialog(Prilafen.DataObjects.DialogEventHandler aHandler);
    public void remove_NewDialog(Prilafen.DataObjects.DialogEventHandler aHandler);
    public void add_Event(Prilafen.DataObjects.DialogEventHandler aHandler);
    public void remove_Event(Prilafen.DataObjects.DialogEventHandler aHandler);
    public void add_DialogClosed(Prilafen.DataObjects.DialogEventHandler aHandler);
    public void remove_DialogClosed(Prilafen.DataObjects.DialogEventHandler aHandler);

    /**
     * Start and Stop take no arguments and return nothing; any ordering rule between them is left
     * to implementations.
     */
    public void Start();

    public void Stop();

    /**
     * The descriptor records the parameter under the name e, not aEvent, and its result as
     * System.Boolean.
     */
    public boolean FireEvent(Prilafen.DataObjects.Scripts.Event aEvent);

    /**
     * The property is untyped in both the Java signature and the metadata, so callers must cast
     * what they get back.
     */
    public Object get_Browser();

    public void set_Browser(Object value);

    static public class IDialogManagerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Created once at class initialization and reused; the interface itself cannot return it,
         * because it has no _GetType body.
         */
        public static final IDialogManagerAttrib _INSTANCE = IDialogManagerAttrib.__CreateClass__0x00000000();
        
        public void createMethodData()
        {
            // Each array is sized as the parameter count plus one. Index 0 holds the result and
            // stays null for void methods, while parameters start at index 1. A fresh array is
            // allocated before every registration, so earlier entries keep their own arrays.
            system.Reflection.ParameterInfo parmInfo[]= new system.Reflection.ParameterInfo[2];
            // In the metadata the handler parameter is named value, although the Java parameter is
            // aHandler.
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            // All ten handler methods share the flag values 3526 and 32, while Start, Stop and
            // FireEvent use 1478 and 0.
            this.addMethodData("add_UIMessage",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            this.addMethodData("remove_UIMessage",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
            this.addMethodData("add_StreamMessage",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
            this.addMethodData("remove_StreamMessage",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("add_NewDialog",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("remove_NewDialog",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("add_Event",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("remove_Event",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("add_DialogClosed",null,3526,
                    32,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            parmInfo[1]=TypeInfo.createParameterInfo("value","Prilafen.DataObjects.DialogEventHandler", 1, 0);
            this.addMethodData("remove_DialogClosed",null,3526,
                    32,null,null,parmInfo);
            // Start has no parameters, so only the null result slot is present.
            parmInfo=new system.Reflection.ParameterInfo[1];
            this.addMethodData("Start",null,1478,
                    0,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[1];
            this.addMethodData("Stop",null,1478,
                    0,null,null,parmInfo);
            // slot 0 describes the return value
            parmInfo=new system.Reflection.ParameterInfo[2];
            // This call fills slot 0 with a null name to describe the return type; parameter
            // entries pass 1 as the third argument, and this one passes 0.
            parmInfo[0]=TypeInfo.createParameterInfo(null,"System.Boolean", 0, 0);
            parmInfo[1]=TypeInfo.createParameterInfo("e","Prilafen.DataObjects.Scripts.Event", 1, 0);
            this.addMethodData("FireEvent",null,1478,
                    0,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[1];
            // The getter's array has only the result slot, which is set to System.Object; no
            // parameters follow.
            parmInfo[0]=TypeInfo.createParameterInfo(null,"System.Object", 0, 0);
            this.addMethodData("get_Browser", null,3526,
                    0,null,null,parmInfo);
            parmInfo=new system.Reflection.ParameterInfo[2];
            // The setter leaves slot 0 null because it returns nothing, and it registers a single
            // System.Object argument named value.
            parmInfo[1]=TypeInfo.createParameterInfo("value","System.Object", 1, 0);
            this.addMethodData("set_Browser", null,3526,
                    0,null,null,parmInfo);
        }
        
        /**
         * This stays empty because an interface declares no constructors.
         */
        public void createConstructorData()
        {
            
        }
        
        public void createPropertyData()
        {
            // Links the Browser property to the getter and setter names registered in
            // createMethodData; renaming either method requires updating both places.
            this.addPropertyData("Browser","System.Object",0,"get_Browser","set_Browser",null,null);
        }
        
        public void createEventData()
        {
            // Each event entry names its add and remove methods by string, and those strings must
            // match the entries registered in createMethodData. NewDialog, Event and DialogClosed
            // share the DialogEventHandler type.
            this.addEventData("UIMessage","Prilafen.DataObjects.UIMessageEventHandler",0,
                    "add_UIMessage","remove_UIMessage",null,null);
            this.addEventData("StreamMessage","Prilafen.DataObjects.StreamMessageEventHandler",0,
                    "add_StreamMessage","remove_StreamMessage",null,null);
            this.addEventData("NewDialog","Prilafen.DataObjects.DialogEventHandler",0,
                    "add_NewDialog","remove_NewDialog",null,null);
            this.addEventData("Event","Prilafen.DataObjects.DialogEventHandler",0,
                    "add_Event","remove_Event",null,null);
            this.addEventData("DialogClosed","Prilafen.DataObjects.DialogEventHandler",0,
                    "add_DialogClosed","remove_DialogClosed",null,null);
        }
        
        public void createFieldData()
        {
        }
        
        public void createTypeData()
        {
            clr.compiler.TypeInfo oType = this;
            // Uses the flag value 161, where the constant classes use 1048577; the namespace
            // string is the same.
            oType.addTypeData("Prilafen.SubSystems.IDialogManager","Framework",161,null);
        }
        
        public IDialogManagerAttrib()
        {
            super();
        }
        
        public IDialogManagerAttrib(clr.compiler.ITypeable object)
        {
            super(object);
        }
        
        public static IDialogManagerAttrib __CreateClass__0x00000000()
        {
            return new IDialogManagerAttrib();
        }
    }
    
}
