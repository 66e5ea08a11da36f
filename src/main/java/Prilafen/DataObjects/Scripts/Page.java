/*
 * Holds one page of a script: an ordered ActionCollection of actions and requests, a
 * StateCollection of frame snapshots, and a name, comment, Guid, recorded time and playback time.
 * The parameterless and copy constructors give both collections a back-link to this page, and
 * every later replacement of a collection repeats that step and then calls AdoptAll.
 * ResolveDependencies rewrites the state list so that requests with dependencies are matched to
 * reference frames. ResolveReferences forwards to both collections, and CalculateTime derives the
 * recorded duration from request and response timestamps. The nested PageAttrib class answers
 * reflection queries with tables of methods, constructors, properties and fields, plus the
 * attributes attached to them.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.Services.ISearcher;
import Prilafen.Utilities.Logger;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.DateTime;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Guid;
import system.ICloneable;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.TimeSpan;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Final, so no subclass can reach the class check in _GetType. Clone and the copy constructor both
 * go through DeepCopy, so every copy gets a new Guid of its own.
 */
public final class Page extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
  /**
   * PageAttrib declares the same two identifier values.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  
  private String m_comment;
  /**
   * Back-link to the owning Script. get_Index searches that script's page list for this page, and
   * null means the page is unattached.
   */
  private Script m_parent;
  /**
   * The page's actions. Its parent is set to this page whenever the collection is created or
   * replaced, and CalculateTime and ResolveDependencies read requests from it through
   * get_Requests.
   */
  private ActionCollection m_actions;
  /**
   * Ordered list of states, each a FrameCollection. get_LastState reads the final entry, and
   * ResolveDependencies inserts new states directly after existing ones.
   */
  private StateCollection m_states;
  /**
   * Each constructor creates this Guid object. After that it is filled in place with __Copy__ and
   * never reassigned, so its identity stays fixed while its value changes.
   */
  private Guid m_id;
  private String m_name;
  /**
   * Seconds from the first request to the last sorted response. CalculateTime recomputes it, and
   * set_RecordedTime can also overwrite it.
   */
  private double m_recordedTime;
  /**
   * Playback duration. This class only stores and returns it and never computes it.
   */
  private double m_playbackTime;
  
  /**
   * Builds an empty, unattached page: two fresh collections owned by this page, a newly generated
   * id, an empty name and comment, and 0.0 for both times.
   */
  public Page()
  {
    super();
    m_id = new Guid();
    m_actions = newActionCollection();
    m_actions.set_Parent(this);
    m_states = newStateCollection();
    m_states.set_Parent(this);
    // NewGuid gives each new page a distinct id, and the value is copied into the existing m_id
    // object rather than replacing it.
    Guid id = Guid.NewGuid();m_id.__Copy__(id);
    m_comment = "";
    m_name = "";
    m_parent = null;
  }
  
  /**
   * Copy constructor. m_id must exist before DeepCopy runs, because DeepCopy copies a value into
   * it instead of assigning a new object.
   */
  public Page(Page p)
  {
    super();
    m_id = new Guid();
    DeepCopy(p);
  }
  
  /**
   * Copies the collections, name and comment from p but gives the copy its own Guid. Recorded
   * time, playback time and the Script back-link are not copied, so in the copy they stay 0.0, 0.0
   * and null.
   */
  private void DeepCopy(Page p)
  {
    // The collection copy constructors build new collections. set_Parent ties each one to this
    // page and AdoptAll is called on it, the same sequence set_States and set_Actions use.
    m_states = copyStateCollection(p.get_States());
    m_states.set_Parent(this);
    m_states.AdoptAll();
    m_actions = copyActionCollection(p.get_Actions());
    m_actions.set_Parent(this);
    m_actions.AdoptAll();
    // A freshly generated id keeps the copy distinguishable from its source even though the rest
    // of its content matches.
    Guid id = Guid.NewGuid();m_id.__Copy__(id);
    m_name = p.get_Name();
    m_comment = p.get_Comment();
  }
  
  /**
   * ICloneable entry point. It returns the result of the copy constructor, so the clone has a new
   * Guid, zero times and no Script.
   */
  public final Object Clone()
  {
    Object result = null;
    
    result = Page.copyPage(this);
    
    return result;
  }
  
  /**
   * Position of this page in its script's page list. It is -1 when no script is set; when a script
   * is set, it is whatever IndexOf returns for this page in that list.
   */
  public int get_Index()
  {
    int result = 0;
    
    if (m_parent != null)
    {
      result = m_parent.get_Pages().IndexOf(this);
    }
    else
    {
      result = -1;
    }
    
    return result;
  }
  
  public String get_Name()
  {
    String result = null;
    
    result = m_name;
    
    return result;
  }
  
  public void set_Name(String value)
  {
    m_name = value;
  }
  
  /**
   * Hands out a __Clone__ result rather than the m_id field itself. m_id only changes through
   * set_Id and the constructors.
   */
  public Guid get_Id()
  {
    Guid result = new Guid();
    
    result = (Guid) m_id.__Clone__();
    return (Guid) result.__Clone__();
  }
  
  /**
   * Clones the incoming value and copies it into the existing m_id object, so the field keeps its
   * identity while its value changes.
   */
  public void set_Id(Guid value)
  {
    Guid value_clone = (Guid) value.__Clone__();
    m_id.__Copy__(value_clone);
  }
  
  public double get_RecordedTime()
  {
    double result = 0.0D;
    
    result = m_recordedTime;
    
    return result;
  }
  
  /**
   * Holds only until the next CalculateTime call, which overwrites it.
   */
  public void set_RecordedTime(double value)
  {
    m_recordedTime = value;
  }
  
  public double get_PlaybackTime()
  {
    double result = 0.0D;
    
    result = m_playbackTime;
    
    return result;
  }
  
  public void set_PlaybackTime(double value)
  {
    m_playbackTime = value;
  }
  
  /**
   * A page's delay is the delay of its first action. For example, with actions whose delays are
   * 1.5 and 3.0, the result is 1.5; an empty page reports 0.0.
   */
  public double get_Delay()
  {
    double result = 0.0D;
    
    if (((CollectionBase)m_actions).get_Count() > 0) {
      result = m_actions.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0).get_Delay();
    } else {
      result = 0.0D;
    }
    
    return result;
  }
  
  /**
   * Writes only to the first action. On an empty page the value is dropped, and a later get_Delay
   * still returns 0.0.
   */
  public void set_Delay(double value)
  {
    if (((CollectionBase)m_actions).get_Count() > 0) {
      m_actions.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0).set_Delay(value);
    }
  }
  
  /**
   * Follows the same first-action rule as get_Delay, but reads the delay modifier and returns 0.0
   * when there are no actions.
   */
  public double get_DelayModifier()
  {
    double result = 0.0D;
    
    if (((CollectionBase)m_actions).get_Count() > 0) {
      result = m_actions.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0).get_DelayModifier();
    } else {
      result = 0.0D;
    }
    
    return result;
  }
  
  /**
   * The value is discarded when the page has no actions; otherwise only the first action changes.
   */
  public void set_DelayModifier(double value)
  {
    if (((CollectionBase)m_actions).get_Count() > 0) {
      m_actions.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0).set_DelayModifier(value);
    }
  }
  
  public String get_Comment()
  {
    String result = null;
    
    result = m_comment;
    
    return result;
  }
  
  public void set_Comment(String value)
  {
    m_comment = value;
  }
  
  public StateCollection get_States()
  {
    StateCollection result = null;
    
    result = m_states;
    
    return result;
  }
  
  /**
   * Takes over the given collection: sets its parent to this page, then calls AdoptAll. A null
   * value throws NullPointerException at set_Parent, after m_states has already been replaced.
   */
  public void set_States(StateCollection value)
  {
    m_states = value;
    m_states.set_Parent(this);
    m_states.AdoptAll();
  }
  
  /**
   * Returns the final state, for example the entry at index 2 when three states exist, or null
   * when the list is empty.
   */
  public FrameCollection get_LastState()
  {
    FrameCollection result = null;
    
    if (((CollectionBase)m_states).get_Count() > 0) {
      result = m_states.get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(((CollectionBase)m_states).get_Count() - 1);
    } else {
      result = null;
    }
    
    return result;
  }
  
  public ActionCollection get_Actions()
  {
    ActionCollection result = null;
    
    result = m_actions;
    
    return result;
  }
  
  /**
   * Same takeover sequence as set_States: store the collection, set its parent to this page, then
   * call AdoptAll. A null value throws at set_Parent after the field is already replaced.
   */
  public void set_Actions(ActionCollection value)
  {
    m_actions = value;
    m_actions.set_Parent(this);
    m_actions.AdoptAll();
  }
  
  public Script get_Script()
  {
    Script result = null;
    
    result = m_parent;
    
    return result;
  }
  
  /**
   * Sets only the back-link. It does not add this page to the script's page list, so get_Index
   * relies on the caller keeping the two consistent.
   */
  public void set_Script(Script value)
  {
    m_parent = value;
  }
  
  /**
   * For each request with dependencies, it logs the request and checks every dependency whose
   * frame occurs after the request's frame. For such a dependency it asks FindReplacedFrame for an
   * earlier frame. When one is found, the request's frame is swapped for a reference to that frame
   * in the current state. A new state derived from the current one is then inserted right after
   * it, and in that new state the reference is swapped back for the request's frame. Returns true
   * if any request had dependencies, even if nothing was replaced.
   */
  public boolean ResolveDependencies(ISearcher dom)
  {
    boolean retval = false;
    DomPath p = null;
    Frame oldFrame = null;
    FrameCollection currState = null;
    FrameCollection newState = null;
    boolean result = false;
    IEnumerator enumerator = null;
    IEnumerator enumerator1 = null;
    
    // the reference frame is passed by reference, MakeReference may replace it
    ObjectRefWrapper refFrame = Boxer.Box((Object)null);
    
    retval = false;
    
    // Both enumerators are disposed in finally blocks when they implement IDisposable, whichever
    // way the loops end.
    enumerator = ((CollectionBase)get_Actions().get_Requests()).GetEnumerator();
    try
    {
      while (enumerator.MoveNext())
      {
        Request rr = (Request)enumerator.get_Current();
        // Requests without dependencies are passed over untouched and do not affect the return
        // value.
        if (((CollectionBase)rr.get_Dependencies()).get_Count() > 0)
        {
          // Set before the frame check, so a request that has dependencies but no frame still
          // makes the method return true.
          retval = true;
          
          Logger.Debug(65536, StringStaticWrapper.Concat("Resolving dependencies for request: ", rr.get_Uri().get_Value()), new Object[0]);
          
          // Continuing here also skips the Clear after the inner loop, so this request keeps its
          // dependencies for a later call.
          if (((Action)rr).get_Frame() == null) {
            continue;
          }
          // Paths are generated once per request and reused for every FindReplacedFrame lookup
          // made for its dependencies.
          p = ((Action)rr).get_Frame().GeneratePaths();
          
          // The dependencies are cleared after this loop, so a request handled here is not
          // processed again on a later call.
          enumerator1 = ((CollectionBase)rr.get_Dependencies()).GetEnumerator();
          try
          {
            while (enumerator1.MoveNext())
            {
              Request lr = (Request)enumerator1.get_Current();
              // Only dependencies whose frame occurs after the request's frame trigger a rewrite.
              // lr must have a frame at this point, because get_Frame() is dereferenced directly.
              if (((Action)lr).get_Frame().OccursAfter(((Action)rr).get_Frame()))
              {
                // Captured before any swap, so currState is the state that holds the request's
                // frame at this moment. Later steps insert into it and derive the new state from
                // it.
                currState = ((Action)rr).get_Frame().get_State();
                
                // The assignment happens inside the test: oldFrame receives the frame found
                // through dom and the paths, and null means there is nothing to replace for this
                // dependency.
                if ((oldFrame = ((Action)rr).get_Frame().FindReplacedFrame(dom, p)) != null)
                {
                  // The holder now carries the reference made from the older frame. The same
                  // holder is later handed to MakeReference on the state, which may replace the
                  // frame it holds.
                  refFrame.setValue(oldFrame.MakeReference());
                  
                  // The swap happens where the frame lives: among a parent frame's children, or
                  // directly in the state. Inserting at the frame's index first and then removing
                  // the frame keeps the position: children [A, F, B] with F at 1 become [A, R, F,
                  // B] and then [A, R, B].
                  if (((Action)rr).get_Frame().get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$() != null)
                  {
                    ((Action)rr).get_Frame().get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$().get_Children().Insert(((Action)rr).get_Frame().get_Index(), (Frame)refFrame.getValue());
                    ((Action)rr).get_Frame().get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$().get_Children().Remove(((Action)rr).get_Frame());
                  }
                  else
                  {
                    // Top-level frame: the reference R takes the request frame's place directly in
                    // currState, by the same insert-then-remove order.
                    currState.Insert(currState.IndexOf(((Action)rr).get_Frame()), (Frame)refFrame.getValue());
                    currState.Remove(((Action)rr).get_Frame());
                  }
                  
                  // Derives a new state from currState. refFrame is passed through its holder, so
                  // its value may differ after this call, and the code below reads it again each
                  // time.
                  newState = currState.MakeReference(refFrame);
                  try
                  {
                    // Places the new state directly after currState; if IndexOf returns 2, the new
                    // state goes to index 3.
                    get_States().Insert(get_States().IndexOf(currState) + 1, newState);
                  }
                  catch (IndexOutOfBoundsException e)
                  {
                    // Falls back to appending the new state when Insert rejects the computed
                    // index.
                    get_States().Add(newState);
                  }
                  
                  // Reverse swap inside the new state: the frame now held in refFrame is replaced
                  // by the request's own frame at the same position, using the same
                  // insert-then-remove order as above.
                  if (((Frame)refFrame.getValue()).get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$() != null)
                  {
                    ((Frame)refFrame.getValue()).get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$().get_Children().Insert(((Frame)refFrame.getValue()).get_Index(), ((Action)rr).get_Frame());
                    ((Frame)refFrame.getValue()).get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$().get_Children().Remove((Frame)refFrame.getValue());
                  }
                  else {
                    newState.Insert(newState.IndexOf((Frame)refFrame.getValue()), ((Action)rr).get_Frame());
                    newState.Remove((Frame)refFrame.getValue());
                  }
                }
              }
            }
          }
          finally
          {
            // Disposes the dependency enumerator even when a swap or state insertion throws
            // partway through.
            IDisposable disposable = enumerator1 instanceof IDisposable ? (IDisposable)enumerator1 : null;
            if (disposable != null) {
              disposable.Dispose();
            }
          }
          
          ((CollectionBase)rr.get_Dependencies()).Clear();
        }
      }
    }
    finally
    {
      // Disposes the request enumerator however the outer loop ends, including by an exception
      // from the inner loop.
      IDisposable disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
      if (disposable != null) {
        disposable.Dispose();
      }
    }
    
    result = retval;
    
    return result;
  }
  
  /**
   * Delegates to the two owned collections, actions first and then states. Both must be non-null,
   * which is not the case right after the ITypeable constructor.
   */
  public void ResolveReferences()
  {
    get_Actions().ResolveReferences();
    get_States().ResolveReferences();
    
    return;
  }
  
  /**
   * Recorded time in seconds, from the first request's timestamp to the timestamp of the last
   * response after sorting. The result is also stored in m_recordedTime. With no requests, or no
   * request that has a response, it stores and returns 0.0.
   */
  public double CalculateTime()
  {
    Request first_req = null;
    Response last_response = null;
    DateTime before = new DateTime();
    DateTime after = new DateTime();
    TimeSpan timespan = new TimeSpan();
    RequestCollection requests = null;
    ArrayList responses = null;
    double result = 0.0D;
    
    requests = m_actions.get_Requests();
    
    // An empty request list ends here without building the response list.
    if (((CollectionBase)requests).get_Count() == 0)
    {
      m_recordedTime = 0.0D;
      
      result = m_recordedTime;
    }
    else
    {
      // Collects only non-null responses, so requests still lacking a response do not take part in
      // choosing the end point.
      responses = newArrayList();
      
      IEnumerator enumerator = ((CollectionBase)requests).GetEnumerator();
      try
      {
        while (enumerator.MoveNext())
        {
          Request r = (Request)enumerator.get_Current();
          if (r.get_Response() != null) {
            responses.Add(r.get_Response());
          }
        }
      }
      finally
      {
        IDisposable disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
        if (disposable != null) {
          disposable.Dispose();
        }
      }
      // Requests exist but none has a response, so there is no end point and the time is 0.0.
      if (responses.get_Count() == 0)
      {
        m_recordedTime = 0.0D;
        
        result = m_recordedTime;
      }
      else
      {
        // Sort uses the responses' own ordering, and the element that ends up last becomes the end
        // point.
        responses.Sort();
        
        // The start is the first request in collection order, not a sorted one. For example, a
        // start of 10:00:00.000 and an end of 10:00:02.500 give 2.5; an end stamped before the
        // start gives a negative result.
        first_req = requests.get_Item$LPrilafen_DataObjects_Scripts_Request$$$RequestCollection$I$(0);
        last_response = (Response)responses.get_Item(responses.get_Count() - 1);
        
        before = ((Action)first_req).get_TimeStamp();
        after = last_response.get_Timestamp();
        
        // A clone of the start value goes to Subtract, and TotalSeconds keeps the fractional part
        // of the span.
        timespan = after.Subtract((DateTime)before.__Clone__());
        m_recordedTime = timespan.get_TotalSeconds();
        
        result = m_recordedTime;
      }
    }
    return result;
  }
  
  /**
   * Constructor used with the type system. It creates only the Guid object and leaves both
   * collections and the strings null, so set_Actions and set_States must run before any method
   * that reads them.
   */
  public Page(ITypeable typeable)
  {
    super(typeable);
    m_id = new Guid();
  }
  
  /**
   * Cached Class for Page, loaded on the first _GetType call. The lazy check is unsynchronized, so
   * concurrent first calls may each load it and store the same class.
   */
  private static Class thisClass;
  
  /**
   * Returns the shared PageAttrib metadata when the runtime class equals the loaded Page class,
   * and null otherwise. A failed Class.forName surfaces as ClassNotFoundException.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("Prilafen.DataObjects.Scripts.Page");
    }
    return (thisClass.equals(getClass()) ? 1 : 0) != 0 ? Page.PageAttrib._INSTANCE : null;
  }
  
  /**
   * Static factories wrap each constructor call. The constructors, DeepCopy, Clone and
   * CalculateTime create their objects through these rather than calling new directly.
   */
  public static ActionCollection newActionCollection()
  {
    ActionCollection o = null;
    o = new ActionCollection();
    return o;
  }
  
  public static StateCollection newStateCollection()
  {
    StateCollection o = null;
    o = new StateCollection();
    return o;
  }
  
  /**
   * Builds the new collection through StateCollection's copy constructor. DeepCopy then re-parents
   * the result to the copying page.
   */
  public static StateCollection copyStateCollection(StateCollection source)
  {
    StateCollection o = null;
    o = new StateCollection(source);
    return o;
  }
  
  /**
   * Builds the new collection through ActionCollection's copy constructor. DeepCopy then
   * re-parents the result to the copying page.
   */
  public static ActionCollection copyActionCollection(ActionCollection source)
  {
    ActionCollection o = null;
    o = new ActionCollection(source);
    return o;
  }
  
  /**
   * Used by Clone; the result is exactly what the copy constructor builds from source.
   */
  public static Page copyPage(Page source)
  {
    Page o = null;
    o = new Page(source);
    return o;
  }
  
  /**
   * Supplies the list CalculateTime fills with responses before sorting them.
   */
  public static ArrayList newArrayList()
  {
    ArrayList o = null;
    o = new ArrayList();
    return o;
  }
  
  /**
   * Reflection metadata for Page. The create* methods fill tables of methods, constructors,
   * properties, fields and the type itself. The methodAttr_N and propAttr_N callbacks answer
   * attribute queries for the entries that name them. Page._GetType returns one shared instance,
   * _INSTANCE.
   */
  public static class PageAttrib extends TypeInfo implements Cloneable
  {
    /**
     * Same identifier values as the enclosing Page class.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    
    public PageAttrib() {}
    
    /**
     * Each ParameterInfo array reserves slot 0 for the return type and slots from 1 for
     * parameters. set_Name therefore uses length 2, with slot 0 left null and slot 1 describing
     * value, while get_Name uses length 1 with slot 0 describing String. The fifth argument names
     * the methodAttr_N callback for that method, or null when there is none.
     */
    public void createMethodData()
    {
      Object attrib = null;
      ParameterInfo[] parameters = null;
      
      parameters = new ParameterInfo[2];
      // The char literal '\001' is index 1, the first parameter slot; slot 0 stays null because
      // DeepCopy returns nothing.
      parameters['\001'] = TypeInfo.createParameterInfo("p", "Prilafen.DataObjects.Scripts.Page", 1, 0);
      addMethodData("DeepCopy", null, 129, 0, null, null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      // Clone returns Object in slot 0, and its attributes come from methodAttr_2, which reports
      // DebuggerHiddenAttribute.
      addMethodData("Clone", null, 486, 0, "methodAttr_2", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      // The accessors from get_Index through set_Script each name their own callback, methodAttr_3
      // up to methodAttr_24, in the order they are listed.
      addMethodData("get_Index", null, 2182, 0, "methodAttr_3", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Name", null, 2182, 0, "methodAttr_4", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Name", null, 2182, 0, "methodAttr_5", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Guid", 0, 0);
      addMethodData("get_Id", null, 2182, 0, "methodAttr_6", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.Guid", 1, 0);
      addMethodData("set_Id", null, 2182, 0, "methodAttr_7", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      addMethodData("get_RecordedTime", null, 2182, 0, "methodAttr_8", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
      addMethodData("set_RecordedTime", null, 2182, 0, "methodAttr_9", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      addMethodData("get_PlaybackTime", null, 2182, 0, "methodAttr_10", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
      addMethodData("set_PlaybackTime", null, 2182, 0, "methodAttr_11", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      addMethodData("get_Delay", null, 2182, 0, "methodAttr_12", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
      addMethodData("set_Delay", null, 2182, 0, "methodAttr_13", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      addMethodData("get_DelayModifier", null, 2182, 0, "methodAttr_14", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
      addMethodData("set_DelayModifier", null, 2182, 0, "methodAttr_15", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Comment", null, 2182, 0, "methodAttr_16", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Comment", null, 2182, 0, "methodAttr_17", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.StateCollection", 0, 0);
      addMethodData("get_States", null, 2182, 0, "methodAttr_18", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.StateCollection", 1, 0);
      addMethodData("set_States", null, 2182, 0, "methodAttr_19", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.FrameCollection", 0, 0);
      // LastState has only a getter entry; no setter is registered for it.
      addMethodData("get_LastState", null, 2182, 0, "methodAttr_20", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.ActionCollection", 0, 0);
      addMethodData("get_Actions", null, 2182, 0, "methodAttr_21", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.ActionCollection", 1, 0);
      addMethodData("set_Actions", null, 2182, 0, "methodAttr_22", null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Script", 0, 0);
      addMethodData("get_Script", null, 2182, 0, "methodAttr_23", null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Script", 1, 0);
      addMethodData("set_Script", null, 2182, 0, "methodAttr_24", null, parameters);
      
      parameters = new ParameterInfo[2];
      // ResolveDependencies fills both slots: the Boolean return at index 0 and the dom parameter
      // at index 1.
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      parameters['\001'] = TypeInfo.createParameterInfo("dom", "Prilafen.Services.ISearcher", 1, 0);
      addMethodData("ResolveDependencies", null, 134, 0, null, null, parameters);
      
      parameters = new ParameterInfo[1];
      // Void with no parameters, so the single slot stays null.
      addMethodData("ResolveReferences", null, 134, 0, null, null, parameters);
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      // CalculateTime takes nothing and reports a Double return in slot 0; like the two methods
      // above it has no attribute callback.
      addMethodData("CalculateTime", null, 134, 0, null, null, parameters);
    }
    
    /**
     * Lists two constructors, the parameterless one and the copy constructor taking p. The
     * constructor that takes ITypeable is not listed.
     */
    public void createConstructorData()
    {
      Object attrib = null;
      ParameterInfo[] parameters = null;
      
      parameters = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
      
      parameters = new ParameterInfo[2];
      parameters['\001'] = TypeInfo.createParameterInfo("p", "Prilafen.DataObjects.Scripts.Page", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }
    
    public void createPropertyData()
    {
      // Maps each property name and type to its getter and optional setter. Index and LastState
      // have no setter, so they are read-only. The last argument names a propAttr_N callback.
      addPropertyData("Index", "System.Int32", 0, "get_Index", null, null, "propAttr_1");
      addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_2");
      addPropertyData("Id", "System.Guid", 0, "get_Id", "set_Id", null, "propAttr_3");
      addPropertyData("RecordedTime", "System.Double", 0, "get_RecordedTime", "set_RecordedTime", null, "propAttr_4");
      addPropertyData("PlaybackTime", "System.Double", 0, "get_PlaybackTime", "set_PlaybackTime", null, "propAttr_5");
      addPropertyData("Delay", "System.Double", 0, "get_Delay", "set_Delay", null, "propAttr_6");
      addPropertyData("DelayModifier", "System.Double", 0, "get_DelayModifier", "set_DelayModifier", null, "propAttr_7");
      // Comment, States and Actions have no callback, so no XML attribute is reported for them and
      // XmlSerializer applies its default mapping.
      addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment", null, null);
      addPropertyData("States", "Prilafen.DataObjects.Scripts.StateCollection", 0, "get_States", "set_States", null, null);
      addPropertyData("LastState", "Prilafen.DataObjects.Scripts.FrameCollection", 0, "get_LastState", null, null, "propAttr_8");
      addPropertyData("Actions", "Prilafen.DataObjects.Scripts.ActionCollection", 0, "get_Actions", "set_Actions", null, null);
      addPropertyData("Script", "Prilafen.DataObjects.Scripts.Script", 0, "get_Script", "set_Script", null, "propAttr_9");
    }
    
    /**
     * No events are registered.
     */
    public void createEventData() {}
    
    /**
     * Registers all eight private fields in the order they are declared in Page.
     */
    public void createFieldData()
    {
      addFieldData("m_comment", "System.String", 1, null);
      addFieldData("m_parent", "Prilafen.DataObjects.Scripts.Script", 1, null);
      addFieldData("m_actions", "Prilafen.DataObjects.Scripts.ActionCollection", 1, null);
      addFieldData("m_states", "Prilafen.DataObjects.Scripts.StateCollection", 1, null);
      addFieldData("m_id", "System.Guid", 1, null);
      addFieldData("m_name", "System.String", 1, null);
      addFieldData("m_recordedTime", "System.Double", 1, null);
      addFieldData("m_playbackTime", "System.Double", 1, null);
    }
    
    public void createTypeData()
    {
      // Registers Page under its full name; the flag value is passed through as given.
      addTypeData("Prilafen.DataObjects.Scripts.Page", "Framework", 1048833, null);
    }
    
    /**
     * Lazily cached Type for DebuggerHiddenAttribute. Each methodAttr_N callback has its own cache
     * field, filled the same way on first use.
     */
    private static Type debuggerHiddenType2;
    
    /**
     * Attribute callback for Clone. If the requested type can be assigned from
     * DebuggerHiddenAttribute, the single slot gets a new attribute instance. If the caller only
     * asks whether the attribute is defined, the slot gets Boxer.Box(true) instead. For any other
     * requested type, the array comes back with its slot null.
     */
    public Object[] methodAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType2 == null) {
          // TypeUtils turns the .NET-style name into a Java class name before Class.forName loads
          // it; a failure there reaches the catch below.
          debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType2))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute1();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        // rethrow passes the original throwable on unchanged, including checked exceptions from
        // Class.forName.
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType3;
    
    /**
     * Callback for get_Index, giving the same DebuggerHidden answer as methodAttr_2 through its
     * own cache field. Its factory number is one below the callback number, so here it is
     * createDebuggerHiddenAttribute2.
     */
    public Object[] methodAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType3 == null) {
          debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType3))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute2();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType4;
    
    /**
     * Callback for get_Name, marking it DebuggerHidden.
     */
    public Object[] methodAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType4 == null) {
          debuggerHiddenType4 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType4))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute3();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType5;
    
    /**
     * Callback for set_Name, marking it DebuggerHidden.
     */
    public Object[] methodAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType5 == null) {
          debuggerHiddenType5 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType5))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute4();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType6;
    
    /**
     * Callback for get_Id, marking it DebuggerHidden.
     */
    public Object[] methodAttr_6(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType6 == null) {
          debuggerHiddenType6 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType6))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute5();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType7;
    
    /**
     * Callback for set_Id, marking it DebuggerHidden.
     */
    public Object[] methodAttr_7(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType7 == null) {
          debuggerHiddenType7 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType7))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute6();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType8;
    
    /**
     * Callback for get_RecordedTime, marking it DebuggerHidden.
     */
    public Object[] methodAttr_8(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType8 == null) {
          debuggerHiddenType8 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType8))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute7();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType9;
    
    /**
     * Callback for set_RecordedTime, marking it DebuggerHidden.
     */
    public Object[] methodAttr_9(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType9 == null) {
          debuggerHiddenType9 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType9))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute8();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType10;
    
    /**
     * Callback for get_PlaybackTime, marking it DebuggerHidden.
     */
    public Object[] methodAttr_10(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType10 == null) {
          debuggerHiddenType10 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType10))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute9();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType11;
    
    /**
     * Callback for set_PlaybackTime, marking it DebuggerHidden.
     */
    public Object[] methodAttr_11(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType11 == null) {
          debuggerHiddenType11 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType11))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute10();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType12;
    
    /**
     * Callback for get_Delay, marking it DebuggerHidden.
     */
    public Object[] methodAttr_12(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType12 == null) {
          debuggerHiddenType12 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType12))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute11();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType13;
    
    /**
     * Callback for set_Delay, marking it DebuggerHidden.
     */
    public Object[] methodAttr_13(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType13 == null) {
          debuggerHiddenType13 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType13))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute12();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType14;
    
    /**
     * Callback for get_DelayModifier, marking it DebuggerHidden.
     */
    public Object[] methodAttr_14(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType14 == null) {
          debuggerHiddenType14 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType14))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute13();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType15;
    
    /**
     * Callback for set_DelayModifier, marking it DebuggerHidden.
     */
    public Object[] methodAttr_15(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType15 == null) {
          debuggerHiddenType15 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType15))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute14();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType16;
    
    /**
     * Callback for get_Comment, marking it DebuggerHidden.
     */
    public Object[] methodAttr_16(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType16 == null) {
          debuggerHiddenType16 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType16))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute15();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType17;
    
    /**
     * Callback for set_Comment, marking it DebuggerHidden.
     */
    public Object[] methodAttr_17(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType17 == null) {
          debuggerHiddenType17 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType17))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute16();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType18;
    
    /**
     * Callback for get_States, marking it DebuggerHidden.
     */
    public Object[] methodAttr_18(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType18 == null) {
          debuggerHiddenType18 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType18))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute17();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType19;
    
    /**
     * Callback for set_States, marking it DebuggerHidden.
     */
    public Object[] methodAttr_19(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType19 == null) {
          debuggerHiddenType19 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType19))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute18();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType20;
    
    /**
     * Callback for get_LastState, marking it DebuggerHidden.
     */
    public Object[] methodAttr_20(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType20 == null) {
          debuggerHiddenType20 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType20))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute19();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType21;
    
    /**
     * Callback for get_Actions, marking it DebuggerHidden.
     */
    public Object[] methodAttr_21(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType21 == null) {
          debuggerHiddenType21 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType21))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute20();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType22;
    
    /**
     * Callback for set_Actions, marking it DebuggerHidden.
     */
    public Object[] methodAttr_22(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType22 == null) {
          debuggerHiddenType22 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType22))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute21();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType23;
    
    /**
     * Callback for get_Script, marking it DebuggerHidden.
     */
    public Object[] methodAttr_23(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType23 == null) {
          debuggerHiddenType23 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType23))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute22();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type debuggerHiddenType24;
    
    /**
     * Callback for set_Script, the last accessor entry, marking it DebuggerHidden with
     * createDebuggerHiddenAttribute23.
     */
    public Object[] methodAttr_24(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (debuggerHiddenType24 == null) {
          debuggerHiddenType24 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType24))) {
          if (!isDefined) {
            attribs['\000'] = createDebuggerHiddenAttribute23();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Cached Type for XmlIgnoreAttribute, used only by propAttr_1; the other property callbacks
     * keep their own caches.
     */
    private static Type xmlIgnoreType1;
    
    /**
     * Callback for the Index property. It reports XmlIgnoreAttribute, so XmlSerializer skips the
     * computed index; the answer follows the same instance-or-boxed-true pattern as the method
     * callbacks.
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlIgnoreType1 == null) {
          xmlIgnoreType1 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType1))) {
          if (!isDefined) {
            attribs['\000'] = createXmlIgnoreAttribute1();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlAttributeType2;
    
    /**
     * Callback for Name. It reports XmlAttributeAttribute with the name "name", so Name is
     * serialized as an XML attribute called name rather than as a child element.
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlAttributeType2 == null) {
          xmlAttributeType2 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType2))) {
          if (!isDefined) {
            attribs['\000'] = createXmlAttributeAttribute1("name");
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlAttributeType3;
    
    /**
     * Callback for Id. It reports XmlAttributeAttribute with the name "id", so the Guid is written
     * as an attribute of the page element.
     */
    public Object[] propAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlAttributeType3 == null) {
          xmlAttributeType3 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType3))) {
          if (!isDefined) {
            attribs['\000'] = createXmlAttributeAttribute2("id");
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlAttributeType4;
    
    /**
     * Callback for RecordedTime. It reports XmlAttributeAttribute with the name "recTime".
     */
    public Object[] propAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlAttributeType4 == null) {
          xmlAttributeType4 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType4))) {
          if (!isDefined) {
            attribs['\000'] = createXmlAttributeAttribute3("recTime");
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlAttributeType5;
    
    /**
     * Callback for PlaybackTime. It reports XmlAttributeAttribute with the name "playTime".
     */
    public Object[] propAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlAttributeType5 == null) {
          xmlAttributeType5 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType5))) {
          if (!isDefined) {
            attribs['\000'] = createXmlAttributeAttribute4("playTime");
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlIgnoreType6;
    
    /**
     * Callback for Delay. It reports XmlIgnoreAttribute, so the value, which lives on the first
     * action, is not written again for the page.
     */
    public Object[] propAttr_6(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlIgnoreType6 == null) {
          xmlIgnoreType6 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType6))) {
          if (!isDefined) {
            attribs['\000'] = createXmlIgnoreAttribute2();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlIgnoreType7;
    
    /**
     * Callback for DelayModifier. It reports XmlIgnoreAttribute, for the same first-action reason
     * as Delay.
     */
    public Object[] propAttr_7(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlIgnoreType7 == null) {
          xmlIgnoreType7 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType7))) {
          if (!isDefined) {
            attribs['\000'] = createXmlIgnoreAttribute3();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlIgnoreType8;
    
    /**
     * Callback for LastState. It reports XmlIgnoreAttribute, so this entry, derived from States,
     * is not serialized separately.
     */
    public Object[] propAttr_8(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlIgnoreType8 == null) {
          xmlIgnoreType8 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType8))) {
          if (!isDefined) {
            attribs['\000'] = createXmlIgnoreAttribute4();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    private static Type xmlIgnoreType9;
    
    /**
     * Callback for Script. It reports XmlIgnoreAttribute, so the back-link to the owning script is
     * left out of the page's XML.
     */
    public Object[] propAttr_9(Type attribType, boolean isDefined)
    {
      try
      {
        Object attrib = null;
        Object[] attribs = new Object[1];
        
        if (xmlIgnoreType9 == null) {
          xmlIgnoreType9 = Type.GetTypeFromHandle(
            Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType9))) {
          if (!isDefined) {
            attribs['\000'] = createXmlIgnoreAttribute5();
          } else if (attribType != null) {
            attribs['\000'] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Constructor for the type system; _INSTANCE is built with the parameterless constructor
     * instead.
     */
    public PageAttrib(ITypeable typeable)
    {
      super(typeable);
    }
    
    /**
     * Single shared instance, created during class initialisation and returned by Page._GetType.
     */
    public static final PageAttrib _INSTANCE = createPageAttrib();
    
    public static PageAttrib createPageAttrib()
    {
      PageAttrib o = null;
      o = new PageAttrib();
      return o;
    }
    
    /**
     * Each DebuggerHidden factory builds a fresh attribute on every call, so each query that asks
     * for instances gets a new object.
     */
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute1()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute3()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute5()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute7()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute9()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute10()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute11()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute12()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute13()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute14()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute15()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute16()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute17()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute18()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute19()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute20()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute21()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute22()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute23()
    {
      DebuggerHiddenAttribute o = null;
      o = new DebuggerHiddenAttribute();
      return o;
    }
    
    /**
     * The XmlIgnore and XmlAttribute factories follow the same pattern; the XmlAttribute ones pass
     * the given name to the attribute's constructor.
     */
    public static XmlIgnoreAttribute createXmlIgnoreAttribute1()
    {
      XmlIgnoreAttribute o = null;
      o = new XmlIgnoreAttribute();
      return o;
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute1(String name)
    {
      XmlAttributeAttribute o = null;
      o = new XmlAttributeAttribute(name);
      return o;
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute2(String name)
    {
      XmlAttributeAttribute o = null;
      o = new XmlAttributeAttribute(name);
      return o;
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute3(String name)
    {
      XmlAttributeAttribute o = null;
      o = new XmlAttributeAttribute(name);
      return o;
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute4(String name)
    {
      XmlAttributeAttribute o = null;
      o = new XmlAttributeAttribute(name);
      return o;
    }
    
    public static XmlIgnoreAttribute createXmlIgnoreAttribute2()
    {
      XmlIgnoreAttribute o = null;
      o = new XmlIgnoreAttribute();
      return o;
    }
    
    public static XmlIgnoreAttribute createXmlIgnoreAttribute3()
    {
      XmlIgnoreAttribute o = null;
      o = new XmlIgnoreAttribute();
      return o;
    }
    
    public static XmlIgnoreAttribute createXmlIgnoreAttribute4()
    {
      XmlIgnoreAttribute o = null;
      o = new XmlIgnoreAttribute();
      return o;
    }
    
    public static XmlIgnoreAttribute createXmlIgnoreAttribute5()
    {
      XmlIgnoreAttribute o = null;
      o = new XmlIgnoreAttribute();
      return o;
    }
    
    /**
     * Throws any Throwable without wrapping it. The unchecked cast to T lets checked exceptions
     * pass without being declared, and the RuntimeException return type lets callers write throw
     * rethrow(e) so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
      throws T
    {
      throw (T) thrown;
    }
  }
}
