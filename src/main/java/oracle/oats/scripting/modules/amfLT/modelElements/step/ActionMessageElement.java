package oracle.oats.scripting.modules.amfLT.modelElements.step;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import oracle.oats.scripting.models.ILargeData;
import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.ResourceFileExpression;
import oracle.oats.scripting.models.internal.LargeDataSettings;
import oracle.oats.scripting.modules.amfLT.modelElements.recorded.RecordedActionMessageElement;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;
import oracle.oats.utilities.FileUtility;

/** An action message step element.
 */
public class ActionMessageElement extends StepElement implements IRevertableElement , IUrlAttribute, ILargeData{
	/**
	 * Attribute keys are lowercase here, unlike the uppercase keys of the recorded element;
	 * revertToRecorded copies values by getter, not by key.
	 */
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(ActionMessageElement.class.getName());

	public static final String ATTR_DESCRIPTION = "description";	//$NON-NLS-1$
	public static final String ATTR_URL = "url";					//$NON-NLS-1$
	public static final String ATTR_REQUEST_AMF = "request";		//$NON-NLS-1$
	
	/** Constructor.
	 * @param p_elementType The type of this element.
	 * @param p_model The parent model.
	 */
	public ActionMessageElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}
	
    /** Default constructor. 
     * @param p_model The parent model.
     */
    public ActionMessageElement(Model p_model) {
        super(ELEMENT_TYPE, p_model);
    }

    /** Constructor.
     * @param p_model The parent model.
     * @param p_iId The ID of this element that uniquely identifies the element within the model.
     */
    public ActionMessageElement(Model p_model, int p_iId) {
        super(p_model, p_iId);
    }

    /** The user in specified description for the action message.
	 * @return The description for the action message.
	 */
	public Expression getDescription() {
		return getAttribute(ATTR_DESCRIPTION);
	}

	/** Changes the description of this action message.
	 * @param p_value  The new description for this action message.
	 */
	public void setDescription(Expression p_value) {
		setAttribute(ATTR_DESCRIPTION, p_value);
	}
	
	/** Changes description of this action message.
	 * @param p_value  The new  description of this action message.
	 */
	public void setDescription(String p_value) {
		setAttribute(ATTR_DESCRIPTION, p_value == null ? null : new Literal(p_value));
	}
	
	/** Get the URL for the action message.
	 * @return The URL.
	 */
	public Expression getUrl() {
		return getAttribute(ATTR_URL);
	}

	/** Sets the new URL of the action message.
	 * @param p_value New URL.
	 */
	public void setUrl(Expression p_value) {
		setAttribute(ATTR_URL, p_value);
	}

	/** Sets the new URL of the action messages.
	 * @param p_value New URL.
	 */
	public void setUrl(String p_value) {
		setAttribute(ATTR_URL, p_value == null ? null : new Literal(p_value));
	}


	/** Get the request part of the message.
	 * @return The request.
	 */
	public Expression getRequest() {
		return getAttribute(ATTR_REQUEST_AMF);
	}

	public String getRequestStr(){
		Expression requestExpr = getRequest();
		
		// A literal request is returned as is, with no decoding.
		if (requestExpr instanceof Literal){
			return ((Literal) requestExpr).getValue();
		}
		
		if (requestExpr instanceof ResourceFileExpression){
			ResourceFileExpression rf = (ResourceFileExpression) requestExpr;		
			// A resource file with no absolute path falls through the whole method and returns
			// null.
			String filePath = rf.getAbsolutePath();
			if (filePath   != null){
				File file = new File(filePath);
				try {
					byte[] b = FileUtility.readBytesFromFile(file);
					// The file bytes are decoded with the platform default charset, not with
					// getCharset(), although both are currently the default.
					return new String(b);
				} catch (IOException e) {
					// A read failure is reported as an unchecked exception, so it is not mistaken
					// for having no request at all.
					throw new IllegalStateException("Cannot read request file: " + filePath, e); //$NON-NLS-1$
				}
			}
			
		} else if (requestExpr != null){
			// Any other expression type is rendered through its toString form.
			return requestExpr.toString();
		}
		
		return null;
	}
	
	/** Sets the new request of the action message element.
	 * @param p_value The new AMF request.
	 */
	public void setRequest(Expression p_value) {
		setAttribute(ATTR_REQUEST_AMF, p_value);		
	}

	/** Sets the new request of the action message element.
	 * @param p_value The new AMF request.
	 */
	public void setRequest(String p_value) {
		setAttribute(ATTR_REQUEST_AMF, p_value == null ? null : new Literal(p_value));
	}


	public void showAllSubElements() {
	}

	@Override
	public void revertToRecordedData(RecordedModel recordedModel) {
		// Variables are removed first, so the restored request no longer holds variable references
		// that pointed at children removed by the revert.
		removeVariables();
		revertToRecorded(recordedModel);
	}

	private void removeVariables() {
		final Iterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext()) {
			final ModelElement element = iter.next();
			if (element instanceof IVarElement) {
				// Removing through the iterator keeps the iteration valid. element.remove() then
				// detaches the element from the model.
				iter.remove();
				element.remove();
			}
		}
	}

	private void revertToRecorded(final RecordedModel recordedModel) {
		if (recordedModel == null)
			return;
		
		// Lookup is by recorded id. A missing model, a missing element, or an element of another
		// type leaves this step unchanged.
		final ModelElement recNav = recordedModel.find(this.getRecordedId());
		if (recNav == null)
			return;

		 if(recNav instanceof RecordedActionMessageElement){
			final RecordedActionMessageElement recorded = (RecordedActionMessageElement)recNav;
			setUrl(recorded.getUrl());
			// getRequest on the recorded element may return null, and that null clears this step's
			// request.
			setRequest(recorded.getRequest());
		    setDescription(recorded.getDescription());
		}
	}
	
	@Override
	public boolean willParentHandleRevert() {
		// Returning false means this element handles its own revert instead of leaving it to the
		// parent.
		return false;
	}

	@Override
	public String getUrlAttributeName() {
		return ATTR_URL;
	}
	
	/** Gets the character set name used when using a resource file expression. By default it returns the system default character encoding.
	 * @return The character set name.
	 */
	public String getCharset() {
		return Charset.defaultCharset().name();
	}
	
	/** Obtains the resource file expression used as the request. If there isn't one <code>null</code> is returned.
	 * @return The current resource file, or <code>null</code>.
	 */
	public ResourceFileExpression getResourceFile() {
		final Expression text = getRequest();
		return text instanceof ResourceFileExpression ? (ResourceFileExpression)text : null;
	}

	/** Whether a text attribute value can be edited as a string by on the user interface, even if it isn't a
	 * literal.
	 * <p>
	 * @return <code>true</code> if the text attribute value can be edited as a string.
	 */
	public boolean isEditableString() {
		return true;
	}
	
	/** Tests the length of a literal request against the maximum supported length.
	 * If the request is too long it is replaced by a resource file expression.
	 * @param settings Describes saving preferences.
	 *  @return True if the request was replaced by a resource file expression, otherwise false.
	 */
	public boolean save(LargeDataSettings settings) {
		final long size = settings.getMaxSizeOfData();
		final Expression request = getRequest();
		String requestStr;
		
		if (request instanceof Literal){
			requestStr = ((Literal) request).getValue();
			// The size is measured in characters, not bytes; a null literal value counts as 0.
			long actualSize = requestStr != null ? requestStr.length() : 0;
			// The comparison uses >=, so a request exactly at the limit is also moved out. For
			// example, with a limit of 1000, a 1000-character literal is moved to a resource file.
			if (actualSize >= size) {
				// When the size limit is 0 or less, a null value reaches this line and getBytes
				// throws.
				byte[] b = requestStr.getBytes();
				// The literal is replaced in place by a resource file built from default-charset
				// bytes, matching getCharset().
				setRequest(new ResourceFileExpression(b,null, getCharset(), true));
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

}
