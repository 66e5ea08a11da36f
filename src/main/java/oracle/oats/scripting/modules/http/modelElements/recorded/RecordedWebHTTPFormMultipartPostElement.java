/*
 * Models a recorded multipart form submission. It inherits every form and request attribute from
 * RecordedWebHTTPFormSubmitElement and changes only how the post data reads back as text.
 */
package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;

public class RecordedWebHTTPFormMultipartPostElement extends RecordedWebHTTPFormSubmitElement implements IMultipartPostNav {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebHTTPFormMultipartPostElement.class.getName());

	/**
	 * Create a Recorded web form http post element for the specified Model with system generated unique name.
	 * 
	 * @param model
	 */
	public RecordedWebHTTPFormMultipartPostElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RecordedWebHTTPFormMultipartPostElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public RecordedWebHTTPFormMultipartPostElement(final Model model, final int hierId) {
		super(model, hierId);
	}
	
	@Override
	public String getPostdataAsString() {
		String sPostdata = super.getPostdataAsString();
		// The inherited post data string is passed with this element's URL charset to
		// MultiPartPostDataUtil.stripFileContents, and whatever that returns is what callers of
		// getPostdataAsString receive.
		return MultiPartPostDataUtil.stripFileContents(sPostdata, this.getURLCharset());
	}

}
