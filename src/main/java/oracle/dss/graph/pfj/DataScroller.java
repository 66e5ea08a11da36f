/*
 * Lays out a chart data scroller for either the groups or the series of a Perspective, as a track
 * with a proportional thumb plus a three-cell edit box showing counts. The constructor copies the
 * total, viewable and offset counts from the Perspective once, and later calls work from that
 * copy. calc() first checks isPresent(), then splits m_rFrame into track and edit box, sizes and
 * places the thumb, and registers each rectangle and label with the Perspective's m_Detectiv.
 * releaseReferences() drops the Perspective, so calc() and isPresent() must run before it.
 */
package oracle.dss.graph.pfj;

import java.awt.Rectangle;
import java.io.Serializable;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

public class DataScroller implements Serializable
{
	/**
	 * These pixel sizes are turned into virtual units through m_Perspective.m_VC before use. A
	 * vertical scroller is SCROLLER_THICKNESS_HORZ wide, a horizontal one SCROLLER_THICKNESS high,
	 * and EDITBOX_PIXELS is the edit box's length along the scroller.
	 */
	public final static int SCROLLER_THICKNESS = 8;			// in destination pixels
	public final static int SCROLLER_THICKNESS_HORZ = 12;	// in destination pixels
	public final static int EDITBOX_PIXELS = 60;			// in destination pixels

	/**
	 * isPresent() treats any value other than NEVER or SOMETIMES like ALWAYS.
	 */
	public final static int PRESENCE_NEVER			=	0;
	public final static int PRESENCE_SOMETIMES		=	1;
	public final static int PRESENCE_ALWAYS			=	2;


	protected Perspective	m_Perspective = null;

	/**
	 * Area in virtual units that calc() divides between the track and the edit box; a null frame
	 * makes calc() do nothing.
	 */
	protected Rectangle	m_rFrame = null;
	protected Rectangle	m_rScroller = null;
	protected Rectangle	m_rEditBox = null;

	protected boolean	m_bVert = true;	// true if vertical, false if horizontal
	protected boolean	m_bGroups = true;	// true if groups scroller, false if series scroller

	/**
	 * Counts copied at construction; if the Perspective's window changes afterwards, a new
	 * DataScroller is needed to see it.
	 */
	protected int		m_nTotal = 0;
	protected int		m_nViewable = 0;
	protected int		m_nOffset = 0;

	public DataScroller(Perspective perspective, Rectangle rFrame, boolean bVert, boolean bGroups)
	{
		m_Perspective = perspective;
		m_rFrame = rFrame;
		m_bVert = bVert;
		m_bGroups = bGroups;

		if (m_bGroups)
		{
			m_nTotal = m_Perspective.getNumTotalGroups();
			m_nViewable = m_Perspective.getNumGroups();
			m_nOffset = m_Perspective.getEffectiveGroupOffset();
		}
		else
		{
			m_nTotal = m_Perspective.getNumTotalSeries();
			m_nViewable = m_Perspective.getNumSeries();
			m_nOffset = m_Perspective.getEffectiveSeriesOffset();
		}
	}

