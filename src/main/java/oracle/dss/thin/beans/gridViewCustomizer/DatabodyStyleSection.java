package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.dss.dataView.datacache.DiscovererRelationalCachedDataSource;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.dataViewCustomizer.DateSection;
import oracle.dss.thin.beans.dataViewCustomizer.NumberSection;
import oracle.dss.util.AsyncDataSource;
import oracle.dss.util.DataSource;

/**
 * Header style section extended with number and date sections. Both are shown only when the grid
 * view's data source is not a cached one.
 */
public class DatabodyStyleSection extends HeaderStyleSection
{
  // The default constructor
  public DatabodyStyleSection()
  {
    // Must call this so that ThinBeanUI child framework will work.
    setThinBeanName("bodyFmt");

    // Add the NumberSection page
    m_number = new NumberSection();
    addChild(m_number);

    m_date = new DateSection();
    addChild(m_date);
  }

  /**
   * Sets the format customizer context; when it or its grid view is null, the number and date
   * sections keep their visibility.
   */
  public void setFormatCustomizerContext(FormatCustomizerContext formatCustomizerContext)
  {
    // With no context or no grid view, the number and date visibility stays unchanged; the base
    // class still receives the context.
    if(formatCustomizerContext == null || formatCustomizerContext.getGridView() == null)
    {
      super.setFormatCustomizerContext(formatCustomizerContext);
      return;
    }
    // The number and date format UI is available only for non-cached data
    // sources.

    DataSource dataSource =
      formatCustomizerContext.getGridView().getDataSource();

    // Async and Discoverer relational cached data sources both count as cached. For them, both
    // child sections are hidden.
    boolean bCacheDataSource = ((dataSource instanceof AsyncDataSource)
                               || (dataSource instanceof DiscovererRelationalCachedDataSource));

    m_number.setVisible(!bCacheDataSource);
    m_date.setVisible(!bCacheDataSource);

    // Visibility is settled before the base class gets the context.
    super.setFormatCustomizerContext(formatCustomizerContext);
  }


  /**
   * Sets the UIFormat to edit.
   * @param format The new data for editing.
   */
  public void setUIFormat(
    UIFormat format)
  {
    // Only formats of group 4 or 2 are customized here
    int group = format.getGroup();
    // Formats of other groups return before the base class sees them, so the current format stays
    // in place.
    if((group != 4) && (group != 2))
      return;

    super.setUIFormat(format);

    if( m_number.isVisible() )
    {
      m_number.setUIFormat(format);
    }

    if( m_date.isVisible() )
    {
      m_date.setUIFormat(format);
    }
  }

  /**
   * Returns whether the data has been validated to be valid.
   * @return true if valid, false if not.
   */
  public boolean isValid()
  {
    // Both sections are checked even when hidden, so a hidden section still affects the result.
    return m_number.isValid() && m_date.isValid();
  }

  /**
   * Populates the message data of this section and its number and date sections.
   */
  public void populateComponentMessageData(
    RenderingContext arg,
    BIMessageData bimd)
  {
    super.populateComponentMessageData(arg,bimd);
    if( m_number != null )
    {
      m_number.populateComponentMessageData(arg,bimd);
    }
    if( m_date != null )
    {
      m_date.populateComponentMessageData(arg,bimd);
    }
  }

  /**
   * Accepts the changes in the dialog.
   */
  public int apply()
  {
    // Get a pointer to the format customizer context
    FormatCustomizerContext fcc = getFormatCustomizerContext();
    UIFormat uiFormat = fcc == null ? null : fcc.getUIFormat();

    if( uiFormat != null )
    {
      // Hidden sections are skipped, so their settings never reach the format. super.apply() runs
      // even when there is no format.
      if( m_number.isVisible() )
      {
        m_number.apply(uiFormat);
      }
      if( m_date.isVisible() )
      {
        m_date.apply(uiFormat);
      }
    }

    return super.apply();
  }

  /** The style of the section, then its number and date sections where they are shown. */
  public oracle.cabo.ui.UINode getContentUINode(RenderingContext rc)
  {
    oracle.cabo.ui.beans.layout.StackLayoutBean stack = new oracle.cabo.ui.beans.layout.StackLayoutBean();
    stack.addIndexedChild(super.getContentUINode(rc));
    if (m_number.isVisible())
      stack.addIndexedChild(m_number.getContentUINode(rc));
    if (m_date.isVisible())
      stack.addIndexedChild(m_date.getContentUINode(rc));
    return stack;
  }

  /**
   * Both are created in the constructor, so they are non-null unless a subclass replaces them.
   */
  protected NumberSection m_number = null;
  protected DateSection m_date = null;
}
