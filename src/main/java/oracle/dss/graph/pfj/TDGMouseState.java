package oracle.dss.graph.pfj;

import java.awt.event.MouseEvent;

import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The mouse over a chart and the drawn object under it, as handed to a
 * tooltip callback.
 */
public class TDGMouseState
{
    private final MouseEvent m_event;
    private final DetObj m_obj;

    public TDGMouseState(MouseEvent event, DetObj obj)
    {
        m_event = event;
        m_obj = obj;
    }

    public MouseEvent getMouseEvent() { return m_event; }
    public int getMouseX() { return (m_event == null) ? 0 : m_event.getX(); }
    public int getMouseY() { return (m_event == null) ? 0 : m_event.getY(); }

    public IdentObj getIdentObj()
    {
        return (m_obj == null) ? null : m_obj.getIdentID();
    }

    public int getElementObjectID()
    {
        return (m_obj == null) ? IdentObj.NA : ObjClassID.stripExceptionalOffset(m_obj.getObjectID());
    }

    public int getElementSeriesID() { return (m_obj == null) ? IdentObj.NA : m_obj.getSeriesID(); }
    public int getElementGroupID() { return (m_obj == null) ? IdentObj.NA : m_obj.getGroupID(); }

    /** The index of the object within its kind (such as the label of an axis). */
    public int getElementInstanceID()
    {
        return (m_obj == null) ? IdentObj.NA : m_obj.getIdentIDRef().getMiscID();
    }

    /** The text of a label object, else null. */
    public String getElementText()
    {
        return (m_obj instanceof DetLabel) ? ((DetLabel)m_obj).getFullText() : null;
    }
}
