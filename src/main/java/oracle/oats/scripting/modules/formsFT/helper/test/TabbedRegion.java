/*
 * Wraps a tab panel so replay scripts can select a tab, check whether a tab exists or is selected,
 * and read its labels. Every item goes through transform, which turns numeric text into a page
 * index and leaves other text as a label. The overloaded getTabPanelPage then finds the page by
 * index or by label. selectItem focuses the component first and then changes the page inside
 * GUIUtility.invokeAndWait.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.util.ArrayList;

import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TabControl;
import oracle.forms.ui.FormsTabPanel;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemSelectable;

public class TabbedRegion extends TestComponent implements ItemSelectable {

    static {
        // Registered under this class so the merged property list starts with selectedTabLabel,
        // ahead of the base names.
        String[] propertyNames = new String[] { "selectedTabLabel" };
        m_propertyNames.put(TabbedRegion.class, propertyNames);
    }

    public TabbedRegion(MessageHandler handler, Component component){
        super(handler, component);
        testComponentName = "tab";
    }

    protected void validateHC() {
        // Runs from the base constructor and accepts only a TabControl handler with a TabPanel
        // component, so the casts of handler and component in this class hold.
        if (!(handler instanceof TabControl) || !(component instanceof TabPanel)) {
            throw new RuntimeException("Invalid handler or component for [TabbedRegion]: h--" + handler + ", c--" + component);
        }
    }

    public String getSelectedTabLabel() {
        // Reads the selection through the handler's accessible component, cast to FormsTabPanel,
        // not through the wrapped component.
        FormsTabPanel ftp = (FormsTabPanel)((TabControl)handler).getAccessibleComponent();
        return ftp.getSelectedPage().getLabel();
    }

  	public void selectItem(final String label, Replayer r) throws Exception {
        this.setFocus(true, r);
        GUIUtility.invokeAndWait(component, new Runnable() {
            public void run() {
                TabPanel tab = (TabPanel)component;
                // Text that parses as an integer, such as "2", selects the page at index 2, so a
                // tab whose label is "2" cannot be chosen by that label; other text, such as
                // "General", selects by exact label.
                TabPanelPage p = getTabPanelPage(tab, transform(label));
                p.setSelected(true);
            }
        });
    }

    private TabPanelPage getTabPanelPage(TabPanel tab, Object label) {
        if(label instanceof Integer) {
            return getTabPanelPage(tab, ((Integer)label).intValue());
        }
        else if(label instanceof String) {
            return getTabPanelPage(tab, (String)label);
        }
        else{
            return null;
        }
    }

    private TabPanelPage getTabPanelPage(TabPanel tab, int index) {
        TabPanelPage res = null;
        if(tab != null) {
            // An out-of-range index throws rather than returning null; with three pages, both 3
            // and -1 fail here.
            if(index < 0 || index >= tab.getPageCount()) {
                throw new RuntimeException("Invalid Tab Page: index = " + index);
            }
            res = tab.getPage(index);
        }
        return res;
    }
  
    private TabPanelPage getTabPanelPage(TabPanel tab, String label) {
        TabPanelPage res = null;
        if(tab != null) {
            // Pages are scanned in order and the scan stops at the first match, so a duplicate
            // label resolves to the lowest index; a null label matches the first page whose label
            // is null, and no match gives null.
            for(int i=0; i<tab.getPageCount(); i++) {
                TabPanelPage tabpage = tab.getPage(i);
                if(label != null) {
                    if(label.equals(tabpage.getLabel())) {
                        res = tabpage;
                        break;
                    }
                }
                else {
                    if(tabpage.getLabel() == null) {
                        res = tabpage;
                        break;
                    }
                }
            }
        }
        return res;
    }
    
    private Object transform(String label) {
        Object obj = null;
        try {
            // Integer.valueOf also throws NumberFormatException for null, so a null label comes
            // back as null.
            obj = Integer.valueOf(label);
        }
        catch(NumberFormatException e) {
            obj = label;
        }
        return obj;
    }

  	public boolean isItemInList(String item, Replayer r) throws Exception {
        boolean in = false;
        TabPanel tab = (TabPanel)component;
        Object ItemAlias = transform(item);
        if(ItemAlias instanceof Integer) {
            int index = ((Integer)ItemAlias).intValue();
            // The range is checked here, so an out-of-range index gives false instead of the
            // exception thrown by the index lookup.
            if(index >= 0 && index < tab.getPageCount()) {
                in = true;
            }
        }
        else {
            // The original String is passed, so the label overload runs; a null item reaches it
            // and matches a page with a null label.
            TabPanelPage p = getTabPanelPage(tab, item);
            if(p != null) {
                in = true;
            }
        }
        return in;
    }

    public boolean isItemSelected(String item, Replayer r) throws Exception {
        boolean selected = false;
        TabPanel tab = (TabPanel)component;
        // An out-of-range numeric item throws here, while an unknown label gives false.
        TabPanelPage p = getTabPanelPage(tab, transform(item));
        if(p != null) {
            selected = p.isSelected();
        }
        return selected;
    }

    public FormsFTCommResponseSucc getAllTabLabels() {
        TabPanel tab = (TabPanel)component;
        ArrayList<String> rt = new ArrayList<>();
        for (int i = 0; i < tab.getPageCount(); i++) {
            rt.add(tab.getPage(i).getLabel());
        }
        return new FormsFTCommResponseSucc(rt);
    }
}
