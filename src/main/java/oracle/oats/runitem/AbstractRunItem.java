package oracle.oats.runitem;

import java.util.Map;

import oracle.oats.tester.common.MutableResults;

/**
 * A run item of a script package that keeps its controller id, executor and package; it has no
 * steps or databank variables of its own. Subclasses give what it runs.
 */
public abstract class AbstractRunItem implements IRunItem {

	private String controllerID;
	private String executor;
	private ScriptPackage scriptPackage;

	public String IRunItem_getID() {
		return scriptPackage != null && scriptPackage.getScriptInfo() != null ? scriptPackage.getScriptInfo().getName() : controllerID;
	}

	public String IRunItem_getControllerID() {
		return controllerID;
	}

	public void IRunItem_setControllerID(String id) {
		controllerID = id;
	}

	public String[] IRunItem_getDBAlias() {
		return new String[0];
	}

	public String[] IRunItem_getDBVars() {
		return new String[0];
	}

	public boolean IRunItem_prepareForNewRun(Map genvars, MutableResults results) {
		return true;
	}

	public IRunItemStep[] IRunItem_getSteps() {
		return new IRunItemStep[0];
	}

	public String IRunItem_getExecutor() {
		return executor;
	}

	public void IRunItem_setExecutor(String executor) {
		this.executor = executor;
	}

	public ScriptPackage IRunItem_getScriptPackage() {
		return scriptPackage;
	}

	public void IRunItem_setScriptPackage(ScriptPackage scriptPackage) {
		this.scriptPackage = scriptPackage;
	}
}
