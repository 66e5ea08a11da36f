/*
 * Builds a preference panel for view set-up, with a top-view choice, a job-order choice and three
 * checkboxes placed in titled group boxes. The constructor creates the components, lays them out,
 * then loads a preference scheme into them through applyScheme. Each component's listener replaces
 * its named entry in both the loaded scheme and a separate changes object, and sets isChanged plus
 * a flag for that one setting. Callers read the results through the getters, the per-setting flags
 * and getChanges, whose object is also attached to the root of this canvas's own preference tree.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;

public class ViewCanvas extends MyCanvas {
    public static final String RCS_ID = "$Header: ViewCanvas.java 120.0 2005/05/24 18:01:03 appldev noship $";

// Resource Strings
    protected String VIEW_CANVAS_TITLE = "View Set up<u>";

// Resource Strings - View Panel

    protected String DATE = "Date<u>";
    /**
     * DATE and NAME are the items of the job-order choice at indexes 0 and 1, and the listener
     * stores the selected one's text as the ORDERJOB value.
     */
    protected String NAME = "NAME<u>";

    /**
     * The four view labels are the top-view choice items in index order 0 to 3, and three of them
     * also title the group boxes; because the listener stores the selected item's text, editing
     * these strings changes the stored value that applyScheme must later match with
     * select(String).
     */
    protected String JOBVIEW = "Job View<u>";
    protected String RESVIEW = "Resource View<u>";
    protected String DEPTVIEW = "Department View<u>";
    protected String ASSMVIEW = "Assembly View<u>";

    /**
     * Label of the one checkbox in the resource view group box.
     */
    protected String SHOW_LOAD_WORKBENCH =
            "Show resource load in workbench<u>";

    /**
     * Labels of the two checkboxes in the department view group box, showRes above showIns.
     */
    protected String SHOWRES = "Show resource under department<u>";
    protected String SHOWINS = "Show instance under department<u>";
    protected String TOPVIEW = "Top View<u>";
    protected String ORDERBY = "Order Job By<u>";

    /**
     * Called first by the constructor and empty here, so the string fields above are used with
     * their initial values.
     */
    public void initMessageStrings() {
    }

    // This function creates the UI components
    public void createComponents() {
        // Items are inserted at explicit positions so the indexes match what getTop returns: 0
        // job, 1 resource, 2 department, 3 assembly.
        topView = new LWChoice();
        topView.insert(JOBVIEW, 0);
        topView.insert(RESVIEW, 1);
        topView.insert(DEPTVIEW, 2);
        topView.insert(ASSMVIEW, 3);

        topView.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    isChanged = true;
                    topViewChanged = true;
                    // Stays -1 when the scheme has no TOPVIEW entry; if several entries match, the
                    // id of the last one wins.
                    int id = -1;

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        PreferenceImpl item = scheme.getItem(i);

                        if (item.getPreferenceName()
                                    .compareTo(PreferenceExecutor.TOPVIEW) == 0) {
                            id = item.getID();
                        }
                    }

                    // The stored value is the selected label text, for example "Resource View<u>",
                    // not its index.
                    PreferenceImpl aValue = new PreferenceImpl(
                                PreferenceExecutor.TOPVIEW,
                                topView.getSelectedItem(), id);
                    
                    // changes starts empty in applyScheme and each add follows this removal, so it
                    // holds at most one TOPVIEW entry, the latest selection.
                    for (int i = 0; i < changes.getItemCount(); ++i) {
                    	if(changes.getItem(i).getPreferenceName()
                         .compareTo(PreferenceExecutor.TOPVIEW) == 0){
                    		changes.removeItems(i,1);
                    	}                    		
                    }
                    
                    changes.addItem(aValue);

                    // The scheme is rewritten too, so the id lookup on the next change finds the
                    // entry just added and reuses its id.
                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        if (scheme.getItem(i).getPreferenceName()
                                      .compareTo(PreferenceExecutor.TOPVIEW) == 0) {
                            scheme.removeItems(i, 1);
                        }
                    }

                    scheme.addItem(aValue);
                }
            });

        orderJobChoice = new LWChoice();
        orderJobChoice.insert(DATE, 0);
        orderJobChoice.insert(NAME, 1);

        // Same steps as the top-view listener, applied to the ORDERJOB entry and the selected
        // order label.
        orderJobChoice.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    isChanged = true;
                    orderChanged = true;
                    int id = -1;

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        PreferenceImpl item = scheme.getItem(i);

                        if (item.getPreferenceName()
                                    .compareTo(PreferenceExecutor.ORDERJOB) == 0) {
                            id = item.getID();
                        }
                    }

                    PreferenceImpl aValue = new PreferenceImpl(
                                PreferenceExecutor.ORDERJOB,
                                orderJobChoice.getSelectedItem(), id);
                                
                    for (int i = 0; i < changes.getItemCount(); ++i) {
                    	if(changes.getItem(i).getPreferenceName()
                         .compareTo(PreferenceExecutor.ORDERJOB) == 0){
                    		changes.removeItems(i,1);
                    	}                    		
                    }
                    
                    changes.addItem(aValue);

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        if (scheme.getItem(i).getPreferenceName()
                                      .compareTo(PreferenceExecutor.ORDERJOB) == 0) {
                            scheme.removeItems(i, 1);
                        }
                    }

                    scheme.addItem(aValue);
                }
            });

        showLoad = new LWCheckbox(SHOW_LOAD_WORKBENCH, false);
        // Same steps again for SHOWLOAD; only the value form differs from the choices.
        showLoad.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    isChanged = true;
                    showLoadChanged = true;
                    int id = -1;

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        PreferenceImpl item = scheme.getItem(i);

                        if (item.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWLOAD) == 0) {
                            id = item.getID();
                        }
                    }

                    // Checkbox state is stored as the number 1 or 0, which applyScheme reads back
                    // with any nonzero value meaning checked.
                    PreferenceImpl aValue = new PreferenceImpl(
                                PreferenceExecutor.SHOWLOAD,
                                showLoad.getState() ? 1 : 0, id);
                                
                    for (int i = 0; i < changes.getItemCount(); ++i) {
                    	if(changes.getItem(i).getPreferenceName()
                         .compareTo(PreferenceExecutor.SHOWLOAD) == 0){
                    		changes.removeItems(i,1);
                    	}                    		
                    }
                                
                    changes.addItem(aValue);

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        if (scheme.getItem(i).getPreferenceName()
                                      .compareTo(PreferenceExecutor.SHOWLOAD) == 0) {
                            scheme.removeItems(i, 1);
                        }
                    }

                    scheme.addItem(aValue);
                }
            });

        showRes = new LWCheckbox(SHOWRES, false);
        // Same steps for the SHOWRES entry, stored as 1 or 0.
        showRes.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    isChanged = true;
                    showResChanged = true;
                    int id = -1;

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        PreferenceImpl item = scheme.getItem(i);

                        if (item.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWRES) == 0) {
                            id = item.getID();
                        }
                    }

                    PreferenceImpl aValue = new PreferenceImpl(
                                PreferenceExecutor.SHOWRES,
                                showRes.getState() ? 1 : 0, id);
                    
                    for (int i = 0; i < changes.getItemCount(); ++i) {
                    	if(changes.getItem(i).getPreferenceName()
                         .compareTo(PreferenceExecutor.SHOWRES) == 0){
                    		changes.removeItems(i,1);
                    	}                    		
                    }
                    
                    changes.addItem(aValue);

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        if (scheme.getItem(i).getPreferenceName()
                                      .compareTo(PreferenceExecutor.SHOWRES) == 0) {
                            scheme.removeItems(i, 1);
                        }
                    }

                    scheme.addItem(aValue);
                }
            });

        showIns = new LWCheckbox(SHOWINS, false);
        // Same steps for the SHOWINS entry, stored as 1 or 0.
        showIns.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    isChanged = true;
                    showInsChanged = true;
                    int id = -1;

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        PreferenceImpl item = scheme.getItem(i);

                        if (item.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWINS) == 0) {
                            id = item.getID();
                        }
                    }

                    PreferenceImpl aValue = new PreferenceImpl(
                                PreferenceExecutor.SHOWINS,
                                showIns.getState() ? 1 : 0, id);
                    
                    for (int i = 0; i < changes.getItemCount(); ++i) {
                    	if(changes.getItem(i).getPreferenceName()
                         .compareTo(PreferenceExecutor.SHOWINS) == 0){
                    		changes.removeItems(i,1);
                    	}                    		
                    }
                    
                    changes.addItem(aValue);

                    for (int i = 0; i < scheme.getItemCount(); ++i) {
                        if (scheme.getItem(i).getPreferenceName()
                                      .compareTo(PreferenceExecutor.SHOWINS) == 0) {
                            scheme.removeItems(i, 1);
                        }
                    }

                    scheme.addItem(aValue);
                }
            });
    }

    // This function creates the canvas container
    public void createContainer() {
        // Top Level Container
        container = new LWContainer();

        // Every group box below is placed in this outer grid, so it controls the panel returned by
        // getContainer.
        container.setLayout(new GridBagLayout());

        // One constraints object serves every add; GridBagLayout copies it on each add, so later
        // edits do not move components already placed, but fields left unset, such as the weights
        // and fill, carry over to every later add.
        GridBagConstraints constraints = new GridBagConstraints();

        // Border Painter
        FixedBorderPainter fixedPainter = new FixedBorderPainter(10, 10, 10, 10);

        // The outer box gets an empty title, while the inner boxes are titled with the view
        // labels.
        container.setBorderPainter(UIManager.createGroupBoxPainter(fixedPainter,
                ""));
        // Top row: the label spans columns 1 and 2, and the choice sits at column 3.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;

        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        container.add(new LWLabel(TOPVIEW), constraints);

        constraints.gridx = 3;
        container.add(topView, constraints);

        // Job Preference Container
        LWContainer jobViewPanelContainer = new LWContainer();
        // Each group box has its own grid, so its coordinates start again from column 1, row 0.
        jobViewPanelContainer.setLayout(new GridBagLayout());

        fixedPainter = new FixedBorderPainter(5, 3, 5, 3);
        jobViewPanelContainer.setBorderPainter(UIManager.createGroupBoxPainter(
                fixedPainter, JOBVIEW));

        // Inside the job box the label takes columns 1 and 2 and the order choice column 3.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;

        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        jobViewPanelContainer.add(new LWLabel(ORDERBY), constraints);

        constraints.gridx = 3;
        jobViewPanelContainer.add(orderJobChoice, constraints);

        // The job box goes at row 2 of the outer grid, 4 columns wide and 2 rows tall; rows 1, 4
        // and 7 hold nothing, and GridBagLayout gives empty rows no height, so the gaps only set
        // the order.
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.gridwidth = 4;
        constraints.gridheight = 2;
        container.add(jobViewPanelContainer, constraints);

        // Resource View Preference Container
        LWContainer resourceViewContainer = new LWContainer();

        resourceViewContainer.setLayout(new GridBagLayout());

        fixedPainter = new FixedBorderPainter(5, 3, 5, 3);
        resourceViewContainer.setBorderPainter(UIManager.createGroupBoxPainter(
                fixedPainter, RESVIEW));

        // showLoad is alone in the resource box and keeps the weights and horizontal fill set
        // earlier.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        resourceViewContainer.add(showLoad, constraints);

        // Rows 5 and 6 of the outer grid, below the job box.
        constraints.gridx = 3;
        constraints.gridy = 5;
        constraints.gridwidth = 4;
        constraints.gridheight = 2;
        container.add(resourceViewContainer, constraints);

        // Department View Preference Container
        LWContainer deptViewContainer = new LWContainer();

        deptViewContainer.setLayout(new GridBagLayout());

        fixedPainter = new FixedBorderPainter(5, 4, 5, 4);
        deptViewContainer.setBorderPainter(UIManager.createGroupBoxPainter(
                fixedPainter, DEPTVIEW));

        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        deptViewContainer.add(showRes, constraints);
        // showIns goes one row below showRes with the same column and span.
        constraints.gridy = 1;
        deptViewContainer.add(showIns, constraints);

        constraints.gridx = 3;
        // Rows 8 to 10, the bottom of the outer grid.
        constraints.gridy = 8;
        constraints.gridwidth = 4;
        constraints.gridheight = 3;
        container.add(deptViewContainer, constraints);
    }

    // This function applies the scheme to the ViewCanvas
    public void applyScheme(PreferenceImpl aScheme) {
        // This gets all the preferences stored in the object

        Vector preferences = aScheme.enumeratePreferences();
        // Kept so the listeners can look up entry ids and write new values back into this same
        // scheme object.
        scheme = aScheme;
        // Initialize the object used to maintain changes
        changes = new PreferenceImpl(aScheme.getPreferenceName(),
                aScheme.getID());

        // Set the values on the GUI components
        for (int i = 0; i < preferences.size(); ++i) {
            // Only PreferenceImpl elements are expected; another type would raise
            // ClassCastException, which the catch below does not handle.
            PreferenceImpl value = (PreferenceImpl)preferences.elementAt(i);

            // A value the component rejects with IllegalArgumentException is printed and skipped,
            // and the remaining preferences still load; names matching none of the five are
            // ignored.
            try {
                if (value.getPreferenceName()
                             .compareTo(PreferenceExecutor.TOPVIEW) == 0) {
                    // The choices take a stored index or the label text the listeners store.
                    // For the checkboxes, any nonzero number counts as checked.
                    if (value.hasNumber()) {
                        topView.select(value.getInteger());
                    } else if (value.hasString()) {
                        topView.select(value.getString());
                    }
                } else if (value.getPreferenceName()
                                    .compareTo(PreferenceExecutor.ORDERJOB) == 0) {
                    if (value.hasNumber()) {
                        orderJobChoice.select(value.getInteger());
                    } else if (value.hasString()) {
                        orderJobChoice.select(value.getString());
                    }
                } else if (value.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWLOAD) == 0) {
                    // Only numeric values are read for checkboxes; a string value leaves the box
                    // as it was.
                    if (value.hasNumber()) {
                        showLoad.setState(value.getInteger() != 0);
                    }
                } else if (value.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWRES) == 0) {
                    if (value.hasNumber()) {
                        showRes.setState(value.getInteger() != 0);
                    }
                } else if (value.getPreferenceName()
                                    .compareTo(PreferenceExecutor.SHOWINS) == 0) {
                    if (value.hasNumber()) {
                        showIns.setState(value.getInteger() != 0);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // isChanged and changes are reset after the loop, so if setting the components fires the
        // listeners, the loaded values are not reported as edits; the per-setting flags are not
        // reset here.
        isChanged = false;
        changes = new PreferenceImpl(aScheme.getPreferenceName(),
                aScheme.getID());
        // The changes object carries the scheme's name, id and preference name, so a caller can
        // match it back to the scheme.
        changes.setName(aScheme.getName());
        // Each call adds its new changes object to the tree root, so calling applyScheme again
        // leaves the earlier object there as well.
        _tree.getRoot()
             .addItem(changes);
                // A scheme at index 0 is shown read-only: all five controls are disabled so the
                // user cannot edit its values.
                if(aScheme.getIndex() == 0) {
            topView.setEnabled(false);
            orderJobChoice.setEnabled(false);
            showIns.setEnabled(false);
            showRes.setEnabled(false);
            showLoad.setEnabled(false);
        }
    }

    // Return if the UI canvas is changed
    public boolean isChanged() {
        // Set by any listener and cleared at the end of applyScheme.
        return isChanged;
    }

    public String getCanvasTitle() {
        return VIEW_CANVAS_TITLE;
    }

    protected void _setContentsBusy(boolean aFlag) {
    }

    public LWContainer getContainer() {
        return container;
    }

    public int getTop() {
        // An index from 0 to 3 in insertion order, unlike the label text the listener stores in
        // the scheme.
        return topView.getSelectedIndex();
    }

    public int getOrder() {
        // 0 for date order, 1 for name order.
        return orderJobChoice.getSelectedIndex();
    }

    public boolean getShowLoad() {
        // The live checkbox state, whether or not it differs from the loaded scheme.
        return showLoad.getState();
    }

    public boolean getShowRes() {
        return showRes.getState();
    }

    public boolean getShowIns() {
        return showIns.getState();
    }

    /**
     * Each per-setting flag is set only by its own listener and, once true, stays true for the
     * life of the canvas.
     */
    public boolean topViewChanged() {
        return topViewChanged;
    }

    public boolean orderChanged() {
        return orderChanged;
    }

    public boolean showLoadChanged() {
        return showLoadChanged;
    }

    public boolean showResChanged() {
        return showResChanged;
    }

    public boolean showInsChanged() {
        return showInsChanged;
    }

    // The function retrieves a value object that contains all changes
    // made to the UI canvas.
    public PreferenceImpl getChanges() {
        // Holds only the settings changed since the last applyScheme, one entry per changed name,
        // each with the id found in the scheme or -1.
        return changes;
    }

    // Constructor
    public ViewCanvas(PreferenceImpl pref) {
        // Field initializers, including _tree, run after super() and before these calls; the
        // components must exist before createContainer places them and before applyScheme sets
        // their values.
        super();
        initMessageStrings();
        createComponents();
        createContainer();
        applyScheme(pref);
    }

    // Variables
    private boolean topViewChanged = false;
    private boolean orderChanged = false;
    private boolean showLoadChanged = false;
    private boolean showResChanged = false;
    private boolean showInsChanged = false;
    private LWContainer container;
    private LWChoice topView;
    private LWChoice orderJobChoice;
    private LWCheckbox showLoad;
    private LWCheckbox showRes;
    private LWCheckbox showIns;
    private PreferenceImpl scheme;
    private PreferenceImpl changes;
    /**
     * A tree private to this canvas; applyScheme attaches each changes object to its root.
     */
    private PreferenceTree _tree = new PreferenceTree(new PreferenceImpl());
}
