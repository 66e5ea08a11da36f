package oracle.pharma.oc.gle.dcm;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;

/**
 * Editor applet for a page layout. Besides the laid-out page, it keeps a separate not-laid-out
 * container and matching tables, so cut items that were never pasted can be kept and written out
 * instead of being lost.
 */
public class OcgleDcmApplet
    extends OcgleApplet
    implements PropertyChangeListener,
               JLEEventListener,
               UndoableEditListener,
               BoundsToolListener,
               CreateToolListener,
               KeyListener,
               ActionListener
{
   
  
    /**
     * Read by saveCutBuffer, which adds component items to the not-laid-out container only while
     * data entry is shown.
     */
    public  OcgleDcmMenu m_ocgleMenu;

    /**
     * The tables in this group hold what is currently on the laid-out page. saveCutBuffer removes
     * a cut item's entity id from them when it moves that item to the not-laid-out side.
     */
    public Hashtable m_ocgleEntityList    = new Hashtable();
    public Hashtable m_ocgleInputObjectList    = new Hashtable();
    public Hashtable m_ocgleCheckboxGroupList         = new Hashtable();

    /**
     * The tables in this group mirror the ones above for the not-laid-out page. An item moved here
     * should no longer be keyed in the laid-out tables, so each id lives on one side only.
     */
    public Hashtable m_ocgleEntityListNotLaidOut    = new Hashtable();       // entityId => entity
    public Hashtable m_ocgleInputObjectListNotLaidOut    = new Hashtable(); // For not laid out page ("entityId", ocgleComponentItem)
    public Hashtable m_ocgleCheckboxGroupListNotLaidOut         = new Hashtable();     
    /**
     * Keyed by checkboxId, not by entity id, unlike the other not-laid-out tables.
     */
    public Hashtable m_ocgleCheckboxListNotLaidOut         = new Hashtable();

    /**
     * Receives every item that saveCutBuffer moves off the page, plus its component item when data
     * entry is shown.
     */
    protected BaseContainer                   m_notLayoutBaseContainer;
    /**
     * Holds the cut items, whether they were pasted, and whether fields still need pasting.
     * saveCutBuffer clears all three.
     */
    protected OcgleDcmClipboardToolListener   m_ocgleClipboardToolListener;

    
    
    
    
    
  /**
   * Moves every cut item that was never pasted onto the not-laid-out page and returns their XML
   * joined in cut order, with any cut checkbox groups appended after them. It returns an empty
   * string when there are no cut items or they were already pasted. The cut buffer is emptied in
   * both of those cases, so a second call returns nothing.
   */
  public String saveCutBuffer(){
      StringBuffer sb = new StringBuffer();
      Vector checkboxList = new Vector();
      String cgEntityId = null;
      // A null cutItems means nothing is waiting in the cut buffer. In that case the reset below
      // is skipped too.
      if (m_ocgleClipboardToolListener.cutItems != null)
      {
        // Items already pasted are on the page again, so they must not also be moved to the
        // not-laid-out page. The buffer is still cleared below.
        if (!m_ocgleClipboardToolListener.cutItemAlreadyPasted)
        {
          for (int currElementIndex = 0;
             currElementIndex < m_ocgleClipboardToolListener.cutItems.size();
             currElementIndex++)
          {
             // The first matching instanceof test wins. The order of these tests therefore decides
             // which branch handles an object that matches more than one type.
             if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmCheckbox)
             {
               OcgleDcmCheckbox o = (OcgleDcmCheckbox)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex);
               // The first checkbox seen fixes cgEntityId, and its group id is recorded once.
               if (cgEntityId == null)
               {
                 cgEntityId =  o.checkboxGroupEntityId;
                 checkboxList.addElement(o.checkboxGroupEntityId );
               }
               // Later checkboxes are compared only with the first group's id. Their ids can
               // therefore be recorded more than once. The isInCutBuffer check in the group loop
               // lets each group be written only once.
               if (!cgEntityId.equals(o.checkboxGroupEntityId))checkboxList.addElement(o.checkboxGroupEntityId );
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmRectangle)
             {
                 ((OcgleDcmRectangle)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
                 // The item leaves both laid-out tables before it is keyed into the not-laid-out
                 // ones. This keeps each id on one side only.
                 m_ocgleEntityList.remove(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 // The item is added to the not-laid-out container before its XML is taken. The
                 // shape branches below do these same steps in a different order.
                 m_notLayoutBaseContainer.addItem(
                     (OcgleDcmRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 // This shape's XML is added in its not-laid-out form, in cut order.
                 sb.append(((OcgleDcmRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      (OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
                // Only shapes that carry a component item get an entry in
                // m_ocgleInputObjectListNotLaidOut. Shapes without one appear only in the entity
                // table.
                if (((OcgleDcmRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  // The component is given a white field background and a fresh zoom image, so the
                  // not-laid-out page redraws it rather than showing stale rendering.
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   // The component item is placed in the container only while data entry is shown.
                   // It is still mapped in the table either way.
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);

                }

             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmRoundedRectangle)
             {
                 // This branch follows the same steps as the rectangle branch: drop from the
                 // laid-out tables, clear the cut flag, add to the container, write XML, and map
                 // the entity and any component.
                 m_ocgleEntityList.remove(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);

                 ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;

                 m_notLayoutBaseContainer.addItem(
                     (OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 sb.append(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 if (((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                           currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                      m_notLayoutBaseContainer.addItem(((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmEclipse)
             {
                 ((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 // This branch and the ones that follow take the XML and add the item to the
                 // container before removing it from the laid-out tables. Their end state is the
                 // same as the rectangle branch.
                 sb.append(((OcgleDcmEclipse)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmEclipse)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmImage)
             {
                 ((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmImage)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmImage)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmHLine)
             {
                 ((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmHLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmHLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

               }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmLine)
             {
                 ((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                        m_notLayoutBaseContainer.addItem(((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmVLine)
             {
                 ((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmVLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmVLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmComb)
             {
                 ((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmComb)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmComb)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // Unlike the shape branches, this branch maps and updates ocgleComponentItem
                 // without a null check. A comb therefore has to carry a component item when it is
                 // cut.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmDisplayBox)
             {
                 ((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmDisplayBox)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmDisplayBox)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // As with combs, a display box's component item is used here without a null
                 // check.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmLabel)
             {
               // Labels use getXML_notLaidOut rather than getXMLString_notLaidOut. They carry no
               // component item.
               System.out.println("save label in cut buffer +++++++++++++++++++++++++++++++++++++");
               
               ((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
               sb.append(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXML_notLaidOut());
               m_notLayoutBaseContainer.addItem((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));                               
               // A label is removed only from the entity table. It is never looked up in
               // m_ocgleInputObjectList here and gets no input-object entry on the not-laid-out
               // side.
               m_ocgleEntityList.remove(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);               
               m_ocgleEntityListNotLaidOut.put(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                                       (OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
             }
          }

          
        
        }
        // This runs whether or not the items were already pasted. Every path through a non-null
        // buffer therefore ends with the buffer empty and null, and with no fields waiting to be
        // pasted.
        m_ocgleClipboardToolListener.cutItems.removeAllElements();
        m_ocgleClipboardToolListener.cutItems = null;
        m_ocgleClipboardToolListener.m_isFieldsNeedPasting = false;
      }
      // Groups are written after all other items, so their XML always follows the shapes and
      // labels in the returned string.
      OcgleDcmCheckboxGroup o=null;
      for (int i =0;i< checkboxList.size();i++)
      {
        o = (OcgleDcmCheckboxGroup)this.m_ocgleCheckboxGroupList.get((String)checkboxList.elementAt(i));
        // A group id is looked up on the laid-out side first, then on the not-laid-out side. An id
        // found on neither side is skipped.
        if (o==null)o = (OcgleDcmCheckboxGroup)this.m_ocgleCheckboxGroupListNotLaidOut .get((String)checkboxList.elementAt(i));
        // A group is written only while still flagged as cut. Clearing the flag below stops a
        // repeated id from writing the same group twice.
        if (o!=null && o.isInCutBuffer )
        {
          o.isInCutBuffer = false;
          sb.append(o.getXML());
          // Every checkbox in the group moves with it, including any that were not themselves in
          // the cut selection.
          for (int j=0;j<o.checkboxVector.size();j++)
          {
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)o.checkboxVector.elementAt(j);
            checkbox.isInCutBuffer= false;
            m_ocgleCheckboxListNotLaidOut.put(checkbox.checkboxId , checkbox);
            m_notLayoutBaseContainer.addItem(checkbox);
            // Each checkbox's XML follows the group's opening XML, so it ends up nested inside the
            // group.
            sb.append(checkbox.getXML());
          }
          System.out.println("11111111111111111111save checkbox to not laid out page.");
          // These closing tags end CheckboxGroup, FormField and Entity, none of which is opened
          // here. The group's getXML is therefore expected to leave those three elements open. The
          // question attributes sit after CheckboxGroup but inside FormField.
          sb.append("</").append("CheckboxGroup").append(">");
          sb.append(OcgleDcmLoader.getDcmQuestionAttributesXML(o.ocgleDCMQuestionAttributes));
          sb.append("</").append("FormField").append(">");

          sb.append("</").append("Entity").append(">");

          // The group is moved to the not-laid-out table under its entityId. The checkboxes are
          // keyed separately by checkboxId.
          m_ocgleCheckboxGroupList.remove(o.entityId);
          m_ocgleCheckboxGroupListNotLaidOut.put(o.entityId,o);
        }
      }
    // The string is empty when nothing was moved. Otherwise it is the concatenated XML fragments
    // with no enclosing root element.
    return sb.toString();
  }






}
