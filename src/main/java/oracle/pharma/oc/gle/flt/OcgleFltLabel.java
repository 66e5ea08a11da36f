/*
 * Wraps a word-wrapping multi-line label as a layout item that holds text. It copies the label's
 * text, font and colours into property-manager keys that the inline edit handlers read, and it
 * mirrors the font into an OcgleFont record that is used when writing XML. init must run whenever
 * the label component is set up, as the constructor and clone do. Inline edits arrive through
 * propertyChange, which trims the text and, for single-line items, resizes the item. getXML writes
 * the label as an Entity element, and validate appends any margin problems to the parent's first
 * error vector.
 */
package oracle.pharma.oc.gle.flt;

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

public class OcgleFltLabel extends OcgleFltComponentItem implements PropertyChangeListener, OpaSpellCheckTextItem
{

	/**
	 * Set by setChanged, which pack_old and propertyChange call; reset to false by init and clone.
	 */
	protected boolean m_changed = false;
	protected String m_displayName;
	/**
	 * The fill painter saved by init and setBackground, so that setBackground(null) can remove the
	 * fill and a later non-null colour can restore it.
	 */
	protected Painter m_fill;
	protected MultiLineLabel m_label;
	/**
	 * pack_old resizes only while this is true; propertyChange sets it back to true after every
	 * edit.
	 */
	protected boolean m_packable = true;

	/**
	 * The strings that indexOfSeperators searches for; the backslash comes first, so it is also
	 * what indexOfSeperators returns when nothing matches.
	 */
	private final String[] seperators = { "\\", OcgleFltApplet.m_fieldSeparator,
			OcgleFltApplet.m_recGrpSeparator, OcgleFltApplet.m_recordSeparator };

	public String rotation = null;
	public String voEntityId = null;
	public String checkboxId = null;
	public String checkboxGroupEntityId = null;
	public String justify = null;  // "Left" when null
	public int checkboxIndex = -1;
	public OcgleFont ocgleFont;
	public OcgleVisualSettings ocgleVisualSettings;

	/**
	 * Wraps the text in a word-wrapping MultiLineLabel and passes it to the superclass as its
	 * component; init then reads it back through getComponent into m_label.
	 */
	public OcgleFltLabel(String text)
	{

		super(new MultiLineLabel(WordWrapper.getTextWrapper(), text));
		init();

		// Runs after init because setBackground uses m_label and the fill that init saved in
		// m_fill.
		setBackground(OcgleFltApplet.LABEL_BACKGROUND);

	}

	/**
	 * super.clone leaves the copy sharing this label component, so a fresh instance of the label's
	 * runtime class is built through its no-argument constructor; any reflection failure is
	 * reported as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException
	{

		OcgleFltLabel tempLabel = (OcgleFltLabel) super.clone();

		Constructor constructor = null;
		MultiLineLabel newLabel = null;
		try
		{
			constructor = m_label.getClass().getConstructor(null);
		}
		catch (NoSuchMethodException e)
		{
			throw new CloneNotSupportedException();
		}

		try
		{
			newLabel = (MultiLineLabel) constructor.newInstance(null);
		}
		catch (InvocationTargetException e)
		{
			throw new CloneNotSupportedException();
		}
		catch (IllegalAccessException e)
		{
			throw new CloneNotSupportedException();
		}
		catch (InstantiationException e)
		{
			throw new CloneNotSupportedException();
		}

		tempLabel.m_label = newLabel;
		// Registers the copy as a listener on its own properties, resets its edit handler and
		// fill, and copies this label's text into the copy and into its edit data.
		tempLabel.init();
		tempLabel.setText(m_label.getText());

		// The copy gets its own font record, so a font set on it later leaves this label's saved
		// font alone; setFont below fills in the face, size, bold and italic.
		tempLabel.ocgleFont = new OcgleFont();
		// Underline, strike-out and text colour cannot be taken from a java.awt.Font, so they are
		// copied by hand.
		tempLabel.ocgleFont.underline = ocgleFont.underline;
		tempLabel.ocgleFont.strikeOut = ocgleFont.strikeOut;
		tempLabel.ocgleFont.textColor = ocgleFont.textColor;
		// Must follow the creation of ocgleFont, because setFont writes into that record and would
		// throw NullPointerException on null.
		tempLabel.setFont(this.getFont());

		// The copy starts out marked as unmodified.
		tempLabel.m_changed = false;

		return tempLabel;

	}

	/**
	 * Escapes each separator by putting a backslash before it, searching each time from the end of
	 * the last match; for example the text a\b becomes a\\b. Empty input returns an empty string.
	 */
	private String convertLabelText(String sourceText)
	{
		int seperatorIndex = 0;
		String returnText = new String();
		String seperator = new String();
		Vector newVector = new Vector();

		// The step uses the index and separator found on the previous pass, so the next search
		// starts just after the separator that was escaped.
		for (int ii = 0; ii < sourceText.length(); ii = ii + seperatorIndex
				+ seperator.length())
		{
			newVector = indexOfSeperators(sourceText.substring(ii));
			// indexOfSeperators returns the index as a string, so it is parsed back into an int.
			seperatorIndex = Integer.parseInt((String) newVector.elementAt(0));
			seperator = (String) newVector.elementAt(1);
			// When no separator is left, the rest of the text is appended as it is.
			if (seperatorIndex < 0)
			{
				returnText = returnText + sourceText.substring(ii);
				break;
			}
			else
			{
				returnText = returnText + sourceText.substring(ii, ii + seperatorIndex)
						+ "\\" + seperator;
			}
		}

		return returnText;
	}

