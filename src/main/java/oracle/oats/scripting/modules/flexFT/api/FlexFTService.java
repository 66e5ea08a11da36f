package oracle.oats.scripting.modules.flexFT.api;

import java.io.File;
import java.util.ArrayList;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.InitializeServiceException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.flexFT.api.elements.Accordion;
import oracle.oats.scripting.modules.flexFT.api.elements.AdvancedDataGrid;
import oracle.oats.scripting.modules.flexFT.api.elements.Alert;
import oracle.oats.scripting.modules.flexFT.api.elements.Application;
import oracle.oats.scripting.modules.flexFT.api.elements.AreaChart;
import oracle.oats.scripting.modules.flexFT.api.elements.AreaSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.AxisRenderer;
import oracle.oats.scripting.modules.flexFT.api.elements.BarChart;
import oracle.oats.scripting.modules.flexFT.api.elements.BarSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.Box;
import oracle.oats.scripting.modules.flexFT.api.elements.BubbleSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.Button;
import oracle.oats.scripting.modules.flexFT.api.elements.ButtonBar;
import oracle.oats.scripting.modules.flexFT.api.elements.Canvas;
import oracle.oats.scripting.modules.flexFT.api.elements.CartesianChart;
import oracle.oats.scripting.modules.flexFT.api.elements.Chart;
import oracle.oats.scripting.modules.flexFT.api.elements.ChartLegend;
import oracle.oats.scripting.modules.flexFT.api.elements.ChartSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.CheckBox;
import oracle.oats.scripting.modules.flexFT.api.elements.ColorPicker;
import oracle.oats.scripting.modules.flexFT.api.elements.ColumnChart;
import oracle.oats.scripting.modules.flexFT.api.elements.ColumnSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.ComboBase;
import oracle.oats.scripting.modules.flexFT.api.elements.ComboBox;
import oracle.oats.scripting.modules.flexFT.api.elements.Container;
import oracle.oats.scripting.modules.flexFT.api.elements.DataGrid;
import oracle.oats.scripting.modules.flexFT.api.elements.DateChooser;
import oracle.oats.scripting.modules.flexFT.api.elements.DateField;
import oracle.oats.scripting.modules.flexFT.api.elements.DisplayObject;
import oracle.oats.scripting.modules.flexFT.api.elements.DividedBox;
import oracle.oats.scripting.modules.flexFT.api.elements.Element;
import oracle.oats.scripting.modules.flexFT.api.elements.FlexObject;
import oracle.oats.scripting.modules.flexFT.api.elements.Form;
import oracle.oats.scripting.modules.flexFT.api.elements.FormItem;
import oracle.oats.scripting.modules.flexFT.api.elements.HLOCChart;
import oracle.oats.scripting.modules.flexFT.api.elements.Image;
import oracle.oats.scripting.modules.flexFT.api.elements.Label;
import oracle.oats.scripting.modules.flexFT.api.elements.LineChart;
import oracle.oats.scripting.modules.flexFT.api.elements.LineSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.LinkBar;
import oracle.oats.scripting.modules.flexFT.api.elements.List;
import oracle.oats.scripting.modules.flexFT.api.elements.ListBase;
import oracle.oats.scripting.modules.flexFT.api.elements.ListLabel;
import oracle.oats.scripting.modules.flexFT.api.elements.Loader;
import oracle.oats.scripting.modules.flexFT.api.elements.Menu;
import oracle.oats.scripting.modules.flexFT.api.elements.MenuBar;
import oracle.oats.scripting.modules.flexFT.api.elements.NavigationBar;
import oracle.oats.scripting.modules.flexFT.api.elements.NumericStepper;
import oracle.oats.scripting.modules.flexFT.api.elements.OLAPDataGrid;
import oracle.oats.scripting.modules.flexFT.api.elements.Panel;
import oracle.oats.scripting.modules.flexFT.api.elements.PieChart;
import oracle.oats.scripting.modules.flexFT.api.elements.PieSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.PlotSeries;
import oracle.oats.scripting.modules.flexFT.api.elements.PopUpButton;
import oracle.oats.scripting.modules.flexFT.api.elements.ProgressBar;
import oracle.oats.scripting.modules.flexFT.api.elements.RadioButton;
import oracle.oats.scripting.modules.flexFT.api.elements.Repeater;
import oracle.oats.scripting.modules.flexFT.api.elements.Rule;
import oracle.oats.scripting.modules.flexFT.api.elements.ScrollBar;
import oracle.oats.scripting.modules.flexFT.api.elements.ScrollBase;
import oracle.oats.scripting.modules.flexFT.api.elements.Slider;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkApplication;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkBorderContainer;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkButton;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkButtonBar;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkButtonBarButton;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkButtonBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkCheckBox;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkComboBox;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkComplexDisplay;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkDataGroup;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkDataRenderer;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkDropDownList;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkDropDownListBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkGroup;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkGroupBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkLabel;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkList;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkListBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkListLabel;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkMuteButton;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkNavigatorContent;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkNumericStepper;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkObject;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkPanel;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkRadioButton;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkRange;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkRichEditableText;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkRichText;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkScrollBar;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkScroller;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSkinnableContainer;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSkinnableContainerBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSkinnableDataContainer;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSkinnableTextBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSlider;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkSpinner;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTabBar;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTextArea;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTextBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTextInput;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTileGroup;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTitleWindow;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkToggleButton;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkToggleButtonBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkTrackBase;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkVideoPlayer;
import oracle.oats.scripting.modules.flexFT.api.elements.SparkVolumeBar;
import oracle.oats.scripting.modules.flexFT.api.elements.TabNavigator;
import oracle.oats.scripting.modules.flexFT.api.elements.TextArea;
import oracle.oats.scripting.modules.flexFT.api.elements.TitleWindow;
import oracle.oats.scripting.modules.flexFT.api.elements.ToggleButtonBar;
import oracle.oats.scripting.modules.flexFT.api.elements.Tree;
import oracle.oats.scripting.modules.flexFT.api.elements.UIMovieClip;
import oracle.oats.scripting.modules.flexFT.api.elements.VideoDisplay;
import oracle.oats.scripting.modules.flexFT.api.elements.ViewStack;
import oracle.oats.scripting.modules.flexFT.common.api.internal.exceptions.FlexFTException;
import oracle.oats.scripting.modules.flexFT.common.api.internal.messaging.FMSetEnvironment;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;

import org.apache.log4j.Logger;

/**
 * Scripts reach this service through the field name given here, so renaming it breaks every script
 * that calls flexFT methods.
 */
@ServiceFieldName(name = "flexFT")
@LocalizationBundle(id = "oracle.oats.scripting.modules.flexFT.api")
public class FlexFTService implements IScriptService, IBrowserEventListener {
    /**
     * This id is the key the Flex scripts are loaded under by loadCustomScripts, so it has to stay
     * the same between loads.
     */
    private static final String MODULE_ID = "oracle.oats.scripting.modules.flexFT";
    private Logger m_logger = Logger.getLogger(FlexFTService.class);
    /**
     * This stays null until setCurrentVUser runs. transform, getDocument and getEventTimeOut all
     * read it without a null check.
     */
    private IteratingVUser m_vu = null;
    /**
     * This is set only when the virtual user has a WebDomService. If it stays null, onAfterLaunch
     * fails inside its catch block and only logs the error.
     */
    private PlayBackHandler m_playbackHandler;

    /**
     * The DisplayObject{@link DisplayObject} provides many properties and
     * methods for managing and manipulating an object on the Flex display list.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DisplayObject
     */
    @MappedObjectClass
    public DisplayObject displayObject(String path) {
        // The path-only factories pass recid 0, meaning no recorded id is used for correlation.
        // The int overloads pass the caller's id through unchanged.
        return new DisplayObject(this, 0, path);
    }

    /**
     * The DisplayObject{@link DisplayObject} provides many properties and
     * methods for managing and manipulating an object on the Flex display list.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DisplayObject
     */
    public DisplayObject displayObject(int recid, String path) {
        // Same as the path-only overload, but the recorded id is supplied so replay on a new
        // environment can correlate the element.
        return new DisplayObject(this, recid, path);
    }

    /**
     * The FlexObject{@link FlexObject} provides many properties and methods for
     * managing and manipulating an object on the Flex display list.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of FlexObject
     */
    @MappedObjectClass
    public FlexObject flexObject(String path) {
        // Each call builds a new wrapper bound to this service. Nothing is cached, so two calls
        // with the same path give distinct objects.
        return new FlexObject(this, 0, path);
    }

    /**
     * The FlexObject{@link FlexObject} provides many properties and methods for
     * managing and manipulating an object on the Flex display list.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of FlexObject
     */
    public FlexObject flexObject(int recid, String path) {
        return new FlexObject(this, recid, path);
    }

    /**
     * The Container{@link Container} provieds properties and methods for
     * working on containers. The properties and methods available here are
     * available on every container supported by default.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Container
     */
    @MappedObjectClass
    public Container container(String path) {
        return new Container(this, 0, path);
    }

    /**
     * The Container{@link Container} provieds properties and methods for
     * working on containers. The properties and methods available here are
     * available on every container supported by default.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Container
     */
    public Container container(int recid, String path) {
        return new Container(this, recid, path);
    }

    /**
     * The Form{@link Form} container represents a form in the browser. The
     * properties and methods available here mainly interact with the contained
     * <code>FormItem</code> elements.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Form
     */
    @MappedObjectClass
    public Form form(String path) {
        return new Form(this, 0, path);
    }

    /**
     * The Form{@link Form} container represents a form in the browser. The
     * properties and methods available here mainly interact with the contained
     * <code>FormItem</code> elements.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Form
     */
    public Form form(int recid, String path) {
        return new Form(this, recid, path);
    }

