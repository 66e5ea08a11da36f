/*
 * Wraps a word-wrapping MultiLineLabel as a layout item and keeps the label's text, font and
 * colors in step with the inline-edit properties in the item's property manager. init registers
 * the item as its own property listener, so text committed through the inline editor arrives in
 * propertyChange, which trims it, marks the item changed and may resize it. setFont copies each
 * font change into the ocgleFont record, and the three XML writers read that record together with
 * the text, size and visual settings. The overlap tests and validate compare the item's bounds
 * with other items and with the parent's margins, block divider and last page break.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.PropertyManager;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.tool.EWTTextEditHandler;
import oracle.bali.jle.tool.InlineEditHandler;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleTextAreaEditHandler;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVisualSettings;
import oracle.pharma.opa.spellcheck.OpaSpellCheckTextItem;

public class OcgleDciLabel extends OcgleDciComponentItem implements PropertyChangeListener, OpaSpellCheckTextItem {
   /**
    * Set by setChanged when the edited text or the packed width changes; init and clone reset it
    * to false.
    */
   protected boolean m_changed = false;
   protected String m_displayName;
   /**
    * Fill painter kept aside while setBackground(null) shows the NullPainter, so a later color can
    * restore it; init first takes it from the label.
    */
   protected Painter m_fill;
   /**
    * The wrapped component, cast from getComponent in init; the text, font, color and alignment
    * accessors all delegate to it.
    */
   protected MultiLineLabel m_label;
   /**
    * Lets pack_old resize the item; propertyChange turns it back on after each text edit.
    */
   protected boolean m_packable = true;
   /**
    * Searched in this order by indexOfSeperators; when two separators start at the same position,
    * the one earlier in this array wins.
    */
   private final String[] seperators = {"\\", OcgleDciApplet.m_fieldSeparator, OcgleDciApplet.m_recGrpSeparator, OcgleDciApplet.m_recordSeparator};
   public String voEntityId = null;
   public String checkboxId = null;
   public String checkboxGroupEntityId = null;
   protected String m_condBranchId = "";
   /**
    * Written as the Justify attribute of TextSettings by every XML writer; null is written as
    * Left.
    */
   public String justify = null;
   public int checkboxIndex = -1;
   /**
    * Font record read by the XML writers and by the single-line sizing in propertyChange; setFont
    * and clone dereference it directly, so it must be set before either is called.
    */
   public OcgleFont ocgleFont;
   /**
    * Passed to OcgleDciLoader.getVisualSettingsXML by every XML writer.
    */
   public OcgleVisualSettings ocgleVisualSettings;


   /**
    * Builds the item around a word-wrapped label, lets init bind it, then applies the applet's
    * label background, which puts back the fill that init saved.
    */
   public OcgleDciLabel(String text) {
      super(new MultiLineLabel(WordWrapper.getTextWrapper(), text));
      this.init();
      this.setBackground(OcgleDciApplet.LABEL_BACKGROUND);
   }

   /**
    * Copies the item through the superclass, then gives the copy a label made by the no-argument
    * constructor of this label's runtime class; a missing constructor or any reflection failure is
    * reported as CloneNotSupportedException.
    */
   public Object clone() throws CloneNotSupportedException {
      OcgleDciLabel label = (OcgleDciLabel)super.clone();
      Constructor constructor = null;

      try {
         constructor = this.m_label.getClass().getConstructor(null);
      } catch (NoSuchMethodException e) {
         throw new CloneNotSupportedException();
      }

      // the copy gets its own label component of the same class
      try {
         label.m_label = (MultiLineLabel)constructor.newInstance(null);
      } catch (InvocationTargetException e) {
         throw new CloneNotSupportedException();
      } catch (IllegalAccessException e) {
         throw new CloneNotSupportedException();
      } catch (InstantiationException e) {
         throw new CloneNotSupportedException();
      }

      // Run on the copy so it registers itself as listener and gets its own edit handler, edit
      // data property and saved fill.
      label.init();
      label.setText(this.m_label.getText());
      // The copy gets its own font record, so a font set on it later leaves this label's saved
      // font alone; setFont below fills in the face, size, bold and italic.
      label.ocgleFont = new OcgleFont();
      label.ocgleFont.underline = this.ocgleFont.underline;
      label.ocgleFont.strikeOut = this.ocgleFont.strikeOut;
      label.ocgleFont.textColor = this.ocgleFont.textColor;
      label.setFont(this.getFont());
      // The copy starts out unchanged whatever the calls above did to the flag.
      label.m_changed = false;
      return label;
   }

   // Prefixes every separator occurring in the text with a backslash.
   private String convertLabelText(String text) {
      // Builds the result piece by piece into a new string and leaves the input unchanged.
      String result = new String();
      new String();
      Vector found = new Vector();

      int index;
      String separator;
      // Each pass copies the text up to the nearest separator, adds a backslash and that
      // separator, then moves pos past it. Example: for ab\c the first pass finds the backslash at
      // 2, appends ab and two backslashes and moves pos to 3; the second pass finds nothing and
      // appends c.
      for(int pos = 0; pos < text.length(); pos += index + separator.length()) {
         found = this.indexOfSeperators(text.substring(pos));
         // The index comes back as a string in element 0 and the matched separator in element 1;
         // -1 means none is left.
         index = Integer.parseInt((String)found.elementAt(0));
         separator = (String)found.elementAt(1);
         if(index < 0) {
            result = result + text.substring(pos);
            break;
         }

         result = result + text.substring(pos, pos + index) + "\\" + separator;
      }

      return result;
   }

   public void enablePack(boolean packable) {
      this.m_packable = packable;
   }

   public int getAlignment() {
      return this.m_label.getAlignment();
   }

   public Color getBackground() {
      return this.m_label.getBackground();
   }

   public BorderPainter getEditBorderPainter() {
      // NOT_FOUND_OBJECT marks a key that was never put; it maps to null here, while
      // getEditForeground below falls back to the label's foreground.
      Object property = this.getProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY);
      return property == PropertyManager.NOT_FOUND_OBJECT?null:(BorderPainter)property;
   }

   public Color getEditForeground() {
      Object property = this.getProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY);
      return property == PropertyManager.NOT_FOUND_OBJECT?this.m_label.getForeground():(Color)property;
   }

   public Font getFont() {
      return this.m_label.getFont();
   }

   public Color getForeground() {
      return this.m_label.getForeground();
   }

   public String getGroupLabel() {
      return "LABEL";
   }

   /**
    * Returns a descriptive string of the label component and this item's bounds, not a number.
    */
   public String getLabelWidth() {
      this.m_label.getBounds();
      Rectangle2D itemBounds = this.getItemBounds();
      return this.m_label.toString() + " this:" + itemBounds.toString();
   }

   /**
    * Computed on the first call and cached; later calls return the cached value.
    */
   public String getName() {
      if(this.m_displayName == null) {
         this.m_displayName = this.getDefaultName();
      }

      return this.m_displayName;
   }

   /**
    * Example: text Age at (72.6, 10.2) gives Age (72,10), since the casts drop the fraction.
    */
   public String getNameAndPosition() {
      return this.getText() + " (" + (int)this.getItemLocation().getX() + "," + (int)this.getItemLocation().getY() + ")";
   }

   public String getText() {
      return this.m_label.getText();
   }

   // Returns the index of the first separator in the text (as a string) and that separator.
   private Vector indexOfSeperators(String text) {
      Vector result = new Vector();
      int firstIndex = text.indexOf(this.seperators[0]);
      int separatorNo = 0;

      for(int i = 1; i < this.seperators.length; ++i) {
         int index = text.indexOf(this.seperators[i]);
         // A later separator replaces the pick only when found and either strictly earlier or
         // nothing was found before; if none occurs, the index stays -1 and element 1 is the
         // backslash.
         if(index >= 0 && (index < firstIndex || firstIndex < 0)) {
            separatorNo = i;
            firstIndex = index;
         }
      }

      result.addElement("" + firstIndex);
      result.addElement(this.seperators[separatorNo]);
      return result;
   }

   /**
    * Called from the constructor and from clone. Reads the label from the item's component, seeds
    * EDIT_DATA_KEY with its text so the inline editor starts from it, selects the single-line text
    * field editor and saves the label's fill for setBackground.
    */
   public void init() {
      // Registering here routes later EDIT_DATA_KEY changes from the inline editor into
      // propertyChange.
      this.getPropertyManager().addPropertyChangeListener(this);
      this.m_label = (MultiLineLabel)this.getComponent();
      this.putProperty(InlineEditHandler.EDIT_DATA_KEY, this.m_label.getText());
      InlineEditTool.setInlineEditHandler(this, LWTextFieldEditHandler.getInlineEditHandler());
      this.m_fill = this.m_label.getFill();
      this.m_changed = false;
   }

   /**
    * True if either rectangle contains the other or the two intersect.
    */
   public boolean isOverlapWithLabel(OcgleDciLabel label) {
      Rectangle2D bounds = this.getItemBounds();
      Rectangle2D otherBounds = label.getItemBounds();
      return bounds.contains(otherBounds)?true:(otherBounds.contains(bounds)?true:bounds.intersects(otherBounds));
   }

   // True if an edge of the rectangle crosses the inside of this label.
   public boolean isOverlapWithRectangle(OcgleDciRectangle rectangle) {
      Rectangle2D bounds = this.getItemBounds();
      Rectangle2D rectBounds = rectangle.getItemBounds();
      double left = rectBounds.getLeft();
      double top = rectBounds.getTop();
      double right = rectBounds.getRight();
      double bottom = rectBounds.getBottom();
      if(bounds.intersects(rectBounds)) {
         // Each edge counts only if it crosses the label and does not lie exactly on the label's
         // matching sides. So a rectangle that fully encloses the label, or only touches its
         // border, is not an overlap. Example: for a label spanning x 10 to 50, a left edge at 30
         // counts, while one at 10 is ignored.
         if(bounds.intersectsLine(left, top, left, bottom) && left != bounds.getLeft() && left != bounds.getRight()) {
            return true;
         }

         if(bounds.intersectsLine(right, top, right, bottom) && right != bounds.getLeft() && right != bounds.getRight()) {
            return true;
         }

         if(bounds.intersectsLine(left, top, right, top) && top != bounds.getTop() && top != bounds.getBottom()) {
            return true;
         }

         if(bounds.intersectsLine(left, bottom, right, bottom) && bottom != bounds.getTop() && bottom != bounds.getBottom()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Identity test against the shared single-line handler; setSingleLineEditable(false) installs
    * the text area handler, which makes this false.
    */
   public boolean isSingleLineEditable() {
      return InlineEditTool.getInlineEditHandler(this) == LWTextFieldEditHandler.getInlineEditHandler();
   }

   public void pack_old() {
      if(this.m_packable) {
         JLECanvas canvas = this.getCanvas();
         // width is rounded up to a whole number of pixels
         int pixelStep = canvas != null ? Math.max(1, (int)(0.001D + 1.0D / canvas.getEngineUnitsPerPixelX())) : 1;
         Dimension preferredSize = this.m_label.getPreferredSize();
         int width = preferredSize.width;
         if(width % pixelStep != 0) {
            width = (width / pixelStep + 1) * pixelStep;
         }

         double itemWidth = (double)width;
         double itemHeight = (double)preferredSize.height;
         // Pixel sizes are converted to engine units; without a canvas they are used unchanged.
         if(canvas != null) {
            itemHeight *= canvas.getEngineUnitsPerPixelY();
            itemWidth *= canvas.getEngineUnitsPerPixelX();
         }

         // Only a width change resizes and marks the item; a height change alone leaves it as it
         // is.
         if(itemWidth != this.getItemSize().getWidth()) {
            this.setChanged();
            this.setItemSize(itemWidth, itemHeight);
         }
      }

   }

   /**
    * Reacts only to EDIT_DATA_KEY, whose new value must be a non-null String holding the editor's
    * text.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if(InlineEditHandler.EDIT_DATA_KEY.equals(event.getPropertyName())) {
         String newValue = (String)event.getNewValue();
         // Compared before trimming, so text that differs only by added spaces still marks the
         // item changed.
         if(!newValue.equals(this.m_label.getText())) {
            this.setChanged();
         }

         String trimmed = newValue.trim();
         if(trimmed.length() > 0) {
            // Stores the trimmed text; whitespace-only input leaves an empty label.
            this.m_label.setText(trimmed);
         } else {
            this.m_label.setText("");
         }

         this.m_packable = true;
         // Single-line labels are resized to the measured string width in the font's face, mapped
         // through the parent's table, and to the point size plus 2 in height. Example: size 10
         // gives a height of 12. Multi-line labels keep their size.
         if(this.ocgleFont != null && this.ocgleParent != null && this.isSingleLineEditable()) {
            this.setItemSize(OcgleUtils.getStringWidth(this.m_label.getText(), this.ocgleFont, Integer.parseInt(this.ocgleFont.size), (String)this.ocgleParent.m_ocgleAcrobatJavaHashtable.get(this.ocgleFont.face)), Integer.parseInt(this.ocgleFont.size) + 2.0D);
         }
      }

   }

   public void setAlignment(int alignment) {
      this.m_label.setAlignment(alignment);
   }

   /**
    * The background color is also put as EDIT_BG_COLOR_KEY, null included, so the inline editor
    * matches the label.
    */
   public void setBackground(Color color) {
      // null means no fill. The current painter, unless it is the NullPainter already, is saved
      // before the NullPainter replaces it, so a later non-null color can put the saved fill back.
      if(color == null) {
         if(this.m_label.getFill() != NullPainter.getPainter())
            this.m_fill = this.m_label.getFill();
         this.m_label.setFill(NullPainter.getPainter());
      } else {
         this.m_label.setFill(this.m_fill);
         this.m_label.setBackground(color);
      }

      this.putProperty(EWTTextEditHandler.EDIT_BG_COLOR_KEY, color);
      this.repaintItem();
   }

   public void setChanged() {
      this.m_changed = true;
   }

   public void setEditBorderPainter(BorderPainter painter) {
      this.putProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY, painter);
   }

   public void setEditForeground(Color color) {
      this.putProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY, color);
   }

   /**
    * Sets the label and edit font, then records the face, size and style in ocgleFont. The size is
    * stored as a decimal string, for example "12".
    */
   public void setFont(Font font) {
      this.m_label.setFont(font);
      this.putProperty(EWTTextEditHandler.EDIT_FONT_KEY, font);
      this.repaintItem();
      // Each of the three null tests falls back to the Java font name, so a label with no parent
      // or no table entry still records a face.
      if(this.ocgleParent == null || this.ocgleParent.m_ocgleJavaAcrobatHashtable == null || this.ocgleParent.m_ocgleJavaAcrobatHashtable.get(font.getName()) == null) {
         this.ocgleFont.face = font.getName();
      } else {
         this.ocgleFont.face = (String)this.ocgleParent.m_ocgleJavaAcrobatHashtable.get(font.getName());
      }

      this.ocgleFont.size = (new Integer(font.getSize())).toString();
      // Any other style leaves the bold and italic flags unchanged.
      if(font.getStyle() == Font.PLAIN) {
         this.ocgleFont.bold = "N";
         this.ocgleFont.italic = "N";
      } else if(font.getStyle() == Font.BOLD) {
         this.ocgleFont.bold = "Y";
         this.ocgleFont.italic = "N";
      } else if(font.getStyle() == Font.ITALIC) {
         this.ocgleFont.bold = "N";
         this.ocgleFont.italic = "Y";
      } else if(font.getStyle() == (Font.BOLD | Font.ITALIC)) {
         this.ocgleFont.bold = "Y";
         this.ocgleFont.italic = "Y";
      }

   }

   public void setForeground(Color color) {
      this.m_label.setForeground(color);
      this.repaintItem();
   }

   public void setItemParent(LayoutItem item) {
      super.setItemParent(item);
   }

   /**
    * The chosen handler also decides the XML form: multi-line labels add a text segment, and
    * propertyChange resizes only single-line ones.
    */
   public void setSingleLineEditable(boolean singleLine) {
      InlineEditTool.setInlineEditHandler(this, singleLine?LWTextFieldEditHandler.getInlineEditHandler():OcgleTextAreaEditHandler.getInlineEditHandler());
   }

   /**
    * Putting EDIT_DATA_KEY keeps the inline editor's starting text equal to the label's before the
    * repaint.
    */
   public void setText(String text) {
      this.m_label.setText(text);
      this.putProperty(InlineEditHandler.EDIT_DATA_KEY, this.m_label.getText());
      this.repaintItem();
   }

   /**
    * Empty text yields an empty string, so blank labels are left out of the output. Otherwise it
    * writes one Entity holding an Ink/TextString at the given x and y with geometry, font, text
    * passed through transformString, visual settings and justification; MultiLine comes from
    * OcgleUtils.multiLine on the font size and item height.
    */
   public String getXML(double x, double y) {
      if(this.getText().length() == 0) {
         return "";
      } else {
         StringBuffer buffer = new StringBuffer("<");
         buffer.append("Entity").append(" ");
         buffer.append("EntityID").append("=\"").append(this.entityId).append("\">");
         buffer.append("<").append("Ink").append(">");
         buffer.append("<").append("TextString").append(" ").append("MultiLine").append("=\"").append(OcgleUtils.multiLine(this.ocgleFont.size, this.getItemSize().getHeight())).append("\">");
         buffer.append(OcgleDciLoader.getGeometryXML(x, y, this.getItemSize().getWidth(), this.getItemSize().getHeight(), frozen, this.rotation));
         buffer.append(OcgleDciLoader.getFontXML(this.ocgleFont));
         buffer.append("<").append("String").append(">");
         buffer.append(OcgleUtils.transformString(this.getText()));
         buffer.append("</").append("String").append(">");
         buffer.append(OcgleDciLoader.getVisualSettingsXML(this.ocgleVisualSettings));
         buffer.append("<").append("TextSettings").append(" ").append("Justify").append("=\"").append(this.justify == null?"Left":this.justify).append("\" />");
         // Only multi-line labels get a text segment built from the text and font.
         if(!this.isSingleLineEditable()) {
            buffer.append(OcgleUtils.getTextSegment(this.getText(), this.ocgleFont));
         }

         buffer.append("</").append("TextString").append(">");
         buffer.append("</").append("Ink").append(">");
         buffer.append("</").append("Entity").append(">");
         return buffer.toString();
      }
   }

   /**
    * Same content as getXML but as a bare Ink element keyed by InkID, with no enclosing Entity.
    */
   public String getXMLINKS(double x, double y) {
      if(this.getText().length() == 0) {
         return "";
      } else {
         StringBuffer buffer = new StringBuffer("<");
         buffer.append("Ink").append(" ");
         buffer.append("InkID").append("=\"").append(this.entityId).append("\">");
         buffer.append("<").append("TextString").append(" ").append("MultiLine").append("=\"").append(OcgleUtils.multiLine(this.ocgleFont.size, this.getItemSize().getHeight())).append("\">");
         buffer.append(OcgleDciLoader.getGeometryXML(x, y, this.getItemSize().getWidth(), this.getItemSize().getHeight(), frozen, this.rotation));
         buffer.append(OcgleDciLoader.getFontXML(this.ocgleFont));
         buffer.append("<").append("String").append(">");
         buffer.append(OcgleUtils.transformString(this.getText()));
         buffer.append("</").append("String").append(">");
         buffer.append(OcgleDciLoader.getVisualSettingsXML(this.ocgleVisualSettings));
         buffer.append("<").append("TextSettings").append(" ").append("Justify").append("=\"").append(this.justify == null?"Left":this.justify).append("\" />");
         if(!this.isSingleLineEditable()) {
            buffer.append(OcgleUtils.getTextSegment(this.getText(), this.ocgleFont));
         }

         buffer.append("</").append("TextString").append(">");
         buffer.append("</").append("Ink").append(">");
         return buffer.toString();
      }
   }

   /**
    * Skipped for items in the cut buffer. Each check appends a message to the second vector of the
    * parent's error list and does not stop the others, so one label can report several problems.
    */
   public void validate(double x, double y) {
      if(!this.isInCutBuffer) {
         if(x < this.ocgleParent.dci_min_x) {
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(" Label on page " + this.ocgleParent.calculateBlockNo(y) + " is off left margin " + " with x= " + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y) + ", text=" + this.getText()));
         }

         // The top limit is a fixed y of 1, while the left limit comes from the parent's
         // dci_min_x.
         if(y < 1.0D) {
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(" Label on page " + this.ocgleParent.calculateBlockNo(y) + " is off top margin " + " with x= " + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y) + ", text=" + this.getText()));
         }

         // Compares the block of the top edge with the block of the bottom edge; different numbers
         // mean the label crosses a page boundary.
         if(this.ocgleParent.calculateBlockNo(y) != this.ocgleParent.calculateBlockNo(y + this.getItemSize().getHeight() + 0.0D)) {
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(" Label spans page " + this.ocgleParent.calculateBlockNo(y) + " and page " + this.ocgleParent.calculateBlockNo(y + this.getItemSize().getHeight()) + " with x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y) + ", text=" + this.getText()));
         }

         // The label's right edge plus 1 must stay left of the vertical block divider.
         if(x > this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX() || x + this.getItemSize().getWidth() + 1.0D > this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX()) {
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(" Label on page " + this.ocgleParent.calculateBlockNo(y) + " extends beyond the right boundary." + " with x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y) + ", text=" + this.getText()));
         }

         // The last entry of the page-break list is the bottom limit, with 1 of slack; the list
         // must not be empty.
         if(y > ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1.0D || y + this.getItemSize().getHeight() + 0.0D > ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1.0D) {
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(" Label extends beyond the bottom of the last page. x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y) + ", text=" + this.getText()));
         }

      }
   }

   /**
    * Like getXML but uses the item's own location, writes no MultiLine attribute and never adds
    * the text segment.
    */
   public String getXML_notLaidOut() {
      if(this.getText().length() == 0) {
         return "";
      } else {
         StringBuffer buffer = new StringBuffer("<");
         buffer.append("Entity").append(" ");
         buffer.append("EntityID").append("=\"").append(this.entityId).append("\">");
         buffer.append("<").append("Ink").append(">");
         buffer.append("<").append("TextString").append(">");
         buffer.append(OcgleDciLoader.getGeometryXML(this.getItemLocation().getX(), this.getItemLocation().getY(), this.getItemSize().getWidth(), this.getItemSize().getHeight(), frozen, this.rotation));
         buffer.append(OcgleDciLoader.getFontXML(this.ocgleFont));
         buffer.append("<").append("String").append(">");
         buffer.append(OcgleUtils.transformString(this.getText()));
         buffer.append("</").append("String").append(">");
         buffer.append(OcgleDciLoader.getVisualSettingsXML(this.ocgleVisualSettings));
         buffer.append("<").append("TextSettings").append(" ").append("Justify").append("=\"").append(this.justify == null?"Left":this.justify).append("\" />");
         buffer.append("</").append("TextString").append(">");
         buffer.append("</").append("Ink").append(">");
         buffer.append("</").append("Entity").append(">");
         return buffer.toString();
      }
   }
}
