// Stand-in for the converted class library's System.Collections.Specialized.StringEnumerator.
package system.Collections.Specialized;

import system.Collections.IEnumerator;

public class StringEnumerator extends system.Object
{
    private final IEnumerator inner;

    StringEnumerator(IEnumerator inner) { this.inner = inner; }

    public boolean MoveNext() { return inner.MoveNext(); }

    public String get_Current() { return (String) inner.get_Current(); }

    public void Reset() { inner.Reset(); }
}
