package oracle.oats.runitem;

import java.util.Map;

import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.MutableResults;

/**
 * What a virtual user runs: an item of a script package with its steps, the databanks it reads
 * and the name of the agent class (the executor) that runs it.
 */
public interface IRunItem {

	public String IRunItem_getID();

	/** The id the controller knows the item by. */
	public String IRunItem_getControllerID();

	public void IRunItem_setControllerID(String id);

	/** The aliases of the databanks the item reads. */
	public String[] IRunItem_getDBAlias();

	/** The databank variables the item uses. */
	public String[] IRunItem_getDBVars();

	/** Gets the item ready for a new iteration with the given variables; false if it is not. */
	public boolean IRunItem_prepareForNewRun(Map genvars, MutableResults results) throws ResultNotFoundException;

	public IRunItemStep[] IRunItem_getSteps();

	public void IRunItem_RunMe(AbstractJavaAgent agent) throws Exception;

	/** The class name of the agent (a subclass of AbstractJavaAgent) that runs this item. */
	public String IRunItem_getExecutor();

	public void IRunItem_setExecutor(String executor);

	public ScriptPackage IRunItem_getScriptPackage();

	public void IRunItem_setScriptPackage(ScriptPackage scriptPackage);
}
