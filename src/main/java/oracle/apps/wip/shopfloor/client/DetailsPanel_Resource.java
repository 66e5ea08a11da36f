/*
 * Keeps a resource panel's from/to date range in two sets of fields: pending values (t_) and
 * applied values (m_). setDates with reallySet false stores only the pending pair. With reallySet
 * true it applies the pair and records whether it differs from the applied one. The getters follow
 * whichever mode setDates last used, and tabRedraw reports the changed flag.
 */
package oracle.apps.wip.shopfloor.client;

/**
 * This class displays the details for a iPCB resource.
 */
public class DetailsPanel_Resource extends DetailsPanel
{
  public final static String RCS_ID="$Header: DetailsPanel_Resource.java 120.0 2005/05/25 08:26:07 appldev noship $";

  public DetailsPanel_Resource()
  { super(); }

  public void setDates( String t_fromDate, String t_toDate, boolean reallySet )
  {
    this.reallySet = reallySet;

    if( !this.reallySet )
    {
      this.t_fromDate = t_fromDate;
      this.t_toDate = t_toDate;
    }
    else
    {
      // When an applied pair already exists, changed becomes true only if either date differs; for
      // example, applying ("A","B") over ("A","C") sets changed and stores the new pair.
      if( m_fromDate != null && m_fromDate.length() != 0  &&
          m_toDate != null && m_toDate.length() != 0 )
      {
        if( m_fromDate.equals( t_fromDate ) && m_toDate.equals( t_toDate ) )
          changed = false;
        else
        {
          changed = true;
          m_fromDate = t_fromDate;
          m_toDate = t_toDate;
        }
      }
      else
      {
        // The first time dates are applied over empty values, it does not count as a change.
        changed = false;
        m_fromDate = t_fromDate;
        m_toDate = t_toDate;
      }
    }
  }

  public String getFromDate()
  {
    if( reallySet )
      return m_fromDate;
    else
      return t_fromDate;
  }

  public String getToDate()
  {
    if( reallySet )
      return m_toDate;
    else
      return t_toDate;
  }

  /**
   * True while either applied date is null or empty, whatever the pending dates hold.
   */
  public boolean needInit()
  {
    return( m_fromDate == null ||
            m_fromDate.length() == 0 ||
            m_toDate == null ||
            m_toDate.length() == 0 );
  }

  public void setDatesChanged( boolean changed )
  {
    this.changed = changed;
  }

  public boolean tabRedraw()
  {
    return changed;
  }

  private boolean reallySet = true;
  private boolean changed = false;
  private String m_fromDate = null;
  private String m_toDate = null;
  private String t_fromDate = null;
  private String t_toDate = null;
}
