// Stand-in for the converted class library's System.Collections.IEnumerator.
package system.Collections;

public interface IEnumerator
{
    boolean MoveNext();
    java.lang.Object get_Current();
    void Reset();
}
