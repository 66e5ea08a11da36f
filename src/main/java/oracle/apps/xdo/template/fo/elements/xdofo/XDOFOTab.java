package oracle.apps.xdo.template.fo.elements.xdofo;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.xdo.template.fo.area.AreaInfo;
import oracle.apps.xdo.template.fo.area.AreaObject;
import oracle.apps.xdo.template.fo.area.AreaTree;
import oracle.apps.xdo.template.fo.area.LeaderArea;
import oracle.apps.xdo.template.fo.area.xdofo.TabArea;
import oracle.apps.xdo.template.fo.datatype.FOProperties;
import oracle.apps.xdo.template.fo.datatype.SimpleProperties;
import oracle.apps.xdo.template.fo.datatype.Status;
import oracle.apps.xdo.template.fo.elements.FOBlock;
import oracle.apps.xdo.template.fo.elements.FOLeader;
import oracle.apps.xdo.template.fo.elements.FOObject;
import oracle.apps.xdo.template.fo.util.TabStopInfo;

public class XDOFOTab extends FOLeader {

	public static final String RCS_ID = 
		"$Header$";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.template.fo.elements.xdofo");

	protected boolean     mCreatedNewLine; /* Did it create a new line? */
	protected int         mTabType; /* Tab type */
	protected String      mTabStyle;
	protected int         mTabOffsetPosition; /* Position of the tab stop setup */
	protected TabArea	    mTabArea;
	protected TabStopInfo mTabStopInfo;
	protected int         mTabIndex;

	public void init(FOObject fo, SimpleProperties props) {
		super.init(fo, props);

		mTabArea = null; // we use our own special area

		mCreatedNewLine   = false;
		mTabType          = 0;
		mTabStyle         = "space";
		mTabOffsetPosition = -1;
		mTabIndex         = 0;
		mTabStopInfo = null;
  	}

	/**
	 * create Area object
	 */
	public LeaderArea createArea(AreaTree at, 
								 AreaInfo ai, FOProperties props)
	{
		mTabArea = new TabArea(at, ai, props);

		// The tab stops come from the nearest enclosing block, and computeNextTabOffset relies on
		// them, so this area must be created before layout runs.
		FOBlock fob = getParentBlock(this);
		mTabStopInfo = fob.getTabStopInfo();

		return mTabArea;
	}

	public TabArea getTabArea() { return mTabArea; }

	/**
	 * get parent block element.
	 */
	public FOBlock getParentBlock(FOObject fo)
	{
		// Walks up the mParent chain until it reaches an FOBlock, which may be fo itself.
		if (fo instanceof FOBlock)
			return (FOBlock)fo;
		
		return getParentBlock(fo.mParent);
	}

	/**
	 * Do layout
	 */
	public Status doLayout(AreaTree at, AreaInfo ai)
	{
		Status st;

		st = super.doLayout(at, ai);

		return st;
	}

    public int getTabType() { return mTabType; }
    public boolean getCreatedNewLine() { return mCreatedNewLine; }

    /**
     * Get previous sibling FO object
     */
    public FOObject getPreviousSibling() {
        Vector children;
        int index;

        children = mParent.getChildren();
        index = children.indexOf(this);

        // Returns null when this is the first child, or when it is not found in the parent's
        // children (indexOf gives -1).
        if ( index >= 1 ) {
            return (FOObject)children.elementAt(index-1);
        }

        return null;
    }

	/* Do end element */
	public void end()
	{
	} // End of end()

    /** Compute the offset where the tab stops */
    public void computeNextTabOffset() {
        int localoffset;
		int indentshift;
		Object[] ret;

		/* Set start offset */
        localoffset = mTabArea.mCombinedRect.getAreaX();

        FOObject fobj = getPreviousSibling();

        /* If previous sibling is tab element, get the offset from it if it did not create a new line */
        if ( fobj != null && fobj instanceof XDOFOTab) {
            XDOFOTab tabe = (XDOFOTab)fobj;
            // A preceding tab of type 1, 2 or 3 that stayed on the same line hands over its tab
            // stop position as the start offset, instead of this area's own x.
            if ((tabe.mTabType == 1) ||
				(tabe.mTabType == 2) ||
					(tabe.mTabType == 3)) {
                if ( tabe.mCreatedNewLine == false )
                    localoffset = tabe.mTabOffsetPosition;
            }
        }

        // After a line break, the search for the next stop restarts from offset 0.
        if ( mCreatedNewLine ) {
			/* Adjust tabs to catch up the start of the paragraph */
            localoffset = 0;
        }

		indentshift = computeIndentShift();

		/* Now compute the offset where the tab text stops */
        ret = mTabStopInfo.computeNextTabOffset(localoffset, indentshift);

        // The result array holds, in order: the stop offset, the tab type, the tab style and the
        // tab index.
        mTabOffsetPosition = ((Integer)ret[0]).intValue();
        mTabType = ((Integer)ret[1]).intValue();
        mTabStyle = (String)ret[2];
        mTabIndex = ((Integer)ret[3]).intValue();
    }

