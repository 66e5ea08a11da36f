/*
 * Declares one callback taking a context object, an index, a name and value pair, an attribute
 * table and a level.
 */
package galrelin;

import java.util.Hashtable;

public interface IPropSetCallBack
{
	public void callBack(Object context, int index, CORRString name, CORRString value, Hashtable atrHash, int level);
}