	public void calc()
	{
		// Edit box sizes are computed before the presence check, so the VC conversion runs even
		// when nothing is laid out.
		int nWidthEditBox = m_Perspective.m_VC.destToVirtWidth(EDITBOX_PIXELS);
		int nHeightEditBox = m_Perspective.m_VC.destToVirtHeight(EDITBOX_PIXELS);
		if (isPresent() == false)
			return;

		if (m_rFrame == null)
			return;

		// get the scroller and thumb VO's
		IdentObj idScroller = null;
		IdentObj idThumb = null;
		IdentObj idEditBox = null;
		IdentObj idEditLeft = null;
		IdentObj idEditThumb = null;
		IdentObj idEditRight = null;

		if (m_bGroups)
		{
			idScroller = m_Perspective.getGroupScroller();
			idThumb = m_Perspective.getGroupScrollerThumb();
			idEditBox = m_Perspective.getGroupScrollerEditBox();
			idEditLeft = m_Perspective.getGroupScrollerEditLeft();
			idEditThumb = m_Perspective.getGroupScrollerEditThumb();
			idEditRight = m_Perspective.getGroupScrollerEditRight();
		}
		else
		{
			idScroller = m_Perspective.getSeriesScroller();
			idThumb = m_Perspective.getSeriesScrollerThumb();
			idEditBox = m_Perspective.getSeriesScrollerEditBox();
			idEditLeft = m_Perspective.getSeriesScrollerEditLeft();
			idEditThumb = m_Perspective.getSeriesScrollerEditThumb();
			idEditRight = m_Perspective.getSeriesScrollerEditRight();
		}

		BlackBoxObj bbScroller = new BlackBoxObj(m_Perspective, idScroller);
		BlackBoxObj bbThumb = new BlackBoxObj(m_Perspective, idThumb);
		BlackBoxObj bbEditBox = new BlackBoxObj(m_Perspective, idEditBox);
		BlackBoxObj bbEditLeft = new BlackBoxObj(m_Perspective, idEditLeft);
		BlackBoxObj bbEditThumb = new BlackBoxObj(m_Perspective, idEditThumb);
		BlackBoxObj bbEditRight = new BlackBoxObj(m_Perspective, idEditRight);

		// Number of items past the visible window; with total 20, offset 6 and viewable 5 the
		// three cells read "6", "5" and "9".
		int nHigh = m_nTotal - (m_nOffset + m_nViewable);

		// prepare the text for the 3 editbox cells
		String sEditLeft = String.valueOf(m_nOffset);
		String sEditThumb = String.valueOf(m_nViewable);
		String sEditRight = String.valueOf(nHigh);

		// create the scroller frame, according to sub-type
		int nHeight = 0, nWidth = 0;
		Rectangle rScroller;
		// Vertical puts the edit box on top and the track below it; horizontal puts the track at
		// the left and the edit box after it.
		if (m_bVert)
		{
			// vertical
			nHeight = m_rFrame.height - nHeightEditBox;
			nWidth = m_Perspective.m_VC.destToVirtWidth(SCROLLER_THICKNESS_HORZ);
			rScroller = new Rectangle(m_rFrame.x, m_rFrame.y + nHeightEditBox, nWidth, nHeight);
		}
		else
		{
			// horizontal
			nHeight = m_Perspective.m_VC.destToVirtHeight(SCROLLER_THICKNESS);
			nWidth = m_rFrame.width - nWidthEditBox;
			rScroller = new Rectangle(m_rFrame.x, m_rFrame.y, nWidth, nHeight);
		}

		new DetRect(m_Perspective.m_Detectiv, idScroller, rScroller, bbScroller, null);
		if (m_bGroups)
			m_Perspective.setRect(m_Perspective.getGroupScroller(), rScroller);
		else
			m_Perspective.setRect(m_Perspective.getSeriesScroller(), rScroller);

		// number of groups or series (plots) that are actually scrollable
		int nExtra = m_nTotal - m_nViewable;
		Rectangle rThumb;
		int nThumb = 0, nCenter = 0;
		if (m_bVert)
		{
			// vertical
			nThumb = (m_nTotal == 0) ? rScroller.height : rScroller.height * m_nViewable / m_nTotal;
			if (nThumb < m_Perspective.m_VC.destToVirtHeight(SCROLLER_THICKNESS_HORZ))
				nThumb = m_Perspective.m_VC.destToVirtHeight(SCROLLER_THICKNESS_HORZ);
			// The nExtra test keeps the division below from dividing by zero.
			if (nExtra == 0)
				nCenter = rScroller.y + rScroller.height - nThumb / 2;
			else
				nCenter = rScroller.y + rScroller.height - nThumb / 2 - m_nOffset * (rScroller.height - nThumb) / nExtra;
			rThumb = new Rectangle(rScroller.x, nCenter - nThumb / 2, nWidth, nThumb);
		}
		else
		{
			// horizontal
			nThumb = (m_nTotal == 0) ? rScroller.width : rScroller.width * m_nViewable / m_nTotal;
			if (nThumb < m_Perspective.m_VC.destToVirtWidth(SCROLLER_THICKNESS))
				nThumb = m_Perspective.m_VC.destToVirtWidth(SCROLLER_THICKNESS);
			if (nExtra == 0)
				nCenter = rScroller.x + nThumb / 2;
			else
				nCenter = rScroller.x + nThumb / 2 + m_nOffset * (rScroller.width - nThumb) / nExtra;
			rThumb = new Rectangle(nCenter - nThumb / 2, rScroller.y, nThumb, nHeight);
		}

		new DetRect(m_Perspective.m_Detectiv, idThumb, rThumb, bbThumb, rScroller);

		// create the edit box, and its 3 sub-boxes
		Rectangle rEditBox;
		Rectangle rEditLeft;
		Rectangle rEditThumb;
		Rectangle rEditRight;

		if (m_bVert)
		{
			rEditBox = new Rectangle(m_rFrame.x, m_rFrame.y, nWidth, nHeightEditBox);
			// Cells stack so the offset count is lowest and the remaining count highest, matching
			// the vertical thumb, which climbs as the offset grows.
			rEditLeft = new Rectangle(rEditBox.x, rEditBox.y + 2 * nHeightEditBox / 3, nWidth, nHeightEditBox / 3);
			rEditThumb = new Rectangle(rEditBox.x, rEditBox.y + nHeightEditBox / 3, nWidth, nHeightEditBox / 3);
			rEditRight = new Rectangle(rEditBox.x, rEditBox.y, nWidth, nHeightEditBox / 3);
		}
		else
		{
			rEditBox = new Rectangle(m_rFrame.x + nWidth, m_rFrame.y, nWidthEditBox, nHeight);
			// Horizontal cells run left to right in the same order: offset, viewable, remaining.
			// Each third is integer-divided, so up to two units of the box can stay uncovered.
			rEditLeft = new Rectangle(rEditBox.x, rEditBox.y, nWidthEditBox / 3, nHeight);
			rEditThumb = new Rectangle(rEditBox.x + nWidthEditBox / 3, rEditBox.y, nWidthEditBox / 3, nHeight);
			rEditRight = new Rectangle(rEditBox.x + 2 * nWidthEditBox / 3, rEditBox.y, nWidthEditBox / 3, nHeight);
		}

		// register the edit box and its 3 labels
		new DetRect(m_Perspective.m_Detectiv, idEditBox, rEditBox, bbEditBox, null);

		// Each label builds its own TextStyleObj from the font and justification stored for its
		// own ident, so the three cells can be styled independently.
		TextStyleObj tsoEditLeft = new TextStyleObj(m_Perspective.m_fontCache,
													m_Perspective.getFontName(idEditLeft),
													m_Perspective.getFontStyle(idEditLeft),
													m_Perspective.getFontSizeAbsolute(),
													m_Perspective.getFontSize(idEditLeft),
													m_Perspective.getFontSizeVC(idEditLeft),
													m_Perspective.getTextRotation(idEditLeft),
													m_Perspective.getTextJustHoriz(idEditLeft),
													m_Perspective.getTextJustVert(idEditLeft),
													false, false, false);

		new DetLabel(m_Perspective.m_Detectiv, idEditLeft, sEditLeft, rEditLeft, tsoEditLeft, bbEditLeft, false, rScroller);

		TextStyleObj tsoEditThumb = new TextStyleObj(m_Perspective.m_fontCache,
													m_Perspective.getFontName(idEditThumb),
													m_Perspective.getFontStyle(idEditThumb),
													m_Perspective.getFontSizeAbsolute(),
													m_Perspective.getFontSize(idEditThumb),
													m_Perspective.getFontSizeVC(idEditThumb),
													m_Perspective.getTextRotation(idEditThumb),
													m_Perspective.getTextJustHoriz(idEditThumb),
													m_Perspective.getTextJustVert(idEditThumb),
													false, false, false);

		new DetLabel(m_Perspective.m_Detectiv, idEditThumb, sEditThumb, rEditThumb, tsoEditThumb, bbEditThumb, false, rScroller);

		TextStyleObj tsoEditRight = new TextStyleObj(m_Perspective.m_fontCache,
													m_Perspective.getFontName(idEditRight),
													m_Perspective.getFontStyle(idEditRight),
													m_Perspective.getFontSizeAbsolute(),
													m_Perspective.getFontSize(idEditRight),
													m_Perspective.getFontSizeVC(idEditRight),
													m_Perspective.getTextRotation(idEditRight),
													m_Perspective.getTextJustHoriz(idEditRight),
													m_Perspective.getTextJustVert(idEditRight),
													false, false, false);

		new DetLabel(m_Perspective.m_Detectiv, idEditRight, sEditRight, rEditRight, tsoEditRight, bbEditRight, false, rScroller);

		return;
	}

