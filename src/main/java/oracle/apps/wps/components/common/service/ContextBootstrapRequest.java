/*
 * Abstract request that carries user settings, a session configurator, organization ID, time zone
 * choices, standalone mode and debug level to a fixed bootstrap service name. The user setting,
 * configurator, organization and standalone fields are final. The time zone strings and debug
 * level can be changed after construction.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.util.SessionConfigurator;
import oracle.apps.wip.util.UserSetting;

public abstract class ContextBootstrapRequest implements Request {
	static final public String RCS_ID = "$Header: ContextBootstrapRequest.java 120.0 2005/05/24 17:32:52 builder noship $";

	final public UserSetting userSetting;

	final public SessionConfigurator configurator;

	public String timezonesEnabled;

	public String clientTimezoneId;


	public String serverTimezoneId;

	final public long organizationId;


	public int debugMessageLevel;

	public final boolean standAlone;

	/**
	 * enabledTimezones goes to timezonesEnabled and timezoneId goes to clientTimezoneId.
	 */
	public ContextBootstrapRequest(UserSetting userSetting, SessionConfigurator configurator,
			long organizationId, String enabledTimezones, String timezoneId, String serverTimezoneId,
			boolean standAlone, int debugMessageLevel
	) {
		this.userSetting = userSetting;
		this.configurator = configurator;
		this.organizationId = organizationId;
		this.timezonesEnabled = enabledTimezones;
		this.clientTimezoneId = timezoneId;
		this.serverTimezoneId = serverTimezoneId;
		this.standAlone = standAlone;
		this.debugMessageLevel = debugMessageLevel;
	}


	public long getOrganization() {
		return organizationId;
	}


	public boolean isStandAlone() {
		return standAlone;
	}

	public String getServiceClassName() {
		return "oracle.apps.wps.components.server.service.ContextBootstrapService";
	}

	/**
	 * Calls userSetting.toString, so userSetting must be non-null here or a NullPointerException
	 * is thrown.
	 */
	public String toString() {
		return "[<ContextBootstrapRequest> " + userSetting.toString() + "\n   organizationId = "
				+ organizationId + "\n   isStandAlone = " + isStandAlone() + " ]";
	}
}
