/*
 * Returns the local host's canonical host name from InetAddress.getLocalHost as bytes in the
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

public class HostNameFunction extends CustomFunction
{
	
	@Override
	public String getId()
	{
		return "hostname";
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
			throw new ScriptException(e);
		}
		// getCanonicalHostName may do a name lookup and falls back to the address text when the
		// lookup fails.
		return localhost.getCanonicalHostName().getBytes();
	}
}
