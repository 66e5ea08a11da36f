/*
 * Holds the body of a POST request as one child PostDataElement, kept after any query-string
 * children, and shifts that body between inline data and a resource file. When the body's computed
 * size reaches the configured limit, save writes the editable text to a resource file and leaves
 * capped name-value children for display. loadAndShowInTreeView and getNameValuesOfPostData later
 * read the file back, decode it and rebuild those children. Subclasses provide the body element
 * class, the size measure, the parser into pairs, the editable text and the revert logic.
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

/**
 * Wrapper element of an HTTP Post request.
 */
public abstract class PostElement extends NavElement implements ILargeData
{
    /**
     * Type key used by the single-argument constructor; the other constructors take their type
     * from the caller or the superclass.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PostElement.class.getName());
    public static final String           ATTR_POSTDATA = "postdata";

    public PostElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public PostElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public PostElement(Model model, int options)
    {
        super(model, options);
    }

    /**
     * If no body exists, the subclass factory builds one and it is inserted before the first
     * non-query-string child, keeping query-string children first. An existing body is updated in
     * place with replaceExisting true instead. A null segment is passed on unchanged.
     */
    public final void setPostData(Segment postdata, String charset)
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            element = createPostDataElement(postdata, true, charset);
            add(element, firstNonQueryString());
        }
        else
        {
            element.update(postdata, true, charset);
        }
    }

    /**
     * Routes through setPostData with null segment and charset, then fetches the element again. An
     * existing body is updated with that null segment, not replaced.
     */
    public final PostDataElement createPostDataElement()
    {
        setPostData(null, null);

        return getPostDataElement();
    }

    public final PostDataElement getPostDataElement()
    {
        // Lookup is by the class the subclass reports; callers treat null as no body attached.
        return (PostDataElement) getChildElement(getPostDataClass());
    }

    public final void removePostDataElement()
    {
        removeChildParameter(getPostDataClass());
    }

    /**
     * First child that is not a NavQueryStringElement, used as the body's insertion point; null
     * when there are no children or all are query strings.
     */
    protected final ModelElement firstNonQueryString()
    {
        ModelElement element;

        ListIterator<ModelElement> iter = getChildElementsIterator();

        while (iter.hasNext())
        {
            element = iter.next();

            if (!(element instanceof NavQueryStringElement))
            {
                return element;
            }
        }

        return null;
    }

    /**
     * An empty iterator without a body, and the existing children when the body already has
     * name-value children. Otherwise the resource-file text is parsed into segments and pushed
     * back through setPostData. That call updates this same element, so its children then reflect
     * the file.
     */
    public final ListIterator<ModelElement> getNameValuesOfPostData()
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            return (new ArrayList<ModelElement>()).listIterator();
        }
        else if (element.getChildElement(NameValueElement.class) != null)
        {
            return element.getChildElementsIterator();
        }

        // Request charset, or null unless the request is encoded.
        String charset = getCharset();

        try
        {
            String pdString = loadPostDataStringFromResourceFile();
            Segment postDataAsSegment = SegmentParser.createSegmentList(pdString);

            setPostData(postDataAsSegment, charset);

            return element.getChildElementsIterator();
        }
        catch (SegmentParserException e)
        {
        }

        // A segment parse failure is ignored, and the current children are returned unchanged.
        return element.getChildElementsIterator();
    }

    /**
     * Returns null when there is no body, the data is not a ResourceFileExpression, the file has
     * no absolute path, or reading fails. An unsupported charset name also reaches the IOException
     * branch, since UnsupportedEncodingException is a subclass of it.
     */
    public final String loadPostDataStringFromResourceFile()
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            return null;
        }

        Expression expr = element.getPostData();
        String charset = null;
        String pdString = null;

        if (expr instanceof ResourceFileExpression)
        {
            charset = ((ResourceFileExpression) expr).getCharset();

            String filePath = ((ResourceFileExpression) expr).getAbsolutePath();
            if (filePath != null)
            {
                File file = new File(filePath);

                byte[] b = null;
                try
                {
                    b = FileUtility.readBytesFromFile(file);

                    // With no charset, the platform default decodes the bytes.
                    pdString = (charset == null) ? new String(b) : new String(b, charset);
                }
                catch (IOException e)
                {
                    return null;
                }
            }
        }

        return pdString;
    }

    /**
     * only caller use it when existence of resource file is already evaluated
     */
    private String getCharsetOfResourceFile()
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            return null;
        }

        // The charset here is the one stored on the resource file rather than the request charset,
        // matching how loadPostDataStringFromResourceFile decoded the text.
        Expression expr = element.getPostData();
        String charset = null;

        if (expr instanceof ResourceFileExpression)
        {
            charset = ((ResourceFileExpression) expr).getCharset();
        }

        return charset;
    }

    @Override
    public final boolean save(LargeDataSettings settings)
    {
        // Example: with a limit of 2048, a size of 2048 or more moves the body to a file and
        // returns true; 2047 leaves it alone and returns false.
        long size = settings.getMaxSizeOfData();

        if (calculatePostDataSize() >= size)
        {
            String postData = getEditablePostData();

            save(postData, settings.getMaxCountOfItemsShown());

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Encodes content with the request charset, or the platform default when there is none or it
     * is unsupported; null content gives null bytes. An existing body first gets its pairs rebuilt
     * as capped display children, and a missing one is created empty. Its data is then replaced by
     * a resource file expression.
     */
    private void save(String content, int maxNumberOfItemsShown)
    {
        String charset = getCharset();

        byte[] b = null;
        if (content != null)
        {
            try
            {
                b = charset != null ? content.getBytes(charset) : content.getBytes();
            }
            catch (UnsupportedEncodingException e)
            {
                b = content.getBytes();
            }
        }

        PostDataElement element = getPostDataElement();
        if (element != null)
        {
            convertToNameValueForTreeView(element.getPairs(), maxNumberOfItemsShown);
            // clear resource file
            element.setValue(null);
        }
        else
        {
            element = createPostDataElement();
        }

        // replace or create a new resource file with PostDataElement
        Expression expr = element.getPostData();
        // An existing resource file keeps its path and transform flag for the new bytes.
        if (expr instanceof ResourceFileExpression)
        {
            element.setPostData(createResourceFileExpression(b, (ResourceFileExpression) expr, charset));
        }
        else
        {
            element.setPostData(createResourceFileExpression(b, null, charset));
        }
    }

    protected ResourceFileExpression createResourceFileExpression(byte[] b,
            ResourceFileExpression originalResourceFile, String charset)
    {
        // Example: an original with path p and transform false gives path p and transform false.
        // Without an original, the path is null and transform is true.
        String filePath = (originalResourceFile != null) ? originalResourceFile.getFilePath() : null;
        boolean transform = (originalResourceFile != null) ? originalResourceFile.isNeedTransform() : true;

        return new ResourceFileExpression(b, filePath, charset, transform);
    }

    /**
     * No effect when no resource-file text can be read. Otherwise the text is decoded into pairs
     * with the file's own charset, and the display children are rebuilt up to the cap.
     */
    public void loadAndShowInTreeView(int maxNumberOfItemsShown)
    {
        String pdString = loadPostDataStringFromResourceFile();

        if (pdString != null)
        {
            String charset = getCharsetOfResourceFile();

            NameValuePair[] pairs = toPairs(pdString, true, charset);

            convertToNameValueForTreeView(pairs, maxNumberOfItemsShown);
        }
    }

    /**
     * Creates an empty body if needed, clears all its children, then adds display elements until
     * the cap is reached. Once the cap is reached, a single MoreItemsLabelElement is appended and
     * the loop ends.
     */
    private void convertToNameValueForTreeView(NameValuePair[] pairs, int maxNumberOfItemsShown)
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            element = createPostDataElement();
        }

        // Update handling on this element is off for the rebuild and turned back on at the end.
        setIgnoreUpdate(true);

        ListIterator<ModelElement> iter = element.getChildElementsIterator();
        while (iter.hasNext())
        {
            ModelElement nv = iter.next();

            nv.remove();
        }

        if (pairs == null)
        {
            // nothing to do
        }
        else
        {
            int count = 0; // number of added NameValueElement
            for (NameValuePair pair : pairs)
            {
                // Example: 10 pairs with a cap of 4 add four children, then a label with remaining
                // count 10 - 4 = 6.
                if (count >= maxNumberOfItemsShown)
                {
                    MoreItemsLabelElement moreItem = new MoreItemsLabelElement(getModel());
                    moreItem.setRemainingCount(new Literal(String.valueOf(pairs.length - maxNumberOfItemsShown)));
                    element.add(moreItem);

                    break;
                }

                AbstractNameValueElement nv = element.createNameValueElementForTreeView(pair);
                // A null display element means the pair is skipped and not counted toward the cap.
                if (nv != null)
                {
                    element.add(nv);

                    count++;
                }
            }
        }

        setIgnoreUpdate(false);
    }

    @Override
    public void showAllSubElements()
    {
        // A cap of Integer.MAX_VALUE is never reached, so every pair is shown and no label is
        // added.
        loadAndShowInTreeView(Integer.MAX_VALUE);
    }

    /**
     * Null for an unencoded request, in which case save falls back to the platform default.
     */
    public final String getCharset()
    {
        boolean bEncoded = this.isEncoded();
        String charset = null;
        if (bEncoded)
        {
            charset = Literal.stringValueOf(getRequestCharset());
        }

        return charset;
    }

    /**
     * getResourceFile This method gets the resource file holding the post data, if any.
     *
     * @return ResourceFileExpression Resource file, or null.
     */
    public ResourceFileExpression getResourceFile()
    {
        PostDataElement element = getPostDataElement();

        if (element == null)
        {
            return null;
        }

        Expression expr = element.getPostData();

        if (expr instanceof ResourceFileExpression)
        {
            return (ResourceFileExpression) expr;
        }
        else
        {
            return null;
        }
    }

    public boolean isEditableString()
    {
        return true;
    }

    @Override
    public void revertToRecorded(RecordedModel recordedModel)
    {
        // With no recorded counterpart nothing is reverted, not even the superclass state.
        // Otherwise the superclass revert runs first, then the subclass restores the body.
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);

        if (recNav == null)
        {
            return;
        }

        super.revertToRecorded(recordedModel);

        revertPostData(recNav);
    }

    /**
     * Null without a body. Otherwise the body forms its recorded text from the encoded flag and a
     * charset that is null when unencoded.
     */
    public final String createRecordedPostDataRepresentation()
    {
        PostDataElement element = getPostDataElement();

        if (element != null)
        {
            boolean bEncoded = isEncoded();
            String charset = getCharset();

            String postdata = element.createRecordedRepresentation(bEncoded, charset);

            return postdata;
        }
        else
        {
            return null;
        }
    }

    /**
     * Invoked by revertToRecorded after the superclass revert, with the matching recorded element.
     */
    public abstract void revertPostData(RecordedNavElement recNav);

    /**
     * The class returned here drives every body lookup and removal. The size is compared with the
     * save limit, toPairs splits resource-file text into display pairs, and getEditablePostData
     * supplies the text that save writes.
     */
    protected abstract Class<? extends PostDataElement> getPostDataClass();

    protected abstract long calculatePostDataSize();

    public abstract PostDataElement createPostDataElement(Segment postData, boolean replaceExisting, String charset);

    protected abstract NameValuePair[] toPairs(String postdata, boolean decode, String charset);

    public abstract String getEditablePostData();
}
