/*
 * Builds a search form with four labelled text fields (assembly, description, alternate routing,
 * routing revision) and converts between their contents and a FlowAssemblySearchCriteria.
 * getCriteria marks each criterion as mattering only when its field holds text. setCriteria writes
 * a criterion back only when its flag is set, and blanks the field otherwise. Every field shares
 * one text listener that asks the attached search user interface to revalidate on each text
 * change. validateComponentState decides that a search may run once at least one field is
 * non-empty.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.apps.wip.search.client.SearchCriteriaEntryForm;
import oracle.apps.wip.search.client.SearchUserInterface;
import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.shopfloor.common.FlowAssemblySearchCriteria;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageDictionary;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * GUI for entering flow assembly search criteria
 *
 */
public class FlowAssemblyEntryForm extends SearchCriteriaEntryForm
{
    public static final String RCS_ID="$Header: FlowAssemblyEntryForm.java 120.0 2005/05/25 08:11:37 appldev noship $";

    public FlowAssemblyEntryForm(AppsUserContext ctx)
    {
        super(ctx);

        MessageDictionary 
           dictionary = getUserContext().getMessageDictionary();
        
        // The form's component name is the localized title from the WIP message set, not a fixed
        // string.
        this.setName(dictionary.getMessageText("WIP", "FLOW_ASSEMBLIES_TITLE"));

        this.setLayout( new GridBagLayout() );
          
        // One constraints object is reused for every component, and each block below sets the same
        // nine properties (grid position, span, fill, both weights, anchor and insets), so no
        // value carries over from the block before.
        GridBagConstraints 
           c = new GridBagConstraints();

        {   
            // The grid is two rows of four columns. Row 0 holds the assembly and description
            // label/field pairs, and row 1 holds alternate routing and routing revision. Labels
            // sit in the even columns, anchored NORTHEAST toward their field.
            assemblyLabel = new MultiLineLabel( dictionary.getMessageText("WIP", "ASSEMBLY_PROMPT") );
            assemblyLabel.setAlignment(2);
            assemblyLabel.setTextWrapper(WordWrapper.getTextWrapper());
                                         
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHEAST;
            c.insets = new Insets(3,3,3,3);
            this.add(assemblyLabel, c);
        }
        
        { 
            // Shows 5 columns but accepts up to 30 characters, and stretches horizontally because
            // fill is HORIZONTAL.
            assemblyField = new LWTextField(5);
            assemblyField.setMaximumChars(30);
            // All four fields register the same listener instance, which getTextListener() creates
            // on its first call.
            assemblyField.addTextListener( getTextListener() );
                        
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(3,3,3,3);
            this.add(assemblyField, c); 
        }
        
        {       
            descriptionLabel = new MultiLineLabel( dictionary.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT") );
            descriptionLabel.setAlignment(2);
            descriptionLabel.setTextWrapper(WordWrapper.getTextWrapper());
                
            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHEAST;
            c.insets = new Insets(3,3,3,3);
            this.add(descriptionLabel, c);    
        }
          
        {     
            descriptionField = new LWTextField(5);    
            // Description accepts up to 240 characters, the longest limit on the form.
            descriptionField.setMaximumChars(240);
            descriptionField.addTextListener( getTextListener() );
                    
            c.gridx = 3;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(3,3,3,3);
            this.add(descriptionField, c); 
        }
        
        {          
            alternateRoutingLabel = new MultiLineLabel( dictionary.getMessageText("WIP", "ALT_RTG_DESIGNATOR_PROMPT") );
            alternateRoutingLabel.setAlignment(2);
            alternateRoutingLabel.setTextWrapper(WordWrapper.getTextWrapper());
                
            c.gridx = 0;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHEAST;
            c.insets = new Insets(3,3,3,3);
            this.add(alternateRoutingLabel, c);    
        }
          
        {     
            alternateRoutingField = new LWTextField(5);  
            alternateRoutingField.setMaximumChars(30);
            alternateRoutingField.addTextListener( getTextListener() );
                    
            c.gridx = 1;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(3,3,3,3);
            this.add(alternateRoutingField, c); 
        }
        
        {          
            routingRevisionLabel = new MultiLineLabel( dictionary.getMessageText("WIP", "ROUTING_REVISION_PROMPT") );
            routingRevisionLabel.setAlignment(2);
            routingRevisionLabel.setTextWrapper(WordWrapper.getTextWrapper());
                
            c.gridx = 2;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTHEAST;
            c.insets = new Insets(3,3,3,3);
            this.add(routingRevisionLabel, c);    
        }
          
        {     
            // Routing revision is capped at 3 characters. With fill NONE and zero weights it keeps
            // its preferred width instead of taking a share of spare space like the other cells.
            routingRevisionField = new LWTextField(3);    
            routingRevisionField.setMaximumChars(3);
            routingRevisionField.addTextListener( getTextListener() );
                    
            c.gridx = 3;
            c.gridy = 1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(3,3,3,3);
            this.add(routingRevisionField, c); 
        }
        
        // Must run only after all four fields exist, since validateComponentState reads each of
        // them; it sets the initial completeEnoughToSearch value.
        validateComponentState();
    }

    //-------------------------------------------------------------------------------------
    // SearchCriteriaEntryForm overrides
    public SearchCriteria getCriteria()
    {
        FlowAssemblySearchCriteria
           c = new FlowAssemblySearchCriteria();

        c.itemNumber                = assemblyField.getText();
        // A criterion matters only when its field has text. For example, assembly "A100" with the
        // other fields blank gives itemNumber_matters true and the other three flags false.
        // length() is called on each getText() result, so each field must return non-null text.
        c.itemNumber_matters        = c.itemNumber.length() != 0;

        c.routingDesignator         = alternateRoutingField.getText();
        c.routingDesignator_matters = c.routingDesignator.length() != 0;
            
        c.description               = descriptionField.getText();
        c.description_matters       = c.description.length() != 0;
            
        c.routingRevision           = routingRevisionField.getText();
        c.routingRevision_matters   = c.routingRevision.length() != 0;

        return c;
    }
        
    public void setCriteria(SearchCriteria criteria)
    {
        // The cast is unchecked, so passing any other SearchCriteria type throws
        // ClassCastException.
        FlowAssemblySearchCriteria 
            c = (FlowAssemblySearchCriteria)criteria;
        
        // A field is written only when its flag is set. Otherwise it is cleared with null, even if
        // the criteria object still carries a value, so unset criteria always show as blank
        // fields.
        if (c.itemNumber_matters)
        {
            assemblyField.setText(c.itemNumber);
        }
        else
        {
            assemblyField.setText(null);
        }
        
        if (c.routingDesignator_matters)
        {   
            alternateRoutingField.setText(c.routingDesignator);
        }
        else
        {
            alternateRoutingField.setText(null);
        }
        
        if (c.description_matters)
        {   
            descriptionField.setText(c.description);
        }
        else
        {
            descriptionField.setText(null);
        }
        
        if (c.routingRevision_matters)
        {   
            routingRevisionField.setText(c.routingRevision);
        }
        else
        {
            routingRevisionField.setText(null);
        }
    }
    
    public boolean isCompleteEnoughToSearch()
    {
        // Recomputes the flag first, so the answer reflects the current field text even if no text
        // event has reached validateComponentState since the last change.
        this.validateComponentState();
        
        return completeEnoughToSearch;
    }   
    
    /**
     * Result of the last validateComponentState call; it starts false and only that method changes
     * it.
     */
    boolean
        completeEnoughToSearch = false;

    protected MultiLineLabel
        assemblyLabel;
    
    protected LWTextField
        assemblyField;
    
    protected MultiLineLabel
        alternateRoutingLabel;
    
    protected LWTextField
        alternateRoutingField;
    
    protected MultiLineLabel
        descriptionLabel;
    
    protected LWTextField
        descriptionField;
    
    protected MultiLineLabel
        routingRevisionLabel;

    protected LWTextField
        routingRevisionField;
    

    /**
     * True as soon as any one of the four fields is non-empty; all four blank means there is
     * nothing to search on.
     */
    public void validateComponentState()
    {
        if ( assemblyField.getText().length() == 0 &&
             alternateRoutingField.getText().length() == 0 &&
             descriptionField.getText().length() == 0 &&
             routingRevisionField.getText().length() == 0 )
        {
            completeEnoughToSearch = false;
        }
        else
        {
            completeEnoughToSearch = true;
        }
    }

    public void clearForm()
    {
        // This method does not itself update completeEnoughToSearch; isCompleteEnoughToSearch
        // recomputes it on its next call.
        assemblyField.setText(null);
        alternateRoutingField.setText(null);
        descriptionField.setText(null);
        routingRevisionField.setText(null);
    }


    protected class OurTextListener implements TextListener
    {
        public void textValueChanged(TextEvent e)
        {
            // With no search user interface attached, the change is ignored. When one is attached,
            // it is that interface's validateComponentState that runs, not this form's method
            // directly.
            if ( FlowAssemblyEntryForm.this.getSearchUserInterface() != (SearchUserInterface) null )
            {
                FlowAssemblyEntryForm.this.getSearchUserInterface().validateComponentState();
            }
        }
    }


    private OurTextListener
        _textListener;
    
    /**
     * Creates the listener once and returns the same instance on every later call; the
     * constructor's four calls therefore share one object.
     */
    public OurTextListener getTextListener()
    {
        if (_textListener == null)
        {
            _textListener = new OurTextListener();
        }     
        
        return _textListener;
    }
}
