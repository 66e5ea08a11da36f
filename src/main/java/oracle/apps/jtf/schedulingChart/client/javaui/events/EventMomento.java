/*
 * Read-only view of a tracked event: the owning object, the screen point, a type and an id, plus
 * reset to clear them; EventTrailer implements it with synchronized access.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface to define an object obtained for an event.
 *
 */
public interface EventMomento
{
  public static final String RCS_ID="$Header: EventMomento.java 115.0 2004/10/20 00:31:10 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");


  public Object getOwner();
  public Point getPoint();
  public int getType();
  public int getId();
  public void reset();
}
