// Stand-in for the converted class library's System.MarshalByRefObject: an object that may be a transparent
// proxy; calls on a proxy go through its RealProxy (see system.Runtime.J2EE.RemotingHelper).
package system;

import system.Runtime.Remoting.Proxies.RealProxy;

public abstract class MarshalByRefObject extends Object
{
    protected boolean __isTransparentProxy__;
    protected RealProxy __realProxy__;

    public MarshalByRefObject() {}

    public MarshalByRefObject(RealProxy proxy, boolean typeOnly)
    {
        __realProxy__ = proxy;
        __isTransparentProxy__ = proxy != null;
    }

    public MarshalByRefObject(clr.compiler.ITypeable dummy) { super(dummy); }

    public RealProxy __getRealProxy__() { return __realProxy__; }

    public java.lang.Object InitializeLifetimeService() { return null; }
}
