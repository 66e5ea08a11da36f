package oracle.apps.wip.tcf.common;

import java.io.Serializable;

public class SimpleRequest implements Request
{
    public static final String RCS_ID="$Header: SimpleRequest.java 120.0 2005/05/25 08:32:55 appldev noship $";

    /**
     * Fully-qualified name of service class to handle the request.
     */
    private String       serviceClassName;

    /**
     * Serializable parameter to send to the specified service.
     */
    private Serializable param;

    public SimpleRequest(String serviceClassName, Serializable param)
    {
        this.serviceClassName = serviceClassName;
        this.param            = param;
    }

    /**
     * Returns fully-qualified name of service class to handle the request.
     */
    public String getServiceClassName()
    {
        return this.serviceClassName;
    }

    /**
     * Returns serializable parameter associated with the specified service.
     */
    public Serializable getParam()
    {
        return this.param;
    }
}
