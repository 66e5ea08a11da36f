/*
 * Returns the local host's IP address as text from InetAddress.getLocalHost, encoded in the
 * platform default charset. Any arguments are ignored.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class HostIPFunction extends CustomFunction
{
	
	@Override
	public String getId()
	{
		return "hostip";
	}

	@Override
	public byte[] compute(Variables variables, List<String> customArguments,
			SegmentParserOptions options) throws AbstractScriptException
	{
		
		InetAddress localhost;
		try
		{
			localhost = InetAddress.getLocalHost();
		}
		catch (UnknownHostException e)
		{
			// Failure to resolve the local host surfaces as a ScriptException wrapping the
			// UnknownHostException.
			throw new ScriptException(e);
		}
		return localhost.getHostAddress().getBytes();
	}
	
}
