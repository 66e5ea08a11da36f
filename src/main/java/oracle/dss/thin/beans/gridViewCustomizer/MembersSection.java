/*
 * Lets a user choose which members of a dimension a format condition covers: either any member, or
 * a specific set picked in a shuttle with available and selected label lists. In header mode it
 * also owns a dimension choice filled from the context's condition list. The chosen index picks
 * the current condition element through updateCurrentCondition, and _initMemberList then splits
 * that element's member labels into the two shuttle lists. Request input goes through
 * processComponentInput, which reads the radio button and shuttle parameters, and through
 * handleApplyEvent, which turns the selected labels into member IDs on the condition element. The
 * selected index, the any flag and the selected labels are saved to object nodes and restored from
 * them, and each is compared against base and checkpoint snapshots.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.util.MemberContext;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class MembersSection extends BaseFormatSection {
    /**
     * Every instance gets the thin bean name "ms"; the header-mode constructor chains here first.
     */
    public MembersSection() { setThinBeanName("ms"); }

    /**
     * isHeader switches on header mode, which adds the dimension choice and marks condition
     * elements as selected; the no-argument form leaves it false.
     */
    public MembersSection(boolean isHeader) {
        this();
        m_isHeader = isHeader;
    }

    public String getTitle() {
        if( super.getTitle() == null ) 
            return getResourceString("fm_MembersSectionTitle");
        else 
            return super.getTitle();
    }

    public String getDescription() {
        if( super.getDescription() == null ) 
                    return getResourceString("fm_MembersSectionDescription");
        else 
            return super.getDescription();
    }

    /**
     * A null format leaves all state untouched. Otherwise state is reset first, so m_selectedIndex
     * is -1 and m_anyMember is true before the header setup recomputes them; in non-header mode
     * the lists stay null until initEdit fills them.
     */
    public void setUIFormat(UIFormat format) {
        if( format == null ) return;
        resetComponent();
        if( isHeaderFormat() ) {
            // get currently applied condition elements
            List condElements = getFormatCustomizerContext().getConditionList();

            // The dimension choice is created once and reused; init rebuilds its options on each
            // call.
            if( m_dimensionObj == null ) {
                m_dimensionObj = new Dimension(null, this);
            }

            //get the index that the current format is using
            m_selectedIndex = m_dimensionObj.init(condElements);
            //update the current condition element indicated by the index with the selected values
            ConditionElement condElement = updateCurrentCondition(m_selectedIndex);
            // initialize the member list
            _initMemberList(condElement);
        }
    }

    private boolean isHeaderFormat() {
        return m_isHeader;
    }

    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException { 
        // get the event causing this event handling
        String evtTypeName = provider.getQueryParameter("event");
        // bi_selMembers only clears the pending error and returns 0 without delegating; every
        // other event goes to the superclass.
        if( evtTypeName.equals("bi_selMembers") ) {
                clearErrorMessage();
            return  0;
        } else {
                return super.handleComponentEvent(provider);
        }
        }

    /**
     * Valid only while no error key is pending; processComponentInput sets one when specific
     * members were requested but none were sent.
     */
    public boolean isValid() {
        return errorMessage == null;
    }

    protected void populateComponentMessageData(RenderingContext context, BIMessageData data) {    
        // The error key is formatted with the dimension's plural label, or the generic members
        // text, as its only argument, and the message links to the radio button parameter.
        if( errorMessage != null ) {        
            BIMessage message = new BIMessage();
            String errMsg;
            // if the dimension has no plural label, use generic words
            String memberName = getConditionElement().getDimensionPluralLabel();
            if( memberName == null || memberName.length() == 0 ) {
                memberName = getResourceString("fm_GenericMembers");
            } 
            String[] args = {memberName};
            errMsg = MessageFormat.format( getResourceString(errorMessage), args );
            // set up the link to go to the members select page
            message.setError( getRadioButtonParameterName(), errMsg, null, getResourceString("fm_SelectMembersLinkText"), null);
            data.addMessage( message );
        } 
        // since this is the last time the error gets looked at, clear it
        clearErrorMessage();
    }

    public void clearErrorMessage() {
        errorMessage = null;
    }

    //clear all selected members for given dimension
    public void clearDimensionSelectedMembers(ConditionElement condElement) {
        if( condElement != null ) {
            condElement.setType(0);
            condElement.setData(null);
            if( isHeaderFormat() )
                condElement.setSelected( false );
        }
    }

    /**
     * Process input from this section.
     *    <p>
     *  Processes the content of the "any" <code>RadioButton</code>. If specific members are
     *  chosen, processes the content of the member shuttle.
     *</p>
     * 
     * @param provider 
     * @throws ThinException 
     */
    protected void processComponentInput(QueryParameterProvider provider) throws ThinException 
        {
            // clear the error message
            clearErrorMessage();
            
            ConditionElement element = null;

        // If its the members section on the header format, check if the user has
        // selected a different dimension from the one initially in the
        // dimensions list.
        if( isHeaderFormat() ) {
            // A change of dimension clears the members of every condition element, makes the new
            // one current, rebuilds the shuttle lists and returns without reading the radio or
            // shuttle values, which belong to the previous dimension.
            int newIndex = m_dimensionObj.getSelectedIndex();
            if( newIndex != m_selectedIndex ) {
                // First reset all the selected members flags.
                List condList = getFormatCustomizerContext().getConditionList();
                for( int i=0; i<condList.size(); i++ )
                    clearDimensionSelectedMembers( (ConditionElement)condList.get( i ) );

                m_selectedIndex = newIndex;
                _initMemberList(updateCurrentCondition(m_selectedIndex)); 
                return;
            }

            // Use the current condition element since this is the header section
            ConditionElement clone = getConditionElement();
            element = clone;
        }
        else {
            ConditionElement clone   = (ConditionElement)getConditionElement().clone();
            element = clone;            
        }
        
        // A radio value of "1" means any member; any other non-empty value means specific members,
        // and an absent or empty parameter also counts as specific members.
        String anyMember = provider.getQueryParameter(getRadioButtonParameterName());
        if( anyMember != null && anyMember.length() > 0 ) {
                        m_anyMember = anyMember.equals( "1" );
                }
        else {
            // none selected initialize
            m_anyMember = false;
        }

        if( isAnySelected() ) 
        {
            clearDimensionSelectedMembers( element );
            		_initMemberList( element );
        } 
        else 
        {
                String selectedMembers = null;
            // get the members selected, this is a delimited set of strings
            selectedMembers = provider.getQueryParameter(this.getShuttleParameterName()+":trailing:items");
                    
                    // Specific members with an empty selection reset the element to any, rebuild
                    // the lists from it and leave the error key set, so isValid fails and the
                    // message is rendered.
                    if( selectedMembers == null || selectedMembers.length() == 0 ) 
            {
                        clearDimensionSelectedMembers( element );
                		_initMemberList( element );               
                        errorMessage = "fm_SelectMembersLinkDesc";
                return;
            } 
            else 
            {
                // Header mode applies the selection at once as member IDs; non-header mode only
                // records both shuttle sides (leading items are the available labels) and leaves
                // the element to handleApplyEvent.
                if( isHeaderFormat() )
                {
                    updateList( m_selectedItems, selectedMembers );
                    applySelectedMembers( selectedMembers );
                }
                else
                {           
                    updateList( m_selectedItems, selectedMembers );
                    String availableMembers = provider.getQueryParameter(this.getShuttleParameterName()+":leading:items");
                    if (availableMembers != null)
                        updateList( m_availableItems, availableMembers );
                }
            }
        }
    }

    /**
     * Empties the list in place, from the end, and appends each ";"-separated token in order,
     * keeping the same list object that getSelectedItems hands out. For example "East;West" gives
     * [East, West]; StringTokenizer skips empty tokens, so "East;;West" gives the same. A null
     * list is left alone.
     */
    private void updateList( List list, String items ) {
        if (list == null)
            return;

        if (!list.isEmpty()) {
            for (int i= list.size()-1; i>=0; i--)
                list.remove(i);
        }
        StringTokenizer tokens = new StringTokenizer( items, ";" );
        while(tokens.hasMoreTokens()) {
            String nextToken = tokens.nextToken();
            list.add(nextToken);
        }
    }

    /**
     * Makes the element at index the context's current element and derives the any flag: true only
     * for type 0 with null data. index must be a valid position in the condition list.
     */
    protected ConditionElement updateCurrentCondition(int index) {
        FormatCustomizerContext context = getFormatCustomizerContext();

        List condElements = context.getConditionList();
        ConditionElement condElement = (ConditionElement) condElements.get( index );

        context.setConditionElement( condElement );
        m_anyMember = ( condElement.getType() == 0 &&
                        condElement.getData() == null );
        return condElement;  
    }

        protected void initEdit(List list, int index)
        {
            // Selects the condition at index, then rebuilds the shuttle lists from it.
            ConditionElement condElement = updateCurrentCondition(index);
            _initMemberList(condElement);
        }

    public int handleCancelEvent(QueryParameterProvider provider) throws ThinException
    {

        // Resetting before delegating drops the shuttle lists, the index and any pending error.
        resetComponent();
        return super.handleCancelEvent(provider);
    }
        
    public int handleApplyEvent(QueryParameterProvider provider) throws ThinException
    {
    	String shuttleParameterValue = null;
    	// With any selected the value stays null, so applySelectedMembers finds no IDs and stores
    	// type 0 with null data.
    	if (!isAnySelected())
    		// get the members selected, this is a delimited set of strings
    		shuttleParameterValue = provider.getQueryParameter(this.getShuttleParameterName()+":trailing:items");        
        applySelectedMembers(shuttleParameterValue);
        // The reset afterwards means the lists are rebuilt on the next setUIFormat or initEdit; 0
        // is returned in every case.
        resetComponent();
        return 0;
    }

    // save selected members into conditionElement and apply current condition element
    protected void applySelectedMembers(String selectedMembers)
    {
        Vector memberIDList = new Vector();
        ConditionElement condElement = getConditionElement();
        if( isHeaderFormat() )
        {           
            if( selectedMembers != null ) {
            //get the member labels from the parameter and add their IDs to the list.
            StringTokenizer tokenizer = new StringTokenizer(selectedMembers, ";");
            while( tokenizer.hasMoreTokens() )
            {
                String member = tokenizer.nextToken();
                String memberID = condElement.getMemberID( member );
                memberIDList.add( memberID );
            }
            }
            // Marked selected even when no IDs were found, so Dimension.init picks this element
            // the next time.
            condElement.setSelected( true );
        }
        else 
        {
            if( selectedMembers != null ) {
            StringTokenizer tokenizer = new StringTokenizer(selectedMembers, ";");
            while( tokenizer.hasMoreTokens() )
            {
                String member = tokenizer.nextToken();
                String memberID = condElement.getMemberID( member );
                memberIDList.add( memberID );
            }
            }
        }

        if( memberIDList.size() == 0 ) 
        {
            // If this is not the header format, then set the clicked measure's uniqueName.
            if( ! isHeaderFormat() ) {
                ConditionElement ce = getConditionElement();
                if( ce.getMetadata().isMeasure() ) 
                    setMeasure( "" );
            }            
        condElement.setType( 0 );
        condElement.setData( null );
        } 
        else if( memberIDList.size() == 1 ) 
        {
            // If this is not the header format, then set the clicked measure's uniqueName.
            if( ! isHeaderFormat() ) {
                ConditionElement ce = getConditionElement();
                if( ce.getMetadata().isMeasure() ) 
                    setMeasure( memberIDList.elementAt(0).toString() );
            }            
        condElement.setType( 0 );
        condElement.setData( memberIDList.elementAt(0) );
        } 
        else 
        {
            // If this is not the header format, then set the clicked measure's uniqueName.
            if( ! isHeaderFormat() ) {
                ConditionElement ce = getConditionElement();
                if( ce.getMetadata().isMeasure() ) 
                    setMeasure( "" );
            }
        condElement.setType( 1 );
        condElement.setData( memberIDList );
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // The listener support is created on the first add; remove and fire do nothing before
        // that.
        if( eventSupport == null )
        eventSupport = new PropertyChangeSupport( this );
        eventSupport.addPropertyChangeListener( l );
    }
    
    public void removePropertyChangeListener( PropertyChangeListener  l ) {
        if( eventSupport != null )
          eventSupport.removePropertyChangeListener( l );
    }   
    
    protected void firePropertyChange(String property, Object oldValue, Object newValue)
    {
        if( eventSupport != null )
            eventSupport.firePropertyChange(property, oldValue, newValue);
    }
    
    private void setMeasure( String measureName ) {
        // A null old value makes PropertyChangeSupport deliver the event every time, even when the
        // same name is sent twice.
        firePropertyChange( MEASURES_PROP, null, measureName ); 
    }

    public UINode getContentUINode(RenderingContext context) {
        // The UI node is built once per section and then cached.
        if( m_UINode == null) 
            m_UINode = new MembersSectionBean( this );
        return m_UINode;
    }

    private String getMessageBoxID() {
        return "bi_messageBox" + getEventSource();
    }

    /**
     * Returns null unless the client supports partial page rendering and the context enables it.
     * Otherwise it returns the IDs to redraw: the message box first when it is refreshed, then the
     * dimension choice in header mode, and always the member-selection section, encoded with the
     * context's URL encoder.
     */
    public String[] getPartialTargets(RenderingContext context) {
        URLEncoder urlEncoder = CaboUtils.getURLEncoder(context);        
        String[] ids = null;

        if ( CaboUtils.supportsPartialPage(context)
             && getFormatCustomizerContext().isPartialRenderEnabled() ) {
            if ( CaboUtils.isMessageBoxRefreshed(context) ) {
                if ( isHeaderFormat() ) {
                ids =  new String[] { getMessageBoxID(), urlEncoder.encodeParameter(getDimensionObj().getName(context)), urlEncoder.encodeParameter(getSelectMembersSectionName()) };
            }
                else {
                    ids = new String[] { getMessageBoxID(), urlEncoder.encodeParameter(getSelectMembersSectionName()) };
                }
            }
            else {
                if ( isHeaderFormat() ) {
                    ids = new String[] { urlEncoder.encodeParameter(getDimensionObj().getName(context)), urlEncoder.encodeParameter(getSelectMembersSectionName()) };
                }
                else {
                    ids = new String[] { urlEncoder.encodeParameter(getSelectMembersSectionName()) };
                }
            }
        }
        return ids;
    }

    public boolean isAnySelected() {
        return m_anyMember;
    }

    public ConditionElement getConditionElement() {
        return getFormatCustomizerContext().getConditionElement();
    }

    /**
     * All parameter names are the event origin plus a fixed suffix; the shuttle sides are read as
     * the shuttle name plus ":leading:items" or ":trailing:items".
     */
    public String getSelectMembersSectionName() {
        return getEventOrigin() + "selmms";
    }
    
    public String getRadioButtonParameterName() {
            return getEventOrigin() + "rb";
    }

    public String getApplyFormatParameterName() {
            return getEventOrigin() + "apf";
    }

    public String getShuttleParameterName() {
        return getEventOrigin() + "shut";
    }

    //get the member list for given dimension from grid view state and initialize the available and 
    //selected member list for the condition element.
    private void _initMemberList(ConditionElement condElement) {
        try {            
            //get all members for the given dimension
            List allMembers = condElement.getAllMemberLabelList();
            //get the selected member for the given dimension
            m_selectedItems = condElement.getSelectedMemberLabelList();
            //allocate unselected list and copy all members not selected into the list.
            m_availableItems = new ArrayList();
        
            for(int i=0; i<allMembers.size(); i++) {
                String iLabel = (String)allMembers.get(i);
                if ( !m_selectedItems.contains(iLabel) )
                    m_availableItems.add(iLabel);
            }
        }
        catch (Exception e) {
            getErrorHandler().error(e, this.getClass().getName(), "_initMemberList()");
        }
     }

    public List getAvailableItems() {
        return m_availableItems;
    }

    public List getSelectedItems() {
        return m_selectedItems;
    }

    /**
     * Restores the defaults: no lists, index -1, any member, no error.
     */
    public void resetComponent() {
        super.resetComponent();
        m_availableItems = null;
        m_selectedItems = null;
        m_selectedIndex = -1;
        m_anyMember = true;
        clearErrorMessage();
    }

    public ThinChoice getDimensionObj() { return m_dimensionObj; }
    
    //Dimension object extends the ThinChoice Object so that it can store
    //the codes for the dimensions.
    private static class Dimension extends ThinChoice {
        Dimension(MembersSection owner, MembersSection parent) {
            super("dim", parent);
            this.owner = owner;
            parent.addChild(this);
            setModified(false);
        }
        //return the initial selected dimension or 0 if no dimension is selected
        int init(List condElements) {
            // Rebuilds all options, then selects the last list position whose element has data or
            // is flagged selected. For example, with element 0 empty, element 1 holding data and
            // element 2 selected, the result is 2. A null list adds no options and returns 0
            // without setting a selection.
            int currentSelection = 0; //default dimension index is 0
            for (int i=getOptionCount()-1; i >= 0; i--)
                removeOption(i);
                
            if (condElements != null) {
                for (int i=0;i<condElements.size();i++) {
                    ConditionElement condElement = (ConditionElement) condElements.get(i);
                    if( condElement == null ) continue;
                    String id = condElement.getDimension();
                    String label = condElement.getDimensionLabel();
                    addRawOption(label, id);
                    //current selection is index 0 if no members are selected
                    if( condElement.getData() != null ||
                        condElement.isSelected() )
                        currentSelection = i;
                }
                setSelectedIndex(currentSelection);
            }
            return currentSelection;
        }

        void apply(ConditionElement condElement) {
            // Writes the chosen option value into the element's dimension; a null element is
            // ignored.
            String dimension = null;
            if (condElement != null) {
                dimension = getSelectedValue();
                condElement.setDimension(dimension);
            }
        }

        final MembersSection owner;
    }

    public void establishBaseState() throws ThinException {
        // The base and checkpoint snapshots are what getStateAsObjectNode compares against, so
        // only changed values are saved.
        super.establishBaseState();
        m_baseIndex = m_selectedIndex;
        m_baseAny = m_anyMember;
    }

    public void establishCheckpointState() throws ThinException {
        super.establishCheckpointState();
        m_checkpointIndex = m_selectedIndex;
        m_checkpointAny = m_anyMember;
    }

    /**
     * Each value comes from its property when present, otherwise from the checkpoint or base
     * snapshot. Selected members are stored as member indexes separated by MEMBER_SEPARATOR_S and
     * are turned back into labels with getMemberLabel. A token that is not a number throws
     * NumberFormatException, and objNode may be null.
     */
    public void setStateAsObjectNode( ObjectNode objNode, boolean checkpoint ) throws ThinException {
        super.setStateAsObjectNode( objNode, checkpoint );

        PropertyNode prop = null;

        //the dimension property is restored on all
        //members sections pages on the header format page
        if( isHeaderFormat() ) {
            if (objNode != null)
                prop = objNode.getProperty( S_SELECTED_INDEX );
            if( prop != null )
                m_selectedIndex = prop.getValueAsInteger();
            else
                m_selectedIndex = checkpoint ? m_checkpointIndex : m_baseIndex;
        }

        // Handle the any selections.
        prop = objNode == null ? null : objNode.getProperty( S_ANY );
        if( prop != null )
            m_anyMember = Utility.getValueAsBoolean( prop );
        else
            m_anyMember = checkpoint ? m_checkpointAny : m_baseAny;

        // If any is false but no members property exists, the selected list is left empty while
        // any stays false.
        if( ! m_anyMember ) {
            // Handle any selected members.
            m_selectedItems = new ArrayList();
            ConditionElement ce = getConditionElement();
            if( ce != null ) {
                prop = objNode == null ? null : objNode.getProperty( S_SELECTED_MEMBERS );
                if( prop != null ) {
                    String value = prop.getValueAsString();
                    StringTokenizer tokens = new StringTokenizer( value, MemberContext.MEMBER_SEPARATOR_S );
                    while( tokens.hasMoreTokens() ) {
                        String indexStr = tokens.nextToken();
                        int index = Integer.valueOf(indexStr).intValue();
                        m_selectedItems.add( ce.getMemberLabel( index ) );
                    } 

                    // A decoded list that turns out empty switches back to any member.
                    m_anyMember = m_selectedItems.isEmpty();                   
                }
            }
        }
    }

    /**
     * Saves state only when the parent is a BaseFormatSection whose dialog is being rendered;
     * otherwise it returns the superclass node or null. The index and the any flag are written
     * only when they differ from the chosen snapshot. Selected labels are written as member
     * indexes from getMemberIndex whenever specific members exist, and null is returned when
     * nothing was added.
     */
    public ObjectNode getStateAsObjectNode( String objectName, boolean checkpoint ) throws ThinException {
        ObjectNode objNode = super.getStateAsObjectNode( objectName, checkpoint );
        boolean changed = objNode != null;

        // If the dialog is not being rendered, don't save the state.
        Object par = getParentThinBean();
        if( ! ( par instanceof BaseFormatSection ) || 
            ! ( (BaseFormatSection)par ).isDialogBeingRendered() )
            return changed ? objNode : null;

        // The dialog is being rendered, so save the state.
        if( objNode == null )
            objNode = new ObjectNode( objectName );

        if( isHeaderFormat() ) {
            int oldIndex = checkpoint ? m_checkpointIndex : m_baseIndex;
            if( oldIndex != m_selectedIndex ) {
                changed = true;
                objNode.addProperty( S_SELECTED_INDEX, Integer.toString( m_selectedIndex ) );
            }
        }

        // Handle the any selections.
        boolean oldValue = checkpoint ? m_checkpointAny : m_baseAny;
        if( oldValue != m_anyMember ) {
            changed = true;
            objNode.addProperty( S_ANY, Utility.getBooleanAsChar( m_anyMember ) );
        }

        if( ! m_anyMember ) {
            // Save the selected members.
            ConditionElement ce = getConditionElement();
            if( ce != null && m_selectedItems != null && m_selectedItems.size() > 0 ) {
                StringBuffer indexes = new StringBuffer();
                for( int i=0; i<m_selectedItems.size(); i++ ) {
                    if( i > 0 )
                        indexes.append( MemberContext.MEMBER_SEPARATOR_S );
                    int index = ce.getMemberIndex( (String)m_selectedItems.get( i ) );
                    indexes.append( index );
                }
                if( indexes.length() > 0 ) {
                    changed = true;
                    objNode.addProperty( S_SELECTED_MEMBERS, indexes.toString() );
                }
            }
        }
        return changed ? objNode : null;
    }

    protected UINode m_UINode = null;
    
    protected MembersSection.Dimension m_dimensionObj = null;
    /**
     * -1 means no condition index has been chosen yet.
     */
    protected int m_selectedIndex = -1;
    protected boolean m_anyMember = true;
    private boolean m_isHeader = false;
    /**
     * Holds a resource key, not message text; it is formatted only when rendered.
     */
    private String  errorMessage = null;
    // members wrappers for the shuttle
    protected List  m_availableItems = null;
    protected List  m_selectedItems = null;  

    /**
     * Property name used for the measure events fired from applySelectedMembers.
     */
    public static final String MEASURES_PROP = "measures";
    protected PropertyChangeSupport eventSupport;
 
    /**
     * Snapshots of the index and the any flag, taken by the establish methods.
     */
    protected int m_baseIndex;
    protected int m_checkpointIndex;
    protected boolean m_baseAny;
    protected boolean m_checkpointAny;

    /**
     * Property keys used in the saved state nodes.
     */
    protected static final String S_SELECTED_INDEX = "si";
    protected static final String S_ANY = "any";
    protected static final String S_SELECTED_MEMBERS = "sm";
}
