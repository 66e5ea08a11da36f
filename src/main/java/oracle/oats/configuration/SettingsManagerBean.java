/*
 * Reads and writes the settings of the application with ID 1 through JPA, where each setting
 * belongs to a configuration type. Before every business method, the around-invoke interceptor
 * picks that type from the business interface the caller used and stores it in configType, which
 * every method then passes to Application. The namespace-and-key overloads join both parts with
 * SEP and delegate to the full-name methods. Typed lookups parse the stored string, and their
 * default-value variants turn a SettingsException into the default. Writes load the managed
 * Application by query, change it, then persist and flush within the container transaction.
 */
package oracle.oats.configuration;

import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;

import oracle.oats.common.configuration.db.Application;
import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsNamespace;
import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.services.SettingsManager.SettingsManager;

import org.apache.log4j.Logger;

@Stateless(name = "oracle_oats_common_SettingsManager", mappedName = "oracle_oats_common_SettingsManager")
@TransactionManagement(value = TransactionManagementType.CONTAINER)
@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
/**
 * Settings management for the default application (fixed ID 1). The
 * configuration type is chosen by the business interface the call came
 * through.
 */
public class SettingsManagerBean implements
		SettingsManager.GeneralSettingsManagerLocal,
		SettingsManager.GeneralSettingsManagerRemote,

		SettingsManager.DefaultSettingsManagerLocal,
		SettingsManager.DefaultSettingsManagerRemote,

		SettingsManager.OatsSettingsManagerLocal,
		SettingsManager.OatsSettingsManagerRemote,

		SettingsManager.DefaultOatsSettingsManagerLocal,
		SettingsManager.DefaultOatsSettingsManagerRemote,

		SettingsManager.ReportQueriesSettingsManagerRemote,
		SettingsManager.ReportQueriesSettingsManagerLocal,

		SettingsManager.DefaultReportQueriesSettingsManagerRemote,
		SettingsManager.DefaultReportQueriesSettingsManagerLocal,

		SettingsManager {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger
			.getLogger(SettingsManagerBean.class);

	@PersistenceContext(unitName = "oracle.oats.common.configuration.db", type = PersistenceContextType.TRANSACTION)
	private EntityManager em;
	@Resource
	private SessionContext sessionContext;
	/**
	 * Detached reference carrying only ID 1, used as the parameter of
	 * Application.getApplicationBySelf to load the managed instance.
	 */
	private Application DEFAULT_APPLICATION;
	/**
	 * Per-call state: determineConfigurationSettingType sets it before the business method runs,
	 * and every lookup, query and write passes it to Application.
	 */
	private Application.ConfigurationType configType;

	@Override
	public void delete(String fullName) throws SettingsException {
		Application application = getApplication();
		application.removeSetting(fullName, configType);
		em.persist(application);
		em.flush();
	}

	public void delete(String namespace, String key) throws SettingsException {
		// String.valueOf and StringBuilder.append render a null namespace or key as "null". So
		// namespace "a" with key "b" gives "a", SEP, "b" joined, while a null namespace gives
		// "null", then SEP, then "b".
		delete(new StringBuilder(String.valueOf(namespace)).append(SEP).append(key).toString());
	}

	public boolean exists(String fullName) throws SettingsException {
		Application application = getApplication();
		return application.settingExists(fullName, configType);
	}

	public boolean exists(String namespace, String key)
			throws SettingsException {
		return exists(new StringBuilder(String.valueOf(namespace)).append(SEP).append(key).toString());
	}

	@Override
	public String lookup(String fullName) throws SettingsException {
		Application application = getApplication();
		return application.getSetting(fullName, configType);
	}

	@Override
	public String lookup(String namespace, String key)
			throws SettingsException {
		return lookup(new StringBuilder(String.valueOf(namespace)).append(SEP).append(key).toString());
	}

	public boolean lookupBool(String fullName) throws SettingsException {

		String val = lookup(fullName);

		if (val == null) {
			throw new SettingsException(0, "setting.valueNotFound",
					new Object[] { fullName }, null);
		}

		try {
			// Boolean.valueOf does not reject text: "TRUE" in any case gives true, and anything
			// else, such as "yes", gives false.
			return Boolean.valueOf(val);
		} catch (Throwable e) {
			throw new SettingsException(0, "setting.notBoolean", new Object[] {
					fullName, val }, e);
		}
	}

	/**
	 * Only SettingsException is mapped to the default, so a missing or unreadable setting yields
	 * defaultV. Runtime failures, for instance getSingleResult finding no application, still
	 * propagate.
	 */
	public boolean lookupBool(String fullName, boolean defaultV) {
		try {
			return lookupBool(fullName);
		} catch (SettingsException e) {
			return defaultV;
		}
	}

	public int lookupInt(String fullName) throws SettingsException {
		String val = lookup(fullName);

		if (val == null) {
			throw new SettingsException(0, "setting.valueNotFound",
					new Object[] { fullName }, null);
		}

		try {
			// Values outside the int range, such as "3000000000", or decimals like "4.2" fail
			// parsing and are reported as setting.notNumeric; lookupLong accepts the first of
			// these.
			return Integer.parseInt(val);
		} catch (Throwable e) {
			throw new SettingsException(0, "setting.notNumeric", new Object[] {
					fullName, val }, e);
		}
	}

	public int lookupInt(String fullName, int defaultV) {
		try {
			return lookupInt(fullName);
		} catch (SettingsException e) {
			return defaultV;
		}
	}

	public long lookupLong(String fullName) throws SettingsException {

		String val = lookup(fullName);

		if (val == null) {
			throw new SettingsException(0, "setting.valueNotFound",
					new Object[] { fullName }, null);
		}

		try {
			return Long.parseLong(val);
		} catch (Throwable e) {
			throw new SettingsException(0, "setting.notNumeric", new Object[] {
					fullName, val }, e);
		}
	}

	@Override
	public long lookupLong(String fullName, long defaultV) {
		try {
			return lookupLong(fullName);
		} catch (SettingsException e) {
			return defaultV;
		}
	}

	@Override
	public ISettingsNamespace lookupNamespace(String namespace)
			throws SettingsException {
		Application application = getApplication();
		return application.lookupNamespace(namespace, configType);

	}

	public List<ISettingData> query(String query) throws SettingsException {
		Application application = getApplication();
		return application.query(query, configType);
	}

	@Override
	public List<ISettingsNamespace> queryNamespaces(String query)
			throws SettingsException {
		Application application = getApplication();
		return application.queryNamespaces(query, configType);
	}

	/**
	 * The boolean, int and long setters store the value's plain decimal or "true"/"false" text,
	 * which the matching lookup methods parse back.
	 */
	public void set(String fullName, boolean data) throws SettingsException {
		set(fullName, Boolean.toString(data));
	}

	@Override
	public void set(String fullName, int data) throws SettingsException {
		set(fullName, Integer.toString(data));
	}

	@Override
	public void set(String fullName, long data) throws SettingsException {
		set(fullName, Long.toString(data));
	}

	@Override
	public void set(String fullName, String data) throws SettingsException {
		Application application = getApplication();
		application.setSetting(fullName, data, configType);
		// Flushing here makes database errors surface inside this call rather than at commit.
		em.persist(application);
		em.flush();
	}

	public void set(String namespace, String key, String data)
			throws SettingsException {
		set(new StringBuilder(String.valueOf(namespace)).append(SEP).append(key).toString(), data);
	}

	protected Application getApplication() {
		// getSingleResult throws if the query finds no row or more than one, so every method here
		// depends on exactly one match for ID 1.
		return (Application) em
				.createNamedQuery("Application.getApplicationBySelf")
				.setParameter("application", DEFAULT_APPLICATION)
				.getSingleResult();
	}

	@PostConstruct
	protected void init() {
		DEFAULT_APPLICATION = new Application();
		DEFAULT_APPLICATION.setId(1);
	}

	@AroundInvoke
	@SuppressWarnings("unchecked")
	private Object determineConfigurationSettingType(
			InvocationContext ctx) throws Exception {
		// Checks run in this order, and the first type assignable from the invoked interface wins.
		// A business interface extending several of these types therefore gets the earliest listed
		// configuration type.
		Class invokedInterface = sessionContext.getInvokedBusinessInterface();
		if (SettingsManager.GeneralSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.General;
		} else if (SettingsManager.DefaultGeneralSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.DefaultGeneral;
		} else if (SettingsManager.OatsSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.Oats;
		} else if (SettingsManager.DefaultOatsSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.DefaultOats;
		} else if (SettingsManager.ReportQueriesSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.ReportQueries;
		} else if (SettingsManager.DefaultReportQueriesSettingsManager.class
				.isAssignableFrom(invokedInterface)) {
			this.configType = Application.ConfigurationType.DefaultReportQueries;
		} else {
			// Thrown before proceed, so the business method does not run and configType keeps its
			// previous value.
			throw new UnsupportedOperationException(
					"Unsupported business interface " + invokedInterface);
		}
		return ctx.proceed();
	}

	@Override
	public void set(Map<String, String> settingValues)
			throws SettingsException {
		Application application = getApplication();
		// All entries are applied to one loaded Application and written with a single persist and
		// flush. An empty map changes nothing but still flushes.
		for (Map.Entry<String, String> entry : settingValues.entrySet()) {
			application.setSetting(entry.getKey(), entry.getValue(),
					configType);
		}
		em.persist(application);
		em.flush();
	}

}
