/*
 * Attached data that holds one object through a matching setter and getter.
 */
package oracle.oats.scripting.modules.basic.api;

public interface IObjectData extends IAttachedData
{
	public void setData( Object data );
	
	public Object getData();
}
