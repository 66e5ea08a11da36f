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

/**
 * Model element for delete.  
 * 
 */ 
public abstract class  DeleteElement extends NavElement implements ILargeData {
    /** Element type. */
    public static final ModelElementType ELEMENT_TYPE = 
        new ModelElementType(DeleteElement.class.getName());
    
    /**
     * This is the lowercase "deletedata" key. DeleteDataElement uses "deleteData".
     */
    public static final String ATTR_DELETEDATA = "deletedata";

    public DeleteElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public DeleteElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public DeleteElement(Model model, int id) {
        super(model, id);
    }

    /**
     * Sets the delete data for the delete data child element (which is automatically created if necessary).
     */
    public final void setDeleteData(Segment d, String charset) {
        DeleteDataElement pd = getDeleteDataElement();
        if (pd == null) {
            pd = createDeleteDataElement(d, true, charset);
            // A new delete data element is inserted ahead of the first child that is not a query
            // string, so query string children stay first. If every child is a query string, the
            // add position is null.
            add(pd, firstNonQueryString());
        } else {
            pd.update(d, true, charset);
        }
    }
    
    /**
     * Creates a delete data element without any data
     * @return
     */
    public final DeleteDataElement createDeleteDataElement() {
        // Delegates with a null segment and charset so that an empty element is created, or an
        // existing one is updated with null.
        setDeleteData(null, null);
        return getDeleteDataElement();
    }
    
    /**
     * Gets the delete data child element of this element, if available.
     */
    public final DeleteDataElement getDeleteDataElement() {
        return (DeleteDataElement) getChildElement(getDeleteDataClass());
    }
    
    /**
     * Removes the delete data element if available.
     */
    final public void removeDeleteDataElement() {
        removeChildParameter(getDeleteDataClass());
    }
    
