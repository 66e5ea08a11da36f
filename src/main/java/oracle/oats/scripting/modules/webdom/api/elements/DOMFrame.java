/*
 * Represents a frame element and finds the document loaded inside it. getContentDocument checks
 * the element and sends a GetContentDocument message with the element's parameters. It reads
 * WindowIndex and DocumentIndex from the reply and builds a DOMDocument from them.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%frame.uiObjectName")
public class DOMFrame extends DOMElement {

	public DOMFrame(IBrowserHelperService internalService, DOMNode node,
			String path, Integer recId) {
		super(internalService, node, path, recId);
	}

	public DOMDocument getContentDocument() {
		try {
			boolean found = checkElement();
			if (found) {
				List<NameValuePair> parameters = loadParameters();

				String command = "";
				command = MessageUtil.buildMessage("GetContentDocument",
						parameters);

				Result ret = this.getInternalService().sendMessage(command,
						getEventTimeOut());

				if (ret != null) {
					
					String winIndex = null;
					String docIndex = null;

					// Scans every result pair; if a name appears twice the later value wins, and
					// both indexes must be found or null is returned.
					for (int i = 0; i < ret.getResults().size(); i++){
						if ("WindowIndex".equals(ret.getResults().get(i).getName()))
						{
							winIndex = ret.getResults().get(i).getValue();
						}
						
						if ("DocumentIndex".equals(ret.getResults().get(i).getName()))
						{
							docIndex = ret.getResults().get(i).getValue();
						}
					}
					
					if ((winIndex == null) || (docIndex == null))
					{
						return null;
					}

					DOMDocument document = new DOMDocument(
							getInternalService(), winIndex,
							docIndex);

					return document;
				}
			}
			return null;
		} catch (Exception ex) {
			this.getVUser().logger.error(ex.toString());
			return null;
		}
	}

}
