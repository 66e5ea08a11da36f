package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import java.io.File;
import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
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
import oracle.oats.scripting.models.stores.folder.FolderStore;

/**
 * The page content is declared a large attribute; subclasses that keep CONTENT must repeat this
 * annotation, as RecordedPageCompleteElement does.
 */
@LargeAttributeDeclaration(largeAttribues = { RecordedCapturePageElement.CONTENT })
public class RecordedCapturePageElement extends RecordedBrowserActionElement implements IContents, IScreenShot, ITestHTML
{
    public final static String URL = "Url";
    public final static String TITLE = "Title";
    public final static String SCREENSHOT = "screenshot";
    public final static String CONTENT = "content";
    public final static String XML_CONTENT = "xmlContent";
    public final static String ISTESTHTML = "isTestHTML";
    public final static String ISSiebelFT = "isSiebelFT";

    // The attribute name is capitalised, unlike the lower-case names above, and must be kept
    // exactly as written to match stored attributes.
    public static final String ATTR_IS_XML_DOCUMENT = "IsXmlDocument";

    // The element type is keyed by the fully qualified class name, so renaming or moving this
    // class changes the stored type.
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedCapturePageElement.class.getName());
    
    public RecordedCapturePageElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
	
    public RecordedCapturePageElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
    public RecordedCapturePageElement(Model model, int id)
    {
        super(model, id);
    }
	
    public void setUrl(String url)
    {
        setAttribute(URL, new Literal(url));
    }
    
    public void setUrl(Expression url)
    {
        setAttribute(URL, url);
    }
    
    public String getUrl()
    {
        return getStringAttr(URL, null);
    }
    
    public void setTitle(String title)
    {
        setAttribute(TITLE, new Literal(title));
    }
    
    public void setTitle(Expression title)
    {
        setAttribute(TITLE, title);
    }
    
    public String getTitle()
    {
        return getStringAttr(TITLE, null);
    }
    
    /***
     * Set whether this CapturePage is created by Siebel FT Gateway
     * @param isSiebelFT
     */
	public void setSiebelFT(boolean isSiebelFT)
	{
		setAttribute(ISSiebelFT, new LiteralBoolean(isSiebelFT));
	}

    /**
     * Set whether this CapturePage is created by Siebel FT Gateway
     * @param isSiebelFT
     */
    public void setSiebelFT(Expression isSiebelFT)
    {
        setAttribute(ISSiebelFT, isSiebelFT);
    }

	/**
     * Get whether this CapturePage is created by Siebel FT Gateway
     * @return
     */
	public boolean isSiebelFT()
	{
		// An absent attribute reads as false, so elements saved without the flag are treated as
		// not created by the gateway.
		return getBooleanAttr(ISSiebelFT, false);
	}
	
	/**
	 * set whether the content can be treated as an XML document.
	 * @param isXMLDocument
	 */
	public void setIsXMLDocument(boolean isXMLDocument)
	{
	    setAttribute(ATTR_IS_XML_DOCUMENT, new LiteralBoolean(isXMLDocument));
	}
	
	/**
	 * check if the content can be treated as an XML document.
	 * @return
	 */
	public boolean isXMLDocument()
	{
	    // An absent attribute reads as false, so content is treated as non-XML unless this flag
	    // was set explicitly.
	    return getBooleanAttr(ATTR_IS_XML_DOCUMENT, false);
	}
    
    /***
     * adds/replaces the screenShot into the folder and sets the relative file path in the screenShot
     * attribute 
     * @param screenShot
     */
    public void setScreenShot(byte[] screenShot )
    {
        // A null array clears the attribute and writes no file.
        if(screenShot == null)
        {
            setAttribute(SCREENSHOT, (Expression)null);
        }
        else
        {
            //first create the file in the folder store and then set the 
            //filename in the attribute.
            File imageFile = ScreenShotUtil.createScreenShotFile(screenShot, getRecordedFolder(), this, SCREENSHOT);
            // The screenshot is already known to be non-null here, so the attribute always
            // receives a FileExpression that points at the file just created.
            setAttribute(SCREENSHOT, screenShot==null?null:new FileExpression(imageFile));
        }
    }

    /**
     *  Gets the recorded folder, the folder where the associated bdl
     *  will be saved.  This may return null if this element is not
     *  attached to a model backed by a folder store.
     *  
     * @return the recorded folder
     */
    protected String getRecordedFolder()
    {
        String recordedFolder;
        try
        {
            // The cast fails when the model is not backed by a FolderStore; the catch below turns
            // that failure into a null result.
            FolderStore folderStore = (FolderStore)getModel().getModelStore();
            File f = folderStore.getFolder();
            recordedFolder = f.getAbsolutePath();
        }
        catch (Throwable e)
        {
            //cant find the folder
            recordedFolder = null;
        }
        return recordedFolder;
    }

    
    /**
     * get the filename of the screenshot in the Folder.
     * @return
     */
    public String getScreenShotFilename()
    {
        String fileName = null;
        Expression e = getAttribute(SCREENSHOT, null);
        // Only a file-backed screenshot has a filename; an absent attribute or another kind of
        // expression returns null.
        if ( e instanceof FileExpression)
        {
            fileName = ((FileExpression)e).getFilename();
        }
        return fileName;
    }
    
    @Override
    public String getContents()
    {
        String result = null;
        Expression e = getAttribute(CONTENT, null);
        if ( e == null )
        {
            result = null;
        }
        else if ( e instanceof ByteArrayExpression )
        {
            try
            {
                result = new String(((ByteArrayExpression)e).getBytes(), "UTF8"); //$NON-NLS-1$
            }
            catch (UnsupportedEncodingException e1)
            {
                // This branch runs only if the runtime rejects the UTF8 charset name, in which
                // case the platform default charset is used.
                result = new String(((ByteArrayExpression)e).getBytes());
            }
        }
        else if ( e instanceof Literal )
        {
            result = Literal.stringValueOf(e);
        }
        // Any other expression type also returns null.
        return result;
    }

    public void setContents(byte[] contents)
    {
        ByteArrayExpression expression = new ByteArrayExpression(contents);
        // The expression is built before the null check, but a null array still clears the
        // attribute instead of storing an empty expression.
        setAttribute(CONTENT, contents == null ? null : expression);
    }

    @Override
    public byte[] getContentBytes()
    {
        Expression e = getAttribute(CONTENT, null);
        if(e instanceof ByteArrayExpression)
        {
            return ((ByteArrayExpression)e).getBytes();
        }
        return null;
    }
	
	/**
	 * The attribute flag to indicate whether the HTML element is from the HTML test client. 
	 *
	 */
	@Override
	public void setIsTestHTML(boolean isTestHTML)
	{
	    setAttribute(ISTESTHTML, new LiteralBoolean(isTestHTML));
	}
	
    /**
     * The attribute flag to indicate whether the HTML element is from the HTML test client. 
     *
     */
	@Override
	public boolean getIsTestHTML()
	{
	    // An absent attribute means false, so elements recorded before this flag existed read as
	    // non-test HTML.
	    return getAttribute(ISTESTHTML) == null ? false : LiteralBoolean.booleanValueOf(getAttribute(ISTESTHTML));	    
	}

}
