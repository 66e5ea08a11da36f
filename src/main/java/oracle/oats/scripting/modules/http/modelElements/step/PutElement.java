/*
 * Represents an HTTP request that carries body data in one child PutDataElement, whose concrete
 * class comes from `getPutDataClass`. Data can arrive as a parsed Segment, as the contents of a
 * resource file, or as name/value pairs. When the data reaches the configured size limit, `save`
 * moves it into a ResourceFileExpression and shows at most a set number of pairs in the tree, with
 * a "more items" label standing in for the rest. `showAllSubElements` later reloads the file to
 * show every pair. The charset is used only when the request is encoded.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.ILargeData;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.ResourceFileExpression;
import oracle.oats.scripting.models.internal.LargeDataSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.modelElements.step.MoreItemsLabelElement;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.utilities.FileUtility;

public abstract class PutElement extends NavElement implements ILargeData
{
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(PutElement.class.getName());
	public final static String ATTR_PUTDATA = "putdata";
	
	public PutElement(Model model) 
	{
		super(ELEMENT_TYPE, model);
	}
	
	public PutElement(ModelElementType type, Model model) 
	{
		super(type, model);
	}
	
	public PutElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * Creates the child with encoding on when none exists and places it after the leading
	 * query-string children; otherwise updates the existing child in place.
	 */
	public final void setPutData(Segment putdata, String charset)
	{
		PutDataElement element = getPutDataElement();
		if(element == null)
		{
			element = createPutDataElement(putdata, true, charset);

			add(element, firstNonQueryString());
		}

		else
			element.update(putdata, true, charset);
	}
	
	/**
	 * Passes a null segment and charset, so the concrete factory or update method must accept
	 * empty data; the element is then looked up again by class.
	 */
	public final PutDataElement createPutDataElement()
	{
		setPutData(null, null);
		return getPutDataElement();
	}

	public final PutDataElement getPutDataElement()
	{
		return (PutDataElement)getChildElement(getPutDataClass());
	}
	
	public final void removePutDataElement()
	{
		removeChildParameter(getPutDataClass());
	}
	
	/**
	 * Only the leading query-string children are skipped; returns null when every child is a
	 * query-string element or there are none.
	 */
	protected final ModelElement firstNonQueryString()
	{
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while(iter.hasNext())
		{
			ModelElement element = iter.next();

			if(!(element instanceof NavQueryStringElement))
				return element;
		}

		return null;
	}
	
	/**
	 * Name/value children are reused if present; otherwise the resource file is read, parsed and
	 * pushed through setPutData so the pairs are built, and the existing element's children are
	 * returned. A parse failure returns the children as they are.
	 */
	public final ListIterator<ModelElement> getNameValuesOfPutData()
	{
		PutDataElement element = getPutDataElement();
		if(element == null)
			return new ArrayList<ModelElement>().listIterator();
		
		if (element.getChildElement(NameValueElement.class) != null) {
			return element.getChildElementsIterator();
		}

	    final String charset = getCharset();
	    try
	    {
	        String pdString = loadPutDataStringFromResourceFile();

	        Segment putDataAsSegment = SegmentParser.createSegmentList(pdString);

	        // update pairs
	        setPutData(putDataAsSegment, charset);

			return element.getChildElementsIterator();

	    }
	    catch (SegmentParserException e)
	    {
			return element.getChildElementsIterator();
	    }
	}

	/**
	 * Loads the string content of the resource file specified for putData.
	 * @return the string content of the resource file specified for putData
	 */
	public final String loadPutDataStringFromResourceFile()
	{
		PutDataElement element = getPutDataElement();
		if(element == null)
			return null;
		
		Expression expr = element.getPutData();
		String pdString = null;
		// Null is returned when there is no element, the put data is not a resource file, the path
		// is null or reading fails; `UnsupportedEncodingException` from the String constructor is
		// an IOException, so an unknown charset also yields null.
		if(expr instanceof ResourceFileExpression) {
			String charset = ((ResourceFileExpression)expr).getCharset();

			String filePath =  ((ResourceFileExpression)expr).getAbsolutePath();
			if(filePath != null) {
				File file = new File(filePath);
				try {
					byte[] b = FileUtility.readBytesFromFile(file);
					pdString = charset == null ? new String(b) : new String(b, charset);
				} 
				catch (IOException e) {
					return null;
				}
			}
		}
		return pdString;
	}
	
	/**
	 * Reads the charset declared on the resource file, not the request charset that getCharset
	 * returns.
	 */
	private String getCharsetOfResourceFile() {
		PutDataElement element = getPutDataElement();
		if(element == null)
			return null;
		
		Expression expr = element.getPutData();
		String charset = null;
		if(expr instanceof ResourceFileExpression) 
			charset = ((ResourceFileExpression)expr).getCharset();
		return charset;
	}
	
	@Override
	public final boolean save(LargeDataSettings settings)
	{				
		long max = settings.getMaxSizeOfData();
					
		// The check is inclusive: with a maximum of 1000 and a size of exactly 1000, the data is
		// moved to a resource file and true is returned.
		if (calculatePutDataSize() >= max) 
		{
			String  putData = getEditablePutData();	
			this.save(putData, settings.getMaxCountOfItemsShown());
			return true;
		}			
		else return false;
	}
	
	private void save(String content, int maxNumberOfItemsShown) 
	{
		String charset = getCharset();
		// Stays null when there is no content, and the null byte array is still passed on to the
		// new resource file expression.
		byte[] b = (byte[]) null;
		if(content != null) {
			try {
				b = charset != null ? content.getBytes(charset) : content.getBytes();
			} catch(UnsupportedEncodingException e) {
				// unknown charset: fall back to the platform default
				b = content.getBytes();
			}
		}

		PutDataElement element = getPutDataElement();
		if(element != null) {
			// put the content in the tree view (already have objects, just need a subset)
			// before saving to new file
			convertToNameValueForTreeView(element.getPairs(), maxNumberOfItemsShown);
			// Clears the raw value so that the resource file becomes the only copy of the data.
			element.setValue(null);
		} else {
			element = createPutDataElement();
		}
		
		Expression expr = element.getPutData();
		// Reuses the file path and transform flag of any existing resource file so the same file
		// is rewritten.
		if(expr instanceof ResourceFileExpression) {
			element.setPutData(this.createResourceFileExpression(b, (ResourceFileExpression) expr, charset));
		} else {
			element.setPutData(this.createResourceFileExpression(b, null, charset));
		}
	}
	
	/**
	 * Without an original file the path is null and the transform flag defaults to true.
	 */
	protected ResourceFileExpression createResourceFileExpression(byte[] b, ResourceFileExpression originalResourceFile, String charset) {
		String filePath = originalResourceFile != null ? originalResourceFile.getFilePath() : null;
		boolean transform = originalResourceFile != null ? originalResourceFile.isNeedTransform() : true;
		return new ResourceFileExpression(b, filePath, charset, transform);
	}

	/**
	 * Does nothing if the resource file cannot be read; pairs are parsed with encoding on and the
	 * file's own charset.
	 */
	public void loadAndShowInTreeView(int maxNumberOfItemsShown) {
		String pdString = this.loadPutDataStringFromResourceFile();
		if(pdString != null) {
			String charset = this.getCharsetOfResourceFile();
			NameValuePair[] pairs = this.toPairs(pdString, true, charset);
			this.convertToNameValueForTreeView(pairs, maxNumberOfItemsShown);
		}
	}	
	
	private void convertToNameValueForTreeView(NameValuePair[] pairs, int maxNumberOfItemsShown) {
		PutDataElement element = getPutDataElement();
		if(element == null) {
			element = createPutDataElement();
		}
		
		// Change notifications are switched off during the rebuild and switched back on after it;
		// with no element, one is created first.
		setIgnoreUpdate(true);
		
		// first delete existing nodes
		ListIterator<ModelElement> iter = element.getChildElementsIterator();
		while(iter.hasNext()) {
			ModelElement nv = iter.next();
			nv.remove();
		}
		
		if(pairs != null) {
			int count = 0;
			for(NameValuePair pair : pairs) {
				// With 5 pairs and a limit of 3, three pairs are added, then a label with
				// remaining count 5 - 3 = 2 is appended; when the pair count equals the limit, no
				// label is added.
				if(count >= maxNumberOfItemsShown) {
					MoreItemsLabelElement moreItem = new MoreItemsLabelElement(getModel());
					moreItem.setRemainingCount(new Literal(String.valueOf(pairs.length - maxNumberOfItemsShown)));
					element.add(moreItem);
					break;
				}
				
				AbstractNameValueElement nv = element.createNameValueElementForTreeView(pair);
				if(nv != null) {
					element.add(nv);
					count++;
				}
			}
		}
		
		setIgnoreUpdate(false);		
	}
	
	@Override
	public void showAllSubElements() {
		// A limit of Integer.MAX_VALUE means the label branch is never reached, so every pair is
		// shown.
		loadAndShowInTreeView(Integer.MAX_VALUE);
	}

	/**
	 * Returns null for unencoded requests, which makes the byte conversion in save fall back to
	 * the platform default.
	 */
	public final String getCharset()  
	{
	    boolean bEncoded = isEncoded();

	    String charset = null;
	    if(bEncoded)
	        charset = Literal.stringValueOf(getRequestCharset());
	    
	    return charset;
	}	
	
	public ResourceFileExpression getResourceFile()  
	{
		PutDataElement element = getPutDataElement();
		if(element == null)
			return null;
		
		Expression expr = element.getPutData();
		if(expr instanceof ResourceFileExpression)
			return (ResourceFileExpression)expr;
		else
			return null;
	}

	public boolean isEditableString()
	{
		return true;
	}
	
	@Override
	public void revertToRecorded(RecordedModel recordedModel) {
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
		if(recNav == null)
			return;

		super.revertToRecorded(recordedModel);
		revertPutData(recNav);
	}
	
	/**
	 * The recorded representation of the put data, built with the
	 * encoding flag and charset of this request.
	 * @return the recorded representation, or null if there is no put data element
	 */
	public final String createRecordedPutDataRepresentation() {
		PutDataElement element = getPutDataElement();
		if(element != null) {
		    boolean bEncoded = isEncoded();
		    String charset = getCharset();
		    return element.createRecordedRepresentation(bEncoded, charset);
		} else {
			return null;
		}
	}
	
	protected abstract long calculatePutDataSize();
	public abstract String getEditablePutData();

	public abstract void revertPutData(RecordedNavElement recNav);
	
	public abstract PutDataElement createPutDataElement(Segment putdata, boolean encode, String charset);

	protected abstract Class<? extends PutDataElement> getPutDataClass();
	protected abstract NameValuePair[] toPairs(String pdString, boolean bEncode, String charset);
}
