/*
 * Shows a scrollable grid of questions, one row per ":"-separated entry of listOfQues, with a
 * read-only indicator box and a group name beside each question box. With selectSrc true each
 * question box is independent, and itemStateChanged keeps selectedCBList holding the names of the
 * checked boxes. With selectSrc false the boxes share questionsGroup, so they act as a radio
 * group. OK, Cancel and Help are routed by actionPerformed to the applet's conditionalBranchObj or
 * its help call; the chosen values are read from this dialog's fields by that code.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;

public class OcgleDcmCBSrcQnsDialog extends Dialog implements ActionListener, ItemListener {

  /**
   * Set only when selectSrc is false; null otherwise.
   */
  public LWCheckboxGroup questionsGroup = null;
    /**
     * Holds the last question box built during setup.
     */
    public LWCheckbox cb = null;
    OcgleDcmApplet ocgle;
    /**
     * Set only when selectSrc is true; holds the names (first field of each entry) of the
     * currently checked boxes.
     */
    List selectedCBList =null;
  Panel  radioPanel     = null;
  ScrollPane scrollPane = null;

  /**
   * The frame, title and modal flag go to Dialog. Any setup failure, such as an entry with fewer
   * than four fields, is caught and printed, leaving a partly built dialog.
   */
  public OcgleDcmCBSrcQnsDialog(Frame frame, String s, boolean flag, OcgleDcmApplet o, List listOfQues, boolean selectSrc) {
    super(frame, s, flag);
    addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent win) {
        //dispose the window
        OcgleDcmCBSrcQnsDialog.this.dispose();
        }
      }
    );
    ocgle = o;
    try {
      System.out.println("calling cbDialogInit");
      cbDialogInit(listOfQues,s,selectSrc);
    } catch (Exception exception) {
      System.out.println("cb src dialog failed");
      exception.printStackTrace();
    }
  }

  private void cbDialogInit(List listOfQues,String question, boolean selectSrc) throws Exception {
       System.out.println("inside cbDialogInit");
        // The title is the s argument passed through from the constructor.
        this.setTitle(question);
        int width = 600;
        int multFactor=1;
        // 50 pixels per question, clamped to the range 150 to 350: two questions give 100, raised
        // to 150; ten give 500, cut to 350.
        int height=listOfQues.size()*50*multFactor;
        if(height>350)
            height=350;
        else if (height<150) {
            height=150;
        }
        this.setSize(width,height);

        GridBagLayout gridBagLayout1;
        gridBagLayout1 = new GridBagLayout();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx =1.0;
        gridBagConstraints1.weighty =1.0;
        GridBagConstraints rGridBagConstraints = new GridBagConstraints();
        rGridBagConstraints.fill = GridBagConstraints.BOTH;
        rGridBagConstraints.weightx =1.0;
        this.setLayout(gridBagLayout1);
        this.setResizable(false);
        Panel southPanel;

        //retrieve qnsName list for calculations
        int size = listOfQues.size();

        Font labelFont = new Font("Times New Roman", Font.BOLD, 12);
        GridBagLayout subPanelGridBagLayout = new GridBagLayout();
        radioPanel =new Panel(subPanelGridBagLayout);


        Label dummy= new Label(" Source question name");
        dummy.setFont(labelFont);

        // Header widths 2, 1 and REMAINDER match the widths used in every question row below, so
        // the columns line up.
        rGridBagConstraints.gridwidth = 2;
        subPanelGridBagLayout.setConstraints( dummy, rGridBagConstraints );
        radioPanel.add( dummy );

        dummy = new Label("Indicator question? ");
        dummy.setFont(labelFont);
        rGridBagConstraints.gridwidth = 1;
        subPanelGridBagLayout.setConstraints( dummy, rGridBagConstraints );
        radioPanel.add( dummy );

        Label groupNameLabel= new Label("Question Group name");
        groupNameLabel.setFont(labelFont);
        rGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;

        subPanelGridBagLayout.setConstraints( groupNameLabel, rGridBagConstraints );
        radioPanel.add( groupNameLabel );

        String str[] = null;
        if(!selectSrc)
            questionsGroup = new LWCheckboxGroup();
        else
            selectedCBList = new ArrayList();
        // With multFactor at 1, the outer loop runs once.
        for(int m=1; m<=multFactor;m++){
            for(int k=0;k<size;k++){
                // each entry is "name:label:indicator:group"
                str=((String)listOfQues.get(k)).split(":");
                // Independent boxes report their changes to itemStateChanged; grouped boxes are
                // not listened to here.
                if(selectSrc){
                    cb= new LWCheckbox(str[1],false);
                    cb.addItemListener(this);
                } else
                    cb= new LWCheckbox(str[1],questionsGroup,false);
                // The entry's first field becomes the box name, which is what selectedCBList
                // records.
                cb.setName(str[0]);
                rGridBagConstraints.gridwidth = 2;
                subPanelGridBagLayout.setConstraints( cb, rGridBagConstraints );

                radioPanel.add( cb );
                LWCheckbox indicatorBox;
                // The indicator box is checked unless the third field is exactly "N"; it is
                // disabled, so it only displays the value.
                if("N".equals(str[2]))
                    indicatorBox= new LWCheckbox("",false);
                else
                    indicatorBox= new LWCheckbox("",true);
                indicatorBox.setEnabled(false);
                rGridBagConstraints.gridwidth = 1;
                subPanelGridBagLayout.setConstraints( indicatorBox, rGridBagConstraints );

                radioPanel.add( indicatorBox );
                dummy= new Label(str[3]);
                rGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                 subPanelGridBagLayout.setConstraints( dummy, rGridBagConstraints );

                radioPanel.add( dummy );
            }
        }
        scrollPane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
        scrollPane.add(radioPanel);
        scrollPane.getHAdjustable();
        // Both scrollbars repaint the question panel whenever they move.
        AdjustmentListener aListener = new AdjustmentListener() {
            public void adjustmentValueChanged(final AdjustmentEvent e) {
                repaintOnMouseMovement();
            }
        };
        AdjustmentListener aListener1 = new AdjustmentListener() {
            public void adjustmentValueChanged(final AdjustmentEvent e) {
                repaintOnMouseMovement();
            }
        };
        scrollPane.getHAdjustable().addAdjustmentListener(aListener);
        scrollPane.getVAdjustable().addAdjustmentListener(aListener1);

        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout1.setConstraints( scrollPane, gridBagConstraints1 );
        this.add( scrollPane, gridBagConstraints1 );

    //init southpanel
    southPanel = new Panel();

    Button okButton = new Button();
    Button cancelButton = new Button();
    Button helpButton = new Button();
    okButton.setLabel("    OK    ");
    okButton.setActionCommand("process_cbSrcDialog_ok");
    okButton.addActionListener(this);
    southPanel.add( okButton );
    southPanel.add(new Label());

   cancelButton.setLabel("  Cancel  ");
   cancelButton.setActionCommand("process_cbSrcDialog_cancel");
   cancelButton.addActionListener(this);
   southPanel.add( cancelButton );
   southPanel.add(new Label());

   helpButton.setLabel("  Help  ");
   helpButton.setActionCommand("process_cbSrcDialog_help");
   helpButton.addActionListener(this);
   southPanel.add( helpButton );


    gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints( groupNameLabel, gridBagConstraints1 );
      // Added with the layout's default constraints, so it sits on the row after the scroll pane,
      // which ended its row with REMAINDER.
      this.add( southPanel );
  }


  protected void processWindowEvent(WindowEvent winEvent){
    if (winEvent.getID()==winEvent.WINDOW_CLOSING)
    //and dispose the dialog.(The user clicked on "x")
        this.dispose();
        // This runs for every window event, not just closing. Closing also triggers the window
        // listener registered in the constructor, which disposes the dialog as well.
        super.processWindowEvent(winEvent);
  }

  /**
   * Commands are matched case-insensitively; an unknown command does nothing.
   */
  public void actionPerformed(ActionEvent actionEvent){
    actionEvent.getSource();
    String str = actionEvent.getActionCommand();
    if (str.equalsIgnoreCase("process_cbSrcDialog_ok")) {
        ocgle.conditionalBranchObj.doHandleSrcQnsDialog();
    } else if (str.equalsIgnoreCase("process_cbSrcDialog_cancel")) {
        // Cancel disposes the dialog instance held by conditionalBranchObj rather than calling
        // dispose on this.
        ocgle.conditionalBranchObj.m_ocgleDcmCBSrcQnsDialog.dispose();
    } else if (str.equalsIgnoreCase("process_cbSrcDialog_help")) {
        ocgle.doHelp("Help_File_DCM_CB_Src_Que");
    }
  }

  /**
   * Only boxes built with selectSrc true have this listener, so selectedCBList is non-null
   * whenever it runs.
   */
  public void itemStateChanged(ItemEvent e) {
       String chBoxValue = ((LWCheckbox) e.getSource()).getName();

       if(e.getStateChange() == e.SELECTED) {
           // The contains checks keep each name in the list at most once and make removing an
           // absent name a no-op.
           if(!selectedCBList.contains(chBoxValue))
               selectedCBList.add(chBoxValue);
       } else {
           if(selectedCBList.contains(chBoxValue))
               selectedCBList.remove(chBoxValue);
       }
   }

    private void repaintOnMouseMovement() {
        radioPanel.repaint();
    }
}
