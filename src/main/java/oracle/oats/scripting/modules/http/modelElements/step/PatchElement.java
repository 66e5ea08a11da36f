/*
 * Holds the body of a PATCH request as one child element, placed after any query-string children,
 * and moves that body between inline data and a resource file. When the body's computed size
 * reaches the configured limit, save writes the editable text to a resource file and rebuilds a
 * capped list of name-value children for display. loadAndShowInTreeView and
 * getNameValuesOfPatchData later read the file back, decode it and repopulate those children.
 * Subclasses supply the body element class, the size measure, the parser into pairs, the editable
 * text and the revert logic.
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
 * Wrapper element of a PATCH request.
 */
public abstract class PatchElement extends NavElement implements ILargeData
{
    /**
     * Type key used by the single-argument constructor; the other constructors take their type
     * from the caller or the superclass.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PatchElement.class.getName());
    public static final String           ATTR_PATCHDATA = "patchdata";

    public PatchElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public PatchElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public PatchElement(Model model, int options)
    {
        super(model, options);
    }

    /**
     * Creates the body through the subclass factory when absent and inserts it before the first
     * non-query-string child, so query-string children stay ahead of it. Otherwise it updates the
     * existing element in place with replaceExisting true. A null segment is passed unchanged to
     * either path.
     */
    public final void setPatchData(Segment patchdata, String charset)
    {
        PatchDataElement element = getPatchDataElement();

        if (element == null)
        {
            element = createPatchDataElement(patchdata, true, charset);
            add(element, firstNonQueryString());
        }
        else
        {
            element.update(patchdata, true, charset);
        }
    }

    /**
     * Goes through setPatchData with a null segment and charset, then looks the element up again.
     * If a body already exists, it is updated with that null segment rather than replaced.
     */
    public final PatchDataElement createPatchDataElement()
    {
        setPatchData(null, null);

        return getPatchDataElement();
    }

    public final PatchDataElement getPatchDataElement()
    {
        // Looks the child up by the class the subclass reports; callers treat null as no body
        // attached.
        return (PatchDataElement) getChildElement(getPatchDataClass());
    }

    public final void removePatchDataElement()
    {
        removeChildParameter(getPatchDataClass());
    }

    /**
     * Insertion point for the body: the first child that is not a NavQueryStringElement, or null
     * when there are no children or all of them are query strings.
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
     * With no body this returns an empty iterator, and with existing name-value children it
     * returns them directly. Otherwise it re-reads the resource file, parses the text into
     * segments and feeds them back through setPatchData. That call updates this same element, so
     * the returned iterator shows the parsed content.
     */
    public final ListIterator<ModelElement> getNameValuesOfPatchData()
    {
        PatchDataElement element = getPatchDataElement();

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
            String pdString = loadPatchDataStringFromResourceFile();
            Segment patchDataAsSegment = SegmentParser.createSegmentList(pdString);

            setPatchData(patchDataAsSegment, charset);

            return element.getChildElementsIterator();
        }
        catch (SegmentParserException e)
        {
        }