	public void enablePack(boolean packable)
	{

		m_packable = packable;

	}

	public int getAlignment()
	{

		return m_label.getAlignment();

	}

	public Color getBackground()
	{

		return m_label.getBackground();

	}

	/**
	 * NOT_FOUND_OBJECT, meaning no painter was stored, is returned as null.
	 */
	public BorderPainter getEditBorderPainter()
	{

		Object bp = this.getProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY);
		return (bp == PropertyManager.NOT_FOUND_OBJECT ? null : (BorderPainter) bp);

	}

	public Color getEditForeground()
	{

		Object color = this.getProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY);
		// Falls back to the label's own foreground when no edit colour has been stored.
		return (color == PropertyManager.NOT_FOUND_OBJECT ? m_label.getForeground() : (Color) color);

	}

	public Font getFont()
	{

		return m_label.getFont();

	}

	public Color getForeground()
	{

		return m_label.getForeground();

	}

	/**
	 * Get the group label that the item belongs to (essentially the class type of the
	 * item)
	 */
	public String getGroupLabel()
	{

		return "LABEL";

	}

	/**
	 * Despite its name, returns a descriptive string made of the label's toString and the item
	 * bounds, not a numeric width.
	 */
	public String getLabelWidth()
	{

		m_label.getBounds();
		Rectangle2D location = getItemBounds();
		return m_label.toString() + " this:" + location.toString();

	}

	/**
	 * Works out the default name on the first call and caches it for later calls.
	 */
	public String getName()
	{

		if (m_displayName == null)
		{
			m_displayName = getDefaultName();
		}
		return m_displayName;

	}

	public String getNameAndPosition()
	{

		// Pixel coordinates are cut to int, giving for example Hello (12,40).
		return getText() + " (" + (int) this.getItemLocation().getX() + ","
				+ (int) this.getItemLocation().getY() + ")";

	}

	public String getText()
	{

		return m_label.getText();

	}

	/**
	 * Returns a Vector of two elements: the lowest index of any separator, as a string, and the
	 * separator found there. When two separators start at the same index, the one earlier in the
	 * array is kept, because the comparison is strict. When none is found, the result is -1 with a
	 * backslash.
	 */
	private Vector indexOfSeperators(String theLabel)
	{

		Vector newVector = new Vector();

		int leastIndex = theLabel.indexOf(seperators[0]);
		int curIndex;

		int sepIndex = 0;
		for (int i = 1; i < seperators.length; i++)
		{
			curIndex = theLabel.indexOf(seperators[i]);

			// A later separator wins when it is found and either comes earlier or no separator has
			// been found yet.
			if ((curIndex >= 0) && ((curIndex < leastIndex) || (leastIndex < 0)))
			{
				leastIndex = curIndex;
				sepIndex = i;
			}
		}

		newVector.addElement("" + leastIndex);
		newVector.addElement(seperators[sepIndex]);
		return newVector;

	}

	public void init()
	{

		// Without this listener, inline edits stored under EDIT_DATA_KEY would never reach
		// propertyChange.
		getPropertyManager().addPropertyChangeListener(this);

		m_label = (MultiLineLabel) getComponent();
		// Seeds the editor with the current text, so inline editing starts from what is displayed.
		this.putProperty(InlineEditHandler.EDIT_DATA_KEY, m_label.getText());
		InlineEditTool.setInlineEditHandler(this, LWTextFieldEditHandler
				.getInlineEditHandler());
		m_fill = m_label.getFill();
		m_changed = false;

	}

	public boolean isOverlapWithLabel(OcgleFltLabel label)
	{

		boolean overlap = false;
		Rectangle2D thisRect2D = this.getItemBounds();
		Rectangle2D labelRect2D = label.getItemBounds();
		// True when either bounding box contains the other or the two intersect.
		if (thisRect2D.contains(labelRect2D) || labelRect2D.contains(thisRect2D)
				|| thisRect2D.intersects(labelRect2D))
			overlap = true;
		return overlap;

	}

	/**
	 * Returns true only when one of the rectangle's four edges crosses this label's bounds,
	 * ignoring an edge that lies exactly on the label's border on the same axis. A rectangle that
	 * fully encloses the label therefore returns false, while one that sits inside the label
	 * returns true.
	 */
	public boolean isOverlapWithRectangle(OcgleFltRectangle rect)
	{

		boolean overlap = false;
		Rectangle2D thisRect2D = this.getItemBounds();
		Rectangle2D rectRect2D = rect.getItemBounds();

		double lineX1 = rectRect2D.getLeft();
		double lineY1 = rectRect2D.getTop();
		double lineX2 = rectRect2D.getRight();
		double lineY2 = rectRect2D.getBottom();

		// A quick bounds test, so edges are checked only for boxes that meet.
		if (thisRect2D.intersects(rectRect2D))
		{
			if (thisRect2D.intersectsLine(lineX1, lineY1, lineX1, lineY2)
					&& (lineX1 != thisRect2D.getLeft())
					&& (lineX1 != thisRect2D.getRight()))
				return true;

			if (thisRect2D.intersectsLine(lineX2, lineY1, lineX2, lineY2)
					&& (lineX2 != thisRect2D.getLeft())
					&& (lineX2 != thisRect2D.getRight()))
				return true;

			if (thisRect2D.intersectsLine(lineX1, lineY1, lineX2, lineY1)
					&& (lineY1 != thisRect2D.getTop())
					&& (lineY1 != thisRect2D.getBottom()))
				return true;

			if (thisRect2D.intersectsLine(lineX1, lineY2, lineX2, lineY2)
					&& (lineY2 != thisRect2D.getTop())
					&& (lineY2 != thisRect2D.getBottom()))
				return true;
		}

		return false;
	}

	public boolean isSingleLineEditable()
	{

		// Single-line means the shared LWTextFieldEditHandler is installed; setSingleLineEditable
		// switches between it and the text-area handler.
		return (InlineEditTool.getInlineEditHandler(this) == LWTextFieldEditHandler
				.getInlineEditHandler());

	}

	/**
	 * Resizes the item to the label's preferred size, in engine units, while m_packable is set.
	 * Only a change in width triggers the resize; a change in height alone leaves the size as it
	 * is.
	 */
	public void pack_old()
	{

		if (m_packable)
		{
			JLECanvas theCanvas = this.getCanvas();

			int lineWidth = 8;
			// Width is rounded up to a whole number of engine units per pixel
			int roundUnit = theCanvas == null ? 1 : Math.max(1, (int) (.001 + 1.0 / theCanvas.getEngineUnitsPerPixelX()));
			Dimension prefSize = m_label.getPreferredSize();
			int prefWidth = prefSize.width;
			// Rounds up to a multiple of roundUnit; for example 37 becomes 40, which at 0.25 units
			// per pixel gives a width of 10 engine units.
			if (prefWidth % roundUnit != 0)
				prefWidth = (prefWidth / roundUnit + 1) * roundUnit;
			double newWidth = prefWidth;
			double newHeight = prefSize.height;
			// With no canvas, the pixel sizes are used without scaling.
			if (theCanvas != null)
			{
				newHeight *= theCanvas.getEngineUnitsPerPixelY();
				newWidth *= theCanvas.getEngineUnitsPerPixelX();
			}

			if (newWidth != getItemSize().getWidth())
			{
				this.setChanged();
				this.setItemSize(newWidth, newHeight);
			}
		}
	}

	public void propertyChange(PropertyChangeEvent e)
	{

		// Only edits to the edit-data property are handled; all other property changes are
		// ignored.
		if (InlineEditHandler.EDIT_DATA_KEY.equals(e.getPropertyName()))
		{
			String text = (String) e.getNewValue();

			// Compares the untrimmed new text, so an edit that only adds spaces still marks the
			// label as changed.
			if (!text.equals(m_label.getText()))
				setChanged();

			text = text.trim();
			if (text.length() > 0)
			{
				m_label.setText(text);
			}
			else
				m_label.setText("");
			m_packable = true;

			// Single-line labels are resized to the measured width of the text in the mapped font
			// face, with height set to the font size plus 2; for example size 10 gives a height of
			// 12. A font size that is not numeric makes parseInt throw NumberFormatException.
			if (ocgleFont != null && ocgleParent != null && isSingleLineEditable())
			{
				OcgleUtils utility = ocgleParent.m_ocgleUtils;
				double stringWidth = utility.getStringWidth(m_label.getText(), ocgleFont,
						Integer.parseInt(ocgleFont.size), (String) ocgleParent.m_ocgleAcrobatJavaHashtable
								.get(ocgleFont.face));
				this.setItemSize(stringWidth, (Integer.parseInt(ocgleFont.size) + 2));
			}
		}
	}

	public void setAlignment(int alignment)
	{

		m_label.setAlignment(alignment);

	}

	/**
	 * A null colour removes the fill but first saves the current fill, unless it is already the
	 * null painter, so that a later colour can restore it. The colour, null included, is also
	 * stored for the edit handler.
	 */
	public void setBackground(Color color)
	{

		if (color == null)
		{
			if (m_label.getFill() != NullPainter.getPainter())
				m_fill = m_label.getFill();
			m_label.setFill(NullPainter.getPainter());
		}
		else
		{
			m_label.setFill(m_fill);
			m_label.setBackground(color);
		}
		this.putProperty(EWTTextEditHandler.EDIT_BG_COLOR_KEY, color);
		this.repaintItem();

	}

	public void setChanged()
	{

		m_changed = true;

	}

	public void setEditBorderPainter(BorderPainter border)
	{

		this.putProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY, border);

	}

	public void setEditForeground(Color color)
	{

		this.putProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY, color);

	}

	public void setFont(Font font)
	{

		m_label.setFont(font);
		this.putProperty(EWTTextEditHandler.EDIT_FONT_KEY, font);
		this.repaintItem();

		// Maps the Java font name to a face name through the parent's table when an entry exists;
		// otherwise the Java name is kept.
		if (ocgleParent != null && ocgleParent.m_ocgleJavaAcrobatHashtable != null
				&& ocgleParent.m_ocgleJavaAcrobatHashtable.get(font.getName()) != null)
			ocgleFont.face = (String) ocgleParent.m_ocgleJavaAcrobatHashtable
					.get(font.getName());
		else
			ocgleFont.face = font.getName();

		ocgleFont.size = (new Integer(font.getSize())).toString();
		if (font.getStyle() == Font.PLAIN)
		{
			ocgleFont.bold = "N";
			ocgleFont.italic = "N";
		}
		else if (font.getStyle() == Font.BOLD)
		{
			ocgleFont.bold = "Y";
			ocgleFont.italic = "N";
		}
		else if (font.getStyle() == Font.ITALIC)
		{
			ocgleFont.bold = "N";
			ocgleFont.italic = "Y";
		}

		else if (font.getStyle() == (Font.BOLD + Font.ITALIC))
		{
			ocgleFont.bold = "Y";
			ocgleFont.italic = "Y";
		}
	}

	public void setForeground(Color color)
	{

		m_label.setForeground(color);
		this.repaintItem();

	}

	public void setItemParent(LayoutItem parent)
	{

		super.setItemParent(parent);
	}

	public void setSingleLineEditable(boolean isEditable)
	{

		InlineEditTool.setInlineEditHandler(this,
				isEditable ? LWTextFieldEditHandler.getInlineEditHandler()
						: OcgleTextAreaEditHandler.getInlineEditHandler());

	}

	public void setText(String text)
	{

		m_label.setText(text);
		// Keeps the inline editor's data equal to the displayed text.
		this.putProperty(InlineEditHandler.EDIT_DATA_KEY, m_label.getText());

		this.repaintItem();

	}

	public String getXML(double x, double y)
	{

		String returnXML = "";
		String ts = getText();
		// A label with no text produces no XML at all.
		if (ts.length() == 0)
			return "";
		StringBuffer xmlSB = new StringBuffer("" + '<');
		xmlSB.append("Entity" + ' ');
		xmlSB.append("EntityID" + "=\"" + entityId + '"' + '>');
		xmlSB.append('<' + "Ink" + '>');
		// The MultiLine flag comes from comparing the font size with the item height, as computed
		// by OcgleUtils.multiLine.
		xmlSB.append('<' + "TextString" + ' ' + "MultiLine" + "=\""
				+ OcgleUtils.multiLine(ocgleFont.size, getItemSize()
						.getHeight()) + '"' + '>');
		// The geometry uses the x and y passed in, together with the item's size, the frozen flag
		// and the rotation.
		String xmlGeom = OcgleFltLoader.getGeometryXML(x, y, getItemSize().getWidth(),
				getItemSize().getHeight(), frozen, rotation);
		xmlSB.append(xmlGeom);

		xmlSB.append(OcgleFltLoader.getFontXML(ocgleFont));
		xmlSB.append('<' + "String" + '>');
		// The text goes through OcgleUtils.transformString before it is placed inside the String
		// element.
		String transformLabelText = OcgleUtils.transformString(getText());
		xmlSB.append(transformLabelText);
		xmlSB.append("</" + "String" + '>');
		xmlSB.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
		// justify
		xmlSB.append('<' + "TextSettings" + ' ' + "Justify" + "=\""
				+ (justify == null ? "Left" : justify) + "\""
				+ " />");

		// this.getText() used below represents full label text
		if (!isSingleLineEditable())
			xmlSB.append(OcgleUtils.getTextSegment(getText(), ocgleFont));

		xmlSB.append("</" + "TextString" + '>');
		xmlSB.append("</" + "Ink" + '>');
		xmlSB.append("</" + "Entity" + '>');
		returnXML = xmlSB.toString();
		return returnXML;
	}

	/**
	 * Check to see if the label spans the displayed region and Not displayed region.
	 * Check to see if the label is not completely in the page margins.
	 */
	public void validate(double originX, double origin, double displayBoundary)
	{

		Vector errorVector;

		// Items held in the cut buffer are not checked. The three checks are independent, so one
		// label can add up to three messages. For example, a label at y 9.5 with height 1 and a
		// display boundary of 10 spans the boundary.
		if (!isInCutBuffer)
		{
			if (origin < displayBoundary && origin + getItemSize().getHeight() > displayBoundary)
			{
				errorVector = (Vector) ocgleParent.m_ocgleErrors.elementAt(0);
				errorVector.addElement(new String(
						" Label spans displayed region and not displayed region. x="
								+ ocgleParent.m_ocglePointFormatter
										.format(originX)
								+ ", y="
								+ ocgleParent.m_ocglePointFormatter.format(origin)
								+ ", text = " + getText()));

			}

			// The top-margin and left-margin limits are compared with the origin values passed in.
			final String OVERLAP_ERROR = " Label is off top margin";
			final double FORMTOP_MARGIN = 1.9;
			if (origin < FORMTOP_MARGIN)
			{
				errorVector = (Vector) ocgleParent.m_ocgleErrors.elementAt(0);
				errorVector.addElement(new String(OVERLAP_ERROR + " with x="
						+ ocgleParent.m_ocglePointFormatter.format(originX) + ", y="
						+ ocgleParent.m_ocglePointFormatter.format(origin) + ", text = "
						+ getText()));

			}

			final double FORMLEFT_MARGIN = 2.0;
			if (originX < FORMLEFT_MARGIN)
			{
				errorVector = (Vector) ocgleParent.m_ocgleErrors.elementAt(0);
				errorVector.addElement(new String(" Label is off left margin" + " with x="
						+ ocgleParent.m_ocglePointFormatter.format(originX) + ", y="
						+ ocgleParent.m_ocglePointFormatter.format(origin) + ", text = "
						+ getText()));
			}
		}
	}

}
