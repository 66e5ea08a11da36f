/*
 * Base type for executable statements of a dynamic content language. Each statement carries an
 * enabled flag, an integer playback type, a referenced mark and a link to the event that owns it,
 * while subclasses supply Execute against a virtual machine and Copy. Mark sets the referenced
 * flag and, when the owning event is a DomEvent or DomSetDataEvent, flags that event as holding
 * important DCL; ClearMark resets only the statement's own flag. The nested StatementAttrib
 * registers type, field, constructor, property and method descriptions through its TypeInfo base.
 * It also builds XML serialization and debugger-hidden attribute objects on demand in methods
 * whose names appear as strings in those registrations, caching looked-up types in static fields.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Scripts.DomSetDataEvent;
import Prilafen.DataObjects.Scripts.Event;
import Prilafen.DataObjects.Scripts.Web.DomEvent;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlIncludeAttribute;

/**
 * Subclasses must provide Execute and Copy; the shared state lives in the four private fields
 * declared below and moves between instances only through CopyData.
 */
public abstract class Statement extends system.Object implements Cloneable, ITypeableImplementable {
    /**
     * Both constants are repeated unchanged inside StatementAttrib.
     */
    public static final long serialVersionUID = 13303790l;
    public static final long versionSignature = 1592598101L;

    /**
     * Defaults to true from the protected constructor; this getter and its setter are registered
     * as the Enabled property, serialized as the XML attribute named enabled.
     */
    public boolean get_Enabled(){
        boolean result = false;
        result = m_enabled;
        return result;
    }

    public void set_Enabled(boolean value){
        m_enabled = value;
    }

    /**
     * Stored as a plain int although the field and property metadata name the DCLPlaybackType
     * type; the protected constructor starts it at 0, and it is serialized as the XML attribute
     * playbackType.
     */
    public int get_PlaybackType(){
        int result = 0;
        result = m_playbackType;
        return result;
    }

    public void set_PlaybackType(int value){
        m_playbackType = value;
    }

    /**
     * Read-only from outside: only Mark, ClearMark and CopyData change the flag, and the property
     * metadata registers no setter and marks it with XmlIgnore, so it is not serialized.
     */
    public boolean get_Referenced(){
        boolean result = false;
        result = m_referenced;
        return result;
    }

    /**
     * The owning event, null until set; Mark consults it, and the property carries XmlIgnore so
     * serializing a statement does not write the event.
     */
    public Event get_ParentEvent(){
        Event result = null;
        result = m_parentEvent;
        return result;
    }

    /**
     * No check is made here; any Event may be stored, and Mark acts only on DomEvent or
     * DomSetDataEvent instances.
     */
    public void set_ParentEvent(Event value){
        m_parentEvent = value;
    }

    /**
     * Each concrete statement performs its work against the supplied virtual machine; Statement
     * itself gives no body.
     */
    public abstract void Execute(IVirtualMachine dclvm);

    /**
     * Subclasses create their own instance; CopyData is available to transfer the shared fields
     * into it.
     */
    public abstract Statement Copy();

    // Marks this statement as referenced and flags a DOM parent event as having important DCL.
    public void Mark(){
        // The flag is set first, so it is raised even when there is no parent event or the event
        // is of another type.
        m_referenced = true;
        Event ev = m_parentEvent;
        // A statement with no owning event only records its own mark.
        if (ev == null) {return;}
        // Cast-or-null: yields null instead of throwing a ClassCastException when the event is
        // some other type.
        DomEvent domEvent = (DomEvent)((ev instanceof DomEvent) ? ev : null);
        if (domEvent != null) {
            ((DomEvent)ev).set_HasImportantDcl(true);
            // Returning here means the DomSetDataEvent check runs only for events that are not
            // DomEvents.
            return;
        }
        // Second candidate type; events of any other type are left untouched.
        DomSetDataEvent domSetDataEvent = (DomSetDataEvent)((ev instanceof DomSetDataEvent) ? ev : null);
        if (domSetDataEvent != null) {
            ((DomSetDataEvent)ev).set_HasImportantDcl(true);
        }
    }

    /**
     * Resets only this statement's flag; the HasImportantDcl flag that Mark may have set on the
     * parent event stays as it is.
     */
    public void ClearMark(){
        m_referenced = false;
    }

