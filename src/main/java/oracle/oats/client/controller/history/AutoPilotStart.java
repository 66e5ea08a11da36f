package oracle.oats.client.controller.history;

import oracle.oats.client.controller.RampMonitor;
import oracle.oats.client.controller.Scenario;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.OperationFailedException;

/**
 * Recorded controller action that starts the auto-pilot with a scenario when the session history
 * is played back.
 */
public class AutoPilotStart extends ControllerActionBase 
{
	private static final long serialVersionUID = 1L;
	
	private Scenario m_scenario = null;
	private boolean m_waitForServerStats = false;
	
	/**
	 * Default Constructor
	 */
	public AutoPilotStart()
	{
	}
	
	/**
	 * Standard Constructor
	 */
	public AutoPilotStart(Scenario scenario, boolean waitForServerStats)
	{
		// Keep a private copy of the scenario rather than the caller's instance
		m_scenario = (Scenario)copy(scenario);
		m_waitForServerStats = waitForServerStats;
	}
	
	/* --- Begin Get/Set methods --- */
	public Scenario getScenario()
	{
		return m_scenario;
	}
	
	public void setScenario(Scenario value)
	{
		m_scenario = value;
	}
	
	public boolean getWaitForServerStats()
	{
		return m_waitForServerStats;
	}
	
	public void setWaitForServerStats(boolean value)
	{
		m_waitForServerStats = value;
	}
	
	// The ramp information is kept inside the scenario object.
	/**
	 * Set the RampMonitor object for the scenario. Only applied when no scenario is set yet.
	 * 
	 * @param value the RampMonitor information
	 */
	public void setRampInfo(RampMonitor value)
	{
		// Ramp info only seeds a new scenario; if one is already set, the value passed in is
		// ignored and the existing ramp monitor stays.
		if(m_scenario == null)
		{
			m_scenario = new Scenario();
			m_scenario.setRampMonitor(value);
		}
	}
	
	/**
	 * Retrieve the RampMonitor object for the scenario.
	 * 
	 * @return the RampMonitor information
	 */
	public RampMonitor getRampInfo()
	{
		// Returns null rather than throwing when no scenario has been set, as after the default
		// constructor.
		if(m_scenario != null)
			return m_scenario.getRampMonitor();
		else
			return null;
	}
	/* --- End Get/Set methods --- */
	
	@Override
	public void playback(String repository, ISessionMgr session) 
		throws OperationFailedException 
	{
		// A false return from start and any exception thrown along the way both surface as
		// OperationFailedException, with the cause kept when there is one.
		try
		{
			if(getAutoPilot(session).start(m_scenario, m_waitForServerStats) == false)
				throw new OperationFailedException("Unable to start the auto-pilot.");
		}
		catch (Exception e)
		{
			throw new OperationFailedException(e.getMessage(), e);
		}
	}

	@Override
	public String getDescription()
	{
		return "Auto-Pilot Start";
	}

}
