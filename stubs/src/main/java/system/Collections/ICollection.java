// Stand-in for the converted class library's System.Collections.ICollection.
package system.Collections;

public interface ICollection extends IEnumerable
{
    int get_Count();
}
