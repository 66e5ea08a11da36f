/*
 * Builds the set-environment message from a file: the constructor reads the whole file into a
 * string with CRLF pairs removed, and getMessageContents wraps it in a CDATA environment element
 * for toMessageXml.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.messaging;

import java.io.File;
import java.io.IOException;

import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * Message carrying the contents of a flex environment configuration file.
 */
public class FMSetEnvironment extends FlexFTMessage 
{
	private static Logger m_logger = Logger.getLogger(FMSetEnvironment.class.getName());
	
	private String m_environment;
	
	/**
	 * Ctor where the environment file will be loaded from.
	 * 
	 * @param file The environment file to load
	 */
	public FMSetEnvironment(File file) throws Exception
	{
		super(FlexFTConstants.MSGID_SETENVIRONMENT);
		
		try 
		{
			m_environment = FileUtility.fileToString(file);
			// Only CRLF pairs are removed; a lone LF or CR stays in the text.
			m_environment = m_environment.replace("\r\n", "");
		} 
		catch(IOException iox) 
		{
			m_logger.error("Unable to load flex environment configuration", iox);
			// The failure is logged and then rethrown, so no half-built message is returned.
			throw iox;
		}
	}

	@Override
	protected String getMessageContents() 
	{
		// contents need to be enclosed in a CDATA since the xml isn't encoded
		return new StringBuilder("<environment><![CDATA[").append(m_environment).append("]]></environment>").toString();
	}
}
