/*
 * Drives a VTList tree list during replay: an item named by its path text is found, then either
 * selected and focused, or selected and double-clicked. Each public entry point first sets focus
 * through the replayer. It then turns the label into a row index on the GUI thread, by building
 * each row's path from its indentation and comparing that path with the label exactly or through a
 * match format. Selection changes then run on the GUI thread through the list's accessible
 * selection. A double click is sent at the centre of the row's accessible bounds, on the list's
 * inner content component.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TListItem;
import oracle.forms.ui.VTList;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.MatchUtility;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemFocusable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemSelectable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TreeList extends TestComponent implements ItemFocusable, ItemSelectable {

    static {

        // Registers the property names reported for this component type in the inherited map,
        // which is keyed by class.
        String[] propertyNames = new String[]{"accessibleName"};
        m_propertyNames.put(TreeList.class, propertyNames);
    }

    public TreeList(final MessageHandler handler, final Component component) {
        super(handler, component);
        // This runs after the superclass constructor returns, so the name is not yet set while
        // that constructor runs.
        testComponentName = "treeList";
    }

    @Override
    protected void validateHC() {
        // Only a TListItem handler paired with a VTList component is accepted; any other pair
        // fails at once, with both values in the message.
        if (!(handler instanceof TListItem && component instanceof VTList)) {
            throw new RuntimeException("Invalid handler or component for [TreeList]: h--" + handler + ", c--" + component);
        }
    }

    /**
     * Focuses a specific item given by a string.
     *
     * @param item the item to be focused.
     */
    @Override
    public void focusItem(String item, Replayer replayer) throws Exception {
        // Focus is set before the lookup. The index search below runs in its own GUI-thread task,
        // separate from the one that changes the selection.
        setFocus(true, replayer);
        final VTList navigtor = (VTList) component;
        final int index = getItemIndex(navigtor, item);

        // getItemIndex returns -1 when no row matches, so a missing label raises here before any
        // selection is changed.
        if (index < 0) {
            throw new RuntimeException("Item NOT found: " + item);
        }

        GUIUtility.invokeAndWait(component, new Runnable() {
            @Override
            public void run() {
                // The row is selected both through the accessible selection and directly on the
                // list, and then the list requests focus. All of this runs inside invokeAndWait,
                // so focusItem returns only after the GUI thread has finished it.
                navigtor.getAccessibleContext().getAccessibleSelection().addAccessibleSelection(index);
                navigtor.select(index);
                navigtor.requestFocus();
                // The private overload takes a one-based position, so the zero-based index is
                // shifted up by one.
                focusItem(index + 1);
            }
        });


    }

    /**
     * Takes a one-based position i and checks row i - 1, so focusItem(3) checks row 2; if that row
     * is already selected, nothing changes. In multiple-selection mode, every selected row is
     * removed from the accessible selection before the new entry is added.
     */
    private void focusItem(int i) {
        VTList mNav = (VTList) component;
        int j = i - 1;
        if (mNav.isIndexSelected(j)) {
            return;
        }

        if (mNav.isMultipleMode()) {
            int[] ai = mNav.getSelectedIndexes();
            // getSelectedIndexes may return null, and the null check treats that as nothing
            // selected.
            if (ai != null) {
                for (int k = 0; k < ai.length; k++) {
                    deselectItem(mNav, ai[k]);
                }
            }
        }

        AccessibleSelection accessibleselection = mNav.getAccessibleContext().getAccessibleSelection();
        accessibleselection.addAccessibleSelection(i);
    }

    /**
     * Removes one row, by its zero-based index, from the list's accessible selection.
     */
    private void deselectItem(VTList mNav, int i) {
        AccessibleSelection accessibleselection = mNav.getAccessibleContext().getAccessibleSelection();
        accessibleselection.removeAccessibleSelection(i);
    }

    /**
     * Selects a specific item given by a string and double-clicks it.
     *
     * @param label the item to be selected.
     */
    @Override
    public void selectItem(String label, Replayer replayer) throws Exception {
        setFocus(true, replayer);
        final VTList navigator = (VTList) component;
        final int index = getItemIndex(navigator, label);

        if (index < 0) {
            throw new RuntimeException("Item NOT found: " + label);

        }

        GUIUtility.invokeAndWait(component, new Runnable() {
            @Override
            public void run() {
                // The private overload takes a one-based position, so the zero-based index is
                // shifted up by one here, as in focusItem(String).
                focusItem(index + 1);
            }
        });
        // The double click runs after invokeAndWait has returned, so the selection change is
        // applied before clickItem reads the row bounds.
        clickItem(index, 2);
    }

    /**
     * Clicks the centre of the row's bounds: bounds x=10, y=40, width=100, height=18 give the
     * point (60, 49). Only click counts 1 and 2 are sent; any other count falls out of the switch
     * and throws.
     */
    private void clickItem(int index, int clickCount) throws Exception {
        VTList mNav = (VTList) component;
        Rectangle rectangle = getBounds(index, mNav);
        int x = rectangle.x + rectangle.width / 2;
        int y = rectangle.y + rectangle.height / 2;

        switch (clickCount) {
            case 1:
            case 2:
                // The point comes from the row's accessible bounds, but the click goes to the
                // component returned by getContent.
                GUIUtility.clickComponent(getContent(), x, y, clickCount);
                return;
        }

        throw new RuntimeException("not support parameter to clickItem: clickcount=" + clickCount);
    }

    /**
     * Returns the first child of the list's first child when that grandchild exists. It returns
     * the list itself when the list has no children, when its first child is not a Container, or
     * when that container is empty.
     */
    private Component getContent() {
        VTList mNav = (VTList) this.component;

        if (mNav.getComponentCount() == 0) {
            return mNav;
        }

        Component component = mNav.getComponent(0);

        if (component instanceof Container) {
            Container container = (Container) component;
            if (container.getComponentCount() == 0) {
                return mNav;
            }

            return container.getComponent(0);
        }
        return mNav;
    }

    /**
     * If the row's accessible child is not visible, makeVisible is called before the bounds are
     * read, so the rectangle is taken after the row has been brought into view.
     */
    private Rectangle getBounds(int index, VTList component) {
        AccessibleContext accessiblecontext = component.getAccessibleContext().getAccessibleChild(index).getAccessibleContext();
        AccessibleComponent accessiblecomponent = accessiblecontext.getAccessibleComponent();
        if (!accessiblecomponent.isVisible()) {
            component.makeVisible(index);
        }
        return accessiblecomponent.getBounds();
    }

    @Override
    public boolean isItemInList(String item, Replayer replayer) throws Exception {
        throw new RuntimeException("Not implemented!");
    }

    @Override
    public boolean isItemSelected(String item, Replayer replayer) throws Exception {
        throw new RuntimeException("Not implemented!");
    }

    /**
     * Scans rows from the top on the GUI thread and keeps the first index whose full path equals
     * item or matches it under the format in the ft.matchFormat system property. The result is -1
     * when no row matches or the list is empty. The one-element array carries the result out of
     * the Runnable, since the anonymous class cannot reassign a captured local.
     */
    private int getItemIndex(VTList nav, String item) throws Exception {
        final int[] res = {-1};
        final VTList list = nav;
        final String item0 = item;

        GUIUtility.invokeAndWait(list, new Runnable() {
            public void run() {
                String matchFormat = System.getProperty("ft.matchFormat");
                for (int i = 0; i < list.getItemCount(); i++) {
                    String tempFullItem = NavigatorItemPathUtils.getItemPath(list,
                            i);
                    if (item0.equals(tempFullItem)
                            || MatchUtility.matchFormat(item0, tempFullItem,
                            matchFormat)) {
                        res[0] = i;
                        return;
                    }
                }
            }
        });

        return res[0];
    }

    /**
     * Builds ancestor paths for tree rows, taking the width of each row's leading markers as its
     * depth.
     */
    static class NavigatorItemPathUtils {

        /**
         * Joins path segments from root to the selected row, as in Root|Folder|Leaf.
         */
        public static final String _ITEM_PATH_DELIMITER = "|";

        // no instance
        private NavigatorItemPathUtils() {
        }

        /**
         * Get complete path for the given item in TList
         *
         * @return the complete item path
         */
        public static String getItemPath(VTList list, int selectedIndex) {
            // The selected row's text goes through ComponentUtility.getTransformedItem; ancestor
            // rows further up are read without that transform.
            String displayItem = ComponentUtility.getTransformedItem(list.getItem(selectedIndex));

            String realItem = getRealItem(displayItem);

            StringBuffer sb = new StringBuffer(realItem);

            // The offset of the label within the row text serves as the row's indent. A row
            // further up becomes the next ancestor only if its offset is smaller, and that offset
            // then becomes the limit for rows above it.
            int childeprefixLen = displayItem.indexOf(realItem);
            int parentPrefixLen = 0;

            //List's element is listed by order like below:
            //..+ parent
            //.... + child
            //....... item
            //....... item
            //.... - parent
            //navigate upward, collecting each less indented item whose prefix has no '+'
            for (int i = selectedIndex - 1; i >= 0; i--) {
                displayItem = list.getItem(i);

                realItem = getRealItem(displayItem);

                parentPrefixLen = displayItem.indexOf(realItem);

                // Example: the selected row "      Leaf" has offset 6. "  - Folder" has offset 4,
                // which is below 6, so "Folder|" is prepended and the limit becomes 4. "- Root"
                // has offset 2, so "Root|" is prepended, giving "Root|Folder|Leaf".
                if (parentPrefixLen < childeprefixLen) {
                    // A less indented row whose marker prefix contains '+' is skipped and does not
                    // lower the limit.
                    if (displayItem.substring(0, displayItem.indexOf(realItem)).indexOf("+") < 0) {
                        sb.insert(0,
                                new StringBuffer().append(realItem).append(_ITEM_PATH_DELIMITER));
                        childeprefixLen = parentPrefixLen;
                    }
                }

            }

            return sb.toString();

        }

        // strips the leading '+', '-' and blank tree markers
        public static String getRealItem(String displayitem) {
            // Finds the first character that is not '+', '-' or a space and returns the rest of
            // the string trimmed, so "  - Folder" gives "Folder".
            int pos = 0;
            for (int i = 0; i < displayitem.length(); i++) {
                char c = displayitem.charAt(i);
                if (c != '+' && c != '-' && c != ' ') {
                    pos = i;
                    break;
                }
            }

            return displayitem.substring(pos).trim();

        }
    }
}
