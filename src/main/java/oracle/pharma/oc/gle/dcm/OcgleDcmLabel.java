package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextComponent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.PropertyManager;
import oracle.bali.jle.event.JLEEvent;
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

// ****************************************************************************
//
// DESCRIPTION : OcgleDcmLabel
//		Provides the textual labeling within a DCM layout. It is visually
//		represented with a multi-line label within the parent container's canvas.
//
// ****************************************************************************
public class OcgleDcmLabel extends OcgleDcmComponentItem implements PropertyChangeListener, OpaSpellCheckTextItem
{
	protected boolean m_changed = false;
	protected String m_displayName;
	protected String m_condBranchId;
	protected String m_srcQnsForCondBlock;
	protected String m_suppressBranchId;
	protected String m_minMaxY = "";
	protected String m_targetQnId;
	protected boolean isTarget;
	protected double currentYforCB = -1;
	protected Painter m_fill;
	protected MultiLineLabel m_label;
	protected boolean m_packable = true;
	private final String[] seperators = { "\\", OcgleDcmApplet.m_fieldSeparator, OcgleDcmApplet.m_recGrpSeparator,
										  OcgleDcmApplet.m_recordSeparator };
	public String voEntityId = null;  //for visit optional text.
	public String checkboxId = null;  // backReference to check box or checkbox group.
	public String checkboxGroupEntityId = null;
	public String justify = null;
	public int checkboxIndex = -1;
	public OcgleFont ocgleFont;
	public OcgleVisualSettings ocgleVisualSettings;
	private Frame mAppletFrame = null;

	/**
	 * Creates a new Label with the specified text.
	 */
	public OcgleDcmLabel(String text)
	{
		super(new MultiLineLabel(WordWrapper.getTextWrapper(), text));
		init();
		setBackground(OcgleDcmApplet.LABEL_BACKGROUND);
	}

	// return the text component to the caller so that the DCM editor can grab the reference and work with it.
	public TextComponent getTextComponent()
	{
		return (TextComponent)getComponent();
	} // method

	// **************************************************************************
	//
	// NAME : getFrame
	//
	// DESCRIPTION :
	//		Returns the frame that holds the parent applet container, caching it
	//		once it has been looked up.
	//
	// OUTPUTS :
	//		Frame - the parent applet's frame, or null if there is no parent yet
	//
	// ***************************************************************************
	public Frame getFrame()
	{
		// The frame is looked up only while it is still null; once found, it is kept even if the
		// parent changes later. The parent's parent must be a Frame, or the cast throws
		// ClassCastException.
		if (mAppletFrame == null)
		{
			if (ocgleParent != null)
			{
				mAppletFrame = (Frame)ocgleParent.getParent();
			}
		} // if
	  return mAppletFrame;
	} // method

	// **************************************************************************
	//
	// NAME : clone
	//
	// DESCRIPTION :
	//		Returns a copy of this label carrying the same text and font,
	//		marked as unchanged.
	//
	// ***************************************************************************
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone() leaves the copy pointing at this label's MultiLineLabel, so a fresh
		// instance is built reflectively. That requires a public no-argument constructor on the
		// runtime class of m_label; if there is none, or construction fails, a
		// CloneNotSupportedException is thrown.
		OcgleDcmLabel clonedObj = (OcgleDcmLabel)super.clone();
		Constructor constructor = null;
		try
		{
			constructor = m_label.getClass().getConstructor(null);
		}
		catch (NoSuchMethodException e)
		{
			throw new CloneNotSupportedException();
		} // try
		try
		{
			clonedObj.m_label = (MultiLineLabel)constructor.newInstance(null);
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
		// we have to instantiate the listeners as well!!
		clonedObj.init();
		clonedObj.setText(m_label.getText());
		// The copy gets its own font record, so a font set on it later leaves this label's saved
		// font alone; setFont below fills in the face, size, bold and italic.
		clonedObj.ocgleFont = new OcgleFont();
		clonedObj.ocgleFont.underline = ocgleFont.underline;
		clonedObj.ocgleFont.strikeOut = ocgleFont.strikeOut;
		clonedObj.ocgleFont.textColor = ocgleFont.textColor;
		clonedObj.setFont(getFont());
		// setText and setFont do not set m_changed, but init and this line both leave the copy
		// unchanged.
		clonedObj.m_changed = false;
		return clonedObj;
	} // method

