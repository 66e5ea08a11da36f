package oracle.oats.scripting.modules.image.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "image.action")
public class ImageNodeActionElement extends AbstractImageElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ImageNodeActionElement.class.getName());
	public static final String TITLE_NAME = "title";
	public static final String OFFSETX_FIELD_NAME = "offsetX"; //$NON-NLS-1$
	public static final String OFFSETY_FIELD_NAME = "offsetY"; //$NON-NLS-1$
	public static final String THRESHOLD_FIELD_NAME = "threshold"; //$NON-NLS-1$
	public static final String TEXT_FIELD_NAME = "text"; //$NON-NLS-1$
    public static final String TIMEOUT_FIELD_NAME = "timeOutMilliseconds";//$NON-NLS-1$
	public static final String IMAGE_NAME_DEST_FIELD_NAME = "destImageName"; //$NON-NLS-1$
    public static final String  OFFSETX_DEST_FIELD_NAME = "destOffsetX";//$NON-NLS-1$
	public static final String  OFFSETY_DEST_FIELD_NAME = "destOffsetY";//$NON-NLS-1$
	public static final String THRESHOLD_DEST_FIELD_NAME = "destThreshold";//$NON-NLS-1$

	/**
	 * Capture-mode values are held only in memory and are not stored as model attributes, so they
	 * are not written with the other attributes; their types are left open.
	 */
	private Object m_imageFromCaptureMode = null;
	private Object  m_offsetPointFromCaptureMode = null;

	public ImageNodeActionElement(Model imgNodeModel) {
		super(ELEMENT_TYPE, imgNodeModel);
	}

	public ImageNodeActionElement(ModelElementType type, Model imgNodeModel) {
		super(type, imgNodeModel);
	}
	
	public ImageNodeActionElement(Model imgNodeModel, int elementId) {
		super(imgNodeModel, elementId);
	}
	
	/**
	 * Set the captured image and the image offset.
	 * @param imageFromCaptureMode
	 * @param offsetPoint
	 */
	public void setImageFromCaptureMode(Object imageFromCaptureMode, Object offsetPoint){
		 m_imageFromCaptureMode = imageFromCaptureMode;
		 m_offsetPointFromCaptureMode = offsetPoint;
	}
	/**
	 * Get the captured image from capture mode.
	 * @return - the capture.
	 */
	public Object getImageFromCaptureMode(){
		return m_imageFromCaptureMode;
	}
	
	/**
	 * Get the offsetPoint.
	 * @return - the offsetPoint.
	 */
	public Object getoffsetPointFromCaptureMode(){
		return m_offsetPointFromCaptureMode;
	}

	
	 /**
     * This setter sets the value of the "title" field.
     * @param title The title.
     */
	public void setTitle(String title) {
		setAttribute(TITLE_NAME, new Literal(title));
	}

	public  Expression getTitle() {
		return getAttribute(TITLE_NAME);
	}
	
	
	/**
	 * get image click position x from top left
	 */
	public  Expression  getOffsetX() {
		return getAttribute(OFFSETX_FIELD_NAME);
	}

	/**
	 * set image click position  x from top left
	 */
	public void setOffsetX(int x) {
		// The offset is in pixels from the image's top left corner; negative values are not
		// rejected here.
		setAttribute(OFFSETX_FIELD_NAME, new LiteralInt(x));
	}

	/**
	 * get image click position y from top left
	 */
	public  Expression getOffsetY() {
		return getAttribute(OFFSETY_FIELD_NAME);
	}

	/**
	 * set image click position y from top left
	 */
	public void setOffsetY(int y) {
		setAttribute(OFFSETY_FIELD_NAME, new LiteralInt(y));
	}

	/**
	 * Get the model threshold.
	 * 
	 * @return - threshold value percent.
	 */
	public Expression getThreshold() {
		return getAttribute(THRESHOLD_FIELD_NAME);
	}

	/**
	 * Set the model threshold.
	 * 
	 * @param threshold
	 *            - threshold value percent.
	 */
	public void setThreshold(double threshold) {
		// The threshold is a percentage, as the getter states; no range is enforced here.
		setAttribute(THRESHOLD_FIELD_NAME, new LiteralDouble(threshold));
	}
	
    /**
     * Get the native text
     * @return the text
     */
	public  Expression getText() {
		return getAttribute(TEXT_FIELD_NAME);
	}
	
    /**
     * Set the native text
     * @param text the text
     */
	public void setText(String text) {
		setAttribute(TEXT_FIELD_NAME, new Literal(text));
	}

	/**
	 * Get the timeout in milliseconds
	 */
	public  Expression getTimeOutMilliseconds() {
		return getAttribute(TIMEOUT_FIELD_NAME);
	}
	
	/**
	 * Set the timeout in milliseconds
	 */
	public void setTimeOutMilliseconds(int timeOutMilliseconds) {
		// Stored as a literal int; the setter does not check for zero or negative values.
		setAttribute(TIMEOUT_FIELD_NAME, new LiteralInt(timeOutMilliseconds));
	}

	
	/**
	 * Get the name of the destination image for compare action.
	 * 
	 * @return destination image name.
	 */
	public Expression getDestImageName() {
		return getAttribute(IMAGE_NAME_DEST_FIELD_NAME);
	}

	/**
	 * Set the name of the destination image for compare action.
	 * 
	 * @param imageName
	 *            - the destination image name.
	 */
	public void setDestImageName(String imageName) {
		// Stores the name as a literal; use the Expression overload to keep a variable or other
		// computed expression.
		setAttribute(IMAGE_NAME_DEST_FIELD_NAME, new Literal(imageName));
	}

	/**
	 * Set the name of the destination image for compare action.
	 * 
	 * @param imageName
	 *            - the destination image name.
	 */
	public void setDestImageName(Expression imageName) {
		// The expression is stored as given, without wrapping or copying.
		setAttribute(IMAGE_NAME_DEST_FIELD_NAME, imageName);
	}
	
	/**
	 * Get the destination image click position x from top left
	 */
	public Expression getDestOffsetX() {
		return getAttribute(OFFSETX_DEST_FIELD_NAME);
	}

	/**
	 * Set the destination image click position x from top left
	 */
	public void setDestOffsetX(int x) {
		setAttribute(OFFSETX_DEST_FIELD_NAME, new LiteralInt(x));
	}

	/**
	 * Get the destination image click position y from top left
	 */
	public Expression getDestOffsetY() {
		return getAttribute(OFFSETY_DEST_FIELD_NAME);
	}

	/**
	 * Set the destination image click position y from top left
	 */
	public void setDestOffsetY(int y) {
		setAttribute(OFFSETY_DEST_FIELD_NAME, new LiteralInt(y));
	}
	
	/**
	 * Get the destination model threshold.
	 * 
	 * @return - threshold value percent.
	 */
	public Expression getDestThreshold() {
		return getAttribute(THRESHOLD_DEST_FIELD_NAME);
	}

	/**
	 * Set the destination model threshold.
	 * 
	 * @param threshold
	 *            - threshold value percent.
	 */
	public void setDestThreshold(double threshold) {
		setAttribute(THRESHOLD_DEST_FIELD_NAME, new LiteralDouble(threshold));
	}

}
