package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.Image;
import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.table.SpreadTable;

/**
 *<STRONG>
 *This class helps user set/get various attributes to a types of column
 *within a spreadtable {@link SpreadTable}.</STRONG>
 *<BR>In particular, it allows user to
 *<UL><LI>set/get column name. </LI>
 *    <LI>set/get column header label. </LI>
 *    <LI>set/get column width. </LI>
 *    <LI>set/get column header horizontal alignment. </LI>
 *    <LI>set/get column cell horizontal alignment. </LI>
 *    <LI>set/get data type. </LI>
 *    <LI>set/get display type. </LI>
 *    <LI>set/get visibility of the column. </LI>
 *    <LI>set/get sortable of the column. </LI>
 *    <LI>set/get column sort order. </LI>
 *</UL>
 *<BR><BR>
 *<PRE>&#47;&#42;&#42;
 * Create a ColumnDefinition.
 *  columnDef = new ColumnDefinition(readOnlyGrid);
 * Set column name and label.
 *  columnDef.setColumnName("name");
 *  columnDef.setHeaderLabel("Column Label");
 * Set default header, cell alignment.
 *  columnDef.setHeaderAlignment(HorizontalAlignment.START);
 *  columnDef.setCellAlignment(HorizontalAlignment.START);
 * Set column type data.
 *  columnDef.setDataType(ColumnDefinition.STRING_DATA);
 * Set column size
 *  columnDef.setColumnWidth(column_size);
 * Set column display type.
 *  columnDef.setDisplayType(ColumnDefinition.TEXT_DISPLAY);
 * Set column visibility.
 *  columnDef.setVisible(true);
 * Set column is sortable.
 *  columnDef.setSortable(true);
 * Set column display sort order.
 *  columnDef.setSortAscending(true);
 ***&#47;&#10;</PRE>
 *
 *@see SpreadTable
 *@see ReadOnlyGrid
 */

