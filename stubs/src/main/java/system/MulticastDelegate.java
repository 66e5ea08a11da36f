// Stand-in for the converted class library's System.MulticastDelegate.
package system;

import system.Reflection.MethodInfo;

public abstract class MulticastDelegate extends Delegate
{
    public MulticastDelegate() {}

    public MulticastDelegate(java.lang.Object target, MethodInfo method) { super(target, method); }

    public MulticastDelegate(clr.compiler.ITypeable dummy) { super(dummy); }
}
