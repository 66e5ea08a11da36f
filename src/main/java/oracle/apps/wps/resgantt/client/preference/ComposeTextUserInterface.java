/*
 * Builds a dialog region where the user picks job bar text labels by moving them between an
 * unselected and a selected list with a shuttle. The label table and the current selections live
 * on the preference user interface, which this region reads and writes. The constructor loads
 * localized strings first (skipped for fake data), because createComponent copies them into the
 * list headers and buttons. When OK is pressed, the selected labels are turned into PreferenceInfo
 * property codes in list order. resetRegion refills both lists from the stored selections, and
 * closeRegion also hides the owning window.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;

/***************************************************************************
*   @version $Header: ComposeTextUserInterface.java 120.0 2005/05/24 18:03:24 appldev noship $
***************************************************************************/
public class ComposeTextUserInterface extends AbstractUserInterface
{

   public ComposeTextUserInterface(ResourceWorkbench wb, ComposeTextWindow w)
   {
      workbench = wb;
      prefUI =
            ( (PreferenceWindow) wb.getPreference().getPreferenceWindow() ).
            getPreferenceUserInterface();
      window = w;
      // With fake data the English defaults from the field initializers stay in use, since those
      // initializers run before this constructor body.
      if (!wb.isFakeData())
         initMessageStrings();
      createComponent();
      layoutComponents();
   }
   private void initMessageStrings()
   {
      FndMessageDictionary tempDictionary =
            (FndMessageDictionary) workbench.
            getUserContext().getMessageDictionary();
      Vector tempResourceVector = new Vector();
      tempResourceVector.addElement(new Resource("WPS", "UNSELECTED_PROMPT"));
      tempResourceVector.addElement(new Resource("WPS", "SELECTED_PROMPT"));
      tempDictionary.loadResources(tempResourceVector);
      SELECTED = tempDictionary.getMessageText("WPS", "SELECTED_PROMPT");
      UNSELECTED = tempDictionary.getMessageText("WPS", "UNSELECTED_PROMPT");
      OK_BUTTON = tempDictionary.getMessageText("FND", "HE_OK") + " ";
      CANCEL_BUTTON = tempDictionary.getMessageText("FND", "HE_CANCEL") + " ";
   }

