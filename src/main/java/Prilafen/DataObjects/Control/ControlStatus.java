/*
 * Holds the outcome of a control step as an int result code plus a reference to the step to run
 * next, both read and written through get_/set_ accessor pairs. The nested ControlStatusAttrib
 * describes those accessors, the two properties, the fields, the no-argument constructor and the
 * type itself to the TypeInfo machinery, and _GetType hands out its one shared instance. A fresh
 * status has result 0 and a null next step until the setters are called.
 */
package Prilafen.DataObjects.Control;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Status of a control step: its result and the next step to run.
 *
 */
public class ControlStatus extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    //<editor-fold defaultstate="collapsed" desc="private data">
    private int m_result = 0;
    /**
     * Stays null until set_NextStep is called; get_NextStep returns whatever reference was stored,
     * including null.
     */
    private ControlStep m_nextStep = null;
    //</editor-fold>
    private static Class thisClass;

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ControlStatus()
    {
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="properties">
    public int get_Result()
    {
        int result = 0;
        result = m_result;
        return result;
    }

    public void set_Result(int value)
    {
        m_result = value;
    }

    public ControlStep get_NextStep()
    {
        ControlStep result = null;
        result = m_nextStep;
        return result;
    }

    public void set_NextStep(ControlStep value)
    {
        m_nextStep = value;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" ITypeableImplementable">
    public Type _GetType() throws ClassNotFoundException
    {
        // The Class is loaded by name once and kept in the static field, so later calls skip the
        // lookup.
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.Control.ControlStatus");
        }

        // The check is exact class identity, so a subclass instance that does not override
        // _GetType gets null rather than this class's type info.
        boolean result = thisClass == this.getClass();
        return result ? ControlStatusAttrib._INSTANCE : null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ControlStatus(ITypeable info)
    {
        // Passes the type info up to system.Object; the fields keep their defaults of 0 and null.
        super(info);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="static type info">
    public static class ControlStatusAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        /**
         * Built once when the nested class initialises; _GetType returns this same object on every
         * matching call.
         */
        public static final ControlStatusAttrib _INSTANCE = createAttrib();

        //<editor-fold defaultstate="collapsed" desc="constructors">
        public ControlStatusAttrib()
        {
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" type info data ">
        public void createMethodData()
        {
            ParameterInfo[] infos = null;

            // A getter descriptor uses a one-slot array whose slot 0 describes the returned value,
            // since there are no parameters.
            infos = new ParameterInfo[1];
            infos[0] = createParameterInfo(null, "Prilafen.DataObjects.ControlStepEnum", 0, 0);
            this.addMethodData("get_Result", null, 2182, 0, null, null, infos);
            // A setter descriptor leaves slot 0 null and puts the single parameter, named value,
            // in slot 1.
            infos = new ParameterInfo[2];
            infos[1] = createParameterInfo("value", "Prilafen.DataObjects.ControlStepEnum", 1, 0);
            this.addMethodData("set_Result", null, 2182, 0, null, null, infos);
            infos = new ParameterInfo[1];
            infos[0] = createParameterInfo(null, "Prilafen.DataObjects.Control.ControlStep", 0, 0);
            this.addMethodData("get_NextStep", null, 2182, 0, null, null, infos);
            infos = new ParameterInfo[2];
            infos[1] = createParameterInfo("value", "Prilafen.DataObjects.Control.ControlStep", 1, 0);
            this.addMethodData("set_NextStep", null, 2182, 0, null, null, infos);
        }

        public void createConstructorData()
        {
            // Only the no-argument constructor is described; the constructor taking ITypeable has
            // no entry.
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData()
        {
            // Properties are tied to their accessors by method-name strings, so renaming
            // get_Result, set_Result or the NextStep pair also requires changing these strings.
            this.addPropertyData("Result", "Prilafen.DataObjects.ControlStepEnum", 0, "get_Result", "set_Result", null, null);
            this.addPropertyData("NextStep", "Prilafen.DataObjects.Control.ControlStep", 0, "get_NextStep", "set_NextStep", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_result", "Prilafen.DataObjects.ControlStepEnum", 1, null);
            this.addFieldData("m_nextStep", "Prilafen.DataObjects.Control.ControlStep", 1, null);
        }

        public void createTypeData()
        {
            this.addTypeData("Prilafen.DataObjects.Control.ControlStatus", "Framework", 1048577, null);
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" type info attrib creation ">
        public ControlStatusAttrib(ITypeable info)
        {
            super(info);
        }

        public static ControlStatusAttrib createAttrib()
        {
            return new ControlStatusAttrib();
        }
        //</editor-fold>
    }
    //</editor-fold>
}
