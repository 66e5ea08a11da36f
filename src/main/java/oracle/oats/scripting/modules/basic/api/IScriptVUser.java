/*
 * Identifies a user by string id and links it to a parent user.
 */
package oracle.oats.scripting.modules.basic.api;

public interface IScriptVUser
{
	public String getId();
	
	public IScriptVUser getParentUser();
}
