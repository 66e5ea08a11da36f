// Stand-in for the converted class library's System.Threading.Thread, on java.lang.Thread.
package system.Threading;

public class Thread extends system.Object
{
    private final java.lang.Thread thread;

    public Thread(final ThreadStart start)
    {
        thread = new java.lang.Thread(new Runnable()
        {
            public void run() { start.Invoke(); }
        });
    }

    /** Priority 0 (lowest) .. 4 (highest). */
    public void set_Priority(int priority)
    {
        thread.setPriority(Math.max(java.lang.Thread.MIN_PRIORITY, Math.min(java.lang.Thread.MAX_PRIORITY, 1 + priority * 2)));
    }

    public void Start() { thread.start(); }
}
