package oracle.oats.scripting.modules.applet2.helper.observer;

/**
 * Enumeration of event identifiers.<BR> 
 * <UL> 
 * <LI>Event IDs before FIRSTSWINGID reference classes in {@link java.awt.event} 
 * <LI>Event IDs between FIRSTSWINGID and FIRSTCUSTOMID correspond to {@link javax.swing.event} classes. 
 * <LI>Event IDs with a CUSTOM prefix are non-specific custom events.
 * </UL>  
 */
public enum EventId {
    /*************************************************************************
     * java.awt.event event IDs
     */
    
    /**
     * ActionEvent: user performed an action on a control, e.g. menu item
     */
    ACTION,
    /**
     * AdjustmentEvent: user clicked on a scroll bar 
     */
    ADJUSTMENT,
    /**
     * ComponentEvent: component resized, moved, or made invisible/visible 
     */
    COMPONENT,
    /**
     * ContainerEvent: called when the contents within a container components have changed. 
     */
    CONTAINER,
    /**
     * FocusEvent: gain or loss of keyboard focus 
     */
    FOCUS,
    /**
     * ItemEvent: selection or deselection of an item in a list, choice, or checkbox
     */
    ITEM,
    /**
     * KeyEvent: user pressed or released a key on the keyboard 
     */
    KEY,
    /**
     * MouseEvent: includes the four java.awt.event.MouseListener method calls, plus mouse motion, click and dragging.
     */
    MOUSE,
    /**
     * TextEvent: text within a TextField or TextArea 
     */
    TEXT,
    /**
     * WindowEvent: window moved, closed, activated deactivated, minimized, or maximized. 
     */
    WINDOW,
    /**
     * Start of Swing event constants
     */
    FIRSTSWINGID,

    /*************************************************************************
     * javax.swing.event event IDs
     */
    
    /**
     * AncestorEvent: an ancestor container was added, removed, moved, or made visible 
     * within a containment hierarchy. See {@link javax.swing.event.AncestorEvent}.
     */
    ANCESTOR,
    /**
     * CaretEvent: changes made the caret position 
     */
    CARET,
    /**
     * CellEditorEvent: an editing session was initiated, completed, or cancelled. 
     */
    CELLEDITOR,
    /**
     * ChangeEvent: the data related to a menu item, button, or slider changed.
     */
    CHANGE,
    /**
     * TableColumnModelEvent: a table column was added, removed, or repositioned
     */
    COLUMNMODEL,
    /**
     * DocumentEvent: generated when the document content changes
     */
    DOCUMENT,
    /**
     * ListDataEvent: generated when the content of a list changes
     */
    LISTDATA,
    /**
     * ListSelectionEvent: a list selection changed
     */
    LISTSELECTION,
    /**
     * MenuEvent: a Swing menu was selected, popup-menu cancelled, or popup-menu becomes visible
     */
    MENU,
    /**
     * PopupMenuEvent: generated when a popup menu is displayed
     */
    POPUPMENU,
    /**
     * TableModelEvent: the data, rows, or columns in the table have changed
     */
    TABLEMODEL,
    /**
     * TreeExpansionEvent: the tree was expanded or collapsed
     */
    TREEEXPANSION,
    /**
     * TreeModelEvent: the tree structure changed
     */
    TREEMODEL,
    /**
     * TreeSelectionEvent: a tree node was selected
     */
    TREESELECTION,
    /**
     * UndoableEditEvent: an undoable edit has occurred
     */
    UNDOABLEEDIT,
    /**
     * PropertyChangeEvent: occurs when a bound property has changed
     */
    PROPERTYCHANGE,
    /**
     * VetoableChangeEvent: an underlying property is about to change
     */
    VETOABLECHANGE,
    /**
     * InternalFrameEvent: an internal frame changed its state
     */
    INTERNALFRAME,
    /**
     * Start of Custom event constants
     */
    FIRSTCUSTOMID,
    /*************************************************************************
     * non-specifc custom events
     */
    
    /**
     * CUSTOMEVENT: the active window has changed
     */
    CUSTOMACTIVEWINDOW,
    /**
     * CUSTOMEVENT: the mouse has traced
     */
    CUSTOMMOUSETRACE,
    /**
     * CUSTOMEVENT: the component with focus has changed
     */
    CUSTOMCOMPWITHFOCUS,
    /**
     * CUSTOMEVENT: a row selection occurred 
     */
    CUSTOMROWSELECTION,
    /**
     * CUSTOMEVENT: a column selection occurred 
     */
    CUSTOMCOLUMNSELECTION,
    /**
     * CUSTOMEVENT: a table selection occurred 
     */
    CUSTOMTABLESELECTION,
    /**
     * CUSTOMEVENT: a release occurred 
     */
    CUSTOMMOUSERELEASED,
    /**
     * CUSTOMEVENT: a mouse click occurred 
     */
    CUSTOMMOUSECLICK,
    /**
     * CUSTOMEVENT: a popup window was created 
     */
    CUSTOMPOPUP,
    /**
     * CUSTOMEVENT: a window is closing
     */
    CUSTOMWINCLOSING,
    /**
     * CUSTOMEVENT: a character has been typed within a component 
     */
    CUSTOMKEYTYPED,
    /**
     * CUSTOMEVENT: a key has been pressed down within a component
     */
    CUSTOMKEYPRESSED,
    /**
     * CUSTOMEVENT: a function key has been used within a component
     */
    CUSTOMFUNCKEYEVENT,
    /**
     * CUSTOMEVENT: any custom event
     */
    CUSTOMEVENT,

}
