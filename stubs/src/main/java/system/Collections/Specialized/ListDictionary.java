// Stand-in for the converted class library's System.Collections.Specialized.ListDictionary (ordered dictionary).
package system.Collections.Specialized;

public class ListDictionary extends system.Collections.Hashtable
{
    public ListDictionary() {}
}
