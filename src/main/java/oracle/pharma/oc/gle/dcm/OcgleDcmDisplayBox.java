/*
 * Models a box-set item on the layout canvas whose look is set by the format string. Each 'c' or
 * 'C' is an empty cell one unit wide, each space is a gap of spacePercentage units, and any other
 * character is a one-unit cell that shows that character. paintItemImpl walks the format to draw
 * the cells on screen, and getInksXML walks it the same way to emit ink lines and numbered field
 * positions. The three XML methods wrap that output in a DisplayBoxGroup element and differ only
 * in the position they write. When the item is large enough, hit testing accepts only a band
 * around its edge.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcmDisplayBox extends OcgleDcmBaseItem {
    public String numberOfBoxes = "1";
    /**
     * Written out as the DisplayInFields attribute; defaults to N.
     */
    public String displayInFields = "N";
    boolean m_isNew;
    public OcgleFont displayFieldFont = null;
    /**
     * Width of a space in the format as a fraction of one cell; with 0.5, the format "CC CC"
     * counts as 4.5 cells.
     */
    public double spacePercentage = 0.5d;
    public String format = null;
    /**
     * cellWidth and cellHeight are recomputed from the item size on each paint; cellWidth keeps
     * its old value when the format yields no cells.
     */
    public double cellWidth = 0.0d;
    public double cellHeight = 0.0d;
    public double spaceWidth = 0.0d;

    public OcgleDcmDisplayBox() {
    }

    public OcgleDcmDisplayBox(int id) {
        super(id);
    }

    /**
     * The copy's id is set to 0 instead of keeping the original's id; all other state comes from
     * the superclass clone.
     */
    public Object clone() throws CloneNotSupportedException {
        OcgleDcmDisplayBox hb = (OcgleDcmDisplayBox) super.clone();
        hb.setId(0);
        return hb;
    }

    public String getGroupLabel() {
        return "DISPLAYBOXSET";
    }

    /**
     * Returns this only for points near the edge. The canvas mode must be 0 and the point must
     * fall within the item bounds widened by 6 on each side. For an item 100 by 40, the inner
     * rectangle from (6,6) sized 88 by 28 returns null, so a click in the middle misses while a
     * click at (2,20) hits. Items 12 or less wide or high have no inner rectangle and hit anywhere
     * in the padded area.
     */
    public LayoutItem getHitItem(double x, double y) {
        double boundsSlop = 6.0d;
        double slop = 6.0d;
        Rectangle2D itemBounds = getItemBounds();
        Rectangle2D paddedBounds = new Rectangle2D.Double(-boundsSlop, -slop, itemBounds.getWidth() + (boundsSlop * 2.0d), itemBounds.getHeight() + (slop * 2.0d));
        if (this.ocgleParent.m_ocgleCanvas.m_mode != 0 || !paddedBounds.contains(x, y)) {
            return null;
        }
        if (itemBounds.getWidth() - (2.0d * boundsSlop) <= 0.0d || itemBounds.getHeight() - (2.0d * slop) <= 0.0d) {
            return this;
        }
        Rectangle2D rectangle2D = new Rectangle2D.Double(boundsSlop, slop, itemBounds.getWidth() - (2.0d * boundsSlop), itemBounds.getHeight() - (2.0d * slop));
        if (rectangle2D.contains(x, y)) {
            return null;
        }
        return this;
    }

    public String getNameAndPosition() {
        StringBuffer result = new StringBuffer();
        result.append(getName());
        result.append(" (");
        result.append((int) getItemLocation().getX());
        result.append(",");
        result.append((int) getItemLocation().getY());
        result.append(")");
        return result.toString();
    }

    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * Box sets never report an overlap with a rectangle.
     */
    public boolean isOverlapWithRectangle(OcgleDcmRectangle r) {
        return false;
    }

    /**
     * Counts cells from the format, then draws from the left edge of the device rectangle. minX
     * advances by one integer cell length per cell and by a truncated fraction of it per space.
     */
    public void paintItemImpl(Graphics g, AffineTransform affineTransform) {
        Rectangle oval = getDeviceRect(affineTransform);
        int minX = oval.x;
        int minY = oval.y;
        // Painting also stores the item height here, and the cell width below, as a side effect.
        this.cellHeight = getItemSize().getHeight();
        int cellHt = oval.height - 2;
        int i = 0;
        double nCells = 0.0d;
        if (this.format != null && this.format.length() != 0) {
            for (int k = 0; k < this.format.length(); k++) {
                if (this.format.charAt(k) == 'c' || this.format.charAt(k) == 'C') {
                    nCells += 1.0d;
                } else if (this.format.charAt(k) == ' ') {
                    nCells += this.spacePercentage;
                } else {
                    nCells += 1.0d;
                }
            }
        }
        if (nCells != 0.0d) {
            // Example: a width of 90 with format "CC CC" and spacePercentage 0.5 gives 90 / 4.5 =
            // 20.
            this.cellWidth = getItemSize().getWidth() / nCells;
        }
        Color color = g.getColor();
        g.setColor(Color.black);
        // Frozen items draw red when selected and blue otherwise; all other items draw black. The
        // caller's color is restored at the end.
        if (this.frozen.equalsIgnoreCase("Y")) {
            if (isSelected()) {
                g.setColor(Color.red);
            } else {
                g.setColor(Color.blue);
            }
        }
        // A null or empty format paints as a single outlined rectangle.
        if (nCells == 0.0d) {
            g.drawRect(minX, minY, oval.width - 1, oval.height - 1);
        } else {
            // The cell length is truncated to an int, so the drawn cells can fall a few pixels
            // short of the right edge.
            int cellLen = (int) ((oval.width - 1) / nCells);
            for (int i2 = 0; i2 < this.format.length(); i2++) {
                if (this.format.charAt(i2) == 'C' || this.format.charAt(i2) == 'c') {
                    // Only a leading empty cell gets a full rectangle, which supplies its left
                    // side. Later cells draw only top, bottom and right lines and take their left
                    // side from the cell or gap before them.
                    if (i2 == 0) {
                        g.drawRect(minX, minY, cellLen, cellHt);
                    }
                    g.drawLine(minX, minY, minX + cellLen, minY);
                    g.drawLine(minX, minY + cellHt, minX + cellLen, minY + cellHt);
                    g.drawLine(minX + cellLen, minY, minX + cellLen, minY + cellHt);
                    minX += cellLen;
                } else if (this.format.charAt(i2) == ' ') {
                    // A vertical line closes the gap only when the next character is an empty
                    // cell, which gives that cell its left side.
                    if (i2 != this.format.length() - 1 && i2 + 1 <= this.format.length() - 1 && (this.format.charAt(i2 + 1) == 'C' || this.format.charAt(i2 + 1) == 'c')) {
                        g.drawLine((int) (minX + (cellLen * this.spacePercentage)), minY + cellHt, (int) (minX + (cellLen * this.spacePercentage)), minY);
                    }
                    minX = (int) (minX + (cellLen * this.spacePercentage));
                } else {
                    // A literal character also draws the left side of a following empty cell at
                    // its own right edge; the literal cell itself gets no box.
                    if (i2 != this.format.length() - 1 && i2 + 1 <= this.format.length() - 1 && (this.format.charAt(i2 + 1) == 'C' || this.format.charAt(i2 + 1) == 'c')) {
                        g.drawLine(minX + cellLen, minY + cellHt, minX + cellLen, minY);
                    }
                    // Each of the three branches yields the single character at i2.
                    String tmpStr = "";
                    if (i2 == 0) {
                        tmpStr = this.format.substring(0, 1);
                    } else if (i2 == this.format.length() - 1) {
                        tmpStr = this.format.substring(i2);
                    } else {
                        tmpStr = this.format.substring(i2, i2 + 1);
                    }
                    // The text starts half a cell in, and its baseline sits three quarters of the
                    // way down the cell.
                    g.drawString(tmpStr, (cellLen / 2) + minX, minY + ((cellHt * 3) / 4));
                    minX += cellLen;
                }
            }
        }
        g.setColor(color);
    }

    public String toString() {
        return getName();
    }

    /**
     * Element order is the ink XML inside Inks, then the ParsedField built in inksTempBuf, then
     * geometry. getInksXML must run before inksTempBuf is appended, because it is the call that
     * fills that buffer.
     */
    public String getXML() {
        StringBuffer buf = new StringBuffer("<");
        buf.append("DisplayBoxGroup").append(" ");
        buf.append("DisplayInFields").append("=\"").append(this.displayInFields).append("\" ");
        buf.append("Format").append("=\"").append(this.format == null ? null : OcgleUtils.transformString(this.format)).append("\" ");
        buf.append("SpaceWidthPercentage").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(this.spacePercentage)).append("\">");
        buf.append("<").append("Inks").append(">");
        StringBuffer inksTempBuf = new StringBuffer("<");
        // A disappeared item is written with zero width and height at its current location.
        if (isDisappear()) {
            // Y is passed through the parent's calculateRelativeY before it is written.
            buf.append(getInksXML(inksTempBuf, getItemLocation().getX(), this.ocgleParent.calculateRelativeY(getItemLocation().getY()), 0.0d, 0.0d));
        } else {
            buf.append(getInksXML(inksTempBuf, getItemLocation().getX(), this.ocgleParent.calculateRelativeY(getItemLocation().getY()), getItemSize().getWidth(), getItemSize().getHeight()));
        }
        buf.append("</").append("Inks").append(">");
        buf.append(inksTempBuf.toString());
        buf.append("</").append("ParsedField").append(">");
        if (isDisappear()) {
            buf.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), this.ocgleParent.calculateRelativeY(getItemLocation().getY()), 0.0d, 0.0d, this.frozen, this.rotation));
        } else {
            buf.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), this.ocgleParent.calculateRelativeY(getItemLocation().getY()), getItemSize().getWidth(), getItemSize().getHeight(), this.frozen, this.rotation));
        }
        buf.append("</").append("DisplayBoxGroup").append(">");
        return buf.toString();
    }

    /**
     * Produces the same output as getXML() but at the given x and y, with y still passed through
     * calculateRelativeY.
     */
    public String getXML(double x, double y) {
        StringBuffer buf = new StringBuffer("<");
        buf.append("DisplayBoxGroup").append(" ");
        buf.append("DisplayInFields").append("=\"").append(this.displayInFields).append("\" ");
        buf.append("Format").append("=\"").append(this.format == null ? null : OcgleUtils.transformString(this.format)).append("\" ");
        buf.append("SpaceWidthPercentage").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(this.spacePercentage)).append("\">");
        buf.append("<").append("Inks").append(">");
        StringBuffer inksTempBuf = new StringBuffer("<");
        if (isDisappear()) {
            buf.append(getInksXML(inksTempBuf, x, this.ocgleParent.calculateRelativeY(y), 0.0d, 0.0d));
        } else {
            buf.append(getInksXML(inksTempBuf, x, this.ocgleParent.calculateRelativeY(y), getItemSize().getWidth(), getItemSize().getHeight()));
        }
        buf.append("</").append("Inks").append(">");
        buf.append(inksTempBuf.toString());
        buf.append("</").append("ParsedField").append(">");
        if (isDisappear()) {
            buf.append(OcgleDcmLoader.getGeometryXML(x, this.ocgleParent.calculateRelativeY(y), 0.0d, 0.0d, this.frozen, this.rotation));
        } else {
            buf.append(OcgleDcmLoader.getGeometryXML(x, this.ocgleParent.calculateRelativeY(y), getItemSize().getWidth(), getItemSize().getHeight(), this.frozen, this.rotation));
        }
        buf.append("</").append("DisplayBoxGroup").append(">");
        return buf.toString();
    }

    // Field positions are appended to the given buffer; the ink XML is returned.
    public String getInksXML(StringBuffer fieldPositionsBuf, double left, double top, double width, double height) {
        // The caller passes a buffer that already holds "<", so this append completes the opening
        // ParsedField tag. The caller writes the closing tag after the font and field positions.
        fieldPositionsBuf.append("ParsedField").append(">");
        fieldPositionsBuf.append(OcgleDcmLoader.getFontXML(this.displayFieldFont));
        fieldPositionsBuf.append("<").append("FieldPositions").append(">");
        StringBuffer inkBuf = new StringBuffer();
        double x1 = left;
        double y1 = top;
        double cellHt = height - 2.0d;
        // Cell heights at or below 0.1 are clamped to 0.1 so lines and fields are not written with
        // zero or negative height.
        if (cellHt - 0.1d <= 0.0d) {
            cellHt = 0.1d;
        }
        double cellLen = 0.0d;
        double nCells = 0.0d;
        // Field ids start at 1 and advance only on empty cells, so in "C-C" the two cells get ids
        // 1 and 2 and the literal gets none.
        int fieldId = 1;
        if (this.format != null && this.format.length() != 0) {
            for (int k = 0; k < this.format.length(); k++) {
                if (this.format.charAt(k) == 'c' || this.format.charAt(k) == 'C') {
                    nCells += 1.0d;
                } else if (this.format.charAt(k) == ' ') {
                    nCells += this.spacePercentage;
                } else {
                    nCells += 1.0d;
                }
            }
        }
        if (nCells != 0.0d) {
            // Uses the same count as painting but keeps the result as a double without truncation,
            // so the cells fill the given width exactly. A zero width from a disappeared item is
            // clamped to 0.1.
            cellLen = width / nCells;
            if (cellLen - 0.1d <= 0.0d) {
                cellLen = 0.1d;
            }
            for (int i = 0; i < this.format.length(); i++) {
                if (this.format.charAt(i) == 'C' || this.format.charAt(i) == 'c') {
                    if (i == 0) {
                        // Follows the painting rules: a full rectangle for a leading empty cell,
                        // then top, bottom and right ink lines, plus one field position that
                        // covers the cell.
                        inkBuf.append(OcgleDcmLoader.getRectangleXML_INK(x1, y1, cellLen, cellHt));
                    }
                    inkBuf.append(OcgleDcmLoader.getInkXML(x1, y1, x1 + cellLen, y1));
                    inkBuf.append(OcgleDcmLoader.getInkXML(x1, y1 + cellHt, x1 + cellLen, y1 + cellHt));
                    inkBuf.append(OcgleDcmLoader.getInkXML(x1 + cellLen, y1, x1 + cellLen, y1 + cellHt));
                    fieldPositionsBuf.append(OcgleDcmLoader.getFieldPositionXML(fieldId, x1, y1, cellLen, cellHt));
                    fieldId++;
                    x1 += cellLen;
                } else if (this.format.charAt(i) == ' ') {
                    if (i != this.format.length() - 1 && i + 1 <= this.format.length() - 1 && (this.format.charAt(i + 1) == 'C' || this.format.charAt(i + 1) == 'c')) {
                        inkBuf.append(OcgleDcmLoader.getInkXML(x1 + (this.spacePercentage * cellLen), y1 + cellHt, x1 + (this.spacePercentage * cellLen), y1));
                    }
                    x1 += this.spacePercentage * cellLen;
                } else {
                    if (i != this.format.length() - 1 && i + 1 <= this.format.length() - 1 && (this.format.charAt(i + 1) == 'C' || this.format.charAt(i + 1) == 'c')) {
                        inkBuf.append(OcgleDcmLoader.getInkXML(x1 + cellLen, y1 + cellHt, x1 + cellLen, y1));
                    }
                    String displayBoxStr = "";
                    if (i == 0) {
                        displayBoxStr = this.format.substring(0, 1);
                    } else if (i == this.format.length() - 1) {
                        displayBoxStr = this.format.substring(i);
                    } else {
                        displayBoxStr = this.format.substring(i, i + 1);
                    }
                    // Literal characters are written as text inside their cell and get no field
                    // position.
                    inkBuf.append(OcgleDcmLoader.getTextStringXML(displayBoxStr, x1, y1, cellLen, cellHt));
                    x1 += cellLen;
                }
            }
        }
        fieldPositionsBuf.append("</").append("FieldPositions").append(">");
        return inkBuf.toString();
    }

    /**
     * Same as getXML() except that the item's Y is written as-is, without calculateRelativeY.
     */
    public String getXML_notLaidOut() {
        StringBuffer buf = new StringBuffer("<");
        buf.append("DisplayBoxGroup").append(" ");
        buf.append("DisplayInFields").append("=\"").append(this.displayInFields).append("\" ");
        buf.append("Format").append("=\"").append(this.format == null ? null : OcgleUtils.transformString(this.format)).append("\" ");
        buf.append("SpaceWidthPercentage").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(this.spacePercentage)).append("\">");
        buf.append("<").append("Inks").append(">");
        StringBuffer inksTempBuf = new StringBuffer("<");
        if (isDisappear()) {
            buf.append(getInksXML(inksTempBuf, getItemLocation().getX(), getItemLocation().getY(), 0.0d, 0.0d));
        } else {
            buf.append(getInksXML(inksTempBuf, getItemLocation().getX(), getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight()));
        }
        buf.append("</").append("Inks").append(">");
        buf.append(inksTempBuf.toString());
        buf.append("</").append("ParsedField").append(">");
        if (isDisappear()) {
            buf.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(), 0.0d, 0.0d, this.frozen, this.rotation));
        } else {
            buf.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight(), this.frozen, this.rotation));
        }
        buf.append("</").append("DisplayBoxGroup").append(">");
        return buf.toString();
    }
}
