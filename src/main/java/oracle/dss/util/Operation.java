package oracle.dss.util;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Operation implements Serializable
{

    /**
     * Instantiates an <code>Operation</code> with the specified name,
     * parameters and cursor generation status.
     * @param new_name   The new name of the operation, corresponding
     *                   to the method to invoke.
     * @param new_params The set of <code>Parameter</code> objects
     *                   specifying input and output values to
     *                   the operation.
     * @param generatesCursor  Indicates whether the operation generates
     *                         a new cursor into a the data source.
     */
    public Operation(String new_name, Parameter[] new_params, boolean generatesCursor)
    {
        name = new_name;
        parameters = new_params;
        m_generatesCursor = generatesCursor;
    }

    /**
     * Executes the operation on the specified execution target
     * and returns the result.
     * @param executionTarget The target of execution (such as the data
     *                        access proxy).
     */
    public Object execute(Object executionTarget) throws InvocationTargetException
    {
        int i;
        Class[] types;
        Object[] args;
        int numparams = 0;
        if (parameters != null)
            numparams = parameters.length;
        // Arrays are sized from the parameter count; a null parameter array means a call with no
        // arguments, and a null element in it makes the loop below throw.
        types = new Class[numparams];
        args = new Object[numparams];
        try
        {
            for (i = 0; i < numparams; i++)
            {
                // translate from java.lang wrappers to real java data types
                // this is used to do reflective invocation.
                if (parameters[i].getType() ==
                        Class.forName("java.lang.Integer"))
                {
                    types[i] = Integer.TYPE;
                }
                else
                {
                    if (parameters[i].getType() ==
                        Class.forName("java.lang.Boolean"))
                    {
                        types[i] = Boolean.TYPE;
                    }
                    else
                    {
                        if (parameters[i].getType() ==
                            Class.forName("java.lang.Long"))
                        {
                            types[i] = Long.TYPE;
                        }
                        else
                        {
                            types[i] = parameters[i].getType();
                        }
                    }
                }

                args[i] = parameters[i].getValue();
            }
            Object retVal = null;
            Method method = null;
            try
            {
                // Only public methods, inherited ones included, are found. A missing method or a
                // null name comes out as an InvocationTargetException carrying the name as its
                // message.
                method = executionTarget.getClass().getMethod(name, types);
            }
            catch (Exception ex)
            {
                throw new InvocationTargetException(ex, name);
            }
            try
            {
          // An exception thrown by the target method comes out of invoke already wrapped in
          // InvocationTargetException and is passed on unchanged by the outer catch.
          retVal = method.invoke(executionTarget, args);
            }
            catch (IllegalAccessException ex)
            {
           //	if we failed access, we will just fall-thru and
           //	return a null result.
            }

            // Null here means either that the method returned null or void, or that access was
            // refused.
            return retVal;
        }
        catch (Throwable t)
        {
            // Any other throwable, checked or not, is rethrown as it is, without being wrapped.
            throw rethrow(t);
        }
    }

    /**
      * Set the parameters used to invoke <code>name</code>.
      * @param new_params the parameters
      *
      */
    public void setParameters(Parameter[] new_params)
    {
        parameters = new_params;
    }


    /**
      * Sets the method name for operation to call.
      * @param new_name the method name
      *
      */
    public void setName(String new_name)
    {
        name = new_name;
    }

    /**
      * Returns the method name for this operation.
      * @return the method name
      *
      */
    public String getName()
    {
        return name;
    }

    /**
      * Returns the parameters used to invoke <code>name</code>.
      * @return the parameters
      *
      */
    public Parameter[] getParameters()
    {
        return parameters;
    }

    /**
     * Sets whether the operation generates a cursor into a the data source.
     * If true, a new cursor is generated.
     */
    public void setGeneratesCursor(boolean generatesCursor)
    {
        m_generatesCursor = generatesCursor;
    }

    /**
     * Indicates whether the operation generates a cursor into a the data source.
     * If true, a new cursor is generated.
     * Clients of the data access proxy can call this method to determine
     * whether the source cursor has changed.
     * @return The cursor generation status, true if a new cursor is generated or
     * false if no new cursor is created.
     */
    public boolean generatesCursor()
    {
        return m_generatesCursor;
    }

    /**
      * Returns the proper string representation of this Operation.<br>
      *
      */
    public String toString()
    {
        int i;
        String cmd = name + "(";
        // The loop stops one short so that the last parameter is appended without a trailing
        // comma. A null parameter array throws here, even though execute accepts it.
        for (i = 0; i < parameters.length - 1; i++)
        {
            cmd += (parameters[i] == null ? "null" : parameters[i].toString()) + ",";
        }
        if (parameters.length > 0)
            cmd += (parameters[i] == null ? "null" : parameters[i].toString());
        cmd += ")";
        return cmd;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    protected String name = null;

    protected Parameter[] parameters;

    /**
     * Indicates whether the operation generates a cursor into a the data source.
     * If true, a new cursor is generated and needs to be taken into account by external clients
     * that may be making calls on the source cursor
     */
    protected boolean m_generatesCursor = false;
}
