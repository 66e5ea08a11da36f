// Stand-in for the patch-planning SDK's execution plan (not part of this program): the ordered commands
// that deploy (or undeploy) the planned patches, taken from their automation.xml.
package oracle.oplan.sdk.exec.api;

import java.util.ArrayList;
import java.util.List;

public class ExecutionPlan {

	private final List<String> commands = new ArrayList<String>();

	public List<String> getCommands() {
		return commands;
	}
}
