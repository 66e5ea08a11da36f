/*
 * Models a recorded multipart post that extends RecordedWebHTTPElement directly, not the form
 * submit class, so it has no form action, input names or changed-value list.
 */
package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;

/**
 * CONTENT_SOURCE and screenshot are declared as large attributes, the same pair the parent class
 * declares.
 */
@LargeAttributeDeclaration(largeAttribues = {"CONTENT_SOURCE", "screenshot"})
public class RecordedWebHTTPMultipartPostElement extends RecordedWebHTTPElement implements IMultipartPostNav {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebHTTPMultipartPostElement.class.getName());

	/**
	 * Create a Recorded web http post element for the specified Model with system generated unique name.
	 * 
	 * @param model
	 */
	public RecordedWebHTTPMultipartPostElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RecordedWebHTTPMultipartPostElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public RecordedWebHTTPMultipartPostElement(final Model model, final int hierId) {
		super(model, hierId);
	}
	
	@Override
	public String getPostdataAsString() {
		String sPostdata = super.getPostdataAsString();
		// The inherited post data string goes with this element's URL charset through
		// MultiPartPostDataUtil.stripFileContents, and its result replaces the parent's value.
		return MultiPartPostDataUtil.stripFileContents(sPostdata, this.getURLCharset());
	}

}