   public void createComponent()
   {
      shuttle = new Shuttle();
      fromList = new LWList(7,true);
      toList =  new LWList(0,true);
      // The from-list starts with every bar text label and the to-list starts empty; resetRegion
      // later splits the labels according to the saved selections.
      Enumeration tempEnum =
            prefUI.getBarTextLabels().elements();
      while (tempEnum.hasMoreElements())
         fromList.addItem( (String) tempEnum.nextElement());
      from = new ListPicker(fromList);
      to = new ListPicker(toList);
      shuttle.setFromPicker(from);
      shuttle.setToPicker(to);
      shuttle.setFromHeader(new LWLabel(UNSELECTED));
      shuttle.setToHeader(new LWLabel(SELECTED));
      okay = new LWButton(OK_BUTTON);
      okay.setLeftmost(true);
      okay.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            LWList tempList =  ( (ListPicker) shuttle.getToPicker()).getList();
            // One code slot per selected label, in display order, so the saved order matches what
            // the user sees. A label that matches none of the seven names keeps the int default of
            // 0 in its slot.
            int[] tempSelect = new int[tempList.getItemCount()];
            String tempLabel = "";
            for (int i = 0; i < tempList.getItemCount(); i++)
            {
               tempLabel = tempList.getItem(i);
               // Labels are matched by string equality against the preference UI's label fields,
               // so the lists must hold exactly those strings. Example: if the to-list holds the
               // job name and then the job quantity, the result is {JOBNAME_PROPERTY,
               // QTY_PROPERTY}.
               if (tempLabel.equals(prefUI.ASSEMBLY_NAME))
                  tempSelect[i] = PreferenceInfo.ASSEMBLY_PROPERTY;
               else if (tempLabel.equals(prefUI.JOB_NAME))
                  tempSelect[i] = PreferenceInfo.JOBNAME_PROPERTY;
               else if (tempLabel.equals(prefUI.OPERATION_SEQ_NUM))
                  tempSelect[i] = PreferenceInfo.OPSEQ_PROPERTY;
               else if (tempLabel.equals(prefUI.SETUP_TYPE))
                  tempSelect[i] = PreferenceInfo.SETUP_PROPERTY;
               else if (tempLabel.equals(prefUI.DATE_REQUESTED))
                  tempSelect[i] = PreferenceInfo.DATE_PROPERTY;
               else if (tempLabel.equals(prefUI.JOB_QTY))
                  tempSelect[i] = PreferenceInfo.QTY_PROPERTY;
               else if (tempLabel.equals(prefUI.JOB_DESCRIPTION))
                  tempSelect[i] = PreferenceInfo.DESCRIPTION_PROPERTY;
            }
            // Selections are stored before the region closes, so Cancel, which only closes, leaves
            // the previous selections untouched.
            prefUI.setBarTextSelections(tempSelect);

            closeRegion();
         }
      }
     );
      cancel = new LWButton(CANCEL_BUTTON);
      cancel.setRightmost(true);
      cancel.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            closeRegion();
         }
      }
     );
   }
   public void layoutComponents()
   {
      setLayout(new BorderLayout());
      GridBagConstraints  c = new GridBagConstraints();
      setBorderPainter(UIManager.createGroupBoxPainter(
            new FixedBorderPainter(5, 5, 5, 5), ""));
      LWContainer tempContainer = new LWContainer();
      tempContainer.setLayout(new GridBagLayout());
      // The shuttle takes all extra space in the center panel, with weights of 100 and fill BOTH.
      c.gridx = 1;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 100;
      c.weighty = 100;
      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.NORTH;
      tempContainer.add(shuttle,c);
      add(tempContainer,"Center");
      LWContainer tempButtonPanel = new LWContainer();
      tempButtonPanel.setLayout(new GridBagLayout());
      c.gridx = 1;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 10;
      c.weighty = 0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.CENTER;
      tempButtonPanel.add(okay,c);
      // The constraints object is reused, so these insets also apply to the filler added below,
      // not only to Cancel.
      c.insets = new Insets(0,5,0,0);
      c.gridx = 2;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 10;
      c.weighty = 0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.CENTER;
      tempButtonPanel.add(cancel,c);
      // The filler in column 0, weighted 80 against 10 for each button, pushes OK and Cancel
      // toward the right of the button row.
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 80;
      c.weighty = 0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.CENTER;
      tempButtonPanel.add(new LWComponent(),c);
      add(tempButtonPanel,"South");
   }
   public void resetRegion()
   {
      Debug.println("resetRegion() called" ,2,
              workbench.getDebugMessageLevel());
      // The two lists are emptied and refilled between freezeRepaints and unfreezeRepaints.
      freezeRepaints();
      fromList.removeAll();
      toList.removeAll();
      Hashtable tempHash = new Hashtable();
      Hashtable allPref = prefUI.getBarTextLabels();
      int[] selectPref = prefUI.getBarTextSelections();
      // Each stored code is looked up as an Integer key in the label table, so every code in the
      // selections must be a key of that table. Each selected label goes to the to-list in stored
      // order and is recorded in tempHash.
      for (int i = 0; i < selectPref.length ; i++)
      {
         toList.addItem( (String) allPref.get(new Integer(selectPref[i])) );
         tempHash.put(( (String) allPref.get(new Integer(selectPref[i]))), "");
      }
      // Only labels not recorded as selected go to the from-list, so each distinct label ends up
      // in exactly one list. The order follows Hashtable enumeration, which is not a defined
      // order.
      Enumeration tempEnum = allPref.elements();
      while (tempEnum.hasMoreElements())
      {
         String tempString = (String) tempEnum.nextElement();
         if (tempHash.get(tempString) == null)
            fromList.addItem(tempString);
      }
      shuttle.forceButtonRefresh();
      unfreezeRepaints();
   }
   public void closeRegion()
   {
      // window.closeWindow hides the window and clears the preference UI's local busy flag, which
      // openWindow set.
      super.closeRegion();
      window.closeWindow();
   }
   protected void _setContentsBusy(boolean flag)
   {}
   /**
    * Default prompts, kept when initMessageStrings does not run.
    */
   public String SELECTED = "Selected <u>";
   public String UNSELECTED = "Unselected <u>";
   protected String OK_BUTTON = "OK <u>";
   protected String CANCEL_BUTTON  = "Cancel <u>";
   protected ResourceWorkbench workbench;
   protected PreferenceUserInterface prefUI;
   protected ComposeTextWindow window;
   private ListPicker  from;
   private ListPicker  to;
   private LWList fromList;
   private LWList toList;
   private Shuttle shuttle;
   private int[] index;
   private LWButton okay;
   private LWButton cancel;
   public static final String RCS_ID =
         "$Header: ComposeTextUserInterface.java 120.0 2005/05/24 18:03:24 appldev noship $";
}
