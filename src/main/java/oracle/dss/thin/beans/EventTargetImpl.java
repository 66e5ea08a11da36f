package oracle.dss.thin.beans;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.cabo.share.url.URLEncoder;

/**
 * This object specifies the destination component of a Hyperlink
 */
public class EventTargetImpl implements ChildEventTarget
{

  /**
   * Constructor
   */
  public EventTargetImpl()
  {
    init();
  }

  /**
   * Copy Constructor
   */
  public EventTargetImpl(EventTarget target)
  {
    // References are shared, not copied, so the extra parameters Dictionary is the same object as
    // the source's.
    init();
    setDestination(target.getDestination());
    setExtraEventParameters(target.getExtraEventParameters());
    setTargetFrame(target.getTargetFrame());
    setThinBeanTarget(target.getThinBeanTarget());
    // Only targets that know a child path carry one over; others leave it null.
    if (target instanceof ChildEventTarget)
      setTargetChildPath(((ChildEventTarget) target).getTargetChildPath());
  }

  protected void init()
  {
    m_target = null;
    m_childPath = null;
    m_destination = null;
    m_targetFrame = null;
    m_extraEventParams = null;
  }

  /**
   * Constructor
   * @param eventSource the name of the component that should handle the event
   * @param extraParams extra paremeters that will be passed back to the server on a click events
   */
  public EventTargetImpl(String eventSource, Dictionary extraParams)
  {
    init();
    setThinBeanTarget(eventSource);
    setExtraEventParameters(extraParams);
  }

  /**
   * Constructor
   * @param destination the URL of the destination page
   * @param targetFrame the frame the destination page should be loaded into
   * @param eventSource the name of the component that should handle the event
   * @param extraParams extra paremeters that will be passed back to the server on a click events
   */
  public EventTargetImpl(String destination, String targetFrame, String eventSource, Dictionary extraParams)
  {
    init();
    setDestination(destination);
    setTargetFrame(targetFrame);
    setThinBeanTarget(eventSource);
    setExtraEventParameters(extraParams);
  }

  /**
   * Set the destination of this event target
   */
  public void setDestination(String destination)
  {
    m_destination = destination;
  }

  /**
   * Get the destination of this event target
   */
  public String getDestination()
  {
    return m_destination;
  }

  /**
   * Set the frame name that the page at the destination should be loaded into
   */
  public void setTargetFrame(String targetFrame)
  {
    m_targetFrame = targetFrame;
  }

  /**
   * Get the frame name that the page at the destination should be loaded into
   */
  public String getTargetFrame()
  {
    return m_targetFrame;
  }

  /**
   * Set the target ThinBean of this Hyperlink
   */
  public void setThinBeanTarget(String target)
  {
    m_target = target;
  }

  /**
   * Get the target ThinBean of this Hyperlink
   */
  public String getThinBeanTarget()
  {
    return m_target;
  }

  /**
   * Set the path to the child(of the target ThinBean) that Hyperlink will be associated with.
   */
  public void setTargetChildPath(String childPath)
  {
    m_childPath = childPath;
  }

  /**
   * Returns the path to the child(of the target ThinBean) that Hyperlink will be associated with.
   */
  public String getTargetChildPath()
  {
    return m_childPath;
  }

  /**
   * Set the extra dictionary object that holds the extra parameters
   * that should be passed to the the server on a click event
   */
  public void setExtraEventParameters(Dictionary extraParams)
  {
    m_extraEventParams = extraParams;
  }

  /**
   * Get the extra dictionary object that hold the extra parameters
   * that should be passed to the the server on a click event
   */
  public Dictionary getExtraEventParameters()
  {
    return m_extraEventParams;
  }

  /**
   * Get the event target URL
   * @param encode the URLEncoder used to encode the names of the provided parameters
   * @param target the EventTarget object
   * @param providedParams extra parameters to include in the event
   */
  public static String getHyperlinkURI(URLEncoder encode, EventTarget target, Dictionary providedParams)
  {
    String strQuery = new String("?");
    boolean bDoneFirst = false;

    // add the extra event params
    Dictionary eventParams = target.getExtraEventParameters();
    if (eventParams != null)
    {
      for (Enumeration e = eventParams.keys(); e.hasMoreElements();)
      {
        if (bDoneFirst)
          strQuery += '&';
        else
          bDoneFirst = true;

        String strKey = (String) e.nextElement();
        String strValue = (String) eventParams.get(strKey);
        // Extra event parameter names are appended as given; their values are URL-encoded.
        strQuery += strKey + '=' + encodeValue(strValue);
      }
    }

    // add the provided params
    if (providedParams != null)
    {
      for (Enumeration e = providedParams.keys(); e.hasMoreElements();)
      {
        if (bDoneFirst)
          strQuery += '&';
        else
          bDoneFirst = true;

        String strKey = (String) e.nextElement();
        String strValue = (String)providedParams.get(strKey);
        // The key goes through the encoder; the value is URL-encoded.
        strQuery += encode.encodeParameter(strKey) + '=' + encodeValue(strValue);
      }
    }

    // With no parameters the destination is returned unchanged, with no trailing "?".
    if (strQuery.equals("?"))
      return target.getDestination();
    else
      return target.getDestination() + strQuery;
  }

  // URL-encodes a parameter value, so '&', '=', '#' and blanks stay inside it.
  private static String encodeValue(String value)
  {
    try
    {
      return java.net.URLEncoder.encode(value, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      return value;
    }
  }

  // data members
  protected String m_target;
  protected String m_childPath;
  protected String m_destination;
  protected String m_targetFrame;
  protected Dictionary m_extraEventParams;
}