	// ******************************************************************************
	//
	// NAME : convertLabelText
	//
	// DESCRIPTION :
	//		Escapes every backslash and separator character in the passed in
	//		string by prefixing it with a backslash.
	//
	// INPUTS :
	//		String text - the unformatted label text
	//
	// OUTPUTS :
	//		String converted - the label text with its separators escaped
	//
	// ******************************************************************************
	private String convertLabelText(String text)
	{
		String converted = new String();
		int separatorIndex = -1;
		Vector resultsFromSeperatorSearch = new Vector();
		String seperatorStr = null;
		// i moves past each escaped separator by adding the separator's offset within the
		// remaining text and the separator's length. For example, with the backslash as separator,
		// "ab\cd" first copies "ab" plus "\\" (offset 2, length 1), so i becomes 3 and the
		// remaining "cd" is copied unchanged. seperatorStr is only read in the increment, which
		// runs after the loop body has set it.
		for (int i = 0; i < text.length(); i += separatorIndex + seperatorStr.length())
		{
			// Each pass searches only the part of the text not yet copied, so the offset returned
			// is relative to i, not to the start of text.
			resultsFromSeperatorSearch = indexOfSeperators(text.substring(i));
			separatorIndex = Integer.parseInt((String)resultsFromSeperatorSearch.elementAt(0));
			seperatorStr = (String)resultsFromSeperatorSearch.elementAt(1);
			// according to the contract for indexOf, if the search string is not found, -1 is returned.
			if (separatorIndex < 0)
			{
				converted += text.substring(i);
				break;
			}
			else
			{
				converted += text.substring(i, i + separatorIndex) + "\\" + seperatorStr;
			} // fi
		} // for
		return converted;
	} // method

	// *****************************************************************************
	//
	// NAME : enablePack
	//
	// DESCRIPTION :
	//		Sets whether pack_old may resize this label.
	//
	// *****************************************************************************
	public void enablePack(boolean packable)
	{
		m_packable = packable;
	} // method

	// **************************************************************************
	//
	// NAME : getAlignment
	//
	// DESCRIPTION :
	//   This accessor method will return the alignment of the label.
	//
	// OUTPUTS :
	//   int - alignement of the label
	//
	// ****************************************************************************
	public int getAlignment()
	{
		return m_label.getAlignment();
	} // public method

	// **************************************************************************
	//
	// NAME : getBackground
	//
	// DESCRIPTION :
	//   This accessor method will return the label's background color.
	//
	// OUTPUTS :
	//   Color - background color used to display the label
	//
	// ****************************************************************************
	public Color getBackground()
	{
		return m_label.getBackground();
	} // public method

