// Stand-in for the converted class library's System.Collections.IDictionaryEnumerator.
package system.Collections;

public interface IDictionaryEnumerator extends IEnumerator
{
    java.lang.Object get_Key();
    java.lang.Object get_Value();
    DictionaryEntry get_Entry();
}
