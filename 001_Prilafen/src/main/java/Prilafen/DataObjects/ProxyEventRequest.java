package Prilafen.DataObjects;

public class ProxyEventRequest extends system.Object
{
    public ProxyEventRequest()
    {
    }

    public ProxyEventRequest(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }
}
