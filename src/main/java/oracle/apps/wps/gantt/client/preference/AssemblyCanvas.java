/*
 * Builds an assembly-filter panel for a preference dialog and records what the user edits in it.
 * The constructor creates five text fields, four list buttons and two date editors, lays them out
 * on a grid container, then fills the fields from a PreferenceImpl scheme. Each field's listener
 * writes the field's current value as a named child into two places: the changes record, which
 * getChanges returns and which sits under the root of a private tree, and the scheme itself, so
 * the child keeps the same ID across repeated edits. isChanged is cleared at the end of
 * applyScheme and set again by any listener that fires after that.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Holds one scheme at a time. applyScheme replaces scheme and changes, and every listener reads
 * and writes both, so the listeners depend on applyScheme having run first.
 */
public class AssemblyCanvas extends MyCanvas
{

    public static final String RCS_ID = "$Header: AssemblyCanvas.java 120.0 2005/05/24 17:45:17 appldev noship $";

  // Message strings, which define the
  // look of the initial form
  protected String  ASSEMBLY_FILTER_TITLE       = "Assembly Filter<u>";
  protected String  ASSEMBLY_NAME_PROMPT        = "Item Name<u>";
  protected String  QUANTITY_PROMPT             = "Quantity<u>";
  protected String  SUBINV_PROMPT               = "Subinventory Name<u>";
  protected String  COMPONENT_PROMPT            = "Component<u>";
  protected String  SERIAL_NUMBER               = "Serial Number<u>";
  /**
   * Label shared by all four list buttons. createComponents reads it, so any new value has to be
   * assigned before that call.
   */
  protected String  LOV_BUTTON                  = "...<u>";
  /**
   * START_DATE and END_DATE, unlike the prompts above, carry no suffix and are shown as label text
   * exactly as written.
   */
  protected String  START_DATE                  = "Start Date";
  protected String  END_DATE                    = "End Date";


  /**
   * The four calls must stay in this order. createComponents makes the fields and editors that
   * createAssmbContainer places and applyScheme fills, and applyScheme needs the fields to exist
   * before it calls setText. Field initializers, including _tree and the prompt strings, run
   * before this body, so they are already set when these calls use them.
   */
  public AssemblyCanvas(PreferenceImpl preferences)
  {
    initMessageStrings();
    createComponents();
    createAssmbContainer();
    applyScheme(preferences);
  }



  /**
   * Runs first in the constructor, so any value it gives the message fields is in place before
   * createComponents reads LOV_BUTTON and createAssmbContainer reads the prompts. The body is
   * empty, so the defaults declared above stand.
   */
  public void initMessageStrings()
  {

  }


