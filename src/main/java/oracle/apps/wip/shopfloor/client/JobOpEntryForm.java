/*
 * Builds an abstract search-criteria form that lays out four labelled text fields (job, operation
 * sequence, assembly, operation code) in a two-row, four-column grid and converts between their
 * text and a JobOpSearchCriteria. getCriteria copies the field text into a criteria object, while
 * setCriteria writes it back into the fields, showing only the values whose matching flag is set.
 * One shared text listener, created on first use, is attached to every field, so any edit asks the
 * search user interface to revalidate. validateComponentState recomputes the
 * completeEnoughToSearch flag that isCompleteEnoughToSearch returns.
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
import oracle.apps.wip.shopfloor.common.JobOpSearchCriteria;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageDictionary;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/*******************************************************************************
 * This class contains common components used for looking at job and operation
 * information.
 ******************************************************************************/

public abstract class JobOpEntryForm extends SearchCriteriaEntryForm
{
    //=====================================================================
    // public methods and interfaces
    //=====================================================================
    /***************************************************************************
     *  Standard header string for all classes.
     ***************************************************************************/
    public static final String RCS_ID = "$Header: JobOpEntryForm.java 120.0 2005/05/25 08:28:16 appldev noship $";

    /***************************************************************************
     * Method getCriteria
     ****************************************************************************/
    public JobOpSearchCriteria getCriteria( JobOpSearchCriteria criteria)
    {
        // Fills the caller's criteria object in place and returns that same instance, so no new
        // criteria is created here.
        criteria.jobName = jobNameField.getText();
        // A field's value only counts when its text is non-empty: for example, a job field holding
        // "" gives jobName_matters false, while "A100" gives true.
        criteria.jobName_matters = (criteria.jobName.length() != 0);
        criteria.opSeq = opSeqField.getText();
        criteria.opSeq_matters = (criteria.opSeq.length() != 0);
        criteria.opCode = opCodeField.getText();
        criteria.opCode_matters = (criteria.opCode.length() != 0);
        criteria.assembly = assemblyField.getText();
        criteria.assembly_matters = (criteria.assembly.length() != 0);
        return criteria;
    }

    /***************************************************************************
     * Method setCriteria
     ****************************************************************************/
    public void setCriteria( SearchCriteria in_criteria)
    {
        // The cast throws ClassCastException if any SearchCriteria other than a
        // JobOpSearchCriteria is passed in.
        JobOpSearchCriteria criteria = (JobOpSearchCriteria) in_criteria;
        // When the flag is false the field is cleared even if the criteria still holds a value, so
        // stale text from an earlier search never stays on screen.
        if ( criteria.jobName_matters )
        {
            jobNameField.setText(criteria.jobName);
        }
        else
        {
            jobNameField.setText(null);
        }
        if ( criteria.opSeq_matters )
        {
            opSeqField.setText(criteria.opSeq);
        }
        else
        {
            opSeqField.setText(null);
        }
        if ( criteria.opCode_matters )
        {
            opCodeField.setText(criteria.opCode);
        }
        else
        {
            opCodeField.setText(null);
        }
        if ( criteria.assembly_matters )
        {
            assemblyField.setText(criteria.assembly);
        }
        else
        {
            assemblyField.setText(null);
        }
    }

    /***************************************************************************
     * Method isCompleteEnoughToSearch
     ****************************************************************************/
    public boolean isCompleteEnoughToSearch()
    {
        // Recomputes the flag from the current field text before returning it, so the answer never
        // lags behind the latest edit.
        validateComponentState();
        return completeEnoughToSearch;
    }

    /***************************************************************************
     * Returns the shared text listener, creating it on first use.
     ****************************************************************************/
    public OurTextListener getTextListener()
    {
        // Created lazily so the constructor can hand the same instance to all four fields; it is
        // built once and reused.
        if ( _textListener == null )
        {
            _textListener =  new OurTextListener();
        }
        return _textListener;
    }

