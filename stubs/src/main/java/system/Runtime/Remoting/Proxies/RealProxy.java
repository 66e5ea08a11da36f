// Stand-in for the converted class library's System.Runtime.Remoting.Proxies.RealProxy: forwards the calls made
// on a transparent proxy to the real object it stands for (in-process here; no remoting host runs).
package system.Runtime.Remoting.Proxies;

import java.lang.reflect.InvocationTargetException;

import system.Reflection.MethodInfo;

public class RealProxy extends system.Object
{
    private final java.lang.Object target;

    public RealProxy(java.lang.Object target) { this.target = target; }

    public java.lang.Object GetTarget() { return target; }

    public java.lang.Object Invoke(MethodInfo method, java.lang.Object[] args) throws InvocationTargetException
    {
        return method.Invoke(target, args);
    }
}
