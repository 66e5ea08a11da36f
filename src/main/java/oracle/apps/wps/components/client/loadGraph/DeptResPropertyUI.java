/*
 * Builds a read-only property panel for one department resource, or for one instance of it, in the
 * load graph's property window, and fills it from a LoadGraphContext. The constructor fixes the
 * order: it loads localized prompts unless the workbench reports fake data, creates the text
 * fields, lays out one tab, then calls the inherited create(). The tab is chosen by whether the
 * context carries an instance code, and show() makes the same test when it copies values into the
 * fields. Each tab places every label in one column pass and every value in a second pass, so the
 * two passes must add matching rows.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.SeparatorBorderPainter;

/**
 * Panel subclass of DefaultPropertyUserInterface that supplies a single tab of label/value rows
 * through getPropertyTabs and populates it in show().
 */
public class DeptResPropertyUI extends DefaultPropertyUserInterface {
    public static final String RCS_ID =
        "$Header: DeptResPropertyUI.java 120.0 2005/05/24 17:50:32 appldev noship $";
    /**
     * Built-in prompt text, kept as is when the workbench runs on fake data; otherwise
     * initMessageStrings overwrites every one of these before any label is built.
     */
    protected String RESOURCE_CODE = "Resource Code: <u>";
    protected String FS_DESC = "Description: <u>";
    protected String UOM_CODE = "UOM: <u>";
    protected String BASIS_TYPE = "Basis Type: <u>";
    protected String RESOURCE_TYPE = "Resource Type: <u>";
    protected String TAB_NAME = "General <u>";
    protected String INSTANCE_TYPE = "Instance Type: <u>";
    protected String INSTANCE_EQUIPMENT_NAME = "Name <u>";
    protected String SERIAL_NUMBER = "Serial Number <u>";
    protected String UTILIZATION = "Utilization <u>";
    protected String EFFICIENCY = "Efficiency <u>";
    protected String DEPARTMENT = "Department<u> :";
    protected String SHARE_FROM_DEPT = "Share From Department <u>";
    protected String BATCHABLE = "Batchable <u>";
    protected String OUT_PROCESS = "Outside Processing <u>";
    protected String NOT_CONSIDERED = "Not Considered <u>";
    protected String BATCH_CAPACITY = "Batch Capacity <u>: ";
    protected String BATCH_UOM = "Batch Uom <u>: ";
    protected String BATCH_WINDOW = "Batch Window <u>: ";
    protected String BATCH_WINDOW_UOM = "Batch Window Uom <u>: ";
    protected String AVAILABLE_24_HOURS = "Available 24 Hrs <u>";
    protected String SCHEDULED_BY_INSTANCE = "Scheduled By Instance <u>";
    protected String YES_PROMPT = "Yes <u>";
    protected String NO_PROMPT = "No <u>";

    private Image image;
    private Image instanceIcon;
    private Image personIcon;
    private Image equipmentIcon;
    private LWContainer generalContent;
    private LWContainer instanceContent;
    private LWContainer header;


    /**
     * Value fields; all are created in createComponents whichever tab is laid out, so show() can
     * call setText on them even when a field was never added to the tab.
     */
    protected LWTextField dataName;
    protected LWTextField dataResourceDescription;
    protected LWTextField dataUom;
    protected LWTextField dataResourceType;
    protected LWTextField dataBasis;
    protected LWTextField dataDeptCode;
    protected LWTextField dataShareFromDeptCode;
    protected LWTextField dataUtilization;
    protected LWTextField dataEfficiency;
    protected LWTextField dataBatchable;
    protected LWTextField dataOutProcessing;
    protected LWTextField batchCapacity, batchUom, batchWindow, batchWindowUom;
    protected LWTextField dataAvail24Hrs;
    protected LWTextField dataScheduledByIns;
    protected LWTextField dataInsName;
    protected LWTextField dataInsDesc;
    protected LWTextField dataSN;
    protected LWTextField dataDuration;

    /**
     * Source of every displayed value; its instance code also decides which tab layout is built.
     */
    protected LoadGraphContext graphcontext;

