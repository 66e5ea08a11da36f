/*
 * Inline label editor that deletes a label whose text is committed as empty, removing it from the
 * layout and from the entity records of the applet it was built for. Each constructor binds at
 * most one of the DCI, DCM or FLT applets and leaves the other two null. The commit handler picks
 * a branch by the label's concrete class and consults only the applet field of that same kind. A
 * label edited to empty text is still removed from its parent when no matching applet is bound;
 * its entity entries then stay as they were.
 */
package oracle.pharma.oc.gle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.InlineEditHandler;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.pharma.oc.gle.dci.OcgleDciApplet;
import oracle.pharma.oc.gle.dci.OcgleDciDCMBlock;
import oracle.pharma.oc.gle.dci.OcgleDciLabel;
import oracle.pharma.oc.gle.dcm.OcgleDcmApplet;
import oracle.pharma.oc.gle.dcm.OcgleDcmLabel;
import oracle.pharma.oc.gle.flt.OcgleFltApplet;
import oracle.pharma.oc.gle.flt.OcgleFltLabel;

public class OcgleInlineEditTool extends InlineEditTool
{
    /**
     * At most one of these three fields is non-null, set by the constructor; the no-applet
     * constructor leaves all of them null.
     */
    OcgleDciApplet m_ocgleDci;
    OcgleDcmApplet m_ocgleDcm;
    OcgleFltApplet m_ocgleFlt;

    /**
     * Constructs an InlineEditTool without an applet.
     */
    public OcgleInlineEditTool(EventPassthroughTool epTool)
    {
        super(epTool);

        m_ocgleDci = null;
        m_ocgleDcm = null;
        m_ocgleFlt = null;
    }

    /**
     * Constructs an InlineEditTool for a DCM applet.
     */
    public OcgleInlineEditTool(EventPassthroughTool epTool, OcgleDcmApplet o)
    {
        super(epTool);

        m_ocgleDci = null;
        m_ocgleDcm = o;
        m_ocgleFlt = null;
    }

    /**
     * Constructs an InlineEditTool for a DCI applet.
     */
    public OcgleInlineEditTool(EventPassthroughTool epTool, OcgleDciApplet o)
    {
        super(epTool);

        m_ocgleDci = o;
        m_ocgleDcm = null;
        m_ocgleFlt = null;
    }

    /**
     * Constructs an InlineEditTool for a FLT applet.
     */
    public OcgleInlineEditTool(EventPassthroughTool epTool, OcgleFltApplet o)
    {
        super(epTool);

        m_ocgleDci = null;
        m_ocgleDcm = null;
        m_ocgleFlt = o;
    }

    public void processMouseReleased(JLEEvent me)
    {
        super.processMouseReleased(me);
    }

    /**
     * This is overridden to process the resulting text
     * of an in-line edit.
     *
     * @param item the in-line edited label
     * @param ieHandler the in-line text edit handler
     */
    public void processInlineEditCommit(LayoutItem item,
        InlineEditHandler ieHandler)
    {
        // The superclass commit runs first, so the label already holds the edited text when it is
        // checked below.
        super.processInlineEditCommit(item, ieHandler);

        if(item instanceof OcgleDcmLabel)
        {
            // A null text leaves the label in place; only an exactly empty string, such as after
            // the user erases every character, triggers removal.
            if(((OcgleDcmLabel) item).getText() != null &&
               ((OcgleDcmLabel) item).getText().length() == 0)
            {
                item.getItemParent().removeItem(item);
                // remove the entity in the entity list
                if(m_ocgleDcm != null)
                {
                    // A DCM applet keeps separate entity lists for laid-out and not-laid-out
                    // pages. The entity is removed, by the label's entityId, from the list that
                    // matches the kind of page currently shown.
                    if(m_ocgleDcm.isLaidOutPage())
                    {
                        m_ocgleDcm.m_ocgleEntityList.remove(
                            ((OcgleDcmLabel) item).entityId);
                    }
                    else
                    {
                        m_ocgleDcm.m_ocgleEntityListNotLaidOut.remove(
                            ((OcgleDcmLabel) item).entityId);
                    }
                }
            }
        }
        else if(item instanceof OcgleDciLabel)
        {
            if(((OcgleDciLabel) item).getText() != null &&
               ((OcgleDciLabel) item).getText().length() == 0)
            {
                item.getItemParent().removeItem(item);
                // remove the entity in the entity list
                if(m_ocgleDci != null)
                {
                    // A DCI applet keeps one top-level entity list, so the entity is always
                    // removed from it here.
                    m_ocgleDci.m_ocgleEntityList.remove(((OcgleDciLabel) item).entityId);
                    // If the label names a DCM header block that is registered in the applet's
                    // block list, the entity is also dropped from that block's own list, keeping
                    // both lists in step.
                    if(((OcgleDciLabel) item).dcmHeaderBlockId != null &&
                       m_ocgleDci.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel) item).dcmHeaderBlockId) != null)
                    {
                        ((OcgleDciDCMBlock) m_ocgleDci.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel) item).dcmHeaderBlockId)).ocgleEntityList.remove(
                            ((OcgleDciLabel) item).entityId);
                    }
                }
            }
        }
        else if(item instanceof OcgleFltLabel)
        {
            if(((OcgleFltLabel) item).getText() != null &&
               ((OcgleFltLabel) item).getText().length() == 0)
            {
                item.getItemParent().removeItem(item);
                // remove the entity in the entity list
                if(m_ocgleFlt != null)
                {
                    // Same split as for DCM: the laid-out or not-laid-out list is chosen by the
                    // current page kind.
                    if(m_ocgleFlt.isLaidOutPage())
                    {
                        m_ocgleFlt.m_ocgleEntityList.remove(
                            ((OcgleFltLabel) item).entityId);
                    }
                    else
                    {
                        m_ocgleFlt.m_ocgleEntityListNotLaidOut.remove(
                            ((OcgleFltLabel) item).entityId);
                    }
                }
            }
        }
    }
}
