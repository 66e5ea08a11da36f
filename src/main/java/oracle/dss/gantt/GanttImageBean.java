package oracle.dss.gantt;

import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.RendererFactoryImpl;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * Provides server-side access to the GanttImage component.
 * <p>
 * Use this class when accessing the GanttImage component from JSPs.
 */
public class GanttImageBean extends BaseGanttBean
{
  /**
   * Constructs a default GanttImageBean.
   */
  public GanttImageBean()
  {
    // Shares the gantt namespace with GanttBean but uses the local name "ganttimage".
    super("http://xmlns.oracle.com/gantt", "ganttimage");
  }

  /**
   * Gets the UIExtension for this component, which is used for
   * component registration.
   * @return the UIExtension for this component
   */
  public static UIExtension getUIExtension()
  {
    // A new instance is returned each time; repeated registration has no effect once a factory
    // exists.
    return new GanttImageUIExtension();
  }

  /**
   * Sets the data for the component.
   * @param data the data model for the GanttImageBean.
   * @attr ref oracle.dss.gantt.GanttConstants.LINES_ATTR
   */
  public void setData(DataObjectList data)
  { setAttributeValue(LINES_ATTR, data); }

  /**
   * Gets the data for the component.
   * @return the DataObjectList
   */
  public DataObjectList getData()
  { return (DataObjectList)getAttributeValue(LINES_ATTR); }

  /**
   * Registers the GanttImage renderer with the look and feel.
   */
  private static class GanttImageUIExtension implements UIExtension
  {
    /**
     * This must name the same class that GanttBean's extension registers for "ganttimage".
     */
    private static final String GANTTIMAGE_RENDERER = 
      "oracle.dss.gantt.laf.GanttImageRenderer";
 
    GanttImageUIExtension() {}
    public void registerSelf(ParserManager pm) {
    }

    public void registerSelf(LookAndFeel laf)
    {
      RendererManager m = laf.getRendererManager();
      // Skipped when a factory is already present, so if GanttBean registered first, its factory,
      // which also holds "gantt", stays in use.
      if (m.getFactory("http://xmlns.oracle.com/gantt") == null)
      {
        RendererFactoryImpl  f = new RendererFactoryImpl();
        f.registerRenderer("ganttimage", GANTTIMAGE_RENDERER);
        m.registerFactory("http://xmlns.oracle.com/gantt", f);
      }
    }
  }
}
