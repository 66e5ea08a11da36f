// Stand-in for the converted class library's System.Threading.ThreadStart delegate.
package system.Threading;

import system.Reflection.MethodInfo;

public abstract class ThreadStart extends system.MulticastDelegate
{
    public ThreadStart(java.lang.Object target, MethodInfo method) { super(target, method); }

    public ThreadStart(clr.compiler.ITypeable dummy) { super(dummy); }

    public void Invoke() { DynamicInvoke(new java.lang.Object[0]); }
}