public final class ColumnDefinition implements Persistable
{
   public static final String RCS_ID =
      "$Header: ColumnDefinition.java 115.13 2002/10/03 17:23:56 devone ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");


  /**
   * Column name and header label are never null: the setters below replace null with the empty
   * string.
   */
  private String                  m_name                   = "";
  private String                  m_headerLabel            = "";
  private String                  m_cellAlignmentString    = HorizontalAlignment.START.toString();
  private String                  m_headerAlignmentString  = HorizontalAlignment.START.toString();
  private boolean                 m_sortAscending          = true;
  private boolean                 m_sortable               = false;
  private String                  m_displayType            = TEXT_DISPLAY;
  private String                  m_dataType               = STRING_DATA;
  private boolean                 m_visibleFrozen          = false;
  private boolean                 m_primarySortColumn      = false;

  /**
   * Transient, so a deserialized instance has no grid until one is assigned; every method that
   * reaches the spread table or the table index needs it.
   */
  private transient ReadOnlyGrid                    m_ROG;

  /**
   * Checkbox text, false text and null default are set on both boolean painters together, so
   * either one can be chosen later by setPainterAndHandler without losing those settings.
   */
  private BooleanPainter          m_booleanPainter = new BooleanPainter();
  private BooleanNoImagePainter   m_booleanNoImagePainter = new BooleanNoImagePainter();
  private AlignmentPainter      m_alignmentPainter = new AlignmentPainter(m_booleanPainter);
  private static final Painter            s_textPainter    = new TruncatingTextPainter();
  private static final HyperLinkPainter   s_linkPainter    = new HyperLinkPainter();
  private ImagePainter            s_imagePainter = new ImageDataPainter();
  private AlignmentPainter        m_imageAlignmentPainter = new AlignmentPainter(s_imagePainter);
  private transient HyperLinkHandler              m_hyperLinkHandler;

  /**
   * Lower bound in pixels enforced by setColumnWidth; a width of 3 is stored as 10.
   */
  public static final int MIN_WIDTH = 10;

  /**
   *A constant represents a column contains string data.
   *@see #setDataType
   */
  public static final String STRING_DATA = "C";
  /**
   *A constant represents a column contains number data.
   *@see #setDataType
   */
  public static final String NUMBER_DATA = "N";
  /**
   *A constant represents a column contains date data.
   *@see #setDataType
   */
  public static final String DATE_DATA = "D";
  /**
   *A constant represents a column contains image data.
   *@see #setDataType
   */
  public static final String IMAGE_DATA = "I";

  /**
   *A constant represents Checkbox rendering style.
   *@see #setDisplayType
   */
  public static final String BOOLEAN_DISPLAY = "CHK";
  /**
   *A constant represents Text rendering style.
   *@see #setDisplayType
   */
  public static final String TEXT_DISPLAY = "TXT";
  /**
   *A constant represents HyperLink rendering style.
   *@see #setDisplayType
   */
  public static final String LINK_DISPLAY = "LNK";
  /**
   *A constant represents Image rendering style.
   *@see #setDisplayType
   */
  public static final String IMAGE_DISPLAY = "IMG";
  /**
   *A constant represents Date rendering style.
   *@see #setDisplayType
   */
  public static final String DATE_DISPLAY = "DAT";
  /**
   *A constant represents DateTime rendering style.
   *@see #setDisplayType
   */
  public static final String DATETIME_DISPLAY = "DTT";
  /**
   *A constant represents Currency rendering style.
   *@see #setDisplayType
   */
  public static final String CURRENCY_DISPLAY = "CUR";

 /**
  *@see #setColumnName
  */
  ColumnDefinition( ReadOnlyGrid readOnlyGrid )
  {
    // The definition does not add itself to the grid; until the grid holds it, getTableIndex
    // returns -1.
    super();
    m_ROG = readOnlyGrid;
  }

 /**
  *Sets the name of the column represented by this Column Definition
  * @param name The name of the column.
  *@see #getColumnName
  */
  public void setColumnName( String name)
  {
    if ( name == null )
      name = "";
    m_name = name;
  }
 /**
  *Gets the name of the column represented by this Column Definition
  *@see #setColumnName
  */
  public String getColumnName()
  {
    return m_name;
  }

  /**
   * Picks the header icon from three states: not sortable, sortable but not the primary sort
   * column, or primary sort column with its direction.
   */
  public Image getHeaderImage()
  {
    if ( !isSortable() )
      return ReadOnlyGrid.IMAGE_ICON_NULL;
    if ( isPrimarySortColumn() )
    {
      if ( isSortAscending() ) return ReadOnlyGrid.IMAGE_ICON_ACTIVE_ASC;
      else return ReadOnlyGrid.IMAGE_ICON_ACTIVE_DES;
    }
    else
      return ReadOnlyGrid.IMAGE_ICON_SORTDOT;
  }

  /**
   * String form of the same three states used for the header icon, so the two stay in step.
   */
  public String getSortableAndOrder()
  {
    if ( !isSortable() )
      return "NOT_SORT";
    if ( isPrimarySortColumn() )
    {
      if ( isSortAscending() ) return "SORT_ASC";
      else return "SORT_DES";
    }
    else
      return "SORTABLE";
  }

  public void setPrimarySortColumn( boolean primarySortColumn )
  {
    m_primarySortColumn = primarySortColumn;
  }

  public boolean isPrimarySortColumn()
  {
    return m_primarySortColumn;
  }

 /**
  *Sets column width
  *@param width the width of the column represented by this column definition.
  *@see #getColumnWidth
  */
  public void setColumnWidth( int width )
  {
    // Values below MIN_WIDTH are raised rather than rejected.
    if ( width < MIN_WIDTH )
      width = MIN_WIDTH;

    getSpreadTable().setColumnWidth( getTableIndex(), width );
  }
 /**
  *Gets the width of the column represented by this Column Definition
  *@see #setColumnWidth
  */
  public int getColumnWidth()
  {
    return getSpreadTable().getColumnWidth( getTableIndex() );
  }

  public static int getColumnMinWidth()
  {
    return MIN_WIDTH;
  }

 /**
  *Sets header label of the column.
  *@param label the label string to this column.
  *@see #getHeaderLabel
  */
  public void setHeaderLabel( String label )
  {
    if ( label == null )
      label = "";
    m_headerLabel = label;
  }

 /**
  *Gets column Header label string.
  *@see #setHeaderLabel
  */
  public String getHeaderLabel()
  {
    return m_headerLabel;
  }

 /**
  *Sets column Header alignment.
  *@see #getHeaderAlignment
  */
  public void setHeaderAlignment( HorizontalAlignment alignment )
  {
    // The header appearance is updated only when a spread table and header exist; the alignment
    // string is stored either way, so getHeaderAlignment still reports it.
    SpreadTable spreadTable = getSpreadTable();
    if ( spreadTable != null )
    {
      final int tableIndex = getTableIndex();
      Header header = spreadTable.getColumnHeader();
      if(header != null)
      {
        Appearance appearance = header.getItemAppearance( tableIndex );
        appearance.setHorizontalJustify( alignment.getAppearanceJustification() );
        header.setItemAppearance( tableIndex, appearance );
      }
    }
    m_headerAlignmentString = alignment.toString();
  }

  public HorizontalAlignment getHeaderAlignment()
  {
    return HorizontalAlignment.fromString( m_headerAlignmentString );
  }

  public void setCellAlignment( HorizontalAlignment alignment )
  {
    m_cellAlignmentString = alignment.toString();
  }

  public HorizontalAlignment getCellAlignment()
  {
    return HorizontalAlignment.fromString( m_cellAlignmentString );
  }

 /**
  *Sets data type of the column.
  *argument: String dataString
  *Currently "C" represents string data
  *              "N" represents number data
  *              "D" represents date data
  *              "I" represents image data
  *Any other value also updates the column painter and input handler.
  *@see #getDataType
  */
  public void setDataType( String dataType )
  {
    // Null is stored as the empty string, which is not a known code and so rebuilds the painter.
    if ( dataType == null )
      dataType = "";
    // Stored upper-cased, so "n" and "N" both count as number data.
    String upper = dataType.toUpperCase();
    m_dataType = upper;
    // Only a type outside the four known codes rebuilds the painter and input handler; the known
    // codes leave the current ones in place.
    if ( !upper.equals( STRING_DATA ) &&
         !upper.equals( DATE_DATA ) &&
         !upper.equals( NUMBER_DATA ) &&
         !upper.equals( IMAGE_DATA )     )
    {
      setPainterAndHandler();
    }
  }

 /**
  *Gets data type of the column, such as String, Date, Number.
  *@see #setDataType
  */
  public String getDataType()
  {
    return m_dataType;
  }

 /**
  *Gets current display index of this column definition.
  *@see #setDisplayIndex
  */
  public int getDisplayIndex()
  {
    return getSpreadTable().getGrid().getColumnVisibleIndex(getTableIndex());
  }

 /**
  *Sets display index of this column definition.
  *@see #getDisplayIndex
  */
  public void setDisplayIndex( int index)
  {
    getSpreadTable().setColumnVisibleIndex(getTableIndex(),index);
  }

 /**
  *Sets a string represents a true value in a boolean column.
  *@see #getBooleanTrueString
  */
  public void setBooleanTrueString( String trueString )
  {
    getBooleanPainter().setTrueString( trueString );
    getBooleanNoImagePainter().setTrueString( trueString );
  }

 /**
  *Gets a string represents a true value in a boolean column.
  *@see #setBooleanTrueString
  */
  public String getBooleanTrueString()
  {
    return getBooleanPainter().getTrueString();
  }

 /**
  *Sets a string represents a false value in a boolean column.
  *@see #getBooleanFalseString
  */
  public void setBooleanFalseString( String falseString )
  {
    getBooleanPainter().setFalseString( falseString );
    getBooleanNoImagePainter().setFalseString( falseString );
  }

 /**
  *Gets a string represents a false value in a boolean column.
  *@see #setBooleanFalseString
  */
  public String getBooleanFalseString()
  {
    return getBooleanPainter().getFalseString();
  }

 /**
  *Sets the default value of a boolean type column when this column's value is null.
  *@see #getBooleanDefault
  */
  public void setBooleanDefault( boolean value )
  {
    getBooleanPainter().setDefaultValue( value );
    getBooleanNoImagePainter().setDefaultValue( value );
  }

 /**
  *Gets the default value of a boolean type column when this column's value is null.
  *@see #setBooleanDefault
  */
  public boolean getBooleanDefault()
  {
    return getBooleanPainter().getDefaultValue();
  }

 /**
  *Sets display type String of the column.
  *argument: String typeString
  *Currently "TXT" represents string data
  *              "LNK" represents HyperLink
  *@see #getDisplayType
  */
  public void setDisplayType( String displayType )
  {
    // Null is not accepted here: equals on a null display type throws.
    m_displayType = displayType;
    // Text, date, datetime and currency keep the current painter; any other display type,
    // including checkbox, link and image, selects a new painter and handler.
    if ( !displayType.equals( TEXT_DISPLAY  ) &&
         !displayType.equals( DATE_DISPLAY  ) &&
         !displayType.equals( DATETIME_DISPLAY  ) &&
         !displayType.equals( CURRENCY_DISPLAY  ) )
    {
      setPainterAndHandler();
    }
  }

 /**
  *Gets display type String of the column, such as TEXT_DISPLAY, LINK_DISPLAY.
  *@see #setDisplayType
  */
  public String getDisplayType()
  {
    return m_displayType;
  }

 /**
  *Set visible status of this column
  *@see #isVisible
  */
  public void setVisible( boolean visible)
  {
    // A frozen column never changes visibility, and setting the same state again is skipped.
    if ( ! isVisibleFrozen() && isVisible() != visible )
      getSpreadTable().setColumnVisible( getTableIndex(), visible );
  }

 /**
  *Set visible status and input focus of this column (prevent focus from being lost)
  *@see #isVisible
  */
  public void setVisibleAndFocus( boolean visible)
  {
    if ( ! isVisibleFrozen() && isVisible() != visible )
    {
      int tableColumn = getTableIndex();
      // Before hiding the column that holds the cell focus, focus moves to the next visible
      // column, or the previous one if none follows.
      if ( !visible && m_ROG.getCurrentColumn() == tableColumn )
      {
        // The last visible column is never hidden by this method, since focus would have nowhere
        // to go.
        if (m_ROG.getSpreadTable().getGrid().getVisibleColumnCount() == 1 )
          return;
        if ( m_ROG.getCurrentColumn() == tableColumn )
        {
          int nextColumn = m_ROG.getNextVisibleColumn( tableColumn );
          if ( nextColumn == -1 )
          {
            nextColumn = m_ROG.getPreviousVisibleColumn( tableColumn );
          }
          if ( nextColumn != -1 && m_ROG.getCurrentRow() != -1 )
          {
            m_ROG.requestFocus( nextColumn, m_ROG.getCurrentRow(), ((LWComponent)m_ROG).hasGlobalFocus() );
          }
        }
      }
      // Header focus is moved the same way, so the header does not keep focus on a hidden item.
      if ( !visible && m_ROG.getSpreadTable().getColumnHeader().getFocusItem() == tableColumn )
      {
        Header header = m_ROG.getSpreadTable().getColumnHeader();
        int nextColumn = header.getNextVisibleItem( tableColumn );
        if ( nextColumn == -1 )
          nextColumn = header.getPreviousVisibleItem( tableColumn );
        if ( nextColumn != -1 )
        {
          m_ROG.getSpreadTable().getColumnHeader().setFocusItem(nextColumn);
          ((Component)m_ROG.getSpreadTable().getColumnHeader()).requestFocus();
        }
      }
      // Called after focus has moved, so the hidden column never owns focus.
      setVisible( visible );
    }
  }

 /**
  *Get visible status of this column
  *@see #setVisible
  *@see #setVisibleAndFocus
  */
  public boolean isVisible()
  {
    return getSpreadTable().isColumnVisible( getTableIndex() );
  }
 /**
  *Set sortable status of this column
  *@see #isSortable
  */
  public void setSortable( boolean sortable)
  {
    m_sortable = sortable;
  }
 /**
  *Get sortable status of this column
  *@see #setSortable
  */
  public boolean isSortable()
  {
    return m_sortable;
  }

  /**
  *Get visible frozen status of this column
  *@see #isVisible
  */
  public boolean isVisibleFrozen()
  {
    return m_visibleFrozen;
  }

  /**
  *Set visible frozen status of this column
  *@see #isVisible
  */
  public void setVisibleFrozen( boolean visibleFrozen)
  {
    m_visibleFrozen = visibleFrozen;
  }

 /**
  *Set sort ascending (in contrast to descending) status of this column
  *@see #isSortAscending
  */
  public void setSortAscending( boolean sortAscending )
  {
    m_sortAscending = sortAscending;
  }

 /**
  *Get sort order of this column is ascending (instead of descending) or not
  *@see #setSortAscending
  */
  public boolean isSortAscending()
  {
    return m_sortAscending;
  }

  /**
   * Fields are read in a fixed order, and the stream must match that order exactly.
   */
  public void readFrom( PersistableReader in ) throws java.io.IOException
  {
    // Only version 1 is accepted; any other value fails the whole read with IOException.
    final int version = in.readInt();
    if ( version == PERSISTENT_VERSION )
    {
      setColumnName( in.readString() );
      setColumnWidth( in.readInt() );
      setHeaderLabel( in.readString() );
      setHeaderAlignment( HorizontalAlignment.fromString( in.readString() ) );
      setCellAlignment( HorizontalAlignment.fromString( in.readString() ) );
      setDataType( in.readString() );
      setDisplayIndex( in.readInt() );
      setBooleanTrueString( in.readString() );
      setBooleanFalseString( in.readString() );
      setBooleanDefault( in.readBoolean() );
      setDisplayType( in.readString() );
      setVisible( in.readBoolean() );
      setVisibleFrozen( in.readBoolean() );
      setSortable( in.readBoolean() );
      setSortAscending( in.readBoolean() );
    }
    else
    {
      throw new java.io.IOException( "Mismatched persistent version: " + version );
    }
  }

  /**
   * Writes the fields in the order readFrom reads them.
   */
  public void writeTo( PersistableWriter out ) throws java.io.IOException
  {
    out.writeInt(PERSISTENT_VERSION);
    out.writeString( getColumnName() );
    out.writeInt( getColumnWidth() );
    out.writeString( getHeaderLabel() );
    out.writeString( getHeaderAlignment().toString() );
    out.writeString( getCellAlignment().toString() );
    out.writeString( getDataType() );
    out.writeInt( getDisplayIndex() );
    out.writeString( getBooleanTrueString() );
    out.writeString( getBooleanFalseString() );
    out.writeBoolean( getBooleanDefault() );
    out.writeString( getDisplayType() );
    out.writeBoolean( isVisible() );
    out.writeBoolean( isVisibleFrozen() );
    out.writeBoolean( isSortable() );
    out.writeBoolean ( isSortAscending() );
  }

  private SpreadTable getSpreadTable()
  {
    return m_ROG.getSpreadTable();
  }

  /**
   * Finds this instance in the grid by identity, scanning from the last column down; -1 when it is
   * not in the grid.
   */
  private int getTableIndex()
  {
    ReadOnlyGrid grid = m_ROG;
    int column = grid.getColumnCount();
    while ( --column >= 0 && grid.getColumnDefinition( column ) != this );
    return column;
  }

  /**
   * Text painter with no input is the default. Checkbox and image columns use the aligned image
   * painter only when the grid's image flags allow it; link columns also get the hyperlink input
   * handler.
   */
  private void setPainterAndHandler()
  {
    SpreadTable spreadTable = getSpreadTable();
    if ( spreadTable != null )
    {
      final int tableIndex = getTableIndex();
      Painter painter = s_textPainter;
      CellInputHandler cellInputHandler = NullInputHandler.getCellInputHandler();
      if ( getDisplayType().equals( BOOLEAN_DISPLAY ) )
      {
        if(ReadOnlyGrid.getDisplayCheckboxImages())
        {
          painter = getWrappedBooleanPainter();
        }
        else
        {
          painter = m_booleanNoImagePainter;
        }
      }
      else if ( getDisplayType().equals( LINK_DISPLAY ) )
      {
        painter = s_linkPainter;
        cellInputHandler = getHyperLinkHandler();
      }
      else if ( getDisplayType().equals( IMAGE_DISPLAY ) )
      {
        if(ReadOnlyGrid.getDisplayCustomImages())
        {
          painter = getWrappedImagePainter();
        }
        else
        {
          painter = s_textPainter;
        }
      }
      spreadTable.getGrid().setColumnCellInputHandler( tableIndex, cellInputHandler );
      spreadTable.getGrid().setColumnPainter( tableIndex, painter );
    }
  }

  /**
   * Created lazily and reused; stays null while no grid is assigned.
   */
  private HyperLinkHandler getHyperLinkHandler()
  {
    if ( m_hyperLinkHandler == null && m_ROG != null )
      m_hyperLinkHandler = new HyperLinkHandler( m_ROG );
    return m_hyperLinkHandler;
  }

  private BooleanPainter getBooleanPainter()
  {
    return m_booleanPainter;
  }
  
  private BooleanNoImagePainter getBooleanNoImagePainter()
  {
    return m_booleanNoImagePainter;
  }
  
  private AlignmentPainter getWrappedBooleanPainter()
  {
    return m_alignmentPainter;
  }

  private AlignmentPainter getWrappedImagePainter()
  {
    return m_imageAlignmentPainter;
  }

  /**
   * Written first by writeTo and checked first by readFrom; any change to the field layout needs a
   * new value.
   */
  private static final int PERSISTENT_VERSION = 1;

}
