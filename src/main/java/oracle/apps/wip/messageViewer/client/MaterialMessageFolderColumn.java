package oracle.apps.wip.messageViewer.client;

import java.awt.Image;

import oracle.ewt.painter.Painter;

/**
 * The default implementation of a {@link MessageFolderColumn} allows
 * the column to be represented as a two-dimensional array
 * of property data for a table of information.  Each column
 * corresponds to a table column and each row is identified
 * by the {@link MessageKey} object.
 * <p>
 * Each column has a {@link PropertyType} assigned to it,
 * allowing the display of the underlying data to be customized.
 *
 **/
public class MaterialMessageFolderColumn
  implements MessageFolderColumn
{
  public final static String RCS_ID = "$Header: MaterialMessageFolderColumn.java 120.0 2005/05/25 08:09:15 appldev noship $";

/**
 * A flag indicating whether the column is sortable within the displayed folder
 **/
  protected boolean sortable;

/**
 * The {@link PropertyType} used by all the cells in this column.
 **/
  protected PropertyType propertyType;

/**
 * The initial preferred width of the column.
 **/
  protected int initialWidth;

  protected boolean resizable;

// display information -- used if no custom painter
/**
 * The string that is put at the top of the column in the
 * column headers.  This may be <code>null</code> if an icon is to be
 * used.
 **/
  protected String displayName;

/**
 * The image that is put at the top of the column in the
 * column headers.  This may be <code>null</code> if a string is to be
 * used.
 **/
  protected Image displayIcon;

/**
 * The justification used for this column header.
 **/
  protected int justification;


// display information -- used if custom painter used
/**
 * The painter that will be used to display the information
 * about this column.  If this instance variable is <code>null</code>
 * then a default painter using the above instance variables
 * will be used.
 **/
  protected Painter displayPainter;

/**
 * The painter data.  Only used when the painter is not <code>null</code>.
 **/
  protected Object displayPainterData;

/**
 * Default constructor, does not allow for custom painters
 * to be used for the column.
 *
 * @param propertyType the property type
 * @param sortable <code>true</code> if the column is sortable within a folder
 * @param resizable <code>true</code> if the column can be resized
 * @param initialWidth the initial width of the column
 * @param headerName the header name
 * @param headerIcon the header icon (either the name or icon must be
 *        non-null)
 * @param justification the justification of the text
 **/
  public MaterialMessageFolderColumn(PropertyType propertyType, boolean sortable, boolean resizable,
                                     int initialWidth, String headerName, Image headerIcon, int justification)
  {
    this.propertyType = propertyType;
    this.sortable = sortable;
    this.initialWidth = initialWidth;

    this.displayName = headerName;
    this.displayIcon = headerIcon;
    this.justification = justification;

    this.resizable = resizable;
  }

/**
 * Constructor allowing for custom painters to be used for
 * display.
 *
 * @param propertyType the property type
 * @param sortable <code>true</code> if the column is sortable within a folder
 * @param resizable <code>true</code> if the column can be resized
 * @param initialWidth the initial width of the column
 * @param displayPainter the custom column painter for displaying
 *        the column header, such as an embedded icon with a string.
 * @param displayPainterData information that will be passed to the
 *        column painter
 **/
  public MaterialMessageFolderColumn(PropertyType propertyType, boolean sortable, boolean resizable,
                                     int initialWidth, Painter displayPainter, Object displayPainterData)
  {
    this.propertyType = propertyType;
    this.sortable = sortable;
    this.initialWidth = initialWidth;

    this.displayPainter = displayPainter;
    this.displayPainterData = displayPainterData;

    this.resizable = resizable;
  }

/**
 * Returns whether this column is sortable (indicating
 * whether to sort by this column when a column header
 * is clicked).
 *
 * @return <code>true</code> if the column is sortable, <code>false</code>
 *         if it isn't.
 * @see #getPropertyType
 **/
  public boolean isSortable()
  {
    return sortable;
  }

/**
 * Returns the property type of the column, which determines
 * displays the property information for each particular message
 * in the table.
 *
 * @return The property type of this column used to display the
 *         property information for each message.
 * @see PropertyType
 **/
  public PropertyType getPropertyType()
  {
    return propertyType;
  }

/**
 * Returns the preferred initial width of the column in pixels.
 *
 * @return the preferred initial width of the column in pixels
 * @see #isResizable
 **/
  public int getInitialWidth()
  {
    return initialWidth;
  }

/**
 * Returns whether this column is resizable.
 *
 * @return <code>true</code> if the column can be resized,
 *         <code>false</code> if it cannot.
 * @see #getInitialWidth
 **/
  public boolean isResizable()
  {
    return resizable;
  }

/**
 * Returns the name of the column as it should be displayed
 * amongst the column headers.
 * The headerName may be <code>null</code>, but if it
 * is, then {@link #getHeaderIcon} should be non-<code>null</code>.
 *
 * @return the name of the column
 * @see #getHeaderIcon
 * @see #getHeaderJustification
 * @see #getHeaderPainter
 **/
  public String getHeaderName()
  {
    return displayName;
  }

/**
 * Returns the icon that is used to label the column.
 * The icon may be <code>null</code>, but if it is,
 * then {@link #getHeaderName} should be non-<code>null</code>.
 *
 * @return the icon to paint within the column header
 * @see #getHeaderName
 * @see #getHeaderJustification
 * @see #getHeaderPainter
 **/
  public Image getHeaderIcon()
  {
    return displayIcon;
  }

/**
 * Returns the horizontal justification of the column's header
 * label.
 *
 * @return the horizontal justification of the column's
 *         header label.
 * @see #getHeaderName
 * @see #getHeaderIcon
 * @see #getHeaderPainter
 **/
  public int getHeaderJustification()
  {
    return justification;
  }

/**
 * Returns a custom painter that is used to paint the displayed
 * column information.
 * If the return value of this method is <code>null</code>, then
 * the data by the methods {@link #getHeaderName},
 * {@link #getHeaderIcon}, and {@link #getHeaderJustification}
 * are used to paint the display information.
 *
 * @return the display painter used to paint the title of the column,
 *         or <code>null</code>.
 * @see #getHeaderName
 * @see #getHeaderIcon
 * @see #getHeaderJustification
 **/
  public Painter getHeaderPainter()
  {
    return displayPainter;
  }

/**
 * Returns the painter data that will be passed to the
 * display painter when painting the column information.
 *
 * @return the display painter data used to paint the title of the
 *         column.
 * @see #getHeaderPainter
 **/
  public Object getHeaderPainterData()
  {
    return displayPainterData;
  }

}
