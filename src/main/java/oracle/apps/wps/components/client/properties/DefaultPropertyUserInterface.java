/*
 * Builds a tabbed property panel in which subclasses supply the tabs and an optional header shown
 * above every tab, with a bottom bar holding one button that closes the owning window. Subclasses
 * call create() once their own state is ready: it builds the button, then wraps each tab's
 * contents in a page container and adds the pages to the tab panel. A single header component is
 * shared by all pages, so whichever page is shown pulls it into itself. SingleColumnLayout fills a
 * container row by row with label/value pairs, separators and spacers.
 */
package oracle.apps.wps.components.client.properties;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;

public abstract class DefaultPropertyUserInterface extends LWContainer {
    public static final String RCS_ID = "$Header: DefaultPropertyUserInterface.java 120.0 2005/05/24 17:55:51 appldev noship $";
    protected Workbench workbench;

    public PropertyWindow window;

    /**
     * Initial button text, kept as is when the workbench runs on fake data because the constructor
     * then skips the message lookup.
     */
    private String OK_BUTTON = "Ok <u>";

    private LWButton OKButton;

    private TabPanel tabPanel;

    protected Property property;

    private Object key;

    public DefaultPropertyUserInterface(Workbench workbench, PropertyWindow window) {
        this.workbench = workbench;
        this.window = window;
        // Fake-data mode never touches the user context's message dictionary, so OK_BUTTON stays
        // at its default.
        if (!workbench.isFakeData()) {
            initMessageStrings();
        }
    }

    private void initMessageStrings() {
        OK_BUTTON = workbench.getUserContext().getMessageDictionary().getMessageText("FND", "HE_OK");
    }

    protected abstract LWComponent getSharedHeader();

    protected abstract PropertyTab[] getPropertyTabs();

    /**
     * Must run after the subclass can answer getPropertyTabs() and getSharedHeader(), since layout
     * calls both; the button is made first because layoutComponents adds OKButton to the bottom
     * bar.
     */
    protected final void create() {
        createComponents();
        layoutComponents();
    }

    /**
     * One tab page description; name becomes the page label, icon may be null, and contents fills
     * the page below the shared header rows.
     */
    public static class PropertyTab {
        public PropertyTab(String name, LWComponent props) {
            this(name, (Image) null, props);
        }

        public PropertyTab(String name, Image icon, LWComponent props) {
            this.name = name;
            this.contents = props;
            this.icon = icon;
        }

        public String name;

        public LWComponent contents;

        public Image icon;

        /**
         * Read only while create() lays out the pages, so it must be set before then to disable a
         * page.
         */
        public boolean enabled = true;
    }

    protected TabPanel getTabPanel() {
        return tabPanel;
    }

