// Stand-in for the converted class library's System.AsyncCallback delegate.
package system;

import system.Reflection.MethodInfo;

public class AsyncCallback extends MulticastDelegate
{
    public AsyncCallback(java.lang.Object target, MethodInfo method) { super(target, method); }

    public void Invoke(IAsyncResult ar) { DynamicInvoke(new java.lang.Object[] { ar }); }
}