    /**
     * Prompt strings must be final before layoutComponents, because each LWLabel copies its text
     * when it is constructed. createComponents must run before layout because layout adds those
     * fields. create() runs last, once generalContent exists.
     */
    public DeptResPropertyUI(Workbench parent, PropertyWindow parentDialog, LoadGraphContext context) {
        super(parent, parentDialog);
        this.graphcontext = context;
        image = parent.getAppletContextSupplier()._getImage("wprespnm.gif");
        // With fake data the dictionary is not consulted and the default strings above stay in
        // use.
        if (!parent.isFakeData())
            initMessageStrings();
        createComponents();
        layoutComponents();
        create();
    }

    /**
     * Initialise all user prompt strings - this is called in the constructor
     */
    private void initMessageStrings() {
        // The message dictionary from the user context is cast to FndMessageDictionary, so a
        // different dictionary type fails here with a ClassCastException.
        FndMessageDictionary dict = (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();
        // Every key is collected in one vector and handed to loadResources before any
        // getMessageText call below, so the lookups come after the load.
        Vector v1 = new Vector();
        v1.addElement(new Resource("WIP", "RESOURCE_CODE_PROMPT"));
        v1.addElement(new Resource("FND", "FS_DESCRIPTION"));
        v1.addElement(new Resource("WIP", "UOM_CODE_PROMPT"));
        v1.addElement(new Resource("WIP", "BASIS_TYPE_PROMPT"));
        v1.addElement(new Resource("WIP", "RESOURCE_TYPE_PROMPT"));
        v1.addElement(new Resource("WPS", "RESOURCE_PROPERTIES_PROMPT"));
        v1.addElement(new Resource("WPS", "PROMPT_INSTANCE_TYPE"));
        v1.addElement(new Resource("WPS", "PROMPT_EQUIPMENT_NAME"));
        v1.addElement(new Resource("WPS", "PROMPT_SERIAL_NUMBER"));
        v1.addElement(new Resource("WIP", "UTILIZATION_PROMPT"));
        v1.addElement(new Resource("WIP", "EFFICIENCY_PROMPT"));
        v1.addElement(new Resource("WIP", "DEPARTMENT_PROMPT"));
        v1.addElement(new Resource("WPS", "SHARE_FROM_DEPT_PROMPT"));
        v1.addElement(new Resource("WPS", "BATCHABLE"));
        v1.addElement(new Resource("WPS", "OUT_PROCESS"));
        v1.addElement(new Resource("WPS", "NOT_CONSIDERED_PROMPT"));
        v1.addElement(new Resource("WPS", "BATCH_CAPACITY"));
        v1.addElement(new Resource("WPS", "BATCH_UOM"));
        v1.addElement(new Resource("WPS", "BATCH_WINDOW"));
        v1.addElement(new Resource("WPS", "BATCH_WINDOW_UOM"));
        v1.addElement(new Resource("WIP", "IS_AVAIL_24HRS_PROMPT"));
        v1.addElement(new Resource("WPS", "SCHEDULED_INSTANCE_LABEL"));
        v1.addElement(new Resource("FND", "YES"));
        v1.addElement(new Resource("FND", "NO"));

        dict.loadResources(v1);
        // Most prompts get a colon appended. The tab title, not-considered, batch, 24-hour,
        // scheduled-by-instance and Yes/No texts are used exactly as returned.
        RESOURCE_CODE = dict.getMessageText("WIP", "RESOURCE_CODE_PROMPT") + ":";
        FS_DESC = dict.getMessageText("FND", "FS_DESCRIPTION") + ":";
        UOM_CODE = dict.getMessageText("WIP", "UOM_CODE_PROMPT") + ":";
        BASIS_TYPE = dict.getMessageText("WIP", "BASIS_TYPE_PROMPT") + ":";
        RESOURCE_TYPE = dict.getMessageText("WIP", "RESOURCE_TYPE_PROMPT") + ":";
        TAB_NAME = dict.getMessageText("WPS", "RESOURCE_PROPERTIES_PROMPT");
        INSTANCE_TYPE = dict.getMessageText("WPS", "PROMPT_INSTANCE_TYPE") + ":";
        INSTANCE_EQUIPMENT_NAME = dict.getMessageText("WPS", "PROMPT_EQUIPMENT_NAME") + ":";
        SERIAL_NUMBER = dict.getMessageText("WPS", "PROMPT_SERIAL_NUMBER") + ":";
        UTILIZATION = dict.getMessageText("WIP", "UTILIZATION_PROMPT") + ":";
        EFFICIENCY = dict.getMessageText("WIP", "EFFICIENCY_PROMPT") + ":";
        DEPARTMENT = dict.getMessageText("WIP", "DEPARTMENT_PROMPT") + ":";
        SHARE_FROM_DEPT = dict.getMessageText("WPS", "SHARE_FROM_DEPT_PROMPT") + ":";
        BATCHABLE = dict.getMessageText("WPS", "BATCHABLE") + ":";
        OUT_PROCESS = dict.getMessageText("WPS", "OUT_PROCESS") + ":";
        NOT_CONSIDERED = dict.getMessageText("WPS", "NOT_CONSIDERED_PROMPT");
        BATCH_CAPACITY = dict.getMessageText("WPS", "BATCH_CAPACITY");
        BATCH_UOM = dict.getMessageText("WPS", "BATCH_UOM");
        BATCH_WINDOW = dict.getMessageText("WPS", "BATCH_WINDOW");
        BATCH_WINDOW_UOM = dict.getMessageText("WPS", "BATCH_WINDOW_UOM");
        AVAILABLE_24_HOURS = dict.getMessageText("WIP", "IS_AVAIL_24HRS_PROMPT");
        SCHEDULED_BY_INSTANCE = dict.getMessageText("WPS", "SCHEDULED_INSTANCE_LABEL");
        YES_PROMPT = dict.getMessageText("FND", "YES");
        NO_PROMPT = dict.getMessageText("FND", "NO");
    } //initMessageStrings

    public LoadGraphContext getData() {
        return this.graphcontext;
    }

    protected LWComponent getSharedHeader() {
        return this.header;
    }

    /**
     * Exactly one tab, titled TAB_NAME, holding whichever container layoutComponents built; before
     * layout it would hold null.
     */
    protected PropertyTab[] getPropertyTabs() {
        PropertyTab pt[] =
            new PropertyTab[] { new PropertyTab(TAB_NAME, generalContent) };
        return pt;
    }

    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so createDataField is already usable here.
     */
    private LWTextField instanceType = createDataField();
    private LWTextField instanceCount = createDataField();

    /**
     * The panel font is set first, before any field is created.
     */
    private void createComponents() {
        this.setFont(UIManager.getFont(LookAndFeel.INFO_TEXT));
        dataName = createDataField();
        dataResourceDescription = createDataField();
        dataResourceType = createDataField();
        dataUom = createDataField();
        dataResourceType = createDataField();
        dataBasis = createDataField();
        dataBatchable = createDataField();
        dataInsName = createDataField();
        dataInsDesc = createDataField();
        dataSN = createDataField();
        dataOutProcessing = createDataField();
        dataDeptCode = createDataField();
        dataShareFromDeptCode = createDataField();
        dataUtilization = createDataField();
        dataEfficiency = createDataField();
        batchCapacity = createDataField();
        batchUom = createDataField();
        batchWindow = createDataField();
        batchWindowUom = createDataField();
        dataAvail24Hrs = createDataField();
        dataScheduledByIns = createDataField();
    }

    /**
     * A null instance code selects the resource layout, with UOM, basis and outside-processing
     * rows. Any other value selects the instance layout, with equipment name, description and
     * serial number rows.
     */
    private void layoutComponents() {
        if (graphcontext.getInstanceCode() == null)
            createResourceTab();
        else
            createInstanceTab();
    }

    /**
     * Header rows come first: department, resource code, then the description spanning the row and
     * a separator. After that come all labels in column 0 and then all values in column 1, each
     * pass starting at the same row. A label and its value share a row only through this
     * positional match.
     */
    private void createResourceTab() {

        generalContent = new LWContainer();
        GridBagLayout g = new GridBagLayout();
        generalContent.setLayout(g);
        GridBagConstraints c = new GridBagConstraints();


        // The larger left inset on labels indents them from the panel edge; values sit 5 pixels
        // right of their label.
        Insets labelInset = new Insets(2, 15, 0, 5);
        Insets dataInset = new Insets(2, 5, 0, 5);

        Insets separatorInset = new Insets(1, 0, 2, 0);


        c.gridx = 0;
        c.gridy = 0;
        c.anchor = c.WEST;
        c.insets = labelInset;
        LWLabel lbDeptCode = new LWLabel(DEPARTMENT);
        generalContent.add(lbDeptCode, c);

        c.gridx = 1;
        c.anchor = c.WEST;
        c.insets = dataInset;
        // gridwidth 0 is GridBagConstraints.REMAINDER, which makes the value the last cell of its
        // row.
        c.gridwidth = 0;
        c.fill = c.HORIZONTAL;
        generalContent.add(dataDeptCode, c);

        c.gridx = 0;
        // The pre-increment already moves gridy one row down; the assignment stores the same value
        // back.
        c.gridy = ++c.gridy;
        c.anchor = c.WEST;
        c.insets = labelInset;
        LWLabel lb1 = new LWLabel(RESOURCE_CODE);
        generalContent.add(lb1, c);

        c.gridx = 1;
        c.anchor = c.WEST;
        c.insets = dataInset;
        c.gridwidth = 0;
        c.fill = c.HORIZONTAL;
        generalContent.add(dataName, c);

        c.gridx = 0;
        c.gridy = ++c.gridy;
        c.anchor = c.WEST;
        c.gridwidth = 0;
        c.fill = c.HORIZONTAL;
        // Starting at column 0 with REMAINDER width, the description spans the whole row under the
        // code. The 20-pixel indent and weightx 1.0 let it take the spare width.
        c.insets = new Insets(2, 20, 0, 0);
        c.weightx = 1.0;
        generalContent.add(dataResourceDescription, c);

        c.gridy = ++c.gridy;

        c.gridx = 0;
        c.gridwidth = 0;
        c.weightx = 1.0;
        c.fill = c.HORIZONTAL;
        c.insets = separatorInset;
        LWContainer separator1 = new LWContainer();
        // An empty container whose separator border draws a horizontal rule across the full width.
        separator1.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
        generalContent.add(separator1, c);
        // Holds the first property row: rows 0 to 3 are department, code, description and
        // separator, so this is 4. The value pass returns to it later.
        int gridx1 = ++c.gridy;

        c.gridx = 0;
        // These resets undo the separator's REMAINDER width, weight and fill; without them each
        // label would end its row and stretch.
        c.gridwidth = 1;
        c.weightx = 0.0;
        c.fill = c.NONE;
        c.anchor = c.WEST;
        c.insets = labelInset;
        // -1 means the resource is not shared
        if (graphcontext.getShareFromDeptID() != -1) {
            generalContent.add(new LWLabel(SHARE_FROM_DEPT, 0), c);
            c.gridy++;
        }

        generalContent.add(new LWLabel(RESOURCE_TYPE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(UTILIZATION, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(EFFICIENCY, 0), c);
        c.gridy++;


        generalContent.add(new LWLabel(UOM_CODE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BASIS_TYPE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(OUT_PROCESS, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(AVAILABLE_24_HOURS, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(SCHEDULED_BY_INSTANCE, 0), c);
        c.gridy++;
        
        generalContent.add(new LWLabel(BATCHABLE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_CAPACITY, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_UOM, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_WINDOW, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_WINDOW_UOM, 0), c);
        c.gridy++;

        // Rewinds to the first property row to fill the value column; weightx 1.0 gives the values
        // the spare width.
        c.gridx = 1;
        c.gridy = gridx1;
        c.gridwidth = 0;
        c.weightx = 1.0;
        c.fill = c.HORIZONTAL;
        c.insets = dataInset;

        // -1 means the resource is not shared
        if (graphcontext.getShareFromDeptID() != -1) {
            generalContent.add(dataShareFromDeptCode, c);
            c.gridy++;
        }

        generalContent.add(dataResourceType, c);
        c.gridy++;

        generalContent.add(dataUtilization, c);
        c.gridy++;

        generalContent.add(dataEfficiency, c);
        c.gridy++;

        generalContent.add(dataUom, c);
        c.gridy++;

        generalContent.add(dataBasis, c);
        c.gridy++;

        generalContent.add(dataOutProcessing, c);
        c.gridy++;

        generalContent.add(dataAvail24Hrs, c);
        c.gridy++;

        // Scheduled-by-instance row, same position as its label in the label pass.
        generalContent.add(dataScheduledByIns, c);
        c.gridy++;        

        generalContent.add(dataBatchable, c);
        c.gridy++;

        generalContent.add(batchCapacity, c);
        c.gridy++;

        generalContent.add(batchUom, c);
        c.gridy++;

        generalContent.add(batchWindow, c);
        c.gridy++;

        // The last row, so gridy is not advanced afterwards.
        generalContent.add(batchWindowUom, c);
    }

    /**
     * Same grid scheme as createResourceTab, with equipment name, description and serial number in
     * place of UOM, basis and outside processing. Values here have a 15-pixel right margin, and
     * the separator has 6 pixels above it instead of 1 above and 2 below.
     */
    private void createInstanceTab() {
        generalContent = new LWContainer();
        GridBagLayout g = new GridBagLayout();
        generalContent.setLayout(g);
        GridBagConstraints c = new GridBagConstraints();


        Insets labelInset = new Insets(2, 15, 0, 5);
        Insets dataInset = new Insets(2, 5, 0, 15);

        Insets separatorInset = new Insets(6, 0, 0, 0);


        c.gridx = 0;
        c.gridy = 0;
        c.anchor = c.WEST;
        c.insets = labelInset;
        LWLabel lbDeptCode = new LWLabel(DEPARTMENT);
        generalContent.add(lbDeptCode, c);

        c.gridx = 1;
        c.anchor = c.WEST;
        c.insets = dataInset;
        c.gridwidth = 0;
        c.fill = c.HORIZONTAL;
        generalContent.add(dataDeptCode, c);

        c.gridx = 0;
        c.gridy = ++c.gridy;
        c.anchor = c.WEST;
        c.insets = labelInset;
        LWLabel lb1 = new LWLabel(RESOURCE_CODE);
        generalContent.add(lb1, c);

        c.gridx = 1;
        c.anchor = c.WEST;
        c.gridwidth = 0;
        c.insets = dataInset;
        c.fill = c.HORIZONTAL;
        generalContent.add(dataName, c);

        c.gridx = 0;
        c.gridy = ++c.gridy;
        c.anchor = c.WEST;
        c.gridwidth = 0;
        c.weightx = 1.0;
        c.fill = c.HORIZONTAL;
        c.insets = new Insets(2, 20, 0, 0);
        generalContent.add(dataResourceDescription, c);

        c.gridx = 0;
        c.gridy = ++c.gridy;


        c.gridwidth = 0;
        c.weightx = 1.0;
        c.fill = c.HORIZONTAL;
        c.insets = separatorInset;
        LWContainer separator1 = new LWContainer();
        separator1.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
        generalContent.add(separator1, c);
        // Rows 0 to 3 again hold the header, so the property grid starts at row 4 here as well.
        int gridx1 = ++c.gridy;


        c.gridx = 0;
        c.gridwidth = 1;
        c.weightx = 0.0;
        c.fill = c.NONE;
        c.anchor = c.WEST;
        c.insets = labelInset;

        // -1 means the resource is not shared
        if (graphcontext.getShareFromDeptID() != -1) {
            generalContent.add(new LWLabel(SHARE_FROM_DEPT, 0), c);
            c.gridy++;
        }

        generalContent.add(new LWLabel(RESOURCE_TYPE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(UTILIZATION, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(EFFICIENCY, 0), c);
        c.gridy++;

        // Labels the instance name field; FS_DESC below labels the instance description field, not
        // the resource description.
        generalContent.add(new LWLabel(INSTANCE_EQUIPMENT_NAME, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(FS_DESC, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(SERIAL_NUMBER, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(AVAILABLE_24_HOURS, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(SCHEDULED_BY_INSTANCE, 0), c);
        c.gridy++;


        generalContent.add(new LWLabel(BATCHABLE, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_CAPACITY, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_UOM, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_WINDOW, 0), c);
        c.gridy++;

        generalContent.add(new LWLabel(BATCH_WINDOW_UOM, 0), c);
        c.gridy++;

        c.gridx = 1;
        c.gridy = gridx1;
        c.gridwidth = 0;
        c.weightx = 1.0;
        c.fill = c.HORIZONTAL;
        c.insets = dataInset;

        // -1 means the resource is not shared
        if (graphcontext.getShareFromDeptID() != -1) {
            generalContent.add(dataShareFromDeptCode, c);
            c.gridy++;
        }

        generalContent.add(dataResourceType, c);
        c.gridy++;

        generalContent.add(dataUtilization, c);
        c.gridy++;

        generalContent.add(dataEfficiency, c);
        c.gridy++;

        // Instance name, description and serial number values, matching the three instance-only
        // labels above.
        generalContent.add(dataInsName, c);
        c.gridy++;

        generalContent.add(dataInsDesc, c);
        c.gridy++;

        generalContent.add(dataSN, c);
        c.gridy++;
        
        generalContent.add(dataAvail24Hrs, c);
        c.gridy++;

        generalContent.add(dataScheduledByIns, c);
        c.gridy++;

        generalContent.add(dataBatchable, c);
        c.gridy++;

        generalContent.add(batchCapacity, c);
        c.gridy++;

        generalContent.add(batchUom, c);
        c.gridy++;

        generalContent.add(batchWindow, c);
        c.gridy++;

        // Final row of the value column, so no increment follows.
        generalContent.add(batchWindowUom, c);


    }

    /**
     * Runs when the panel joins a displayed hierarchy, after create(). The italic description and
     * bold resource code take the family and size of the current panel font.
     */
    public void addNotify() {
        super.addNotify();
        Font f = getFont();
        Font font = new Font(f.getName(), Font.ITALIC, f.getSize());
        Font font2 = new Font(f.getName(), Font.BOLD, f.getSize());
        dataResourceDescription.setFont(font);
        dataName.setFont(font2);
    }

    /**
     * The window stays hidden while the fields are written and is opened only after every value is
     * set.
     */
    public void show() {
        window.setVisible(false);
        dataDeptCode.setText(graphcontext.getDepartmentCode());
        dataName.setText(graphcontext.getResourceCode());
        dataResourceDescription.setText(graphcontext.getResourceDescription());
        // Written even when the share-from row was not added; the text is then never shown.
        dataShareFromDeptCode.setText(graphcontext.getShareFromDeptCode());
        // Check if Utilization and Efficiency is enabled
          if(workbench.getUtilizationEnabled()) {
              double utilization = graphcontext.getUtilization();
              // Zero, negative or NaN utilization is replaced by 1.0, because !(x > 0.0) is true
              // for each of them. For example, 0.0 becomes 1.0 before it is converted to a
              // percentage.
              if(!(utilization > 0.0)) utilization = 1.000;
              dataUtilization.setText(Double.toString(CalculationUtils.getPercentage(utilization)) + "%");                                    
          }
          else {
              // With the feature off, the field shows the not-considered prompt instead of a
              // percentage.
              dataUtilization.setText(this.NOT_CONSIDERED);          
          }
          if(workbench.getEfficiencyEnabled()) {
              double efficiency = graphcontext.getEfficiency();
              // Same fallback as utilization: any value that is not positive is shown as the
              // percentage of 1.0.
              if(!(efficiency > 0.0)) efficiency = 1.000;
              dataEfficiency.setText(Double.toString(CalculationUtils.getPercentage(efficiency)) + "%");                                    
          }
          else {
              dataEfficiency.setText(this.NOT_CONSIDERED);          
          }
        dataResourceType.setText(graphcontext.getType());
        // Same test as layoutComponents, so only fields that are on the visible tab receive
        // values.
        if (graphcontext.getInstanceCode() == null) {
            dataUom.setText(graphcontext.getUom());
            dataBasis.setText(graphcontext.getBasis());
            dataOutProcessing.setText((graphcontext.getOutProcessing()));
        } else {
            dataInsName.setText(graphcontext.getInstanceCode());
            dataInsDesc.setText(graphcontext.getInsDescription());
            dataSN.setText(graphcontext.getSerialNum());
        }
        dataBatchable.setText(graphcontext.getBatchable());
        // Batch capacity, UOM, window and window UOM are written only for a positive capacity;
        // otherwise those four fields are left untouched.
        if (graphcontext.getBatchCapacity() > 0) {
            batchCapacity.setText(Long.toString(graphcontext.getBatchCapacity()));
            batchUom.setText(graphcontext.getBatchUOM());
            batchWindow.setText(Long.toString(graphcontext.getBatchWindow()));
            batchWindowUom.setText(graphcontext.getBatchWindowUOM());            
        }
        // Only the value 1 shows Yes; 0 or any other number shows No. The scheduled-by-instance
        // flag below follows the same rule.
        String alw24hr = graphcontext.getAvailable24Hours() == 1?this.YES_PROMPT:this.NO_PROMPT;
        dataAvail24Hrs.setText(alw24hr);

        String sba = graphcontext.getScheduledByIns() == 1?this.YES_PROMPT:this.NO_PROMPT;
        dataScheduledByIns.setText(sba);

        // Repainted after opening so the new text appears immediately.
        window.open();
        window.repaint();
    }
}