    /**
     * Copies all four shared fields from stmt into this instance. The parent event reference is
     * shared, not duplicated, so both statements then point to the same Event, and a copy of a
     * marked statement starts out marked. A null stmt raises a NullPointerException at the first
     * read.
     */
    public void CopyData(Statement stmt){
        m_enabled = stmt.m_enabled;
        // Read through get_PlaybackType rather than the field, so a subclass override of that
        // getter decides the copied value.
        m_playbackType = stmt.get_PlaybackType();
        m_referenced = stmt.m_referenced;
        m_parentEvent = stmt.m_parentEvent;
    }

    /**
     * Set by Mark, cleared by ClearMark, and described in the field metadata by the System.Boolean
     * type name.
     */
    private boolean m_referenced;

    private Event m_parentEvent;

    private boolean m_enabled;

    private int m_playbackType;

    /**
     * New statements start enabled, unmarked, detached from any event and with playback type 0.
     */
    protected Statement(){
        m_referenced = false;
        m_parentEvent = null;
        m_enabled = true;
        m_playbackType = 0;
    }

    /**
     * Cached by _GetType after its first Class.forName lookup, so later calls skip the lookup.
     */
    private static Class thisClass;

    // The type info is only returned for Statement itself, not for subclasses.
    public system.Type _GetType() throws ClassNotFoundException {
        if(thisClass == null)
        {
            // Class.forName can throw ClassNotFoundException, which _GetType declares instead of
            // catching.
            thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement");
        }
        // Compares exact Class objects rather than using instanceof.
        boolean is = (thisClass == this.getClass());

        return ((is)?(StatementAttrib._INSTANCE):(null));
    }

    /**
     * Passes its argument to the base constructor and skips the defaults set by the protected
     * constructor, so plain Java defaults apply: m_enabled is false here rather than true,
     * m_parentEvent null and m_playbackType 0.
     */
    public Statement(ITypeable unused){
        super(unused);
    }

    /**
     * The create*Data methods feed the add*Data registration calls of TypeInfo, and the remaining
     * methods answer attribute queries for the type, its accessors and its properties.
     */
    public static class StatementAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1592598101L;

        /**
         * The singleton type info instance for Statement.
         */
        public static final StatementAttrib _INSTANCE = createStatementAttrib();

        /**
         * Each cache starts null and is filled on first use by the matching attribute method; the
         * four XmlInclude caches all resolve the same XmlIncludeAttribute class.
         */
        private static Type xmlIncludeTypeForSubRoutine;
        private static Type subRoutineType;
        private static Type xmlIncludeTypeForAssignment;
        private static Type assignmentType;
        private static Type xmlIncludeTypeForInsertHtml;
        private static Type insertHtmlType;
        private static Type xmlIncludeTypeForJump;
        private static Type jumpType;
        /**
         * One cache per accessor method, each resolving DebuggerHiddenAttribute.
         */
        private static Type debuggerHiddenTypeForGetEnabled;
        private static Type debuggerHiddenTypeForSetEnabled;
        private static Type debuggerHiddenTypeForGetPlaybackType;
        private static Type debuggerHiddenTypeForSetPlaybackType;
        private static Type debuggerHiddenTypeForGetReferenced;
        private static Type debuggerHiddenTypeForGetParentEvent;
        private static Type debuggerHiddenTypeForSetParentEvent;
        /**
         * Property caches: two resolve XmlAttributeAttribute and two resolve XmlIgnoreAttribute.
         */
        private static Type xmlAttributeTypeForEnabled;
        private static Type xmlAttributeTypeForPlaybackType;
        private static Type xmlIgnoreTypeForReferenced;
        private static Type xmlIgnoreTypeForParentEvent;

        public StatementAttrib(){
            super();
        }

        /**
         * Returns a new object on every call; only the one stored in _INSTANCE is shared.
         */
        public static StatementAttrib createStatementAttrib(){
            return new StatementAttrib();
        }

        public void createTypeData(){
            // Registers the full and short names of Statement together with the arguments shown.
            addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", "Framework", 1048705, "Statement");
        }