    /**
     * The Canvas{@link Canvas} container represents a canvas in the browser.
     * The properties and methods available here are mainly ways to work with
     * the children of the element and many of the properties and methods are
     * identical to the Container class.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Canvas
     */
    @MappedObjectClass
    public Canvas canvas(String path) {
        return new Canvas(this, 0, path);
    }

    /**
     * The Canvas{@link Canvas} container represents a canvas in the browser.
     * The properties and methods available here are mainly ways to work with
     * the children of the element and many of the properties and methods are
     * identical to the Container class.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Canvas
     */
    public Canvas canvas(int recid, String path) {
        return new Canvas(this, recid, path);
    }

    /**
     * The Box{@link Box} container represents a box in the browser. The
     * properties and methods available here are mainly ways to work with the
     * children of the element and many of the properties and methods are
     * identical to the Container class.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Box
     */
    @MappedObjectClass
    public Box box(String path) {
        return new Box(this, 0, path);
    }

    /**
     * The Box{@link Box} container represents a box in the browser. The
     * properties and methods available here are mainly ways to work with the
     * children of the element and many of the properties and methods are
     * identical to the Container class.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Box
     */
    public Box box(int recid, String path) {
        return new Box(this, recid, path);
    }

    /**
     * The progressbar{@link ProgressBar} container represents a progressbar in
     * the browser. The properties and methods available here are mainly ways to
     * work with the children of the element and many of the properties and
     * methods are identical to the Container class.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ProgressBar
     */
    @MappedObjectClass
    public ProgressBar progressBar(String path) {
        return new ProgressBar(this, 0, path);
    }

    /**
     * The progressbar{@link ProgressBar} container represents a progressbar in
     * the browser. The properties and methods available here are mainly ways to
     * work with the children of the element and many of the properties and
     * methods are identical to the Container class.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ProgressBar
     */
    public ProgressBar progressBar(int recid, String path) {
        return new ProgressBar(this, recid, path);
    }

    /**
     * The Accordion{@link Accordion} container represents a Accordion in the
     * browser. The properties and methods available here are mainly ways to
     * work with the children of the element and many of the properties and
     * methods are identical to the Container class.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Accordion
     */
    @MappedObjectClass
    public Accordion accordion(String path) {
        return new Accordion(this, 0, path);
    }

    /**
     * The Accordion{@link Accordion} container represents a Accordion in the
     * browser. The properties and methods available here are mainly ways to
     * work with the children of the element and many of the properties and
     * methods are identical to the Container class.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Accordion
     */
    public Accordion accordion(int recid, String path) {
        return new Accordion(this, recid, path);
    }

    /**
     * The Button{@link Button} provides many properties, methods, and events
     * for working with buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Button
     */
    @MappedObjectClass
    public Button button(String path) {
        return new Button(this, 0, path);
    }

    /**
     * The Button{@link Button} provides many properties, methods, and events
     * for working with buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Button
     */
    public Button button(int recid, String path) {
        return new Button(this, recid, path);
    }

    /**
     * The PopUpButton{@link PopUpButton} provides properties, methods, and
     * events for working with popup buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PopUpButton
     */
    @MappedObjectClass
    public PopUpButton popupButton(String path) {
        return new PopUpButton(this, 0, path);
    }

    /**
     * The PopUpButton{@link PopUpButton} provides properties, methods, and
     * events for working with popup buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PopUpButton
     */
    public PopUpButton popupButton(int recid, String path) {
        return new PopUpButton(this, recid, path);
    }

    /**
     * The CheckBox{@link CheckBox} has properties, methods, and events
     * available for working with checkboxes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of CheckBox
     */
    @MappedObjectClass
    public CheckBox checkbox(String path) {
        return new CheckBox(this, 0, path);
    }

    /**
     * The CheckBox{@link CheckBox} has properties, methods, and events
     * available for working with checkboxes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of CheckBox
     */
    public CheckBox checkbox(int recid, String path) {
        return new CheckBox(this, recid, path);
    }

    /**
     * The RadioButton{@link RadioButton} has properties, methods, and events
     * available for working with radiobuttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of RadioButton
     */
    @MappedObjectClass
    public RadioButton radioButton(String path) {
        return new RadioButton(this, 0, path);
    }

    /**
     * The RadioButton{@link RadioButton} has properties, methods, and events
     * available for working with radiobuttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of RadioButton
     */
    public RadioButton radioButton(int recid, String path) {
        return new RadioButton(this, recid, path);
    }

    /**
     * The ScrollBase{@link ScrollBase} has properties, methods, and events for
     * working with elements which may derive from <code>ScrollBase</code>.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ScrollBase
     */
    @MappedObjectClass
    public ScrollBase scrollBase(String path) {
        return new ScrollBase(this, 0, path);
    }

    /**
     * The ScrollBase{@link ScrollBase} has properties, methods, and events for
     * working with elements which may derive from <code>ScrollBase</code>.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ScrollBase
     */
    public ScrollBase scrollBase(int recid, String path) {
        return new ScrollBase(this, recid, path);
    }

    /**
     * The ListBase{@link ListBase} has properties, methods, and events for
     * working with elements which may derive from <code>ListBase</code>.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ListBase
     */
    @MappedObjectClass
    public ListBase listBase(String path) {
        return new ListBase(this, 0, path);
    }

    /**
     * The ListBase{@link ListBase} has properties, methods, and events for
     * working with elements which may derive from <code>ListBase</code>.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ListBase
     */
    public ListBase listBase(int recid, String path) {
        return new ListBase(this, recid, path);
    }

    /**
     * The DataGrid{@link DataGrid} has properties, methods, and events for
     * working with data grids.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DataGrid
     */
    @MappedObjectClass
    public DataGrid dataGrid(String path) {
        return new DataGrid(this, 0, path);
    }

    /**
     * The DataGrid{@link DataGrid} has properties, methods, and events for
     * working with data grids.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DataGrid
     */
    public DataGrid dataGrid(int recid, String path) {
        return new DataGrid(this, recid, path);
    }

    /**
     * The List{@link List} class has properties, methods, and events for
     * working with lists.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of List
     */
    @MappedObjectClass
    public List list(String path) {
        return new List(this, 0, path);
    }

    /**
     * The List{@link List} class has properties, methods, and events for
     * working with lists.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of List
     */
    public List list(int recid, String path) {
        return new List(this, recid, path);
    }

    /**
     * The Tree{@link Tree} class has properties, methods, and events for
     * working with trees.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Tree
     */
    @MappedObjectClass
    public Tree tree(String path) {
        return new Tree(this, 0, path);
    }

    /**
     * The Tree{@link Tree} class has properties, methods, and events for
     * working with trees.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Tree
     */
    public Tree tree(int recid, String path) {
        return new Tree(this, recid, path);
    }

    /**
     * The Application{@link Application} class has properties, methods, and
     * events for working with application components. Typically this is the
     * main window for an element.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Application
     */
    @MappedObjectClass
    public Application application(String path) {
        return new Application(this, 0, path);
    }

    /**
     * The Application{@link Application} class has properties, methods, and
     * events for working with application components. Typically this is the
     * main window for an element.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Application
     */
    public Application application(int recid, String path) {
        return new Application(this, recid, path);
    }

    /**
     * The ScrollBar{@link ScrollBar} class has properties, methods, and events
     * for working with scroll bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ScrollBar
     */
    @MappedObjectClass
    public ScrollBar scrollbar(String path) {
        return new ScrollBar(this, 0, path);
    }

    /**
     * The ScrollBar{@link ScrollBar} class has properties, methods, and events
     * for working with scroll bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ScrollBar
     */
    public ScrollBar scrollbar(int recid, String path) {
        return new ScrollBar(this, recid, path);
    }

    /**
     * The NumericStepper{@link NumericStepper} class has properties, methods,
     * and events for working with numerical steppers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of NumericStepper
     */
    @MappedObjectClass
    public NumericStepper numericStepper(String path) {
        return new NumericStepper(this, 0, path);
    }

    /**
     * The NumericStepper{@link NumericStepper} class has properties, methods,
     * and events for working with numerical steppers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of NumericStepper
     */
    public NumericStepper numericStepper(int recid, String path) {
        return new NumericStepper(this, recid, path);
    }

    /**
     * The VideoDisplay{@link VideoDisplay} class has properties, methods, and
     * events for working with video display objects.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of VideoDisplay
     */
    @MappedObjectClass
    public VideoDisplay videoDisplay(String path) {
        return new VideoDisplay(this, 0, path);
    }

    /**
     * The VideoDisplay{@link VideoDisplay} class has properties, methods, and
     * events for working with video display objects.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of VideoDisplay
     */
    public VideoDisplay videoDisplay(int recid, String path) {
        return new VideoDisplay(this, recid, path);
    }

    /**
     * The Loader{@link Loader} class has properties, methods, and events for
     * working with loaders used to display content from other locations. Often
     * this may be an image but it can be other types of content like swf files.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Loader
     */
    @MappedObjectClass
    public Loader loader(String path) {
        return new Loader(this, 0, path);
    }

    /**
     * The Loader{@link Loader} class has properties, methods, and events for
     * working with loaders used to display content from other locations. Often
     * this may be an image but it can be other types of content like swf files.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Loader
     */
    public Loader loader(int recid, String path) {
        return new Loader(this, recid, path);
    }

    /**
     * The Image{@link Image} class has properties, methods, and events for
     * working with images.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Image
     */
    @MappedObjectClass
    public Image image(String path) {
        return new Image(this, 0, path);
    }

    /**
     * The Image{@link Image} class has properties, methods, and events for
     * working with images.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Image
     */
    public Image image(int recid, String path) {
        return new Image(this, recid, path);
    }

