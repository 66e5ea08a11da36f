/*
 * Carries a wizard outcome to listeners: the source wizard, the query parameters of the request
 * behind it, and a type code of NEXT, PREVIOUS, FINISH or CANCEL.
 */
package oracle.dss.thin.beans.wizard;

import java.util.EventObject;

import oracle.dss.thin.beans.QueryParameterProvider;

public class WizardEvent extends EventObject
{
    // Constants:
    public static int NEXT     = 0;
    public static int PREVIOUS = 1;
    public static int FINISH   = 2;
    public static int CANCEL   = 3;

    public WizardEvent(Object source, QueryParameterProvider qpp, int type)
    {
        super(source);
        m_provider = qpp;

        m_type = type;
    }

    public QueryParameterProvider getQueryParameterProvider()
    {
        return m_provider;
    }

    /**
     * Returns the constructor's type code unchecked, so a value outside the four constants passes
     * through.
     */
    public int getNavigationType()
    {
        return m_type;
    }

    // Member variables:
    protected QueryParameterProvider m_provider;
    protected int                    m_type;

}
