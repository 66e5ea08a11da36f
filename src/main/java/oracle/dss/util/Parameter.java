package oracle.dss.util;

import java.io.Serializable;

/**
 * Holds a value together with the class used to pick the method signature when an Operation is
 * executed.
 */
public class Parameter implements Serializable
{
    /**
     * Default Constructor
     */
    public Parameter()
    {
    }

    /**
     * Full Constructor<br>
     * @param objValue The initial value of parameter.
     * @param classValue The class of the parameter.
     */
    public Parameter(Object objValue, Class classValue)
    {
        // Value and type are set independently and are not checked against each other.
        setValue(objValue);
        setType(classValue);
    }

    /**
     * Constructor<br>
     * @param objValue The initial value of the parameter.
     */
    public Parameter(Object objValue)
    {
        try
        {
            // A null value, or a type not listed below, leaves both value and type null. An
            // Operation then cannot resolve that argument's type.
            if (objValue != null)
            {
                if (objValue instanceof String)
                {
                    setValue(new java.lang.String((String) objValue));
                    setType(Class.forName("java.lang.String"));
                }
                else if (objValue instanceof QDR)
                {
                    // QDR values are copied through the QDR copy constructor rather than shared,
                    // and so are the wrapper values below.
                    setValue(new QDR((QDR) objValue));
                    setType(Class.forName("oracle.dss.util.QDR"));
                }
                else if (objValue instanceof Integer)
                {
                    setValue(new Integer(((Integer) objValue).intValue()));
                    setType(Class.forName("java.lang.Integer"));
                }
                else if (objValue instanceof Long)
                {
                    setValue(new Long(((Long) objValue).longValue()));
                    setType(Class.forName("java.lang.Long"));
                }
                else if (objValue instanceof Float)
                {
                    setValue(new Float(((Float) objValue).floatValue()));
                    setType(Class.forName("java.lang.Float"));
                }
                else if (objValue instanceof Double)
                {
                    setValue(new Double(((Double) objValue).doubleValue()));
                    setType(Class.forName("java.lang.Double"));
                }
                else if (objValue instanceof Boolean)
                {
                    setValue(new Boolean(((Boolean) objValue).booleanValue()));
                    setType(Class.forName("java.lang.Boolean"));
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param strValue The initial value of the parameter.
     */
    public Parameter(String strValue)
    {
        try
        {
            // A null string still records the String type, so the parameter still selects a String
            // signature.
            setValue(strValue != null ? new java.lang.String(strValue) : null);
            setType(Class.forName("java.lang.String"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param nValue The initial value of the parameter.
     */
    public Parameter(int nValue)
    {
        try
        {
            setValue(new Integer(nValue));
            setType(Class.forName("java.lang.Integer"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param fValue  The initial value of the parameter.
     */
    public Parameter(float fValue)
    {
        try
        {
            setValue(new Float(fValue));
            setType(Class.forName("java.lang.Float"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param lValue The initial value of the parameter.
     */
    public Parameter(long lValue)
    {
        try
        {
            setValue(new Long(lValue));
            setType(Class.forName("java.lang.Long"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param dValue  The initial value of the parameter.
     */
    public Parameter(double dValue)
    {
        try
        {
            setValue(new Double(dValue));
            setType(Class.forName("java.lang.Double"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Constructor<br>
     * @param bValue  The initial value of the parameter.
     */
    public Parameter(boolean bValue)
    {
        try
        {
            setValue(new Boolean(bValue));
            setType(Class.forName("java.lang.Boolean"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Clone methods returns a new Parameter based on this
     * Parameter.
     * @return a new parameter.
     */
    public Object clone() throws CloneNotSupportedException
    {
        try
        {
            Parameter parameter = null;
            // The new parameter starts out sharing the value, and the branches below replace it
            // with a copy for the known types.
            parameter = new Parameter(getValue(), getType());

            // Types are compared by identity with the classes loaded by name. Any other type keeps
            // the value shared with the original.
            if (getType() == Class.forName("oracle.dss.util.QDR"))
            {
                QDR qdrValue = (QDR) getValue();
                if (qdrValue != null)
                        parameter.setValue(qdrValue.clone());
            }
            else if (getType() == Class.forName("java.lang.String"))
            {
                String strValue = (String) getValue();
                if (strValue != null)
                    parameter.setValue(new String(strValue));
            }
            else if (getType() == Class.forName("java.lang.Integer"))
            {
                Integer intValue = (Integer) getValue();
                if (intValue != null)
                    parameter.setValue(new Integer(intValue.intValue()));
            }
            else if (getType() == Class.forName("java.lang.Long"))
            {
                Long longValue = (Long) getValue();
                if (longValue != null)
                    parameter.setValue(new Long(longValue.longValue()));
            }
            else if (getType() == Class.forName("java.lang.Float"))
            {
                Float floatValue = (Float) getValue();
                if (floatValue != null)
                    parameter.setValue(new Float(floatValue.floatValue()));
            }
            else if (getType() == Class.forName("java.lang.Double"))
            {
                Double doubleValue = (Double) getValue();
                if (doubleValue != null)
                    parameter.setValue(new Double(doubleValue.doubleValue()));
            }
            else if (getType() == Class.forName("java.lang.Boolean"))
            {
                Boolean booleanValue = (Boolean) getValue();
                if (booleanValue != null)
                    parameter.setValue(new Boolean(booleanValue.booleanValue()));
            }
            return parameter;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Compares this parameter with another.
     * @return  true if and only if the specified object
     *          is a Parameter object
     *          and its parameter type and value are equal.
     *          Otherwise, returns false.
     */
    public boolean equals(Object objValue)
    {
        if (objValue == null || !(objValue instanceof Parameter))
                return false;

        // Equality needs both value and type to match, so Parameter(5) and Parameter(5L) are not
        // equal.
        return Utility.compareObj(getValue(), ((Parameter) objValue).getValue()) &&
               Utility.compareObj(getType(), ((Parameter) objValue).getType());
    }

    /**
     * Returns the parameter type.
     * @return the parameter type.
     */
    public Class getType()
    {
        return m_classType;
    }


    /**
     * Returns the parameter value.
     * @return the parameter value.
     */
    public Object getValue()
    {
        return m_objValue;
    }


    /**
     * Sets the parameter value.
     */
    public void setValue(Object objValue)
    {
        m_objValue = objValue;
    }


    /**
     * Sets the parameter type.
     */
    public void setType(Class classType)
    {
        m_classType = classType;
    }

    /**
     * Returns the parameter value as a String.
     * @return the parameter value.
     */
   public String toString()
    {
            // The value is formatted through Utility.arrayToString, so array values are presumably
            // rendered element by element; a null value is handed to it as is.
            return Utility.arrayToString(getValue());
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    // member fields
    protected Object m_objValue = null;
    protected Class m_classType = null;
}
