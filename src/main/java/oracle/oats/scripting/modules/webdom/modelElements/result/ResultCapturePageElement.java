package oracle.oats.scripting.modules.webdom.modelElements.result;

import java.io.File;
import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.IModelStore;
import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

/**
 * <p>
 * Model element to capture the page content
 * </p>
 * 
 */
@StepDescriptionTypeName(descriptionName = "web.capPage")
@LargeAttributeDeclaration(largeAttribues = { "content" })
public class ResultCapturePageElement extends ResultStepElement implements IContents, IScreenShot
{
	// Attribute key for the page body; it matches the name listed in the class's
	// LargeAttributeDeclaration, so the two must change together.
	public static final String CONTENT = "content";
	public static final String SCREENSHOT = "screenshot";
	// Attribute key for the XML flag; the stored value is read back only when it is a
	// LiteralBoolean.
	public static final String ISXMLDocument = "IsXmlDocument";
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultCapturePageElement.class.getName());

    /**
     * Init Constructor.
     * 
     * @param model
     */
	public ResultCapturePageElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

    /**
     * Init Constructor.
     * 
     * @param type
     * @param model
     */
	public ResultCapturePageElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

    /**
     * Init Constructor.
     * 
     * @param model
     * @param id
     */
	public ResultCapturePageElement(Model model, int id)
	{
		super(model, id);
	}

	
    /**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#setContents(byte[])
     */
    @Override
    public void setContents(byte[] contents) {
    	setContents(contents, null);
    }

    /**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#setContents(byte[], String)
     */
    @Override
    public void setContents(byte[] contents, String encoding) {
    	// The encoding argument is not stored; content in another encoding is converted to UTF-8,
    	// which getContents decodes.
    	if (contents != null && encoding != null) {
    		try {
    			contents = new String(contents, encoding).getBytes("UTF8");
    		} catch (UnsupportedEncodingException e) {
    			// keep the bytes as given
    		}
    	}
    	ByteArrayExpression expression = new ByteArrayExpression(contents);
    	
    	// A null array clears the attribute instead of storing an expression that wraps null.
    	setAttribute(CONTENT, contents == null ? null : expression);	
	}

    /**
	 * {@inheritDoc}
	 * @see oracle.oats.scripting.models.IContents#getContentBytes()
	 */
	public byte[] getContentBytes() {
		Expression e = getAttribute(CONTENT);
		if (e instanceof ByteArrayExpression) {
			return ((ByteArrayExpression) e).getBytes();
		}
		return null;
	}
	
	/**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#getContents()
     */
    public String getContents() {
    	// Content may be stored either as raw bytes or as a literal string, so both forms are
    	// handled below.
    	Expression e = getAttribute(CONTENT, null);
    	if (e == null) {
    		return null;
    	}
    	
    	if (e instanceof ByteArrayExpression) {
    		try {
          		// Bytes are always decoded as UTF-8 here, whatever encoding was passed to
          		// setContents.
          		return new String(((ByteArrayExpression)e).getBytes(), "UTF8");
			} catch (UnsupportedEncodingException e1) {
	    		// fall back to the platform default encoding
			    return new String(((ByteArrayExpression)e).getBytes());
			}
    	}
		
		// Any other expression type yields null rather than its textual form.
		if (e instanceof Literal) {
			return Literal.stringValueOf(e);
		}
		return null;
	}
    
    
    public String getScreenShotFilename() {
		Expression e = getAttribute(SCREENSHOT, null);
    	
		if (e instanceof FileExpression) {
			return ((FileExpression) e).getFilename();
		}
		return null;
	}

	
    /**
	 * {@inheritDoc}
	 * @see oracle.oats.scripting.models.IScreenShot#setScreenShot(byte[])
	 */
    @Override
	public void setScreenShot(byte[] screenShot) {
        // The file is created before the null check, so the helper receives the array even when it
        // is null.
        File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getResultsFolder(), this, SCREENSHOT);
        // A null screenshot clears the attribute; otherwise only the file reference is kept, not
        // the bytes.
        setAttribute(SCREENSHOT, screenShot == null ? null : new FileExpression(imageFile));
	}
	
	/**
     * Get the results folder.
     * It returns null if the model store has no folder.
     * @return the folder path for the results
     */
    protected String getResultsFolder() {
    	File f = null;
    	
    	// Only folder-backed stores give a location; any other store type leaves the result null.
    	IModelStore store = this.getModel().getModelStore();
    	if (store instanceof FolderStore) {
    		FolderStore folderStore = (FolderStore)store;
	    	f = folderStore.getFolder();
    	} else if (store instanceof IModelStore2) {
    		IModelStore2 resultStore = (IModelStore2)store;
	    	f = resultStore.getFolder();
    	} 
    	
    	// For example, a store folder "results" under the working directory is returned as its
    	// absolute path.
    	return f == null ? null : f.getAbsolutePath();
	}
	/**
	 * Is content XML() document? 
	 * @return is content XML()? 
	 */
	public boolean isXMLDocument() {
		Expression e = getAttribute(ISXMLDocument, null);
		if (e instanceof LiteralBoolean) {
			return ((LiteralBoolean)e).getBooleanValue();
		}
		// An absent or non-boolean attribute counts as not XML.
		return false;
	}
	/**
	 * Sets the Is Content XML() document?
	 * 
	 * @param isXMLDocument the Is Content XML? 
	 */
	public void setIsXMLDocument(boolean isXMLDocument) {
		LiteralBoolean expression = new LiteralBoolean(isXMLDocument);
		setAttribute(ISXMLDocument, expression);
	}

}
