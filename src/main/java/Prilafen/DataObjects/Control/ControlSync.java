/*
 * A control step that carries two synchronisation settings, a maximum wait that defaults to 180
 * and a release trigger that defaults to 100, and can produce independent copies through its copy
 * constructor and Clone. The nested ControlSyncAttrib describes the members to TypeInfo and also
 * supplies XML serialisation attributes. These are an XmlRoot named "ControlSync" with a namespace
 * for the type, and XmlAttribute names "maximumWait" and "releaseTrigger" for the two properties.
 * Each attribute provider returns a one-element array holding either a new attribute instance or a
 * boxed true, depending on its isDefined flag.
 */
package Prilafen.DataObjects.Control;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * ControlStep for Control Synchronization.
 *
 */
public class ControlSync extends ControlStep implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    //<editor-fold defaultstate="collapsed" desc="private data">
    private double m_maximumWait;
    private int m_releaseTrigger;
    //</editor-fold>
    private static Class thisClass;

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ControlSync()
    {
        // These defaults apply only to the no-argument constructor; the copy constructor takes its
        // values from the source.
        m_maximumWait = 180d;
        m_releaseTrigger = 100;
    }

    public ControlSync(ControlSync sync)
    {
        m_maximumWait = sync.m_maximumWait;
        m_releaseTrigger = sync.m_releaseTrigger;
        // This class's own fields are copied directly before the inherited Copy is applied to the
        // same source; a null sync throws NullPointerException at the first field read.
        Copy(sync);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="properties">
    public double get_MaximumWait()
    {
        double result = 0d;
        result = m_maximumWait;
        return result;
    }

    public void set_MaximumWait(double value)
    {
        // No range check is made, so negative values or NaN are stored as given.
        m_maximumWait = value;
    }

    public int get_ReleaseTrigger()
    {
        int result = 0;
        result = m_releaseTrigger;
        return result;
    }

    public void set_ReleaseTrigger(int value)
    {
        m_releaseTrigger = value;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" ICloneable ">

    @Override
    public ControlStep Clone()
    {
        ControlStep result = null;
        // Returns a new ControlSync built by the copy constructor, typed as ControlStep to match
        // the override; callers who need ControlSync can call createClone directly.
        result = createClone(this);
        return result;
    }

    public static ControlSync createClone(ControlSync source)
    {
        return new ControlSync(source);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" ITypeableImplementable">
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.Control.ControlSync");
        }

        // Same exact-class test as in the base pattern: a subclass that does not override this
        // gets null.
        boolean result = thisClass == this.getClass();
        return result ? ControlSyncAttrib._INSTANCE : null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ControlSync(ITypeable info)
    {
        super(info);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="static type info">
    public static class ControlSyncAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public static final ControlSyncAttrib _INSTANCE = createAttrib();

        //<editor-fold defaultstate="collapsed" desc="attributes">
        private static Type xmlRootAttributeType;
        /**
         * Each provider caches its own resolved attribute Type in these statics on first use; the
         * two XmlAttributeAttribute caches end up holding the same type.
         */
        private static Type maximumWaitAttributeType;
        private static Type releaseTriggerAttributeType;
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="constructors">
        public ControlSyncAttrib()
        {
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" type info data ">
        public void createMethodData()
        {
            ParameterInfo[] infos = null;

            infos = new ParameterInfo[1];
            infos[0] = createParameterInfo(null, "Prilafen.DataObjects.Control.ControlStep", 0, 0);
            // Clone is described by its return type only, in slot 0.
            this.addMethodData("Clone", null, 198, 0, null, null, infos);
            infos = new ParameterInfo[1];
            infos[0] = createParameterInfo(null, "System.Double", 0, 0);
            this.addMethodData("get_MaximumWait", null, 2182, 0, null, null, infos);
            infos = new ParameterInfo[2];
            infos[1] = createParameterInfo("value", "System.Double", 1, 0);
            this.addMethodData("set_MaximumWait", null, 2182, 0, null, null, infos);
            infos = new ParameterInfo[1];
            infos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_ReleaseTrigger", null, 2182, 0, null, null, infos);
            infos = new ParameterInfo[2];
            infos[1] = createParameterInfo("value", "System.Int32", 1, 0);
            this.addMethodData("set_ReleaseTrigger", null, 2182, 0, null, null, infos);
        }

        public void createConstructorData()
        {
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            // The copy constructor is described with its parameter, named sync, in slot 1; the
            // constructor taking ITypeable gets no entry.
            ParameterInfo[] infos = new ParameterInfo[2];
            infos[1] = createParameterInfo("sync", "Prilafen.DataObjects.Control.ControlSync", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, infos);
        }

        public void createPropertyData()
        {
            // The last argument names the provider method that supplies this property's
            // attributes, so propAttr_1 and propAttr_2 must keep these names.
            this.addPropertyData("MaximumWait", "System.Double", 0, "get_MaximumWait", "set_MaximumWait", null, "propAttr_1");
            this.addPropertyData("ReleaseTrigger", "System.Int32", 0, "get_ReleaseTrigger", "set_ReleaseTrigger", null, "propAttr_2");
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_maximumWait", "System.Double", 1, null);
            this.addFieldData("m_releaseTrigger", "System.Int32", 1, null);
        }

        public void createTypeData()
        {
            this.addTypeData("Prilafen.DataObjects.Control.ControlSync", "Framework", 1048577, "ControlSync");
        }

        // Attribute providers below are looked up by the names registered in createTypeData and createPropertyData.
        public Object[] ControlSync(Type attribType, boolean isDefined)
        {
            try
            {
                Object attribute = null;
                Object[] results = new Object[1];
                // Maps the CLR type name to a Java class name through TypeUtils, loads it, and
                // wraps it as a Type only on the first call.
                if (xmlRootAttributeType == null)
                {
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }

                // When the requested type does not match, nothing is written and the caller gets a
                // one-element array holding null.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
                {
                    // With isDefined false the caller receives a fresh XmlRootAttribute that has
                    // the namespace applied; with isDefined true it receives only a boxed true
                    // that confirms the attribute is present.
                    if (!isDefined)
                    {
                        results[0] = createXmlRootAttribute("ControlSync");
                        ((XmlRootAttribute) results[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
                    }
                    else
                    {
                        if (attribType != null)
                        {
                            attribute = Boxer.Box(true);
                            results[0] = attribute;
                        }
                    }
                }
                return results;
            }
            catch (Throwable thrown)
            {
                // Checked failures such as ClassNotFoundException from the lookup propagate
                // unwrapped even though this method declares no throws clause.
                throw rethrow(thrown);
            }
        }

        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object attribute = null;
                Object[] results = new Object[1];
                if (maximumWaitAttributeType == null)
                {
                    maximumWaitAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(maximumWaitAttributeType)))
                {
                    if (!isDefined)
                    {
                        // The lower-case name becomes the XML attribute name in place of the
                        // property name MaximumWait.
                        results[0] = createXmlAttributeAttribute("maximumWait");
                    }
                    else
                    {
                        if (attribType != null)
                        {
                            attribute = Boxer.Box(true);
                            results[0] = attribute;
                        }
                    }
                }
                return results;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        public Object[] propAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object attribute = null;
                Object[] results = new Object[1];
                if (releaseTriggerAttributeType == null)
                {
                    releaseTriggerAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(releaseTriggerAttributeType)))
                {
                    if (!isDefined)
                    {
                        // The XML attribute is named releaseTrigger rather than after the property
                        // ReleaseTrigger.
                        results[0] = createXmlAttributeAttribute("releaseTrigger");
                    }
                    else
                    {
                        if (attribType != null)
                        {
                            attribute = Boxer.Box(true);
                            results[0] = attribute;
                        }
                    }
                }
                return results;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" type info attrib creation ">
        public ControlSyncAttrib(ITypeable info)
        {
            super(info);
        }

        public static ControlSyncAttrib createAttrib()
        {
            return new ControlSyncAttrib();
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="attribute creation">
        public static XmlRootAttribute createXmlRootAttribute(String name)
        {
            // A new object is created on every call, so the namespace set in the ControlSync
            // provider affects only the instance returned there.
            return new XmlRootAttribute(name);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute(String name)
        {
            return new XmlAttributeAttribute(name);
        }
        //</editor-fold>

        // Rethrows any throwable, checked or not, without wrapping it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is erased, so any throwable passes through unchanged; the
            // RuntimeException return type lets callers write throw rethrow(...) so the compiler
            // treats the catch block as ending there.
            throw (T) thrown;
        }
    }
    //</editor-fold>
}
