package oracle.pharma.oc.gle.dcm;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,
                                                           JLEEventListener, UndoableEditListener,
                                                           BoundsToolListener,
                                                           CreateToolListener,
                                                           KeyListener,ActionListener 
                                                           
{
  /**
     * The bounds tool which holds the currently selected layout items.
     *
     * @see oracle.bali.jle.tool.BoundsTool
     */
    protected BoundsTool m_bounds;    
    
    /**
   * Dialog for setting the distance between repeats.
   */
  protected OcgleDcmDistanceRepeatDialog m_ocgleDistanceRepeatDialog;
     
  public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable(); // store all the DCM Qgroups in the Form.
  public Vector m_ocglePageBreakList = new Vector(); // store all the page break in the form.                                                           
 
 /**
   * Hashtable to store every GroupContainter in the applet.
   */
 public Hashtable m_ocgleLEGroupList = new Hashtable(); 
 
 public int m_ocgleUnit = 1;  //1: point 2: inches  3:centimeter
 public double inches_to_point = 72.0;
 public double centimeter_to_point = 28.34650;

  /**
   * Display set repeat distance dialog.
   * It's OK only if the selected items belong to one question group that repeats.
   */
  public void doSetDistanceRepeat()
  {
    if (isItemSpanPages())  // The component item can not span multiple pages.
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("ITEMS_SPAN_PAGE"),1,1).runAlert();
       return;
    }
    
    if (isMultiQuestionGroupSelected())
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("MULTI_QUESTION_GROUP_SELECTED"),1,1).runAlert();
       return;
    }
    
     if (isRepeatQuestionGroupSelected() == false)
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("NOT_REPEAT_QUESTION_SELECTED"),1,1).runAlert();
       return;
    }
    
    
    // Captures the repeat positions first, because defaultDistanceRepeat reads the
    // upperLeftY_repeat values this step fills in.
    calculateRepeatPosBeforeAdjust(questionGroupForSetRepeat());
    double defalutDistanceRepeat = defaultDistanceRepeat();
    
    // The dialog shows the distance in the chosen unit, so the point value is divided here. For
    // example, 144 points shows as 2 inches, or about 5.08 centimeters. Any other unit value
    // leaves no new dialog.
    if (m_ocgleUnit == 1)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat,questionGroupForSetRepeat());
    }
    else if (m_ocgleUnit == 2)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat/inches_to_point,questionGroupForSetRepeat());
    }
     else if (m_ocgleUnit == 3)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat/centimeter_to_point,questionGroupForSetRepeat());
    }

    WindowUtils.centerWindow(m_ocgleDistanceRepeatDialog,(Frame)getParent());
    m_ocgleDistanceRepeatDialog.show();
  }
  
  /**
   * Apply the distance entered in the set repeat distance dialog.
   */
  public void doSetDistanceRepeatOK()
  {
     String distanceRepeatText = (m_ocgleDistanceRepeatDialog.distanceRepeat.getText()).trim(); // there could not be spaces at before and after the text.
     double distanceRepeat = 0.0;
     try
     {
        if (m_ocgleUnit == 1)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue();   
        }
        else if (m_ocgleUnit == 2)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue()*inches_to_point;   
        }
        else if (m_ocgleUnit == 3)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue()*centimeter_to_point;   
        }
     }
     catch (Exception e)
     {
         System.out.println("exception: "+e.toString());
         (new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_INCORRECT_NUM"),1,1)).runAlert();
         return;
     }
     if (distanceRepeat < 0.0)
     {
        (new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_INCORRECT_NUM"),1,1)).runAlert();
        return;
     }
      
    // Step 1: if adjust off page, show a warning message. Else continue.
    // Step 2: adjust the select item.
    // -----------------------------------------------------------------------
    adjustDistanceBetweenRepeat(distanceRepeat,m_ocgleDistanceRepeatDialog.questionGroupId, currentBlockId()); 
    // Marks the form changed even when the adjustment stopped at the off-page alert.
    setChanged();
  }
  
   /**
    * Needs at least one selected item, since it reads index 0 of the selection.
    */
   public int currentBlockId() // Return the block no of the first selected item.
  {
     LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 
     return calculateBlockNo(theLayoutItems[0].getItemLocation().getY());
  }
  
  /**
   * Checks every question before it moves any of them, so one that would go off the page leaves
   * the whole group untouched. On that path the dialog is not disposed, and the user can enter
   * another distance.
   */
  public void adjustDistanceBetweenRepeat(double distanceRepeat, String groupId, int blockNo)
  {
    OcgleDcmQgroup theQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId);
    if (theQgroup != null) 
    {
        Enumeration questions_enum = theQgroup.dcmQuestions.elements();   // check whether the adjust will get blocked off page.
      
        while (questions_enum.hasMoreElements())
        { 
            // The block is taken from the current selection each time, and the blockNo argument is
            // not used here.
            if (isAdjustOffPage((OcgleDcmQuestion)questions_enum.nextElement(),currentBlockId(),distanceRepeat) == true)
            {
              new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_ADJUST_OFF_PAGE"),0,1).runAlert();
              return;
            } 
        }
        questions_enum = null;
      
        questions_enum = theQgroup.dcmQuestions.elements();
        while (questions_enum.hasMoreElements())
        {
             OcgleDcmQuestion theQuestion = (OcgleDcmQuestion)questions_enum.nextElement(); 
             theQuestion.adjust(currentBlockId(),distanceRepeat);
        }
        questions_enum = null;
    }
      
    // Recomputes the repeat positions from the new layout, so a later check starts from where the
    // items now sit.
    calculateRepeatPosBeforeAdjust(groupId);
    adjustLEGroupSizeAndLocation();

    // Disposed only after a completed adjustment, or when the group id is not in the table.
    m_ocgleDistanceRepeatDialog.dispose();
  }
  
  /**
   * Only containers holding a form field or a checkbox are resized and moved. Other containers
   * keep their bounds.
   */
  public void adjustLEGroupSizeAndLocation()
  {
     Enumeration GroupContainers = null;
     GroupContainers = m_ocgleLEGroupList.elements();
     while (GroupContainers.hasMoreElements()) 
     {
         OcgleDcmGroupContainer one_group = (OcgleDcmGroupContainer)GroupContainers.nextElement();
         
         if (one_group.containsField() || one_group.containsCheckbox())
         {
            one_group.adjustLocationAndSize();
         }
     }
  }
  
  /**
   * Simulates the new layout without moving anything. Each next repeat on this block is placed at
   * the previous one's y, plus its height, plus the distance. Each pair must then fit above the
   * block's bottom. For example, with y=50, height 20 and distance 10, the next repeat moves to
   * 80, and 80 plus its own height must stay within the bottom. Repeats on other blocks are
   * skipped.
   */
  public boolean isAdjustOffPage(OcgleDcmQuestion question, int blockNo, double distanceRepeat)    
  {
      double currentBlockTopY = 0.0;
      double currentBlockButtonY = 0.0;
      // Block 1 ends one point below the first page break. Block n reads page break n-1.
      if (blockNo==1) 
      {
          currentBlockTopY = 0.0;
          currentBlockButtonY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+ 1.0;   
      }
      else
      {
           currentBlockTopY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY()+1.0;
           currentBlockButtonY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY() + 1.0;       
      }
      
      boolean checkbox = false; //there are at least one checkbox in the repeat question
      boolean thefield = false;//there are at least one formfield in the repeat question
      int Nooffchoice = 0;
      // The kind of the first repeat decides whether the field path or the checkbox path runs.
      for (int i=0;i<question.repeats.size();i++)
      {
          if (question.repeats.elementAt(0) instanceof OcgleDcmBaseItem)
          {
              thefield = true;
              break;
          }
          if (question.repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup)
          {
              checkbox = true;
              Nooffchoice = ((OcgleDcmCheckboxGroup)question.repeats.elementAt(0)).checkboxVector.size();
              break;
          }
      }
      
      if (thefield)  //formfield
      {
          Vector yVector = new Vector();
          for (int i=0;i< question.repeats.size();i++)
          {
              yVector.addElement(new Double(((OcgleDcmBaseItem)question.repeats.elementAt(i)).upperLeftY_repeat));
          } 
          for (int i=0;i< question.repeats.size();i++)
          {
               if ((i+1< question.repeats.size())&&(((OcgleDcmBaseItem)question.repeats.elementAt(i)).currentRepeatBlockId== blockNo)&&(((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).currentRepeatBlockId== blockNo))
               {
                    if (!((((Double)yVector.elementAt(i)).doubleValue() + ((OcgleDcmBaseItem)question.repeats.elementAt(i)).getItemSize().getHeight() + distanceRepeat + ((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).getItemSize().getHeight()) <= currentBlockButtonY))
                    {
                        System.out.println("!!!!!!!!!!!!!!!!!!base Item off page.");
                        return true;
                    }
                    else 
                    {
                        // Replaces the next y with its simulated value, so each check builds on
                        // the previous moved position rather than the original one.
                        yVector.removeElementAt(i+1);
                        yVector.insertElementAt(new Double((((Double)yVector.elementAt(i)).doubleValue() + ((OcgleDcmBaseItem)question.repeats.elementAt(i)).getItemSize().getHeight() + distanceRepeat)),i+1);
                    }
               }   
          }
          yVector.removeAllElements();
          yVector = null;
          
          // Runs the same check again for the component item attached to each form field, so the
          // field and its component must both fit.
          yVector = new Vector();
          for (int i=0;i< question.repeats.size();i++)
          {
              yVector.addElement(new Double(((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.upperLeftY_repeat));
          } 
          for (int i=0;i< question.repeats.size();i++)
          {
               if ((i+1< question.repeats.size())&&(((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.currentRepeatBlockId== blockNo)   && (((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).ocgleComponentItem.currentRepeatBlockId== blockNo))
               {
                    if (!((((Double)yVector.elementAt(i)).doubleValue() + (((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.getItemSize()).getHeight() + distanceRepeat + ((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).ocgleComponentItem.getItemSize().getHeight()) <= currentBlockButtonY))
                    {
                        return true;
                    }
                    else 
                    {
                        yVector.removeElementAt(i+1);
                        yVector.insertElementAt(new Double((((Double)yVector.elementAt(i)).doubleValue() + (((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.getItemSize()).getHeight() + distanceRepeat)),i+1);
                    }
               }   
          }
          yVector.removeAllElements();
          yVector = null;
      
      }
      
      if (checkbox)  // checkbox
      {
          if (Nooffchoice>0)
          {
              // Rows are repeats and columns are checkbox positions. Each checkbox index is walked
              // down the repeats on its own.
              Vector xVector = new Vector(); // the y positions of the checkboxes, one vector per repeated group.
              for (int i=0;i< question.repeats.size();i++)
              {
                  Vector yVector = new Vector();
                  OcgleDcmCheckboxGroup  aGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i);
                  for (int j=0;j< Nooffchoice;j++)
                  {
                      yVector.addElement(new Double(((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).upperLeftY_repeat));
                  }
                  xVector.add(yVector); // xVector: [[1,2,3],[3,4,5]. 
              }
              // check whether adjust will lead some block item off current page.
              for (int j=0;j< Nooffchoice;j++)
              {      
                  for (int i=0;i< question.repeats.size();i++)
                  {
                      if (i+1< question.repeats.size())
                      {
                            OcgleDcmCheckboxGroup  aGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i);
                            OcgleDcmCheckboxGroup NextGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i+1);
                            if ((((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).currentRepeatBlockId== blockNo)&&(((OcgleDcmCheckbox)NextGroup.checkboxVector.elementAt(j)).currentRepeatBlockId== blockNo))
                            {
                                // For checkboxes, touching the bottom exactly counts as off the
                                // page, where form fields allow equality.
                                if (((((Double)((Vector)xVector.elementAt(i)).elementAt(j)).doubleValue() + ((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).getItemSize().getHeight() + distanceRepeat + (((OcgleDcmCheckbox)NextGroup.checkboxVector.elementAt(j)).getItemSize()).getHeight()) < currentBlockButtonY)) 
                                {
                                
                                }
                                else
                                {
                                     System.out.println("!!!!!!!!!!!!!!!!!! checkbox off page.");
                                     return true;
                                }
                                ((Vector)xVector.elementAt(i+1)).removeElementAt(j);
                                ((Vector)xVector.elementAt(i+1)).insertElementAt(new Double((((Double)((Vector)xVector.elementAt(i)).elementAt(j)).doubleValue() + ((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).getItemSize().getHeight() + distanceRepeat)),j);
                            }
                      }
                    }
               }
               // reset the xVector.
               xVector.removeAllElements();
               xVector = null;
           }
      }
     
      
      return false;
    }
  
    /**
     * Returns true once any selected item's question group differs from that of the first item. An
     * item of any other kind keeps the group id of the item before it.
     */
    public boolean isMultiQuestionGroupSelected()
  {
      LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 

      String previousGroup = null;
      String thisGroup = null;
      for (int i=0;i< theLayoutItems.length;i++)
      {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            thisGroup = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            thisGroup = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            thisGroup = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
         }
         if (i==0)
         {
             previousGroup = thisGroup;
         }
        
         if (!(thisGroup.equals(previousGroup)))
         {
            return true;
         }
      }
      previousGroup = null;
      thisGroup = null;
      
      return false;
  }
  
     
  /**
   * Looks only at the first selected item. Its question counts as repeating when it has more than
   * one repeat. The group and question must exist in the tables.
   */
  public boolean isRepeatQuestionGroupSelected()
  {
      LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 
      String GroupId = null; 
      String QuestionId = null;
      int i=0;
      if (i < theLayoutItems.length)
      {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            GroupId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            GroupId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            GroupId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionId;
         }
      }
      OcgleDcmQuestion one_question = (OcgleDcmQuestion)(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(GroupId)).dcmQuestions).get(QuestionId);
      if (one_question.repeats.size()>1)   // check whether it is repeat.
      {
         return true;
      }
      
      return false;
  }
 
  /**
   * Returns the group of the first selected checkbox or form field, or null when no selected item
   * is one of these.
   */
  public String questionGroupForSetRepeat()   
  {
    LayoutItem[] theLayoutItems = m_bounds.getSelectedItems();        
    for (int i=0;i< theLayoutItems.length;i++)
    {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            return (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            return (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            return (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
         }
    }
    return null;
    
  } 
  
  
  /**
   * Every group container recalculates from a zero offset, and only then does the chosen question
   * group. This order is kept so that the group sees updated container positions.
   */
  private void calculateRepeatPosBeforeAdjust(String questionGroupId)
  {
    Enumeration GroupContainers = null;
    GroupContainers = (Enumeration)m_ocgleLEGroupList.elements();
    while (GroupContainers.hasMoreElements()) 
    {
        OcgleDcmGroupContainer one_group = (OcgleDcmGroupContainer)GroupContainers.nextElement();
        one_group.calculateRepeatPosBeforeAdjust(0.0, 0.0);
    }
    GroupContainers = null;
    
    ((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(questionGroupId)).caculateRepeatPosBeforeAdjust();
  
  }
  
  /**
   * Get  default distance between repeated question  
   */
  public double defaultDistanceRepeat()
  {
     double distance = 0.0;
     LayoutItem[] theLayoutItems = m_bounds.getSelectedItems();
     
     double leftTopX = 0.0;
     double leftTopY = 0.0;
     double thisX = 0.0;
     double thisY = 0.0;
     String groupId = null;
     String thisQuestion = null;
     String previousQuestion = null;
     for (int i=0;i< theLayoutItems.length;i++)
     {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
             thisX = ((OcgleDcmCheckbox)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmCheckbox)theLayoutItems[i]).upperLeftY_repeat;
             
             groupId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
             thisX = ((OcgleDcmBaseItem)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmBaseItem)theLayoutItems[i]).upperLeftY_repeat;
             groupId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
             thisX = ((OcgleDcmComponentItem)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmComponentItem)theLayoutItems[i]).upperLeftY_repeat;
             groupId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes.dcmQuestionId;
         }
         
         if (i==0)
         {
            leftTopX = thisX;
            leftTopY = thisY;
            previousQuestion = thisQuestion;
         }
         
         // A strict comparison, so on a tie the earlier selected item keeps its question.
         if (leftTopX > thisX)
         {
            leftTopX = thisX;
            previousQuestion = thisQuestion;
         }
        
     }
     
     // groupId comes from the last selected item, not from the leftmost one.
     if ( (previousQuestion != null)&&((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId) != null)&&(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId)).dcmQuestions.get(previousQuestion) != null))
     {
        OcgleDcmQuestion one_question = (OcgleDcmQuestion)(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId)).dcmQuestions.get(previousQuestion));
        
        if (one_question.repeats.size()<2)  // With fewer than two repeats no distance can be measured, so return 0.
        {
           return distance;
        } 
        
        int pageNo = 1;
        if (one_question.repeats.elementAt(0) instanceof OcgleDcmBaseItem)
        {
            pageNo = ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).currentRepeatBlockId;
            distance = ((OcgleDcmBaseItem)one_question.repeats.elementAt(1)).upperLeftY_repeat - ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).upperLeftY_repeat - ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).getItemSize().getHeight();
        }
        else if (one_question.repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup)
        {
            // For checkbox groups, only the first checkbox of each repeat is measured.
            pageNo = ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).currentRepeatBlockId;   
            distance = ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(1)).checkboxVector.elementAt(0))).upperLeftY_repeat - ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).upperLeftY_repeat - ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).getItemSize().getHeight();
        }
     
        // Overlapping repeats, or a gap bigger than the block, fall back to 0.
        if (distance < 0.0)
        {
            distance = 0.0;
        }
        
        if (distance > getBlockSize(pageNo))
        {
            distance = 0.0;
        }
     }
     
     groupId = null;
     previousQuestion = null;
     thisQuestion = null;
     
     return distance;
  }
  
  /**
   * Gives the height of block n as the distance between page breaks n-1 and n-2. For example, with
   * breaks at 300 and 700, block 2 is 400. Block 1 runs from 0 to one point past the first break.
   * At least blockNo-1 page breaks must exist.
   */
  public double getBlockSize(int blockNo)
  {
     if (blockNo == 1)
    {
        return (((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+ 1.0);   
    }
    else
    {
        return (((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY() - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-2)).getItemLocation().getY());       
    }
  }

  
}