    private void createComponents() {
        OKButton = new LWButton(OK_BUTTON);
        OKButton.setLeftmost(true);
        OKButton.setRightmost(true);
        OKButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing the window also drops it from the Property registry when it has a key.
                window.close();
            }
        });
    }


    private void layoutComponents() {
        tabPanel = new TabPanel();
        PropertyTab[] tab = this.getPropertyTabs();

        for (int i = 0; i < tab.length; i++) {
            PropertyTab tabI = tab[i];
            LWContainer content = new LWContainer();
            content.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.gridx = 0;

            // With a header, row 2 holds the header on the first page or an empty spacer on the
            // others, and contents go to row 4; without one, contents go to row 1.
            if (getSharedHeader() != null) {
                c.gridy = 2;
                c.weightx = 1.;
                c.weighty = 0;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(2, 2, 2, 2);
                if (i == 0) {
                    // Only add to gui first time...
                    content.add(getSharedHeader(), c);
                    c.gridy++;
                }
                else {
                    // Create spacer so that regions line up properly:
                    content.add(new LWComponent(), c);
                    c.gridy++;
                }
            }
            else {
                c.gridy = 0;
            }

            c.gridx = 0;
            // Row 0 becomes 1 with no header; row 3 becomes 4 after a header or spacer row.
            c.gridy++;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.weightx = 1.;
            c.weighty = 1.;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(0, 0, 0, 0);
            c.anchor = GridBagConstraints.NORTH;
            content.add(tabI.contents, c);
            final TabPanelPage page = new TabPanelPage(content, tabI.name);
            page.setIcon(tabI.icon);
            if (!tabI.enabled) {
                page.setEnabled(false);
            }
            // Each time this page becomes visible, the shared header is detached from wherever it
            // sits and re-added here, with repaints frozen so the move is not drawn in steps.
            content.addComponentListener(new ComponentAdapter() {
                private void refreshSharedHeader(ComponentEvent e) {
                    DefaultPropertyUserInterface.this.freezeRepaints();
                    LWComponent sharedHeader = DefaultPropertyUserInterface.this.getSharedHeader();
                    if (sharedHeader != null) {
                        if (sharedHeader.getParent() != null) {
                            sharedHeader.getParent().remove(sharedHeader);
                        }
                        // addSharedHeader places it in row 1, above the row-2 spacer and the row-4
                        // contents.
                        DefaultPropertyUserInterface.this.addSharedHeader((Container) page
                            .getContent(), sharedHeader);
                    }
                    DefaultPropertyUserInterface.this.unfreezeRepaints();
                }

                public void componentShown(ComponentEvent e) {
                    refreshSharedHeader(e);
                }
            });
            tabPanel.addPage(page);
        }
        LWContainer bottomBar = new LWContainer(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        // Extra width splits 80 to 20 between the blank filler and the button, so of 100 spare
        // pixels the filler takes 80 and the button 20, keeping the button at the right.
        c.weightx = 80;
        c.weighty = 100;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 0, 3, 0);
        c.anchor = GridBagConstraints.CENTER;
        bottomBar.add(new LWComponent(), c);
        c.gridx = 1;
        c.weightx = 20;
        bottomBar.add(OKButton, c);
        this.setLayout(new java.awt.BorderLayout());
        add(tabPanel, java.awt.BorderLayout.CENTER);
        add(bottomBar, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Adds the shared header in row 1 across the full width with a 15-pixel right inset, makes it
     * visible, and re-lays out this panel so the moved header is positioned.
     */
    private void addSharedHeader(Container container, java.awt.Component region) {
        int yPos = 1;
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = yPos;
        c.weightx = 1.;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 0, 0, 15);
        container.add(region, c);
        region.setVisible(true);
        region.invalidate();
        doLayout();
    }

    /**
     * Index i follows the order of the array from getPropertyTabs(); relabels the page and
     * replaces its icon.
     */
    public void setTabTitle(int i, String tabTitle, Image icon) {
        TabPanelPage page = this.tabPanel.getPage(i);
        page.setIcon(icon);
        page.setLabel(tabTitle);
    }

    /**
     * Read-only, borderless text field for showing a value rather than taking input.
     */
    protected LWTextField createDataField() {
        LWTextField text = new LWTextField();
        text.setBorderPainter(null);
        text.setEditable(false);
        return text;
    }

    protected void print(GridBagConstraints gbc) {

    }

    /**
     * Stacks rows in the given container by moving one shared GridBagConstraints down a row after
     * each add.
     */
    public class SingleColumnLayout {
        private LWContainer region;

        public Insets leftInsets = new Insets(2, 15, 0, 5);

        public Insets rightInsets = new Insets(2, 5, 0, 15);

        public Insets separatorInsets = new Insets(6, 0, 2, 0);

        /**
         * Shared by every add method; each method sets only some fields, so others such as weighty
         * or fill carry over from the previous call.
         */
        private GridBagConstraints gbc = new GridBagConstraints();

        public SingleColumnLayout(LWContainer region) {
            this.region = region;
            this.region.setLayout(new GridBagLayout());
            gbc.gridx = 0;
            gbc.gridy = 0;
        }

        /**
         * The label sits in column 0 with no extra width, and the data spans the rest of the row
         * taking all spare width; the row counter then advances by one.
         */
        public void addLabelData(String name, java.awt.Component data) {
            gbc.gridx = 0;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = leftInsets;
            region.add(new LWLabel(name, 0), gbc);

            gbc.gridx = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = rightInsets;
            region.add(data, gbc);
            gbc.gridy++;
        }

        /**
         * Adds a full-width empty container drawn by a separator border painter, using
         * separatorInsets, then advances one row.
         */
        public void addSeparator() {
            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = separatorInsets;
            LWContainer separator = new LWContainer();
            separator.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
            region.add(separator, gbc);
            gbc.gridy++;
        }

        /**
         * Adds numRows empty containers, one per row; zero or a negative count adds nothing.
         */
        public void addEmptyRow(int numRows) {
            for (int i = 0; i < numRows; i++) {
                gbc.gridx = 0;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.insets = new Insets(2, 2, 2, 2);
                LWContainer repsaceMe = new LWContainer();
                region.add(repsaceMe, gbc);
                gbc.gridy++;
            }
        }

        /**
         * Puts a filler at row 100 that takes all spare height, pushing earlier rows to the top as
         * long as they sit above row 100; call it last, as it leaves gridheight and weighty
         * changed.
         */
        public void addBottom() {
            gbc.gridx = 0;
            gbc.gridy = 100;
            gbc.gridwidth = 1;
            gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.weightx = 0;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.VERTICAL;
            region.add(new LWComponent(), gbc);
        }
    }

}