    /**
     * Gets the first child element that is not a NavQueryStringElement.
     * @return The element, or null if there is none.
     */
    final protected ModelElement firstNonQueryString() {
        // Resetting to null after each query string makes the method return null when every child,
        // or no child, is a query string.
        ModelElement element = null;
        ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext()) {
            element = iter.next();
            if (!(element instanceof NavQueryStringElement)) {
                break;
            }
            element = null;
        }
        return element;
    }

    /**
     * Gets an iterator for all children of the delete data element.
     * @return The ListIterator of the children.
     */
    public final ListIterator<ModelElement> getNameValuesOfDeleteData() {
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement == null) {
            return new ArrayList<ModelElement>().listIterator();
        } else {
            // Existing name/value children are returned as they are. Otherwise the pairs are
            // rebuilt from the resource file.
            if (delDataElement.getChildElement(NameValueElement.class) != null) {
                return delDataElement.getChildElementsIterator();   
            }   

            String charset = getCharset();
            // if we have no pairs then we need to check if there is a file setup.
            String pdString = loadDeleteDataStringFromResourceFile();
            Segment deleteDataAsSegment;
            try {
                // The pairs are parsed from the file text. If parsing fails, the current children
                // are returned unchanged.
                deleteDataAsSegment = SegmentParser.createSegmentList(pdString);
                setDeleteData(deleteDataAsSegment, charset);
                return delDataElement.getChildElementsIterator();
            } catch (SegmentParserException e) {
                return delDataElement.getChildElementsIterator();
            }
        }
    }

    /**
     * Get the phrase from the delete data element that comes from a resource file
     * @return The phrase, or null if no resource file is available or it cannot be read
     */
    public final String loadDeleteDataStringFromResourceFile() {
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement == null) {
            return null;            
        }
        Expression expr = delDataElement.getDeleteData();
        
        String pdString = null;
        if (expr instanceof ResourceFileExpression) {
            String charset = ((ResourceFileExpression)expr).getCharset();
            String filePath = ((ResourceFileExpression)expr).getAbsolutePath();
            if (filePath != null)
            {
	            File file = new File( filePath);
	            try {
	                // Without a charset, the bytes are decoded with the platform default. A read
	                // error returns null instead of partial text.
	                byte[] b = FileUtility.readBytesFromFile(file);
                    if (charset == null) {
                        pdString = new String(b);   
                    } else {
                        pdString = new String(b, charset);  
                    }
	            } catch (IOException e) {
	                return null;
	            }
            }            
        }
        return pdString;
    }
    
    /**
     * Gets the charset of the ResourceFileExpression of the delete data element, if any.
     * @return The charset
     */
    private String getCharsetOfResourceFile() {
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement == null) {
            return null;            
        }
        Expression expr = delDataElement.getDeleteData();
        
        String charset = null;
        if (expr instanceof ResourceFileExpression) {
            charset = ((ResourceFileExpression)expr).getCharset();
        }       
        
        return charset;
    }
    
    /** {@inheritDoc} */
    public final boolean save(LargeDataSettings settings) {
        long size = settings.getMaxSizeOfData();
        // Data is moved to a resource file only when its size reaches the configured maximum.
        // Equal counts as reaching it, and smaller data returns false.
        if (calculateDeleteDataSize() >= size) {
            String deleteData = getEditableDeleteData();
            save(deleteData, settings.getMaxCountOfItemsShown());
            return true;
        }
        
        return false;
    }
    
    /**
     * Saves the provided string to a resource file.
     * @param content The String containing the resource (can be null).
     * @param maxNumberItemsShown
     */
    private void save(String content, int maxNumberItemsShown) {
        String charset = getCharset();
        byte[] b = (byte[]) null;
        if (content != null) {
        	try {
        		// With no charset, or an unsupported one, the platform default encoding is used.
        		// Null content yields null bytes.
        		b = charset != null ? content.getBytes(charset) : content.getBytes();
			} catch (UnsupportedEncodingException e) {
				b = content.getBytes();
			}
        }	
	
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement != null) {
            // The tree view is rebuilt from the current pairs, capped at maxNumberItemsShown,
            // before the inline value is cleared.
            convertToNameValueForTreeView(delDataElement.getPairs(), maxNumberItemsShown);          
            delDataElement.setValue(null);
        } else {
            delDataElement = createDeleteDataElement();
        }
                
        // if we have a resource file, it has priority -- we need to save onto the file.        
        Expression delDataExpr = delDataElement.getDeleteData();
        // An existing resource file keeps its path and transform flag. Otherwise a new expression
        // is created with no path and transform set to true.
        if (delDataExpr instanceof ResourceFileExpression) {
            delDataElement.setDeleteData(createResourceFileExpression(b, (ResourceFileExpression) delDataExpr, charset));
        } else {
            delDataElement.setDeleteData(createResourceFileExpression(b, null, charset));
        }
        
    }
    
    /**
     * Calculates the size of the delete data of this element
     * @return the size
     */
    protected abstract long calculateDeleteDataSize();
    
    /**
     * Creates a string that is shown on the dialog as the data to edit
     * @return the string 
     */
    public abstract String getEditableDeleteData();
    
    /**
     * Creates ResourceFileExpression for save()
     * @param b the data
     * @param charset the charset
     * @return the resulting ResourceFileExpression
     */
    protected ResourceFileExpression createResourceFileExpression(byte[] b, ResourceFileExpression originalResourceFile, String charset) {
        String filePath = originalResourceFile != null ? originalResourceFile.getFilePath() : null;
        // With no original file, transform defaults to true.
        boolean transform = originalResourceFile != null ? originalResourceFile.isNeedTransform() : true;
        return new ResourceFileExpression(b, filePath, charset, transform);
    }

    
    /**
     * Create the delete data element of the correct class
     * @param segment
     * @param b
     * @param charset
     * @return The delete data element
     */
    public abstract DeleteDataElement createDeleteDataElement(Segment segment, boolean b, String charset);
    
    /**
     * Returns the class of the delete data
     * @return the delete data class
     */
    protected abstract Class<? extends DeleteDataElement> getDeleteDataClass();
    
    /**
     * Converts a string to name value pairs.
     * @param sdeleteData the string 
     * @param open to indicate if we are opening the data which is in the API equal to encode. 
     * @param charset the charset of the string
     * @return the pairs
     */
    protected abstract NameValuePair[] toPairs(String sdeleteData, boolean open, String charset);
    
    /**
     * Load the pairs from a resource file and shows it in tree view
     * The pairs will be represented as name values in tree view. Method used for general name value pairs
     * @param maxNumberOfItemsShown
     */
    public void loadAndShowInTreeView(int maxNumberOfItemsShown) {
        String pdString = loadDeleteDataStringFromResourceFile();  
        if (pdString != null){         
            String charset = getCharsetOfResourceFile();
            NameValuePair[] pairs = toPairs(pdString, true, charset);
            convertToNameValueForTreeView(pairs, maxNumberOfItemsShown);  
        }
    }
    
    /**
     * Creates name/value pairs for tree view. The method takes care of the maxNumberOfItemsShown
     * and shows more items if the number of pairs is greater than the max number
     * 
     * @param pairs
     * @param maxNumberOfItemsShown
     */
    private void convertToNameValueForTreeView(NameValuePair[] pairs, int maxNumberOfItemsShown) {
        DeleteDataElement delData = getDeleteDataElement();
        if (delData == null) {        
            delData = createDeleteDataElement();
        }
      
        // remove all name value children of delete data
        setIgnoreUpdate(true);
        ListIterator<ModelElement> iter = delData.getChildElementsIterator();
        while (iter.hasNext()) {
            ModelElement nv = iter.next();
            nv.remove();
        }
        
        // create children (i.e. name value pairs) under delete data
        int count = 0;
        if (pairs != null) {
            for (NameValuePair pair : pairs) {                
                if (count >= maxNumberOfItemsShown) {
                    // if the maximum number of items is shown, add a "more items" label at the end
                    MoreItemsLabelElement moreItem = new MoreItemsLabelElement(getModel());
                    // The remaining count is the total pairs minus the limit. For example, 25
                    // pairs with a limit of 10 gives "15", even if some pairs returned null
                    // elements and were skipped.
                    moreItem.setRemainingCount(new Literal(String.valueOf(pairs.length - maxNumberOfItemsShown)));
                    delData.add(moreItem);
                    break;
                } else {
                        AbstractNameValueElement nv = delData.createNameValueElementForTreeView(pair);
                        if (nv != null) {
                            delData.add(nv);
                            // Only elements actually added count toward the limit, so null results
                            // from createNameValueElementForTreeView do not use up the limit.
                            count++; //increment the number of items only for items not removed
                        } 
                    
                }
            }
        }  
        setIgnoreUpdate(false);
    }    

    /** {@inheritDoc} */
    @Override
    public void showAllSubElements() {      
        // Integer.MAX_VALUE removes the cap, so the "more items" label is never added.
        loadAndShowInTreeView(Integer.MAX_VALUE);
    }    
    
    /** {@inheritDoc} 
     */
    public final String getCharset() {
        boolean bEncoded = isEncoded();
        String charset = null;
        if (bEncoded) {
            // A charset is reported only when the request is encoded. Otherwise null is returned.
            charset = Literal.stringValueOf(getRequestCharset());
        }
        return charset;
    }
    
    /** {@inheritDoc} 
     */    
    public ResourceFileExpression getResourceFile() {
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement == null) {
            return null;            
        }
        Expression expr = delDataElement.getDeleteData();
        
        if (expr instanceof ResourceFileExpression) {
            return (ResourceFileExpression)expr;
        }
        return null;
    }

    /** {@inheritDoc} */
    public boolean isEditableString() {
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public void revertToRecorded(RecordedModel recordedModel) {
        // get RecordedNavElement from RecordedModel
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
        // If there is no recorded counterpart, nothing is reverted, including the base-class
        // state.
        if (recNav == null)
            return;

        // The nav-level data is reverted before the delete data.
        super.revertToRecorded(recordedModel);
        revertDeleteData(recNav);
    }
    
    /** 
     * Creates a string representation of this element
     * @return the representation or null if not data was available
     */
    public final String createRecordedDeleteDataRepresentation() {
        DeleteDataElement delDataElement = getDeleteDataElement();
        if (delDataElement != null) {
            boolean bEncoded = isEncoded();
            String charset = getCharset();
            return delDataElement.createRecordedRepresentation(bEncoded, charset);
        }
        return null;
    }
    
    /**
     * Reverts the delete data of this DeleteElement to the recorded data.
     * 
     */
    public abstract void revertDeleteData(RecordedNavElement recNav);  
}
