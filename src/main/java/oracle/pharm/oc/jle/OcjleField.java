/*
 * Wraps a layout item as a field that can repeat, records its block, current section and previous
 * section, and tracks whether it is enterable through its background colour. Overlap tests split
 * the field's bounds into one slice per displayed repeat and check each slice against another
 * field, a label or a rectangle. lessThan orders fields either by their previous section or by row
 * and then column, and getSaveString writes position and cursor order as one separator-joined
 * line. A static creation-mode flag is shared by every instance and switches child support off for
 * all fields at once.
 */
package oracle.pharm.oc.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class OcjleField extends OcjleRepeatingContainer implements
  OcjleLessThan, OcjleSaveItem {
  /**
   * Sort-method values read by lessThan; any other value leaves its result false.
   */
  public static final int SORTMETHOD_PREVSECTION = 0;

  public static final int SORTMETHOD_ROWCOL = 1;

  /**
   * Static, so toCreationMode changes this for every field; while it is true, allowsChildren
   * returns false without asking the superclass.
   */
  protected static boolean m_inCreationMode = false;

  /**
   * Background captured at construction; selected(false) restores it, and setEnterable does not
   * update it.
   */
  protected Color m_color;

  /**
   * Written as the last element of the save string.
   */
  protected int m_cursorOrderForSaving;

  protected String m_displayText;

  protected boolean m_enterable;

  protected LayoutItem m_layoutItem;

  protected OcjleSection m_previousOcjleSection;

  protected Color m_selectionColor = new Color( 0, 255, 255 );

  public OcjleField( LayoutItem p_layoutItem ) {
    this( p_layoutItem, 0 );
  }

  /**
   * The component item gets a back reference to this field, and the display text is copied from
   * it. For any other kind of layout item the display text stays null until setDisplayText is
   * called.
   */
  public OcjleField( LayoutItem p_layoutItem, int p_id ) {
    super( p_layoutItem );
    if ( p_layoutItem instanceof OcjleComponentItem ) {
      ( (OcjleComponentItem) p_layoutItem ).setParentOcjleField( this );
    }
    m_layoutItem = p_layoutItem;
    if ( m_layoutItem instanceof OcjleComponentItem ) {
      m_displayText = ( (OcjleComponentItem) m_layoutItem ).getText(  );
    }
    m_id = p_id;
    // Must run after the item is stored, because the background read here is the colour that
    // deselection later restores.
    m_color = getFieldBackground(  );
  }

  public boolean allowsChildren(  ) {
    if ( m_inCreationMode )
      return false;

    return super.allowsChildren(  );
  }

  public int getCursorOrderForSaving(  ) {
    return m_cursorOrderForSaving;
  }

  public int getDatabaseLength(  ) {
    return m_databaseLength;
  }

  public String getDisplayText(  ) {
    return m_displayText;
  }

  public String getGroupLabel(  ) {
    return "FIELD";
  }

  /**
   * With more than one repeat, a point inside the overall bounds only counts when its y falls
   * within one child item's top-to-bottom range. A point in a vertical gap between repeats returns
   * null.
   */
  public LayoutItem getHitItem( double p_x, double p_y ) {
    if ( contains( p_x, p_y ) ) {
      if ( getRepeatsToDisplay(  ) <= 1 ) {
        return this;
      }
      int l_itemCount = getItemCount(  );
      for ( int i = 0; i < l_itemCount; i++ ) {
        Rectangle2D l_repeatBounds = getItem( i ).getItemBounds(  );
        if ( ( l_repeatBounds.getTop(  ) <= p_y ) &&
             ( p_y <= l_repeatBounds.getBottom(  ) ) ) {
          return this;
        }
      }
    }
    return null;
  }

  public LayoutItem getLayoutItem(  ) {
    return m_layoutItem;
  }

  public String getNameAndPosition(  ) {
    return getDisplayText(  ) + " (" + (int) getItemLocation(  ).getX(  ) +
      "," + (int) getItemLocation(  ).getY(  ) + ")";
  }

  /**
   * Returns 9999 when the field has no section; otherwise its position among the section's
   * enterable fields.
   */
  public int getOrder(  ) {
    if ( m_ocjleSection != null ) {
      return m_ocjleSection.indexOfEnterableField( this );
    } else {
      return 9999;
    }
  }

  /**
   * Returns 999 when the field has no section, and that value then goes into the save string and
   * error text.
   */
  public int getPageNum(  ) {
    if ( m_ocjleSection != null ) {
      return m_ocjleSection.getPageNum(  );
    } else {
      return 999;
    }
  }

  public OcjleBlock getParentOcjleBlock(  ) {
    return m_ocjleBlock;
  }

  public OcjleSection getParentOcjleSection(  ) {
    return m_ocjleSection;
  }

  public OcjleSection getPreviousSection(  ) {
    return m_previousOcjleSection;
  }

  /**
   * Joins id, page, x, y, width and cursor order with Ocjle.m_fieldSeparator, truncating
   * coordinates to int. For example, id 5 on page 2 at (10.7, 20.2), width 80.9 and order 3 gives
   * 5, 2, 10, 20, 80, 3 in that order.
   */
  public String getSaveString(  ) {
    return new StringBuffer(  ).append( m_id )
          .append( Ocjle.m_fieldSeparator ).append( getPageNum(  ) )
          .append( Ocjle.m_fieldSeparator ).append( (int) getX(  ) )
          .append( Ocjle.m_fieldSeparator ).append( (int) getY(  ) )
          .append( Ocjle.m_fieldSeparator )
          .append( (int) getItemSize(  ).getWidth(  ) )
          .append( Ocjle.m_fieldSeparator ).append( m_cursorOrderForSaving )
          .toString(  );
  }

  /**
   * Returns null unless the item is a component item whose component is an LWTextField.
   */
  public LWTextField getTextField(  ) {
    if ( m_layoutItem instanceof OcjleComponentItem ) {
      Component l_component =
          ( (OcjleComponentItem) m_layoutItem ).getComponent(  );
      if ( l_component instanceof LWTextField ) {
        return (LWTextField) l_component;
      }
    }
    return null;
  }

  public boolean isEnterable(  ) {
    return m_enterable;
  }

  /**
   * Each of this field's repeat slices is handed to the other field, which compares it with its
   * own slices, so every repeat of both fields is checked.
   */
  public boolean isOverlapWithField( OcjleField p_field ) {
    int l_repeatsToDisplay = getRepeatsToDisplay(  );

    int l_linesPerRepeat = getLinesPerRepeat(  );
    if ( l_repeatsToDisplay == 1 ) {
      l_linesPerRepeat = 1;
    }

    Rectangle2D l_bounds = getItemBounds(  );

    Rectangle2D l_repeatBounds = new Rectangle2D.Double(  );

    double l_rawBoundsLeft = l_bounds.getLeft(  );
    double l_rawBoundsTop = l_bounds.getTop(  );
    double l_rawBoundsWidth = l_bounds.getWidth(  );
    // The full height covers the first repeat plus linesPerRepeat rows for each later one. With
    // height 100, 3 repeats and 2 lines per repeat, the divisor is 5, so each slice is 20 high.
    double l_rawBoundsHeight =
      l_bounds.getHeight(  ) /
      ( ( ( l_repeatsToDisplay - 1 ) * l_linesPerRepeat ) + 1 );

    for ( int i = 0; i < l_repeatsToDisplay; i++ ) {
      // Slice i starts i * sliceHeight * linesPerRepeat below the top; in the example above the
      // slices start at top, top+40 and top+80.
      l_repeatBounds.setRect( l_rawBoundsLeft, l_rawBoundsTop +
                              ( i * l_rawBoundsHeight * l_linesPerRepeat ),
                              l_rawBoundsWidth, l_rawBoundsHeight );
      if ( p_field.isOverlapWithRectangle( l_repeatBounds ) ) {
        return true;
      }
    }
    return false;
  }

  public boolean isOverlapWithLabel( OcjleLabel p_label ) {
    int l_repeatsToDisplay = getRepeatsToDisplay(  );

    int l_linesPerRepeat = getLinesPerRepeat(  );
    if ( l_repeatsToDisplay == 1 ) {
      l_linesPerRepeat = 1;
    }

    Rectangle2D l_bounds = getItemBounds(  );
    Rectangle2D l_repeatBounds = new Rectangle2D.Double(  );

    double l_rawBoundsLeft = l_bounds.getLeft(  );
    double l_rawBoundsTop = l_bounds.getTop(  );
    double l_rawBoundsWidth = l_bounds.getWidth(  );
    double l_rawBoundsHeight =
      l_bounds.getHeight(  ) /
      ( ( ( l_repeatsToDisplay - 1 ) * l_linesPerRepeat ) + 1 );

    Rectangle2D l_bound = p_label.getItemBounds(  );

    for ( int i = 0; i < l_repeatsToDisplay; i++ ) {
      l_repeatBounds.setRect( l_rawBoundsLeft, l_rawBoundsTop +
                              ( i * l_rawBoundsHeight * l_linesPerRepeat ),
                              l_rawBoundsWidth, l_rawBoundsHeight );
      // Containment in either direction or an intersection of the slice and the label's bounds
      // counts as overlap.
      if ( l_repeatBounds.contains( l_bound ) ||
           l_bound.contains( l_repeatBounds ) ||
           l_repeatBounds.intersects( l_bound ) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Receives one repeat slice of another field and compares it with each of this field's own
   * slices.
   */
  private boolean isOverlapWithRectangle( Rectangle2D p_field ) {
    int l_repeatsToDisplay = getRepeatsToDisplay(  );

    int l_linesPerRepeat = getLinesPerRepeat(  );
    if ( l_repeatsToDisplay == 1 ) {
      l_linesPerRepeat = 1;
    }

    Rectangle2D l_bounds = getItemBounds(  );

    double l_rawBoundsLeft = l_bounds.getLeft(  );
    double l_rawBoundsTop = l_bounds.getTop(  );
    double l_rawBoundsWidth = l_bounds.getWidth(  );
    double l_rawBoundsHeight =
      l_bounds.getHeight(  ) /
      ( ( ( l_repeatsToDisplay - 1 ) * l_linesPerRepeat ) + 1 );

    Rectangle2D l_repeatBounds = new Rectangle2D.Double(  );
    Rectangle2D l_bound = p_field;

    for ( int i = 0; i < l_repeatsToDisplay; i++ ) {
      l_repeatBounds.setRect( l_rawBoundsLeft, l_rawBoundsTop +
                              ( i * l_rawBoundsHeight * l_linesPerRepeat ),
                              l_rawBoundsWidth, l_rawBoundsHeight );
      if ( l_repeatBounds.intersects( l_bound ) ||
           l_bound.contains( l_repeatBounds ) ||
           l_repeatBounds.contains( l_bound ) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overlap with a drawn rectangle counts only when one of its four edges crosses a slice. A
   * vertical edge that lies on the slice's left or right side, or a horizontal edge on its top or
   * bottom, is excluded. A rectangle whose edges merely run along a slice's border therefore does
   * not count.
   */
  public boolean isOverlapWithRectangle( OcjleRectangle p_rectangle ) {

    int l_repeatsToDisplay = getRepeatsToDisplay(  );

    int l_linesPerRepeat = getLinesPerRepeat(  );
    if ( l_repeatsToDisplay == 1 ) {
      l_linesPerRepeat = 1;
    }

    Rectangle2D l_fieldBounds = getItemBounds(  );
    Rectangle2D l_repeatBounds = new Rectangle2D.Double(  );

    double l_rawBoundsLeft = l_fieldBounds.getLeft(  );
    double l_rawBoundsTop = l_fieldBounds.getTop(  );
    double l_rawBoundsWidth = l_fieldBounds.getWidth(  );
    double l_rawBoundsHeight =
      l_fieldBounds.getHeight(  ) /
      ( ( ( l_repeatsToDisplay - 1 ) * l_linesPerRepeat ) + 1 );

    Rectangle2D l_rectangleBounds = p_rectangle.getItemBounds(  );
    double l_recLeft = l_rectangleBounds.getLeft(  );
    double l_recTop = l_rectangleBounds.getTop(  );
    double l_recRight = l_rectangleBounds.getRight(  );
    double l_recBottom = l_rectangleBounds.getBottom(  );

    for ( int i = 0; i < l_repeatsToDisplay; i++ ) {
      l_repeatBounds.setRect( l_rawBoundsLeft, l_rawBoundsTop +
                              ( i * l_rawBoundsHeight * l_linesPerRepeat ),
                              l_rawBoundsWidth, l_rawBoundsHeight );
      if ( l_repeatBounds.intersects( l_rectangleBounds ) ) {
        if ( l_repeatBounds.intersectsLine( l_recLeft, l_recTop, l_recLeft,
                                            l_recBottom ) &&
             ( l_recLeft != l_repeatBounds.getLeft(  ) ) &&
             ( l_recLeft != l_repeatBounds.getRight(  ) ) ) {
          return true;
        } else if ( l_repeatBounds.intersectsLine( l_recRight, l_recTop,
                                                   l_recRight,
                                                   l_recBottom ) &&
                    ( l_recRight != l_repeatBounds.getLeft(  ) ) &&
                    ( l_recRight != l_repeatBounds.getRight(  ) ) ) {
          return true;
        } else if ( l_repeatBounds.intersectsLine( l_recLeft, l_recTop,
                                                   l_recRight, l_recTop ) &&
                    ( l_recTop != l_repeatBounds.getTop(  ) ) &&
                    ( l_recTop != l_repeatBounds.getBottom(  ) ) )
          return true;
        else if ( l_repeatBounds.intersectsLine( l_recLeft, l_recBottom,
                                                 l_recRight,
                                                 l_recBottom ) &&
                  ( l_recBottom != l_repeatBounds.getTop(  ) ) &&
                  ( l_recBottom != l_repeatBounds.getBottom(  ) ) )
          return true;
      }
    }
    return false;
  }

  /**
   * p_object must be an OcjleField, because it is cast without a check.
   */
  public boolean lessThan( Object p_object, int p_sortMethod ) {
    boolean l_result = false;
    OcjleField l_field = this;
    OcjleField l_otherField = (OcjleField) p_object;

    double l_y1 = l_field.getItemBounds(  ).getY(  );
    double l_y2 = l_otherField.getItemBounds(  ).getY(  );
    // In the equal-row objects, check x values.
    double l_x1 = l_field.getItemBounds(  ).getX(  );
    double l_x2 = l_otherField.getItemBounds(  ).getX(  );

    // A field with no previous section is never less than another, and any field with one is less
    // than a field without one. Fields with both are compared by page, then by the section's start
    // row, then by their index among that section's enterable fields.
    if ( p_sortMethod == SORTMETHOD_PREVSECTION ) {
      OcjleSection l_prevSec = l_field.getPreviousSection(  );
      OcjleSection l_otherPrevSec = l_otherField.getPreviousSection(  );
      if ( l_prevSec == null )
        return false;

      if ( l_otherPrevSec == null )
        return true;

      if ( ( l_prevSec != null ) && ( l_otherPrevSec != null ) ) {
        int l_prevPageNum = l_prevSec.getPageNum(  );
        int l_otherPrevPageNum = l_otherPrevSec.getPageNum(  );
        double l_prevStartRow = l_prevSec.getStartRow(  );
        double l_otherPrevStartRow = l_otherPrevSec.getStartRow(  );
        int l_prevSecIndex = l_prevSec.indexOfEnterableField( l_field );
        int l_otherPrevSecIndex =
          l_otherPrevSec.indexOfEnterableField( l_otherField );
        l_result =
            ( ( l_prevPageNum < l_otherPrevPageNum ) ||
              ( ( l_prevPageNum == l_otherPrevPageNum ) &&
                ( l_prevStartRow < l_otherPrevStartRow ) ) ||
              ( ( l_prevPageNum == l_otherPrevPageNum ) &&
                ( l_prevStartRow == l_otherPrevStartRow ) &&
                ( l_prevSecIndex < l_otherPrevSecIndex ) ) );
      }
    } else if ( p_sortMethod == SORTMETHOD_ROWCOL ) {
      // Row and column order: the top edge is compared first, and the left edge only breaks ties.
      // Fields at (50,10) and (30,10) give false, while y 5 against y 10 gives true.
      l_result = ( ( l_y1 < l_y2 ) || ( ( l_y1 == l_y2 ) && ( l_x1 < l_x2 ) ) );
    }

    // Every comparison is echoed for debugging, whichever sort method is used.
    Ocjle.debugEcho( new StringBuffer(  ).append( l_field )
                     .append( " " ).append( l_y1 ).append( " " )
                     .append( l_otherField ).append( " " ).append( l_y2 )
                     .append( " " ).append( l_result )
                     .toString(  ) );

    return l_result;
  }

  /**
   * Highlight an enterable field while it is selected.
   */
  public void selected( boolean p_isSelected ) {
    // A non-enterable field keeps its light gray background while selected.
    if ( isEnterable(  ) ) {
      if ( p_isSelected ) {
        setFieldBackground( m_selectionColor );
      } else {
        setFieldBackground( m_color );
      }
    }
  }

  public void setCursorOrderForSaving( int p_orderNumber ) {
    m_cursorOrderForSaving = p_orderNumber;
  }

  public void setDatabaseLength( int p_length ) {
    m_databaseLength = p_length;
  }

  public void setDisplayText( String p_displayText ) {
    m_displayText = p_displayText;
  }

  /**
   * White marks an enterable field and light gray a non-enterable one; m_color is left unchanged.
   */
  public void setEnterable( boolean p_enterable ) {
    m_enterable = p_enterable;
    if ( !m_enterable ) {
      setFieldBackground( Color.lightGray );
    } else {
      setFieldBackground( Color.white );
    }
  }

  /**
   * Only a component item holding an LWTextField is affected; other items are ignored.
   */
  public void setFocusable( boolean p_focusable ) {
    if ( m_layoutItem instanceof OcjleComponentItem ) {
      Component l_component =
          ( (OcjleComponentItem) m_layoutItem ).getComponent(  );
      if ( l_component instanceof LWTextField ) {
        ( (LWTextField) l_component ).setFocusable( p_focusable );
      }
    }
  }

  public void setFont( Font p_font ) {
    if ( m_layoutItem instanceof OcjleComponentItem ) {
      ( (OcjleComponentItem) m_layoutItem ).setFont( p_font );
    }
  }

  public void setParentOcjleBlock( OcjleBlock p_block ) {
    m_ocjleBlock = p_block;
  }

  public void setPreviousSection( OcjleSection p_section ) {
    m_previousOcjleSection = p_section;
  }

  public void setParentOcjleSection( OcjleSection p_section ) {
    // Must run before the assignment so that the old section becomes the previous one. Setting the
    // same section twice leaves previous and current equal, which changes the
    // SORTMETHOD_PREVSECTION ordering.
    setPreviousSection( getParentOcjleSection(  ) );
    m_ocjleSection = p_section;
  }

  public static void toCreationMode( boolean p_mode ) {
    m_inCreationMode = p_mode;
  }
}
