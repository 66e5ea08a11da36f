/*
 * Search-criteria form for routing events with three inputs: an event sequence set for Long values
 * with no decimals or sign, an event code of up to four characters and a description of up to 240.
 * getCriteria reads the fields into a RoutingEventSearchCriteria, and setCriteria writes such
 * criteria back. A value counts only when its field has text, and a field whose value does not
 * count is blanked. All fields share one text listener that asks the owning search interface to
 * re-validate.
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
import oracle.apps.wip.shopfloor.common.RoutingEventSearchCriteria;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageDictionary;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class RoutingEventEntryForm extends SearchCriteriaEntryForm {
public static final String RCS_ID = "$Header: RoutingEventEntryForm.java 120.0 2005/05/25 08:41:32 appldev noship $";	
	public SearchCriteria getCriteria() {
		RoutingEventSearchCriteria c = new RoutingEventSearchCriteria();

		// The cast matches the Long data type set on this field in the constructor; the flag below
		// looks at the raw text, so an empty field is left out of the search.
		c.eventSequence = (Long) eventSequenceField.getNumber();
		c.eventSequence_matters = eventSequenceField.getText().length() != 0;
		
		c.eventCode = codeField.getText();
		// Example: code "AB" and an empty description give eventCode_matters true and
		// eventDescription_matters false, so only the code narrows the search.
		c.eventCode_matters = c.eventCode.length() != 0;
		
		c.eventDescription = descriptionField.getText();
		c.eventDescription_matters = c.eventDescription.length() != 0;		
		
		return c;
	}

	public void setCriteria(SearchCriteria c) {
		
		// Any other SearchCriteria subtype makes this cast throw ClassCastException.
		RoutingEventSearchCriteria rsc = (RoutingEventSearchCriteria) c;
		
		// Each field is either filled from the criteria or blanked, so no text from an earlier
		// entry survives.
		if (rsc.eventSequence_matters)
			eventSequenceField.setNumber(rsc.eventSequence);
		else
			eventSequenceField.setText(null);
	
		if (rsc.eventCode_matters)
			codeField.setText(rsc.eventCode);
		else
			codeField.setText(null);
		
		if (rsc.eventDescription_matters)
			descriptionField.setText(rsc.eventDescription);
		else
			descriptionField.setText(null);
		
	}

	/**
	 * Recomputes the flag from the current field text on every call, so the answer reflects edits
	 * made since the last validation.
	 */
	public boolean isCompleteEnoughToSearch() {
		validateComponentState();
		return completeEnoughToSearch;
	}

	/**
	 * True when at least one of the three fields has text; only validateComponentState changes it.
	 */
	boolean completeEnoughToSearch = false;

	protected MultiLineLabel eventSequenceLabel;

	protected NumberTextField eventSequenceField;

	protected LWLabel codeLabel;

	protected LWTextField codeField;

	protected MultiLineLabel descriptionLabel;

	protected LWTextField descriptionField;

	/**
	 * Lays the form out on a grid: row 0 holds the sequence label and field, and row 1 holds the
	 * code label and field in columns 0 and 1 and the description label and field in columns 2 and
	 * 3.
	 */
	public RoutingEventEntryForm(AppsUserContext userContext) {
		super(userContext);

		MessageDictionary dictionary = getUserContext().getMessageDictionary();

		setName(dictionary.getMessageText("WIP", "ROUTING_EVENTS_TITLE"));

		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		eventSequenceLabel = new MultiLineLabel(dictionary
				.getMessageText("WIP", "EVENT_SEQUENCE_PROMPT"));
		eventSequenceLabel
				.setAlignment(2);
		eventSequenceLabel.setTextWrapper(WordWrapper.getTextWrapper());

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		add(eventSequenceLabel, gbc);

		// Four columns wide and limited to Long values without decimals or sign.
		eventSequenceField = new NumberTextField(4);
		eventSequenceField.setDataType(Long.class);
		eventSequenceField.setDecimal(false);
		eventSequenceField.setSigned(false);
		eventSequenceField.addTextListener(getTextListener());
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(3, 3, 3, 3);
		add(eventSequenceField, gbc);

		codeLabel = new LWLabel(dictionary.getMessageText("WIP",
				"EVENT_CODE_PROMPT"), 2);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		 add(codeLabel, gbc);
		
		// Shown four columns wide and limited to four characters.
		codeField = new LWTextField(4);
		 codeField.setMaximumChars(4);
     	 codeField.addTextListener(getTextListener());
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(3, 3, 3, 3);
		add(codeField, gbc);
		
		descriptionLabel = new MultiLineLabel(dictionary
				.getMessageText("WIP", "ASSEMBLY_DESCRIPTION_PROMPT"));
		descriptionLabel
				.setAlignment(2);
		descriptionLabel.setTextWrapper(WordWrapper.getTextWrapper());

		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(3, 3, 3, 3);
		add(descriptionLabel, gbc);

		// Ten columns wide but accepts up to 240 characters.
		descriptionField = new LWTextField(10);
		descriptionField.setMaximumChars(240);
    	descriptionField.addTextListener(getTextListener());
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(3, 3, 3, 3);
		add(descriptionField, gbc);

		// Sets the completeness flag from the fields' starting text.
		validateComponentState();
	}

	public void validateComponentState() {
		// Example: all three empty gives false; only the description "drill" filled in gives true.
		if ((codeField.getText().length() == 0) && (eventSequenceField.getText().length() == 0) && (descriptionField.getText().length() == 0)) {
			completeEnoughToSearch = false;
		} else {
			completeEnoughToSearch = true;
		}
	}
	
	/**
	 * Blanks all three fields; the completeness flag is not touched here and is recomputed on the
	 * next isCompleteEnoughToSearch call.
	 */
	public void clearForm() {
		eventSequenceField.setText(null);
		codeField.setText(null);
		descriptionField.setText(null);
	}
    /**
     * Passes every text change in any field on to the owning search interface, and does nothing
     * while the form has none.
     */
    protected class OurTextListener implements TextListener {
    	public void textValueChanged(TextEvent event){
         	if (getSearchUserInterface() != (SearchUserInterface) null)
            getSearchUserInterface().validateComponentState();
      }
   }
 private OurTextListener _textListener;
    /**
     * Creates the listener on first use and returns that same instance afterwards, so all three
     * fields share one listener.
     */
    public OurTextListener getTextListener(){
        if (_textListener == null)
            _textListener = new OurTextListener();
        return _textListener;
    }
}