    /**
     * The Slider{@link Slider} class has properties and methods ways for
     * working with sliders.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Slider
     */
    @MappedObjectClass
    public Slider slider(String path) {
        return new Slider(this, 0, path);
    }

    /**
     * The Slider{@link Slider} class has properties and methods ways for
     * working with sliders.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Slider
     */
    public Slider slider(int recid, String path) {
        return new Slider(this, recid, path);
    }

    /**
     * The ComboBase{@link ComboBase} class has properties and methods for
     * working with elements which be derived from <code>ComboBase</code>.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ComboBase
     */
    @MappedObjectClass
    public ComboBase comboBase(String path) {
        return new ComboBase(this, 0, path);
    }

    /**
     * The ComboBase{@link ComboBase} class has properties and methods for
     * working with elements which be derived from <code>ComboBase</code>.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ComboBase
     */
    public ComboBase comboBase(int recid, String path) {
        return new ComboBase(this, recid, path);
    }

    /**
     * The ComboBox{@link ComboBox} class has properties and methods ways for
     * working with comboboxes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ComboBox
     */
    @MappedObjectClass
    public ComboBox combobox(String path) {
        return new ComboBox(this, 0, path);
    }

    /**
     * The ComboBox{@link ComboBox} class has properties and methods for
     * working with comboboxes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ComboBox
     */
    public ComboBox combobox(int recid, String path) {
        return new ComboBox(this, recid, path);
    }

    /**
     * The DateField{@link DateField} class has properties and methods ways for
     * working with datefields.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DateField
     */
    @MappedObjectClass
    public DateField dateField(String path) {
        return new DateField(this, 0, path);
    }

    /**
     * The DateField{@link DateField} class has properties and methods for
     * working with datefields.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DateField
     */
    public DateField dateField(int recid, String path) {
        return new DateField(this, recid, path);
    }

    /**
     * The DateChooser{@link DateChooser} class has properties and methods ways
     * for working with dates.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DateChooser
     */
    @MappedObjectClass
    public DateChooser dateChooser(String path) {
        return new DateChooser(this, 0, path);
    }

    /**
     * The DateChooser{@link DateChooser} class has properties and methods for
     * working with dates.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DateChooser
     */
    public DateChooser dateChooser(int recid, String path) {
        return new DateChooser(this, recid, path);
    }

    /**
     * The ColorPicker{@link ColorPicker} class has properties and methods ways
     * for working with color pickers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColorPicker
     */
    @MappedObjectClass
    public ColorPicker colorPicker(String path) {
        return new ColorPicker(this, 0, path);
    }

    /**
     * The ColorPicker{@link ColorPicker} class has properties and methods for
     * working with color pickers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColorPicker
     */
    public ColorPicker colorPicker(int recid, String path) {
        return new ColorPicker(this, recid, path);
    }

    /**
     * The TextArea{@link TextArea} class inherits from TextBase. The events,
     * properties, and methods are used for working with text areas.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TextArea
     */
    @MappedObjectClass
    public TextArea textarea(String path) {
        return new TextArea(this, 0, path);
    }

    /**
     * The TextArea{@link TextArea} class inherits from TextBase. The events,
     * properties, and methods are used for working with text areas.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TextArea
     */
    public TextArea textarea(int recid, String path) {
        return new TextArea(this, recid, path);
    }

    /**
     * The Panel{@link Panel} class is a container that has a border and title.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Panel
     */
    @MappedObjectClass
    public Panel panel(String path) {
        return new Panel(this, 0, path);
    }

    /**
     * The Panel{@link Panel} class is a container that has a border and title.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Panel
     */
    public Panel panel(int recid, String path) {
        return new Panel(this, recid, path);
    }

    /**
     * The TitleWindow{@link TitleWindow} class is a container that extends the
     * Panel. The events, properties, and methods are the same as the Panel
     * class.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TitleWindow
     */
    @MappedObjectClass
    public TitleWindow titleWindow(String path) {
        return new TitleWindow(this, 0, path);
    }

    /**
     * The TitleWindow{@link TitleWindow} class is a container that extends the
     * Panel. The events, properties, and methods are the same as the Panel
     * class.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TitleWindow
     */
    public TitleWindow titleWindow(int recid, String path) {
        return new TitleWindow(this, recid, path);
    }

    /**
     * The Alert{@link Alert} class is a container that represents a dialog for
     * working with alerts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Alert
     */
    @MappedObjectClass
    public Alert alert(String path) {
        return new Alert(this, 0, path);
    }

    /**
     * The Alert{@link Alert} class is a container that represents a dialog for
     * working with alerts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Alert
     */
    public Alert alert(int recid, String path) {
        return new Alert(this, recid, path);
    }

    /**
     * The DividedBox{@link DividedBox} class inherits from Container. The
     * events, properties, and methods are used for working with divided boxes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DividedBox
     */
    @MappedObjectClass
    public DividedBox dividedBox(String path) {
        return new DividedBox(this, 0, path);
    }

    /**
     * The DividedBox{@link DividedBox} class inherits from Container. The
     * events, properties, and methods are used for working with divided boxes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of DividedBox
     */
    public DividedBox dividedBox(int recid, String path) {
        return new DividedBox(this, recid, path);
    }

    /**
     * The Menu{@link Menu} class has properties, methods, and events for
     * working with menus.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Menu
     */
    @MappedObjectClass
    public Menu menu(String path) {
        return new Menu(this, 0, path);
    }

    /**
     * The Menu{@link Menu} class has properties, methods, and events for
     * working with menus.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Menu
     */
    public Menu menu(int recid, String path) {
        return new Menu(this, recid, path);
    }

    /**
     * The MenuBar{@link MenuBar} class has properties, methods, and events for
     * working with menubars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of MenuBar
     */
    @MappedObjectClass
    public MenuBar menubar(String path) {
        return new MenuBar(this, 0, path);
    }

    /**
     * The MenuBar{@link MenuBar} class has properties, methods, and events for
     * working with menubars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of MenuBar
     */
    public MenuBar menubar(int recid, String path) {
        return new MenuBar(this, recid, path);
    }

    /**
     * The Repeater{@link Repeater} class has properties, methods, and events
     * for working with repeaters.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Repeater
     */
    @MappedObjectClass
    public Repeater repeater(String path) {
        return new Repeater(this, 0, path);
    }

    /**
     * The Repeater{@link Repeater} class has properties, methods, and events
     * for working with repeaters.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Repeater
     */
    public Repeater repeater(int recid, String path) {
        return new Repeater(this, recid, path);
    }

    /**
     * The Label{@link Label} class has properties, methods, and events for
     * working with labels.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Label
     */
    @MappedObjectClass
    public Label label(String path) {
        return new Label(this, 0, path);
    }

    /**
     * The Label{@link Label} class has properties, methods, and events for
     * working with labels.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Label
     */
    public Label label(int recid, String path) {
        return new Label(this, recid, path);
    }

    /**
     * The Rule{@link Rule} class has properties and methods for working with
     * lines.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Rule
     */
    @MappedObjectClass
    public Rule rule(String path) {
        return new Rule(this, 0, path);
    }

    /**
     * The Rule{@link Rule} class has properties and methods for working with
     * lines.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Rule
     */
    public Rule rule(int recid, String path) {
        return new Rule(this, recid, path);
    }

    /**
     * The FormItem{@link FormItem} class has properties, methods, and events
     * for working with form items.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of FormItem
     */
    @MappedObjectClass
    public FormItem formItem(String path) {
        return new FormItem(this, 0, path);
    }

    /**
     * The FormItem{@link FormItem} class has properties, methods, and events
     * for working with form items.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of FormItem
     */
    public FormItem formItem(int recid, String path) {
        return new FormItem(this, recid, path);
    }

    /**
     * The ViewStack{@link ViewStack} class has properties, methods, and events
     * for working with viewstacks.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ViewStack
     */
    @MappedObjectClass
    public ViewStack viewStack(String path) {
        return new ViewStack(this, 0, path);
    }

    /**
     * The ViewStack{@link ViewStack} class has properties, methods, and events
     * for working with viewstacks.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ViewStack
     */
    public ViewStack viewStack(int recid, String path) {
        return new ViewStack(this, recid, path);
    }

    /**
     * The TabNavigator{@link TabNavigator} class has properties, methods, and
     * events for working with tabnavigators.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TabNavigator
     */
    @MappedObjectClass
    public TabNavigator tabNavigator(String path) {
        return new TabNavigator(this, 0, path);
    }

    /**
     * The TabNavigator{@link TabNavigator} class has properties, methods, and
     * events for working with tabnavigators.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of TabNavigator
     */
    public TabNavigator tabNavigator(int recid, String path) {
        return new TabNavigator(this, recid, path);
    }

    /**
     * The NavigationBar{@link NavigationBar} class has properties, methods, and
     * events for working with navigationbars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of NavigationBar
     */
    @MappedObjectClass
    public NavigationBar navigationBar(String path) {
        return new NavigationBar(this, 0, path);
    }

    /**
     * The NavigationBar{@link NavigationBar} class has properties, methods, and
     * events for working with navigationbars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of NavigationBar
     */
    public NavigationBar navigationBar(int recid, String path) {
        return new NavigationBar(this, recid, path);
    }

    /**
     * The LinkBar{@link LinkBar} class has properties, methods, and events for
     * working with linkbars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LinkBar
     */
    @MappedObjectClass
    public LinkBar linkBar(String path) {
        return new LinkBar(this, 0, path);
    }

    /**
     * The LinkBar{@link LinkBar} class has properties, methods, and events for
     * working with linkbars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LinkBar
     */
    public LinkBar linkBar(int recid, String path) {
        return new LinkBar(this, recid, path);
    }

