package oracle.dss.thin.beans;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;

public abstract class BaseThinBeanUI extends BaseStatefulThinBean 
                                     implements ChildThinBeanUI
{
  protected Vector m_children;

  public BaseThinBeanUI()
  {
    // The constructor runs before field initializers of subclasses but after this class's
    // initializers, so m_children is still null here and no child receives this handler.
    addErrorHandler(new NullErrorHandler());
    // Called before m_children exists; the bundle uses the default locale since m_locale is still
    // null.
    updateResourceBundle();

    m_children = new Vector();
    m_eventTargets = new Hashtable();
  }

  public UINode getContentUINode(RenderingContext ctx)
  {
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////
  // State related methods
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Establish this bean's checkpoint state
   */
  public void establishCheckpointState() throws ThinException
  {
    // Children are visited before the extra state so the extra state is established last.
    if (m_children != null)
    {
      Enumeration e = m_children.elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        child.establishCheckpointState();
      }
    }
    if (getExtraThinBeanState() != null)
      getExtraThinBeanState().establishCheckpointState();
  }

  /**
   * Establish this bean's base state.
   */
  public void establishBaseState() throws ThinException
  {
    if (m_children != null)
    {
      Enumeration e = m_children.elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        child.establishBaseState();
      }
    }
    if (getExtraThinBeanState() != null)
      getExtraThinBeanState().establishBaseState();
  }

  /**
   * Sets the current object's state
   */
  public void setStateAsObjectNode(ObjectNode obj, boolean bCheckpoint) throws ThinException
  {
    if (m_children != null)
    {
      Enumeration e = m_children.elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        ObjectNode childObj = null;
        // The child's node is looked up under CHILD_PREFIX plus its name, matching the key written
        // by getStateAsObjectNode; a null obj passes null to every child.
        if (obj != null)
          childObj = obj.getPropertyValueAsObjectNode(CHILD_PREFIX + child.getThinBeanName(), true);
        if (child instanceof BaseStatefulThinBean)
        {
          ((BaseStatefulThinBean)child).setStateAsObjectNode(childObj, bCheckpoint);
        }
        else
        {
          // An absent property leaves the empty string, so a child with no saved state is still
          // called with "" rather than skipped.
          String childStateString = "";
          try
          {
            if (obj != null)
              childStateString = obj.getPropertyValueAsString(CHILD_PREFIX + child.getThinBeanName());
          }
          catch(NoSuchPropertyException fe)
          {
          }
          child.setStateString(childStateString);
        }
      }
    }
    if (getExtraThinBeanState() != null)
    {
      String state = "";
      try
      {
        if (obj != null)
          state = obj.getPropertyValueAsString(CHILD_PREFIX + EXTRA_THIN_BEAN_STATE_NAME);
      }
      catch(NoSuchPropertyException e)
      {
      }
      getExtraThinBeanState().setStateString(state);
    }
  }

  /**
   * Returns the current object's state
   */
  public ObjectNode getStateAsObjectNode(String beanName, boolean bCheckpoint) throws ThinException
  {
    // Stays null when nothing has state; the node is created lazily on the first child or extra
    // state that contributes, so callers must handle a null result.
    ObjectNode obj = null;

    if (m_children != null)
    {
      Enumeration e = m_children.elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        ObjectNode childObj = null;
        if (child instanceof BaseStatefulThinBean)
        {
          // The child's node name is prefixed, so for a child named "t1" the property is "bit1",
          // the same key setStateAsObjectNode reads back.
          childObj = ((BaseStatefulThinBean)child).getStateAsObjectNode(CHILD_PREFIX + child.getThinBeanName(),
                                                                        bCheckpoint);
          if (childObj != null)
          {
            if (obj == null)
            {
              obj = new ObjectNode(beanName);
            }
            obj.addProperty(childObj);
          }
        }
        else
        {
          // A non-stateful child always adds a property, even if its state string is null.
          String state = child.getStateString();
          if (obj == null)
          {
            obj = new ObjectNode(beanName);
          }
          obj.addProperty(CHILD_PREFIX + child.getThinBeanName(), state);
        }
      }
    }
    if (getExtraThinBeanState() != null)
    {
      String state = getExtraThinBeanState().getStateString();
      if (state != null)
      {
        if (obj == null)
        {
          obj = new ObjectNode(beanName);
        }
        obj.addProperty(CHILD_PREFIX + EXTRA_THIN_BEAN_STATE_NAME, state);
      }
    }
    return obj;
  }

  //////////////////////////////////////////////////////////////////////////
  // event related methods
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Handle an event
   * Do not override this method, override handleComponentEvent() instead
   * @return A status code indicating the status of the submit
   */
  public final int handleEvent(QueryParameterProvider provider) throws ThinException
  {
    // Check to see if we are the component associated with this event
    String strSource = provider.getQueryParameter("source");
    if (strSource != null)
    {
       // An exact name match means this bean, or a child named by the bi_cPath parameter, owns the
       // event.
       if (getThinBeanName().equals(strSource))
       {
         // let's see is this event has been passed down to a child
         String strPath = provider.getQueryParameter("bi_cPath");
         if (strPath == null || strPath.length() == 0)
           return handleComponentEvent(provider);
         else
         {
           // An unknown path falls through and returns 1 without handling.
           ChildThinBeanUI child = getChild(strPath);
           if (child != null)
             return child.handleComponentEvent(provider);
         }
       }
       else if (strSource.startsWith(getThinBeanName()))
       {
         // check to see if this component was able to pass the event
         // into an alternate source for processing
         String id = strSource.substring(getThinBeanName().length());
         // verify that id is valid
         try
         {
           // Only used to reject non-numeric suffixes; the parsed value is discarded and the id
           // stays a string.
           Integer.valueOf(id);
         }
         catch(Throwable t)
         {
          id = null;
         }

         if (id != null)
         {
           ChildThinBeanUI alternateSource = getAlternateSource(id);
           if (alternateSource != null)
             return alternateSource.handleComponentEvent(provider);
         }
       }
    }
    // 1 is the status returned whenever no component handles the event.
    return 1;
  }

  /**
   * Handle a component event
   */
  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    return 1;
  }

  public void processInput(QueryParameterProvider provider) throws ThinException
  {
    // While a dialog is active it takes all input and neither the children nor this bean process
    // any.
    PageThinBeanUI dialog = getActiveChildDialog();
    if (dialog != null)
    {
      dialog.processInput(provider);
    }
    else
    {
      // Process our children's input
      Enumeration e = getVisibleChildren().elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        child.processInput(provider); 
      }

      // Process our own input
      processComponentInput(provider); 
    }
  }
  
  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
  }

  /**
   * Populates the given BIMessageData, delegating to the active child dialog
   * if there is one.
   */
  public final void populateMessageData(RenderingContext ctx, BIMessageData data)
  {
    PageThinBeanUI dialog = getActiveChildDialog();
    if (dialog != null)
    {
      dialog.populateMessageData(ctx, data);
    }
    else if (isComponentMessageDataAvailable())
    {
      populateComponentMessageData(ctx, data);
    }
  }
  
  protected void populateComponentMessageData(RenderingContext ctx, BIMessageData messageData)
  {
  }
  
  protected boolean isComponentMessageDataAvailable()
  {
    return true;
  }
  
  /**
   * Set the parent ThinBean
   */
  public void setParentThinBean(ChildThinBeanUI parentThinBean)
  {
    m_parent = parentThinBean;
  }

  /**
   * Returns the parent ThinBean
   */
  public ChildThinBeanUI getParentThinBean()
  {
    return m_parent;
  }

  /**
   * Close a popup dialog associated with this component
   */
  public void closeChildDialog(QueryParameterProvider provider) throws ThinException
  {
    setChildDialog(null);
  }

  /**
   * Set a child dialog
   */
  public void setChildDialog(PageThinBeanUI child)
  {
    // Cleared first, so passing a bean that is not a direct child, or null, leaves no dialog set.
    m_childDialog = null;
    if (m_children.contains(child))
    {
    	m_childDialog = child;
    } 
  }

  /**
   * Returns the active child dialog, if any
   */
  public PageThinBeanUI getActiveChildDialog()
  {
    PageThinBeanUI activeChildDialog = m_childDialog;

    // With no own dialog the first visible child reporting one wins, in child order.
    if (activeChildDialog == null)
    {
      Enumeration e = getVisibleChildren().elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        activeChildDialog = child.getActiveChildDialog();
        if (activeChildDialog != null)
          break;
      }
    }
    else
    {
      // Check to see if any of our descendents has a dialog
      PageThinBeanUI multiLevelChildDialog = activeChildDialog.getActiveChildDialog();
      if (multiLevelChildDialog != null)
        activeChildDialog = multiLevelChildDialog;
    }
    return activeChildDialog;
  }

  /**
   * Returns the child dialog
   */
  public PageThinBeanUI getChildDialog()
  {
    return m_childDialog;
  }

  /**
   * Set the event target associated with the given name for this component.
   */
  public void setEventTarget(String strTargetName, EventTarget target)
  {
    m_eventTargets.put(strTargetName, target);
  }

  public EventTarget getEventTarget(String strTargetName)
  {
    if (strTargetName != null && m_eventTargets.containsKey(strTargetName))
    {
      return (EventTarget) m_eventTargets.get(strTargetName);
    }
    return null;
  }

  /**
   * Returns the name of the ThinBean that is responsible for the event
   * for this component
   */
  public String getEventSource()
  {
    return getThinBeanSource().getThinBeanName();
  }

  public ChildThinBeanUI getThinBeanSource()
  {
    return getThinBeanSource(this);
  }

  public static ChildThinBeanUI getThinBeanSource(ChildThinBeanUI childThinBean)
  {
    ChildThinBeanUI thinBeanSource = childThinBean;
    // Walks to the root of the hierarchy; the root is the bean that owns events.
    while (thinBeanSource.getParentThinBean() != null)
    {
      thinBeanSource = thinBeanSource.getParentThinBean();
    }
    return thinBeanSource;
  }

  /**
   * The event origin is the path to the component within the ThinBeans
   * hierarchy that originated the current event.
   * Falls back to the internal destination parameter if no origin is given.
   */
  public static String getEventOrigin(QueryParameterProvider provider)
  {
    String strOrigin = provider.getQueryParameter("bi_origin");
    if (strOrigin == null || strOrigin.length() == 0)
      strOrigin = provider.getQueryParameter("bi_cPath");
    return strOrigin;
  }

  public String getEventOrigin()
  {
    return getEventOrigin(this);
  }

  /*
   * Builds the path to this thin bean, with names separated by PATH_DELIMITER.
   */
  public static String getEventOrigin(ChildThinBeanUI thinBean)
  {
    if (thinBean.getParentThinBean() == null)
      return thinBean.getThinBeanName();

    // Trace the ancestors of this thinBean.  When tracing in this direction,
    // the order of the names will be backwards, so they are appended in
    // reverse below.

    ArrayList names = new ArrayList();
    ChildThinBeanUI bean = thinBean;
    int nNameCount = 0;
    while (bean != null)
    {
      String name = bean.getThinBeanName();
      // Each name plus one delimiter, an upper bound on the buffer size.
      nNameCount += name.length()  + 1;
      names.add(name);
      bean = bean.getParentThinBean();
    }

    StringBuffer path = new StringBuffer(nNameCount);
    boolean bDoneFirst = false;
    // Names were collected child-first, so reading backwards yields root-first, e.g.
    // "page$grid$cell".
    for (int i = names.size(); i > 0; --i)
    {
      if (bDoneFirst)
        path.append(PATH_DELIMITER);
      else
        bDoneFirst = true;

      path.append(((String) names.get(i - 1)));
    }
    return path.toString();
  }

  /////////////////////////////////////////////////////////////////////////////
  // Error/Logging related methods
  /////////////////////////////////////////////////////////////////////////////
  public ErrorHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  public void addErrorHandler(ErrorHandler errorHandler)
  {
    // A null handler is not stored here but is still passed to every child.
    if (errorHandler != null)
      m_errorHandler = errorHandler;

    // propagate the error handler to our children
    if (m_children != null)
    {
      Enumeration e = m_children.elements();
      while (e.hasMoreElements())
      {
        ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
        child.addErrorHandler(errorHandler);
      }
    }
  }

  /**
   * Set this component's error handler to the Null Error handler instance
   */
  public void removeErrorHandler()
  {
    addErrorHandler(new NullErrorHandler());
  }
  
  /////////////////////////////////////////////////////////////////////////////
  // Localization and resource related methods
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Set the Locale for this component.
   * @param loc the locale
   */
  public void setLocale(Locale loc)
  {
    m_locale = loc;
    updateResourceBundle();

    // propagate the locale to our children
    Enumeration e = m_children.elements();
    while (e.hasMoreElements())
    {
      ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
      child.setLocale(loc);
    }
  }

  /**
   * Returns the Locale of this component.
   */
  public Locale getLocale()
  {
    return m_locale;
  }

  /**
   * Returns the resource string associated with the given key
   * @param strKey the resource string key
   * @return the key if no resource string is found
   */
  public String getResourceString(String strKey)
  {
    return getResourceString(strKey, m_localStrings);
  }

  /**
   * Returns the resource string associated with the given key
   * @param strKey the resource string key
   * @param rBundle the Java ResourceBundle
   * @return the key if no resource string is found
   */
  public String getResourceString(String strKey, ResourceBundle rBundle)
  {
    // With no bundle the key itself serves as the text.
    if(rBundle == null)
      return strKey;
    else
    {
      try
      {
        return rBundle.getString(strKey);
      }
      catch (MissingResourceException mre)
      {
        if (getErrorHandler() != null)
        {
          getErrorHandler().log(mre.toString(),
                                getClass().getName(),
                                "getResourceString(String key, ResourceBundle rBundle)");
        }
        return strKey;
      }
    }
  }

  protected void updateResourceBundle()
  {
    try
    {
      if(getLocale() != null)
        m_localStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle", getLocale());
      else
        m_localStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
    }
    catch (MissingResourceException mre)
    {
      if (getErrorHandler() != null)
      {
        getErrorHandler().log(mre.toString(),
                              getClass().getName(),
                              "updateResourceBundle()");
      }
      // Cleared so getResourceString falls back to returning keys.
      m_localStrings = null;
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // LOV methods
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Create a List of Values ThinBean and return it
   */
  public ChildThinBeanUI createLOV(QueryParameterProvider provider) throws ThinException
  {
    return null;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Child related methods and classes
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Returns the child at the specified index
   */
  public ChildThinBeanUI getChild(int index)
  {
    // Out of range indexes give null instead of throwing.
    if (index >= 0 && index <= (m_children.size() - 1))
    	return (ChildThinBeanUI) m_children.elementAt(index);
    else
      return null;
  }

  /**
   * Add the given child ThinBean
   */
  public void addChild(int index, ChildThinBeanUI child)
  {
    // Vector.add throws if index is outside 0..size.
    m_children.add(index, child);
    initChild(child);
  }

  /**
   * Add the given child ThinBean
   */
  public void addChild(ChildThinBeanUI child)
  {
    m_children.add(child);
    initChild(child);
  }

  /**
   * The child inherits parent, locale and error handler; setLocale also reloads its bundle.
   */
  protected void initChild(ChildThinBeanUI child)
  {
    child.setParentThinBean(this);
    child.setLocale(getLocale());
    child.addErrorHandler(getErrorHandler());
  }

  /**
   * Remove the child at the specificed index
   */
  public ChildThinBeanUI removeChild(int index)
  {
    // A negative index is not caught here and Vector.remove throws.
    if(index < m_children.size())
    {
      ChildThinBeanUI child = (ChildThinBeanUI)m_children.remove(index);
      if (child != null)
        child.setParentThinBean(null);
      return child;
    }
    else
      return null;
  }

  /**
   * Remove the specified child 
   */
  public boolean removeChild(ChildThinBeanUI child)
  {
    boolean ret = m_children.removeElement(child);
    if (ret)
      child.setParentThinBean(null);
    return ret;
  }


  /**
   * Returns the number of children that this ThinBean has
   */
  public int getChildCount()
  {
    return m_children.size();
  }


  /**
   * Finds and returns the ChildThinBeanUI with the specified path
   */
  public ChildThinBeanUI getChild(String strPath)
  {
    ChildThinBeanUI thinBean = null;
    if (strPath.equals(getThinBeanName()))
    {
      thinBean = this;
    }
    else
    {
      if (m_children != null)
      {
        // Paths are names joined by PATH_DELIMITER; the leading name must be this bean, then the
        // rest is tried on each child in order until one matches.
        int nFirst = strPath.indexOf(PATH_DELIMITER);
        if (nFirst != -1)
        {
          String strName = strPath.substring(0, nFirst);
          if (strName.equals(getThinBeanName()))
          {
            // This is a path with more than one level
            strPath = strPath.substring(nFirst + 1, strPath.length());
            Enumeration e = m_children.elements();
            while (e.hasMoreElements())
            {
              ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();
              thinBean = child.getChild(strPath);
              if (thinBean != null)
                break;
            }
          }
        }
      }
    }
    return thinBean;
  }

  /**
   * Create a List of Values ThinBean and return it
   * Tell the child at the given path to handle the creation of the LOV
   */
  public ChildThinBeanUI createLOV(QueryParameterProvider provider, String strFilterName) throws ThinException
  {
    ChildThinBeanUI child = getChild(strFilterName);
    if (child != null)
      return child.createLOV(provider);
    else
      return null;
  }

  /**
   * Return the identifiers of all the alternate sources this ThinBean can offer
   * this default implemetation will always return null indicating that it does not
   * offer any alternate source
   */
  public String[] getAlternateSources()
  {
    return null;
  }

  /**
   * Get the alternate source for the specified identifier
   */
  public BaseThinBeanUI getAlternateSource(String id)
  {
    BaseThinBeanUI alternateSource = null;
    PageThinBeanUI dialog = getActiveChildDialog();
    // An active dialog hides this bean and its children from the search.
    if (dialog != null && dialog instanceof BaseThinBeanUI)
    {
      alternateSource = ((BaseThinBeanUI) dialog).getAlternateSource(id);
    }
    else
    {
      alternateSource = getComponentAlternateSource(id);
      if (alternateSource == null)
      {
        Enumeration e = getVisibleChildren().elements();
        while (e.hasMoreElements())
        {
          ChildThinBeanUI child = (ChildThinBeanUI) e.nextElement();
          if (child instanceof BaseThinBeanUI)
          {
            alternateSource = ((BaseThinBeanUI) child).getAlternateSource(id);
            if (alternateSource != null)
              break;
          }
        }
      }
    }
    return alternateSource;
  }

  protected BaseThinBeanUI getComponentAlternateSource(String id)
  {
    return null;
  }
  
  protected Vector getVisibleChildren()
  {
    return m_children;
  }

  /**
   * This generates a JavaScript call to submit a form back to the server.
   * The call is named after the event origin path of this component
   * followed by the given event.
   */
  public String generateOnClickSubmit(String event)
  {
    StringBuffer onClick = new StringBuffer();
    // The submit function name is the origin path followed by the event, e.g. "page$grid" and
    // "Sort" give "page$gridSort();return false;".
    String destination = getEventOrigin();

    onClick.append(destination);
    onClick.append(event);
    onClick.append("();return false;");
    return onClick.toString();
  }

  /////////////////////////////////////////////////////////////////////////////
  // Inner classes
  ///////////////////////////////////////////////////////////////////////////
  /**
   * A NULL error Handler
   */
  protected class NullErrorHandler implements ErrorHandler
  {
    public NullErrorHandler()
    {
    }

    /**
     * Prints the specified error
     * @param throwable the Throwable specifying the error
     * @param className the class where the error occured
     * @param routine the method where the error occured
     */
    public void error(Throwable throwable, String className, String routine)
    {
      System.out.println("Error : " + className + " : " + routine);
      throwable.printStackTrace();
    }

    /**
     * Prints the specified log message
     * @param text the text message
     * @param className the class where the message originated
     * @param routine the method where the message originated
     */
    public void log(String text, String className, String routine)
    {
      System.out.println("Log : " + text + " : "  + className + " : " + routine);
    }

    /**
     * Prints the specified trace message
     * @param text the text message
     * @param className the class where the message originated
     * @param routine the method where the message originated
     */
    public void trace(String text, String className, String routine)
    {
      System.out.println("Trace : " + text + " : "  + className + " : " + routine);
    }
  }

  // ThinBeanState property names
  protected final String CHILD_PREFIX = "bi";
  protected final String EXTRA_THIN_BEAN_STATE_NAME = "extra";
  
  // constants
  public static final char PATH_DELIMITER = '$';

  // data members
  protected Hashtable m_eventTargets; // the event targets for the component (property name to an EventTarget instance)
  protected ChildThinBeanUI m_parent;
  protected boolean m_bCanceled;

  protected ResourceBundle m_localStrings;
  protected Locale m_locale;
  /**
   * Initialized before the constructor body, so getErrorHandler is never null during
   * updateResourceBundle there.
   */
  protected ErrorHandler m_errorHandler = new NullErrorHandler();  // the error handler for the page
  protected PageThinBeanUI  m_childDialog = null;
  protected ThinBeanState m_extraThinBeanState = null;

  public void setExtraThinBeanState(ThinBeanState state) 
  { 
    m_extraThinBeanState = state; 
  }
 
  public ThinBeanState getExtraThinBeanState() 
  { 
    return m_extraThinBeanState; 
  }
}
