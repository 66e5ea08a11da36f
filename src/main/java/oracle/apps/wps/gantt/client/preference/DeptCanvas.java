/*
 * Builds a panel for editing a department filter, made of a department name field, a button and
 * three checkboxes, and keeps two preference sets in step with it. The constructor sets strings,
 * builds the widgets, lays them out and then loads values from a scheme. That order is needed
 * because applyScheme writes into the widgets that createComponents makes. Each widget listener
 * replaces the matching named entry in both the working scheme and a separate changes set, and
 * raises per-field and overall changed flags that callers read through the getters.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class DeptCanvas extends MyCanvas
{
  public static final String RCS_ID = "$Header: DeptCanvas.java 120.0 2005/05/24 18:11:21 appldev noship $";

  /**
   * The UI strings carry a trailing <u> marker. They are instance fields, so their initializers
   * have run before createComponents reads them in the constructor.
   */
  protected String DEPARTMENT_FILTER_TITLE = "Department Filter<u>";
  protected String DEPT_NAME_PROMPT = "Department Name<u>";
  protected String SHOW_LOAD_WORKBENCH = "Show resource load in workbench<u>";
  protected String IMMEDIATE_DISPATCH = "Immediate Dispatch<u>";
  protected String UPSTREAM_DISPATCH = "Upstream Dispatch<u>";
  protected String LOV_BUTTON = "...<u>";

  /**
   * createComponents must run before createDeptContainer and applyScheme, which both use its
   * widgets. applyScheme also sets the scheme and changes fields that every listener reads.
   */
  public DeptCanvas(PreferenceImpl scheme)
  {
    super();

    initMessageStrings();
    createComponents();
    createDeptContainer();

    applyScheme(scheme);

  }

  /**
   * This body is empty, so the field defaults stay in force; an override can replace them before
   * any widget is built.
   */
  public void initMessageStrings()
  {
  }

  public void createComponents()
  {
    tfDept = new LWTextField();
    // Each edit marks the department and the canvas as changed, updates whether the dispatch boxes
    // are enabled, then rebuilds the DEPARTMENT entry from the current text.
    tfDept.addTextListener(new TextListener()
      {
        public void textValueChanged (TextEvent e)
        {
          deptChanged = true;
          isChanged = true;
          dependCheck();

          // The new entry reuses the ID of the scheme's current DEPARTMENT entry, or -1 if the
          // scheme has none; if several match, the last one's ID is kept.
          int id = -1;
          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            PreferenceImpl pref = scheme.getItem(x);
            if (pref.getPreferenceName().compareTo(PreferenceExecutor.DEPARTMENT) == 0)
              id = pref.getID();
          }
          PreferenceImpl pref = new PreferenceImpl(PreferenceExecutor.DEPARTMENT,
            tfDept.getText(), id);
          // The first DEPARTMENT entry found in changes is dropped before the new one is appended,
          // so repeated edits leave a single entry there instead of piling up.
          for (int x = 0; x < changes.getItemCount(); x++)
          {
            if (changes.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.DEPARTMENT) == 0)
            {
              changes.removeItems(x, 1);
              break;
            }
          }
          changes.addItem(pref);

          // The scheme's own DEPARTMENT entry is replaced as well, so later reads of the scheme,
          // including the next ID lookup, see the edited text.
          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            if (scheme.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.DEPARTMENT) == 0)
              scheme.removeItems(x, 1);
          }
          scheme.addItem(pref);
        }
      });

    butDept = new LWButton(LOV_BUTTON);
    butDept.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
        }
      });

    // The listener stores the box state as a number (1 checked, 0 unchecked) under IMMDISP,
    // following the same replace in changes, then replace in scheme steps as the department field.
    immDisp = new LWCheckbox(IMMEDIATE_DISPATCH, false);
    immDisp.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          isChanged = true;
          immDispChanged = true;
          int id = -1;
          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            PreferenceImpl pref = scheme.getItem(x);
            if (pref.getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
              id = pref.getID();
          }

          // For example, ticking the box when the scheme's IMMDISP entry has ID 7 yields the entry
          // (IMMDISP, 1, 7) in both sets.
          PreferenceImpl pref = new PreferenceImpl(PreferenceExecutor.IMMDISP,
            immDisp.getState()?1:0, id);
          for (int x = 0; x < changes.getItemCount(); x++)
          {
            if (changes.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
              changes.removeItems(x, 1);
          }
          changes.addItem(pref);

          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            if (scheme.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
              scheme.removeItems(x, 1);
          }
          scheme.addItem(pref);
        }
      });
    // This box is handled the same way as the immediate dispatch box, under the UPSDISP name.
    upsDisp = new LWCheckbox(UPSTREAM_DISPATCH, false);
    upsDisp.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          isChanged = true;
          upsDispChanged = true;

          int id = -1;
          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            PreferenceImpl pref = scheme.getItem(x);
            if (pref.getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
              id = pref.getID();
          }
          PreferenceImpl pref = new PreferenceImpl(PreferenceExecutor.UPSDISP,
            upsDisp.getState()?1:0, id);
          for (int x = 0; x < changes.getItemCount(); x++)
          {
            if (changes.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
              changes.removeItems(x, 1);
          }
          changes.addItem(pref);

          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            if (scheme.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
              scheme.removeItems(x, 1);
          }
          scheme.addItem(pref);
        }
      });
    // Both dispatch boxes start disabled; applyScheme calls dependCheck at its end to set their
    // real state from the loaded department text.
    immDisp.setEnabled(false);
    upsDisp.setEnabled(false);
    // Unlike the dispatch boxes, this box is never gated on the department text, only on the
    // scheme index check in applyScheme.
    showLoad = new LWCheckbox(SHOW_LOAD_WORKBENCH, false);
    showLoad.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ie)
        {
          isChanged = true;
          showLoadChanged = true;

          int id = -1;
          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            PreferenceImpl pref = scheme.getItem(x);
            if (pref.getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
              id = pref.getID();
          }
          PreferenceImpl pref = new PreferenceImpl(PreferenceExecutor.SHOWLOAD,
            showLoad.getState() ? 1 : 0, id);
          for (int x = 0; x < changes.getItemCount(); x++)
          {
            if (changes.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
              changes.removeItems(x, 1);
          }
          changes.addItem(pref);

          for (int x = 0; x < scheme.getItemCount(); x++)
          {
            if (scheme.getItem(x).getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
              scheme.removeItems(x, 1);
          }
          scheme.addItem(pref);
        }
      });

  }


  /**
   * Blank means null or whitespace only. For example, "  " trims to "" and disables both boxes,
   * while " D1 " enables them. Their checked state is left unchanged either way.
   */
  public void dependCheck()
  {
    if ((tfDept.getText() == null) || (tfDept.getText().trim().equals("")))
    {
      immDisp.setEnabled(false);
      upsDisp.setEnabled(false);
    }
    else
    {
      immDisp.setEnabled(true);
      upsDisp.setEnabled(true);
    }
  }

  protected void _setContentsBusy(boolean flag)
  {
  }

  /**
   * Lays the widgets out on a GridBagLayout. The label, text field and button share row 1 at
   * columns 3, 5 and 7, and the three checkboxes stack in rows 2 to 4 from column 3. One
   * constraints object can be reused across adds because GridBagLayout stores a copy on each add.
   */
  public void createDeptContainer()
  {
    deptContainer = new LWContainer();

    deptContainer.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.weightx = 1D;
    gbc.weighty = 0.0D;
    deptContainer.add(new LWLabel(DEPT_NAME_PROMPT), gbc);
    gbc.gridx = 5;
    deptContainer.add(tfDept, gbc);
    gbc.gridx = 7;
    gbc.gridwidth = 1;
    deptContainer.add(butDept, gbc);
    gbc.gridx = 3;
    gbc.gridy = 2;
    gbc.gridwidth= 4;
    deptContainer.add(immDisp, gbc);
    gbc.gridy = 3;
    deptContainer.add(upsDisp, gbc);
    gbc.gridy = 4;
    deptContainer.add(showLoad, gbc);
  }

  /**
   * Keeps the given scheme by reference, so listener edits change the caller's object. Known
   * preference values are copied into the widgets; entries with other names or without a value are
   * skipped, and any nonzero number counts as checked.
   */
  public void applyScheme(PreferenceImpl scheme)
  {
    Vector preferences = scheme.enumeratePreferences();
    this.scheme = scheme;
    changes = new PreferenceImpl(
      scheme.getPreferenceName(), scheme.getID());

    for (int x = 0; x < preferences.size(); x++)
    {
      PreferenceImpl pref = (PreferenceImpl)preferences.elementAt(x);

      if (pref.getPreferenceName().compareTo(PreferenceExecutor.DEPARTMENT) == 0)
      {
        if (pref.hasString())
          tfDept.setText(pref.getString());
      }
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
      {
        if (pref.hasNumber())
          immDisp.setState(pref.getInteger() == 0? false : true);
      }
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
      {
        if (pref.hasNumber())
          upsDisp.setState(pref.getInteger() == 0? false : true);
      }
      else
      if (pref.getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
      {
        if (pref.hasNumber())
          showLoad.setState(pref.getInteger() == 0? false : true);
      }
    }
    // Only isChanged and deptChanged are cleared here; the three checkbox flags keep whatever
    // value they had.
    isChanged = false;
    deptChanged = false;
    // A fresh, empty changes set, named and identified like the scheme, collects later edits and
    // is attached to this canvas's tree root.
    changes = new PreferenceImpl(
      scheme.getPreferenceName(), scheme.getID());
    changes.setName(scheme.getName());
    _tree.getRoot().addItem(changes);
    dependCheck();

    // the scheme at index 0 is not editable
    if (scheme.getIndex() == 0)
    {
      // This runs after dependCheck so its enabling cannot undo it; the button is left enabled.
      immDisp.setEnabled(false);
      upsDisp.setEnabled(false);
      tfDept.setEnabled(false);
      showLoad.setEnabled(false);
    }

  }

  public String getCanvasTitle()
  {
    return DEPARTMENT_FILTER_TITLE;
  }

  public LWContainer getContainer()
  {
    return deptContainer;
  }

  /**
   * This is the overall flag inherited from MyCanvas; ignoreChanges clears it but leaves the
   * per-field flags set.
   */
  public boolean isChanged()
  {
    return isChanged;
  }

  public String getDept()
  {
    // Returns the raw text, untrimmed, unlike the blank test in dependCheck.
    return tfDept.getText();
  }

  public boolean getImmDisp()
  {
    return immDisp.getState();
  }

  public boolean getUpsDisp()
  {
    return upsDisp.getState();
  }

  public boolean getShowLoad()
  {
    return showLoad.getState();
  }

  public boolean deptChanged()
  {
    // The per-field flags are set only by the listeners and are never cleared, except deptChanged
    // in applyScheme.
    return deptChanged;
  }

  public boolean immDispChanged()
  {
    return immDispChanged;
  }

  public boolean upsDispChanged()
  {
    return upsDispChanged;
  }

  public boolean showLoadChanged()
  {
    return showLoadChanged;
  }

  public PreferenceImpl getChanges()
  {
    // Holds the entries edited since the last applyScheme; the same object is also a child of
    // _tree's root.
    return changes;
  }

  private boolean        deptChanged  = false;
  private boolean        immDispChanged  = false;
  private boolean        upsDispChanged  = false;
  private boolean        showLoadChanged  = false;
  private LWTextField	 tfDept;
  private LWButton 	   butDept;
  private LWCheckbox     immDisp;
  private LWCheckbox     upsDisp;
  private LWCheckbox     showLoad;
  private LWContainer          deptContainer;

  private PreferenceImpl         scheme;
  private PreferenceImpl         changes;

  /**
   * Each canvas owns its own tree with an empty root, and every applyScheme call adds one more
   * changes set under that root.
   */
  private PreferenceTree _tree = new PreferenceTree(new PreferenceImpl());

}