   /***************************************************************************
    * Constructor
    ****************************************************************************/
   public JobOpEntryForm(AppsUserContext context)
   {
      super( context);
      // Every prompt text is looked up under the WIP application, so the labels follow the user's
      // message dictionary.
      MessageDictionary messageDictionary = getUserContext().getMessageDictionary();
      this.setLayout(new GridBagLayout());
      // One constraints object is reused for all eight components, so each block sets every
      // property again rather than relying on the previous block's values.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      // 1.  Job name label
      jobNameLabel = new MultiLineLabel(
          messageDictionary.getMessageText("WIP","JOB_PROMPT"));
      jobNameLabel.setAlignment(2);
      jobNameLabel.setTextWrapper(WordWrapper.getTextWrapper());
      // Labels go in grid columns 0 and 2 and are anchored NORTHEAST, which puts each prompt next
      // to its field in columns 1 and 3.
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(jobNameLabel, gridBagConstraints);
      // 2.  Job name field
      jobNameField = new LWTextField(15);
      jobNameField.setMaximumChars(30);
      jobNameField.addTextListener(getTextListener());
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(jobNameField, gridBagConstraints);
      // 3.  Operation sequence label
      opSeqLabel = new MultiLineLabel(
          messageDictionary.getMessageText("WIP","OP_SEQ_PROMPT"));
      opSeqLabel.setAlignment(2);
      opSeqLabel.setTextWrapper(WordWrapper.getTextWrapper());
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(opSeqLabel, gridBagConstraints);
      // 4.  Op Seq field
      opSeqField = new LWTextField(5);
      opSeqField.setMaximumChars(30);
      opSeqField.addTextListener(getTextListener());
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(opSeqField, gridBagConstraints);
      // 5. assembly item label
      assemblyLabel = new MultiLineLabel(
          messageDictionary.getMessageText("WIP","ASSEMBLY_PROMPT"));
      assemblyLabel.setAlignment(2);
      assemblyLabel.setTextWrapper(WordWrapper.getTextWrapper());
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(assemblyLabel, gridBagConstraints);
      // 6. assembly item field
      assemblyField = new LWTextField(15);
      assemblyField.setMaximumChars(30);
      assemblyField.addTextListener(getTextListener());
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(assemblyField, gridBagConstraints);
      // 7.   Operation code label
      opCodeLabel = new MultiLineLabel(
          messageDictionary.getMessageText("WIP","OP_CODE_PROMPT"));
      opCodeLabel.setAlignment(2);
      opCodeLabel.setTextWrapper(WordWrapper.getTextWrapper());
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0d;
      gridBagConstraints.weighty = 1.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(opCodeLabel, gridBagConstraints);
      // 8. operation code field
      opCodeField = new LWTextField(5);
      // Operation code is the only field limited to 10 characters.
      opCodeField.setMaximumChars(10);
      opCodeField.addTextListener(getTextListener());
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      // With fill NONE and zero weights, this field keeps its preferred size and takes none of the
      // extra space the other cells share.
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.weightx = 0.0d;
      gridBagConstraints.weighty = 0.0d;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(3, 3, 3 ,3);
      this.add(opCodeField, gridBagConstraints);

      // Runs only after all four fields exist, because validateComponentState reads each one and
      // would throw NullPointerException on a field not yet created.
      validateComponentState();
    }

    /***************************************************************************
     * The form is complete enough to search once any field has text.
     ****************************************************************************/
    public void validateComponentState()
    {
        // Searching is allowed when at least one field has text: all four empty gives false, while
        // only the operation code set to "10" gives true.
        if (          (jobNameField.getText().length() == 0)
                   && (opSeqField.getText().length() == 0)
                   && (assemblyField.getText().length() == 0)
                   && (opCodeField.getText().length() == 0) )
        {
            completeEnoughToSearch = false;
        }
        else
        {
            completeEnoughToSearch = true;
        }
    }

    /***************************************************************************
     * Clears all fields of the form.
     ****************************************************************************/
    public void clearForm()
    {
        // Clears the text only; it does not call validateComponentState itself, so
        // completeEnoughToSearch changes only when that method runs again.
        jobNameField.setText(null);
        opSeqField.setText(null);
        assemblyField.setText(null);
        opCodeField.setText(null);
    }

    //=====================================================================
    // protected event handling classes
    //=====================================================================
    /***************************************************************************
     * Revalidates the search user interface whenever a field changes.
     ****************************************************************************/
    protected class OurTextListener
        implements TextListener
    {
      /**
       * Passes each edit to the search user interface's validateComponentState, not to this
       * form's, so the outer interface decides how to refresh.
       */
      public void textValueChanged(TextEvent e)
      {
           // make sure the user interface isn't null (it's null during the early
           // initialization phases)
           if ( getSearchUserInterface() != (SearchUserInterface) null )
           {
           // The call is looked up a second time after the null check instead of being kept in a
           // local variable.
           getSearchUserInterface().validateComponentState();
           }
        }

    }

    //=====================================================================
    // variable declarations
    //=====================================================================
    boolean completeEnoughToSearch = false;
    /**
     * Labels and fields are protected so subclasses can reach or rearrange the components this
     * constructor builds.
     */
    protected MultiLineLabel jobNameLabel;
    protected LWTextField jobNameField;
    protected MultiLineLabel assemblyLabel;
    protected LWTextField assemblyField;
    protected MultiLineLabel opSeqLabel;
    protected LWTextField opSeqField;
    protected MultiLineLabel opCodeLabel;
    protected LWTextField opCodeField;
    /**
     * Stays null until getTextListener first runs, and is then shared by every field.
     */
    private OurTextListener _textListener;
}
