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
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;

/**
 * <p>
 * Model element to verify the page content (html)
 * </p>
 * 
 */
public class ResultHTMLTestPageElement extends ResultVerifyElement implements IContents, IScreenShot {
	
	/**
	 * Attribute key for the page body; this class has no LargeAttributeDeclaration naming it.
	 */
	public static final String CONTENT = "content";
	public static final String SCREENSHOT = "screenshot";
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultHTMLTestPageElement.class.getName());

    /**
     * Init Constructor.
     * 
     * @param model
     */
	public ResultHTMLTestPageElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

    /**
     * Init Constructor.
     * 
     * @param type
     * @param model
     */
	public ResultHTMLTestPageElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

    /**
     * Init Constructor.
     * 
     * @param model
     * @param id
     */
	public ResultHTMLTestPageElement(Model model, int id)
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
    	// The encoding parameter is not stored; content in another encoding is converted to UTF-8,
    	// which getContents always decodes.
    	if (contents != null && encoding != null) {
    		try {
    			contents = new String(contents, encoding).getBytes("UTF8");
    		} catch (UnsupportedEncodingException e) {
    			// keep the bytes as given
    		}
    	}
    	ByteArrayExpression expression = new ByteArrayExpression(contents);
    	
    	// A null array removes the attribute instead of wrapping null.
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
    	Expression e = getAttribute(CONTENT, null);
    	if (e == null) {
    		return null;
    	}
    	
    	if (e instanceof ByteArrayExpression) {
    		try {
          		// Content is always decoded as UTF-8 regardless of the encoding passed at set
          		// time.
          		return new String(((ByteArrayExpression)e).getBytes(), "UTF8");
			} catch (UnsupportedEncodingException e1) {
	    		// fall back to the platform default encoding
			    return new String(((ByteArrayExpression)e).getBytes());
			}
    	}
		
		// Literal content is returned as text; any other expression type yields null.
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
        // The screenshot file is written under the results folder, which may be null when the
        // store has no folder.
        File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getResultsFolder(), this, SCREENSHOT);
        // A null screenshot clears the attribute; otherwise only the file reference is stored.
        setAttribute(SCREENSHOT, screenShot == null ? null : new FileExpression(imageFile));
	}
	
	/**
     * Get the results folder.
     * It returns null if the model store has no folder.
     * @return the folder path for the results
     */
    protected String getResultsFolder() {
    	File f = null;
    	
    	// Only FolderStore and IModelStore2 provide a folder; other stores give null.
    	IModelStore store = this.getModel().getModelStore();
    	if (store instanceof FolderStore) {
    		FolderStore folderStore = (FolderStore)store;
	    	f = folderStore.getFolder();
    	} else if (store instanceof IModelStore2) {
    		IModelStore2 resultStore = (IModelStore2)store;
	    	f = resultStore.getFolder();
    	} 
    	
    	return f == null ? null : f.getAbsolutePath();
	}

}
