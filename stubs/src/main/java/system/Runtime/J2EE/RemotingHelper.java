// Stand-in for the converter's remoting bridge: hands a call made on a transparent proxy to its RealProxy.
package system.Runtime.J2EE;

import system.MarshalByRefObject;
import system.Reflection.MethodInfo;

public final class RemotingHelper
{
    private RemotingHelper() {}

    public static java.lang.Object InvokeMethod(MarshalByRefObject proxy, MethodInfo method, java.lang.Object[] args) throws Throwable
    {
        if (proxy.__getRealProxy__() == null) throw new IllegalStateException("not a proxy");
        try
        {
            return proxy.__getRealProxy__().Invoke(method, args);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            throw e.getCause();
        }
    }
}
