/*
 * Wraps the vuser settings with typed accessors for the forms timeouts, log level and rule file,
 * and keeps the forms connector's timeouts in step with them. The constructor pushes all three
 * timeouts to the connector, then registers as a settings listener so later changes are applied
 * too. Timeouts are stored in seconds and sent to the connector in milliseconds.
 */
package oracle.oats.scripting.modules.formsFT.api.internal;

import oracle.oats.scripting.modules.basic.api.ISettingsListener;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.formsFT.common.api.internal.communication.FormsConnector;

public class InternalFormsFTSettings implements ISettingsListener
{
	public final static String STARTUP_TIMEOUT 	= "formsft.STARTUP_TIMEOUT";
	public final static String ACTION_TIMEOUT 	= "formsft.ACTION_TIMEOUT";
	public final static String RESPONSE_TIMEOUT 	= "formsft.RESPONSE_TIMEOUT";
	public final static String CAPTURE_SCREENSHOT 	= "formsft.CAPTURE_SCREENSHOT";
	public final static String FORMS_LOG_LEVEL = "formsft.FORMS_LOG_LEVEL";
	public final static String RULE_FILE = "formsft.RULE_FILE";
	
	/**
	 * Defaults are in seconds.
	 */
	public final static int DEFAULT_STARTUP_TIMEOUT = 30;
	public final static int DEFAULT_ACTION_TIMEOUT = 30;
	public final static int DEFAULT_RESPONSE_TIMEOUT = 10;
	
	private VUserSettings m_settings = null;
	
	public InternalFormsFTSettings(VUserSettings settings)
	{
		m_settings = settings;
		// Applies the timeouts before registering as a listener, so the connector has values even
		// if no setting ever changes; with no startup setting, the connection timeout becomes 30 *
		// 1000 = 30000 ms.
		onSettingChanged(STARTUP_TIMEOUT);
		onSettingChanged(ACTION_TIMEOUT);
		onSettingChanged(RESPONSE_TIMEOUT);
		m_settings.addSettingsListener(this);
	}
	
	
	public int getStartupTimeout()
	{
		return m_settings.getInt(STARTUP_TIMEOUT, DEFAULT_STARTUP_TIMEOUT);
	}
	
	public void setStartupTimeout(int startupTimeout)
	{
		m_settings.set(STARTUP_TIMEOUT, startupTimeout);
	}
	
	public int getActionTimeout()
	{
		return m_settings.getInt(ACTION_TIMEOUT, DEFAULT_ACTION_TIMEOUT);
	}
	
	public void setActionTimeout(int actionTimeout)
	{
		m_settings.set(ACTION_TIMEOUT, actionTimeout);
	}
	
	public int getResponseTimeout()
	{
		return m_settings.getInt(RESPONSE_TIMEOUT, DEFAULT_RESPONSE_TIMEOUT);
	}
	
	public void setResponseTimeout(int responseTimeout)
	{
		m_settings.set(RESPONSE_TIMEOUT, responseTimeout);
	}
	public String getRuleFile(){
		return m_settings.get(RULE_FILE);
	}
	
	public void setFormsLogLevel(String formsLogLevel) {
		m_settings.set(FORMS_LOG_LEVEL, formsLogLevel);
		
	}
	public String getFormsLogLevel() {
		// OFF is the default, which the service treats as logging disabled.
		return m_settings.get(FORMS_LOG_LEVEL, "OFF");
	}
	

	/**
	 * Any other setting name is ignored; the log level and rule file are read on demand.
	 * Multiplying by 1000L makes the product a long, so large second values do not overflow int.
	 */
	public void onSettingChanged(String settingName) 
	{
		if (STARTUP_TIMEOUT.equals(settingName))
		{
			FormsConnector.getInstance().setTimeoutConn(getStartupTimeout()*1000L);
		}
		else if (ACTION_TIMEOUT.equals(settingName))
		{
			FormsConnector.getInstance().setTimeoutAction(getActionTimeout()*1000L);
		}
		else if (RESPONSE_TIMEOUT.equals(settingName))
		{
			FormsConnector.getInstance().setTimeoutCmd(getResponseTimeout()*1000L);
		}
		
	}

}
