// Stand-in for the converted class library's System.Delegate: a bound method (target + MethodInfo) and the
// invocation list (_next points at the handlers combined before this one).
package system;

import java.lang.reflect.InvocationTargetException;

import system.Reflection.MethodInfo;

public abstract class Delegate extends Object implements Cloneable
{
    protected java.lang.Object _target;
    protected MethodInfo _method;
    protected Delegate _next;

    public Delegate() {}

    public Delegate(java.lang.Object target, MethodInfo method)
    {
        _target = target;
        _method = method;
    }

    public Delegate(clr.compiler.ITypeable dummy) { super(dummy); }

    public java.lang.Object get_Target() { return _target; }

    public MethodInfo get_Method() { return _method; }

    /** Calls the earlier handlers, then this one; returns this one's result. */
    public java.lang.Object DynamicInvoke(java.lang.Object[] args)
    {
        if (_next != null) _next.DynamicInvoke(args);
        if (_method == null) return null;
        try
        {
            return _method.Invoke(_target, args);
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new IllegalStateException(t);
        }
    }

    /** Runs the call on its own thread. */
    public IAsyncResult BeginInvoke(final java.lang.Object[] args, final AsyncCallback callback, final java.lang.Object state)
    {
        final AsyncCall call = new AsyncCall(state);
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    call.result = DynamicInvoke(args);
                }
                catch (Throwable e)
                {
                    call.error = e;
                }
                call.done();
                if (callback != null) callback.Invoke(call);
            }
        });
        t.setDaemon(true);
        t.start();
        return call;
    }

    /** Waits for a call started by BeginInvoke and returns its result (rethrowing its failure). */
    public java.lang.Object EndInvoke(IAsyncResult result)
    {
        AsyncCall call = (AsyncCall) result;
        call.await();
        if (call.error instanceof RuntimeException) throw (RuntimeException) call.error;
        if (call.error instanceof Error) throw (Error) call.error;
        if (call.error != null) throw new IllegalStateException(call.error);
        return call.result;
    }

    private boolean sameBinding(Delegate d)
    {
        return d != null && d._target == _target && (d._method == null ? _method == null : d._method.equals(_method));
    }

    private Delegate copy()
    {
        try
        {
            return (Delegate) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** a's handlers followed by b's. */
    public static Delegate Combine(Delegate a, Delegate b)
    {
        if (a == null) return b;
        if (b == null) return a;
        Delegate head = b.copy();
        head._next = Combine(a, b._next);
        return head;
    }

    /** a without the last occurrence of b's binding. */
    public static Delegate Remove(Delegate a, Delegate b)
    {
        if (a == null || b == null) return a;
        if (a.sameBinding(b)) return a._next;
        Delegate rest = Remove(a._next, b);
        if (rest == a._next) return a;
        Delegate head = a.copy();
        head._next = rest;
        return head;
    }

    /** The IAsyncResult of a BeginInvoke call. */
    static final class AsyncCall implements IAsyncResult
    {
        private final java.lang.Object state;
        private boolean completed;
        java.lang.Object result;
        Throwable error;

        AsyncCall(java.lang.Object state) { this.state = state; }

        synchronized void done() { completed = true; notifyAll(); }

        synchronized void await()
        {
            while (!completed)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        /** The caller's object handed to the callback. */
        java.lang.Object state() { return state; }
    }
}
