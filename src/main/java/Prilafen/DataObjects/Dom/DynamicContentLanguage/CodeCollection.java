/*
 * Holds an ordered list of Statement objects and runs them once against an IVirtualMachine. It
 * also exposes its own reflection metadata through a nested TypeInfo subclass. Statements arrive
 * through the two Add overloads or a deep copy, and Process walks them in insertion order,
 * executing those that pass an enabled and playback filter. One m_processed flag is shared by
 * Process, the Processed accessors and the copy logic, so a second Process call does nothing until
 * the flag is reset. CodeCollectionAttrib describes the outer class's methods, constructors,
 * properties and field, and its attribute methods are tied to those entries by the string names
 * given in createMethodData and createPropertyData.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Tester;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.ICloneable;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Elements live in the inner list inherited from CollectionBase; this class adds typed access and
 * the run-once state on top of it.
 */
public class CodeCollection extends CollectionBase implements Cloneable, ICloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Cached Class for this exact type, loaded on the first _GetType call and reused afterwards.
     */
    private static Class<?> thisClass;
    /**
     * Set to true once Process has walked the whole list; while it is true, Process returns at
     * once. DeepCopy copies it along with the statements.
     */
    private boolean m_processed;

    public CodeCollection() {
        super();
        m_processed = false;
    }
    
    /**
     * Builds an empty collection first and then fills it from c, so passing null yields an empty,
     * unprocessed collection.
     */
    public CodeCollection(CodeCollection c) {
        this();
        DeepCopy(c);
    }

    /**
     * Appends a copy of each statement from coll in order, then takes over its processed flag; a
     * null coll changes nothing.
     */
    private void DeepCopy(CodeCollection coll) {
        if (coll != null) {
            // The finally block disposes the enumerator when it implements IDisposable, even if a
            // cast or Copy call throws partway through.
            IEnumerator iterator = ((CollectionBase) coll).GetEnumerator();
            try {
                while (iterator.MoveNext()) {
                    Statement statement = (Statement) iterator.get_Current();
                    // Each element is added as the result of its own Copy call instead of the
                    // source reference.
                    this.get_InnerList().Add(statement.Copy());
                }
            } finally {
                if (iterator instanceof IDisposable) {
                    ((IDisposable) iterator).Dispose();
                }
            }
            // Because the flag is copied, a clone of an already processed collection does not run
            // its statements either until set_Processed(false) is called.
            m_processed = coll.m_processed;
        }
    }
    
    public final Object Clone() {
        Object r = null;
        // Goes through the copy constructor, so Clone behaves element by element exactly as
        // DeepCopy does.
        r = CodeCollection.createCodeCollection(this);
        
        return r;
    }

    /**
     * Appends without touching m_processed, so a statement added after Process has run is not
     * executed by later Process calls unless the flag is cleared.
     */
    public void Add(Statement dclStatement) {
        this.get_InnerList().Add(dclStatement);
    }

    public void Add(CodeCollection dclStatements) {
        // Appends every element of the other collection after the existing ones, keeping their
        // order.
        this.get_InnerList().AddRange(dclStatements);
    }

    /**
     * Backs the indexed Item property registered in createPropertyData; an element that is not a
     * Statement makes the cast throw.
     */
    public Statement get_Item$LPrilafen_DataObjects_Dom_DynamicContentLanguage_Statement$$$CodeCollection$I$(int index) {
        Statement r = null;
        r = (Statement) this.get_InnerList().get_Item(index);
        
        return r;
    }

    public boolean get_Processed() {
        boolean r = false;
        r = this.m_processed;
        
        return r;
    }

    /**
     * Setting false lets Process run the whole list again, including statements it already
     * executed.
     */
    public void set_Processed(boolean value) {
        this.m_processed = value;
    }

    /**
     * Runs each qualifying statement in list order against vm, once per reset of the processed
     * flag.
     */
    public void Process(IVirtualMachine vm) {
        if (!this.m_processed) {
            IEnumerator iterator = this.get_InnerList().GetEnumerator();
            try {
                while (iterator.MoveNext()) {
                    Statement statement = (Statement) iterator.get_Current();
            
                    // A statement runs only if it is enabled and either its playback type is 0 or
                    // 2 or the tester's learning mode is 0. For example, an enabled statement with
                    // playback type 1 runs only when Tester.get_LearningMode() returns 0, while
                    // one with type 2 runs in any mode.
                    if (statement.get_Enabled() && 
                        (statement.get_PlaybackType() == 0 || statement.get_PlaybackType() == 2 || Tester.get_LearningMode() == 0)) {
                        statement.Execute(vm);
                    }
                }
            } finally {
                if (iterator instanceof IDisposable) {
                    ((IDisposable) iterator).Dispose();
                }
            }
            // Reached only when the loop ends normally; if Execute throws, the flag stays false
            // and the next call starts again from the first statement, repeating any that already
            // ran.
            this.m_processed = true;
        }
    }

    /**
     * Returns the shared CodeCollectionAttrib instance for this class and null for subclass
     * instances.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            // Throws ClassNotFoundException, which the method declares, if the name cannot be
            // resolved.
            thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection");
        }
        // type info describes this exact class only, not subclasses
        return thisClass == this.getClass() ? CodeCollectionAttrib._INSTANCE : null;
    }
    
    /**
     * Passes the type descriptor to CollectionBase; m_processed keeps its default of false.
     */
    public CodeCollection(ITypeable type) {
        super(type);
    }
    
    public static CodeCollection createCodeCollection(CodeCollection c) {
        return (new CodeCollection(c));
    }

    /**
     * Reflection-style descriptor for CodeCollection. The create*Data methods register members
     * under their runtime names, and the attribute methods answer custom-attribute queries for the
     * members that name them.
     */
    public static class CodeCollectionAttrib extends TypeInfo implements Cloneable {
        //-------------------------------------------------------------
        // GLOBAL DECLARATIONS:
        public static final long    serialVersionUID    = 13303790L;
        public static final long    versionSignature    = 1592598101L;
        /**
         * Built during class initialisation, so the instance exists before _GetType first returns
         * it.
         */
        public static final CodeCollectionAttrib _INSTANCE = createCodeCollectionAttrib();

        /**
         * Each Type field here caches one attribute type lookup; it is filled on the first call of
         * its attribute method and reused afterwards.
         */
        private static Type defaultMemberAttributeType = null;
        private static Type itemDebuggerHiddenType = null;
        private static Type processedGetDebuggerHiddenType = null;
        private static Type processedSetDebuggerHiddenType = null;
        private static Type processedXmlIgnoreType = null;

        //-------------------------------------------------------------
        // CONSTRUCTORS:
        
        public CodeCollectionAttrib(){
            super();
        }

        //-------------------------------------------------------------
        // ATTRIBUTE METHODS:
        
        public Object[] CodeCollection(final Type attributeType, final boolean inherit) {
            // Answers attribute queries for the type itself. The DefaultMemberAttribute it builds
            // names Item, the indexed property registered in createPropertyData.
            try {
                // Single slot, left null when the requested type does not match.
                Object[] result = new Object[1];
                if (defaultMemberAttributeType == null) {
                    defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
                }
                // The check asks whether the requested type accepts the attribute type, so a query
                // for a more general attribute type also matches.
                if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType))) {
                    // Without inherit a new attribute instance is returned; with inherit the slot
                    // holds a boxed true instead.
                    if (!inherit) {
                        result[0] = createDefaultMemberAttribute("Item");
                    } else if (attributeType != null) {
                        result[0] = (Boxer.Box(true));
                    }
                }
                return result;
            } catch (Throwable e) {
                // Any failure, including a class that Class.forName cannot find, propagates
                // unchanged through rethrow.
                throw rethrow(e);
            }
        }

        /**
         * Attribute query for get_Item, which names this method in createMethodData; it yields a
         * new DebuggerHiddenAttribute when the requested type matches and inherit is false.
         */
        public Object[] methodAttr_5(final Type attributeType, final boolean inherit) {
            try {
                Object[] result = new Object[1];
                if (itemDebuggerHiddenType == null) {
                    itemDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(itemDebuggerHiddenType))) {
                    if (!inherit) {
                        result[0] = createItemDebuggerHiddenAttribute();
                    } else if (attributeType != null) {
                        result[0] = (Boxer.Box(true));
                    }
                }
                return result;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * Same pattern for get_Processed, linked by name in createMethodData.
         */
        public Object[] methodAttr_6(final Type attributeType, final boolean inherit) {
            try {
                Object[] result = new Object[1];
                if (processedGetDebuggerHiddenType == null) {
                    processedGetDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(processedGetDebuggerHiddenType))) {
                    if (!inherit) {
                        result[0] = createProcessedDebuggerHiddenAttribute();
                    } else if (attributeType != null) {
                        result[0] = (Boxer.Box(true));
                    }
                }
                return result;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
        
        /**
         * Same pattern for set_Processed, linked by name in createMethodData.
         */
        public Object[] methodAttr_7(final Type attributeType, final boolean inherit) {
            try {
                Object[] result = new Object[1];
                if (processedSetDebuggerHiddenType == null) {
                    processedSetDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(processedSetDebuggerHiddenType))) {
                    if (!inherit) {
                        result[0] = createProcessedSetterDebuggerHiddenAttribute();
                    } else if (attributeType != null) {
                        result[0] = (Boxer.Box(true));
                    }
                }
                return result;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
        
        /**
         * Attribute query for the Processed property as a whole, linked through the last argument
         * of its addPropertyData call. The XmlIgnoreAttribute it returns belongs to the property,
         * not to its accessors.
         */
        public Object[] propAttr_1(final Type attributeType, final boolean inherit) {
            try {
                Object[] result = new Object[1];
                if (processedXmlIgnoreType == null) {
                    processedXmlIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }
                if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(processedXmlIgnoreType))) {
                    if (!inherit) {
                        result[0] = createXmlIgnoreAttribute();
                    } else if (attributeType != null) {
                        result[0] = (Boxer.Box(true));
                    }
                }
                return result;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        //-------------------------------------------------------------
        // METADATA METHODS:

        public void createMethodData() {
            // Slot 0 of each parameter array carries the return type, as the Clone and get_Item
            // entries show. Void methods such as this one leave it null and list their parameters
            // from slot 1.
            ParameterInfo[] deepCopyParameterInfos = new ParameterInfo[2];
            deepCopyParameterInfos[1] = createParameterInfo("coll", "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 1, 0);
            addMethodData("DeepCopy", (String)null, 129 /*HideBySig, Private*/, 0, (String)null, null, deepCopyParameterInfos);

            ParameterInfo[] cloneParameterInfos = new ParameterInfo[1];
            cloneParameterInfos[0] = createParameterInfo((String)null, "System.Object", 0, 0);
            addMethodData("Clone", (String)null, 486 /*Final, Virtual, HideBySig, NewSlot, Public*/, 0, (String)null, null, cloneParameterInfos);

            ParameterInfo[] addParameterInfos = new ParameterInfo[2];
            addParameterInfos[1] = createParameterInfo("dclStatement", "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 1, 0);
            addMethodData("Add", (String)null, 134 /*HideBySig, Public*/, 0, (String)null, null, addParameterInfos);

            ParameterInfo[] add__2ParameterInfos = new ParameterInfo[2];
            add__2ParameterInfos[1] = createParameterInfo("dclStatements", "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 1, 0);
            // The two Add entries share a name and differ only in the declared type of their
            // parameter.
            addMethodData("Add", (String)null, 134 /*HideBySig, Public*/, 0, (String)null, null, add__2ParameterInfos);

            ParameterInfo[] getItemParameterInfos = new ParameterInfo[2];
            getItemParameterInfos[0] = createParameterInfo((String)null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 0, 0);
            getItemParameterInfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
            // The second argument maps the Item getter to the mangled Java method name above,
            // since the two names differ. Every other entry here has a Java method with the plain
            // name and passes null.
            addMethodData("get_Item", "get_Item$LPrilafen_DataObjects_Dom_DynamicContentLanguage_Statement$$$CodeCollection$I$", 2182 /*SpecialName, HideBySig, Public*/, 0, "methodAttr_5", null, getItemParameterInfos);

            ParameterInfo[] getProcessedParameterInfos = new ParameterInfo[1];
            getProcessedParameterInfos[0] = createParameterInfo((String)null, "System.Boolean", 0, 0);
            addMethodData("get_Processed", (String)null, 2182 /*SpecialName, HideBySig, Public*/, 0, "methodAttr_6", null, getProcessedParameterInfos);

            ParameterInfo[] setProcessedParameterInfos = new ParameterInfo[2];
            setProcessedParameterInfos[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_Processed", (String)null, 2182 /*SpecialName, HideBySig, Public*/, 0, "methodAttr_7", null, setProcessedParameterInfos);

            ParameterInfo[] processParameterInfos = new ParameterInfo[2];
            processParameterInfos[1] = createParameterInfo("vm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
            addMethodData("Process", (String)null, 134 /*HideBySig, Public*/, 0, (String)null, null, processParameterInfos);
        }

        public void createConstructorData() {
            // The no-argument constructor gets a one-slot array with no entries, matching its lack
            // of parameters; the ITypeable constructor is not registered.
            addConstructorData(".ctor", 6278 /*HideBySig, SpecialName, RTSpecialName, Public*/, 0, (String)null, null, new ParameterInfo[1]);

            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("c", "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 1, 0);
            addConstructorData(".ctor", 6278 /*HideBySig, SpecialName, RTSpecialName, Public*/, 0, (String)null, null, parameterInfos);
        }

        public void createPropertyData() {
            // Item takes one index of type System.Int32 and has only a getter, so this metadata
            // describes it as read-only.
            addPropertyData("Item", "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 0, "get_Item", (String)null, new String("System.Int32;"), (String)null);
            // Processed has both accessors, and its property-level attributes come from
            // propAttr_1.
            addPropertyData("Processed", "System.Boolean", 0, "get_Processed", "set_Processed", (String)null, "propAttr_1");
        }

        /**
         * CodeCollection declares no events, so nothing is registered.
         */
        public void createEventData() {
        }

        /**
         * Only the instance field is listed; the static fields are not registered.
         */
        public void createFieldData() {
            addFieldData("m_processed", "System.Boolean", 1 /*Private*/, null);
        }

        public void createTypeData() {
            // Registers the type under its full name, with CodeCollection as its short name.
            addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", "Framework", 1048577 /*Public, BeforeFieldInit*/, "CodeCollection");
        }

        //-------------------------------------------------------------
        // CONSTRUCTORS:

        public CodeCollectionAttrib(final ITypeable type) {
            super(type);
        }
        
        //-------------------------------------------------------------
        // FACTORY METHODS:

        public static CodeCollectionAttrib createCodeCollectionAttrib() {
            // Called once, to initialise _INSTANCE.
            return new CodeCollectionAttrib();
        }

        public static DefaultMemberAttribute createDefaultMemberAttribute(String name) {
            return new DefaultMemberAttribute(name);
        }

        public static DebuggerHiddenAttribute createItemDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createProcessedDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createProcessedSetterDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
            return new XmlIgnoreAttribute();
        }

        // rethrows any throwable unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type parameter is unchecked, so the original throwable is thrown as
            // is and callers need not declare it. The RuntimeException return type lets callers
            // write throw rethrow(e) to end a catch block.
            throw (T) thrown;
        }
    }
}
