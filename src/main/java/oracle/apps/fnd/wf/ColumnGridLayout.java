/*
 * Lays out a container's children in a grid with a fixed number of columns, filling rows left to
 * right in the order the children were added. Each measure pass makes each column as wide as its
 * widest visible child and each row as tall as its tallest visible child. The minimum and
 * preferred sizes are the sum of those widths and heights plus the container insets. The layout
 * keeps no per-component state, so adding or removing components needs no bookkeeping.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.apps.fnd.common.VersionInfo;


public class ColumnGridLayout implements LayoutManager
{
  public static final String RCS_ID =   "$Header: ColumnGridLayout.java 120.0 2005/05/07 11:31:09 appldev ship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Recomputed on every measure pass; the array length fixes the column count for the life of the
   * layout.
   */
  int[]		m_colWidths;
  int[]		m_rowHeights;
  Dimension  m_containerSize;


  public ColumnGridLayout( int nColumns )
  {
    m_colWidths = new int[nColumns];
    m_containerSize = new Dimension( 0, 0 );
  }


  public void addLayoutComponent( String name, Component comp )
  {
  }



  public void removeLayoutComponent( Component comp )
  {
  }



  public Dimension preferredLayoutSize( Container target )
  {

    return minimumLayoutSize( target );
  }



  public Dimension minimumLayoutSize( Container target )
  {
    measureGridSizes( target );
    return computeTotalSize( target.getInsets() );
  }



  public void layoutContainer( Container target )
  {

    measureGridSizes( target );


    int startY = target.getInsets().top;
    int startX = target.getInsets().left;
    // A container with no left inset still gets a 5 pixel margin, although computeTotalSize does
    // not count it.
    if (startX == 0) startX = 5;
    int nChildren = target.getComponentCount();
    int nRows = m_rowHeights.length;
    int nColumns = m_colWidths.length;
    int curY = startY;
    int curX = startX;
    int row = 0;
    int col	= 0;

    for ( int child = 0; child < nChildren; child++ )
	    {
        Component c = target.getComponent( child );
        // Hidden children still take up a grid cell, so the cells after them do not shift.
        if( c != null && c.isVisible()){

          c.setBounds(curX, curY, m_colWidths[col], m_rowHeights[row] );
        }


        curX += m_colWidths[col];


        col++;
        if ( col >= nColumns )
        {
            col = 0;
            curX = startX;
            curY += m_rowHeights[row];
            row++;
        }

    }
  }



  private void measureGridSizes( Container target )
  {
    int nChildren = target.getComponentCount();
    int nColumns = m_colWidths.length;
    // Ceiling division, e.g. 5 children in 2 columns gives (5 + 1) / 2 = 3 rows.
    int nRows = (nChildren + nColumns - 1) / nColumns;

    // The row array is reused when the row count is unchanged, but it must then be zeroed, because
    // the sizes below only ever grow.
    if ( m_rowHeights == null || m_rowHeights.length != nRows )
    {
    	m_rowHeights = new int[nRows];
    }
    else
    {
	    for ( int i = 0; i < nRows; i++ )
	    {
	        m_rowHeights[i] = 0;
	    }
    }

    for ( int j = 0; j < nColumns; j++ )
    {
        m_colWidths[j] = 0;
    }

    int row = 0;
    int col	= 0;

    for ( int child = 0; child < nChildren; child++ )
    {
        Component c = target.getComponent( child );
        if( c != null && c.isVisible()){

            Dimension d = c.getPreferredSize();
            if ( d.width > m_colWidths[col] ) m_colWidths[col] = d.width;
            if ( d.height > m_rowHeights[row] ) m_rowHeights[row] = d.height;
        }



        col++;
        if ( col >= nColumns )
        {
            col = 0;
            row++;
        }
    }
  }



  private Dimension computeTotalSize( Insets in )
  {
    int totalH = 0;
    int totalW = 0;

    for ( int i = 0; i < m_rowHeights.length; i++ )
    {
        totalH += m_rowHeights[i];
    }

    for ( int i = 0; i < m_colWidths.length; i++ )
    {
        totalW += m_colWidths[i];
    }

    return new Dimension( totalW + in.left + in.right, totalH + in.top + in.bottom );
  }
}
