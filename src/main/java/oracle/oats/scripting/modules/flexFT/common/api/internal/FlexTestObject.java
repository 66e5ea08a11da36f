/*
 * Derives a short display name from the path attribute: the automation name in the path's
 * automation ID, else its class name, else an empty string.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal;

import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

public class FlexTestObject extends TestObject 
{
	private static final long serialVersionUID = 1L;

	public String getSimplePath() 
	{
		String path = getStringAttribute("path");    //$NON-NLS-1$
		String simpleName;
		
		try 
		{
			String autoId = FlexUtil.pathToAutomationIdString(path);
			simpleName = FlexUtil.automationnameFromAutomationId(autoId);
			
			if(simpleName == null)
			{
				simpleName = FlexUtil.classnameFromAutomationId(autoId);
			}
		}
		catch (Exception e) 
		{
			// Any failure while converting the path falls back to the raw path.
			return path;
		}
	
		return (simpleName == null ? "" : simpleName);
	}

}
