// Stand-in for the converted class library's System.Collections.IEnumerable.
package system.Collections;

public interface IEnumerable
{
    IEnumerator GetEnumerator();
}
