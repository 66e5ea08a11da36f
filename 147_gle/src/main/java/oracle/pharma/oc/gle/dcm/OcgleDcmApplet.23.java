package oracle.pharma.oc.gle.dcm;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.undo.UndoableEdit;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,
        JLEEventListener,
        UndoableEditListener,
        BoundsToolListener,
        CreateToolListener,
        KeyListener,
        ActionListener {

    /**
     * Items laid out on the page; the select-all, label list and comb transforms work only on this
     * container.
     */
    protected BaseContainer m_layoutBaseContainer;
    /**
     * Items shown when the page is not laid out; doSelectAll switches to this container when
     * isLaidOutPage() is false.
     */
    protected BaseContainer m_notLayoutBaseContainer;
    protected RulerScrollBox m_canvasScrollBox;
    protected OcgleDcmCanvas m_ocgleCanvas;
    protected BoundsTool m_bounds;

    /**
     * Maps entityId to the base item that represents it. A comb transform replaces the entry under
     * the same key, so each entity keeps exactly one entry.
     */
    public Hashtable m_ocgleEntityList = new Hashtable();
    /**
     * Turns every selected editable form field into a comb of cells described by patternStr.
     * Frozen fields are skipped, and group containers that hold a field do their own transform.
     */
    private void transformToComb(String patternStr, double endHeight, double cellWidth, double innerHeightPercent, double spaceWidthPercent) {
        System.out.println("transform to Comb start ");
        LayoutItem[] selectedItems = m_bounds.getSelectedItems();

        for (int i = 0; i < selectedItems.length; i++) {
            // Only unfrozen FormField base items are replaced here. frozen and entityType are read
            // without a null check, so both must be set.
            if (selectedItems[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
                Rectangle2D rect = selectedItems[i].getItemBounds();
                OcgleDcmComb comb = new OcgleDcmComb(patternStr);
                comb.endHeight = endHeight;
                comb.cellWidth = cellWidth;
                comb.innerHeightPercent = innerHeightPercent;
                comb.spaceWidthPercent = spaceWidthPercent;

                // Width is counted in cell units: a space adds spaceWidthPercent and every other
                // character adds 1. For example, "ccc cc" with spaceWidthPercent 0.5 gives 5.5
                // units, and with a cellWidth of 10 that is 55 wide.
                double width = 0;
                for (int j = 0; j < patternStr.length(); j++) {
                    if (patternStr.charAt(j) == 'c' || patternStr.charAt(j) == 'C')
                        width = width + 1;
                    else if (patternStr.charAt(j) == ' ')
                        width = width + comb.spaceWidthPercent;
                    else
                        width = width + 1;
                }
                // The comb takes the identity and attributes of the field it replaces, so the
                // entity map, question group and callback details stay keyed to the same entity.
                comb.blockId = ((OcgleDcmBaseItem)selectedItems[i]).blockId;
                comb.entityId = ((OcgleDcmBaseItem)selectedItems[i]).entityId;
                comb.ocgleComponentItem = ((OcgleDcmBaseItem)selectedItems[i]).ocgleComponentItem;
                comb.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)selectedItems[i]).ocgleDCMQuestionAttributes;
                comb.ocgleFont = ((OcgleDcmBaseItem)selectedItems[i]).ocgleFont;
                comb.ocgleFormBehavior = ((OcgleDcmBaseItem)selectedItems[i]).ocgleFormBehavior;
                comb.ocgleVisualSettings = ((OcgleDcmBaseItem)selectedItems[i]).ocgleVisualSettings;
                comb.promptRef = ((OcgleDcmBaseItem)selectedItems[i]).promptRef;
                comb.entityType = "FormField";
                comb.fieldName = ((OcgleDcmBaseItem)selectedItems[i]).fieldName;
                comb.promptRef = ((OcgleDcmBaseItem)selectedItems[i]).promptRef;
                comb.visible = ((OcgleDcmBaseItem)selectedItems[i]).visible;
                comb.transparent = ((OcgleDcmBaseItem)selectedItems[i]).transparent;
                comb.readOnly = ((OcgleDcmBaseItem)selectedItems[i]).readOnly;
                comb.frozen = ((OcgleDcmBaseItem)selectedItems[i]).frozen;
                comb.rotation = ((OcgleDcmBaseItem)selectedItems[i]).rotation;
                comb.ocgleParent = this;
                // A horizontal line is replaced by a comb lifted 12 units above it and sized to
                // one line of the field's font. Any other item keeps its top-left corner and uses
                // endHeight.
                if( selectedItems[i] instanceof OcgleDcmHLine)
                    comb.setItemBounds(rect.getX(), rect.getY() - 12.0, (width * comb.cellWidth), OcgleUtils.getHeightByFont(comb.ocgleFont));
                else
                    comb.setItemBounds(rect.getX(), rect.getY(), (width * comb.cellWidth), comb.endHeight);

                // The swap below happens only after the question group is updated. The old entry
                // is removed first and the comb is put under the same entityId.
                updateDcmQuestionGroup(comb);
                m_ocgleEntityList.remove(((OcgleDcmBaseItem)selectedItems[i]).entityId);
                m_ocgleEntityList.put(comb.entityId, comb);
                updateCBdetailsForVisualApp(((OcgleDcmBaseItem)selectedItems[i]), comb);

                // The old item is removed from the page before the comb is added, so both are
                // never shown together.
                m_layoutBaseContainer.removeItem(selectedItems[i]);
                m_layoutBaseContainer.addItem(comb);
                m_layoutBaseContainer.repaintItem();
            } else if(selectedItems[i] instanceof OcgleDcmComponentItem && !(selectedItems[i] instanceof OcgleDcmLabel )) {

                // find the base item behind the component
                OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)selectedItems[i]).entityId);
                // A component without a base item in the entity map, or whose base item has not
                // disappeared, is left unchanged.
                if(baseItem != null && baseItem.isDisappear()) {
                    Rectangle2D rect = selectedItems[i].getItemBounds();
                    OcgleDcmComb comb = new OcgleDcmComb(patternStr);
                    comb.endHeight = endHeight;
                    comb.cellWidth = cellWidth;
                    comb.innerHeightPercent = innerHeightPercent;
                    comb.spaceWidthPercent = spaceWidthPercent;

                    double width = 0;
                    for (int j = 0; j < patternStr.length(); j++) {
                        if (patternStr.charAt(j) == 'c' || patternStr.charAt(j) == 'C')
                            width = width + 1;
                        else if (patternStr.charAt(j) == ' ')
                            width = width + comb.spaceWidthPercent;
                        else
                            width = width + 1;
                    }
                    comb.blockId = baseItem.blockId;
                    comb.entityId = baseItem.entityId;
                    comb.ocgleComponentItem = baseItem.ocgleComponentItem;
                    comb.ocgleDCMQuestionAttributes = baseItem.ocgleDCMQuestionAttributes;
                    comb.ocgleFont = baseItem.ocgleFont;
                    comb.ocgleFormBehavior = baseItem.ocgleFormBehavior;
                    comb.ocgleVisualSettings = baseItem.ocgleVisualSettings;

                    // A border is always forced on here, so a missing settings object is created
                    // before it is written.
                    if (comb.ocgleVisualSettings == null) {
                        comb.ocgleVisualSettings = new OcgleVisualSettings();
                    }

                    comb.ocgleVisualSettings.border = "Y";

                    comb.promptRef = baseItem.promptRef;
                    comb.entityType = "FormField";
                    comb.fieldName = baseItem.fieldName;
                    comb.promptRef = baseItem.promptRef;
                    comb.visible = baseItem.visible;
                    comb.transparent = baseItem.transparent;
                    comb.readOnly = baseItem.readOnly;
                    // Unlike the first branch, frozen and rotation are reset rather than copied
                    // from the base item.
                    comb.frozen = "N";
                    comb.rotation = "0";
                    comb.ocgleParent = this;
                    comb.setItemBounds(rect.getX(), rect.getY(), (width * comb.cellWidth), comb.endHeight);

                    updateDcmQuestionGroup(comb);
                    m_ocgleEntityList.remove(baseItem.entityId);
                    m_ocgleEntityList.put(comb.entityId, comb);
                    updateCBdetailsForVisualApp(baseItem, comb);
                    // No removeItem happens in this branch; the component stays and the comb is
                    // added beside it.
                    m_layoutBaseContainer.addItem(comb);
                    m_layoutBaseContainer.repaintItem();
                }
            } else if(selectedItems[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)selectedItems[i]).containsField() && ((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
                ((OcgleDcmGroupContainer)selectedItems[i]).transformToComb(patternStr, endHeight, cellWidth, innerHeightPercent, spaceWidthPercent);
            }
        }
        System.out.println("transform to Comb end");
        // The document is marked changed even when no selected item qualified.
        setChanged();
        selectedItems = null;
    }



    /**
     * Selects every item on the current page except page breaks and frozen items.
     */
    public void doSelectAll() {
        LayoutItem[] layoutItems = null;
        if (isLaidOutPage())
            layoutItems = m_layoutBaseContainer.getItems();
        else
            layoutItems = m_notLayoutBaseContainer.getItems();
        if (layoutItems != null && layoutItems.length > 0) {
            int itemsLength = layoutItems.length;

            for (int i = 0; i < itemsLength; ++i) {
                if (layoutItems[i] instanceof OcgleDCMPageBreak || isFrozen(layoutItems[i]))
                    continue;
                m_bounds.processSelect(layoutItems[i]);
            }
        }
    }

    /**
     * An item counts as frozen only when frozen is "Y", in any case. Types other than the three
     * checked are never frozen.
     */
    private boolean isFrozen(LayoutItem item) {
        boolean val = false;
        if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        return val;
    }



    /**
     * Scrolls the viewport so the item's box comes into view. Later checks overwrite earlier ones,
     * so the right edge wins over the left on the horizontal axis and the bottom edge wins on the
     * vertical axis.
     */
    protected void adjustScrollBar(double itemX, double itemY, double width, double height) {
        //reset scollbar
        double currentX = 0;
        double currentY = 0;
        currentX = m_ocgleCanvas.getViewportLocation().getX();
        currentY = m_ocgleCanvas.getViewportLocation().getY();
        double viewportWidth = m_ocgleCanvas.getViewportSize().getWidth();
        double viewportHeight = m_ocgleCanvas.getViewportSize().getHeight();
        double scrollX = currentX;
        double scrollY = currentY;

        // here we adjust 4 aspect to consider that the selected one maybe on the view currently
        if (itemX < currentX)
            scrollX = itemX;
        // Each later branch on the same condition overwrites scrollX. The final value is the one
        // that shifts the view so the item's right edge meets the viewport's right edge.
        if (itemX > currentX + viewportWidth || itemX + width > currentX + viewportWidth)
            scrollX = currentX + (currentX + viewportWidth - itemX - width);
        if (itemX > currentX + viewportWidth)
            scrollX = currentX + (itemX - currentX - viewportWidth);
        if (itemX > currentX + viewportWidth || itemX + width > currentX + viewportWidth)
            scrollX = currentX + (itemX + width - currentX - viewportWidth);
        if (itemY < currentY)
            scrollY = itemY;
        if (itemY > currentY + viewportHeight)
            scrollY = currentY + itemY - currentY - viewportHeight;
        if (itemY + height > currentY + viewportHeight)
            scrollY = currentY + itemY + height - currentY - viewportHeight;

        m_ocgleCanvas.setViewportLocation(scrollX, scrollY);
        double deltaX = scrollX - currentX;
        double deltaY = scrollY - currentY;

        int currentXpos = m_canvasScrollBox.getHorizontalRuler().getScrollPosition();
        int currentYpos = m_canvasScrollBox.getVerticalRuler().getScrollPosition();

        // The rulers move by the viewport delta times 1.11 and are truncated to int. For example,
        // a delta of 100 moves the ruler by 111.
        m_canvasScrollBox.getHorizontalRuler().setScrollPosition((int)(currentXpos + deltaX * 1.11));
        m_canvasScrollBox.getVerticalRuler().setScrollPosition((int)(currentYpos + deltaY * 1.11));
    }

    /**
     * Returns the label list index where spell checking starts, just after the current selection.
     * It returns 0 when nothing is selected.
     */
    protected int getStartIndex() {
        int startIndex = 0;
        LayoutItem[] selectedItems = m_bounds.getSelectedItems();
        if (selectedItems == null || selectedItems.length == 0)
            return 0;
        if (selectedItems.length > 1) {
            OcgleVector vector = new OcgleVector();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i] instanceof OcgleDcmComponentItem) {
                    ((OcgleDcmComponentItem)selectedItems[i]).upperLeftX_tab = selectedItems[i].getItemLocation().getX();
                    ((OcgleDcmComponentItem)selectedItems[i]).upperLeftY_tab = selectedItems[i].getItemLocation().getY();
                }
                vector.addElement(selectedItems[i]);
            }
            vector.sort(3);
            // Starts after the last item in sorted order among the selected items.
            int index = getIndex(((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getX(), ((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getY());
            return index;
        } else if (selectedItems.length == 1) {
            if (selectedItems[0] instanceof OcgleDcmLabel) {
                int index = m_ocgleLabelList.indexOf((OcgleDcmLabel)selectedItems[0]);
                // When the selected label is the last one in the list, the search wraps around to
                // 0.
                if (index + 1 > m_ocgleLabelList.size() - 1)
                    return 0;
                return index + 1;
            } else {
                int index = getIndex(selectedItems[0].getItemLocation().getX(), selectedItems[0].getItemLocation().getY());
                return index;
            }
        }
        return startIndex;
    }

    /**
     * Returns the first label below y, or on the same row to the right of x. If there is none, it
     * returns 0, which wraps the search to the start.
     */
    private int getIndex(double x, double y) {
        int index = 0;
        int size = m_ocgleLabelList.size();
        for (int i = 0; i < size; i++) {
            LayoutItem root = (LayoutItem)m_ocgleLabelList.elementAt(i);
            if (root.getItemLocation().getY() > y) {
                index = i;
                break;
            } else if (root.getItemLocation().getY() == y && root.getItemLocation().getX() > x) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Rebuilds the list of labels from the laid-out page in sorted order. It must run before
     * getStartIndex and getIndex, which read this list.
     */
    protected void setLabelList() {

        if (m_ocgleLabelList == null) {
            m_ocgleLabelList = new OcgleVector();
        } else {
            m_ocgleLabelList.removeAllElements();
        }

        LayoutItem[] childLayoutItems = m_layoutBaseContainer.getItems();
        for (int i = 0; i < childLayoutItems.length; i++) {
            if (childLayoutItems[i] instanceof OcgleDcmLabel) {
                m_ocgleLabelList.addElement((OcgleDcmLabel)childLayoutItems[i]);
            }
        }
        int size = m_ocgleLabelList.size();
        if (m_ocgleLabelList != null && m_ocgleLabelList.size() > 0) {
            // The _tab positions must be set before sort(3), which orders by them.
            calculatePositionForSpellCheck();
            m_ocgleLabelList.sort(3);
        }
    }

    private void calculatePositionForSpellCheck() {
        int size = m_ocgleLabelList.size();
        for (int i = 0; i < size; i++) {
            // Labels that have been added to a group keep their existing _tab position.
            if(!((OcgleDcmLabel)(OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).addToGroup) {
                ((OcgleDcmLabel)(OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).upperLeftX_tab = ((OcgleDcmLabel)(OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getX();
                ((OcgleDcmLabel)(OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).upperLeftY_tab = ((OcgleDcmLabel)(OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getY();

            }
        }
    }

    protected void selectSpellCheckItem(LayoutItem item) {
        m_bounds.processDeselectAll();
        m_bounds.processSelect(item);
    }

    /**
     * The key event is copied into a JLEEvent so the canvas tools can handle keys. The original is
     * consumed only if JLE consumed the copy.
     */
    public void keyPressed(KeyEvent evt) {
        // create a copy of the event so we can dispatch it
        JLEEvent copy = new JLEEvent(evt.getSource(), evt.getID(),
                                     evt.getWhen(), evt.getModifiers(),
                                     evt.getKeyCode(), evt.getKeyChar());


        m_ocgleCanvas.processJLEEvent(copy);

        // consume the original event if jle consumed it
        if (copy.isConsumed() && evt instanceof InputEvent) {
            ((InputEvent) evt).consume();
        }
    }


    public void keyReleased(KeyEvent event) {
        // do nothing
    }

    public void keyTyped(KeyEvent event) {
        // do nothing
    }

    /**
     * Reads the whole stream in 4096-byte chunks. Each chunk is decoded separately with the
     * default charset, so a multi-byte character that is split across chunks can decode wrongly.
     */
    private static StringBuffer streamToBuffer(InputStream in) throws IOException {
        StringBuffer out = new StringBuffer();
        byte b[] = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) {
            out.append(new String(b, 0, n));
        }
        return out;
    }

    /**
     * Loads a class by name. A missing class surfaces as NoClassDefFoundError, which is unchecked,
     * instead of ClassNotFoundException.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A menu entry that carries the edit it will undo or redo. isUndo tells which of the two it
     * performs.
     */
    protected static class UndoMenuItem extends LWMenuItem {


        protected UndoableEdit _edit;
        protected boolean _isUndo;
        private final OcgleDcmApplet _applet;


        UndoMenuItem(OcgleDcmApplet applet, String label, UndoableEdit edit, boolean isUndo) {
            super(label);
            _applet = applet;
            _edit = edit;
            _isUndo = isUndo;
        }

        UndoableEdit getEdit() {
            return _edit;
        }

        boolean isUndo() {
            return _isUndo;
        }

    }

}
