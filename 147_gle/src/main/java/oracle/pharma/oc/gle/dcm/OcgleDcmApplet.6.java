package oracle.pharma.oc.gle.dcm;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleDecimalFormat;

public class OcgleDcmApplet extends OcgleApplet
                            implements PropertyChangeListener,
                            JLEEventListener,
                            UndoableEditListener,
                            BoundsToolListener,
                            CreateToolListener,
                            KeyListener, ActionListener
{
    // the maximum allowed height for a block
    public static double MAX_ALLOWED_HEIGHT = 792.0;
    protected BaseContainer           m_layoutBaseContainer;      // container holding the laid out items
    protected BaseContainer           m_notLayoutBaseContainer;   // container holding the not laid out items
    public Vector m_ocgleErrors = null;

    // Clipboard related
    protected OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;

    protected OcgleDcmToolBar       m_ocgleToolBar;    // tool bar
    public OcgleDcmMenu        m_ocgleMenu;         // main menu bar
    public static OcgleDecimalFormat m_ocglePointFormatter = new OcgleDecimalFormat(3);
    public Hashtable   m_ocgleDCMQGroupHashtable = new Hashtable();

    public Vector      m_ocglePageBreakList = new Vector();  // contains all the pagebreaks of the loaded DCM
    public Hashtable   m_ocgleEntityList = new Hashtable();   // contains all the entities of the loaded DCM
    public Hashtable  m_ocgleInputObjectList   = new Hashtable();     // contains all InputObject items
    public Hashtable  m_ocgleCheckboxGroupList = new Hashtable(); // contains all checkbox groups
    protected String  curFltTemplateId = null;

    public boolean    m_ocgleNeedEdit = false;    // notifier to indicate whether if the DCM need be edited.

    protected OcgleDcmConditionalBranch conditionalBranchObj; // the conditional branch class

   /**
    * Each block is the vertical span between one page break and the previous one, and the first
    * block starts at y = 0. With breaks at y = 700 and y = 1600, block 1 is 700 high and block 2
    * is 900 high, so block 2 is reported because it exceeds 792.
    */
   private void validateBlockHeight()
   {
      double yPlus1, yPlus2, blockHeight;
      int i = 0;

      yPlus1 = yPlus2 = blockHeight = 0;

      // The loop writes into error bucket 0, so m_ocgleErrors must already hold its buckets. That
      // means this method is only usable from inside validate().
      for(i = 0; i < m_ocglePageBreakList.size(); i++)
      {
         yPlus1 = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
         blockHeight = yPlus1 - yPlus2;
         // The 0.1 tolerance keeps a block that is only marginally over the limit, from
         // floating-point layout positions, from being reported.
         if((blockHeight - MAX_ALLOWED_HEIGHT) > 0.1)
         {
           ((Vector)(m_ocgleErrors.elementAt(0))).addElement(new String("Block "+(i+1)+" with height "+m_ocglePointFormatter.format(blockHeight)+" is greater than MAX_ALLOWED_HEIGHT = "+MAX_ALLOWED_HEIGHT));
         }
         yPlus2 = yPlus1;
      }
   }

   /**
    * Rebuilds the error list on every call as four Vectors, one per category. Bucket 0 gets block
    * heights and bucket 1 gets not-laid-out and empty-block messages. The whole list is also
    * passed to the question group checks.
    */
   public void validate()
   {
     LayoutItem[]   itemList;
     int i = 0;

     // Earlier results are cleared so repeated validation never accumulates stale messages.
     if(m_ocgleErrors != null){
      m_ocgleErrors.removeAllElements();
      m_ocgleErrors = null;
     }
     m_ocgleNeedEdit = false;
     m_ocgleErrors = new Vector();
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());

     // check the block heights only when a template id is set
     if(curFltTemplateId != null)
     {
       validateBlockHeight();
     }

     // validate the blocks of the conditional branch
     if(conditionalBranchObj != null
         && conditionalBranchObj.m_ocgleSrcQnsDbList.size() > 0
         && conditionalBranchObj.condBlkCreatedForSrcList.size() > 0  )
     {
       conditionalBranchObj.validateCondBlocks();
     }

     // validate all laid out items
     itemList = m_layoutBaseContainer.getItems();

     for(i = 0; i < itemList.length; i++){
       // The first matching branch wins, so checkboxes are handled before the general base-item
       // branch. Page breaks are excluded from item validation.
       if(itemList[i] instanceof OcgleDcmCheckbox){
         ((OcgleDcmCheckbox)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY());
         ((OcgleDcmCheckbox)itemList[i]).addToGroup = false;
       }
       else if((itemList[i] instanceof OcgleDcmBaseItem) && !(itemList[i] instanceof OcgleDCMPageBreak)){
         // Form fields are validated with both their own location and their component item's
         // location. Other base items pass 0.0 for the component coordinates.
         if(((OcgleDcmBaseItem)itemList[i]).entityType.equalsIgnoreCase("FormField")){
           ((OcgleDcmBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY(),
                                                    ((OcgleDcmBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getY());
         }else
           ((OcgleDcmBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY(),
                                                    0.0, 0.0);
         ((OcgleDcmBaseItem)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDcmLabel && !((OcgleDcmLabel)itemList[i]).entityId.equals("0")){
         ((OcgleDcmLabel)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY());
         ((OcgleDcmLabel)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)itemList[i]).ocgleGroupId.indexOf("_") != 0){
         ((OcgleDcmGroupContainer)itemList[i]).validate(0.0, 0.0);
       }
     }
     Enumeration       ocgleEnum = null;
     LayoutItem        ocgleTmpItem = null;
     // Entities are checked again here. Form fields that are hidden and not flagged addToGroup are
     // validated with the component item's location for both coordinate pairs.
     ocgleEnum = m_ocgleEntityList.elements();
     while(ocgleEnum.hasMoreElements()){
      ocgleTmpItem = (LayoutItem)ocgleEnum.nextElement();
      if((ocgleTmpItem instanceof OcgleDcmBaseItem)
        && ((OcgleDcmBaseItem)ocgleTmpItem).entityType.equalsIgnoreCase("FormField")
        && ((OcgleDcmBaseItem)ocgleTmpItem).isDisappear()
        && !((OcgleDcmBaseItem)ocgleTmpItem).addToGroup )
      {
         ((OcgleDcmBaseItem)ocgleTmpItem).validate(((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY(),
                                                   ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY());
      }
     }
     OcgleDcmCheckboxGroup   tmpChkboxGroup = null;

     ocgleEnum = m_ocgleCheckboxGroupList.elements();
     while(ocgleEnum.hasMoreElements())
     {
       tmpChkboxGroup = (OcgleDcmCheckboxGroup)ocgleEnum.nextElement();
       tmpChkboxGroup.validate();
     }

     // Any item still in the not-laid-out container makes validation add a message to bucket 1.
     if(m_notLayoutBaseContainer.getItems().length > 0){
       ((Vector)(m_ocgleErrors.elementAt(1))).addElement("  There are items left in Not Laid Out Block.");
     }

     m_ocgleClipboardToolListener.validate();

     // These two checks run last and write into the buckets created above.
     validateQuestionGroup();
     validateEmptyBlock();
   }

  /**
   * Blocks are numbered from 1 to the number of page breaks. A block is empty when no laid-out
   * item other than a page break falls in it. Items at or below the last page break never count.
   * Requires m_ocgleErrors to hold at least two buckets.
   */
  public void validateEmptyBlock()
  {
    int i = 0;
    int j = 0;
    int flag = 0;
    int lastBlockNo = 0;
    LayoutItem[] itemList = null;
    LayoutItem tmpItem = null;
    Enumeration ocgleEnum = null;

    itemList = m_layoutBaseContainer.getItems();
    lastBlockNo = m_ocglePageBreakList.size();
    for(i = 1; i <= lastBlockNo; i++)
    {
      flag = 0;
      for(j = 0; j < itemList.length; j++)
      {
        if((calculateBlockNo(itemList[j].getItemLocation().getY()) == i) && !(itemList[j] instanceof OcgleDCMPageBreak) && itemList[j].getItemLocation().getY() < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
          flag = 1;
          break;
        }
      }

      // Input objects are only looked at when the menu is not in data-entry view. In that view, a
      // block holding only input objects is reported as empty.
      if(flag == 0 && !m_ocgleMenu.isShowDataEntry())
      {
        ocgleEnum = m_ocgleInputObjectList.elements();
        while(ocgleEnum.hasMoreElements()){
          tmpItem = (LayoutItem)ocgleEnum.nextElement();
          if((calculateBlockNo(tmpItem.getItemLocation().getY()) == i) && tmpItem.getItemLocation().getY() < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
            flag = 1;
            break;
          }
        }
      }

      if(flag == 0){
          ((Vector)(m_ocgleErrors.elementAt(1))).addElement("  Block "+ i+" is empty.");
      }
    }
  }

  public void validateQuestionGroup()
  {
    Enumeration   ocgleEnum = null;
    OcgleDcmQgroup     ocgleDcmQgroup = null;

    ocgleEnum = m_ocgleDCMQGroupHashtable.elements();
    while(ocgleEnum.hasMoreElements())
    {
      ocgleDcmQgroup = (OcgleDcmQgroup)ocgleEnum.nextElement();
      ocgleDcmQgroup.validateIndicatorTabOrder(m_ocgleErrors);
      ocgleDcmQgroup.validateRepeatPosition(m_ocgleErrors, this);
    }
  }

   /**
   * generate the xml data directly which is saved to file
   **/
   public void saveDcmXMLSaxToFile()
   {
        // The steps run in a fixed order. The block string vector is initialised before items are
        // written into it, and the not-laid-out section is built last, after the groups. Both save
        // methods share this sequence, so a change to one should be mirrored in the other.
        String     helpHints = null;
        String     additionBlock = null;

        initializeBlockStringVector();
        saveItemsToBlock();

        helpHints = saveLEGroups();
        saveCheckboxGroup();
        additionBlock = saveNotLaidOutPage();
        nowSaveDcmToFile(additionBlock, helpHints);
   }

   public String saveDcmXMLSaxToString()
   {
        String     helpHints = null;
        String     additionBlock = null;
        String     rtnDcm = null;

        initializeBlockStringVector();
        saveItemsToBlock();

        helpHints = saveLEGroups();
        saveCheckboxGroup();
        additionBlock = saveNotLaidOutPage();
        rtnDcm = nowSaveDcmToString(additionBlock, helpHints);
        return rtnDcm;
   }

    /**
     * Builds the AdditionsBlock XML from the not-laid-out container, the checkbox groups that are
     * not laid out, and the cut buffer, in that order inside one Entities element.
     */
    public String saveNotLaidOutPage()
    {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<AdditionsBlock>");
        xmlBuffer.append("<").append("Entities").append(">");
        LayoutItem[] itemList;
        String tmpString = null;
        itemList = m_notLayoutBaseContainer.getItems();

        for(int i=0; i<itemList.length;i++){
          tmpString = null;
          // Only the first matching instanceof branch runs. A more general type placed above a
          // more specific one would take over its items.
          if(itemList[i] instanceof OcgleDcmLabel){
             tmpString = ((OcgleDcmLabel)itemList[i]).getXML_notLaidOut();
          }else if(itemList[i] instanceof OcgleDcmRectangle){
             tmpString = ((OcgleDcmRectangle)itemList[i]).getXMLString_notLaidOut();
          }
           else if(itemList[i] instanceof OcgleDcmRoundedRectangle){
             tmpString = ((OcgleDcmRoundedRectangle)itemList[i]).getXMLString_notLaidOut();
          }else if(itemList[i] instanceof OcgleDcmEclipse){
             tmpString = ((OcgleDcmEclipse)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmHLine){
             tmpString = ((OcgleDcmHLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmVLine){
             tmpString = ((OcgleDcmVLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmLine){
             tmpString = ((OcgleDcmLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmComb){
             tmpString = ((OcgleDcmComb)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmDisplayBox){
             tmpString = ((OcgleDcmDisplayBox)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmImage){
             tmpString = ((OcgleDcmImage)itemList[i]).getXMLString_notLaidOut();
          }
          xmlBuffer.append(tmpString);
        }

        // for checkboxgroup
        saveCheckboxGroupNotLaidOut(xmlBuffer);

        // save the cut buffer
        xmlBuffer.append(saveCutBuffer());
        xmlBuffer.append("</").append("Entities").append(">");

        xmlBuffer.append("</AdditionsBlock>");

        // Saving also has a side effect: the toolbar's laid-out button is enabled exactly when the
        // not-laid-out container still holds items.
        if(m_notLayoutBaseContainer.getItemCount() > 0)
          m_ocgleToolBar.setLaidOutButtonEnabled(true);
        else
          m_ocgleToolBar.setLaidOutButtonEnabled(false);

        return xmlBuffer.toString();
    }
}
