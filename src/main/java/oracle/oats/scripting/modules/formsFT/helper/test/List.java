/*
 * Wraps a Forms pop-list (a PopListItem handler with a VPopList component) so replay can query and
 * drive it. Queries read the component directly as an LWChoice, while selections first take focus
 * and then run a ListRunnable on the GUI thread through GUIUtility.invokeAndWait. ListRunnable
 * turns a label or an index into a zero-based index and hands it to innerRunImpl. innerRunImpl
 * triggers the choice's first accessible action and selects the row in its child LWDataSourceList.
 * It then reaches into the choice by reflection to fire item events for the old and new selection.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.util.ArrayList;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.PopListItem;
import oracle.forms.ui.VPopList;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTIllegalArgumentException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemSelectable;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class List extends TestComponent implements ItemSelectable
{
    /**
     * Registers the property names for this class in the inherited m_propertyNames map, keyed by
     * List.class.
     */
    static
    {
        final String[] propertyNames = { "accessibleName", "itemCount", "itemValue", "itemValueByIndex",
                "allItems" };
        m_propertyNames.put(List.class, propertyNames);
    }

    public List( MessageHandler h_, Component c_ )
    {
        super(h_, c_);
        testComponentName = "list";
    }

    @Override
    protected void validateHC()
    {
        // Handler and component must both have the expected types, otherwise construction-time
        // validation fails with both values in the message.
        if (!( handler instanceof PopListItem && component instanceof VPopList ))
            throw new RuntimeException( "Invalid handler or component for [List]: h--" + handler + ", c--" + component );
    }

    @Override
    public void selectItem( String item_, Replayer replayer_ ) throws Exception
    {
        // Focus is taken before the selection, so the selection runs against the focused list.
        setFocus( true, replayer_ );
        GUIUtility.invokeAndWait(component, new ListRunnable(item_));
    }

    public void selectIndex(String item, Replayer replayer) throws Exception
    {
        setFocus( true, replayer );
        int index = Integer.valueOf(item);
        // The index string is zero-based; a non-numeric value throws NumberFormatException from
        // Integer.valueOf before any GUI work is queued.
        GUIUtility.invokeAndWait(component, new ListRunnable(index));
    }

    @Override
    public boolean isItemSelected( String item_, Replayer replayer_ ) throws Exception
    {
        boolean selected = false;

        LWChoice list = ( LWChoice ) component;

        String selectedItem = list.getSelectedItem();

        // A list with no selection yields a null item and therefore false.
        if (selectedItem != null && selectedItem.equals(item_))
        {
            selected = true;
        }

        return selected;
    }

    public boolean isIndexSelected( String item, Replayer replayer_ ) throws Exception
    {
        boolean selected = false;
        int index = Integer.valueOf(item);

        LWChoice list = ( LWChoice ) component;

        int selectedItem = list.getSelectedIndex();

        // Compares zero-based positions, so "0" matches the first entry.
        if (selectedItem == index)
        {
            selected = true;
        }

        return selected;
    }

    @Override
    public boolean isItemInList( String item_, Replayer replayer_ ) throws Exception
    {
        boolean in = false;

        LWChoice list = ( LWChoice ) component;

        // Null entries are skipped, so a null item_ never matches.
        for (int i = 0; i < list.getItemCount(); i++)
        {
            String aItem = list.getItem(i);
            if (aItem != null && aItem.equals(item_))
            {
                in = true;
            }
        }

        return in;
    }

    public boolean isIndexInList( String item, Replayer replayer_ ) throws Exception
    {
        boolean in = false;
        int index = Integer.valueOf(item);

        LWChoice list = ( LWChoice ) component;
        // Only the range is checked, not the contents; with 3 items "0" to "2" give true and "3"
        // or "-1" give false.
        if (index < list.getItemCount() && index >= 0)
        {
            in = true;
        }

        return in;
    }

    public String getItemValue()
    {
        LWChoice list = ( LWChoice ) component;
        return list.getSelectedItem();
    }

    public FormsFTCommResponseSucc getAllItems()
    {
        LWChoice list = ( LWChoice ) component;
        ArrayList<String> items = new ArrayList<String>();

        for (int i = 0; i < list.getItemCount(); i++)
        {
            // Items are collected in display order, with null entries kept as they are.
            items.add(list.getItem(i));
        }

        return new FormsFTCommResponseSucc(items);
    }

    public String getItemValueByIndex( String item ) throws Exception
    {
        LWChoice list = ( LWChoice ) component;

        int index = Integer.valueOf(item);
        int itemCount = list.getItemCount();

        // The index is zero-based but the error is reported one-based: "5" on a 3-item list gives
        // "Invalid index: [6], valid range: 1 - 3".
        if (index >= 0 && index < itemCount)
            return list.getItem(index);
        else
            throw new FormsFTIllegalArgumentException("Invalid index: [" + (index + 1) + "], valid range: 1 - "
                    + itemCount);
    }

    /**
     * index starts from 0
     * @param index_
     */
    protected void innerRunImpl( int index_ )
    {
        LWChoice list = ( LWChoice ) component;

        // The bounds check runs before any UI action, so the -1 that ListRunnable produces for an
        // unknown label fails here with "not found item -1".
        if (index_ < 0 || index_ >= list.getItemCount())
            throw new RuntimeException( "not found item " + index_ );

        AccessibleAction accessibleAction = list.getAccessibleContext().getAccessibleAction();
        accessibleAction.doAccessibleAction(0);

        LWDataSourceList dataSourceList = null;
        // The choice's first accessible child must be an LWDataSourceList; otherwise there is
        // nothing to select in, and the method throws.
        Accessible accessibleChild = list.getAccessibleContext().getAccessibleChild(0);
        if (accessibleChild != null && accessibleChild instanceof LWDataSourceList)
        {
            dataSourceList = ( LWDataSourceList ) accessibleChild;
        }
        else
        {
            dataSourceList = null;
        }

        if (dataSourceList == null)
        {
            throw new RuntimeException( "No list found in combo" );
        }

        // Selecting in the data source list sets the index that datalist.getSelectedIndex()
        // returns below.
        dataSourceList.getAccessibleContext().getAccessibleSelection().addAccessibleSelection(index_);

        // The private _component field of the accessible action yields the LWDataSourceChoice; its
        // list and fireItemEvent are reached by reflection.
        LWDataSourceChoice choice = ( LWDataSourceChoice ) ReflectionUtility.getFieldValue( accessibleAction,
                "_component" );
        LWDataSourceList datalist = ( LWDataSourceList ) ReflectionUtility
                .executeMethod(choice, "getList");
        // Fire a deselect event for the previously selected item
        ReflectionUtility.executeMethod(choice, "fireItemEvent", new Class[] { String.class, int.class },
                new Object[] { choice.getItem(choice.getSelectedIndex()), Integer.valueOf(2) });
        // Select the new item and fire a select event for it
        choice.select(datalist.getSelectedIndex());
        // choice.select ran first, so this event reports the item at the newly selected index.
        ReflectionUtility.executeMethod(choice, "fireItemEvent", new Class[] { String.class, int.class },
                new Object[] { choice.getItem(datalist.getSelectedIndex()), Integer.valueOf(1) });
    }

    /**
     * Selects a list item by index on the GUI thread.
     */
    protected class ListRunnable implements Runnable
    {
        /**
         * Zero-based index to select; -1 when the label given to the constructor was not found.
         */
        int m_selectedIndex;


        /**
         * The label is resolved on the constructing thread, not the GUI thread; the first equal
         * entry wins for duplicates, and a null label matches a null entry.
         */
        public ListRunnable(String selectLabel_)
        {
            LWChoice list = ( LWChoice ) List.this.component;

            int index = -1;
            for (int i = 0; i < list.getItemCount(); i++)
            {
                String aItem = list.getItem(i);
                if ((aItem != null && aItem.equals(selectLabel_)) || (aItem == null && selectLabel_ == null))
                {
                    index = i;
                    break;
                }
            }

            setselectedIndex(index);
        }

        public ListRunnable(int index_)
        {
            setselectedIndex(index_);
        }

        private void setselectedIndex(int value_)
        {
            m_selectedIndex = value_;
        }

        public void run()
        {
            // Runs on the GUI thread because the runnable is passed to GUIUtility.invokeAndWait.
            innerRunImpl(m_selectedIndex);
        }
    }
}
