/*
 * Builds the body of the alternate-resource dialog: one group box per replacement group, with a
 * jump button and a resource-code label for each alternative, plus OK and Cancel buttons. Labels
 * come from the message dictionary in the constructor, before createComponents reads them. show()
 * marks the region busy and starts the executor's fetch; when its progress reports completion,
 * _updateInterface lays out the groups from the fetched alternatives and shows the window. OK
 * passes the first alternative of the checked group to the window's apply(); each jump button
 * passes its own alternative to jumpTo().
 */
package oracle.apps.wps.components.client.alternate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AltResourceJobInfo;
import oracle.apps.wps.components.common.service.AlternateResourceRequest;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

class AlternateUserInterface
  extends AbstractUserInterface  {
    static final public String RCS_ID = "$Header: AlternateUserInterface.java 120.0 2005/05/24 18:01:26 appldev noship $";
  
  /**
   * Default labels, kept only when the workbench runs on fake data; otherwise initMessageStrings
   * replaces them.
   */
  protected String OK_LABEL= "OK <u>";
  protected String CANCEL_LABEL="Cancel <u>";
  protected String GROUP_LABEL="Group <u>";
  protected String VIEW_TEXT="View <u>";

  private static int BUTTON_OK = 1;
  private static int BUTTON_JUMP = 2;

  
  protected Workbench workbench;
  protected AlternateWindow window;
  
  protected AlternateExecutor executor;

  /**
   * Holds the first alternative of each group, in group order, so index i matches checkboxes[i].
   */
  protected AltResourceJobInfo [] altResourceSelections;
  protected LWCheckbox [] checkboxes;
  LWButton okButton;
  LWButton cancelButton;
  LWCheckboxGroup checkboxGroup;
    
  public AlternateUserInterface(Workbench workbench,
                               AlternateWindow window,
                               AlternateResourceRequest resourceRequest) {


    this.workbench=workbench;
    this.window=window;
    
    this.executor=new AlternateExecutor(workbench, resourceRequest);
    // Must run before createComponents, because the buttons take their labels when they are
    // created.
    if (!this.workbench.isFakeData()) initMessageStrings();

    // create the lw widgets.
    createComponents();
  }

  private void initMessageStrings() {
    FndMessageDictionary md=(FndMessageDictionary) workbench.getUserContext().getMessageDictionary();
    Vector v=new Vector();
    v.addElement(new Resource("FND", "HE_OK"));
    v.addElement(new Resource("FND", "HE_CANCEL"));
    v.addElement(new Resource("WPS", "GROUP_PROMPT"));
    v.addElement(new Resource("FND","HE_VIEW"));
    md.loadResources(v);

    OK_LABEL=md.getMessageText("FND","HE_OK");
    CANCEL_LABEL=md.getMessageText("FND","HE_CANCEL");
    GROUP_LABEL=md.getMessageText("WPS","GROUP_PROMPT");
    VIEW_TEXT=md.getMessageText("FND","HE_VIEW");
 }


  
    
  public void show() {
    setRegionLocallyBusy(true);
    // Layout waits for completion because createResourceRegion reads executor.altResources, which
    // stays empty until the fetch finishes; a failed fetch also completes, so the dialog is still
    // shown.
    executor.prepare().addProgressListener(new ProgressListener() {
        public void progressChanged(Progress p) {
          if (p.isCompleted()) _updateInterface();
        }
      });
  }

  protected void _updateInterface() {
    layoutComponents();

    
      
    // Packing after layout sizes the window to the groups just built; it is then shown and the
    // busy state cleared.
    window.pack();
    window.setVisible(true);
    window.requestFocus();
    setRegionLocallyBusy(false);
  }





  
  protected void createComponents() {
    okButton=new LWButton(OK_LABEL);
    cancelButton=new LWButton(CANCEL_LABEL);
    okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Finds the index of the checked group box; if none matches, i ends equal to
          // checkboxes.length and the bounds check below skips apply, so the window just closes.
          LWCheckbox selectedCheckbox=checkboxGroup.getSelectedCheckbox();
          int i;
          for(i=0; i<checkboxes.length; i++) {
            if (checkboxes[i] == selectedCheckbox) {
              Debug.println("found checkbox at: "+i,2,workbench.getDebugMessageLevel());
              break;
            }
          }

          window.close();
          if (i < altResourceSelections.length) window.apply(altResourceSelections[i]);
        }
      });
    cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          window.close();
        }
      });

  }
  
  protected void layoutComponents() {
    // Layout outer region.
    setLayout(new GridBagLayout());
    GridBagConstraints gbc=new GridBagConstraints();

    // main body of dialog.
    gbc.gridx=0;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=1;
    gbc.weightx=1;
    gbc.insets=new Insets(0,2,2,2);
    gbc.anchor=GridBagConstraints.NORTHWEST;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    add(createResourceRegion(),gbc);

    
     // region with the ok and cancel buttons.
    gbc.gridx=0;
    gbc.gridy++;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=1;
    gbc.weightx=1;
    gbc.insets=new Insets(10,2,2,2);
    gbc.anchor=GridBagConstraints.SOUTH;    
    gbc.fill=GridBagConstraints.HORIZONTAL;    
    add(getButtonRegion(),gbc);

  }

 
  /**
   * The outer empty containers get weight 50 and the buttons 100 each, so the pair stays centred
   * with spare width split 1:2:2:1.
   */
  protected LWContainer getButtonRegion() {
    LWContainer buttonRegion=new LWContainer();
    buttonRegion.setLayout(new GridBagLayout());    
    GridBagConstraints gbc=new GridBagConstraints();

    gbc.gridx=0;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=50;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    buttonRegion.add(new LWContainer(),gbc);

    
    gbc.gridx=1;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=100;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    buttonRegion.add(okButton,gbc);
    okButton.setLeftmost(true);

    gbc.gridx=2;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=100;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    buttonRegion.add(cancelButton,gbc);
    cancelButton.setRightmost(true);


    gbc.gridx=3;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=50;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    buttonRegion.add(new LWContainer(),gbc);

    return buttonRegion;

  }
  


  /**
   * Jump listener bound to an index into the full executor.altResources list, not into
   * altResourceSelections.
   */
  protected class OurButtonListener implements ActionListener {
    private int index;
    
    public OurButtonListener(int index) {
      this.index=index;
    }
    public void actionPerformed(ActionEvent e) {
      // do onscreen jumping.
      window.jumpTo(executor.altResources[index]);
    }
  }

  
  /**
   * Walks the alternatives in order and starts a new group whenever replacementGroupNum differs
   * from the previous entry, so entries of one group must be adjacent to share a box. A group box
   * is added only when the next group begins, and the final one is handled after the loop.
   * Example: group numbers [1,1,2] give a box "Group 1" with two rows and a box "Group 2" with one
   * row, selections [entry 0, entry 2], and the first box checked.
   */
  protected LWComponent createResourceRegion() {
    LWContainer resourceRegion=new LWContainer(new GridBagLayout());
    GridBagConstraints gbc=new GridBagConstraints();
    GridBagConstraints gbc2=new GridBagConstraints();

    boolean defaultOn=true;

    // Every jump button shares this icon, scaled to 10x10; if the image is not found, the buttons
    // are built with null.
    Image image=workbench.getAppletContextSupplier()._getImage("affind.gif");
    if (image!= null) {
      image=image.getScaledInstance(10, 10,Image.SCALE_SMOOTH);
    }

    checkboxGroup=new LWCheckboxGroup();

    
    gbc.gridx=0;
    gbc.gridy=0;
    gbc.gridheight=1;
    gbc.gridwidth=1;
    gbc.weightx=1;
    gbc.weightx=1;
    gbc.fill=GridBagConstraints.BOTH;

    // -1 marks that no group has been seen yet, and a null container that no box is pending.
    long lastGroupNum=-1;
    LWContainer thisGroupsContainer=null;

    Vector checkboxesVector=new Vector();
    Vector altResourceSelectionsVector=new Vector();
    for(int i=0; i<executor.altResources.length; i++) {
      PushButton thisButton=new PushButton(image);
      Debug.println("Adding listener at index ["+i+"]",2,workbench.getDebugMessageLevel());
      thisButton.addActionListener(new OurButtonListener(i));
      if (lastGroupNum != executor.altResources[i].replacementGroupNum) {
        // Closes the previous group by wrapping its container in a box titled by a checkbox in the
        // shared radio group.
        if (thisGroupsContainer!=null) {

          // create checkbox.
          LWCheckbox groupCheckbox=new LWCheckbox(GROUP_LABEL+lastGroupNum);
          GroupBoxContainer groupContainer=new GroupBoxContainer(groupCheckbox,thisGroupsContainer);
          groupCheckbox.setCheckboxGroup(checkboxGroup);
          
          // this will make sure that there is always a selection specified.
          if (defaultOn) {
            groupCheckbox.setState(true);
            defaultOn=false;
            
          }

          checkboxesVector.addElement(groupCheckbox);
          gbc.gridy++;
          resourceRegion.add(groupContainer,gbc);
          
        }

        // Starts the new group's container with its first row at gridy 0; this first entry becomes
        // the group's selection.
        thisGroupsContainer=new LWContainer(new GridBagLayout());
        gbc2.gridx=0;
        gbc2.gridy=0;
        gbc2.gridheight=1;
        gbc2.gridwidth=1;
        gbc2.weightx=1;
        gbc2.anchor=GridBagConstraints.WEST;
        gbc2.insets=new Insets(2,2,2,2);
        gbc2.fill=GridBagConstraints.NONE;
        thisGroupsContainer.add(thisButton,gbc2);

        gbc2.gridx=1;    
        gbc2.fill=GridBagConstraints.HORIZONTAL; 
        gbc2.weightx=100;
        gbc2.anchor=GridBagConstraints.WEST;
        LWLabel thisLabel=new LWLabel(executor.altResources[i].resourceCode); 
        thisGroupsContainer.add(thisLabel,gbc2);

        
        // mark the selection.
        altResourceSelectionsVector.addElement(executor.altResources[i]);

 
        lastGroupNum=executor.altResources[i].replacementGroupNum;
        continue;
      }

      // Entries after the first in a group add a row below the last one in the current container.
      gbc2.gridx=0;
      gbc2.gridy++;    
      gbc2.weightx=1;
      gbc2.fill=GridBagConstraints.NONE;
      thisGroupsContainer.add(thisButton,gbc2);

      gbc2.gridx=1;    
      gbc2.fill=GridBagConstraints.HORIZONTAL; 
      gbc2.weightx=100;
      gbc2.anchor=GridBagConstraints.WEST;
      LWLabel thisLabel=new LWLabel(executor.altResources[i].resourceCode); 
      thisGroupsContainer.add(thisLabel,gbc2);
      lastGroupNum=executor.altResources[i].replacementGroupNum;
      
    }

    // add last group separately.
    if (thisGroupsContainer!=null) {
    // Same box construction as inside the loop, applied to the group still open; with no
    // alternatives nothing is added and both arrays end empty.
    LWCheckbox groupCheckbox=new LWCheckbox(GROUP_LABEL+lastGroupNum);
    GroupBoxContainer groupContainer=new GroupBoxContainer(groupCheckbox,thisGroupsContainer);
    groupCheckbox.setCheckboxGroup(checkboxGroup);
    checkboxesVector.addElement(groupCheckbox);
    if (defaultOn) {
      groupCheckbox.setState(true);
      defaultOn=false;
    }
    

    gbc.gridy++;
    resourceRegion.add(groupContainer,gbc);
    }


    // copy the collected checkboxes into the array.
    checkboxes=new LWCheckbox[checkboxesVector.size()];    
    for(int i=0; i<checkboxesVector.size(); i++) {
      checkboxes[i]=(LWCheckbox) checkboxesVector.elementAt(i);
    }

    altResourceSelections=new AltResourceJobInfo[altResourceSelectionsVector.size()];    
    altResourceSelectionsVector.copyInto(altResourceSelections);

    // debug. 
    if (workbench.getDebugMessageLevel() > 1) {
      // Dumps the group selections when the debug level is above 1.
      Debug.println("alt resources");
      for(int i=0; i<altResourceSelections.length; i++) {
        Debug.println(i+":"+altResourceSelections[i],2,2);
      }
    }

    return resourceRegion;
  }
  
  
  /**
   * Left empty; busy state is handled through setRegionLocallyBusy in show and _updateInterface.
   */
  protected void _setContentsBusy(boolean busy) {
  }


}
