// Stand-in for the patch-planning SDK's writer of readable plans (not part of this program): an HTML list of
// the plan's commands.
package oracle.oplan.sdk.readme;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import oracle.oplan.sdk.exec.api.ExecutionPlan;

public class ReadmeFactory {

	public void writePlanToHTML(File file, ExecutionPlan plan) throws IOException {
		try (Writer w = new FileWriter(file)) {
			w.write("<html><body><h1>Execution steps</h1><ol>\n");
			for (String command : plan.getCommands())
				w.write("<li><code>" + command.replace("&", "&amp;").replace("<", "&lt;") + "</code></li>\n");
			w.write("</ol></body></html>\n");
		}
	}
}