        // A segment parse failure is ignored, and the element's current children are returned
        // unchanged.
        return element.getChildElementsIterator();
    }

    /**
     * Returns null when there is no body, the data is not a ResourceFileExpression, the file has
     * no absolute path, or the read fails. An unknown charset name also ends in the IOException
     * branch, because UnsupportedEncodingException extends it.
     */
    public final String loadPatchDataStringFromResourceFile()
    {
        PatchDataElement element = getPatchDataElement();

        if (element == null)
        {
            return null;
        }

        Expression expr = element.getPatchData();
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

                    // Without a charset, the bytes are decoded with the platform default.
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
        PatchDataElement element = getPatchDataElement();

        if (element == null)
        {
            return null;
        }

        // Uses the charset stored on the resource file, not the request charset, so the pairs are
        // decoded with the same charset the file text was read with.
        Expression expr = element.getPatchData();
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
        // Example: with a limit of 1024, a computed size of 1024 or more writes the body out and
        // returns true; at 1023 nothing changes and false is returned.
        long size = settings.getMaxSizeOfData();

        if (calculatePatchDataSize() >= size)
        {
            String patchData = getEditablePatchData();

            save(patchData, settings.getMaxCountOfItemsShown());

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Encodes content with the request charset, falling back to the platform default when there is
     * none or the name is unsupported; null content gives null bytes. An existing body first has
     * its pairs rebuilt as capped display children, and a missing one is created empty. Either
     * way, its data is then replaced by a resource file expression.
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

        PatchDataElement element = getPatchDataElement();
        if (element != null)
        {
            convertToNameValueForTreeView(element.getPairs(), maxNumberOfItemsShown);
            // clear resource file
            element.setValue(null);
        }
        else
        {
            element = createPatchDataElement();
        }

        // replace or create a new resource file with PatchDataElement
        Expression expr = element.getPatchData();
        // An existing resource file is reused, so its path and transform flag carry over to the
        // new bytes.
        if (expr instanceof ResourceFileExpression)
        {
            element.setPatchData(createResourceFileExpression(b, (ResourceFileExpression) expr, charset));
        }
        else
        {
            element.setPatchData(createResourceFileExpression(b, null, charset));
        }
    }

    protected ResourceFileExpression createResourceFileExpression(byte[] b,
            ResourceFileExpression originalResourceFile, String charset)
    {
        // Example: an original with path p and transform false yields an expression over b with
        // path p and transform false. With no original, the path is null and transform is true.
        String filePath = (originalResourceFile != null) ? originalResourceFile.getFilePath() : null;
        boolean transform = (originalResourceFile != null) ? originalResourceFile.isNeedTransform() : true;

        return new ResourceFileExpression(b, filePath, charset, transform);
    }

    /**
     * Does nothing when no resource-file text can be read. Otherwise it splits the text into pairs
     * with decoding on, using the file's own charset, and rebuilds the display children up to the
     * cap.
     */
    public void loadAndShowInTreeView(int maxNumberOfItemsShown)
    {
        String pdString = loadPatchDataStringFromResourceFile();

        if (pdString != null)
        {
            String charset = getCharsetOfResourceFile();

            NameValuePair[] pairs = toPairs(pdString, true, charset);

            convertToNameValueForTreeView(pairs, maxNumberOfItemsShown);
        }
    }

    /**
     * Creates an empty body if needed, removes every existing child, then adds display elements
     * until the cap is reached. At that point one MoreItemsLabelElement is appended and the loop
     * stops.
     */
    private void convertToNameValueForTreeView(NameValuePair[] pairs, int maxNumberOfItemsShown)
    {
        PatchDataElement element = getPatchDataElement();

        if (element == null)
        {
            element = createPatchDataElement();
        }

        // Update handling on this element is switched off for the rebuild and switched back on at
        // the end.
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
                // Example: 5 pairs with a cap of 3 add three name-value children, then a label
                // whose remaining count is 5 - 3 = 2.
                if (count >= maxNumberOfItemsShown)
                {
                    MoreItemsLabelElement moreItem = new MoreItemsLabelElement(getModel());
                    moreItem.setRemainingCount(new Literal(String.valueOf(pairs.length - maxNumberOfItemsShown)));
                    element.add(moreItem);

                    break;
                }

                AbstractNameValueElement nv = element.createNameValueElementForTreeView(pair);
                // A pair the body cannot show yields null; it is skipped and does not count toward
                // the cap.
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
        // With Integer.MAX_VALUE as the cap, count never reaches it, so every pair is shown and no
        // label is added.
        loadAndShowInTreeView(Integer.MAX_VALUE);
    }

    /**
     * Null when the request is not encoded, in which case save encodes with the platform default.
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
     * getResourceFile This method gets the resource file holding the patch data, if any.
     *
     * @return ResourceFileExpression Resource file, or null.
     */
    public ResourceFileExpression getResourceFile()
    {
        PatchDataElement element = getPatchDataElement();

        if (element == null)
        {
            return null;
        }

        Expression expr = element.getPatchData();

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
        // Without a recorded counterpart nothing is reverted, including the superclass state.
        // Otherwise the superclass revert runs before the subclass restores the body.
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);

        if (recNav == null)
        {
            return;
        }

        super.revertToRecorded(recordedModel);

        revertPatchData(recNav);
    }

    /**
     * Null without a body. Otherwise the body builds its recorded form from the encoded flag and
     * the charset, which is null for unencoded requests.
     */
    public final String createRecordedPatchDataRepresentation()
    {
        PatchDataElement element = getPatchDataElement();

        if (element != null)
        {
            boolean bEncoded = isEncoded();
            String charset = getCharset();

            String patchdata = element.createRecordedRepresentation(bEncoded, charset);

            return patchdata;
        }
        else
        {
            return null;
        }
    }

    /**
     * Called by revertToRecorded after the superclass revert, with the matching recorded element.
     */
    public abstract void revertPatchData(RecordedNavElement recNav);

    /**
     * The class returned here drives every body lookup and removal. The size is compared against
     * the save limit, toPairs turns resource-file text into display pairs, and
     * getEditablePatchData supplies the text that save writes out.
     */
    protected abstract Class<? extends PatchDataElement> getPatchDataClass();

    protected abstract long calculatePatchDataSize();

    public abstract PatchDataElement createPatchDataElement(Segment patchData, boolean replaceExisting,
            String charset);

    protected abstract NameValuePair[] toPairs(String pdString, boolean decode, String charset);

    public abstract String getEditablePatchData();
}