    /**
     * The ButtonBar{@link ButtonBar} class has properties, methods, and events
     * for working with button bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ButtonBar
     */
    @MappedObjectClass
    public ButtonBar buttonBar(String path) {
        return new ButtonBar(this, 0, path);
    }

    /**
     * The ButtonBar{@link ButtonBar} class has properties, methods, and events
     * for working with button bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ButtonBar
     */
    public ButtonBar buttonBar(int recid, String path) {
        return new ButtonBar(this, recid, path);
    }

    /**
     * The ToggleButtonBar{@link ToggleButtonBar} class has properties, methods,
     * and events for working with toggle button bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ToggleButtonBar
     */
    @MappedObjectClass
    public ToggleButtonBar toggleButtonBar(String path) {
        return new ToggleButtonBar(this, 0, path);
    }

    /**
     * The ToggleButtonBar{@link ToggleButtonBar} class has properties, methods,
     * and events for working with toggle button bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ToggleButtonBar
     */
    public ToggleButtonBar toggleButtonBar(int recid, String path) {
        return new ToggleButtonBar(this, recid, path);
    }

    /**
     * The Chart{@link Chart} class has properties, methods, and events for
     * working with charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Chart
     */
    @MappedObjectClass
    public Chart chart(String path) {
        return new Chart(this, 0, path);
    }

    /**
     * The Chart{@link Chart} class has properties, methods, and events for
     * working with charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Chart
     */
    public Chart chart(int recid, String path) {
        return new Chart(this, recid, path);
    }

    /**
     * The CartesianChart{@link CartesianChart} class has properties, methods,
     * and events for working with cartesian charts. For example, HLOC chart
     * proprties for working with HLOC (High, Low, Open Close) series charts, in
     * which there are different axis for each.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of CartesianChart
     */
    @MappedObjectClass
    public CartesianChart cartesianChart(String path) {
        return new CartesianChart(this, 0, path);
    }

    /**
     * The CartesianChart{@link CartesianChart} class has properties, methods,
     * and events for working with cartesian charts. For example, HLOC chart
     * proprties for working with HLOC (High, Low, Open Close) series charts, in
     * which there are different axis for each.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of CartesianChart
     */
    public CartesianChart cartesianChart(int recid, String path) {
        return new CartesianChart(this, recid, path);
    }

    /**
     * The AreaChart{@link AreaChart} class has properties, methods, and events
     * for working with area charts. Area charts show an overall set of data,
     * here it is also possible to have multiple dependent series types in order
     * to show the growth and decline of multiple series.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AreaChart
     */
    @MappedObjectClass
    public AreaChart areaChart(String path) {
        return new AreaChart(this, 0, path);
    }

    /**
     * The AreaChart{@link AreaChart} class has properties, methods, and events
     * for working with area charts. Area charts show an overall set of data,
     * here it is also possible to have multiple dependent series types in order
     * to show the growth and decline of multiple series.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AreaChart
     */
    public AreaChart areaChart(int recid, String path) {
        return new AreaChart(this, recid, path);
    }

    /**
     * The BarChart{@link BarChart} class has properties, methods, and events
     * for working with bar charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BarChart
     */
    @MappedObjectClass
    public BarChart barChart(String path) {
        return new BarChart(this, 0, path);
    }

    /**
     * The BarChart{@link BarChart} class has properties, methods, and events
     * for working with bar charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BarChart
     */
    public BarChart barChart(int recid, String path) {
        return new BarChart(this, recid, path);
    }

    /**
     * The ColumnChart{@link ColumnChart} class has properties, methods, and
     * events for working with column charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColumnChart
     */
    @MappedObjectClass
    public ColumnChart columnChart(String path) {
        return new ColumnChart(this, 0, path);
    }

    /**
     * The ColumnChart{@link ColumnChart} class has properties, methods, and
     * events for working with column charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColumnChart
     */
    public ColumnChart columnChart(int recid, String path) {
        return new ColumnChart(this, recid, path);
    }

    /**
     * The HLOCChart{@link HLOCChart} class for HLOC charts provides many
     * properties, methods, and events for working with HLOC (High, Low, Open
     * Close) series charts, in which there are different axis for each of these
     * values.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of HLOCChart
     */
    @MappedObjectClass
    public HLOCChart hlocChart(String path) {
        return new HLOCChart(this, 0, path);
    }

    /**
     * The HLOCChart{@link HLOCChart} class for HLOC charts provides many
     * properties, methods, and events for working with HLOC (High, Low, Open
     * Close) series charts, in which there are different axis for each of these
     * values.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of HLOCChart
     */
    public HLOCChart hlocChart(int recid, String path) {
        return new HLOCChart(this, recid, path);
    }

    /**
     * The LineChart{@link LineChart} class has properties, methods, and events
     * for working with line charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LineChart
     */
    @MappedObjectClass
    public LineChart lineChart(String path) {
        return new LineChart(this, 0, path);
    }

    /**
     * The LineChart{@link LineChart} class has properties, methods, and events
     * for working with line charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LineChart
     */
    public LineChart lineChart(int recid, String path) {
        return new LineChart(this, recid, path);
    }

    /**
     * The PieChart{@link PieChart} class has properties, methods, and events
     * for working with pie charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PieChart
     */
    @MappedObjectClass
    public PieChart pieChart(String path) {
        return new PieChart(this, 0, path);
    }

    /**
     * The PieChart{@link PieChart} class has properties, methods, and events
     * for working with pie charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PieChart
     */
    public PieChart pieChart(int recid, String path) {
        return new PieChart(this, recid, path);
    }

    /**
     * The AreaSeries{@link AreaSeries} class contains methods and properties
     * for working with area series.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AreaSeries
     */
    @MappedObjectClass
    public AreaSeries areaSeries(String path) {
        return new AreaSeries(this, 0, path);
    }

    /**
     * The AreaSeries{@link AreaSeries} class contains methods and properties
     * for working with area series.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AreaSeries
     */
    public AreaSeries areaSeries(int recid, String path) {
        return new AreaSeries(this, recid, path);
    }

    /**
     * The BarSeries{@link BarSeries} class and related elements represent bar
     * series in the Flex UI.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BarSeries
     */
    @MappedObjectClass
    public BarSeries barSeries(String path) {
        return new BarSeries(this, 0, path);
    }

    /**
     * The BarSeries{@link BarSeries} class and related elements represent bar
     * series in the Flex UI.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BarSeries
     */
    public BarSeries barSeries(int recid, String path) {
        return new BarSeries(this, recid, path);
    }

    /**
     * The BubbleSeries{@link BubbleSeries} class contains events, its
     * properties = methods for working with the bubbleseries of bubble charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BubbleSeries
     */
    @MappedObjectClass
    public BubbleSeries bubbleSeries(String path) {
        return new BubbleSeries(this, 0, path);
    }

    /**
     * The BubbleSeries{@link BubbleSeries} class contains events, its
     * properties = methods for working with the bubbleseries of bubble charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of BubbleSeries
     */
    public BubbleSeries bubbleSeries(int recid, String path) {
        return new BubbleSeries(this, recid, path);
    }

    /**
     * The ColumnSeries{@link ColumnSeries} class contains events, properties,
     * and methods for working with column series in column charts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColumnSeries
     */
    @MappedObjectClass
    public ColumnSeries columnSeries(String path) {
        return new ColumnSeries(this, 0, path);
    }

    /**
     * The ColumnSeries{@link ColumnSeries} class contains events, properties,
     * and methods for working with column series in column charts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ColumnSeries
     */
    public ColumnSeries columnSeries(int recid, String path) {
        return new ColumnSeries(this, recid, path);
    }

    /**
     * The LineSeries{@link LineSeries} class contains events, properties, and
     * methods for working with LineSeries in LineCharts.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LineSeries
     */
    @MappedObjectClass
    public LineSeries lineSeries(String path) {
        return new LineSeries(this, 0, path);
    }

    /**
     * The LineSeries{@link LineSeries} class contains events, properties, and
     * methods for working with LineSeries in LineCharts.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of LineSeries
     */
    public LineSeries lineSeries(int recid, String path) {
        return new LineSeries(this, recid, path);
    }

    /**
     * The PieSeries{@link PieSeries} class contains events, properties, and
     * methods for working Pie series.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PieSeries
     */
    @MappedObjectClass
    public PieSeries pieSeries(String path) {
        return new PieSeries(this, 0, path);
    }

    /**
     * The PieSeries{@link PieSeries} class contains events, properties, and
     * methods for working Pie series.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PieSeries
     */
    public PieSeries pieSeries(int recid, String path) {
        return new PieSeries(this, recid, path);
    }

    /**
     * The PlotSeries{@link PlotSeries} class contains events, properties, and
     * methods for working with PlotSeries.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PlotSeries
     */
    @MappedObjectClass
    public PlotSeries plotSeries(String path) {
        return new PlotSeries(this, 0, path);
    }

    /**
     * The PlotSeries{@link PlotSeries} class contains events, properties, and
     * methods for working with PlotSeries.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of PlotSeries
     */
    public PlotSeries plotSeries(int recid, String path) {
        return new PlotSeries(this, recid, path);
    }

    /**
     * The AxisRenderer{@link AxisRenderer} class contains properties and
     * methods for working with a chart's axis.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AxisRenderer
     */
    @MappedObjectClass
    public AxisRenderer axisRenderer(String path) {
        return new AxisRenderer(this, 0, path);
    }

    /**
     * The AxisRenderer{@link AxisRenderer} class contains properties and
     * methods for working with a chart's axis.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AxisRenderer
     */
    public AxisRenderer axisRenderer(int recid, String path) {
        return new AxisRenderer(this, recid, path);
    }