    public int autoSetWidthBasedOnTabType(int datalen, int maxwidth) {
        int wid;

        wid = computeWidthBasedOnTabType(mTabType, mTabOffsetPosition, datalen, maxwidth);

		// The data width must be set before updateRectangle so that the rectangle uses the new
		// width.
		mTabArea.setDataWidth(wid);
		mTabArea.updateRectangle(mStackDir);
        mTabArea.setTabType(mTabType);
        mTabArea.setTabStyle(mTabStyle);

        return wid;
    }

    /** Compute the tab width from the tab type and the next tab stop offset */
    public int computeWidthBasedOnTabType(int tabtype,
                                             int pos,
                                             int datalen, // width of the text
                                             int maxwidth) // width limit
    {
        int localoffset = mTabArea.mCombinedRect.getAreaX();
        int off;
        int nwidth = -1;

        if ( tabtype == 0 ) {
            off = pos;
            // Example: stop 3600, area x 1000, width 2600.
            nwidth = off - localoffset;
        } else if ( tabtype == 1 ) {
            // Center the text on the tab stop
            off = pos - datalen / 2;
            // Example: stop 5000, text 2000, area x 1000 gives off 4000 and width 3000.
            nwidth = off - localoffset;
            if ( nwidth < 0 )
                nwidth = 0;
            // Text runs past the limit: use a fixed width
            if ( off + datalen > maxwidth )
                nwidth = 10800;
        } else if ( tabtype == 2 ||
                    tabtype == 3 ) {

            // Text ends at the tab stop
            off = pos - datalen;
            nwidth = off - localoffset;

            if ( nwidth < 0 )
                nwidth = 0;
        }
        // Types other than 0 to 3 return -1.
        return nwidth;
    }

    /** Do layout
        @return overflow status if the tab does not fit, otherwise the layout status */
    protected Status doLayout(AreaTree at, AreaObject ao) {
        Status     st;
        int        wid;
        TabArea    tarea = (TabArea)ao;
        int        mwidth;

        /* Use original one */
        st = super.doLayout(at, tarea);

        /* Get maximum width */
		mwidth = tarea.getMaxWidthLimit();

		wid = 0;

        /* Compute the next tab offset */
        computeNextTabOffset();

        /* Only for tab type 0, tab width should be computed here. */
        if (mTabType == 0 ) {
            wid = computeWidthBasedOnTabType(mTabType, mTabOffsetPosition, -1, -1);
				// The first tab stop is clamped just under the limit, so it never starts a new
				// line; later stops at or past the limit do.
				if (wid >= mwidth && mTabIndex == 0)
					wid = mwidth - 1;
        }

        FOObject fobj = getPreviousSibling();
        if ( fobj != null && fobj instanceof XDOFOTab) {
            XDOFOTab tabe = (XDOFOTab)fobj;
            // The previous tab already broke the line, so this tab takes no width.
            if ( tabe.mCreatedNewLine )
                wid = 0;
        }

		tarea.setDataWidth(wid);
		tarea.updateRectangle(mStackDir);

        tarea.setTabType(mTabType);
        tarea.setTabStyle(mTabStyle);

        /* Check maximum width */
        if ( mwidth <= wid ) {
            /* Regardless, create a new line anyway */
            mCreatedNewLine = true;
            // mCreatedNewLine stays set, so a following tab starts at offset 0 and takes width 0.
            unsetRenderStatus();
			setKeepWithLine((byte) -1);
			return createResultStatus((byte) 2, tarea);
        }

        return st;
    } // End of doLayout()

}
