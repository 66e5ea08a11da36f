// Stand-in for the patch-automation schema's binding of a patch's automation.xml (not part of this program):
// the stand-in keeps the file's <exec_command> texts, the commands that deploy the patch.
package oracle.opatch.system.automation.jaxb;

import java.util.List;

public class Automation {

	private final List<String> commands;

	public Automation(List<String> commands) {
		this.commands = commands;
	}

	public List<String> getCommands() {
		return commands;
	}
}
