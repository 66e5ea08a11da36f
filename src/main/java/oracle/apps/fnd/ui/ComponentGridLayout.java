/*
 * Lays out three linked panels as one grid. The side panel supplies one component per row, the top
 * panel one per column, and the center panel holds the cells in row-major order. measureSizes sets
 * each row to the tallest of its side component and center cells, and each column to the widest of
 * its top component and center cells. It keeps the results in shared fields until invalidateLayout
 * clears m_cached. layoutContainer places the children of whichever of the three panels it is
 * given, so one instance serves all three and their rows and columns line up. Positions can be
 * mirrored for right-to-left layouts.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;

class ComponentGridLayout
  implements LayoutManager2
{
  public static final String RCS_ID="$Header: ComponentGridLayout.java 115.5 2003/03/10 21:59:10 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  private LWContainer m_sidePanel;
  private LWContainer m_topPanel;
  private LWContainer m_centerPanel;

  private int         m_nrows;                              // # of rows/cols
  private int         m_ncols;
  private int         m_sideWidth;                         // Width of the side panel column
  private int         m_topHeight;                         // Height of the top panel row
  private int         m_centerWidth;                         // Total width of the center grid
  private int         m_centerHeight;                         // Total height of the center grid
  private int         m_highestRow;                           // Tallest row height
  private int[]       m_colWidths;                          // col widths in pixels
  private int[]       m_rowHeights;                         // row heights in pixels
  private int         m_rowSpacing;                         // row spacing
  private int         m_colSpacing;                         // column spacing
  // false lays the components out right to left
  private boolean     m_leftToRight = true;
  private boolean     m_cached = false;      // Whether the measured sizes are current
  private boolean     m_invalidating = false; // Whether currently invalidating

  /**
   * All three panels must be non-null before any measuring or layout call, since measureSizes
   * reads each panel's component count. LtoR false mirrors every x position within its panel.
   */
  ComponentGridLayout(LWContainer topPanel, LWContainer sidePanel, LWContainer centerPanel, boolean LtoR)
  {
    m_topPanel=topPanel;
    m_sidePanel=sidePanel;
    m_centerPanel=centerPanel;
    m_leftToRight = LtoR;
  }


  /**
   * Children are read straight from the three panels at measure time, so nothing is recorded here.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("LAYOUT", "parent is "+parent);
		// Measures unconditionally rather than checking m_cached, so the preferred size always
		// reflects the components' current preferred sizes.
		measureSizes();
		Insets insets = parent.getInsets();
		Dimension d=new Dimension(insets.left+insets.right, insets.top+insets.bottom);
    AOLDebug.tracePrint("LAYOUT", "Base dimensions are "+d.width+"x"+d.height);
    // Each panel reports the extent it shares with the grid. The side panel is as wide as its
    // widest component and as tall as the center grid, and the top panel is as wide as the center
    // grid. Any other container gets only its insets.
    if (parent == m_sidePanel)
    {
      d=addToDimensions(d,m_sideWidth,m_centerHeight);
      AOLDebug.tracePrint("LAYOUT", "Side panel adds "+m_sideWidth+"x"+m_centerHeight);
    }
    else if (parent == m_topPanel)
    {
      d=addToDimensions(d,m_centerWidth,m_topHeight);
      AOLDebug.tracePrint("LAYOUT", "Top panel adds "+m_centerWidth+"x"+m_topHeight);
    }
    else if (parent == m_centerPanel)
    {
      d=addToDimensions(d,m_centerWidth,m_centerHeight);
      AOLDebug.tracePrint("LAYOUT", "Center panel adds "+m_centerWidth+"x"+m_centerHeight);
    }
    AOLDebug.tracePrint("LAYOUT", "Final dimensions are "+d.width+"x"+d.height);
    AOLDebug.traceExit();
		return d;
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("LAYOUT", "parent is "+parent);
		if(!m_cached)  measureSizes();           // Recalculate layout if necessary

		Insets insets = parent.getInsets();
		Dimension d=new Dimension(insets.left+insets.right, insets.top+insets.bottom);
    AOLDebug.tracePrint("LAYOUT", "Base dimensions are "+d.width+"x"+d.height);

    // Minimum sizes use the tallest row height in place of the full grid extent, and the center
    // panel uses it in both directions.
    if (parent == m_sidePanel)
      d=addToDimensions(d,m_sideWidth,m_highestRow);
    else if (parent == m_topPanel)
      d=addToDimensions(d,m_highestRow,m_topHeight);
    else if (parent == m_centerPanel)
      d=addToDimensions(d,m_highestRow,m_highestRow);

    AOLDebug.tracePrint("LAYOUT", "Final dimensions are "+d.width+"x"+d.height);
    AOLDebug.traceExit();
		return d;
  }

  public void layoutContainer(Container parent)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("LAYOUT", "parent is "+parent);
    // Each call lays out only the panel passed in; a container that is none of the three is left
    // untouched.
    if(!m_cached) measureSizes();         // Recalculate layout if necessary
    if (parent == m_topPanel) layoutTopPanel();
    if (parent == m_sidePanel) layoutSidePanel();
    if (parent == m_centerPanel) layoutCenterPanel();
	  AOLDebug.traceExit();
  }

  // ------------------------------------------------------------
  // LayoutManager2 Methods
  // ------------------------------------------------------------
  public void addLayoutComponent(Component comp, Object constr)
  {
    AOLDebug.traceCall();
	}

  public Dimension maximumLayoutSize(Container target)
  {
    AOLDebug.traceEntry();
		// The maximum equals the preferred size, so the grid never asks to grow beyond its
		// measured cells.
		Dimension ret = preferredLayoutSize(target);
    AOLDebug.traceExit();
    return ret;
	}

  public float getLayoutAlignmentX(Container target)
  {
    AOLDebug.traceCall();
		return 0;
	}

  public float getLayoutAlignmentY(Container target)
  {
    AOLDebug.traceCall();
		return 0;
	}

  public void invalidateLayout(Container target)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("LAYOUT", "target is "+target);
    // Recursively invalidate the other panels to flush their caches too
    if (!m_invalidating)
    {
  		m_invalidating = true;
      if (m_topPanel != null  && target != m_topPanel)
      {
        AOLDebug.tracePrint("LAYOUT", "Invalidating top panel layout");
	      ((LWComponent)m_topPanel).invalidate();
      }
      if (m_sidePanel != null && target != m_sidePanel)
      {
        AOLDebug.tracePrint("LAYOUT", "Invalidating side panel layout");
	      ((LWComponent)m_sidePanel).invalidate();
      }
      if (m_centerPanel != null  && target != m_centerPanel)
      {
        AOLDebug.tracePrint("LAYOUT", "Invalidating center panel layout");
        ((LWComponent)m_centerPanel).invalidate();
      }
      // Forces the next layoutContainer or minimumLayoutSize call to re-measure.
      m_cached = false;
  		m_invalidating = false;
    }
    AOLDebug.traceExit();
	}
	// ------------------------------------------------------------
  // Utility methods for the implementing class
	// ------------------------------------------------------------

  // Methods for setting spacing for rows/columns
  void setRowSpacing(int r) throws IllegalArgumentException {
    AOLDebug.traceEntry();
    if(r<0) {
      AOLDebug.traceExit();
      throw new IllegalArgumentException("Row spacing must be >= 0");
    }
		m_rowSpacing = r;
    ((LWComponent)m_centerPanel).invalidate();
    AOLDebug.traceExit();
	}

	int getRowSpacing() {
		return m_rowSpacing;
	}

  void setColumnSpacing(int c) throws IllegalArgumentException {
		if(c<0) {
      throw new IllegalArgumentException("Column spacing must be >= 0");
    }
		m_colSpacing = c;
    ((LWComponent)m_centerPanel).invalidate();
	}

	int getColumnSpacing() {
		return m_colSpacing;
	}

  private void layoutTopPanel()
  {
    AOLDebug.traceEntry();
    int      ypos = ((LWComponent)m_topPanel).getInsets().top;            // Running calculation of the next y position
    int      xpos = ((LWComponent)m_topPanel).getInsets().left;           // Running calculation of the next x position
    int      ncomp = ((Container)m_topPanel).getComponentCount();
    int      psize = ((Component)m_topPanel).getSize().width;

    // Column i of the top panel is component i. The ncomp check guards against components removed
    // since the last measure.
    for (int i=0; i < m_ncols; i++) 
    {
      if (i < ncomp)
      {
        Component comp=null;
        int colWidth = m_colWidths[i];
        int compX;

  			comp = ((Container)m_topPanel).getComponent(i);
  			if (comp != null && comp.isVisible()) 
        {
          // In right-to-left mode the cell is mirrored. With panel width 300, left inset 5 and
          // column width 50, the first column goes at 300 - 5 - 50 = 245 instead of 5.
          compX = m_leftToRight ? xpos : ((psize - xpos)-colWidth);
          AOLDebug.tracePrint("LAYOUT", "Laying out col "+i+" at "+ypos+", "+compX);
          comp.setBounds(compX, ypos, colWidth, m_topHeight);
        }
        // Hidden components still advance the position, so the top cells stay aligned with the
        // center columns.
        xpos += colWidth + m_colSpacing;   // Add in spacing after component
      }
    }
    AOLDebug.traceExit();
  }

  private void layoutSidePanel()
  {
    AOLDebug.traceEntry();
    int      ypos = ((LWComponent)m_sidePanel).getInsets().top;            // Running calculation of the next y position
    int      xpos = ((LWComponent)m_sidePanel).getInsets().left;           // Left inset of the panel
    int      ncomp = ((Container)m_sidePanel).getComponentCount();
    int      psize = ((Component)m_sidePanel).getSize().width;

    for (int i=0; i < m_nrows; i++) 
    {
      if (i < ncomp)
      {
        Component comp=null;
        int compX;

  			comp = ((Container)m_sidePanel).getComponent(i);
  			if (comp != null  && comp.isVisible()) 
        {
          // Every side component takes m_sideWidth, the widest side preferred width, together with
          // the height of its row.
          compX = m_leftToRight ? xpos : ((psize - xpos)-m_sideWidth);
          AOLDebug.tracePrint("LAYOUT", "Laying out row "+i+" at "+compX+", "+ypos);
          comp.setBounds(compX, ypos, m_sideWidth, m_rowHeights[i]);
        }
        // A hidden side component still advances by its row height, which center cells may have
        // made nonzero, so rows stay aligned with the center panel.
        ypos += m_rowHeights[i] + m_rowSpacing;   // Add in spacing below component
      }
    }
    AOLDebug.traceExit();
  }

  private void layoutCenterPanel()
  {
    AOLDebug.traceEntry();
    int      ypos = ((LWComponent)m_centerPanel).getInsets().top;            // Running calculation of the next y position
    int      left = ((LWComponent)m_centerPanel).getInsets().left;
    int      ncomp = ((Container)m_centerPanel).getComponentCount();
    int      psize = ((Component)m_centerPanel).getSize().width;

    // offset walks the center children in row-major order, so with 3 columns child 4 lands in row
    // 1, column 1.
    for (int i=0,offset=0; i < m_nrows; i++)
    {
      int xpos = left;                                                       // Running calculation of the next x position
  		for (int j=0; j < m_ncols; j++)
      {
        Component comp=null;
        if (offset < ncomp)
        {
          int colWidth = m_colWidths[j];
          int compX;
    			comp = ((Container)m_centerPanel).getComponent(offset);
          if (comp != null  && comp.isVisible()) 
          {
            compX = m_leftToRight ? xpos : ((psize - xpos)-colWidth);
            AOLDebug.tracePrint("LAYOUT", "Laying out comp "+offset+" at "+compX+", "+ypos);
            comp.setBounds(compX, ypos, colWidth, m_rowHeights[i]);
          }
          xpos += colWidth + m_colSpacing;   // Add in spacing after component
        }
        // offset advances for every cell even past the last child, keeping it equal to i * m_ncols
        // + j.
        offset++;
      }
      ypos += m_rowHeights[i] + m_rowSpacing;   // Add in spacing below component
    }
    AOLDebug.traceExit();
  }

  // Measures the coordinates of grid columns and rows
  // NOTE: Caches the rowheights and colwidths arrays for later use
  private void measureSizes()
  {
    AOLDebug.traceEntry();
    Component comp;
    int     ncomp;

    // Calculate and enforce column and row layout
    m_nrows = ((Container)m_sidePanel).getComponentCount();      // Rows for side
    m_ncols = ((Container)m_topPanel).getComponentCount();       // Columns for top

    // The arrays only grow. A larger array from an earlier pass is reused, and entries past the
    // current counts are ignored.
    if (m_rowHeights == null || m_rowHeights.length < m_nrows) 
    {
      AOLDebug.tracePrint("LAYOUT", "Allocating rowHeights for "+m_nrows+" rows.");
      m_rowHeights = new int[m_nrows];
    }
      if (m_colWidths == null || m_colWidths.length < m_ncols) 
    {
      AOLDebug.tracePrint("LAYOUT", "Allocating colWidths for "+m_ncols+" columns.");
      m_colWidths = new int[m_ncols];
    }

// Determine sizes of side components
    m_sideWidth=0;
    // Each row starts at its side component's preferred height, or 0 if hidden, and the center
    // loop below can only raise it.
    for (int i = 0; i < m_nrows; i++) 
    {
			comp = ((Container)m_sidePanel).getComponent(i);
      if (comp == null || !(comp.isVisible())) 
      {
        m_rowHeights[i] = 0;
        continue;
      }
  
      Dimension d = comp.getPreferredSize();
      if (d.width > m_sideWidth)  m_sideWidth=d.width;
      m_rowHeights[i]=d.height;
    }

// Determine sizes of top components
    m_topHeight=0;
    // Likewise each column starts at its top component's preferred width, and the top row height
    // is that of the tallest top component.
    for (int i = 0; i < m_ncols; i++) 
    {
			comp = ((Container)m_topPanel).getComponent(i);
      if (comp == null || !(comp.isVisible()))
      {
        m_colWidths[i] = 0;
        continue;
      }
      Dimension d = comp.getPreferredSize();
      if (d.height > m_topHeight) m_topHeight=d.height;
      m_colWidths[i]=d.width;
    }

// Determine sizes of center components
    int offset = 0;
    ncomp = ((Container)m_centerPanel).getComponentCount();
    // Each visible cell can widen its column and heighten its row, so every cell's bounds fit its
    // preferred size. Hidden cells contribute nothing.
    for (int i = 0; i < m_nrows; i++)
     {
    	for (int j = 0; j < m_ncols; j++) 
      {
        if (offset < ncomp)
        {
        	comp = ((Container)m_centerPanel).getComponent(offset);
      		if (comp == null || !(comp.isVisible()))
          {
            offset++;
      			continue;
          }
      
  		    Dimension d = comp.getPreferredSize();
          AOLDebug.tracePrint("LAYOUT", "comp "+offset+":  "+i+", "+j+" is "+d.width+" by "+d.height);
  
    	    // See if this component has taken more width/height than has been allocated for the cell's column/row
       	  if (d.width > m_colWidths[j])  m_colWidths[j] = d.width;              // Increase current column's width
        	 if (d.height > m_rowHeights[i]) m_rowHeights[i] = d.height;           // Increase current row's height
        }
        offset++;
	     }
     }


// Calculate other layout variables
    m_centerHeight=sumIntArray(m_rowHeights,m_nrows);
    m_centerWidth=sumIntArray(m_colWidths,m_ncols);

	  // m_highestRow is taken from the final row heights, so it includes center cells but no
	  // spacing.
	  m_highestRow=0;
	  for (int i=m_nrows-1; i>=0; i--)
      m_highestRow=Math.max(m_highestRow,m_rowHeights[i]);

 		// Spacing appears only between cells. Two rows of 20 and 30 with spacing 4 give a center
 		// height of 20 + 30 + 4 = 54.
 		if (m_nrows > 0) m_centerHeight += ((m_nrows - 1) * m_rowSpacing);
 		if (m_ncols > 0) m_centerWidth += ((m_ncols - 1) * m_colSpacing);

    m_cached = true;                   // Layout reflects itself now

    // Print out the calculated layout
    if (AOLDebug.showFor("LAYOUT"))
    {
      AOLDebug.tracePrint("LAYOUT", "Resulting Layout:");
      for (int i=0; i < m_ncols; i++)
        AOLDebug.tracePrint("LAYOUT", "   Column Width ("+i+") = "+m_colWidths[i]);
      for (int i=0; i < m_nrows; i++)
        AOLDebug.tracePrint("LAYOUT", "   Row Height ("+i+") = "+m_rowHeights[i]);
    }

    AOLDebug.traceExit();
	}

	// ------------------------------------------------------------
  // More helpful utility methods
	// ------------------------------------------------------------

  // Calculates the sum of the ints in an array
  private int sumIntArray(int[] a, int numentries)
  {
    int result=0;
    // Sums only the first numentries entries, since the arrays may be longer than the current
    // grid.
    for (int i=0; i<numentries; i++)
      result += a[i];
    return result;
  }

  // Adds a given dimension to another dimension
  private Dimension addToDimensions(Dimension root, int width, int height)
  {
    // Mutates and returns root rather than a copy; the callers pass a freshly built Dimension.
    root.width += width;
    root.height += height;
    return root;
  }
}