    /**
     * The ChartSeries{@link ChartSeries} class provides properties and methods for
     * working with chart series.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ChartSeries
     */
    @MappedObjectClass
    public ChartSeries chartSeries(String path) {
        return new ChartSeries(this, 0, path);
    }

    /**
     * The ChartSeries{@link ChartSeries} class provides properties and methods for
     * working with chart Series.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ChartSeries
     */
    public ChartSeries chartSeries(int recid, String path) {
        return new ChartSeries(this, recid, path);
    }

    /**
     * The ChartLegend{@link ChartLegend} class provides properties and methods
     * for working with chart legends.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ChartLegend
     */
    @MappedObjectClass
    public ChartLegend chartLegend(String path) {
        return new ChartLegend(this, 0, path);
    }

    /**
     * The ChartLegend{@link ChartLegend} class provides properties and methods
     * for working with chart legends.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ChartLegend
     */
    public ChartLegend chartLegend(int recid, String path) {
        return new ChartLegend(this, recid, path);
    }

    /**
     * The ListLabel{@link ListLabel} class provides properties and methods for
     * working with list labels.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ListLabel
     */
    @MappedObjectClass
    public ListLabel listLabel(String path) {
        return new ListLabel(this, 0, path);
    }

    /**
     * The ListLabel{@link ListLabel} class provides properties and methods for
     * working with list labels.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of ListLabel
     */
    public ListLabel listLabel(int recid, String path) {
        return new ListLabel(this, recid, path);
    }

    /**
     * The AdvancedDataGrid{@link AdvancedDataGrid} class has properties,
     * methods, and events for working with advanced data grids.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AdvancedDataGrid
     */
    @MappedObjectClass
    public AdvancedDataGrid advancedDataGrid(String path) {
        return new AdvancedDataGrid(this, 0, path);
    }

    /**
     * The AdvancedDataGrid{@link AdvancedDataGrid} class has properties,
     * methods, and events for working with advanced data grids.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of AdvancedDataGrid
     */
    public AdvancedDataGrid advancedDataGrid(int recid, String path) {
        return new AdvancedDataGrid(this, recid, path);
    }

    /**
     * The OLAPDataGrid{@link OLAPDataGrid} class has properties, methods, and
     * events for working with OLAP data grids.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of OLAPDataGrid
     */
    @MappedObjectClass
    public OLAPDataGrid olapDataGrid(String path) {
        return new OLAPDataGrid(this, 0, path);
    }

    /**
     * The OLAPDataGrid{@link OLAPDataGrid} class has properties, methods, and
     * events for working with OLAP data grids.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of OLAPDataGrid
     */
    public OLAPDataGrid olapDataGrid(int recid, String path) {
        return new OLAPDataGrid(this, recid, path);
    }

    /**
     * The Element{@link Element} class provides generic properties and methods,
     * which can be used on any element in the DOM.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Element
     */
    @MappedObjectClass
    public Element element(String path) {
        // The recorded-id overload of element sits further down, after the Spark factories. Both
        // overloads build the same Element type.
        return new Element(this, 0, path);
    }

    /**
     * The UIMovieClip{@link UIMovieClip} class provides top level movie clip.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of UIMovieClip
     */
    @MappedObjectClass
    public UIMovieClip uiMovieClip(String path) {
        return new UIMovieClip(this, 0, path);
    }

    /**
     * The UIMovieClip{@link UIMovieClip} class provides top level movie clip.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of UIMovieClip
     */
    public UIMovieClip uiMovieClip(int recid, String path) {
        return new UIMovieClip(this, recid, path);
    }

    /**
     * The SparkApplication{@link SparkApplication} class provides a top level
     * movie clip.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkApplication
     */
    @MappedObjectClass
    public SparkApplication sparkApplication(String path) {
        return new SparkApplication(this, 0, path);
    }

    /**
     * The SparkApplication{@link SparkApplication} class provides a top level
     * movie clip.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkApplication
     */
    public SparkApplication sparkApplication(int recid, String path) {
        return new SparkApplication(this, recid, path);
    }

    /**
     * The SparkBorderContainer{@link SparkBorderContainer} class provides
     * properties, methods, and events for working with border containers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkBorderContainer
     */
    @MappedObjectClass
    public SparkBorderContainer sparkBorderContainer(String path) {
        return new SparkBorderContainer(this, 0, path);
    }

    /**
     * The SparkBorderContainer{@link SparkBorderContainer} class provides
     * properties, methods, and events for working with border containers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkBorderContainer
     */
    public SparkBorderContainer sparkBorderContainer(int recid, String path) {
        return new SparkBorderContainer(this, recid, path);
    }

    /**
     * The SparkButton{@link SparkButton} class provides properties, methods,
     * and events for working with buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButton
     */
    @MappedObjectClass
    public SparkButton sparkButton(String path) {
        return new SparkButton(this, 0, path);
    }

    /**
     * The SparkButton{@link SparkButton} class provides properties, methods,
     * and events for working with buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButton
     */
    public SparkButton sparkButton(int recid, String path) {
        return new SparkButton(this, recid, path);
    }

    /**
     * The SparkButtonBar{@link SparkButtonBar} class provides properties,
     * methods, and events for working with spark button bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBar
     */
    @MappedObjectClass
    public SparkButtonBar sparkButtonBar(String path) {
        return new SparkButtonBar(this, 0, path);
    }

    /**
     * The SparkButtonBar{@link SparkButtonBar} class provides properties,
     * methods, and events for working with spark button bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBar
     */
    public SparkButtonBar sparkButtonBar(int recid, String path) {
        return new SparkButtonBar(this, recid, path);
    }

    /**
     * The SparkButtonBarButton{@link SparkButtonBarButton} class provides
     * properties, methods, and events for working with spark button bar
     * buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBarButton
     */
    @MappedObjectClass
    public SparkButtonBarButton sparkButtonBarButton(String path) {
        return new SparkButtonBarButton(this, 0, path);
    }

    /**
     * The SparkButtonBarButton{@link SparkButtonBarButton} class provides
     * properties, methods, and events for working with spark button bar
     * buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBarButton
     */
    public SparkButtonBarButton sparkButtonBarButton(int recid, String path) {
        return new SparkButtonBarButton(this, recid, path);
    }

    /**
     * The SparkButtonBase{@link SparkButtonBase} class provides properties,
     * methods, and events for working derived classes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBase
     */
    @MappedObjectClass
    public SparkButtonBase sparkButtonBase(String path) {
        return new SparkButtonBase(this, 0, path);
    }

    /**
     * The SparkButtonBase{@link SparkButtonBase} class provides properties,
     * methods, and events for working derived classes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkButtonBase
     */
    public SparkButtonBase sparkButtonBase(int recid, String path) {
        return new SparkButtonBase(this, recid, path);
    }

    /**
     * The SparkCheckBox{@link SparkCheckBox} class provides properties,
     * methods, and events for working with check boxes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkCheckBox
     */
    @MappedObjectClass
    public SparkCheckBox sparkCheckBox(String path) {
        return new SparkCheckBox(this, 0, path);
    }

    /**
     * The SparkCheckBox{@link SparkCheckBox} class provides properties,
     * methods, and events for working with check boxes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkCheckBox
     */
    public SparkCheckBox sparkCheckBox(int recid, String path) {
        return new SparkCheckBox(this, recid, path);
    }

    /**
     * The SparkComboBox{@link SparkComboBox} class provides properties, methods,
     * and events for working with spark combo boxes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkComboBox
     */
    @MappedObjectClass
    public SparkComboBox sparkComboBox(String path) {
        return new SparkComboBox(this, 0, path);
    }

    /**
     * The SparkComboBox{@link SparkComboBox} class provides properties, methods,
     * and events for working with spark combo boxes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkComboBox
     */
    public SparkComboBox sparkComboBox(int recid, String path) {
        return new SparkComboBox(this, recid, path);
    }

    /**
     * The SparkComplexDisplay{@link SparkComplexDisplay} class provides
     * properties, methods, and events for working with complex displays.
     *
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkComplexDisplay
     */
    @MappedObjectClass
    public SparkComplexDisplay sparkComplexDisplay(String path) {
        return new SparkComplexDisplay(this, 0, path);
    }

    /**
     * The SparkComplexDisplay{@link SparkComplexDisplay} class provides
     * properties, methods, and events for working with complex displays.
     *
     * @param recid
     *            Higher order element id used for correlation when replaying on a new
     *            environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkComplexDisplay
     */
    public SparkComplexDisplay sparkComplexDisplay(int recid, String path) {
        return new SparkComplexDisplay(this, recid, path);
    }

    /**
     * The SparkDataGroup{@link SparkDataGroup} class is a basic, skinnable data
     * provider container for renderers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDataGroup
     */
    @MappedObjectClass
    public SparkDataGroup sparkDataGroup(String path) {
        return new SparkDataGroup(this, 0, path);
    }

    /**
     * The SparkDataGroup{@link SparkDataGroup} class is a basic, skinnable data
     * provider container for renderers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDataGroup
     */
    public SparkDataGroup sparkDataGroup(int recid, String path) {
        return new SparkDataGroup(this, recid, path);
    }

    /**
     * The SparkDataRenderer{@link SparkDataRenderer} class provides properties
     * and methods for working with data renderers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDataRenderer
     */
    @MappedObjectClass
    public SparkDataRenderer sparkDataRenderer(String path) {
        return new SparkDataRenderer(this, 0, path);
    }

    /**
     * The SparkDataRenderer{@link SparkDataRenderer} class provides properties
     * and methods for working with data renderers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDataRenderer
     */
    public SparkDataRenderer sparkDataRenderer(int recid, String path) {
        return new SparkDataRenderer(this, recid, path);
    }

