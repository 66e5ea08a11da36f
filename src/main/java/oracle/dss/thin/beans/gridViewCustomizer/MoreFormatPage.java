/*
 * Base for format dialog pages that build a format from child sections and store it in the grid
 * view's format model. Applying lets each visible FormatSection child apply its input, then calls
 * the subclass's apply, tags the context's UIFormat, and replaces, applies or adds the format.
 * Edit mode starts in initEdit with a list and an index and ends on apply, cancel or reset. The
 * edit index and whether the page shows as a child dialog are saved to and restored from state
 * nodes.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public abstract class MoreFormatPage extends BaseFormatPage {

protected abstract int apply();

    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException { 
      // get the event causing this event handling
    String evtTypeName = provider.getQueryParameter("event");
    // Only a bi_applyFormat event turns on error display; populateComponentMessageData turns it
    // off again after rendering.
    m_displayError = evtTypeName.equals("bi_applyFormat");
    return super.handleComponentEvent(provider);
      }

    public int handleApplyEvent(QueryParameterProvider provider) throws ThinException
        {
        // doApply is false here, so a new format is added rather than applied.
        applyFormat(provider, false);
        return super.handleApplyEvent(provider);
        }

    protected int applyFormat(QueryParameterProvider provider, boolean doApply) throws ThinException
        {
        // Child sections apply first, in child order and skipping hidden ones, before the
        // subclass's apply().
        for(int i = 0; i<getChildCount(); i++)
            {
            ChildThinBeanUI child = getChild(i);
            if(child instanceof FormatSection)
                {
                if(((FormatSection)child).isVisible())
                    {
                    ((FormatSection)child).handleApplyEvent(provider);
                    }
                }
            }
        apply();
        FormatCustomizerContext context = getFormatCustomizerContext();
        ThinGridView gridView = context.getGridView();
        FormatModel formatModel = gridView.getFormatModel();
        UIFormat format = context.getUIFormat();
        
        // Table formats use the format model's measure ID as discriminator; other grid views use
        // the no-argument form.
        if (gridView instanceof ThinTable)
            format.setUIDiscriminator(formatModel.getMeasureID());
        else
            format.setUIDiscriminator();
        
        // Edit mode replaces the entry at m_index of m_list and then leaves edit mode; otherwise
        // doApply chooses between applyFormat and addFormat. The context cache is cleared in every
        // case.
        if(isEditMode())
            {
            formatModel.setFormat(m_list, m_index, format);
            resetEditMode();
            }
        else
            {
            if(doApply)
                {
                formatModel.applyFormat(format);
                }
            else
                {
                formatModel.addFormat(format);
                }
            }
        context.clearCache();
        return 0;
        }

    public int handleCancelEvent(QueryParameterProvider provider) throws ThinException
        {
        // Leaves edit mode and drops the cached context data before the superclass handles the
        // cancel.
        resetEditMode();
        getFormatCustomizerContext().clearCache();
        return super.handleCancelEvent(provider);
        }

    public boolean isValid()
        {
        // Both sections must be set here, because this check does not test them for null.
        return m_name.isValid() && m_selections.isValid();
        }

    protected void populateComponentMessageData(RenderingContext context, BIMessageData data) 
        {
        if(m_displayError)
            {
            super.populateComponentMessageData(context, data);
            if(m_name != null)
                {
                m_name.populateComponentMessageData(context, data);
                }
            // Messages from the selections section appear only while that section is visible.
            if(m_selections != null && m_selections.isVisible())
                {
                m_selections.populateComponentMessageData(context, data);
                }
                
            m_displayError = false;
            }
        }

    public String getEditTitle()
        {
        return m_editTitle;
        }

    public void setEditTitle(String title)
        {
        m_editTitle = title;
        }

    public String getEditDescription()
        {
        return m_editDescription;
        }

    public void setEditDescription(String description)
        {
        m_editDescription = description;
        }

    protected void initEdit(List list, int index)
        {
        // Resetting first clears any earlier edit, so edit mode is set only by the assignments
        // that follow.
        resetComponent();
        // set format to edit
        m_list = list;
        m_index = index;
        }

    public void resetComponent()
        {
        // Invoke super implementation
        super.resetComponent();
        resetEditMode();
        }

    protected boolean isEditMode()
        {
        // An index of -1 means a new format is being added, not an existing one edited.
        return m_index >= 0;
        }

    private void resetEditMode()
        {
        m_list = null;
        m_index = -1;
        m_displayError = false;
        }

    public void establishBaseState() throws ThinException {
        super.establishBaseState();
        m_baseIndex = m_index;
    }

    public void establishCheckpointState() throws ThinException {
        super.establishCheckpointState();
        m_checkpointIndex = m_index;
    }

    public void setStateAsObjectNode( ObjectNode objNode, boolean checkpoint ) throws ThinException {
        super.setStateAsObjectNode( objNode, checkpoint );

        PropertyNode prop = null;
        // State is restored only for dialog pages. A child-dialog property registers this page as
        // the parent's child dialog and its absence clears it; the parent must be a
        // PageThinBeanUI.
        if( isDialogFlag() ) {
            if (objNode != null)
                prop = objNode.getProperty( S_FORMAT_INDEX );
            if( prop != null )
                m_index = prop.getValueAsInteger();
            else
                m_index = checkpoint ? m_checkpointIndex : m_baseIndex;

            // Edit dialog state.
            prop = objNode == null ? null : objNode.getProperty( S_CHILD_DIALOG );
            if( getParentThinBean() != null ) {
                if( prop != null )
                    ((PageThinBeanUI)getParentThinBean()).setChildDialog( this );
                else
                    ((PageThinBeanUI)getParentThinBean()).setChildDialog( null );
            }
        }
    }

    public ObjectNode getStateAsObjectNode( String objectName, boolean checkpoint ) throws ThinException {
        ObjectNode objNode = super.getStateAsObjectNode( objectName, checkpoint );
        boolean changed = objNode != null;

        // While the dialog is rendered, the child-dialog flag is always written and the node
        // counts as changed; the index is added only when it differs from the snapshot.
        if( isDialogFlag() && isDialogBeingRendered() ) {
            changed = true;
            if( objNode == null )
                objNode = new ObjectNode( objectName );
            objNode.addProperty( S_CHILD_DIALOG, Utility.getBooleanAsChar( true ) );

            int oldIndex = checkpoint ? m_checkpointIndex : m_baseIndex;
            if( oldIndex != m_index ) {
                objNode.addProperty( S_FORMAT_INDEX, Integer.toString( m_index ) );
            }
        }

        return changed ? objNode : null;
    }

    protected FormatName         m_name           = null;
    protected BaseFormatSection  m_selections     = null;
    protected String             m_editTitle      = null;
    protected String             m_editDescription= null;
    protected List               m_list           = null;
    /**
     * -1 means not editing; otherwise the position in m_list of the format being edited.
     */
    protected int                m_index          = -1;
    protected boolean            m_displayError   = false;

    protected int m_baseIndex;
    protected int m_checkpointIndex;

    /**
     * Property keys used in the saved state nodes.
     */
    protected static final String S_FORMAT_INDEX = "fi";
    protected static final String S_CHILD_DIALOG = "cd";
}
