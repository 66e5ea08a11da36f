/*
 * Wraps a raw Forms engine Message with what recording and playback need: a logical name, a UI
 * parent and owner path, an action type and a list of recorded attributes. The constructor reads
 * the action code and handler id and creates the attribute list only when recording an update or
 * get. It then lets subclasses register named properties and resolves the logical name through the
 * shared Context. The lifecycle callbacks rebuild the UI parent link from the Context's handler
 * registry and take the action type from the first property. Their recording branches turn focus,
 * softkey and mouse data into attributes or hand off to subclass hooks. Later messages for the
 * same handler are merged in with updateProperty, and free clears state during playback, after
 * which getAttributes throws.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.awt.Point;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;
import oracle.oats.scripting.modules.formsLT.utils.MessageUtil;
import oracle.oats.scripting.modules.formsLT.utils.MouseModifierUtility;
import oracle.oats.scripting.modules.formsLT.utils.SoftkeyUtility;

public abstract class WrappedMessage implements IMessageHandler {
	
	/**
	 * Names that start with this prefix count as generated rather than friendly, so on a server
	 * update the Context's stored name is used instead.
	 */
	public final static String PREFIX_DEFAULT_LOGICALNAME = "COMPONENT_ID_";
	
	// rf run title
	public final static String DEFAULT_RUNFORM_LOGICALNAME = "Oracle Applications";
	// mdi title
	public final static String PREFIX_MAINWINDOW_LOGICALNAME = "Oracle Applications - ";
	public final static String DEFAULT_MAINWINDOW_LOGICALNAME = "Oracle Applications - Main Window";
	
    /**
     *  used to indicate the FormsWindowImpl for Forms is handler 6
     */
    public final static int HANDLER_ID_FORMWINDOW_FORMS = 6;
    /**
     *  used to indicate the RunForm handler ID is 1
     */
    public final static int HANDLER_ID_RUNFORM = 1;

    // ONE OF HandlerClass constants in JFORMS MESSAGE PACKAGE (Base.java)
    public final static int FORMS_HANDLER_CLASS_UNKNOWN = -1;

    /**
     * Window and dialog handler classes use small values, while item handler classes below use the
     * 0x0100 range, so the two groups never share a value.
     */
    public final static int FORMS_HANDLER_CLASS_RUNFORM = 0x01;
    public final static int FORMS_HANDLER_CLASS_FORMWINDOW = 0x04;
    public final static int FORMS_HANDLER_CLASS_ALERTDIALOG = 0x05;
    public final static int FORMS_HANDLER_CLASS_DISPLAYLIST = 0x06;
    public final static int FORMS_HANDLER_CLASS_LOGONDIALOG = 0x07;
    public final static int FORMS_HANDLER_CLASS_DISPLAYERRORDIALOG = 0x08;
    public final static int FORMS_HANDLER_CLASS_LISTVALUESDIALOG = 0x09;
    public final static int FORMS_HANDLER_CLASS_EDITORDIALOG = 0x0A;
    public final static int FORMS_HANDLER_CLASS_HELPDIALOG = 0x0B;
    public final static int FORMS_HANDLER_CLASS_FORMSTATUSBAR = 0x0C;
    public final static int FORMS_HANDLER_CLASS_MENUINFO = 0x0D;
    public final static int FORMS_HANDLER_CLASS_APPLICATIONTIMER = 0x0F;
    public final static int FORMS_HANDLER_CLASS_MENUPARAMETERSDIALOG = 0x10;
    public final static int FORMS_HANDLER_CLASS_PROMPTLISTITEM = 0x11;
    public final static int FORMS_HANDLER_CLASS_CANCELQUERYDIALOG = 0x12;
    
    /**
     * Item-level handler classes, such as text fields, buttons, lists and trees, all sit in the
     * 0x0100 range.
     */
    public final static int FORMS_HANDLER_CLASS_TEXTFIELDITEM = 0x0101;
    public final static int FORMS_HANDLER_CLASS_TEXTAREAITEM = 0x0102;
    public final static int FORMS_HANDLER_CLASS_FORMCANVAS = 0x0103;
    public final static int FORMS_HANDLER_CLASS_BUTTONITEM = 0x0105;
    public final static int FORMS_HANDLER_CLASS_CHECKBOXITEM = 0x0106;
    public final static int FORMS_HANDLER_CLASS_POPLISTITEM = 0x0107;
    public final static int FORMS_HANDLER_CLASS_TLISTITEM = 0x0108;
    public final static int FORMS_HANDLER_CLASS_CFMVBX = 0x0109;
    public final static int FORMS_HANDLER_CLASS_CFMOLE = 0x010A;
    public final static int FORMS_HANDLER_CLASS_RADIOBUTTONITEM = 0x010B;
    public final static int FORMS_HANDLER_CLASS_IMAGEITEM = 0x010C;
    public final static int FORMS_HANDLER_CLASS_ICONICBUTTONITEM = 0x010D;
    public final static int FORMS_HANDLER_CLASS_BLOCKSCROLLER = 0x010E;
    public final static int FORMS_HANDLER_CLASS_JAVACONTAINER = 0x010F;
    public final static int FORMS_HANDLER_CLASS_TABCONTROL = 0x0110;
    public final static int FORMS_HANDLER_CLASS_COMBOBOXITEM = 0x0111;
    public final static int FORMS_HANDLER_CLASS_TREEITEM = 0x0112;
    public final static int FORMS_HANDLER_CLASS_POPUPHELPITEM = 0x0119;
    
    // OAF handler classes
    public final static int FORMS_HANDLER_CLASS_CHOICEBOXMESSENGER = 1000;
    /**
     * These values sit in their own range from 1000 upward, apart from both Forms ranges above.
     */
    public final static int FORMS_HANDLER_CLASS_EDITBOXMESSENGER = 1001;
    public final static int FORMS_HANDLER_CLASS_INFOBOXMESSENGER = 1002;
    public final static int FORMS_HANDLER_CLASS_RESPONSEBOXMESSENGER = 1003;
    public final static int FORMS_HANDLER_CLASS_TABLEBOXMESSENGER = 1004;
    public final static int FORMS_HANDLER_CLASS_FLEXWINDOWMESSENGER = 1020;
    public final static int FORMS_HANDLER_CLASS_GENERICCLIENTMESSENGER = 1010;

    // ONE OF FORMS_MSG_* CONSTANTS IN JFORMS MESSAGE PACKAGE (MessageConstants.java)
    public final static byte FORMS_MSG_CREATE = 0x01;
    /**
     * The action code is read in the constructor and decides how the logical name is resolved,
     * whether an attribute list exists, and whether buildUIHierarchy reuses an existing parent or
     * looks one up.
     */
    public final static byte FORMS_MSG_UPDATE = 0x02;
    public final static byte FORMS_MSG_DESTROY = 0x03;
    public final static byte FORMS_MSG_GET = 0x04;
    public final static byte FORMS_MSG_CREATE_DELTA = 0x05;
    public final static byte FORMS_MSG_UPDATE_DELTA = 0x06;
    public final static byte FORMS_MSG_CLIENT_GET = 0x07;
    public final static byte FORMS_MSG_CLIENT_SET = 0x08;

    /**
     * Zero serves as the unknown value; updateProperty likewise treats a handler class id of 0 as
     * unresolved and asks the Context for the real one.
     */
    public final static int FORMS_MSG_UNKNOWN_HANDLER = 0;
    public final static int FORMS_MSG_UNKNOWN_PROPERTY = 0;

    // initial capacity of the attribute list recorded for update and get messages
    public static final int DEFAULT_ATTRIBUTE_SIZE = 2;
    
    // which handler has relation with modal window
    private final static int[] MODAL_WINDOW_HANDLERS = new int[]{
    	FORMS_HANDLER_CLASS_ALERTDIALOG,
    	FORMS_HANDLER_CLASS_CANCELQUERYDIALOG,
    	FORMS_HANDLER_CLASS_CHOICEBOXMESSENGER,
    	FORMS_HANDLER_CLASS_DISPLAYERRORDIALOG,
    	FORMS_HANDLER_CLASS_EDITBOXMESSENGER,
        FORMS_HANDLER_CLASS_EDITORDIALOG,
        FORMS_HANDLER_CLASS_FLEXWINDOWMESSENGER,
        FORMS_HANDLER_CLASS_HELPDIALOG,
        FORMS_HANDLER_CLASS_INFOBOXMESSENGER,
    	FORMS_HANDLER_CLASS_LISTVALUESDIALOG,
        FORMS_HANDLER_CLASS_LOGONDIALOG,
        FORMS_HANDLER_CLASS_MENUPARAMETERSDIALOG,
        FORMS_HANDLER_CLASS_RESPONSEBOXMESSENGER,
        FORMS_HANDLER_CLASS_TABLEBOXMESSENGER
   	};
    
    /**
     * Shared by every instance and keyed first by handler class id, then by property name. It is
     * filled through addStaticNamedProperty, so each class registers once and later registrations
     * under the same name replace the earlier getter.
     */
    protected static final Map<Integer, Map<String, NamedPropertyGetter>> m_namedPropertiesS = new HashMap<Integer, Map<String, NamedPropertyGetter>>(8);

    /**
     * Copied once from the raw message in the constructor and never changed afterwards, even when
     * removeAllProperties or updateProperty alter the message.
     */
    private byte m_actionCode;

    /**
     * Set by the update and get callbacks from the first property id, and in recording replaced by
     * CUSTOM_CLEAR_FOCUS when focus is lost.
     */
    private FormsID m_actionType; // comes directly from the message

    /**
     * Also copied once in the constructor; it is the key used for every lookup of this handler in
     * the Context.
     */
    private int m_handlerId;

    // ID of the handler that initiated the creation of this handler
    // 0 if the handler was not created from a dialog.
    // Here this mean the logical parent UI
    private int m_parentHandler;

    // name that uniquely identifies all occurrences of this handler on repeated recording/playback
    protected String m_logicalName;

    // Whether this handler was created by the client or the server
    private boolean m_isClientMessage;

    // path to screenshot for this message
    private String m_screenshot;

    // Whether the handler refered to be this message had been destroyed before
    // the conversion to SCL-level message.
    private boolean m_destroyed;
    
    // indicate the window should be hidden while recording.
    private boolean m_hidden = false;

    // raw message whiche was wrapped into this one
    private Message m_message;

    // XML message context
    protected final Context m_context;

    // snapshot associated with message
    private SnapshotNode m_snapshot;

    // owner path to be written by SCL generators as comment, cached for faster performance
    private String m_ownerPath;
    
    /**
     * Null unless the context is recording and the action code is update or get. Callers that may
     * run outside that case, such as free, must check for null first.
     */
    private List<Object> m_attributes;
    
    // indicates the wrapped message has been cleaned
    private boolean m_isCleaned = false;
    
    // message start timestamp
    private long m_msgStartTS;
    
    // message end timestamp
    private long m_msgEndTS;
    
    
    // should wrapped message is hidden during recording.
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean m_hiden) { this.m_hidden = m_hiden; }
    
    /**
     * Both arguments are required and are checked with AssertionError, so a null is reported even
     * when assertions are disabled.
     */
    public WrappedMessage(Message message, boolean isClientMessage, Context context) {
        if (message == null)
            throw new AssertionError("NULL message!");
        
        if (context == null)
            throw new AssertionError("NULL context!");

        // The action code and handler id must be set before initLogicalName runs, since name
        // resolution branches on the code and builds the default name from the id.
        m_actionCode = message.getActionCode();
        m_handlerId = message.getHandlerId();
        
        // only recorded when action code is update or get.
        if(context.getContextType() == Context.ContextType.RECORDING && (m_actionCode == WrappedMessage.FORMS_MSG_UPDATE || m_actionCode == WrappedMessage.FORMS_MSG_GET)){
        	m_attributes = new ArrayList<Object>(WrappedMessage.DEFAULT_ATTRIBUTE_SIZE);
        }

        m_isClientMessage = isClientMessage;
        m_destroyed = false;

        m_message = message;
        m_context = context;

        // These two overridable calls run inside the constructor, so a subclass override runs
        // before the subclass's own field initializers.
        initNamedProperties();
        initLogicalName();
    }

    /**
     * A null name, or one such as COMPONENT_ID_42 built by getDefaultLogicalName, is not friendly;
     * any other string is.
     */
    private boolean isFriendlyLogicalName(String logicalName){
    	if(logicalName != null && !logicalName.startsWith(PREFIX_DEFAULT_LOGICALNAME))
    		return true;
    	return false;
    }
    
    /**
     * Scans the properties in order and takes the first TITLE value for this Forms version,
     * converted with String.valueOf. Without a TITLE the result is COMPONENT_ID_ followed by the
     * handler id. Subclasses may override it, and the callers guard against a null result.
     */
    protected String initLogicalNameImpl() {
        String logicalName = getDefaultLogicalName();
        for (int i = 0; i < m_message.size(); i++) {
            int id = m_message.getPropertyAt(i);
            if (FormsID.TITLE.getVersionSpecificID(getFormsVersion()) == id) {
                logicalName = String.valueOf(m_message.getValueAt(i));
                break;
            }
        }
        return logicalName;
    }
    
    private String getDefaultLogicalName(){
    	return new StringBuilder(PREFIX_DEFAULT_LOGICALNAME).append(m_handlerId).toString();
    }
    
    /**
     * A create takes the name from its own TITLE, or the default if the result is null. A server
     * update uses its TITLE only when that name is friendly. For example, handler 42 with no TITLE
     * yields COMPONENT_ID_42, which is rejected in favour of the name the Context already holds.
     * Every other message uses the Context's stored name.
     */
    private void initLogicalName(){
        if (FORMS_MSG_CREATE == m_actionCode) {
        	m_logicalName = initLogicalNameImpl();
        	if(m_logicalName == null) m_logicalName = getDefaultLogicalName();
        }else{
        	if (FORMS_MSG_UPDATE == m_actionCode && !isClientMessage()){
                m_logicalName = initLogicalNameImpl();
                if(!isFriendlyLogicalName(m_logicalName)){
                	m_logicalName = m_context.getHandlerLogicalName(m_handlerId);
                }
            }else{
            	m_logicalName = m_context.getHandlerLogicalName(m_handlerId);
            }
        }
    }

    // called from the constructor; subclasses register their named properties here
    protected void initNamedProperties() {
    }
    
    /**
     * Puts the getter into the shared per-class map under its own name, creating the map the first
     * time the class id is seen; a null getter is ignored.
     */
    protected static void addStaticNamedProperty(Integer handlerClassId, NamedPropertyGetter npg) {
        if (npg != null) {
            Map<String, NamedPropertyGetter> map = m_namedPropertiesS.get(handlerClassId);
            if (map == null) {
                map = new HashMap<String, NamedPropertyGetter>(8);
                m_namedPropertiesS.put(handlerClassId, map);
            }
            map.put(npg.getName(), npg);
        }
    }
    

    // method to get the property that is namely defined using addStaticNamedProperty
    public String getNamedProperty(String name) {
        if ((name == null) || "".equals(name)) {
            throw new RuntimeException("Invalid Name: " + name);
        }
        Map<String, NamedPropertyGetter> getterList = m_namedPropertiesS.get(getHandlerClassId());
        if ((getterList == null) || (getterList.size() == 0)) {
            throw new RuntimeException("Not Defined Name: " + name);
        }
        NamedPropertyGetter npg = getterList.get(name);
        if (npg == null) {
            throw new RuntimeException("Not Defined Name: " + name);
        }

        String value = "";
        switch (npg.getType()) {
            case NamedPropertyGetter.TYPE_BY_FORMSID: {
                FormsID formsId = npg.getFormsID();
                int id = formsId.getVersionSpecificID(getFormsVersion());
                // find the property matching the ID
                int size = m_message.size();
                for (int i = 0; i < size; i++) {
                    int pid = m_message.getPropertyAt(i);
                    if (pid == id) {
                        value = String.valueOf(m_message.getValueAt(i));
                        break;
                    }
                }
                break;
            }
            case NamedPropertyGetter.TYPE_BY_GETTERMETHOD: {
                break;
            }
            default:
                throw new RuntimeException("Unknown Getter:" + npg.getType());
        }

        // The reflective lookup runs for both getter types. It tries a method declared on the
        // concrete class first, then a public one, which may be inherited. Any failure in either
        // lookup is swallowed, leaving value as set above.
        try {
            // method declared in this class
        	Method m = this.getClass().getDeclaredMethod (npg.getGetterMethod());
            value = String.valueOf(m.invoke(this));
        } catch (Exception e) {
            // otherwise look for a public, possibly inherited method
            try {
            	Method m = this.getClass().getMethod (npg.getGetterMethod());
                value = String.valueOf(m.invoke(this));
            } catch (Exception e1) {
            }
        }
        return value;
    }
    
    // remove all properties with the given id from handler's message, unless none would remain.
    public void removeAllProperties(int propId) {
        // A fresh Message is built with the same action code, handler class and handler id, and
        // receives every property except those with propId, in their original order.
        Message newMessage = new Message(m_message.getActionCode(), m_message.getHandlerClassId(), m_message.getHandlerId());
        for (int i = 0; i < m_message.size(); i++) {
            int pid = m_message.getPropertyAt(i);
            if(pid == propId)
            	continue;
            newMessage.add(m_message.getPropertyAt(i), m_message.getValueAt(i));
        }
        // If every property matched, for example a message holding only property 5 with
        // removeAllProperties(5), the empty copy is thrown away and the original message is kept.
        if(newMessage.size() > 0){
        	m_message = newMessage;
        }
    }
    
    /**
     * Guards data that free has cleared during playback; getAttributes calls it, so any use after
     * free throws.
     */
    private void assertNotCleaned() {
        if (m_isCleaned)
            throw new RuntimeException("WrappedMessage has been cleaned: id=" + getHandlerId());
    }  

    /**
     * Maps the version-independent FormsID to this Forms version's numeric id and returns the
     * first matching value. Null means the property is missing, but a property whose value is null
     * also returns null.
     */
    public Object getProperty(FormsID propId) {
        int size = m_message.size();
        int expId = propId.getVersionSpecificID(getFormsVersion());
        for (int i = 0; i < size; i++) {
            int id = m_message.getPropertyAt(i);
            if (id == expId) {
                return m_message.getValueAt(i);
            }
        }
        return null;
    }

    public List<Object> getAttributes() {
        assertNotCleaned();
        return m_attributes;
    }

    public int size() {
        return m_message.size();
    }

    public void setActionType(FormsID actionType) {
        m_actionType = actionType;
    }

    public FormsID getActionType() {
        return m_actionType;
    }

    public byte getActionCode() {
        return m_actionCode;
    }

    public int getHandlerId() {
        return m_handlerId;
    }

    public int getUIParentId() {
        return m_parentHandler;
    }
    
    /**
     * Returns whatever the Context holds for the parent id, which for an id of 0 depends on the
     * Context's lookup.
     */
    public WrappedMessage getUIParent() {
        return m_context.getHandler(m_parentHandler);
    }

    /**
     * While recording, walks up from the parent to the root ancestor and caches that root's
     * logical name as the owner path. For example, if parent 5 has parent 3 and 3 has none, the
     * owner path becomes the logical name of 3. During playback only the id is stored.
     */
    private void setUIParentId(int parent) {
        m_parentHandler = parent;
        if (m_context.getContextType() == Context.ContextType.RECORDING) {
            if (parent > 0) {
                WrappedMessage wm = getUIParent();
                while (wm.hasUIParent()) {
                    wm = wm.getUIParent();
                }
                m_ownerPath = wm.getLogicalName();
            }
        }
    }

    /**
     * Only positive ids count, so 0 means the handler was not created from another UI element.
     */
    public boolean hasUIParent() {
        if (m_parentHandler > 0) {
            return true;
        }
        return false;
    }

    public Context getContext() {
        return m_context;
    }

    public String getLogicalName() {
        // Falls back to the generated COMPONENT_ID_ name when no name was set, so callers never
        // receive null here.
        return m_logicalName == null ? getDefaultLogicalName() : m_logicalName;
    }
    
    // set logical name for the handler.
    public void setLogicalName(String newName) {
        m_logicalName = newName;
    }
    
    public abstract int getHandlerClassId();

    @Override
    public boolean isClientMessage() {
        return m_isClientMessage;
    }

    public void setDestroyed(boolean destroyed) {
        m_destroyed = destroyed;
    }

    public boolean isDestroyed() {
        return m_destroyed;
    }

    public Message getRawMessage() {
        return m_message;
    }
    
    public void setScreenshotFile(String file) {
        m_screenshot = file;
    }

    public String getScreenshotFile() {
        return m_screenshot;
    }

    public void attachSnapshot(SnapshotNode snapshot) {
        m_snapshot = snapshot;
    }

    @Override
    public SnapshotNode getSnapshot() {
        return m_snapshot;
    }
    
    @Override
    public String toXML() {
        return MessageUtil.getXML(this);
    }

    @Override
    public String toString() {
        // Lists the logical name, class, action, ids and flags, then every property with its id,
        // type and value.
        StringBuilder sb = new StringBuilder(128);
        sb.append("Message " + "Title=" + getLogicalName());
        sb.append(" " + "Type=" + getClass().getName());
        if (getActionType() == null) {
            sb.append(", " + "ActionName=NULL");
        } else {
            sb.append(", " + "ActionName=" + getActionType().toString() );
        }
        sb.append(", " + "ActionId=" + getActionCode());
        sb.append(", " + "HandlerId="+ getHandlerId());
        sb.append(", " + "HandlerClassId=" + getHandlerClassId());
        sb.append(", " + "IsClientMessage=" + isClientMessage());
        sb.append(", " + "Destroyed="+ isDestroyed());
        sb.append(", hidden=" + isHidden());
        // Here we don't append the screenshot and the snapshot. They return null in Messages of server side.
        // If you want to include these two parts, this method need to be override in client side Messages.
        // And need to call the super class method before the override method if the these parts are independent of their subclasses.
        sb.append("-{ ");
        for (int i = 0; i < m_message.size(); i++) {
            sb.append("PropertyId=" + m_message.getPropertyAt(i));
            sb.append(", " + "PropertyType=" + m_message.getPropertyTypeAt(i));
            int propType = m_message.getPropertyTypeAt(i);
            Object propVal = m_message.getValueAt(i);
            // 12: void property, 8: nested message property
            if (12 == propType) {
                sb.append(", " + "PropertyValue=PROP_T_VOID");
            } else if (8 == propType) {
            	// A nested message is wrapped through the factory with the current time as both
            	// start and end, and its whole toString is inlined. Each nested level is therefore
            	// built and printed recursively.
            	long time = System.currentTimeMillis();
            	WrappedMessage subWM = m_context.getMessageHandlerFactory().createWrappedMessage(new MessageEnvelope((Message)propVal, time, time), isClientMessage());
            	sb.append(subWM.toString());
            } else {
                sb.append(", " + "PropertyValue=" + propVal.toString() + "|");
            }
        }
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public void onCreate() {
    	buildUIHierarchy();
    }

    /**
     * For update and get, a handler already registered in the Context with a parent passes that
     * parent on and stops. A create, or a known handler without a parent, looks for the first
     * UI_PARENT property. If an update or get finds no registered handler, no parent is set.
     */
    private void buildUIHierarchy() {
        WrappedMessage wmOne = null;
        if(getActionCode() == WrappedMessage.FORMS_MSG_UPDATE || getActionCode() == WrappedMessage.FORMS_MSG_GET) {
            wmOne = m_context.getHandler(getHandlerId());
            // don't re-parent this handler
            if (wmOne != null && wmOne.hasUIParent()) {
                setUIParentId(wmOne.getUIParentId());
                return ;
            }
        }

        // look up the parent for new handlers and for known handlers without one
        if (getActionCode() == WrappedMessage.FORMS_MSG_CREATE || (wmOne != null && !wmOne.hasUIParent())) {
            int size = m_message.size();
            if (size > 0) {
            	int uiId = FormsID.UI_PARENT.getVersionSpecificID(getFormsVersion());
                for (int i = 0; i < size; i++) {
                    int id = m_message.getPropertyAt(i);
                    if (uiId == id) {
                        // The parent is linked only if the Context already knows that handler id.
                        // Either way the scan ends at the first UI_PARENT property.
                        int parentHandlerId = (Integer)m_message.getValueAt(i);
                        WrappedMessage wmParent = m_context.getHandler(parentHandlerId);
                        if (wmParent != null) {
                            setUIParentId(wmParent.getHandlerId());
                        }
                        return;
                    }
                }
            }
        }
    }
    
    @Override
    public void onServerUpdate() {
    	buildUIHierarchy();
    	
        int size = m_message.size();
        if (size > 0) {
        	// The first property's id, mapped for this Forms version, becomes the action type; an
        	// empty message leaves the action type unchanged.
        	int propId = m_message.getPropertyAt(0);
            FormsID formsId = FormsID.getInstance(getFormsVersion(), propId);
            setActionType(formsId);
            
           if(m_context.getContextType() == Context.ContextType.RECORDING && FormsID.FOCUS.equals(getActionType())){
            	// focus lost is recorded as a clear-focus action
	            Boolean isFocusSet = (Boolean)m_message.getValueAt(0);
	            if (!isFocusSet) {
	                // MUST not change the FormsID here. Otherwise the message key is not correct.
	            	setActionType(FormsID.CUSTOM_CLEAR_FOCUS);
	            }          	
            }      
        }
    }

    @Override
    public void onServerGet() {
    }

    @Override
    public void onClientGet(){
    	buildUIHierarchy();
    	
    	// While recording, every property value is copied into the attribute list in message order
    	// before the subclass hook runs with index 0.
    	int count = m_message.size();
    	if (count>0){
	        int propId = m_message.getPropertyAt(0);
	        FormsID formsId = FormsID.getInstance(getFormsVersion(), propId);
	        setActionType(formsId);
	         	        
	        if(m_context.getContextType() == Context.ContextType.RECORDING){
	        	for(int i=0;i<count;i++){
	        		Object val  =m_message.getValueAt(i);
	        		getAttributes().add(val);
	        	}
	        	onClientGetImpl(0);
	        }
    	}
    }

    @Override
    public void onDestroy() {
    	onDestroyImpl();
    }
    
    // default nothing need to do.
    protected void onDestroyImpl() {
    }

    @Override
    public void onClientUpdate() {
    	buildUIHierarchy();
    	
        // The action type comes from the first property, as in onServerUpdate. When recording,
        // focus, softkey and mouse actions are handled here, and any other action goes to
        // onClientUpdateImpl.
        int size = m_message.size();
        if (size > 0) {
            int propId = m_message.getPropertyAt(0);
            FormsID formsId = FormsID.getInstance(getFormsVersion(), propId);
            setActionType(formsId);
            
            if(m_context.getContextType() == Context.ContextType.RECORDING){
            	if(FormsID.FOCUS.equals(getActionType())){
                	// focus lost is recorded as a clear-focus action
    	            Boolean isFocusSet = (Boolean)m_message.getValueAt(0);
    	            // MUST not change the FormsID here. Otherwise the message key is not correct.
    	            if(!isFocusSet){
    	            	setActionType(FormsID.CUSTOM_CLEAR_FOCUS);
    	            }          	
            	}else if(FormsID.SKEY.equals(getActionType())){
                	// A softkey update carries a Point as its first value; the matching action
                	// name from SoftkeyUtility becomes the single recorded attribute.
                	Point point = (Point)m_message.getValueAt(0);
                	if(getHandlerId() == 1 && point.equals(new Point(113,0)))
                	{
                		// this softkey on the run-form handler is not recorded
                		return;
                	}            		
                	
                	getAttributes().add(SoftkeyUtility.getSoftkeyActionName(point));               		
            	}else if(FormsID.MOUSEUP.equals(getActionType()) || FormsID.MOUSEDOWN.equals(getActionType())){
            		
            		// A mouse action nests a sub-message whose first value is the Point and whose
            		// second is a Byte of modifier flags. Point(10,20) therefore records 10, 20
            		// and then the modifier name, and an empty sub-message records nothing.
            		Message subMessage = (Message)m_message.getValueAt(0);
            		if(subMessage.size()>0){
	            		Point pos = (Point)subMessage.getValueAt(0);
	            		getAttributes().add((int)pos.getX());
	            		getAttributes().add((int)pos.getY());
	
	            		Byte mod = (Byte)subMessage.getValueAt(1);
						String name = MouseModifierUtility.modifierToName(mod.intValue());
						getAttributes().add(name);
            		}
            	}else{
            		onClientUpdateImpl(0);
            	}
            }
        }
    }

    /**
     * Merges wm into this message only when both share the handler id and the same handler class;
     * a class id of 0 on either side is first resolved through the Context when one is given.
     */
    public void updateProperty(WrappedMessage wm, Context context) {
        if (wm == null)
            return;

        int hcId0 = getHandlerClassId();
        if((hcId0 == 0) && (context != null)) {
            hcId0 = context.getHandlerClassId(m_handlerId);
        }
        int hcId1 = wm.getHandlerClassId();
        if ((hcId1 == 0) && (context != null)) {
            hcId1 = context.getHandlerClassId(wm.getHandlerId());
        }
        
        if( m_handlerId == wm.getHandlerId() && hcId0 == hcId1){
        	// A client update is merged only if the subclass opts in; the base class returns
        	// false, so by default such merges stop here.
        	if (wm.getActionCode() == FORMS_MSG_UPDATE && isClientMessage()) {
        		if (!accumulateClientUpdateMessageProperties())
        			return;
        		
        	}        	
            
            Message updateMsg = wm.getRawMessage();
            int updateSize = updateMsg.size();
            // Matching ids are overwritten in the first slot they occupy and new ids are appended.
            // For example, [TITLE=a, 7=x] merged with [7=y, 9=z] gives [TITLE=a, 7=y, 9=z].
            for (int i = 0; i < updateSize; i++) {
                int id = updateMsg.getPropertyAt(i);
                Object val = updateMsg.getValueAt(i);
                int size = m_message.size();
                boolean found = false;
                for (int j = 0; j < size; j++) {
                    int id0 = m_message.getPropertyAt(j);
                    if (id == id0) {
                        found = true;
                        m_message.setValueAt(j, val);
                        break;
                    }
                }
                if (!found) {
                    m_message.add(id, val);
                }
            }
            // After a merge the logical name follows the newer message's name.
            m_logicalName = wm.getLogicalName();
        }
    }

    // whether client update messages accumulate their properties into this one
    protected boolean accumulateClientUpdateMessageProperties() {
        return false;
    }
    
    @Override
    public Object clone() {
        // The copy is a new Message with the same header and the same property and value pairs in
        // order; the values themselves are shared with this message.
        Message newMsg = new Message(m_message.getActionCode(), m_message.getHandlerClassId(), m_message.getHandlerId());
        //add each property to the new message.
    	for (int i = 0; i < m_message.size(); i++) {
            newMsg.add(m_message.getPropertyAt(i), m_message.getValueAt(i));
        }
    	
    	long time = System.currentTimeMillis();
    	// The factory decides which subclass wraps the copy, and both timestamps are set to the
    	// current time. Copying the parent id afterwards also recomputes the owner path when
    	// recording.
    	WrappedMessage cloneOne = m_context.getMessageHandlerFactory().createWrappedMessage(new MessageEnvelope(newMsg, time, time), isClientMessage());    	
    	cloneOne.setUIParentId(getUIParentId());
    	return cloneOne;
    }
    
    /**
     * Acts only during playback: it empties the attribute list if one exists and marks the wrapper
     * as cleaned. In recording it does nothing.
     */
    public void free() {
        if (m_context.getContextType() == Context.ContextType.PLAYBACK) {
        	if(getAttributes() != null){
        		getAttributes().clear();
        	}
            m_isCleaned = true;
        }
    }
    
    public String getOwnerPath() {
        return m_ownerPath;
    }
    
    // should be implemented by client message.
    protected abstract void onClientUpdateImpl(int propIndex);
    
    protected void onClientGetImpl(int propIndex){};

    /**
     * Describes one named property: either a FormsID looked up in the raw message, or a getter
     * method name invoked reflectively. The constructor used fixes the type, and the field for the
     * other kind stays null.
     */
    protected static class NamedPropertyGetter {
        private String name;
        private FormsID formsId;
        private String getterMethod;
        private int type;

        public static final int TYPE_BY_FORMSID = 0;
        public static final int TYPE_BY_GETTERMETHOD = 1;

        public NamedPropertyGetter(String name, FormsID formsId) {
            this.name = name;
            this.formsId = formsId;
            this.type = TYPE_BY_FORMSID;
        }

        public NamedPropertyGetter(String name, String getterMethod) {
            this.name = name;
            this.getterMethod = getterMethod;
            this.type = TYPE_BY_GETTERMETHOD;
        }

        public int getType() { return type; }
        public String getName() { return name; }
        public FormsID getFormsID() { return formsId; }
        public String getGetterMethod() { return getterMethod; }
    }

	@Override
	public FormsVersion getFormsVersion() {
		return m_context.getFormsVersion();
	}

    /**
     * Linear search of MODAL_WINDOW_HANDLERS; any class id not listed there returns false.
     */
    public static boolean isModalWindowHandler(int handlerClassId){
    	for (int handler : MODAL_WINDOW_HANDLERS) {
    		if (handler == handlerClassId)
    			return true;
    	}
    	return false;
    }

    /**
     * Returns the literal string NULL when the id has no FormsID for this version.
     */
    public String getPropertyNiceName(int propertyId){
    	FormsID formsId = FormsID.getInstance(getFormsVersion(), propertyId);
    	if(formsId != null)
    		return formsId.getName();
    	return "NULL";
    }
    
    /**
     * These accessors go straight to the current raw message, so index positions follow its order,
     * including after removeAllProperties or updateProperty.
     */
    public Object getValueAt(int propIndex){
    	return getRawMessage().getValueAt(propIndex);
    }
    
    public int getPropetyTypeAt(int propIndex){
    	return getRawMessage().getPropertyTypeAt(propIndex);
    }
    
    public int getPropertyAt(int propIndex){
    	return getRawMessage().getPropertyAt(propIndex);
    }
    
    public void setValueAt(int propIndex, Object value){
    	 getRawMessage().setValueAt(propIndex, value);
    }
    
    public void add(int propId, Object value){
    	 getRawMessage().add(propId, value);
    }
    
    // ------ start time and end time TS stamp -------  
    public void setStartTS(long msgStartTS) {
        m_msgStartTS = msgStartTS;
    }

    public long getStartTS() {
        return m_msgStartTS;
    }

    public void setEndTS(long msgEndTS) {
        m_msgEndTS = msgEndTS;
    }

    public long getEndTS() {
        return m_msgEndTS;
    }
}
