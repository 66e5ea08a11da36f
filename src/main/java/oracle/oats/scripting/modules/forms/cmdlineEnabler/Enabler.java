/*
 * Base for the command operations: holds the true/false value parsed for the command and the
 * install directory, while subclasses supply execute and its report text.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

public abstract class Enabler {
	private boolean cmdOn;
	private String installDir;

	public Enabler(boolean cmdValue) {
		cmdOn = cmdValue;
	}

	public String getInstallDir() {
		return installDir;
	}

	public void setInstallDir(String installDir) {
		this.installDir = installDir;
	}

	public boolean isCmdOn() {
		return cmdOn;
	}

	public void setCmdOn(boolean cmdOn) {
		this.cmdOn = cmdOn;
	}

	public abstract void execute();
	
	public abstract String getExeReport();
}
