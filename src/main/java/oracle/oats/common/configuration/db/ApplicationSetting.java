/*
 * Abstract base declaring what an application-scoped name/value setting must offer: its owning
 * Application, id, name and string value. setId is protected, so only subclasses and this package
 * can assign ids.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;

/**
 * Provides a frame work to Application specific settings 
 * 
 */
abstract class ApplicationSetting implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public abstract Application getApplication();
	public abstract int getId();
	public abstract String getName();
	public abstract String getValue();
	public abstract void setApplication(Application application);
	public abstract void setName(String name);
	public abstract void setValue(String value);
	protected abstract void setId(int id);
}