	// **************************************************************************
	//
	// NAME : getEditBorderPainter
	//
	// DESCRIPTION :
	//   Returns the border painter used while editing, or null if none was set.
	//
	// ****************************************************************************
	public BorderPainter getEditBorderPainter()
	{
		Object p = getProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY);
		return p == PropertyManager.NOT_FOUND_OBJECT ? null : (BorderPainter)p;
	} // public method

	// **************************************************************************
	//
	// NAME : getEditForeground
	//
	// DESCRIPTION :
	//   Returns the foreground color used while editing, falling back to the
	//   label's foreground if none was set.
	//
	// ****************************************************************************
	public Color getEditForeground()
	{
		Object p = getProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY);
		return p == PropertyManager.NOT_FOUND_OBJECT ? m_label.getForeground() : (Color)p;
	} // public method

	// **************************************************************************
	//
	// NAME : getFont
	//
	// DESCRIPTION :
	//   This accessor method will return the font used to display the label.
	//
	// OUTPUTS :
	//   Font - font used to display the label.
	//
	// ****************************************************************************
	public Font getFont()
	{
		return m_label.getFont();
	} // public method

	// **************************************************************************
	//
	// NAME : getForeground
	//
	// DESCRIPTION :
	//   This accessor method will return the foreground color used to display the label.
	//
	// OUTPUTS :
	//   Color - forground color used to display the label.
	//
	// ****************************************************************************
	public Color getForeground()
	{
		return m_label.getForeground();
	} // public method

	// **************************************************************************
	//
	// NAME : getGroupLabel
	//
	// DESCRIPTION :
	//   This method will return the item designation used to represent an label
	//   entity to a drop-down list.
	//
	// OUTPUTS :
	//   String - group label within a menu list for this item class
	//
	// ****************************************************************************
	public String getGroupLabel()
	{
		return "LABEL";
	} // public method

	// **************************************************************************
	//
	// NAME : getLabelWidth
	//
	// DESCRIPTION :
	//		Returns a description of the label component together with this
	//		item's bounds.
	//
	// ****************************************************************************
	public String getLabelWidth()
	{
		m_label.getBounds();
		Rectangle2D actualBounds = getItemBounds();
		String labelTextWithWidth = m_label.toString() + " this:" + actualBounds.toString();
		return labelTextWithWidth;
	} // method

	// **************************************************************************
	//
	// NAME : getNameAndPosition
	//
	// OUTPUTS :
	//		name - text of the label followed by its position
	//
	// *****************************************************************************
	public String getNameAndPosition()
	{
		return getText() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")";
	} // method

	// **************************************************************************
	//
	// NAME : getName
	//
	// DESCRIPTION :
	//   Returns the name of the label, defaulting to the default name on first use.
	//
	// OUTPUTS :
	//   String - name of the label
	//
	// ****************************************************************************
	public String getName()
	{
		if (m_displayName == null)
		{
			m_displayName = getDefaultName();
		}
		return m_displayName;
	} // public method

	// **************************************************************************
	//
	// NAME : getText
	//
	// DESCRIPTION :
	//   This accessor method will return the text of the label.
	//
	// OUTPUTS :
	//   String - text of the label.
	//
	// ****************************************************************************
	public String getText()
	{
		return m_label.getText();
	} // public method

	// Returns the index of the first separator in the text (or -1) and that separator.
	private Vector indexOfSeperators(String labelText)
	{
		Vector resultsFromSeperatorSearch = new Vector();
		int idxOfSeparator;
		// The backslash is checked first because it is the escape character itself and must be
		// escaped along with the separators.
		int idxOfCheck = labelText.indexOf(seperators[0]);
		int index = 0;
		for (int s = 1; s < seperators.length; s++)
		{
			idxOfSeparator = labelText.indexOf(seperators[s]);
			// The earliest offset wins. Because the comparison is strict, a tie goes to the
			// separator listed earlier in seperators.
			if (idxOfSeparator >= 0 && (idxOfSeparator < idxOfCheck || idxOfCheck < 0))
			{
				idxOfCheck = idxOfSeparator;
				index = s;
			} // if
		} // for
		// The offset is stored as a String, and convertLabelText parses it back with
		// Integer.parseInt. When nothing is found, the result is "-1" paired with seperators[0].
		resultsFromSeperatorSearch.addElement("" + idxOfCheck);
		resultsFromSeperatorSearch.addElement(seperators[index]);
		return resultsFromSeperatorSearch;
	} // method

	// **************************************************************************
	//
	// NAME : init
	//
	// DESCRIPTION :
	//   Initializes all Label listeners.
	//
	// ****************************************************************************
	public void init()
	{
		// The label listens to its own property manager so that completed inline edits arrive
		// through propertyChange.
		getPropertyManager().addPropertyChangeListener(this);
		m_label = (MultiLineLabel)getComponent();
		// The edit data is seeded with the current text so the inline editor opens with it.
		putProperty(InlineEditHandler.EDIT_DATA_KEY, m_label.getText());
		// New labels start with the single-line text field editor.
		InlineEditTool.setInlineEditHandler(this, LWTextFieldEditHandler.getInlineEditHandler());
		m_fill = m_label.getFill();
		m_changed = false;
	} // public method

	// **************************************************************************
	//
	// NAME : isOverlapWithLabel
	//
	// DESCRIPTION :
	//   True if the bounds of the given label contain, lie within or intersect
	//   this label's bounds.
	//
	// ****************************************************************************
	public boolean isOverlapWithLabel(OcgleDcmLabel labelToTest)
	{
		Rectangle2D itemBounds = getItemBounds();
		Rectangle2D labelToTestBounds = labelToTest.getItemBounds();
		// Containment in either direction is tested alongside intersection, so nesting counts as
		// overlap as well as partial crossing.
		if (itemBounds.contains(labelToTestBounds) ||
			labelToTestBounds.contains(itemBounds) ||
			itemBounds.intersects(labelToTestBounds))
		{
			return true;
		}
		else
		{
			return false;
		} // if
	} // method

	// **************************************************************************
	//
	// NAME : isOverlapWithRectangle
	//
	// DESCRIPTION :
	//   True if an edge of the given rectangle crosses this label's bounds.
	//
	// ****************************************************************************
	public boolean isOverlapWithRectangle(OcgleDcmRectangle rectangleToTest)
	{
		// A hit requires some edge of the rectangle to cross this label. An edge that lies exactly
		// on one of the label's own edges does not count, so rectangles that only touch or border
		// the label report no overlap.
		Rectangle2D itemBounds = getItemBounds();
		Rectangle2D sourceBounds = rectangleToTest.getItemBounds();
		double left = sourceBounds.getLeft();
		double top = sourceBounds.getTop();
		double right = sourceBounds.getRight();
		double bottom = sourceBounds.getBottom();
		if (itemBounds.intersects(sourceBounds) &&
			// does it cross the left edge of item bounds?
			(itemBounds.intersectsLine(left, top, left, bottom) && left != itemBounds.getLeft() && left != itemBounds.getRight() ||
			 // does it cross the right edge of item bounds?
			 itemBounds.intersectsLine(right, top, right, bottom) && right != itemBounds.getLeft() && right != itemBounds.getRight() ||
			 // does it cross the top edge of item bounds?
			 itemBounds.intersectsLine(left, top, right, top) && top != itemBounds.getTop() && top != itemBounds.getBottom() ||
			 // does it cross the bottom edge of item bounds?
			 itemBounds.intersectsLine(left, bottom, right, bottom) && bottom != itemBounds.getTop() && bottom != itemBounds.getBottom())
		  )
		{
			return true;
		}
		else
		{
			return false;
		}
	} // method

	// **************************************************************************
	//
	// NAME : isSingleLineEditable
	//
	// OUTPUTS :
	//   boolean - true if the label is edited with the single line text field
	//				handler, false if it uses the multi-line handler
	//
	// ****************************************************************************
	public boolean isSingleLineEditable()
	{
		return InlineEditTool.getInlineEditHandler(this) ==
			LWTextFieldEditHandler.getInlineEditHandler();
	} // public method

	// **************************************************************************
	//
	// NAME : pack_old
	//
	// DESCRIPTION :
	//   Resizes the item to the label's preferred size when packing is enabled.
	//
	// ****************************************************************************
	public void pack_old()
	{
		if (m_packable)
		{
			JLECanvas c = getCanvas();
			final int DEFAULT_LABEL_HEIGHT = 8;
			// This is the number of whole pixels per engine unit. The 0.001 keeps a quotient such
			// as 2.9999 from truncating to 2. For example, 0.5 engine units per pixel gives 1/0.5
			// + 0.001, which truncates to 2.
			int pixelWidth =
				c == null ? 1 : Math.max(1, (int)(0.001 + 1.0 / c.getEngineUnitsPerPixelX()));
			Dimension preferredSize = m_label.getPreferredSize();
			int pixelWidthCalculated = preferredSize.width;
			// align the width to a full pixel boundary
			if (pixelWidthCalculated % pixelWidth != 0)
			{
				// This rounds the width up to the next multiple of pixelWidth. For example, with
				// pixelWidth 2, a preferred width of 13 becomes (13/2 + 1) * 2 = 14. A width that
				// is already a multiple is left unchanged.
				pixelWidthCalculated = (pixelWidthCalculated / pixelWidth + 1) * pixelWidth;
			} // fi
			double width = pixelWidthCalculated;
			double height = preferredSize.height;
			if (c != null)
			{
				height *= c.getEngineUnitsPerPixelY();
				width *= c.getEngineUnitsPerPixelX();
			} // fi
			// The item is resized, and marked changed, only when the width differs. A change in
			// height alone does not trigger a resize.
			if (width != getItemSize().getWidth())
			{
				setChanged();
				setItemSize(width, height);
			} // fi
		} // fi
	} // method

	// ****************************************************************************
	//
	// NAME : propertyChange
	//
	// DESCRIPTION :
	//		Applies edited text to the label and, for single line labels,
	//		resizes the item to fit the text.
	//
	// ******************************************************************************
	public void propertyChange(PropertyChangeEvent e)
	{
		if (InlineEditHandler.EDIT_DATA_KEY.equals(e.getPropertyName()))
		{
			String newData = (String)e.getNewValue();
			// Change detection compares the untrimmed edit, so an edit that only adds surrounding
			// whitespace still marks the label and its parent changed, even though the trimmed
			// text stored is the same.
			if (!newData.equals(m_label.getText()))
			{
				setChanged();
			}
			// Leading and trailing whitespace is never kept in the label text. An edit that is all
			// whitespace leaves the label empty, and getXML then emits nothing for it.
			newData = newData.trim();
			if (newData.length() > 0)
			{
				m_label.setText(newData);
			}
			else
			{
				m_label.setText("");
			} // fi
			// Any completed edit re-enables packing, overriding an earlier enablePack(false).
			m_packable = true;
			if ((ocgleFont != null) && (ocgleParent != null) && (isSingleLineEditable()))
			{
				OcgleUtils m_ocgleUtils = ocgleParent.m_ocgleUtils;
				// Single-line labels are sized to the measured string width in the mapped font
				// face. The height is the font size plus 2; for example, size "10" gives a height
				// of 12. ocgleFont.size must hold an integer string, or parseInt throws
				// NumberFormatException.
				setItemSize(OcgleUtils.getStringWidth(m_label.getText(), ocgleFont, Integer.parseInt(ocgleFont.size), (String)ocgleParent.m_ocgleAcrobatJavaHashtable.get(ocgleFont.face)), Integer.parseInt(ocgleFont.size) + 2);
			} // fi
		} // fi
	} // method

	// **************************************************************************
	//
	// NAME : setAlignment
	//
	// ****************************************************************************
	public void setAlignment(int align)
	{
		m_label.setAlignment(align);
	} // public method

	// **************************************************************************
	//
	// NAME : setBackground
	//
	// DESCRIPTION :
	//   A null color removes the fill; otherwise the saved fill is restored
	//   with the given background color.
	//
	// ****************************************************************************
	public void setBackground(Color col)
	{
		// Clearing the background saves the current fill first, so a later non-null color can
		// restore the same painter with the new color. The constructor relies on this: init
		// captures the fill, and then setBackground applies LABEL_BACKGROUND.
		if (col == null)
		{
			if (m_label.getFill() != NullPainter.getPainter())
				m_fill = m_label.getFill();
			m_label.setFill(NullPainter.getPainter());
		}
		else
		{
			m_label.setFill(m_fill);
			m_label.setBackground(col);
		} // fi
		// The edit background is stored even when it is null, so inline editing follows the
		// label's current background.
		putProperty(EWTTextEditHandler.EDIT_BG_COLOR_KEY, col);
		repaintItem();
	} // public method

	// **************************************************************************
	//
	// NAME : setChanged
	//
	// DESCRIPTION :
	//   Marks this label and its parent as changed.
	//
	// ****************************************************************************
	public void setChanged()
	{
		m_changed = true;
		if (ocgleParent != null)
		{
			ocgleParent.setChanged();
		} // if
	} // public method

	// **************************************************************************
	//
	// NAME : setEditBorderPainter
	//
	// ****************************************************************************
	public void setEditBorderPainter(BorderPainter p)
	{
		putProperty(EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY, p);
	} // public method

	// **************************************************************************
	//
	// NAME : setEditForeground
	//
	// ****************************************************************************
	public void setEditForeground(Color col)
	{
		putProperty(EWTTextEditHandler.EDIT_FG_COLOR_KEY, col);
	} // public method

	// **************************************************************************
	//
	// NAME : setFont
	//
	// DESCRIPTION :
	//		Sets the label font and updates the face, size and style of the
	//		ocgle font to match.
	//
	// INPUTS :
	//		Font font
	//
	// ****************************************************************************
	public void setFont(Font font)
	{
		m_label.setFont(font);
		putProperty(EWTTextEditHandler.EDIT_FONT_KEY, font);
		repaintItem();

		// The face written to ocgleFont is the mapped name when the parent's table has an entry
		// for the Java font name; otherwise the Java name is used directly.
		if ((ocgleParent != null) && (ocgleParent.m_ocgleJavaAcrobatHashtable != null)
			&& (ocgleParent.m_ocgleJavaAcrobatHashtable.get(font.getName()) != null))
		{
			ocgleFont.face = (String)ocgleParent.m_ocgleJavaAcrobatHashtable.get(font.getName());
		}
		else
		{
			ocgleFont.face = font.getName();
		}
		// bold and italic are stored as "Y"/"N" strings. The four branches cover every combination
		// of PLAIN, BOLD and ITALIC, and any other style value leaves the previous flags
		// untouched.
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
		else if (font.getStyle() == (Font.ITALIC | Font.BOLD))
		{
			ocgleFont.bold = "Y";
			ocgleFont.italic = "Y";
		} // if
	} // public method

	// **************************************************************************
	//
	// NAME : setForeground
	//
	// INPUTS :
	//		Color color - to set the foreground to
	//
	// ****************************************************************************
	public void setForeground(Color color)
	{
		m_label.setForeground(color);
		repaintItem();
	} // method

	// **************************************************************************
	//
	// NAME : setItemParent
	//
	// ****************************************************************************
	public void setItemParent(LayoutItem layoutitem)
	{
		super.setItemParent(layoutitem);
	} // public method

	// **************************************************************************
	//
	// NAME : setSingleLineEditable
	//
	// DESCRIPTION :
	//   Sets the single line mode of this Label.
	//
	// INPUTS :
	//   value - true for the single line text field edit handler, false for
	//           the multi-line text area edit handler
	//
	// ****************************************************************************
	public void setSingleLineEditable(boolean val)
	{
		// false selects the multi-line text area editor, which also makes getXML emit the text
		// segment.
		InlineEditTool.setInlineEditHandler(this, val ? LWTextFieldEditHandler.getInlineEditHandler() :
											OcgleTextAreaEditHandler.getInlineEditHandler());
	} // public method

	// **************************************************************************
	//
	// NAME : setText
	//
	// ****************************************************************************
	public void setText(String text)
	{
		m_label.setText(text);
		// The stored edit data is read back from the label rather than taken from the argument, so
		// the editor always sees the label's actual text.
		putProperty(InlineEditHandler.EDIT_DATA_KEY, m_label.getText());
		repaintItem();
	} // public method

	// Returns the entity XML for this label at the given position, or "" if the label has no text.
	public String getXML(double x, double y)
	{
		// A label with no text produces no entity at all, so empty labels drop out of the exported
		// layout.
		if (getText().length() == 0)
		{
			return "";
		}
		StringBuffer buffer = new StringBuffer("<");
		buffer.append("Entity").append(" ");
		buffer.append("EntityID").append("=\"").append(entityId).append("\">");
		buffer.append("<").append("Ink").append(">");
		// The MultiLine attribute is derived from the font size and the item height.
		// getXML_notLaidOut omits it.
		buffer.append("<").append("TextString").append(" ").append("MultiLine").append("=\"")
			.append(OcgleUtils.multiLine(ocgleFont.size, getItemSize().getHeight())).append("\">");
		// x is written as given, while y is converted to a position relative to its block by the
		// parent.
		buffer.append(OcgleDcmLoader.getGeometryXML(x, ocgleParent.calculateRelativeY(y), getItemSize().getWidth(),
			getItemSize().getHeight(), frozen, rotation));
		buffer.append(OcgleDcmLoader.getFontXML(ocgleFont));
		buffer.append("<").append("String").append(">");
		buffer.append(OcgleUtils.transformString(getText()));
		buffer.append("</").append("String").append(">");
		buffer.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
		buffer.append("<").append("TextSettings").append(" ").append("Justify").append("=\"")
			.append(justify == null ? "Left" : justify).append("\" />");
		// The segmented text is added only for labels using the multi-line edit handler.
		if (!isSingleLineEditable())
		{
			buffer.append(OcgleUtils.getTextSegment(getText(), ocgleFont));
		}
		buffer.append("</").append("TextString").append(">");
		buffer.append("</").append("Ink").append(">");
		buffer.append("</").append("Entity").append(">");
		return buffer.toString();
	} // method

	// Records a layout error for each placement problem of this label at the given position.
	public void validate(double x, double y)
	{
		// Every message goes into element 1 of the parent's m_ocgleErrors list. A label still in
		// the cut buffer gets only the cut-buffer message, and none of its placement checks are
		// run.
		if (!isInCutBuffer)
		{
			Vector errors;
			// The label spans two blocks when its top and bottom edges fall in different block
			// numbers.
			if (ocgleParent.calculateBlockNo(y) != ocgleParent.calculateBlockNo(y + getItemSize().getHeight()))
			{
				errors = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
				errors.addElement(" Label spans block " + ocgleParent.calculateBlockNo(y) + " and block "
					+ ocgleParent.calculateBlockNo(y + getItemSize().getHeight()) + ". x="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(x) + ", y="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(y) + ", text = " + getText());
			}
			if (x < ocgleParent.dcm_min_x)
			{
				errors = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
				errors.addElement(" Label in block " + ocgleParent.calculateBlockNo(y) + " is off left margin." + " x="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(x) + ", y="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(y) + ", text = " + getText());
			}
			// Labels must start at least 1.0 from the top.
			if (y < 1.0)
			{
				errors = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
				errors.addElement(" Label in block " + ocgleParent.calculateBlockNo(y) + " is off top margin." + " x="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(x) + ", y="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(y) + ", text = " + getText());
			}
			// The right edge check allows a 1.0 margin, so a label ending within 1.0 of
			// ffl_block_width is already reported.
			if (x > ocgleParent.ffl_block_width || x + getItemSize().getWidth() + 1.0 > ocgleParent.ffl_block_width)
			{
				errors = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
				errors.addElement(" Label in block " + ocgleParent.calculateBlockNo(y)
					+ " extends beyond the right boundary." + " x="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(x) + ", y="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(y) + ", text = " + getText());
			}
			// bottom of the layout is the last page break
			double lastBreakY = ((OcgleDCMPageBreak)ocgleParent.m_ocglePageBreakList
				.elementAt(ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1.0;
			if (y > lastBreakY || y + getItemSize().getHeight() > lastBreakY)
			{
				errors = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
				errors.addElement(" Label extends beyond the bottom of the last block. x="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(x) + ", y="
					+ OcgleDcmApplet.m_ocglePointFormatter.format(y) + ", text = " + getText());
			}
		}
		else
		{
			((Vector)ocgleParent.m_ocgleErrors.elementAt(1))
				.addElement(" Label left in cut buffer., text = " + getText());
		} // fi
	} // method

	// Returns the entity XML for this label at its current item location, or "" if the label has no text.
	public String getXML_notLaidOut()
	{
		if (getText().length() == 0)
		{
			return "";
		}
		StringBuffer buffer = new StringBuffer("<");
		buffer.append("Entity").append(" ");
		buffer.append("EntityID").append("=\"").append(entityId).append("\">");
		buffer.append("<").append("Ink").append(">");
		// Unlike getXML, this writes the item's own location unchanged and emits no MultiLine
		// attribute.
		buffer.append("<").append("TextString").append(">");
		buffer.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(),
			getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
		buffer.append(OcgleDcmLoader.getFontXML(ocgleFont));
		buffer.append("<").append("String").append(">");
		buffer.append(OcgleUtils.transformString(getText()));
		buffer.append("</").append("String").append(">");
		buffer.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
		buffer.append("<").append("TextSettings").append(" ").append("Justify").append("=\"")
			.append(justify == null ? "Left" : justify).append("\" />");
		if (!isSingleLineEditable())
		{
			buffer.append(OcgleUtils.getTextSegment(getText(), ocgleFont));
		}
		buffer.append("</").append("TextString").append(">");
		buffer.append("</").append("Ink").append(">");
		buffer.append("</").append("Entity").append(">");
		return buffer.toString();
	} // method

	protected void processFocusEvent(JLEEvent e)
	{
		try
		{
			// Any exception from focus handling is printed and swallowed, so focus processing
			// never propagates an error to the caller.
			super.processFocusEvent(e);
		}
		catch (Exception ex)
		{
			System.out.println("processFocus Event got Exception: " + ex.toString());
		} // try
	} // method

} // Class