    /**
     * The SparkDropDownList{@link SparkDropDownList} class provides properties,
     * methods, and events for working with spark drop down lists.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDropDownList
     */
    @MappedObjectClass
    public SparkDropDownList sparkDropDownList(String path) {
        return new SparkDropDownList(this, 0, path);
    }

    /**
     * The SparkDropDownList{@link SparkDropDownList} class provides properties,
     * methods, and events for working with spark drop down lists.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDropDownList
     */
    public SparkDropDownList sparkDropDownList(int recid, String path) {
        return new SparkDropDownList(this, recid, path);
    }

    /**
     * The SparkDropDownListBase{@link SparkDropDownListBase} class contains
     * properties, methods, and events used for working with elements derived from
     * SparkDropDownListBase.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDropDownListBase
     */
    @MappedObjectClass
    public SparkDropDownListBase sparkDropDownListBase(String path) {
        return new SparkDropDownListBase(this, 0, path);
    }

    /**
     * The SparkDropDownListBase{@link SparkDropDownListBase} class contains
     * properties, methods, and events used for working with elements derived from
     * SparkDropDownListBase.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkDropDownListBase
     */
    public SparkDropDownListBase sparkDropDownListBase(int recid, String path) {
        return new SparkDropDownListBase(this, recid, path);
    }

    /**
     * The SparkGroup{@link SparkGroup} class provides properties and methods
     * for working with border spark group.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkGroup
     */
    @MappedObjectClass
    public SparkGroup sparkGroup(String path) {
        return new SparkGroup(this, 0, path);
    }

    /**
     * The SparkGroup{@link SparkGroup} class provides properties and methods
     * for working with border spark group.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkGroup
     */
    public SparkGroup sparkGroup(int recid, String path) {
        return new SparkGroup(this, recid, path);
    }

    /**
     * The SparkGroupBase{@link SparkGroupBase} class provides properties and
     * methods for working with border SparkGroupBase.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkGroupBase
     */
    @MappedObjectClass
    public SparkGroupBase sparkGroupBase(String path) {
        return new SparkGroupBase(this, 0, path);
    }

    /**
     * The SparkGroupBase{@link SparkGroupBase} class provides properties and
     * methods for working with border SparkGroupBase.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkGroupBase
     */
    public SparkGroupBase sparkGroupBase(int recid, String path) {
        return new SparkGroupBase(this, recid, path);
    }

    /**
     * The SparkLabel{@link SparkLabel} class provides properties and methods
     * for working with Spark labels.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkLabel
     */
    @MappedObjectClass
    public SparkLabel sparkLabel(String path) {
        return new SparkLabel(this, 0, path);
    }

    /**
     * The SparkLabel{@link SparkLabel} class provides properties and methods
     * for working with Spark labels.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkLabel
     */
    public SparkLabel sparkLabel(int recid, String path) {
        return new SparkLabel(this, recid, path);
    }

    /**
     * The SparkList{@link SparkList} class provides many properties, methods and
     * events for working with spark lists.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkList
     */
    @MappedObjectClass
    public SparkList sparkList(String path) {
        return new SparkList(this, 0, path);
    }

    /**
     * The SparkList{@link SparkList} class provides many properties, methods and
     * events for working with spark lists.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkList
     */
    public SparkList sparkList(int recid, String path) {
        return new SparkList(this, recid, path);
    }

    /**
     * The SparkListBase{@link SparkListBase} class provides many properties,
     * methods and events for working with spark list bases.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkListBase
     */
    @MappedObjectClass
    public SparkListBase sparkListBase(String path) {
        return new SparkListBase(this, 0, path);
    }

    /**
     * The SparkListBase{@link SparkListBase} class provides many properties,
     * methods and events for working with spark list bases.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkListBase
     */
    public SparkListBase sparkListBase(int recid, String path) {
        return new SparkListBase(this, recid, path);
    }

    /**
     * The SparkListLabel{@link SparkListLabel} class provides properties,
     * methods and events for working with spark list labels.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkListLabel
     */
    @MappedObjectClass
    public SparkListLabel sparkListLabel(String path) {
        return new SparkListLabel(this, 0, path);
    }

    /**
     * The SparkListLabel{@link SparkListLabel} class provides properties,
     * methods and events for working with spark list labels.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkListLabel
     */
    public SparkListLabel sparkListLabel(int recid, String path) {
        return new SparkListLabel(this, recid, path);
    }

    /**
     * The SparkMuteButton{@link SparkMuteButton} class provides properties,
     * methods and events for working with spark mute buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkMuteButton
     */
    @MappedObjectClass
    public SparkMuteButton sparkMuteButton(String path) {
        return new SparkMuteButton(this, 0, path);
    }

    /**
     * The SparkMuteButton{@link SparkMuteButton} class provides properties,
     * methods and events for working with spark mute buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkMuteButton
     */
    public SparkMuteButton sparkMuteButton(int recid, String path) {
        return new SparkMuteButton(this, recid, path);
    }

    /**
     * The SparkNavigatorContent{@link SparkNavigatorContent} class provides
     * properties, methods and events for working with spark navigator contents.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkNavigatorContent
     */
    @MappedObjectClass
    public SparkNavigatorContent sparkNavigatorContent(String path) {
        return new SparkNavigatorContent(this, 0, path);
    }

    /**
     * The SparkNavigatorContent{@link SparkNavigatorContent} class provides
     * properties, methods and events for working with spark navigator contents.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkNavigatorContent
     */
    public SparkNavigatorContent sparkNavigatorContent(int recid, String path) {
        return new SparkNavigatorContent(this, recid, path);
    }

    /**
     * The SparkNumericStepper{@link SparkNumericStepper} class. Provides many
     * properties, methods and events for working with Numeric Steppers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkNumericStepper
     */
    @MappedObjectClass
    public SparkNumericStepper sparkNumericStepper(String path) {
        return new SparkNumericStepper(this, 0, path);
    }

    /**
     * The SparkNumericStepper{@link SparkNumericStepper} class. Provides many
     * properties, methods and events for working with Numeric Steppers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkNumericStepper
     */
    public SparkNumericStepper sparkNumericStepper(int recid, String path) {
        return new SparkNumericStepper(this, recid, path);
    }

    /**
     * The SparkObject{@link SparkObject} class provides the properties and
     * methods needed for working with Spark objects.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkObject
     */
    @MappedObjectClass
    public SparkObject sparkObject(String path) {
        return new SparkObject(this, 0, path);
    }

    /**
     * The SparkObject{@link SparkObject} class provides the properties and
     * methods needed for working with Spark objects.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkObject
     */
    public SparkObject sparkObject(int recid, String path) {
        return new SparkObject(this, recid, path);
    }

    /**
     * The SparkPanel{@link SparkPanel} class contains properties, methods and
     * events for working with Spark panels.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkPanel
     */
    @MappedObjectClass
    public SparkPanel sparkPanel(String path) {
        return new SparkPanel(this, 0, path);
    }

    /**
     * The SparkPanel{@link SparkPanel} class contains properties, methods and
     * events for working with Spark panels.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkPanel
     */
    public SparkPanel sparkPanel(int recid, String path) {
        return new SparkPanel(this, recid, path);
    }

    /**
     * The SparkRadioButton{@link SparkRadioButton} class provides the properties,
     * methods and events needed for working with Spark radio buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRadioButton
     */
    @MappedObjectClass
    public SparkRadioButton sparkRadioButton(String path) {
        return new SparkRadioButton(this, 0, path);
    }

    /**
     * The SparkRadioButton{@link SparkRadioButton} class provides the properties,
     * methods and events needed for working with Spark radio buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRadioButton
     */
    public SparkRadioButton sparkRadioButton(int recid, String path) {
        return new SparkRadioButton(this, recid, path);
    }

    /**
     * The SparkRange{@link SparkRange} class contains properties and methods for
     * working with Spark range objects.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRange
     */
    @MappedObjectClass
    public SparkRange sparkRange(String path) {
        return new SparkRange(this, 0, path);
    }

    /**
     * The SparkRange{@link SparkRange} class contains properties and methods for
     * working with Spark range objects.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRange
     */
    public SparkRange sparkRange(int recid, String path) {
        return new SparkRange(this, recid, path);
    }

    /**
     * The SparkRichEditableText{@link SparkRichEditableText} class contains
     * properties, methods and events for working with Spark Rich Editable Text
     * objects.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRichEditableText
     */
    @MappedObjectClass
    public SparkRichEditableText sparkRichEditableText(String path) {
        return new SparkRichEditableText(this, 0, path);
    }

    /**
     * The SparkRichEditableText{@link SparkRichEditableText} class contains
     * properties, methods and events for working with Spark Rich Editable Text
     * objects.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRichEditableText
     */
    public SparkRichEditableText sparkRichEditableText(int recid, String path) {
        return new SparkRichEditableText(this, recid, path);
    }

    /**
     * The SparkRichText{@link SparkRichText} class contains properties, methods
     * and events for working with Spark Rich Text objects.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRichText
     */
    @MappedObjectClass
    public SparkRichText sparkRichText(String path) {
        return new SparkRichText(this, 0, path);
    }

    /**
     * The SparkRichText{@link SparkRichText} class contains properties, methods
     * and events for working with Spark Rich Text objects.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkRichText
     */
    public SparkRichText sparkRichText(int recid, String path) {
        return new SparkRichText(this, recid, path);
    }

    /**
     * The SparkScrollBar{@link SparkScrollBar} class contains properties,
     * methods and events for working with Spark scroll bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkScrollBar
     */
    @MappedObjectClass
    public SparkScrollBar sparkScrollBar(String path) {
        return new SparkScrollBar(this, 0, path);
    }