	/**
	 * Returns the same thicknesses calc() uses, in virtual units: the height of a horizontal
	 * scroller and the width of a vertical one.
	 */
	public int getScrollerHeightVC()
		{return m_Perspective.m_VC.destToVirtHeight(SCROLLER_THICKNESS);}
	public int getScrollerWidthVC()
		{return m_Perspective.m_VC.destToVirtWidth(SCROLLER_THICKNESS_HORZ);}

	public boolean isPresent()
	{
		boolean bPresent = true;
		int nPresence = PRESENCE_ALWAYS;

		// based on the presence value, determine if we can have a scroller visible
		if (m_bGroups)
			nPresence = m_Perspective.getDataScrollerPresenceGroups();
		else
			nPresence = m_Perspective.getDataScrollerPresenceSeries();

		// if they're always on, or if they're on only if necessary and there is something to scroll anyway
		if (nPresence == PRESENCE_NEVER)
			bPresent = false;
		else if (nPresence == PRESENCE_SOMETIMES)
		{
			// if not all groups visible, then yes, show it, else, no, don't display it
			if (m_nViewable < m_nTotal)
				bPresent = true;
			else
				bPresent = false;
		}
		else // PRESENCE_ALWAYS or any other value
		{
			bPresent = true;
		}

		return bPresent;
	}

	public boolean isVertScroller()
		{return m_bVert;}

	/**
	 * After this call, calc() and isPresent() throw a NullPointerException because both
	 * dereference m_Perspective.
	 */
	public void releaseReferences()
	{
		m_Perspective = null;
	}

	public String toString()
	{
		return super.toString();
	}
}
