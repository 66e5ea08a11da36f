// Stand-in for the patch-planning SDK's planner (not part of this program). The plan is the
// <exec_command operation="apply|rollback"> commands of each planned patch folder's automation.xml, in order.
package oracle.oplan.sdk;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import model.patchmodel.PatchPackage;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.patch.PatchPackagesBag;

public class OPlanFacade {

	private final Operation operation;
	private final PatchPackagesBag patches;

	OPlanFacade(Operation operation, PatchPackagesBag patches) {
		this.operation = operation;
		this.patches = patches;
	}

	public ExecutionPlan generateExecutionPlan() throws Exception {
		ExecutionPlan plan = new ExecutionPlan();
		for (PatchPackage p : patches.getPackages()) {
			File automation = new File(p.getLocation(), "automation.xml");
			if (!automation.exists())
				continue;
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(automation).getElementsByTagName("exec_command");
			for (int i = 0; i < list.getLength(); i++) {
				Element command = (Element) list.item(i);
				if (command.getAttribute("operation").equalsIgnoreCase(operation.name()))
					plan.getCommands().add(command.getTextContent().trim());
			}
		}
		return plan;
	}
}
