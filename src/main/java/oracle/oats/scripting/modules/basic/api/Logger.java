/*
 * Forwards debug, info, warn, error and fatal messages, with or without a Throwable, to a Log4J
 * logger named after the virtual user, running each message through transform first. transform
 * fills in variable references using the virtual user's variables and current settings. On a
 * missing variable or a script error it logs a warning and the message is logged unchanged.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;

/**
 * A logger that writes messages to the Log4J logging facility after transforming
 * variable references in them.
 */
public class Logger 
{
	// Members
	final org.apache.log4j.Logger m_logger;
	private Variables m_variables;
	private IteratingVUser m_vuser;
	
	/**
	 * Constructor.
	 */
	public Logger(String vuserId, IteratingVUser vuser)
	{
		// Each virtual user gets its own Log4J logger in the "VUser." hierarchy, so output can be
		// configured per user or for all users at once.
		m_logger = org.apache.log4j.Logger.getLogger("VUser." + vuserId);
		// The variables reference is captured once, so reassigning vuser.variables later is not
		// seen here; a null value makes transform skip substitution.
		m_variables = vuser.variables;
		m_vuser = vuser;
	}
	 
	
	/**
	 * Log debug message
	 * 
	 * @param message
	 */
	public void debug(String message)
	{
		m_logger.debug(transform(message));
	}
	
	public void info(String message)
	{
		m_logger.info(transform(message));
	}
	
	public void warn(String message)
	{
		m_logger.warn(transform(message));
	}
	
	public void error(String message)
	{
		m_logger.error(transform(message));
	}

	public void fatal(String message)
	{
		m_logger.fatal(transform(message));
	}
	
	
	public void debug(String message, Throwable t)
	{
		m_logger.debug(transform(message), t);
	}
	
	public void info(String message, Throwable t)
	{
		m_logger.info(transform(message), t);
	}
	
	public void warn(String message, Throwable t)
	{
		m_logger.warn(transform(message), t);
	}
	
	public void error(String message, Throwable t)
	{
		m_logger.error(transform(message), t);
	}

	public void fatal(String message, Throwable t)
	{
		m_logger.fatal(transform(message), t);
	}
	
	/* Resolves variable references in the message; returns the original on failure */
	private String transform(String s)
	{
		// A null or empty message becomes "" rather than reaching Log4J as null.
		if (s == null || s.length() == 0)			
		{
			return "";			
		}
		
		if (m_variables == null)
		{
			return s;			
		} 
		
		try	
		{
			// Settings are read on every call, so a change to recorded-value or databank use
			// applies to the next message.
			return TransformsUtil.transform(m_vuser, s, m_variables, m_vuser.settings.getUseRecordedValue(), m_vuser.settings.getIsUsingDatabank());
		} catch (VariableNotFoundException e){
			// This warning goes straight to m_logger, not through transform, so a failed transform
			// cannot recurse.
			m_logger.warn(BasicAPIMessages.getLocalizedMessage("Logger_VarNotFound", e.getVarName()));
		} catch(AbstractScriptException e) {
			// return the original string 		
			m_logger.warn(BasicAPIMessages.getLocalizedMessage("Logger_FailToEvaluate", s, e.toString()));
		}
		return s;		
	}
}
