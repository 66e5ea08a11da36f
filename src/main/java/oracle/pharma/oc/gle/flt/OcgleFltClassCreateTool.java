/*
 * Adds custom set-up for labels drawn with a creation tool, then starts inline editing on whatever
 * was just created. After the base tool builds the item, processCreate gives a new OcgleFltLabel
 * an entity id, blank text, the applet's font, a parent applet, a background and a size. The size
 * depends on how tall the dragged area was. The item is kept in m_created so that the following
 * processMouseReleased can send a synthetic event to the inline editor, after which the field is
 * cleared. The label branch reads m_ocgle, which only the constructors taking an applet set.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleInlineEditTool;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleFltClassCreateTool extends ClassCreateTool {

    /**
     * Holds the item from the latest processCreate until the next processMouseReleased clears it;
     * a null here means there is nothing to edit.
     */
    protected LayoutItem m_created;
    protected OcgleFltApplet m_ocgle;
    protected OcgleInlineEditTool m_editor;

    public OcgleFltClassCreateTool(Class itemClass, Class[] argTypes, Object[] args, OcgleInlineEditTool editor) {
        super(itemClass, argTypes, args);
        this.m_editor = editor;
    }

    public OcgleFltClassCreateTool(Class itemClass, Class[] argTypes, Object[] args, OcgleInlineEditTool editor, OcgleFltApplet ocgle) {
        super(itemClass, argTypes, args);
        this.m_editor = editor;
        this.m_ocgle = ocgle;
    }

    public OcgleFltClassCreateTool(Class itemClass, OcgleInlineEditTool editor) {
        super(itemClass);
        this.m_editor = editor;
    }

    public OcgleFltClassCreateTool(Class itemClass, OcgleInlineEditTool editor, OcgleFltApplet flt) {
        super(itemClass);
        this.m_editor = editor;
        this.m_ocgle = flt;
    }

    public LayoutItem processCreate(LayoutItem layoutitem, Point2D point2d, Dimension2D dimension2d) {
        // The base tool builds and places the item; the steps below only adjust it when it is a
        // label.
        this.m_created = super.processCreate(layoutitem, point2d, dimension2d);
        if (this.m_created instanceof OcgleFltLabel) {
            ((OcgleFltLabel)this.m_created).entityId = "Entity_" + String.valueOf(System.currentTimeMillis() + m_ocgle.sequenceNumber);
            // The counter is added to the clock and then bumped, so two labels made in the same
            // millisecond still get different ids. For example, time 1000 with counter 3 gives
            // Entity_1003, and the next label gives Entity_1004.
            m_ocgle.sequenceNumber++;
            ((OcgleFltLabel)this.m_created).enablePack(false);
            ((OcgleFltLabel)this.m_created).setText("");
            ((OcgleFltLabel)this.m_created).ocgleFont = new OcgleFont();
            ((OcgleFltLabel)this.m_created).ocgleParent = m_ocgle;
            ((OcgleFltLabel)this.m_created).setFont(m_ocgle.m_textFont);
            // Makes the applet's font bar show the new label's font settings.
            m_ocgle.setFontBarItem((OcgleFltLabel)this.m_created);

            // A white background is set only when the menu reports that label backgrounds are not
            // shown.
            if (m_ocgle.m_ocgleMenu.isShowLabelBackground() == false)
                ((OcgleFltLabel)this.m_created).setBackground(Color.white);


            // Shift the new label down by the applet's font position offset
            ((OcgleFltLabel)this.m_created).setItemLocation(((OcgleFltLabel)this.m_created).
                        getItemLocation().getX(), ((OcgleFltLabel)this.m_created).getItemLocation().getY() + m_ocgle.m_fontPosition);
            
            // The width of "AA" in the label's font is the minimum width for a multi-line label.
            // The font size is a string parsed with Integer.parseInt, so a non-numeric size throws
            // NumberFormatException, and the face is translated through the applet's hashtable
            // before measuring.
            double width = m_ocgle.m_ocgleUtils.getStringWidth("AA", ((OcgleFltLabel)this.m_created).ocgleFont, Integer.parseInt(((OcgleFltLabel)this.m_created).ocgleFont.size), (String) m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel)this.m_created).ocgleFont.face));
              
            // The size may be null; a tall enough area makes a multi-line label
            if (dimension2d != null && dimension2d.getHeight() > 1.5 *(m_ocgle.m_textFont.getSize() + 2.0))
            {
                ((OcgleFltLabel)this.m_created).setSingleLineEditable(false);
                // With a 10-point font the threshold is 1.5 * 12 = 18. A drag 40 high therefore
                // becomes a multi-line label, which is widened to the "AA" width only if it was
                // drawn narrower than that.
                if (dimension2d.getWidth() < width)
                  this.m_created.setItemSize(width, dimension2d.getHeight());
            }    
            else {
                // A short or missing drag gives a single-line label sized to four characters wide
                // and one line high (font size + 2). This replaces whatever width was dragged.
                width = m_ocgle.m_ocgleUtils.getStringWidth("AAAA", ((OcgleFltLabel)this.m_created).ocgleFont, Integer.parseInt(((OcgleFltLabel)this.m_created).ocgleFont.size), (String) m_ocgle.m_ocgleAcrobatJavaHashtable.get(((OcgleFltLabel)this.m_created).ocgleFont.face));                 
                this.m_created.setItemSize(width, m_ocgle.m_textFont.getSize() + 2.0);
            }
               
        }
        return m_created;
    }

    public void processMouseReleased(JLEEvent jleevent) {
        super.processMouseReleased(jleevent);

        // A release with no preceding create has no item to edit.
        if (this.m_created == null) {
            return;
        }

        // Inline editing starts only for item types the editor has a handler for.
        if (m_editor.getInlineEditHandler(this.m_created) != null) {

            // Start inline editing on the new item, just inside its left edge and vertically centred.
            double x = this.m_created.getItemBounds().getX() + 0.1;
            // The vertical midpoint of the item, so the synthetic point falls inside the new item.
            double y = this.m_created.getItemBounds().getY() + this.m_created.getItemBounds().getHeight() / 2.0;

            // Copies the source, time, modifiers and click count of the real release, but with
            // coordinates inside the new item, so the editor opens on it.
            m_editor.processMouseReleased(new JLEEvent(jleevent.getSource(),
                                                       501,
                                                       jleevent.getWhen(),
                                                       jleevent.getModifiers(),
                                                       x, y, jleevent.getClickCount()));
        }

        // Cleared so that a later release without a new create does not reopen the editor on the
        // same item.
        this.m_created = null;
    }

}