    /**
     * The SparkScrollBar{@link SparkScrollBar} class contains properties,
     * methods and events for working with Spark scroll bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkScrollBar
     */
    public SparkScrollBar sparkScrollBar(int recid, String path) {
        return new SparkScrollBar(this, recid, path);
    }

    /**
     * The SparkScroller{@link SparkScroller} class contains properties, methods
     * and events for working with spark scrollers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkScroller
     */
    @MappedObjectClass
    public SparkScroller sparkScroller(String path) {
        return new SparkScroller(this, 0, path);
    }

    /**
     * The SparkScroller{@link SparkScroller} class contains properties, methods
     * and events for working with spark scrollers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkScroller
     */
    public SparkScroller sparkScroller(int recid, String path) {
        return new SparkScroller(this, recid, path);
    }

    /**
     * The SparkSkinnableContainer{@link SparkSkinnableContainer} class
     * contains properties, methods and events for working with Spark skinnable
     * containers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableContainer
     */
    @MappedObjectClass
    public SparkSkinnableContainer sparkSkinnableContainer(String path) {
        return new SparkSkinnableContainer(this, 0, path);
    }

    /**
     * The SparkSkinnableContainer{@link SparkSkinnableContainer} class
     * contains properties, methods and events for working with Spark skinnable
     * containers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableContainer
     */
    public SparkSkinnableContainer sparkSkinnableContainer(int recid, String path) {
        return new SparkSkinnableContainer(this, recid, path);
    }

    /**
     * The SparkSkinnableContainerBase{@link SparkSkinnableContainerBase} class
     * contains properties, methods and events for working with Spark skinnable
     * container bases.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableContainerBase
     */
    @MappedObjectClass
    public SparkSkinnableContainerBase sparkSkinnableContainerBase(String path) {
        return new SparkSkinnableContainerBase(this, 0, path);
    }

    /**
     * The SparkSkinnableContainerBase{@link SparkSkinnableContainerBase} class
     * contains properties, methods and events for working with Spark skinnable
     * container bases.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableContainerBase
     */
    public SparkSkinnableContainerBase sparkSkinnableContainerBase(int recid, String path) {
        return new SparkSkinnableContainerBase(this, recid, path);
    }

    /**
     * The SparkSkinnableDataContainer{@link SparkSkinnableDataContainer} class
     * contains properties, methods and events for working with Spark skinnable data
     * containers.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableDataContainer
     */
    @MappedObjectClass
    public SparkSkinnableDataContainer sparkSkinnableDataContainer(String path) {
        return new SparkSkinnableDataContainer(this, 0, path);
    }

    /**
     * The SparkSkinnableDataContainer{@link SparkSkinnableDataContainer} class
     * contains properties, methods and events for working with Spark skinnable data
     * containers.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableDataContainer
     */
    public SparkSkinnableDataContainer sparkSkinnableDataContainer(int recid, String path) {
        return new SparkSkinnableDataContainer(this, recid, path);
    }

    /**
     * The SparkSkinnableTextBase{@link SparkSkinnableTextBase} class contains
     * properties, methods and events for working with Spark skinnable text bases.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableTextBase
     */
    @MappedObjectClass
    public SparkSkinnableTextBase sparkSkinnableTextBase(String path) {
        return new SparkSkinnableTextBase(this, 0, path);
    }

    /**
     * The SparkSkinnableTextBase{@link SparkSkinnableTextBase} class contains
     * properties, methods and events for working with Spark skinnable text bases.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSkinnableTextBase
     */
    public SparkSkinnableTextBase sparkSkinnableTextBase(int recid, String path) {
        return new SparkSkinnableTextBase(this, recid, path);
    }

    /**
     * The SparkSlider{@link SparkSlider} class contains properties, methods and
     * events for working with sparksliders.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSlider
     */
    @MappedObjectClass
    public SparkSlider sparkSlider(String path) {
        return new SparkSlider(this, 0, path);
    }

    /**
     * The SparkSlider{@link SparkSlider} class contains properties, methods and
     * events for working with sparksliders.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSlider
     */
    public SparkSlider sparkSlider(int recid, String path) {
        return new SparkSlider(this, recid, path);
    }

    /**
     * The SparkSpinner{@link SparkSpinner} class provides properties and methods
     * for working with spark spinners.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSpinner
     */
    @MappedObjectClass
    public SparkSpinner sparkSpinner(String path) {
        return new SparkSpinner(this, 0, path);
    }

    /**
     * The SparkSpinner{@link SparkSpinner} class provides properties and methods
     * for working with spark spinners.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkSpinner
     */
    public SparkSpinner sparkSpinner(int recid, String path) {
        return new SparkSpinner(this, recid, path);
    }

    /**
     * The SparkTabBar{@link SparkTabBar} class provides properties and methods
     * for working with spark tab bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTabBar
     */
    @MappedObjectClass
    public SparkTabBar sparkTabBar(String path) {
        return new SparkTabBar(this, 0, path);
    }

    /**
     * The SparkTabBar{@link SparkTabBar} class provides properties and methods
     * for working with spark tab bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTabBar
     */
    public SparkTabBar sparkTabBar(int recid, String path) {
        return new SparkTabBar(this, recid, path);
    }

    /**
     * The SparkTextArea{@link SparkTextArea} class provides properties, methods
     * events for working with spark text areas.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextArea
     */
    @MappedObjectClass
    public SparkTextArea sparkTextArea(String path) {
        return new SparkTextArea(this, 0, path);
    }

    /**
     * The SparkTextArea{@link SparkTextArea} class provides properties, methods
     * events for working with spark text areas.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextArea
     */
    public SparkTextArea sparkTextArea(int recid, String path) {
        return new SparkTextArea(this, recid, path);
    }

    /**
     * The SparkTextBase{@link SparkTextBase} class provides properties, methods,
     * events for working with derived classes.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextBase
     */
    @MappedObjectClass
    public SparkTextBase sparkTextBase(String path) {
        return new SparkTextBase(this, 0, path);
    }

    /**
     * The SparkTextBase{@link SparkTextBase} class provides properties, methods,
     * events for working with derived classes.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextBase
     */
    public SparkTextBase sparkTextBase(int recid, String path) {
        return new SparkTextBase(this, recid, path);
    }

    /**
     * The SparkTextInput{@link SparkTextInput} class provides properties, methods
     * and events for working with spark text inputs.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextInput
     */
    @MappedObjectClass
    public SparkTextInput sparkTextInput(String path) {
        return new SparkTextInput(this, 0, path);
    }

    /**
     * The SparkTextInput{@link SparkTextInput} class provides properties, methods
     * and events for working with spark text inputs.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTextInput
     */
    public SparkTextInput sparkTextInput(int recid, String path) {
        return new SparkTextInput(this, recid, path);
    }

    /**
     * The SparkTileGroup{@link SparkTileGroup} class contains properties, methods
     * and events for working withe spark tile groups.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTileGroup
     */
    @MappedObjectClass
    public SparkTileGroup sparkTileGroup(String path) {
        return new SparkTileGroup(this, 0, path);
    }

    /**
     * The SparkTileGroup{@link SparkTileGroup} class contains properties, methods
     * and events for working withe spark tile groups.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTileGroup
     */
    public SparkTileGroup sparkTileGroup(int recid, String path) {
        return new SparkTileGroup(this, recid, path);
    }

    /**
     * The SparkTitleWindow{@link SparkTitleWindow} class contains properties,
     * methods and events for working with spark title windows.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTitleWindow
     */
    @MappedObjectClass
    public SparkTitleWindow sparkTitleWindow(String path) {
        return new SparkTitleWindow(this, 0, path);
    }

    /**
     * The SparkTitleWindow{@link SparkTitleWindow} class contains properties,
     * methods and events for working with spark title windows.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTitleWindow
     */
    public SparkTitleWindow sparkTitleWindow(int recid, String path) {
        return new SparkTitleWindow(this, recid, path);
    }

    /**
     * The SparkToggleButton{@link SparkToggleButton} class contains properties,
     * methods and events for working with spark toggle buttons.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkToggleButton
     */
    @MappedObjectClass
    public SparkToggleButton sparkToggleButton(String path) {
        return new SparkToggleButton(this, 0, path);
    }

    /**
     * The SparkToggleButton{@link SparkToggleButton} class contains properties,
     * methods and events for working with spark toggle buttons.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkToggleButton
     */
    public SparkToggleButton sparkToggleButton(int recid, String path) {
        return new SparkToggleButton(this, recid, path);
    }

    /**
     * The SparkToggleButtonBase{@link SparkToggleButtonBase} class contains
     * properties, methods and events for working with spark toggle button bases.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkToggleButtonBase
     */
    @MappedObjectClass
    public SparkToggleButtonBase sparkToggleButtonBase(String path) {
        return new SparkToggleButtonBase(this, 0, path);
    }

    /**
     * The SparkToggleButtonBase{@link SparkToggleButtonBase} class contains
     * properties, methods and events for working with spark toggle button bases.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkToggleButtonBase
     */
    public SparkToggleButtonBase sparkToggleButtonBase(int recid, String path) {
        return new SparkToggleButtonBase(this, recid, path);
    }

    /**
     * The SparkTrackBase{@link SparkTrackBase} class contains properties, methods
     * and events for working with Spark track bases.
     *
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTrackBase
     */
    @MappedObjectClass
    public SparkTrackBase sparkTrackBase(String path) {
        return new SparkTrackBase(this, 0, path);
    }

    /**
     * The SparkTrackBase{@link SparkTrackBase} class contains properties, methods
     * and events for working with Spark track bases.
     *
     * @param recid
     *            Higher order element id used for correlation when replaying on a new
     *            environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkTrackBase
     */
    public SparkTrackBase sparkTrackBase(int recid, String path) {
        return new SparkTrackBase(this, recid, path);
    }

