package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.ewt.painter.PaintContext;

/**
 *  Label properties of a Gantt row that also report whether the row's
 *  entity is protected from changes by other users.
 */
public interface WPSLabelProperties extends DefaultLabelProperties {
  public final static String RCS_ID="$Header: WPSLabelProperties.java 120.0 2005/05/24 18:10:54 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client");
  /**
   * Reports whether this row's entity is protected from changes by other users.
   */
  public boolean isProtectedFromOthers();


  /**
   * Paint context for WPS label properties. It only narrows the constructor argument type.
   */
  public static class ConfiguredLabelContext extends
        DefaultLabelProperties.ConfiguredLabelContext  {
    public ConfiguredLabelContext(WPSLabelProperties properties,
                                PaintContext context)
    {
      super(properties, context);
    }

  }
}
