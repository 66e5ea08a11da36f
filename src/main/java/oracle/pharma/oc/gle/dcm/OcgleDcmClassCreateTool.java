/*
 * Wraps the layout editor's class-creation tool. processCreate lets the base tool build the item
 * and then, for labels, adds an entity id, font, parent, downward shift and default size. After
 * the mouse is released, an item that has an inline edit handler gets a synthetic press near its
 * left edge, so editing starts in it at once.
 */
package oracle.pharma.oc.gle.dcm;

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

public class OcgleDcmClassCreateTool extends ClassCreateTool
{

  /**
   * Holds the item from processCreate until processMouseReleased clears it.
   */
  protected LayoutItem m_created;
  /**
   * Null when built through a constructor without the applet, yet label creation dereferences it,
   * so label tools need a constructor that takes the applet.
   */
  protected OcgleDcmApplet m_ocgle;
  protected OcgleInlineEditTool m_editor;

  public OcgleDcmClassCreateTool(Class theClass, Class thePrototypeSignature[], Object thePrototypeParameters[],
                                 OcgleInlineEditTool ocgleInlineEditTool)
  {
    super(theClass, thePrototypeSignature, thePrototypeParameters);
    m_editor = ocgleInlineEditTool;
  }

  public OcgleDcmClassCreateTool(Class theClass, Class thePrototypeSignature[], Object thePrototypeArgs[],
                                 OcgleInlineEditTool ocgleInlineEditTool, OcgleDcmApplet ocgleDCMApplet)
  {
    super(theClass, thePrototypeSignature, thePrototypeArgs);
    m_editor = ocgleInlineEditTool;
    m_ocgle  = ocgleDCMApplet;
  }

  public OcgleDcmClassCreateTool(Class theClass, OcgleInlineEditTool ocgleInlineEditTool)
  {
    super(theClass);
    m_editor = ocgleInlineEditTool;
  }

  public OcgleDcmClassCreateTool(Class theClass, OcgleInlineEditTool ocgleInlineEditTool, OcgleDcmApplet ocgleDCMApplet)
  {
    super(theClass);
    m_editor = ocgleInlineEditTool;
    m_ocgle  = ocgleDCMApplet;
  }



  public LayoutItem processCreate(LayoutItem ocgleFormFieldPrototype, Point2D point2d, Dimension2D dimension2d)
  {
    m_created = super.processCreate(ocgleFormFieldPrototype, point2d, dimension2d);
    if (m_created instanceof OcgleDcmLabel)
    {
      ((OcgleDcmLabel)m_created).entityId = "Entity _" + (((System.currentTimeMillis() + m_ocgle.sequenceNumber)));
      m_ocgle.sequenceNumber = m_ocgle.sequenceNumber + 1;
      ((OcgleDcmLabel)m_created).enablePack(false);
      ((OcgleDcmLabel)m_created).setText("");
      ((OcgleDcmLabel)m_created).ocgleFont = new OcgleFont();
      ((OcgleDcmLabel)m_created).ocgleParent = m_ocgle;
      ((OcgleDcmLabel)m_created).setFont(OcgleDcmApplet.m_textFont);
      if (!m_ocgle.m_ocgleMenu.isShowLabelBackground())
         ((OcgleDcmLabel)m_created).setBackground(Color.white);
      OcgleDcmApplet.setFontBarItem((OcgleDcmLabel)m_created);
      double x = ((OcgleDcmLabel)m_created).getItemLocation().getX();
      double y = ((OcgleDcmLabel)m_created).getItemLocation().getY();
      // The label is moved down by the applet's font position offset.
      y = y + OcgleDcmApplet.m_fontPosition;
      ((OcgleDcmLabel)m_created).setItemLocation(x, y);

      // The width of "AA" in the label's font is the smallest width allowed for a multi-line
      // label.
      double space = OcgleUtils.getStringWidth("AA", ((OcgleDcmLabel)m_created).ocgleFont, Integer.parseInt(((OcgleDcmLabel)m_created).ocgleFont.size),
                                                         (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel)m_created).ocgleFont.face));

      // A dragged height above 1.5 × (font size + 2) makes a multi-line label; with size 10 the
      // limit is 18.
      if (dimension2d != null && dimension2d.getHeight() > (1.5 * (OcgleDcmApplet.m_textFont.getSize() + 2)))
      {
        ((OcgleDcmLabel)m_created).setSingleLineEditable(false);
        if (dimension2d.getWidth() < space)
          m_created.setItemSize(space, dimension2d.getHeight());
      }
      else
      {
        // Clicks and short drags give a single-line label as wide as "AAAA" and font size + 2
        // high, 12 for size 10.
        space = OcgleUtils.getStringWidth("AAAA", ((OcgleDcmLabel)m_created).ocgleFont, Integer.parseInt(((OcgleDcmLabel)m_created).ocgleFont.size),
                                                    (String)m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel)m_created).ocgleFont.face));
        m_created.setItemSize(space, (OcgleDcmApplet.m_textFont.getSize() + 2));
      }
    }
    return m_created;
  }


  public void processMouseReleased(JLEEvent jleEvent)
  {
    super.processMouseReleased(jleEvent);
    // Nothing was created by this press, so there is nothing to edit.
    if (this.m_created == null)
      return;
    if (OcgleInlineEditTool.getInlineEditHandler(m_created) != null)
    {
        // The point sits just inside the left edge at mid-height, so the synthetic event lands
        // inside the new item.
        double X = this.m_created.getItemBounds().getX() + 0.1;
        double Y = this.m_created.getItemBounds().getY() + this.m_created.getItemBounds().getHeight() / 2;

        // start inline editing inside the newly created item
        m_editor.processMouseReleased( new JLEEvent(
          jleEvent.getSource(), MouseEvent.MOUSE_PRESSED, jleEvent.getWhen(), jleEvent.getModifiers(), X, Y, jleEvent.getClickCount()));
     }
    // Cleared so a later release does not act on an item that has already been handled.
    this.m_created = null;
  }




}
