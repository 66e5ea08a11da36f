/*
 * Base class for scripted Forms controls in a load-test virtual user. Each instance holds a
 * transformed handler name, the virtual user, counters and a playback connection, and the
 * constructor fails unless that connection is live. Actions build LightweightMessage objects, log
 * them through logAction and pass them to send, which picks delegate A when there are no terminal
 * messages and delegate B when there are. A FormsLTException from a send disconnects the playback.
 * Reads resolve the handler id through verifyAndGetControlId and then query that handler's
 * WrappedMessage or snapshot. XPath searches render the snapshot as XML and create the matching
 * objects by class name through TClassUtils.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.InternalXML;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.FormsPropertyCollection;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsLTException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultCreator;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultNameUtility;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;
import oracle.oats.scripting.modules.formsLT.utils.MouseModifierUtility;
import oracle.oats.scripting.modules.formsLT.utils.SoftkeyUtility;

@UserData(data="WrappedMessage")
public abstract class TFormsLTObject implements Serializable {

  private static final long serialVersionUID = 3454719806604960906L;  
  
  /**
   * Property names shared within the package. getNamedProperty and the getPropertyAs methods pass
   * a name through unchanged, while getProperty upper-cases its argument before matching it
   * against nice names.
   */
  static final String PROP_NAME                = "name";
  static final String PROP_X                   = "x";  
  static final String PROP_Y                   = "y";  
  static final String PROP_WIDTH               = "width";
  static final String PROP_HEIGHT              = "height";
  static final String PROP_VISIBLE             = "visible";  
  static final String PROP_ENABLED             = "enabled";
  static final String PROP_SHOWING             = "showing";
  
  static final String PROP_TITLE               = "title";  
  static final String PROP_ACTIVE              = "active";  
  static final String PROP_MAXIMIZED           = "maximized";
  static final String PROP_MINIMIXED           = "minimized";
  static final String PROP_MODAL               = "modal";
  
  static final String PROP_STATUSBARMESSAGE    = "statusBarMessage";  
  static final String PROP_STATUSBARERRORCODE  = "statusBarErrorCode";  
  static final String PROP_STATUSBARRECORDINFO = "statusBarRecordInfo";
  static final String PROP_STATUSBARCOUNT      = "statusBarCount";
  
  static final String PROP_VALUE               = "value";  
  static final String PROP_MAXIMUM             = "maximum";  
  static final String PROP_MINIMUM             = "minimum";
  static final String PROP_LABEL               = "label";
  static final String PROP_ACCESSIBLENAME      = "accessibleName";
  static final String PROP_SELECTED            = "selected";
  static final String PROP_ALERTMESSAGE        = "alertMessage";
  static final String PROP_TEXT                = "text";  
  static final String PROP_ITEMCOUNT           = "itemCount";  
  static final String PROP_SELECTEDTABLABEL    = "selectedTabLabel";
  static final String PROP_PROMPT              = "prompt";  
  static final String PROP_EDITABLE            = "editable";
  static final String PROP_ROWCOUNT            = "rowCount";
  static final String PROP_COLUMNCOUNT         = "columnCount";
  
  /**
   * Holds the value after transform ran at construction, not the raw script text.
   */
  private String m_handlerName;
  /**
   * Only the most recent action's title is kept, because each setResultTitle call overwrites it.
   */
  private String m_resultTitle;
  protected IteratingVUser m_vu;
  protected Integer m_recId;
  
  protected enum SendOptions {
    None,
    SetAndRemoveFocus,    
    SetFocus,
    ActivateLastWindow,
    VerifySafeAndSend
  };
  
  protected enum TerminalOptions {
    DoNotSendTerminal,
    SendTerminal,
    DeferTerminal,
    ClearDeferredTerminal
  };
  
  protected OracleFormsPlayback m_oracleFormsPlayback = null;
  
  protected FormsPropertyCollection m_propertyCollection = null;
  
  protected FormsCounters m_counters;
  
  /**
   * Wall-clock milliseconds captured at construction, before the name is transformed and the
   * connection is checked. Delegates read it through getStartTimestamp.
   */
  private long startTimestamp;
  
  public TFormsLTObject(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
    // Checked before transform, so that a missing name fails with an NPE that names the argument.
    if (handlerName == null) {
      throw new NullPointerException("handlerName");
    }
    this.startTimestamp = System.currentTimeMillis();
    this.m_recId = recid;
    this.m_vu = vu;
    this.m_counters = counters;
    // transform reads m_vu.variables and m_vu.settings, so m_vu must already be assigned here. If
    // transform fails, the untransformed name is kept.
    this.m_handlerName = transform(handlerName);
    this.m_oracleFormsPlayback = ofp;
    // Runs last, once the playback field is set. A null or disconnected playback makes
    // construction throw, so no instance is created without a live connection.
    assertConnected();
  }
  
  /**
   * Looks up the name exactly as given, with no transform or upper-casing, unlike getProperty. A
   * RuntimeException from the lookup ends in null. A FormsPlaybackException is passed to
   * m_vu.handleException, and if that returns, the result is also null.
   */
  protected String getNamedProperty(String namedProperty) throws AbstractScriptException {
    try {
      final int handlerId = verifyAndGetControlId();
      try {
        return m_oracleFormsPlayback.getHandler(handlerId).getNamedProperty(namedProperty);
      }
      catch (RuntimeException re) {
        // ignore
      }
    }
    catch (FormsPlaybackException fpe) {
      m_vu.handleException(fpe);
    }
    return null;
  }
  
  /**
   * Transforms and upper-cases the name, then scans the handler's properties in index order and
   * compares it with each property id's nice name. The first match wins, so getProperty("label")
   * matches the nice name "LABEL". The result is null when nothing matches or when the handler
   * lookup fails after handleException returns.
   */
  public String getProperty(String propertyName) throws AbstractScriptException {
    if (propertyName == null) {
      throw new NullPointerException("propertyName");
    }
    final String realPropertyName = transform(propertyName).toUpperCase();
    try {
      final int handlerId = verifyAndGetControlId();      
      final WrappedMessage wm = m_oracleFormsPlayback.getHandler(handlerId);
      final int size = wm.size();
      for (int i = 0; i < size; i++) {
        int propId = wm.getPropertyAt(i);
        if (realPropertyName.equals(wm.getPropertyNiceName(propId))) {
          // The Object cast selects String.valueOf(Object), which returns the text "null" for a
          // null value instead of null.
          return String.valueOf((Object) wm.getValueAt(i));
        }  
      }
      return null;
    }
    catch (FormsPlaybackException fpe) {
      m_vu.handleException(fpe);
    }
    return null;
  }
  
  /**
   * Parses the raw named-property text, so "12" gives 12. Integer.valueOf throws
   * NumberFormatException for non-numeric text and also for null.
   */
  public int getPropertyAsInt(String propertyName) throws AbstractScriptException {
    final String val = getNamedProperty(propertyName);
    return Integer.valueOf(val);
  }  
  
  /**
   * Boolean.valueOf returns true only for "true" in any letter case, so null, "yes" or "1" all
   * give false.
   */
  public boolean getPropertyAsBool(String propertyName) throws AbstractScriptException {
    final String val = getNamedProperty(propertyName);
    return Boolean.valueOf(val);
  }
  
  /**
   * Double.valueOf throws NullPointerException for null and NumberFormatException for unparsable
   * text, while "2.5" gives 2.5.
   */
  public double getPropertyAsDouble(String propertyName) throws AbstractScriptException {
    final String val = getNamedProperty(propertyName);
    return Double.valueOf(val);
  }
  
  /**
   * Each subclass supplies this value. logAction calls getStrValue on it while formatting, so it
   * must not return null.
   */
  protected abstract FormsPlaybackException.ControlType getControlType(); 
  
  @DialogCaption(text = "%element.mouseDown.DialogCaptionText")
  @InsertDialog(name = "%element.mouseDown.InsertDialogName", treeOrder=980)
  @TreeText(text = "%element.mouseDown.TreeTextText")
  @Parameters(ids = { "x", "y", "text" })
  @TreeIcon(icon = "icons/mouse.gif")
  @UserData(data = "MOUSEDOWN")
  public void mouseDown(int x, int y, String text) throws AbstractScriptException {
    // The title is set before the message is built, so the result name carries x, y and text even
    // if the send fails.
    setResultTitle("mouseDown", x, y, text);
    final int mod = MouseModifierUtility.nameToModifier(text);
    // Builds two levels: the inner message holds the point and the modifier parsed from text, and
    // it is nested under MOUSEDOWN in the outer message. The byte cast keeps only the low 8 bits
    // of the modifier.
    final LightweightMessage msg = new LightweightMessage((byte) 2);
    final LightweightMessage sub = new LightweightMessage((byte) 2);
    sub.add(FormsID.MOUSEDOWN_POS, new Point(x, y));
    sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
    msg.add(FormsID.MOUSEDOWN, sub);
    send(msg, "mouseDown");    
  }
   
  @DialogCaption(text = "%element.mouseUp.DialogCaptionText")
  @InsertDialog(name = "%element.mouseUp.InsertDialogName", treeOrder=990)
  @TreeText(text = "%element.mouseUp.TreeTextText")
  @Parameters(ids = { "x", "y", "text" })
  @TreeIcon(icon = "icons/mouse.gif")
  @UserData(data = "MOUSEUP")  
  public void mouseUp(int x, int y, String text) throws AbstractScriptException {
    setResultTitle("mouseUp", x, y, text);
    final int mod = MouseModifierUtility.nameToModifier(text);
    // The layout matches mouseDown, with the same inner keys, but the inner message is nested
    // under MOUSEUP.
    final LightweightMessage msg = new LightweightMessage((byte) 2);
    final LightweightMessage sub = new LightweightMessage((byte) 2);
    sub.add(FormsID.MOUSEDOWN_POS, new Point(x, y));
    sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
    msg.add(FormsID.MOUSEUP, sub);
    send(msg, "mouseUp");    
  }
  
  @DialogCaption(text = "%element.invokeSoftkey.DialogCaptionText")
  @InsertDialog(name = "%element.invokeSoftkey.InsertDialogName", treeOrder=1000)
  @TreeText(text = "%element.invokeSoftkey.TreeTextText")
  @Parameters(ids = { "key" })
  @TreeIcon(icon = "icons/keyboard.gif")
  @UserData(data = "SKEY")
  public void invokeSoftKey(String key) throws AbstractScriptException {
    if (key == null) {
      throw new NullPointerException("key");
    }
    // The key is transformed before the softkey lookup, so a script variable can supply the key
    // name. The title records the transformed key.
    key = transform(key);
    setResultTitle("invokeSoftKey", key);
    final LightweightMessage msg = new LightweightMessage((byte) 2);
    msg.add(FormsID.SKEY, SoftkeyUtility.getSoftkeyValue(key));
    send(msg, "invokeSoftKey");
  }
  
  protected String getHandlerName() {
    return m_handlerName;
  }
  
  /**
   * Builds the title from the runtime subclass, the method name, the arguments and the handler
   * name. Each action calls this first, so getResultTitle reflects that action.
   */
  protected void setResultTitle( String methodName, Object ... args ) {
    
    String title =  ResultNameUtility.getResultTitle( this.getClass(), methodName, args, m_handlerName );
    m_resultTitle = title;
    
  }
  
  protected String getResultTitle() {
    return m_resultTitle;
  }

  SnapshotNode snapshotToObjectDetails() throws AbstractScriptException {
    
    // Resolving the id first means a verification failure is thrown before any snapshot is
    // requested.
    final int handlerId = verifyAndGetControlId();
    return getSnapshot(handlerId);
    
  }
  
 
  @DialogCaption(text = "%element.getObjectDetails.DialogCaptionText")
  @InsertDialog(name = "%element.getObjectDetails.InsertDialogName", treeOrder=1000)
  @TreeText(text = "%element.getObjectDetails.TreeTextText")
  @Parameters(ids = {})
  @TreeIcon(icon = "icons/mouse.gif")
  public String getObjectDetails() throws AbstractScriptException {
    
    setResultTitle("getObjectDetails" );
    
    // The start time is taken before the snapshot is requested, so the recorded duration covers
    // both snapshot and XML rendering. A null snapshot produces an empty string in both the
    // comment and the return value.
    FormsLTResult result = new FormsLTResult( m_recId, StepResult.ResultType.CommentResult );
    result.setTitle( getResultTitle() );
    result.setStartTime( System.currentTimeMillis() );
    
    String objectDetails = null;
    
    SnapshotNode objectDetailsContents = this.snapshotToObjectDetails();
    
    objectDetails = objectDetailsContents == null ? "" :
                        objectDetailsContents.getXMLRepresentation( 
                            TClassUtils.getInstance().getMappedNiceClassNames() 
                            );
    
    result.setComment( objectDetails );
    result.setFinishTime( System.currentTimeMillis() );
    
    // Handed on only after the comment and the finish time are set.
    ResultCreator.handleResult( m_vu, result, m_oracleFormsPlayback );
    
    return objectDetails;
  }
  
  /**
   * Returns an object details dump as a SnapshotNode.
   * 
   * @param handlerId - the handler ID
   * @return the snapshot of the object
   * @throws AbstractScriptException - if the playback cannot take the snapshot
   */
  protected SnapshotNode getSnapshot(int handlerId) throws AbstractScriptException {
    return m_oracleFormsPlayback.getSnapshot(handlerId);
  }
  
  /**
   * Immutable pair of start and finish milliseconds. It is a non-static inner class, so creating
   * one requires an enclosing TFormsLTObject.
   */
  protected class SendResult {
    private final long m_startTime;
    private final long m_finishTime;
    public SendResult(long startTime, long finishTime) {
      m_startTime = startTime;
      m_finishTime = finishTime;
    }
    public long getStartTime() {
      return m_startTime;
    }
    public long getFinishTime() {
      return m_finishTime;
    }
  }
  
  /**
   * Delegate B handles FVM sessions and delegate A handles all others, with a new delegate built
   * on each call. The -1 is only the starting value and is replaced by the delegate's answer.
   */
  protected int verifyAndGetControlId() throws AbstractScriptException {
    int handlerId = -1;
    
    if (getPlayback().isFVMSession())
      handlerId = new TFormsLTObjectDelegateB(this).verifyAndGetControlId();
    else
      handlerId = new TFormsLTObjectDelegateA(this).verifyAndGetControlId();
      
    return handlerId;
  } 
  
  /**
   * Substitutes script variables and databank values, using the VU's recorded-value and databank
   * settings. On failure, the exception goes to m_vu.handleException, and if that returns, the
   * input comes back unchanged.
   */
  protected String transform( String s ) throws AbstractScriptException {
    try {
      return TransformsUtil.transform( m_vu, s, m_vu.variables, m_vu.settings.getUseRecordedValue(), m_vu.settings.getIsUsingDatabank() );
    } catch( AbstractScriptException e ) {
      m_vu.handleException( e );
      return s;
    }
  }
  
  protected void assertConnected() throws AbstractScriptException {
    if (m_oracleFormsPlayback == null || !m_oracleFormsPlayback.isConnected()) {
      throw FormsPlaybackException.createNotConnectedException();
    }
  }
  
  /**
   * Uses only the first matching node. Its FORMS_LOGICAL_NAME becomes the handler name, and its
   * FORMS_CLASSNAME is mapped to a class in this package, which is created with record id 0.
   * Returns null when there is no snapshot or no match.
   */
  protected TFormsLTObject findObjectByXPath(String xpath) throws AbstractScriptException {
    final InternalXML[] xmlNodes = findObjectsByXPath0(xpath);
    if ((xmlNodes != null) && (xmlNodes.length > 0)) {
      final String handlerName = xmlNodes[0].getAttribute("FORMS_LOGICAL_NAME");
      final String className = xmlNodes[0].getAttribute("FORMS_CLASSNAME");
      return (TFormsLTObject) TClassUtils.createObjectFromClassName(getCompleteClassNameWithPackage(className), 0, handlerName, m_vu, m_oracleFormsPlayback, m_counters);
    }
    return null;
  }

  /**
   * Keeps the order of the XPath result. A missing result array gives null, while a zero-length
   * array gives an empty list. An unmapped class name in any node makes the whole call throw.
   */
  protected List<TFormsLTObject> findObjectsByXPath(String xpath) throws AbstractScriptException {
    final InternalXML[] xmlNodes = findObjectsByXPath0(xpath);
    if (xmlNodes != null) {
      final List<TFormsLTObject> objects = new ArrayList<TFormsLTObject>(xmlNodes.length);
      for (InternalXML node : xmlNodes) {
        final String handlerName = node.getAttribute("FORMS_LOGICAL_NAME");
        final String className = node.getAttribute("FORMS_CLASSNAME");
        objects.add((TFormsLTObject)TClassUtils.createObjectFromClassName(getCompleteClassNameWithPackage(className), 0, handlerName, m_vu, m_oracleFormsPlayback, m_counters));
      }
      return objects;
    }
    return null;
  }
  
  /**
   * Transforms the xpath, snapshots this control and searches the rendered XML only when
   * TClassUtils knows the simple class name of the snapshot's wrapped message. An unknown class or
   * a missing snapshot gives null. An XML failure is rethrown as an unable-to-create-object error
   * that names the mapped class.
   */
  private InternalXML[] findObjectsByXPath0(String xpath) throws AbstractScriptException {
    xpath = transform(xpath); 
    InternalXML[] xmlNodes = null;
    final int handlerId = verifyAndGetControlId();
    final SnapshotNode snapshot = getSnapshot(handlerId);
    if (snapshot == null) {
      return null;
    }
    final String componentClassName = snapshot.getWrappedMessage().getClass().getSimpleName();
    if (TClassUtils.getInstance().containsKey(componentClassName)) {
      try {
        final String xml0 = snapshot.getXMLRepresentation(TClassUtils.getInstance().getMappedNiceClassNames());
        final InternalXML xml = new InternalXML(xml0);
        xmlNodes = xml.findByXPath2(xpath);
      } catch (InternalXMLServiceException ie) {
        throw FormsPlaybackException.createUnableToCreateObject(getCompleteClassNameWithPackage(componentClassName), ie);
      }
    }
    return xmlNodes;
  }

  /**
   * Adds the package of the runtime class as a prefix. For example, a mapped name X becomes
   * oracle.oats.scripting.modules.formsLT.api.tclasses.X for classes in this package. An unmapped
   * component throws an unexpected-error exception.
   */
  private String getCompleteClassNameWithPackage(String componentClassName) throws AbstractScriptException {
    final String mappedClassName = TClassUtils.getInstance().getMappedClassName(componentClassName);
    if (mappedClassName == null) { 
      throw FormsPlaybackException.createUnexpectedError("Unknown component: " + componentClassName, null);
    }
    final String packageName = getClass().getPackage().getName();
    return packageName + "." + mappedClassName;
  }
  
  /*
   * Overrides return the children of the expected types.
   */
  public List<TFormsLTObject> getChildren() throws AbstractScriptException {
    /*
     * Default implementation has no children.
     */
    return null;
  }
   
  protected List<TFormsLTObject> getChildren0() throws AbstractScriptException {
    /*
     * Return all direct children of the snapshot root.
     */
    return findObjectsByXPath("/*/*");
  }
  
  protected void send(LightweightMessage lightweightMsg, String action) throws AbstractScriptException {
    send(lightweightMsg, action, null);
  }
  
  /**
   * Logs before sending, so the action appears in the log even when the send throws. A null
   * terminalMessages routes to delegate A, and any non-null string, even an empty one, routes to
   * delegate B. A FormsLTException disconnects the playback and is then rethrown unchanged.
   */
  protected void send(LightweightMessage lightweightMsg, String action, String terminalMessages) throws AbstractScriptException {
    logAction(action,lightweightMsg);
    try {
      if (terminalMessages == null) {
        new TFormsLTObjectDelegateA(this).sendImpl(lightweightMsg, action);
      } else {
        new TFormsLTObjectDelegateB(this).sendImpl(lightweightMsg, action, terminalMessages);
      }
    } catch (FormsLTException we) {
      m_oracleFormsPlayback.disconnectFromServerByException(we);
      throw we;
    }     
  }
  
  @DialogCaption(text = "%element.sendCustomProperty.DialogCaptionText")
  @InsertDialog(name = "%element.sendCustomProperty.InsertDialogName", treeOrder=990)
  @TreeText(text = "%element.sendCustomProperty.TreeTextText")
  @Parameters(ids = { "customValue", "terminalMessages" })
  @TreeIcon(icon = "icons/mouse.gif")
  @UserData(data = "CUSTOM_PROPERTY")
  public void sendCustomProperty(String customValue, String terminalMessages) throws AbstractScriptException {
    // The title records only customValue, and customValue is not transformed here.
    // terminalMessages selects the delegate in the same way as in send.
    setResultTitle("sendCustomProperty", customValue );
    final LightweightMessage msg = new LightweightMessage((byte) 4); 
    msg.add(FormsID.CUSTOM_PROPERTY, customValue);
    send(msg, "sendCustomProperty", terminalMessages);
  }
  
  public void sendMessage(String message) throws AbstractScriptException {
    this.sendMessage(message, null);
  }
  
  public void sendMessage(String message, String terminalMessages) throws AbstractScriptException {
    this.sendMessage(null, message, terminalMessages);
  }

  @DialogCaption(text = "%element.sendMessage.DialogCaptionText")
  @TreeText(text = "%element.sendMessage.TreeTextText")
  @Parameters(ids = { "description", "message", "terminalMessages" })
  @TreeIcon(icon = "icons/keyboard.gif")
  @UserData(data = { "CUSTOM_XML_MESSAGE", "CUSTOM_XML_MESSAGE_FVM" })
  @OverrideDialog(  dialog = "oracle.oats.scripting.modules.formsLT.dialogs.SendMessageDialog" )
  public void sendMessage(String description, String message, String terminalMessages) throws AbstractScriptException {
    setResultTitle("sendMessage");
    // The whole message is transformed before the MONITOR value is patched, so the current block
    // start replaces whatever value was recorded.
    message = transform(message); 
    // replace the recorded MONITOR block start value with the current one
    int pos1 = message.indexOf("<Property actionString=\"MONITOR\" action=\"536\" type=\"[B\" length=\"8\" value=\"");
    if(pos1>0) {
      int pos2 = message.indexOf("\"", pos1 + "<Property actionString=\"MONITOR\" action=\"536\" type=\"[B\" length=\"8\" value=\"".length());
      if(pos2>0)
        message = message.substring(0, pos1 + "<Property actionString=\"MONITOR\" action=\"536\" type=\"[B\" length=\"8\" value=\"".length()) + OracleFormsPlayback.getBlockStartAsString() + message.substring(pos2);
    }
    try {
      // No lightweight message is passed, so the log shows description, message and
      // terminalMessages, with nulls skipped.
      logAction("sendMessage", null, description, message, terminalMessages);
      if (terminalMessages == null) {
        // As in send, a null terminalMessages selects delegate A, and any other value selects
        // delegate B, which also receives it.
        new TFormsLTObjectDelegateA(this).sendRawMessageImpl(message);      
      } else {
        new TFormsLTObjectDelegateB(this).sendRawMessageImpl(message, terminalMessages);      
      }
    } catch (FormsLTException we) {
      m_oracleFormsPlayback.disconnectFromServerByException(we);
      throw we;
    }
  }
  
  /**
   * The text is built inside an anonymous object's toString, so formatting runs each time that
   * method is called rather than when logAction runs. Operation "sendMessage", control type T,
   * handler OK, no message and args (null, "<m/>", null) give "sendMessage T(OK)(<m/>)". Two
   * non-null args a and b give "(a ,b)".
   */
  protected void logAction(final String operation, final LightweightMessage lightweightMessage, final String ... additionalArgs) throws AbstractScriptException {
    Object messageObject = new Object(){        
      @Override
      public String toString() {
     
        StringBuilder message = new StringBuilder(50);
      
        if(operation != null ){
          message.append( operation );
        }
      
        String controlType = getControlType().getStrValue();
      
        if( controlType != null ){
          message.append( " " ).append( controlType );
        }
           
        String handlerName = getHandlerName();
      
        if( handlerName != null ){
          message.append("(").append(handlerName).append(")");
        }
      
        boolean isFirst = true;
      
        message.append("(");
      
        // A message with no properties is left out, so the brackets may be empty, as in "mouseDown
        // T(OK)()".
        if (lightweightMessage != null && lightweightMessage.getProperties().size() > 0) {
          message.append(lightweightMessage.toString());
          isFirst = false;
        }
      
        if (additionalArgs != null && additionalArgs.length > 0) {
          for (String arg : additionalArgs) {
            if (arg != null) {
              if(isFirst) {
                isFirst = false;
              } else {
                message.append(" ,");
              }
              message.append(arg);
            }
          }
        }
      
        message.append(")");

        return message.toString();
      }  
    };
       
    // The log entry is attached to the VU's current stepResult.
    getVU().getVULogging().logCustomAction(messageObject, getVU().stepResult);  
    
  }
  
  // NOTE: The following package-private accessors are used by the TFormsLTObjectDelegateA & TFormsLTObjectDelegateB classes
  OracleFormsPlayback getPlayback() {
    return m_oracleFormsPlayback;
  }
  Integer getRecId() {
    return m_recId;
  }
  FormsCounters getCounters() {
    return m_counters;
  }
  IteratingVUser getVU() {
    return m_vu;
  }
  /**
   * This is the construction time, not the time of the current action.
   */
  long getStartTimestamp() {
    return startTimestamp;
  }
}
