/*
 * An empty MessageNode with no fields, so only its type carries meaning.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

public class CustomActionAttributesNode implements MessageNode 
{
	public CustomActionAttributesNode() 
	{

	}
}