    /**
     * The SparkVideoPlayer{@link SparkVideoPlayer} class provides properties, methods
     * and events for working with spark video players.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkVideoPlayer
     */
    @MappedObjectClass
    public SparkVideoPlayer sparkVideoPlayer(String path) {
        return new SparkVideoPlayer(this, 0, path);
    }

    /**
     * The SparkVideoPlayer{@link SparkVideoPlayer} class provides properties,
     * methods and events for working with spark video players.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkVideoPlayer
     */
    public SparkVideoPlayer sparkVideoPlayer(int recid, String path) {
        return new SparkVideoPlayer(this, recid, path);
    }

    /**
     * The SparkVolumeBar{@link SparkVolumeBar} class provides properties, methods
     * and events for working with spark volume bars.
     * 
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkVolumeBar
     */
    @MappedObjectClass
    public SparkVolumeBar sparkVolumeBar(String path) {
        return new SparkVolumeBar(this, 0, path);
    }

    /**
     * The SparkVolumeBar{@link SparkVolumeBar} class provides properties, methods
     * and events for working with spark volume bars.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of SparkVolumeBar
     */
    public SparkVolumeBar sparkVolumeBar(int recid, String path) {
        return new SparkVolumeBar(this, recid, path);
    }

    /**
     * The Element{@link Element} class provides generic properties and methods
     * which can be used on any element in the DOM. This method explicitly sets
     * the recorded id which is helpful when repeaters are correlated.
     * 
     * @param recid
     *            Higher order element id used for correlation when replaying on
     *            a new environment.
     * @param path
     *            the XPath for the element of interest.
     * @return a new instance of Element
     */
    public Element element(int recid, String path) {
        // An explicit recorded id here lets repeated elements from a repeater be told apart during
        // correlation.
        return new Element(this, recid, path);
    }

    /**
     * The flexFT.exists method determines whether an element exists.
     *
     * @param path
     *            The element's XPath.
     * @return true if the element exists on the page; false otherwise.
     * @throws AbstractScriptException
     */
    public boolean exists(String path) throws AbstractScriptException {
        // Building the wrapper does not touch the page. Only the exists call below queries it.
        Element element = element(path);
        try {
            return element.exists();
        } catch (FlexFTException ex) {
            // A FlexFTException means the lookup failed, and it is reported as "not found" instead
            // of thrown. Any other AbstractScriptException still reaches the caller.
            return false;
        }
    }

    /**
     * getCurrentVUSer does not actually get the current vuser it gets the one
     * initialized through the setCurrentVUser.
     * 
     * @return The instance of the current VUser.
     */
    @Deprecated
    public IteratingVUser getCurrentVUSer() {
        // This returns whatever setCurrentVUser stored last, and null before the first call.
        return m_vu;
    }

    /**
     * This is an alias of getCurrentVUSer. getEventTimeOut reads the user through it.
     */
    @Deprecated
    public IteratingVUser getVU() {
        return m_vu;
    }

    // On the first call, registers as browser listener and loads the Flex scripts
    public void setCurrentVUser(IteratingVUser vu) {
        // One-time setup runs only while no user is stored. Later calls just replace m_vu and do
        // not register a second listener or reload the scripts.
        if (m_vu == null) {
            BrowserService browserService =
                    (BrowserService) vu.scriptServices.get(BrowserService.class);
            // A missing browser service is only logged, and setup goes on. Without the listener,
            // the launch callbacks below never run for this service.
            if (browserService == null) {
                BrowserException browserException =
                        BrowserException.createErrorOrderForBrowserServiceDeclaration();
                InitializeServiceException ex =
                        InitializeServiceException.createInitializeServiceException("siebelFT",
                                browserException);
                m_logger.error("no browser service", ex);
            } else {
                browserService.addListener(this);
            }
            // The playback handler is taken from the web DOM service. onAfterLaunch sends the
            // environment message through it.
            WebDomService webdom = (WebDomService) vu.scriptServices.get(WebDomService.class);
            if (webdom != null) {
                m_playbackHandler = webdom.getInteralService().getHandler();
            }
            // Scripts are loaded here for a browser that is already running. onBeforeLaunch loads
            // them again for each new launch.
            loadCustomScripts();
        }
        // The user is stored after setup, so the null test above sees the old value during the
        // first call.
        m_vu = vu;
    }

    /**
     * The loader takes a list, so the single global Flex script is wrapped in a one-element list
     * under this module's id.
     */
    private void loadCustomScripts() {
        File file = BundleUtil.getExternalPluginResourceAsFile(
                "oracle.oats.scripting.modules.flexFT.common.api", "jscripts/FlexGlobal.js");
        java.util.List<File> files = new ArrayList<File>();
        files.add(file);
        InternalCustomDOMElement.loadCustomScripts(files, MODULE_ID);
    }

    /**
     * This runs after the browser starts and sends the Flex environment config to the page.
     */
    public void onAfterLaunch(BrowserService browserService) throws BrowserException {
        File file = FlexUtil.getFlexEnvironmentConfig();
        try {
            // Any failure here, including a null handler, is logged with the exception and not
            // rethrown. The launch goes on without the environment set.
            m_playbackHandler.sendMessage((new FMSetEnvironment(file)).toMessageXml());
        } catch (Exception e) {
            m_logger.error("Error sending Flex environment initialize", e);
        }
    }

    public void onBeforeLaunch(BrowserService browserService) throws BrowserException {
        // Chrome is refused before any scripts are loaded, so a Flex test fails at launch instead
        // of later.
        if (browserService.getSettings().getBrowserType().equals(BrowserSettings.BrowserType.Chrome)) {
            throw BrowserException.createFlexFTBrowserException();
        }
        // This reloads the global Flex script so each newly launched browser has it.
        loadCustomScripts();
    }

    /**
     * Nothing needs undoing on close. The listener stays registered.
     */
    public void onClose(BrowserService browserService) throws BrowserException {}

    public DOMDocument getDocument(String path) throws AbstractScriptException {
        // This depends on setCurrentVUser having run and on the user having a WebDomService.
        // Otherwise it fails with a null dereference.
        WebDomService webdom = (WebDomService) getCurrentVUSer().scriptServices.get(WebDomService.class);
        return webdom.document(path);
    }

    /**
     * The <code>attributes</code> method is used to specify multiple attribute
     * assertion tests in a self-healing test.
     * 
     * @param tests
     *            An array of <code>attribute</code> assertions for properties
     * @return The unmodified array of <code>attribute</code> assertions
     * @see #attribute(String, String, TestOperator)
     */
    public PropertyTest[] attributes(PropertyTest... tests) {
        // The varargs array is returned as is. A call with no arguments yields a zero-length
        // array, not null.
        return tests;
    }

    /**
     * The <code>attribute</code> method is used to perform an assertion test
     * on a particular property (or attribute) in a self-healing test.
     * 
     * @param property
     *            The property (or attribute) whose value should be compared.
     * @param expectedValue
     *            The value expected to match the actual value. For OneOf
     *            operations, use ',' as the delimiter.
     * @param operator
     *            The operation used to determine if the Expected and Actual
     *            values 'match'.
     * @return A <code>PropertyTest</code> instance, fully populated for use in
     *         a self-healing operation.
     * @see #attributes(PropertyTest...)
     */
    public PropertyTest attribute(String property, String expectedValue, TestOperator operator) {
        // The expected value is kept raw. For OneOf it is one comma-separated string, split by
        // whoever evaluates the test.
        return new PropertyTest(property, expectedValue, operator);
    }

    /**
     * The <code>cells</code> method is used to specify multiple cell assertion
     * tests in a self-healing test.
     * 
     * @param tests
     *            cellTest
     * @return The unmodified array of <code>cell</code> assertions
     * @see #cell(int, int, String, TestOperator)
     */
    public CellTest[] cells(CellTest... tests) {
        // This is the same pass-through as attributes. An empty call gives an empty array.
        return tests;
    }

    /**
     * The <code>cell</code> method is used to perform an assertion test on a
     * particular cell in a table or a 'cell' in a grid in a self-healing test.
     * 
     * @param row
     *            row number.
     * @param column
     *            column number.
     * @param expectedValue
     *            The value expected to match the actual value. For OneOf
     *            operation, use ',' as the delimiter.
     * @param operator
     *            The operation used to determine if the Expected and Actual
     *            values 'match'.
     * @return A <code>CellTest</code> instance, fully populated for use in a
     *         self-healing operation.
     */
    public CellTest cell(int row, int column, String expectedValue, TestOperator operator) {
        // Row and column are stored exactly as given. No range check or index shift is done here.
        return new CellTest(row, column, expectedValue, operator);
    }

    /**
     * 
     * Given a string, transforms appropriately with optional variables from the
     * recording time, and optionally taking data from a databank.
     * 
     * @param s
     *            -- Value string.
     * @return The result of the transform.
     */
    public String transform(String s) throws AbstractScriptException {
        // Null passes straight through, so optional values can be transformed without a guard.
        if (s == null) {
            return null;
        }
        // The recorded-value and databank flags come from the current user's settings. This needs
        // setCurrentVUser to have run first.
        return Transforms.transform(s, m_vu.variables,
                m_vu.settings.getUseRecordedValue(), m_vu.settings.getIsUsingDatabank());
    }

    public int getEventTimeOut() {
        WebDomService webdom = (WebDomService) getVU().scriptServices.get(WebDomService.class);
        // The setting is in seconds and is returned in milliseconds, for example 30 becomes 30000.
        // The int product overflows above 2147483 seconds.
        return webdom.getInteralService().getSettings().getEventTimeout() * 1000;
    }
}