        public void createFieldData(){
            // Entries mirror the four private fields; m_playbackType is described by the
            // DCLPlaybackType type name although the Java field is an int.
            addFieldData("m_referenced", "System.Boolean", 1, null);
            addFieldData("m_parentEvent", "Prilafen.DataObjects.Scripts.Event", 1, null);
            addFieldData("m_enabled", "System.Boolean", 1, null);
            addFieldData("m_playbackType", "Prilafen.DataObjects.DCLPlaybackType", 1, null);
        }

        public void createConstructorData(){
            // One constructor entry with a one-element parameter array whose only slot is null, as
            // for the parameterless methods in createMethodData.
            addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData(){
            // Each property names its getter, its setter and the method that supplies its
            // attributes; Referenced passes null for the setter, matching the absence of a
            // set_Referenced method.
            addPropertyData("Enabled", "System.Boolean", 0, "get_Enabled", "set_Enabled", null, "propAttr_1");
            addPropertyData("PlaybackType", "Prilafen.DataObjects.DCLPlaybackType", 0, "get_PlaybackType", "set_PlaybackType", null, "propAttr_2");
            addPropertyData("Referenced", "System.Boolean", 0, "get_Referenced", null, null, "propAttr_3");
            addPropertyData("ParentEvent", "Prilafen.DataObjects.Scripts.Event", 0, "get_ParentEvent", "set_ParentEvent", null, "propAttr_4");
        }

        // The first parameter slot describes the return value; it is left empty for void methods.
        public void createMethodData(){
            // For example get_Enabled gets a one-element array holding its System.Boolean return,
            // while set_Enabled below gets two elements: null for the void return, then value.
            addMethodData("get_Enabled", null, 2182, 0, "methodAttr_1", null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("set_Enabled", null, 2182, 0, "methodAttr_2", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Boolean", 1, 0)});
            addMethodData("get_PlaybackType", null, 2182, 0, "methodAttr_3", null, new ParameterInfo[]{
                createParameterInfo(null, "Prilafen.DataObjects.DCLPlaybackType", 0, 0)});
            addMethodData("set_PlaybackType", null, 2182, 0, "methodAttr_4", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "Prilafen.DataObjects.DCLPlaybackType", 1, 0)});
            addMethodData("get_Referenced", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("get_ParentEvent", null, 2182, 0, "methodAttr_6", null, new ParameterInfo[]{
                createParameterInfo(null, "Prilafen.DataObjects.Scripts.Event", 0, 0)});
            addMethodData("set_ParentEvent", null, 2182, 0, "methodAttr_7", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "Prilafen.DataObjects.Scripts.Event", 1, 0)});
            // Execute and Copy pass null where the accessors name their methodAttr_N attribute
            // methods.
            addMethodData("Execute", null, 1478, 0, null, null, new ParameterInfo[]{
                null,
                createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0)});
            addMethodData("Copy", null, 1478, 0, null, null, new ParameterInfo[]{
                createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 0, 0)});
            // Mark and ClearMark take no parameters and return nothing, so their single slot stays
            // null.
            addMethodData("Mark", null, 134, 0, null, null, new ParameterInfo[1]);
            addMethodData("ClearMark", null, 134, 0, null, null, new ParameterInfo[1]);
            addMethodData("CopyData", null, 134, 0, null, null, new ParameterInfo[]{
                null,
                createParameterInfo("stmt", "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 1, 0)});
        }

        /**
         * Empty: Statement declares no events.
         */
        public void createEventData(){
        }

        /**
         * For each of SubRoutine, Assignment, InsertHtml and Jump, checks whether attribType
         * accepts XmlIncludeAttribute. When before is false, an XmlIncludeAttribute for that
         * subtype goes into slots 0 to 3 in that order; when before is true, a boxed true goes
         * into slot 0. Example: attribType XmlIncludeAttribute with before false gives four
         * include attributes, and with before true gives true, null, null, null. A query for an
         * unrelated attribute type returns four nulls.
         */
        public Object[] Statement(Type attribType, boolean before){
            try {
                // Four slots, one per included subtype.
                Object[] attribs = new Object[4];
                if (xmlIncludeTypeForSubRoutine == null){
                    // TypeUtils maps the System-style name to a Java class name, Class.forName
                    // loads it, and the wrapped Type is cached so later calls skip the lookup.
                    xmlIncludeTypeForSubRoutine = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                // IsAssignableFrom is called on attribType, so the test passes when attribType is
                // XmlIncludeAttribute itself or one of its base types. A null attribType fails at
                // this call with a NullPointerException, which the catch rethrows.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeTypeForSubRoutine))){
                    if (before == false){
                        if (subRoutineType == null){
                            subRoutineType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.SubRoutine")));
                        }
                        // The included-type Type is created once and cached in subRoutineType
                        // before being wrapped in a new attribute here.
                        attribs[0] = createXmlIncludeSubRoutine(Type.GetTypeFromHandle(subRoutineType));
                    }
                    else if (attribType != null)
                    {
                        // With before set, a boxed true marker takes the place of the attribute
                        // object.
                        attribs[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeTypeForAssignment == null){
                    xmlIncludeTypeForAssignment = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeTypeForAssignment))){
                    if (before == false){
                        if (assignmentType == null){
                            assignmentType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Assignment")));
                        }
                        attribs[1] = createXmlIncludeAssignment(Type.GetTypeFromHandle(assignmentType));
                    }
                    else if (attribType != null)
                    {
                        // The marker is written to slot 0, as in the other three branches, so with
                        // before set the array holds a single true whichever branches match.
                        attribs[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeTypeForInsertHtml == null){
                    xmlIncludeTypeForInsertHtml = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeTypeForInsertHtml))){
                    if (before == false){
                        if (insertHtmlType == null){
                            insertHtmlType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.InsertHtml")));
                        }
                        attribs[2] = createXmlIncludeInsertHtml(Type.GetTypeFromHandle(insertHtmlType));
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeTypeForJump == null){
                    xmlIncludeTypeForJump = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeTypeForJump))){
                    if (before == false){
                        if (jumpType == null){
                            jumpType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Jump")));
                        }
                        attribs[3] = createXmlIncludeJump(Type.GetTypeFromHandle(jumpType));
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                // Any Throwable, including ClassNotFoundException from Class.forName, leaves
                // unchanged through rethrow; rethrow never returns normally, so the throw keyword
                // here only ends the catch block for Java's flow rules.
                throw rethrow(thrown);
            }
        }

        /**
         * The four createXmlInclude helpers differ only in name; each wraps the given subtype in a
         * new XmlIncludeAttribute per call, so results are not shared between queries.
         */
        public static XmlIncludeAttribute createXmlIncludeSubRoutine(Type includedType){
            return new XmlIncludeAttribute(includedType);
        }

        public static XmlIncludeAttribute createXmlIncludeAssignment(Type includedType){
            return new XmlIncludeAttribute(includedType);
        }

        public static XmlIncludeAttribute createXmlIncludeInsertHtml(Type includedType){
            return new XmlIncludeAttribute(includedType);
        }

        public static XmlIncludeAttribute createXmlIncludeJump(Type includedType){
            return new XmlIncludeAttribute(includedType);
        }

        /**
         * Answers attribute queries for get_Enabled. The one-element array holds a new
         * DebuggerHiddenAttribute when before is false, a boxed true when before is true, and
         * stays null when attribType does not accept DebuggerHiddenAttribute. methodAttr_2 through
         * methodAttr_7 follow the same pattern for the other accessors.
         */
        public Object[] methodAttr_1(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForGetEnabled == null){
                    debuggerHiddenTypeForGetEnabled = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                // Matches when attribType is DebuggerHiddenAttribute or a base type of it, the
                // same direction as the XmlInclude checks.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForGetEnabled))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenGetEnabled();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * A new instance per call; the seven DebuggerHidden helpers differ only in name.
         */
        public static DebuggerHiddenAttribute createDebuggerHiddenGetEnabled(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Same shape as methodAttr_1, serving set_Enabled with its own cache field.
         */
        public Object[] methodAttr_2(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForSetEnabled == null){
                    debuggerHiddenTypeForSetEnabled = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForSetEnabled))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenSetEnabled();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenSetEnabled(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Serves get_PlaybackType, using the cache reserved for that getter.
         */
        public Object[] methodAttr_3(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForGetPlaybackType == null){
                    debuggerHiddenTypeForGetPlaybackType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForGetPlaybackType))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenGetPlaybackType();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenGetPlaybackType(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Serves set_PlaybackType, using the cache reserved for that setter.
         */
        public Object[] methodAttr_4(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForSetPlaybackType == null){
                    debuggerHiddenTypeForSetPlaybackType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForSetPlaybackType))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenSetPlaybackType();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenSetPlaybackType(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Serves get_Referenced; the property itself is excluded from XML by propAttr_3, while
         * this marks only the getter method.
         */
        public Object[] methodAttr_5(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForGetReferenced == null){
                    debuggerHiddenTypeForGetReferenced = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForGetReferenced))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenGetReferenced();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenGetReferenced(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Serves get_ParentEvent with its own cache field.
         */
        public Object[] methodAttr_6(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForGetParentEvent == null){
                    debuggerHiddenTypeForGetParentEvent = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForGetParentEvent))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenGetParentEvent();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenGetParentEvent(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Serves set_ParentEvent, the last of the seven accessor attribute methods.
         */
        public Object[] methodAttr_7(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (debuggerHiddenTypeForSetParentEvent == null){
                    debuggerHiddenTypeForSetParentEvent = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenTypeForSetParentEvent))){
                    if (before == false){
                        attribs[0] = createDebuggerHiddenSetParentEvent();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenSetParentEvent(){
            return new DebuggerHiddenAttribute();
        }

        /**
         * Answers queries for the Enabled property: with before false it returns an
         * XmlAttributeAttribute, so XML serialization writes the property as an attribute rather
         * than a child element.
         */
        public Object[] propAttr_1(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (xmlAttributeTypeForEnabled == null){
                    xmlAttributeTypeForEnabled = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeTypeForEnabled))){
                    if (before == false){
                        // The lower-case name given here is what appears in the serialized XML,
                        // distinct from the property name Enabled.
                        attribs[0] = createXmlAttributeEnabled("enabled");
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlAttributeAttribute createXmlAttributeEnabled(String attributeName){
            return new XmlAttributeAttribute(attributeName);
        }

        /**
         * Same as propAttr_1 for PlaybackType, under the XML attribute name playbackType.
         */
        public Object[] propAttr_2(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (xmlAttributeTypeForPlaybackType == null){
                    xmlAttributeTypeForPlaybackType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeTypeForPlaybackType))){
                    if (before == false){
                        attribs[0] = createXmlAttributePlaybackType("playbackType");
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlAttributeAttribute createXmlAttributePlaybackType(String attributeName){
            return new XmlAttributeAttribute(attributeName);
        }

        /**
         * Referenced gets an XmlIgnoreAttribute, so XML serialization leaves the mark out.
         */
        public Object[] propAttr_3(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (xmlIgnoreTypeForReferenced == null){
                    xmlIgnoreTypeForReferenced = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreTypeForReferenced))){
                    if (before == false){
                        attribs[0] = createXmlIgnoreReferenced();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlIgnoreAttribute createXmlIgnoreReferenced(){
            return new XmlIgnoreAttribute();
        }

        /**
         * ParentEvent is likewise ignored, so serialized statements carry no reference back to
         * their event.
         */
        public Object[] propAttr_4(Type attribType, boolean before){
            try {
                Object[] attribs = new Object[1];
                if (xmlIgnoreTypeForParentEvent == null){
                    xmlIgnoreTypeForParentEvent = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreTypeForParentEvent))){
                    if (before == false){
                        attribs[0] = createXmlIgnoreParentEvent();
                    }
                    else if (attribType != null)
                    {
                        attribs[0] = Boxer.Box(true);
                    }
                }
                return attribs;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlIgnoreAttribute createXmlIgnoreParentEvent(){
            return new XmlIgnoreAttribute();
        }

        /**
         * Passes its argument straight to the matching TypeInfo constructor; createStatementAttrib
         * uses the no-argument constructor instead.
         */
        public StatementAttrib(ITypeable unused){
            super(unused);
        }

        // Rethrows any throwable, including checked ones, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the original throwable
            // propagates as is; the declared RuntimeException return value is never produced,
            // which is why callers write throw rethrow(thrown).
            throw (T) thrown;
        }
    }
}