  /**
   * Creates every input and gives each field and date editor a value listener. All seven listeners
   * follow the same steps, keyed by a PreferenceExecutor name, and differ only in the name, the
   * source of the value and the flag they set.
   */
  public void createComponents()
  {
    // Both editors start at the moment the canvas is built. applyScheme loads no dates, so these
    // values stay until the user picks another.
    startDateEditor = new DateEditor(new Date());
    endDateEditor = new DateEditor(new Date());

    startDateEditor.addPropertyChangeListener( new PropertyChangeListener ()
                                               {
                                                public void propertyChange (PropertyChangeEvent e)
                                                 {  
                                                    // Sets the shared isChanged flag and its own
                                                    // startDateChanged flag on every property change the
                                                    // editor reports, not only on a change of the date
                                                    // itself.
                                                    isChanged = true;
                                                    startDateChanged = true;
                                                   // create the record for the change
                                                   int id = -1;
                                                   // Looks up the ID of the scheme's existing STARTDATE
                                                   // child. The loop does not stop at the first hit, so
                                                   // with several matches the last one wins; with no
                                                   // match the new record carries -1.
                                                   for (int i=0; i<scheme.getItemCount(); i++)
                                                   {
                                                     PreferenceImpl pref = scheme.getItem(i);
                                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.STARTDATE) == 0)
                                                       id = pref.getID();
                                                   }
                                                   // The date is stored as the text of Date.toString()
                                                   // rather than as a number, so any code that reads
                                                   // this preference back must parse that text form.
                                                   PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.STARTDATE, startDateEditor.getDate().toString(), id);
                                                   
                                                   // if the change already exists, remove it.
                                                   for (int i=0; i<changes.getItemCount(); i++)
                                                   {
                                                     if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.STARTDATE) == 0)
                                                       changes.removeItems(i, 1);
                                                   }
                                                   // Each add follows this removal, so changes holds at
                                                   // most one STARTDATE record, always the latest.
                                                   // Repeated edits replace the record instead of
                                                   // piling up.
                                                   changes.addItem(chg);
                                                   
                                                   // add it in the scheme as well!
                                                   for (int i=0; i<scheme.getItemCount(); i++)
                                                     if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.STARTDATE) == 0)
                                                       scheme.removeItems(i, 1);
                                                  // Writing the record back into scheme means the next
                                                  // edit's ID lookup finds this record and reuses its
                                                  // ID. Example: the scheme holds STARTDATE with ID 7;
                                                  // the first edit builds a record with ID 7 and swaps
                                                  // it in; the second edit finds that record and reads
                                                  // 7 again, so the ID stays 7. If no STARTDATE
                                                  // existed, -1 is carried forward the same way.
                                                  scheme.addItem(chg);                                                 
                                                 }
                                               }
                                              );

    // Same steps as the start-date listener, applied to the ENDDATE name, endDateEditor and the
    // endDateChanged flag.
    endDateEditor.addPropertyChangeListener( new PropertyChangeListener ()
                                               {
                                                public void propertyChange (PropertyChangeEvent e)
                                                 {  
                                                   isChanged = true;
                                                   endDateChanged = true;
                                                   // create the record for the change
                                                   int id = -1;
                                                   for (int i=0; i<scheme.getItemCount(); i++)
                                                   {
                                                     PreferenceImpl pref = scheme.getItem(i);
                                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.ENDDATE) == 0)
                                                       id = pref.getID();
                                                   }
                                                   // Like the start date, the end date is stored as
                                                   // Date.toString() text.
                                                   PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.ENDDATE, endDateEditor.getDate().toString(), id);
                                                   
                                                   // if the change already exists, remove it.
                                                   for (int i=0; i<changes.getItemCount(); i++)
                                                   {
                                                     if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.ENDDATE) == 0)
                                                       changes.removeItems(i, 1);
                                                   }
                                                   changes.addItem(chg);                                                   
                                                 
                                                   // add it in the scheme as well!
                                                   for (int i=0; i<scheme.getItemCount(); i++)
                                                     if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.ENDDATE) == 0)
                                                       scheme.removeItems(i, 1);
                                                   scheme.addItem(chg);                                                 
                                                 }
                                               }
                                              );
    
    tfAssembly  = new LWTextField();
    // Runs on every text change. Typing a five-letter name therefore replaces the ASSEMBLY record
    // five times, and only the text after the last keystroke remains in changes and scheme.
    tfAssembly.addTextListener(new TextListener()
                               {
                                public void textValueChanged(TextEvent e)
                                {
                                  assemblyChanged = true;
                                  isChanged = true;
                                   // create the record for the change
                                   int id = -1;
                                   for (int i=0; i<scheme.getItemCount(); i++)
                                   {
                                     PreferenceImpl pref = scheme.getItem(i);
                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.ASSEMBLY) == 0)
                                       id = pref.getID();
                                   }
                                  // Whatever text the field holds becomes the value, an empty
                                  // field included, so clearing the field replaces the record
                                  // rather than removing it.
                                  PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.ASSEMBLY, tfAssembly.getText(), id);
                                  // if the change already exists, remove it.
                                  for (int i=0; i<changes.getItemCount(); i++)
                                  {
                                    if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.ASSEMBLY) == 0)
                                      changes.removeItems(i, 1);
                                  }
                                  changes.addItem(chg);
                                  
                                  // add it in the "scheme" as well.
                                  for (int i=0; i<scheme.getItemCount(); i++)
                                    if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.ASSEMBLY) == 0)
                                      scheme.removeItems(i, 1);
                                  scheme.addItem(chg);
                                }
                               }
                              );

    // The four list buttons all use the LOV_BUTTON label. Quantity has no button.
    butAssembly = new LWButton(LOV_BUTTON);
    butAssembly.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e)
                                   {
                                   }
                                  }
                                 );
    
    tfComponent = new LWTextField();
    // Same update steps as the assembly field, keyed by COMPONENT and flagged through
    // componentChanged.
    tfComponent.addTextListener(new TextListener()
                               {
                                public void textValueChanged(TextEvent e)
                                {
                                  componentChanged = true;
                                  isChanged = true;
                                   // create the record for the change
                                   int id = -1;
                                   for (int i=0; i<scheme.getItemCount(); i++)
                                   {
                                     PreferenceImpl pref = scheme.getItem(i);
                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.COMPONENT) == 0)
                                       id = pref.getID();
                                   }
                                  PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.COMPONENT, tfComponent.getText(), id);
                                  // if the change already exists, remove it.
                                  for (int i=0; i<changes.getItemCount(); i++)
                                  {
                                    if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.COMPONENT) == 0)
                                      changes.removeItems(i, 1);
                                  }
                                  changes.addItem(chg);
                                  
                                  // add it in "scheme" as well.
                                  for (int i=0; i<scheme.getItemCount(); i++)
                                    if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.COMPONENT) == 0)
                                      scheme.removeItems(i, 1);
                                  scheme.addItem(chg);
                                }
                               }
                              );

    butComponent = new LWButton(LOV_BUTTON);
    butComponent.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e)
                                   {
                                   }
                                  }
                                 );
    
    tfQuantity  = new LWTextField();
    // The quantity is stored as the raw field text. No numeric check is made here, even though
    // applyScheme may also load it from a number.
    tfQuantity.addTextListener(new TextListener()
                               {
                                public void textValueChanged(TextEvent e)
                                {
                                  quantityChanged = true;
                                  isChanged = true;
                                   // create the record for the change
                                   int id = -1;
                                   for (int i=0; i<scheme.getItemCount(); i++)
                                   {
                                     PreferenceImpl pref = scheme.getItem(i);
                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.QUANTITY) == 0)
                                       id = pref.getID();
                                   }
                                   // The quantity goes into the record's string slot, which is why
                                   // applyScheme also accepts a string for this name.
                                   PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.QUANTITY, tfQuantity.getText(), id);
                                  // if the change already exists, remove it.
                                  for (int i=0; i<changes.getItemCount(); i++)
                                  {
                                    if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.QUANTITY) == 0)
                                      changes.removeItems(i, 1);
                                  }
                                  changes.addItem(chg);
                                 
                                  // add it in the "scheme" as well.
                                  for (int i=0; i<scheme.getItemCount(); i++)
                                    if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.QUANTITY) == 0)
                                      scheme.removeItems(i, 1);
                                  scheme.addItem(chg);
                                }
                               }
                              );
    
    tfInventory  = new LWTextField();
    // The subinventory field follows the same steps under the INVENTORY name and sets
    // inventoryChanged.
    tfInventory.addTextListener(new TextListener()
                               {
                                public void textValueChanged(TextEvent e)
                                {
                                  inventoryChanged = true;
                                  isChanged = true;
                                   // create the record for the change
                                   int id = -1;
                                   for (int i=0; i<scheme.getItemCount(); i++)
                                   {
                                     PreferenceImpl pref = scheme.getItem(i);
                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.INVENTORY) == 0)
                                       id = pref.getID();
                                   }
                                   PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.INVENTORY, tfInventory.getText(), id);
                                  // if the change already exists, remove it.
                                  for (int i=0; i<changes.getItemCount(); i++)
                                  {
                                    if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.INVENTORY) == 0)
                                      changes.removeItems(i, 1);
                                  }
                                  changes.addItem(chg);
                                  
                                  // add it in scheme as well.
                                  for (int i=0; i<scheme.getItemCount(); i++)
                                    if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.INVENTORY) == 0)
                                      scheme.removeItems(i, 1);
                                  scheme.addItem(chg);
                                }
                               }
                              );

    butInventory = new LWButton(LOV_BUTTON);
    butInventory.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e)
                                   {
                                   }
                                  }
                                 );

    tfSerialNum  = new LWTextField();
    // The serial-number field follows the same steps under the SERIALNUM name and sets
    // serialNumChanged.
    tfSerialNum.addTextListener(new TextListener()
                               {
                                public void textValueChanged(TextEvent e)
                                {
                                  serialNumChanged = true;
                                  isChanged = true;
                                   // create the record for the change
                                   int id = -1;
                                   for (int i=0; i<scheme.getItemCount(); i++)
                                   {
                                     PreferenceImpl pref = scheme.getItem(i);
                                     if (pref.getPreferenceName().compareTo(PreferenceExecutor.SERIALNUM) == 0)
                                       id = pref.getID();
                                   }
                                   PreferenceImpl chg = new PreferenceImpl(PreferenceExecutor.SERIALNUM, tfSerialNum.getText(), id);
                                  // if the change already exists, remove it.
                                  for (int i=0; i<changes.getItemCount(); i++)
                                  {
                                    if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SERIALNUM) == 0)
                                      changes.removeItems(i, 1);
                                  }
                                  changes.addItem(chg);
                                  
                                  // add it in the "scheme" as well. 
                                  for (int i=0; i<scheme.getItemCount(); i++)
                                    if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SERIALNUM) == 0)
                                      scheme.removeItems(i, 1);
                                  scheme.addItem(chg);
                                }
                               }
                              );

    butSerialNum = new LWButton(LOV_BUTTON);
    butSerialNum.addActionListener(new ActionListener()
                                  {
                                   public void actionPerformed(ActionEvent e)
                                   {
                                   }
                                  }
                                 );

  }


   
   
 /**
  * The body is empty, so a busy state has no visible effect on this canvas's fields.
  */
 protected void _setContentsBusy(boolean isBusy)
 {
 }
 
 
 // Create the static LWContainer
  public void createAssmbContainer()
  {
    // Places every input on one GridBagLayout container, which getContainer returns. The method
    // must run after createComponents, because it adds the fields, buttons and editors that
    // createComponents created.
    assemblyContainer = new LWContainer();
    assemblyContainer.setLayout(new GridBagLayout());
    // One constraints object is reused for every cell. GridBagLayout copies the constraints on
    // each add, so only the fields changed before an add differ from the cell before it, and any
    // value not reset carries over.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx       = 1;
    constraints.gridy       = 0;
    constraints.gridwidth   = 2;
    constraints.gridheight  = 1;
    constraints.fill        = GridBagConstraints.NONE;
    // Weight 1.0 in both directions on every cell spreads extra space over all columns and rows.
    // With fill NONE, each widget keeps its preferred size and sits at the top of its cell.
    constraints.weightx     = 1.0;
    constraints.weighty     = 1.0;
    constraints.anchor      = GridBagConstraints.NORTH;

    // we want the following layout within this panel
/*

+--------------------------------------------------------------------------+
|                                                                          | 
|                                                                          |
|                                                                          |
|    ************[ Assembly Filter Section ]**************                 |
|    *                                                    *                |
|    *  <Assembly Name>                   [....]         *                 |
|    *  <Quantity>                       [..]           *                 |
|    *  <Subinv Name>                    [....]         *                 |
|    *  <Component>                      [....]         *                 |
|    *  <Serial Number>                  [....]         *                 |
|    *                                                   *                |
|    * Start Date        <Panel> End Date   <Panel>     *                 |
|    * <Panel with start editor>        <Panel with end editors>         |                                                      
|    *                                                   *                |
|    *****************************************************                 |
|                                                                          |    
+--------------------------------------------------------------------------+
*/

    // Add the "Assembly Name" prompt item
    assemblyContainer.add(new LWLabel(ASSEMBLY_NAME_PROMPT), constraints);
    
    // Add the "Assembly Name" text field
    constraints.gridx      = 3;
    assemblyContainer.add(tfAssembly, constraints);
    
    // Add the "Quantity" prompt
    constraints.gridx      = 1;
    // Rows step by two (0, 2, 4, 6, 8) and the odd rows hold no component. GridBagLayout gives an
    // empty row no height, so these rows add no gap.
    constraints.gridy      = 2;
    assemblyContainer.add(new LWLabel(QUANTITY_PROMPT), constraints);
    
    // Add the "Quantity" text field
    constraints.gridx      = 3;
    assemblyContainer.add(tfQuantity, constraints);
    
    // Add the "Subinventory Name" prompt
    constraints.gridx      = 1;
    constraints.gridy      = 4;
    assemblyContainer.add(new LWLabel(SUBINV_PROMPT), constraints);
    
    // Add the "Subinventory Name" text field
    constraints.gridx      = 3;
    assemblyContainer.add(tfInventory, constraints);
    
    // Add the "Component" prompt
    constraints.gridx      = 1;
    constraints.gridy      = 6;
    assemblyContainer.add(new LWLabel(COMPONENT_PROMPT), constraints);
    
    // Add the "Component" text field
    constraints.gridx      = 3;
    assemblyContainer.add(tfComponent, constraints);
    
    // Add the "Serial Number" prompt
    constraints.gridx      = 1;
    constraints.gridy      = 8;
    assemblyContainer.add(new LWLabel(SERIAL_NUMBER), constraints);

    // Add the "Serial Number" text field
    constraints.gridx      = 3;
    assemblyContainer.add(tfSerialNum, constraints);
    
    // Add the "..." button for the LOV for "Assembly Name"
    constraints.gridx      = 5;
    constraints.gridy      = 0;
    // Buttons take a single column at gridx 5, just right of the fields, which span columns 3 and
    // 4. Row 2, quantity, gets no button.
    constraints.gridwidth  = 1;
    assemblyContainer.add(butAssembly, constraints);
    
    // Add the "..." button for the LOV for "Subinventory Name"
    constraints.gridy      = 4;
    assemblyContainer.add(butInventory, constraints);
    
    // Add the "..." button for the LOV for "Component"    
    constraints.gridy      = 6;
    assemblyContainer.add(butComponent, constraints);
    
    // Add the "..." button for the LOV for "Serial Number"
    constraints.gridy      = 8;
    assemblyContainer.add(butSerialNum, constraints);
    
    // Add the "Start Date" prompt
    constraints.gridx      = 1;
    // The date row starts at 11. The gridheight of 2 set for the start editor is never reset, so
    // the end-date label and editor also span two rows.
    constraints.gridy      = 11;
    assemblyContainer.add(new LWLabel(START_DATE), constraints);
    
    // Add the "Start Date" editor
    constraints.gridx = 3;
    constraints.gridwidth = 2;
    constraints.gridheight = 2;
    assemblyContainer.add(startDateEditor, constraints);
    
    // Add the "End Date" prompt
    constraints.gridx = 6;
    // The end-date pair sits at columns 6–7 and 8–9, to the right of the button column, so the
    // date row is wider than the field rows above it.
    constraints.gridwidth = 2;
    assemblyContainer.add(new LWLabel(END_DATE), constraints);

    // Add the "End Date" editor
    constraints.gridx = 8;
    constraints.gridwidth = 2;
    assemblyContainer.add(endDateEditor, constraints);    
  }
 
 
 /**
  * Makes ass the current scheme, copies its known children into the text fields, starts a fresh
  * change record under the tree root and disables editing for index 0. The caller's object is kept
  * by reference, so later listener edits change that same object.
  */
 public void applyScheme(PreferenceImpl ass)
  {
    Vector prefs = ass.enumeratePreferences();
    // scheme and a first changes record are set before any field is filled, so a listener that
    // runs during the filling has both to write into.
    scheme = ass;
    changes = new PreferenceImpl(ass.getPreferenceName(), ass.getID());
    for (int i=0; i<prefs.size(); i++)
    {
      PreferenceImpl pref = (PreferenceImpl) prefs.elementAt(i);
      // Names are matched with compareTo == 0, an exact and case-sensitive match. Children with
      // other names, including STARTDATE and ENDDATE, are skipped, so the date editors are not
      // loaded from the scheme.
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.ASSEMBLY) == 0)
      {
        // A child with no string leaves the field's current text as it is. The same holds for the
        // inventory, component and serial branches below.
        if (pref.hasString())
          tfAssembly.setText(pref.getString());
      }      
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.QUANTITY) == 0)
      {
        // The quantity is read from the numeric slot, or from the string slot where the listener
        // stores it.
        if (pref.hasNumber())
          tfQuantity.setText(pref.getNumber().toString());
        else if (pref.hasString())
          tfQuantity.setText(pref.getString());
      }
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.INVENTORY) == 0)
      {
        if (pref.hasString())
          tfInventory.setText(pref.getString());
      }      
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.COMPONENT) == 0)
      {
        if (pref.hasString())
          tfComponent.setText(pref.getString());
      }      
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.SERIALNUM) == 0)
      {
        if (pref.hasString())
          tfSerialNum.setText(pref.getString());
      }          
    }
    
    // Clearing the flag after loading means only edits made after this point count as changes. The
    // per-field flags are not cleared here.
    isChanged = false;
    
    // now create the change record
    changes = new PreferenceImpl(ass.getPreferenceName(), ass.getID());
    changes.setName(ass.getName());
    // Added under the root of this canvas's own _tree. Each call of applyScheme adds one more
    // record there, and the earlier ones stay.
    _tree.getRoot().addItem(changes);
    
    // if the index is 0 then do not allow this to be editable, so we do not
    // create any data for preferences
    if (ass.getIndex() == 0)
    {
      // Only the text fields and date editors are disabled; the four list buttons stay enabled.
      tfAssembly.setEnabled(false);
      tfComponent.setEnabled(false);
      tfInventory.setEnabled(false);
      tfQuantity.setEnabled(false);
      tfSerialNum.setEnabled(false);
      startDateEditor.setEnabled(false);
      endDateEditor.setEnabled(false);
    }
  }
    
  public String getCanvasTitle()
  {
    // Returned with its suffix exactly as stored in the field.
    return ASSEMBLY_FILTER_TITLE;
  }

  public LWContainer getContainer()
  {
    return assemblyContainer;
  }



  public boolean isChanged()
  {
    // True once any field or date listener has fired since applyScheme last finished, and false
    // before that.
    return isChanged;
  }  

  public Date getStartDate()
  {
    // The editor's current date. This is the construction time unless the user has picked another
    // date.
    return startDateEditor.getDate();
  }
  public Date getEndDate()
  {
    return endDateEditor.getDate();
  }
  /**
   * Returns the whole field contents. The other text getters below do the same.
   */
  public String getAssembly()
  {
    return tfAssembly.getText();
  }
  public String getQty()
  {
    // Returns the raw text without parsing it, so empty or non-numeric input comes back as is.
    return tfQuantity.getText();
  }
  public String getInventory()
  {
    return tfInventory.getText();
  }
  public String getComponent()
  {
    return tfComponent.getText();
  }
  public String getSerial()
  {
    return tfSerialNum.getText();
  }
  public PreferenceImpl getChanges()
  {
    // The record created at the end of applyScheme. Because each add follows a removal, it holds
    // at most one child per field name, and that child carries the latest value.
    return changes;
  }


  /**
   * Each flag is set to true by its own field's listener and is never reset in this class, so it
   * stays true across later applyScheme calls even though isChanged is cleared.
   */
  private boolean                  startDateChanged = false;
  private boolean                  endDateChanged = false;
  private boolean                  assemblyChanged = false;
  private boolean                  componentChanged = false;
  private boolean                  quantityChanged = false;
  private boolean                  inventoryChanged = false;
  private boolean                  serialNumChanged = false;
  private boolean                  applyCurrentChanged = false;
  
  private DateEditor              startDateEditor;
  private DateEditor              endDateEditor;
  private LWTextField             tfQuantity;
  private LWTextField             tfInventory;
  private LWTextField             tfAssembly;
  private LWTextField             tfComponent;
  private LWTextField             tfSerialNum;
  private LWButton                butAssembly;
  private LWButton                butComponent;
  private LWButton                butInventory;
  private LWButton                butSerialNum;
  private LWContainer             assemblyContainer;
  /**
   * The scheme last applied. The listeners edit it in place, so the PreferenceImpl passed to
   * applyScheme shows the user's latest values.
   */
  private PreferenceImpl          scheme;
  /**
   * Created twice in applyScheme. Only the second record is kept, added to the tree and filled by
   * the listeners.
   */
  private PreferenceImpl          changes;
  
  /**
   * Built with the instance, before the constructor body runs, so applyScheme can add to its root.
   * It is private, and no method here returns it.
   */
  private PreferenceTree          _tree = new PreferenceTree(new PreferenceImpl());
}
