package oracle.apps.wip.shopfloor.client;

/**
 * The key of a flow schedule's components in the client cache: organization, item, line and the
 * routing, BOM, completion and schedule identifiers. Equal when all parts are equal.
 */
public class FlowScheduleKey
{
  private final Object[] m_parts;

  public FlowScheduleKey(Integer organizationID, Integer itemID, Integer lineID, String alternateRouting,
                         String alternateBOM, String scheduleNumber, String completionSubinventory,
                         String completionLocator)
  {
    m_parts = new Object[] { organizationID, itemID, lineID, alternateRouting, alternateBOM, scheduleNumber,
                             completionSubinventory, completionLocator };
  }

  public boolean equals(Object o)
  {
    return (o instanceof FlowScheduleKey) && java.util.Arrays.equals(m_parts, ((FlowScheduleKey)o).m_parts);
  }

  public int hashCode()
  {
    return java.util.Arrays.hashCode(m_parts);
  }

  public String toString()
  {
    return java.util.Arrays.asList(m_parts).toString();
  }
}
