package oracle.apps.fnd.common;

/**
 * This class has only one constructor -- requiring an instance of
 * an EventCodes class.  The user is expected to use an integer code
 * (as defined in the EventCodes class) to record Statistics.
 */

public class Statistics
{
  public static final String RCS_ID = "$Header: Statistics.java 120.0 2005/05/07 09:29:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Counters are indexed directly by event code, from 0 to m_maximum inclusive.
   */
  private int m_statistic[];
  private int m_maximum;
  private int m_number;

  /**
   * This method creates a new statistics object with one
   * event counter for each event code up to the maximum
   * defined by <i>codes</i>.
   */
  public Statistics( EventCodes codes )
  {
    m_maximum = codes.getMaximum();
    // One slot per code, including code 0. For example, a maximum of 5 gives 6 counters.
    m_number = m_maximum + 1;
    m_statistic = new int[m_number];
  }

  /**
   * This method returns the entire array of counter values---
   * great for taking a snapshot of the counters over a period of time.
   *
   * @return An array of counter values.
   */
  public int[] get(  )
  {
    // A copy is returned, so callers can keep a snapshot that later records do not change.
    int answer[] = new int[m_number];
    System.arraycopy(m_statistic, 0, answer, 0, m_number);
    return answer;
  }

  /**
   * This method returns the value of one counter as specified by <i>event</i>.
   *
   * @param event The index of the counter to be returned.
   *
   * @return The value of the counter with index <i>event</i>
   */
  public int get( int event )
  {
    // Only the upper bound is checked. A negative event throws ArrayIndexOutOfBoundsException
    // instead of IllegalArgumentException.
    if( event <= m_maximum )
      return m_statistic[ event ];
    else
      throw new IllegalArgumentException( "Event " + event + " not defined.");
  }

  /**
   * This method increments or decrements the specified counter depending
   * on the boolean parameter passed in.
   *
   * @param event The index of the counter to be set.
   * @param increment true if the <i>event</i>-th counter is to be
   * incremented, false otherwise.
   */
  public void record( int event, boolean increment )
  {
    if( event <= m_maximum )
    {
      if( increment )
        m_statistic[ event ]++;
      else
        m_statistic[ event ]--;
    }
    else
      throw new IllegalArgumentException( "Event " + event + " not defined.");
  }

  /**
   * This method increments the specified counter
   * by 1.
   *
   * @param event The index of the counter to be set.
   */
  public void record( int event )
  {
    record( event, true );
  }

  /**
   * This method resets all the counters to 0.
   */
  public void reInitialize( )
  {
    for( int i = 0 ; i < m_number ; i++ )
    {
      m_statistic[i] = 0;
    }
  }

  /**
   * Returns a <code>String</code> that represents the value
   * of this <code>Statistics</code> object.
   * @return a <code>String</code> that represents the information
   * held in this <code>Statistics</code> object
   */
  public String toString()
  {
    // The first two tokens are the maximum and the counter count; all the counters follow them.
    String tokens2display[] = new String[2+m_statistic.length];

    int i=0;
    tokens2display[i++] = String.valueOf(m_maximum);
    tokens2display[i++] = String.valueOf(m_number);
    for( int j = 0 ; j < m_statistic.length ; ++j, ++i )
      tokens2display[i] = String.valueOf(m_statistic[j]);

    int estimated = 50;
    for( int j=0 ; j < tokens2display.length ; j++ )
    {
      // Each token adds its own length plus one for a comma. For example, 3 tokens of length 1
      // give 50+6=56.
      estimated += tokens2display[j].length() + 1;
    }
    StringBuffer result = new StringBuffer(estimated);
    result.append("[");
    result.append(this.getClass().getName());
    result.append("@").append(Integer.toHexString(this.hashCode()));
    result.append(" {");
    try
    {
      for(int j=0 ; j < tokens2display.length ; j++)
      {
        if( 0 != j ) result.append(",");
        result.append(tokens2display[j]);
      }
    }
    catch(Exception e)
    {
      // Ignore!
    }
    finally
    {
      result.append("}");
    }
    result.append("]");
    return result.toString();
  }
}
