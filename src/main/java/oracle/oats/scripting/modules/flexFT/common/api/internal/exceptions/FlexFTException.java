/*
 * Script exception for Flex test errors, built from a message alone or with its cause.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class FlexFTException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;

	public FlexFTException(String msg)
	{
		super(msg);
	}
	
	public FlexFTException(String msg, Throwable t)
	{
		super(msg,t);
	}

}
