package oracle.apps.fnd.ui;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class ComponentGrid extends LWContainer
   implements ComponentListener,
   AdjustmentListener
{
   public final static String RCS_ID="$Header: ComponentGrid.java 115.4.1150.2 2000/01/06 14:00:29 devuser ship $";
   /**
    * Registering the version string runs once, when the class is initialized.
    */
   public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

   // Private members.
   private LWScrollbar m_hscroll = new LWScrollbar(LWScrollbar.HORIZONTAL);
   private LWScrollbar m_vscroll = new LWScrollbar(LWScrollbar.VERTICAL);
   private int m_hscrollPolicy;
   private int m_vscrollPolicy;   
   private int m_rowLabOffset =5; // x offset bewtween labels and grid.
   private int m_colLabOffset=2; // y offset bewtween labels and grid.
   private int m_hScrollOffset=2; // y offset between grid and hscroll.
   private int m_vScrollOffset=2; // x offset between grid and vscroll.
   private Dimension m_sizeLimit;
   private Dimension m_fixedSize;
   private boolean m_leftToRight = true; 
 
   private LWContainer m_gridPanel = new LWContainer();
   private LWContainer m_rowLabelPanel = new LWContainer();
   private LWContainer m_columnLabelPanel = new LWContainer();
   private ScrollBox m_gridViewport;
   private ScrollBox m_rowLabelViewport;
   private ScrollBox m_columnLabelViewport;
   private ComponentGridLayout m_cgl;
   // Local constants.
   private static final int DEFAULT_UNIT_INCREMENT = 20;
   /**
    * SCROLLBAR_MIN is also used as the minimum value of both scrollbars in setSlider.
    */
   private static final int SCROLLBAR_MIN = 0;
   private static final int SCROLLBAR_MAX = 2;

   /**
    * These policy values must stay within SCROLLBAR_MIN..SCROLLBAR_MAX, which the setters
    * range-check against.
    */
   public static final int SCROLLBAR_NEVER = 0;
   public static final int SCROLLBAR_ALWAYS = 1;
   public static final int SCROLLBAR_AS_NEEDED = 2;

   // Constructors.
   public ComponentGrid()
   {
      this(SCROLLBAR_AS_NEEDED, SCROLLBAR_AS_NEEDED, true);
   }

   public ComponentGrid(int hScrollbarPolicy, int vScrollbarPolicy, 
                        boolean leftToRight)
   {
      AOLDebug.traceEntry();
      m_leftToRight = leftToRight;
      
      setHScrollbarDisplayPolicy(hScrollbarPolicy);
      setVScrollbarDisplayPolicy(vScrollbarPolicy);
      m_hscroll.addAdjustmentListener(this);
      m_vscroll.addAdjustmentListener(this);
      m_gridViewport = new ScrollBox(m_gridPanel,
                                     2,
                                     2);
      m_rowLabelViewport = new ScrollBox(m_rowLabelPanel,
                                     2,
                                     2);
      m_columnLabelViewport = new ScrollBox(m_columnLabelPanel,
                                     2,
                                     2);
      ((EwtComponent)m_gridViewport).setBorderPainter(null);
      ((EwtComponent)m_rowLabelViewport).setBorderPainter(null);
      ((EwtComponent)m_columnLabelViewport).setBorderPainter(null);
      // Resizes of the grid panel and of its viewport both trigger componentResized, which
      // recomputes the scrollbar ranges.
      m_gridPanel.addComponentListener(this);
      m_gridViewport.addComponentListener(this); 
      m_cgl = new ComponentGridLayout(m_columnLabelPanel, m_rowLabelPanel,
                                          m_gridPanel, m_leftToRight);
      // One layout instance is shared by the three panels. It is given all three panels at
      // construction, so each can be laid out in relation to the others.
      m_gridPanel.setLayout(m_cgl);
      m_rowLabelPanel.setLayout(m_cgl);
      m_columnLabelPanel.setLayout(m_cgl);

      // add headers, grid and scrollbars
      add(m_columnLabelViewport);
      add(m_rowLabelViewport);
      add(m_gridViewport );
      add(m_hscroll);
      add(m_vscroll);
      AOLDebug.traceExit();
   }

   /**
    * The children are positioned by layout() in this class, so any other layout manager is
    * ignored.
    */
   public void setLayout(LayoutManager lm)
   {
       // the layout is fixed; only trace the call
       AOLDebug.traceCall();
   }
    
// Public interfaces.
   /**
    * Set the vertical spacing between the rows.
    *
    */
   public void setRowSpacing(int vspace) throws IllegalArgumentException
   {
      AOLDebug.traceEntry();
      m_cgl.setRowSpacing(vspace);
      AOLDebug.traceExit();
   }

    /**
    * Get the vertical spacing between the rows.
    *
    */
    public int getRowSpacing() 
    {
       return m_cgl.getRowSpacing();
    }
 
    /**
    * Set the horizontal spacing between the colums.
    *
    */
   public void setColumnSpacing(int hspace)throws IllegalArgumentException
   {
      AOLDebug.traceEntry();
      m_cgl.setColumnSpacing(hspace);
      AOLDebug.traceExit();
   } 

   /**
    * Get the horizontal spacing between the columns.
    *
    */
   public int getColumnSpacing() 
   {
      return m_cgl.getColumnSpacing();
   }

   public boolean isLeftToRight()
   {
      return m_leftToRight;
   }

   /**
    * Get the current display policy for the horizontal scrollbar.  The
    * return value is one of {@link #SCROLLBAR_NEVER},
    * {@link #SCROLLBAR_ALWAYS} or {@link #SCROLLBAR_AS_NEEDED}, where
    * {@link #SCROLLBAR_AS_NEEDED} is the default (i.e. the horizontal
    * scrollbar is only shown if there is insufficient width in the grid to
    * display all columns).
    */
   public int getHScrollbarDisplayPolicy()
   {
      return m_hscrollPolicy;
   }
   /**
    * Set the display policy for the horizontal scrollbar.  Can be one of
    * {@link #SCROLLBAR_NEVER}, {@link #SCROLLBAR_ALWAYS} or
    * {@link #SCROLLBAR_AS_NEEDED}, where {@link #SCROLLBAR_AS_NEEDED} is the
    * default.
    *
    */
   public void setHScrollbarDisplayPolicy(int hScrollbarPolicy)
   {
      AOLDebug.traceEntry();
      if ((hScrollbarPolicy < SCROLLBAR_MIN) || (hScrollbarPolicy > SCROLLBAR_MAX))
      {
		 AOLDebug.traceExit();
         throw new IllegalArgumentException("Bad horizontal scrollbar policy");
      }

      m_hscrollPolicy = hScrollbarPolicy;
      // Only SCROLLBAR_NEVER hides the bar here. For SCROLLBAR_AS_NEEDED, layout() decides
      // visibility again on each pass.
      if(m_hscrollPolicy == SCROLLBAR_NEVER) 
      {
         m_hscroll.setVisible(false);
      } else
      {
        m_hscroll.setVisible(true);
      }
      invalidate(); 
      AOLDebug.traceExit();
   }

   /**
    * Get the current display policy for the vertical scrollbar.  The
    * return value is one of {@link #SCROLLBAR_NEVER},
    * {@link #SCROLLBAR_ALWAYS} or {@link #SCROLLBAR_AS_NEEDED}, where
    * {@link #SCROLLBAR_AS_NEEDED} is the default (i.e. the vertical
    * scrollbar is only shown if there is insufficient height in the grid to
    * display all rows).
    */
   public int getVScrollbarDisplayPolicy()
   {
      return m_vscrollPolicy;
   }
   /**
    * Set the display policy for the vertical scrollbar.  Can be one of
    * {@link #SCROLLBAR_NEVER}, {@link #SCROLLBAR_ALWAYS} or
    * {@link #SCROLLBAR_AS_NEEDED}, where {@link #SCROLLBAR_AS_NEEDED} is the
    * default.
    *
    */
   public void setVScrollbarDisplayPolicy(int vScrollbarPolicy)
   {
      AOLDebug.traceEntry();
      if ((vScrollbarPolicy < SCROLLBAR_MIN) || (vScrollbarPolicy > SCROLLBAR_MAX))
      {
         AOLDebug.traceExit();
		 throw new IllegalArgumentException("Bad vertical scrollbar policy");
      }

      m_vscrollPolicy = vScrollbarPolicy;
      if(m_vscrollPolicy == SCROLLBAR_NEVER) 
      {
         m_vscroll.setVisible(false);
      } else
      {
         m_vscroll.setVisible(true);
      }

      invalidate();
      AOLDebug.traceExit();
   } 

   /**
    * Return the Adjustable object controlling the horizontal
    * scrollbar of this grid.
    */
   public Adjustable getHAdjustable()
   {
      return m_hscroll;
   }

   /**
    * Return the Adjustable object controlling the vertical
    * scrollbar of this grid.
    */
   public Adjustable getVAdjustable()
   {
      return m_vscroll;
   }

   /**
    * Remove any size limits on the overall grid size.
    */
   public void unlimitSize()
   {
      AOLDebug.traceEntry();
      m_sizeLimit = null;
      m_fixedSize = null;
      AOLDebug.traceExit();
   }

   /**
    * Set a size limit for the overall grid size.  This is only a limit on
    * the overall size; the grid can be smaller.  The widths/heights in the
    * sizeLimit dimension will constrain any properly laid out grid.  Use
    * {@link #unlimitSize} to remove a size limit.
    *
    * @param limit The size of the bounding box in which the grid
    *                       should fit.
    *
    */
   public void setSizeLimit(Dimension limit)
   {
      AOLDebug.traceEntry();
      // A size limit and a fixed size are mutually exclusive, so setting one clears the other.
      m_sizeLimit = limit;
      m_fixedSize = null;
      AOLDebug.traceExit();
   }

   /**
    * Get the current size limit for the overall grid size.  A null value
    * indicates that no limit has been set.
    */
   public Dimension getSizeLimit()
   {
      return m_sizeLimit;
   }

   /**
    * Force the grid to have a fixed size.  This is different from a
    * {@link #setSizeLimit size limit}; a fixed size grid will have that
    * size, regardless of the grid contents and the scrollbar policies.  Use
    * {@link #unlimitSize} to remove a fixed size setting.
    *
    * @param fixedSize The size of the bounding box in which
    *                       the grid should be forced to size.
    *
    */
   public void setFixedSize(Dimension fixedSize)
   {
      AOLDebug.traceEntry();
      // A fixed size clears any size limit, and limitSize then ignores the content size.
      m_fixedSize = fixedSize;
      m_sizeLimit = null;
      AOLDebug.traceExit();
   }

   /**
    * Get the current fixed size for the overall grid size.  A null value
    * indicates that no fixed size has been set.
    */
   public Dimension getFixedSize()
   {
      return m_fixedSize;
   }

   /**
    * Get the preferred size of this grid, constrained by any size limit or
    * fixed size.  The space for a scrollbar is included unless its display
    * policy is {@link #SCROLLBAR_NEVER}.
    */
   public Dimension getPreferredSize()
   {
      AOLDebug.traceEntry();
      Dimension d = limitSize(getUnlimitedPreferredSize());
      AOLDebug.traceExit();
      return d;
   }

   /**
    * Get the minimum size of this grid, constrained by any size limit or
    * fixed size.
    */
   public Dimension getMinimumSize()
   {
      AOLDebug.traceEntry();
      Dimension d = limitSize(getUnlimitedMinimumSize());
      AOLDebug.traceExit();
      return d;
   }

   public void layout()
   {
       AOLDebug.traceEntry();
       Dimension d = getSize();
       Dimension ch = m_columnLabelViewport.getPreferredSize(); 
       Dimension rh = m_rowLabelViewport.getPreferredSize(); 
       Dimension gp = m_gridViewport.getPreferredSize();
       Dimension hd = m_hscroll.getPreferredSize();
       Dimension vd = m_vscroll.getPreferredSize();
       int xSize = rh.width+m_rowLabOffset+gp.width;
       int ySize = ch.height+m_colLabOffset+gp.height;
       int hmode = getHScrollbarDisplayPolicy();
       int vmode = getVScrollbarDisplayPolicy();

       // The horizontal bar is decided first because showing it takes height and may then call for
       // the vertical bar. For example, with d = 300x200, xSize = 350 and ySize = 190, the
       // horizontal bar shows, ySize grows by hd.height + 2 and the vertical bar shows too if that
       // exceeds 200.
       if ( hmode == SCROLLBAR_ALWAYS || 
          ((hmode == SCROLLBAR_AS_NEEDED) && (d.width < xSize)))
       {
          m_hscroll.setVisible(true);
          // Add the height and m_hScrollOffset of the hscrollbar.
          ySize = ySize + hd.height+m_hScrollOffset;
          if ( vmode == SCROLLBAR_ALWAYS || 
               ((vmode == SCROLLBAR_AS_NEEDED) && (d.height < ySize)))
          {
              m_vscroll.setVisible(true);
          } else
          {
              m_vscroll.setVisible(false);
          } 
       } else // if hscrollbar policy is SCROLLBAR_NEVER or no needed  
       {
          m_hscroll.setVisible(false);
          if ( vmode == SCROLLBAR_ALWAYS || 
               ((vmode == SCROLLBAR_AS_NEEDED) && (d.height < ySize)))
          {
             m_vscroll.setVisible(true);
             // Add the width and m_vScrollOffset of the vscrollbar to 
             // xSize for which vscrollbar is visible.
             xSize = xSize + vd.width+m_vScrollOffset;
             
             if(hmode == SCROLLBAR_AS_NEEDED)
             {
                if (d.width < xSize)
                { 
                   m_hscroll.setVisible(true);
               }
            }
          } else
             m_vscroll.setVisible(false);
       }
     
       // Set the dimentions of all components.
       int rowLabelWidth=rh.width+m_rowLabOffset;
       int colLabelHeight=ch.height+m_colLabOffset;
       int gx,gy,rx,ry,cx,cy,vx,hy;

       // From here on xSize and ySize are the space left for the grid viewport, not the content
       // size used to pick the scrollbars.
       xSize = d.width-rowLabelWidth;

       // if vscrollbar is visible, take away the width and offset
       if(m_vscroll.isVisible())
       {
          xSize=xSize-vd.width-m_vScrollOffset;
       }

       ySize = d.height-colLabelHeight;

       // if the hscrollbar is visible, then take away the height and offset
       if(m_hscroll.isVisible())
       {
          ySize=ySize-hd.height-m_hScrollOffset;
       } 

       //Set the dimentions of all components in normal case.
       gx = isLeftToRight()?rowLabelWidth:(d.width-rowLabelWidth-xSize);
       rx = isLeftToRight()?0:(gx+xSize+m_rowLabOffset);
       cx = gx;
       cy = 0;
       gy = colLabelHeight;
       ry = colLabelHeight;
       hy = gy+ySize+m_hScrollOffset;
       // In right-to-left mode the vertical bar goes on the left edge, at x = 0.
       vx = isLeftToRight()?(gx+xSize+m_vScrollOffset):0;

       m_columnLabelViewport.setBounds(cx, cy, xSize, ch.height);
       m_rowLabelViewport.setBounds(rx, ry, rh.width, ySize);
       // The three viewports share xSize and ySize so that the column labels line up with the grid
       // columns and the row labels line up with the grid rows; the adjustment handler keeps them
       // aligned while scrolling.
       m_gridViewport.setBounds(gx, gy,  xSize, ySize);
       if(m_hscroll.isVisible())
       {
          m_hscroll.setBounds(gx,hy,xSize, hd.height);
       }
       if(m_vscroll.isVisible())
       {
          m_vscroll.setBounds(vx,gy,vd.width,ySize);
       }
       AOLDebug.traceExit();
   }


   /**
    * Insert a row label and its corresponding elements.
    *
    * @param row     The row in which to insert a header/element set.
    * @param header The header to insert in this row.
    * @param elements Array of Components to insert into the row. If this
    * row has no elements pass a null.
    *
    * @throws ArrayIndexOutOfBoundsException If row is not >= 0 and <=
    *                                        the current number of rows.
    *
    */
   public void insertRow(int row, Component header, Component[] elements) 
                  throws ArrayIndexOutOfBoundsException,IllegalArgumentException
   {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("LAYOUT","Inserting row("+row+")...");

      if (row < 0 || row > m_rowLabelPanel.getComponentCount())
      {
		 AOLDebug.traceExit();
         throw new ArrayIndexOutOfBoundsException("Invalid row: "+row);
      }      
      // A row must supply exactly one element per existing column. null is accepted only while
      // there are no columns.
      assertElementCount(m_columnLabelPanel, elements);
      AOLDebug.tracePrint("LAYOUT","Element Count correct. Adding header ("+header+")");
      m_rowLabelPanel.add(header, row);
      if(elements != null)
      {
          // The grid panel keeps elements in row-major order, so cell (r, c) lives at index r *
          // getColumnCount() + c. The column count comes from the column headers, which this
          // method does not change.
          int i, pos=(row * getColumnCount());
        
          // Insert from last to first at the same position so the
          // elements end up in array order.
          for (i = elements.length; --i >= 0;)
          {
          	 AOLDebug.tracePrint("LAYOUT","Adding element ("+i+") to gridPanel at position("+pos+")");
             m_gridPanel.add(elements[i], pos);
          }
      }

      AOLDebug.traceExit();
   }


   /**
    * Insert a label for a new column and corresponding elements. 
    *
    * @param column The index at which to insert a column. Column indeces
    *               start with 0.
    * @param header The header for the new column.
    * @param elements Array of Components to insert into this columm. If this
    * row has no elements pass a null.
    *
    * @throws ArrayIndexOutOfBoundsException If column is not >= 0 and
    * <= the current number of columns in this grid.
    *
    */
   public void insertColumn(int column, Component header, Component[] elements) 
                     throws ArrayIndexOutOfBoundsException,IllegalArgumentException
   {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("LAYOUT","Inserting column at ("+column+")");

      if (column < 0 || column > m_columnLabelPanel.getComponentCount())
      {
		 AOLDebug.traceExit();
         throw new ArrayIndexOutOfBoundsException("Invalid column: "+column);
      }
      // A column must supply exactly one element per existing row. This check runs before the
      // header is added, so it compares against the old row count.
      assertElementCount(m_rowLabelPanel, elements);

      // The header is added first, so columnCount below already counts the new column. Each
      // position is then computed against the final layout.
      m_columnLabelPanel.add(header, column);

      if (elements!=null)
      {
         int i, pos;
         int rowCount=elements.length;
         int columnCount=getColumnCount();
         AOLDebug.tracePrint("LAYOUT","Column count = "+columnCount);
         for (i = 0; i < rowCount; i++)
         {
            // Insertions into earlier rows have already shifted the later rows by one each, which
            // the new column count accounts for. For example, with 2 rows and 2 columns, inserting
            // at column 1 gives columnCount = 3 and positions 1 and 4.
            pos = i*columnCount+column;
            AOLDebug.tracePrint("LAYOUT","Row/Col is ("+i+","+column+"), position is "+pos); 
            m_gridPanel.add(elements[i], pos);
         }
      }

      AOLDebug.traceExit();
   }

   /**
    * Append a row label and components to this grid. 
    *
    * @param header Header label for this rwo.
    * @param elements Array of Components to insert into this row. If this
    * row has no elements pass a null.
    *
    * @return The number of rows in this grid, including the row appended.
    *
    */
   public int appendRow(Component header, Component[] elements)
       throws IllegalArgumentException
   {
      AOLDebug.traceEntry();
      // The check must run before the header is added. Otherwise an empty grid would reject a null
      // or empty elements array.
      assertElementCount(m_columnLabelPanel, elements);
      AOLDebug.tracePrint("LAYOUT","Element Count correct");
      m_rowLabelPanel.add(header);
      AOLDebug.tracePrint("LAYOUT","Header added: "+header);
      int i = 0;
      if (elements!=null)
      {
         for (i = 0; i < elements.length; i++)
         {
          	AOLDebug.tracePrint("LAYOUT","Adding element ("+i+") to gridPanel");
            m_gridPanel.add(elements[i]);
         }
      }
      int n = getRowCount();
      AOLDebug.traceExit();
      return n;
   }

   /**
    * Append a header and its corresponding elements to this grid.
    *
    * @param header The header for this column.
    * @param elements Array of Components to insert into this column. If this
    *                 column has no elements, pass a null.
    *
    * @return The number of columns in this grid, including the column appended.
    *
    */
   public int appendColumn(Component header, Component[] elements)
       throws IllegalArgumentException
   {
      AOLDebug.traceEntry();
      int n = getColumnCount();
      // Appending is an insert at index n = current column count, which passes the range check
      // because it is <= n.
      insertColumn(n, header, elements);
      AOLDebug.traceExit();
      return getColumnCount();
   }

   /**
    * Delete a row.
    *@param row The row to delete.
    *
    * @throws ArrayIndexOutOfBoundsException If row is not a row.
    *
    */
   public void deleteRow(int row) throws ArrayIndexOutOfBoundsException
   {
      AOLDebug.traceEntry();
      if (row < 0 || row >= m_rowLabelPanel.getComponentCount())
      {
		  AOLDebug.traceExit();
          throw new ArrayIndexOutOfBoundsException("Invalid row: "+row);
      }

       int i;
       int pos;
       int cg = getColumnCount();

        pos = row * cg;
        // Removing from the highest index down keeps the lower indices of the same row valid while
        // earlier elements are still present.
        for(i = cg; --i >=0;)
        {
           m_gridPanel.remove(pos + i);
        }
        m_rowLabelPanel.remove(row);
        AOLDebug.traceExit();
    }

    /**
     * Delete a column and corresponding elements.
     * @param column The column to delete.
     *
     * @throws ArrayIndexOutOfBoundsException If column is not a column.
     *
     */
     public void deleteColumn(int column) throws ArrayIndexOutOfBoundsException
     {
       AOLDebug.traceEntry();
       if (column < 0 || column >= m_columnLabelPanel.getComponentCount())
       {
       	  AOLDebug.traceExit();
          throw new ArrayIndexOutOfBoundsException("Invalid column: "+column);
       }
  
       // The index uses the column count from before the header is removed, which matches the
       // current layout of the grid panel.
       int cg = getColumnCount();
       int rg = getRowCount();

       // Rows are visited from the bottom up, so removing one cell does not shift the indices of
       // the cells still to be removed above it.
       while( --rg >= 0)
       {
          m_gridPanel.remove(rg * cg+ column);
       }

       m_columnLabelPanel.remove(column);

       AOLDebug.traceExit();
     }

     /**
      * Remove all labels and elements.
      */
     public void deleteAll()
     {
        AOLDebug.traceEntry();
        m_columnLabelPanel.removeAll();
        m_rowLabelPanel.removeAll();
        m_gridPanel.removeAll();
        AOLDebug.traceExit();
     }

     /**
      * Get the number of rows in this grid.
      *
      */
     public int getRowCount()
     {
        return m_rowLabelPanel.getComponentCount();
     }

     /**
      * Get the number of columns in this grid.
      *
      */
     public int getColumnCount()
     {
         return m_columnLabelPanel.getComponentCount();
     }

     /**
      * Get a row header.
      *
      * @param row The row header who's component you want.
      *
      * @return The header component of row.
      *
      * @throws ArrayIndexOutOfBoundsException If row is not >= 0 and
      * < the number of rows in this grid.
      *
      */
     public Component getRowHeader(int row) throws ArrayIndexOutOfBoundsException
     {
          if (row >= 0 && row < m_rowLabelPanel.getComponentCount())
             return (Component)m_rowLabelPanel.getComponent(row);

          throw new ArrayIndexOutOfBoundsException("Invalid row: "+row);
     }

     /**
      * Get a column header.
      *
      * @param column The column header who's component you want.
      *
      * @return The header component of column.
      *
      * @throws ArrayIndexOutOfBoundsException If column is not >= 0 and
      * < the number of columns in this grid.
      *
      */
     public Component getColumnHeader(int column) throws ArrayIndexOutOfBoundsException
     {
             if (column >= 0 && column < m_columnLabelPanel.getComponentCount())
                return (Component)m_columnLabelPanel.getComponent(column);

             throw new ArrayIndexOutOfBoundsException("Invalid column: "+column);
     }

     /**
      * Get the component at (row,column).
      *
      * @param row The row at which to return a component.
      * @param column The column at which to return a component.
      *
      * @return The component at the specified row and column.
      *
      * @throws ArrayIndexOutOfBoundsException If row, column is not >= 0 and
      * less then the number of rows and columns in this grid.
      *
      */
     public Component getElement(int row, int column) throws ArrayIndexOutOfBoundsException
     {
         if( ( row >= 0 && row < m_rowLabelPanel.getComponentCount()) &&
             ( column >= 0 && column < m_columnLabelPanel.getComponentCount()))
             return (Component)m_gridPanel.getComponent(
                              column + row * getColumnCount());
         
        throw new ArrayIndexOutOfBoundsException("Invalid row, col: "+
                                                  row+", "+column);
     }

     /**
      * Get a list of the components in row.
      *
      * @param row The row at which to return a list of row components.
      *
      * @return A list of the components in row, in the order which they
      * are laid out in the grid, i.e. left to right.
      *
      * @throws ArrayIndexOutOfBoundsException If row is not >= 0 and
      * less then the number of rows in this grid.
      *
      */
     public Component[] getRowElements(int row)
     {
        if (row >= 0 && row < m_rowLabelPanel.getComponentCount())
        {
           Component[] comps = null;
           int groupSize = getColumnCount();
           // With no columns, this returns null rather than an empty array.
           if (groupSize > 0)
           {
              int index = row * groupSize;
              int i;

              comps = new Component[groupSize];
              for(i = 0; i < groupSize; i++)
              {
                 comps[i] = (Component)(m_gridPanel.getComponent(index + i));
              }
           }

           return comps;
       }

       throw new ArrayIndexOutOfBoundsException("Invalid row: "+row);
    }

    /**
     * Get a list of components in column
     *
     * @param column The column at which to return a list of column components.
     *
     * @return A list of the components in column, in the order which they
     * are laid out in the grid, i.e. top to bottom.
     *
     * @throws ArrayIndexOutOfBoundsException If column is not >= 0 and
     * less then the number of columns in this grid.
     *
     */
    public Component[] getColumnElements(int column)
    {
        if (column >= 0 && column < m_columnLabelPanel.getComponentCount())
        {
           Component[] comps = null;
        
           int groupCount = getRowCount();
           // With no rows, this returns null rather than an empty array.
           if (groupCount > 0)
           {
              int i;
              int groupSize = getColumnCount();
              int rowIndex = column;

              comps = new Component[groupCount];

              for (i = 0; i < groupCount; i++)
              {
                 comps[i] = (Component)(m_gridPanel.getComponent(rowIndex));
                 rowIndex += groupSize;
              }
           }

           return comps;
        }
    
        throw new ArrayIndexOutOfBoundsException("Invalid column: "+column);
    }

   /**
     * Scroll the scrollbars so the indicated element is positioned
     * within the gridpanel.  
     *
     * @param row The row of the element you want to expose.
     * @param column The col of the element you want to expose.
     *
     */
     public void exposeElement(int row, int column)
     {
         Component exposeMe = getElement(row, column);
         Dimension exposeDim = exposeMe.getSize();
         Point     exposePt  = exposeMe.getLocation();
         Dimension gridDim = (Dimension)m_gridViewport.getSize();
         Point     gridPt  = (Point)m_gridViewport.getScrollPosition();
         int hor_shift=0, ver_shift=0;
         AOLDebug.traceEntry();
          
         AOLDebug.tracePrint("SCROLLING","Exposing row="+row+", col="+column);
         AOLDebug.tracePrint("SCROLLING","HScroll min="+m_hscroll.getMinimum()+", max="+m_hscroll.getMaximum());
         AOLDebug.tracePrint("SCROLLING","VScroll min="+m_vscroll.getMinimum()+", max="+m_vscroll.getMaximum());
         
         AdjustmentEvent ae;
         int off;
         
         // Do horizontal offset first.
         off = computeOffset(exposePt.x, exposeDim.width, gridDim.width, -gridPt.x, !isLeftToRight());
         // The scrollbar value is set and the viewports are updated by calling
         // adjustmentValueChanged directly. This way the grid and label viewports move without
         // depending on the scrollbar to report the change.
         m_hscroll.setValue(-off);
         ae = new AdjustmentEvent(m_hscroll, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                                  AdjustmentEvent.TRACK, -off);
         adjustmentValueChanged(ae);
         hor_shift=off;
         
         // Now do vertical offset.
         off = computeOffset(exposePt.y, exposeDim.height, gridDim.height, -gridPt.y, false);
         // Now change the value of vscroll adjustable so it reflects new position
         m_vscroll.setValue(-off);
         ae = new AdjustmentEvent(m_vscroll, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                                  AdjustmentEvent.TRACK, -off);
         adjustmentValueChanged(ae);
         ver_shift=off;
        
         AOLDebug.tracePrint("SCROLLING","Exposing "+row+", "+column+" Offsets = "+hor_shift+", "+ver_shift);
         AOLDebug.traceExit();
     }
         

   // Event handlers.

   /**
    * Processes scrollbar events on vert. and hor. scrollbars.
    *
    */
   public void adjustmentValueChanged( AdjustmentEvent e)
   {
       AOLDebug.traceEntry();
       int value = e.getValue();
       // Horizontal moves scroll the grid and the column labels together. Vertical moves scroll
       // the grid and the row labels together. Each keeps its other coordinate unchanged.
       if (e.getAdjustable() == m_hscroll)
       {
           AOLDebug.tracePrint("SCROLLING","setting H scroll value to "+value);
           m_columnLabelViewport.setScrollPosition(value, m_columnLabelViewport.getScrollPosition().y);
           m_gridViewport.setScrollPosition(value, m_gridViewport.getScrollPosition().y);
       } else if (e.getAdjustable() == m_vscroll)
       {
           AOLDebug.tracePrint("SCROLLING","setting V scroll value to "+value);
           m_gridViewport.setScrollPosition(m_gridViewport.getScrollPosition().x, value);
           m_rowLabelViewport.setScrollPosition(m_rowLabelViewport.getScrollPosition().x, value);
       }

       AOLDebug.traceExit();
 }

 // ComponentListener for m_gridPanel and m_gridViewport.
 public void componentResized(ComponentEvent e)
 {
    AOLDebug.traceEntry();
    Dimension grid = m_gridViewport.getSize();
    Dimension panel = m_gridPanel.getSize();

    // the vertical unit increment is the average row height
    int vincrement = DEFAULT_UNIT_INCREMENT;
    if(getRowCount() >0 )
      vincrement = panel.height/getRowCount();

    AOLDebug.tracePrint("SCROLLING","Setting H scroll size to "+grid.width+" / "+panel.width+".");
        
    AOLDebug.tracePrint("SCROLLING","Setting V scroll size to "+grid.height+" / "+panel.height+".");  

    // goHome is false, so a resize keeps the current scroll position and only updates the extent
    // and range.
    setSlider(m_hscroll, grid.width, panel.width, DEFAULT_UNIT_INCREMENT, false);
    setSlider(m_vscroll, grid.height, panel.height, vincrement, false);

    AOLDebug.traceExit();
 }

 public void componentMoved(ComponentEvent e)
 {
    AOLDebug.traceCall();
 }

 public void componentShown(ComponentEvent e)
 {
    AOLDebug.traceCall();
 }

 public void componentHidden(ComponentEvent e)
 {
    AOLDebug.traceCall();
 }

// Private interfaces.
     /*
      * Compute the "best" offset for a component in a viewport. The
      * algorithm does the following.  It attempts to position the component
      * so the end edge is inside. When the size of the component means the
      * end edge cannot be inside the vp, this method will attempt to position
      * the component so the begin edge comes inside. When reverse is true,
      * the end edge takes precedence over the begin edge instead.
      *
      */
private int computeOffset(int cpos, int csize, int vpsize, int ppos, boolean reverse)
{
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("LAYOUT","cpos="+cpos+", csize="+csize+", vpsize="+vpsize+", ppos="+ppos);
    // ppos is the current content offset, which is minus the scroll position. The result is the
    // offset after the smallest move that brings the component into view.
    int newOff = ppos;

    if (reverse)
    {
        if ((newOff+cpos) < 0)
            newOff = -cpos;

        if ((newOff + cpos + csize) > vpsize)
            newOff = vpsize - csize - cpos;
    }
    else
    {
        // The order of the two checks decides which edge wins when csize > vpsize, because the
        // second assignment overrides the first. For example, with cpos = 300, csize = 50, vpsize
        // = 200 and ppos = 0, newOff = -150 and the scrollbar value becomes 150.
        if ((newOff + cpos + csize) > vpsize)
            newOff = vpsize - csize - cpos;

        if ((newOff+cpos) < 0)
            newOff = -cpos;
    }

    AOLDebug.tracePrint("LAYOUT","New ppos = "+newOff);
    AOLDebug.traceExit();
    return newOff;
}
    /**
     * Verify the count of components is the same as the
     * current number of components in an internal container.
     */
    private void assertElementCount(LWContainer container, Component[] components)
                                                     throws IllegalArgumentException
    {
        // An internal container's component count is the number of cells that a new row or column
        // must supply.
        int n = container.getComponentCount();
        if ((components == null && n != 0) || 
            (components != null && n != (components.length)))
        {
            throw new IllegalArgumentException(
               "Wrong number of components in array");
        }
    }
    /*
     * Set up a scrollbar.  If goHome is true, then the slider will be
     * positioned at the left or top, depending on whether this scrollbar
     * is horizontal or vertical and isLeftToRight. If goHome is false, then
     * the current value of the scrollbar is kept.
     *
     */
    private void setSlider(LWScrollbar sb, int vpSize, int isize, int unitInc, boolean goHome)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("SCROLLING","sb="+((sb == null)?"yes":"no")+
                                         ", VPsize="+vpSize+
                                         ", Psize="+isize+
                                         ", inc="+unitInc+
                                         ", goHome="+goHome);
        if (sb != null)
        {
            // Range and extent are set only when the content is larger than the viewport.
            // Otherwise the values (0, 100, 0, 100) make the visible amount span the whole range,
            // leaving nothing to scroll.
            if (isize>0 && isize > vpSize)
            {
                int newVal = 0;
                // This start position is used only when goHome is true.
                if (!isLeftToRight() && sb == m_hscroll)
                {
                    // When right to left, the default position for the slider
                    // is at the right, not the left
                    newVal = isize-vpSize;
                }
                // The visible amount is the viewport size, so the largest reachable value is isize
                // - vpSize. A page step is one full viewport.
                sb.setValues(goHome ? newVal : sb.getValue(), vpSize, SCROLLBAR_MIN, isize);
                sb.setBlockIncrement(vpSize);
                sb.setUnitIncrement(unitInc);
            }
            else
            {
                sb.setValues(0,100,0,100);
            }
        }
        AOLDebug.traceExit();
    }

    /**
     * Get the preferred size of us if there is no size limit in place.
     *
     */
    private Dimension getUnlimitedPreferredSize()
    {
        AOLDebug.traceEntry();
        Dimension rs = new Dimension(
            m_rowLabOffset+m_gridViewport.getPreferredSize().width + m_rowLabelViewport.getPreferredSize().width,
            m_colLabOffset+m_gridViewport.getPreferredSize().height + m_columnLabelViewport.getPreferredSize().height);

        // Room for a scrollbar is reserved whenever its policy is not SCROLLBAR_NEVER, even if
        // layout would later hide it. The scrollbar's minimum length also becomes a floor for the
        // other dimension.
        if (getVScrollbarDisplayPolicy() != SCROLLBAR_NEVER)
        {
            rs.width += m_vscroll.getPreferredSize().width+m_vScrollOffset;
            rs.height = Math.max(rs.height, m_vscroll.getMinimumSize().height);
        }

        if (getHScrollbarDisplayPolicy() != SCROLLBAR_NEVER)
        {
           rs.height += m_hscroll.getPreferredSize().height+m_hScrollOffset;
            rs.width = Math.max(rs.width, m_hscroll.getMinimumSize().width);
        }
        AOLDebug.traceExit();
        return rs;
    }

    /**
     * This method returns the minimum size of us if there is no size
     * limit in place.
     *
     */
    private Dimension getUnlimitedMinimumSize()
    {
        AOLDebug.traceEntry();
        Dimension rs = new Dimension(m_rowLabOffset+m_gridViewport.getMinimumSize().width + 
                          m_rowLabelViewport.getMinimumSize().width, 
                          m_colLabOffset+m_gridViewport.getMinimumSize().height + 
                          m_columnLabelViewport.getMinimumSize().height);

        if (getVScrollbarDisplayPolicy() != SCROLLBAR_NEVER)
        {
           rs.width += m_vscroll.getMinimumSize().width+m_vScrollOffset;
           rs.height = Math.max(rs.height, m_vscroll.getMinimumSize().height);
        }
   
        if (getHScrollbarDisplayPolicy() != SCROLLBAR_NEVER)
        {
           rs.height += m_hscroll.getMinimumSize().height+m_hScrollOffset;
           rs.width = Math.max(rs.width, m_hscroll.getMinimumSize().width);
        }
        AOLDebug.traceExit();
        return rs;
    }

    /**
     * Apply the size limit to the requested size and adjust the given size
     * dimension in place.
     *
     * @return The input size, but with limiting taken place.
     */
    private Dimension limitSize(Dimension requestedSize)
    {
        AOLDebug.traceEntry();
        // A fixed size replaces the request entirely, and the stored Dimension object itself is
        // returned to the caller. Otherwise a limit clips each dimension separately, changing the
        // requested Dimension in place.
        if (m_fixedSize != null)
        {
            requestedSize = m_fixedSize;
        }
        else if (m_sizeLimit != null)
        {
            if (requestedSize.width > m_sizeLimit.width)
            {
                requestedSize.width = m_sizeLimit.width;
            }
            if (requestedSize.height > m_sizeLimit.height)
            {
                requestedSize.height = m_sizeLimit.height;
            }
        }
        AOLDebug.traceExit();
        return requestedSize;
    }
}
