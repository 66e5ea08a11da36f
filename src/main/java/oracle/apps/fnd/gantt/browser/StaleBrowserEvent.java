package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * StaleBrowserEvent is passed to StaleBrowserListener's when a browser becomes stale or transitions from a stale
 * to a not stale state.
 *
 */
public class StaleBrowserEvent
{
  public static final String RCS_ID = "$Header: StaleBrowserEvent.java 115.2 2002/11/24 00:04:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");

  /**
   * Never null; the constructor rejects a null source.
   */
  private Browser source;
  private boolean stale;
  private boolean wasStaleBefore;
  /**
   * Null is allowed only when stale is false.
   */
  private BrowserModel model; //causing model
  /**
   * The cause may be null even when the browser is stale, because only the model is checked.
   */
  private ReferenceException cause;


 /**
  * Create a new stale browser event.
  */
  public StaleBrowserEvent(Browser source,
                         boolean stale,
                         boolean wasStaleBefore,
                         ReferenceException cause,
                         BrowserModel causingModel)
  {
    super();

    // Listeners call getSource without a null check, so a null source is rejected here.
    if (source == null)
    {
      throw new IllegalArgumentException("The source browser may not be null");
    }

    // A stale event must name the model that made the browser stale. A not-stale event may pass a
    // null model.
    if ((causingModel == null) && stale)
    {
      throw new IllegalArgumentException("The model of cause may not be null if the browser is stale");
    }

    this.source = source;
    this.stale = stale;
    this.wasStaleBefore = wasStaleBefore;
    this.cause = cause;
    this.model = causingModel;
  }


  /**
   * Get the source browser that fired this event.
   */
  public Browser getSource()
  {
    return source;
   }


  /**
   * Determine if the browser the event refers to is currently stable or stale.
   */
  public boolean isStale()
  {
    return stale;
  }


  /**
   * Determine if the browser was stale before the event occured.
   */
  public boolean wasStaleBefore()
  {
    return wasStaleBefore;
  }


  /**
   * Get the browser model that caused the event to fire.  May be null only if the browser is not stale.
   */
  public BrowserModel getCausingBrowserModel()
  {
    return model;
  }


 /**
  * Get the cause of the stale browser.
  */
  public ReferenceException getCausingException()
  {
    return cause;
  }
}
