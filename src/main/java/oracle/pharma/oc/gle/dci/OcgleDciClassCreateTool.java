package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.event.MouseEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleInlineEditTool;
import oracle.pharma.oc.gle.OcgleUtils;

/*
*
*  The OcgleDciClassCreateTool class creates a LayoutItem of the configured
*  class on the canvas; created labels are initialised and then handed to
*  the inline editor.
*
*/
public class OcgleDciClassCreateTool extends ClassCreateTool
{
  protected LayoutItem  m_created;
  protected OcgleDciApplet    m_ocgle;
  protected OcgleInlineEditTool m_editor;

public OcgleDciClassCreateTool(Class itemClass, Class[] argTypes, Object[] args, OcgleInlineEditTool inlineEditor)
{
   super(itemClass, argTypes, args);
   m_editor = inlineEditor;
}

public OcgleDciClassCreateTool(Class itemClass, Class[] argTypes, Object[] args, OcgleInlineEditTool inlineEditor, OcgleDciApplet ocgleObj)
{
   super(itemClass, argTypes, args);
   m_editor = inlineEditor;
   m_ocgle = ocgleObj;
  }

public OcgleDciClassCreateTool(Class itemClass, OcgleInlineEditTool inlineEditor)
{
  super(itemClass);
  m_editor = inlineEditor;
  }

public OcgleDciClassCreateTool(Class itemClass, OcgleInlineEditTool inlineEditor, OcgleDciApplet ocgleObj)
{
  super(itemClass);
  m_editor = inlineEditor;
  m_ocgle = ocgleObj;
  }

public LayoutItem processCreate(LayoutItem item, Point2D location, Dimension2D size)
{
   // Only labels get the setup below; any other created item is returned exactly as the superclass
   // built it.
   m_created = super.processCreate(item, location, size);
   if (m_created instanceof OcgleDciLabel)
   {
     ((OcgleDciLabel)m_created).entityId = "Entity_" + (System.currentTimeMillis() + m_ocgle.sequenceNumber );
     // here we are creating a label and we do want the entityId to be unique as the entityList
     // uses the entityIds as the key so two labels with the same id, thrown in
     // the list will overwrite each other, which we dont want.
     m_ocgle.m_ocgleEntityList.put(((OcgleDciLabel)m_created).entityId,(OcgleDciLabel) m_created);
	   // Increment the sequence number used for the next entity id
	   m_ocgle.sequenceNumber = m_ocgle.sequenceNumber + 1;

     ((OcgleDciLabel)m_created).enablePack(false);
     ((OcgleDciLabel)m_created).setText("");
     ((OcgleDciLabel)m_created).ocgleFont = new OcgleFont();
     ((OcgleDciLabel)m_created).ocgleParent = m_ocgle;
     ((OcgleDciLabel)m_created).setFont(m_ocgle.m_textFont);
     ( m_ocgle).setFontBarItem(((OcgleDciLabel)m_created));



     // When label backgrounds are hidden in the menu, a new label is given a white background.
     if (!(m_ocgle.m_ocgleMenu.isShowLabelBackground()))
       ((OcgleDciLabel)m_created).setBackground(Color.white);
     ((OcgleDciLabel)m_created).setItemLocation(((OcgleDciLabel)m_created).getItemLocation().getX(),((OcgleDciLabel)m_created).getItemLocation().getY() + ( m_ocgle).m_fontPosition);

     /*
     *
     *  This ensures that the label is atleast minLabelWidth wide,
     *  the rationale is that, the item would be used as a label,
     *  and a user should be able to click on it, if their first-click
     *  attempt immediatly starts the size label of the label being
     *  defined (click & drag) they would not be able to click on it,
     *  and thus not be able to edit the label.
     *
     */
     double minLabelWidth  = m_ocgle.m_ocgleUtils.getStringWidth("AA", ((OcgleDciLabel)m_created).ocgleFont,Integer.parseInt(((OcgleDciLabel)m_created).ocgleFont.size),(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)m_created).ocgleFont).face));
     /*
     *
     * Account for 1.5 times the default line height as the
     * threshold height.
     * If the label has a height lesser than the above defined
     * threshhold then it is sized to a single default line height;
     * otherwise it becomes multi-line and at least minLabelWidth wide.
     *
     */
      if (size == null || size.getHeight() <= (1.5 *(m_ocgle.m_textFont.getSize()+2.0) ))
      {
        ((OcgleDciLabel)m_created).setItemSize(m_ocgle.m_ocgleUtils.getStringWidth("AAAA", ((OcgleDciLabel)m_created).ocgleFont,Integer.parseInt(((OcgleDciLabel)m_created).ocgleFont.size),(String)m_ocgle.m_ocgleAcrobatJavaHashtable.get((((OcgleDciLabel)m_created).ocgleFont).face)),(double)(m_ocgle.m_textFont.getSize()+2));
      }
      else
      {
        ((OcgleDciLabel)m_created).setSingleLineEditable(false);
        // A tall but narrow drag is widened to minLabelWidth so the label can still be clicked for
        // editing; its height is kept.
        if (size.getWidth() < minLabelWidth)
          m_created.setItemSize(minLabelWidth,size.getHeight());
      }
   }

   return m_created;
}

public void processMouseReleased(JLEEvent event)
{
   super.processMouseReleased(event);
   // m_created is null when the release did not follow a create, so there is nothing to edit.
   if (m_created == null)
   {
     return;
   }

   // Only items that have an inline edit handler are passed to the editor; others are just
   // released.
   if ((m_editor.getInlineEditHandler(m_created)) != null)
   {
     // Forward a synthetic event at the left edge of the new item to start inline editing
     double x = m_created.getItemBounds().getX() + 0.1;
     // The y value is the vertical middle of the item, and the x value sits 0.1 inside its left
     // edge, so the point falls inside the bounds.
     double y = m_created.getItemBounds().getY() + m_created.getItemBounds().getHeight() / 2f;
     // The event is a mouse press, although it is delivered through the editor's release handler.
     m_editor.processMouseReleased(new JLEEvent(event.getSource(), MouseEvent.MOUSE_PRESSED, event.getWhen(), event.getModifiers(), x, y, event.getClickCount()));
   }
   // Cleared so a later release without a new create does not reopen the editor on this item.
   m_created = null;
}
}
