/*
 * Serves as the script-facing entry point for Forms actions. After setCurrentVUser binds a virtual
 * user and lazily creates one shared InternalFormsFTService, each element method rewrites the
 * caller's path through that service's transform. It then wraps the rewritten path, the virtual
 * user and an optional recorded ID in a new element object. Form-wide queries and actions such as
 * close, status bar reads and screenshots instead build a fresh OracleForms with a null path on
 * every call. Nothing is cached, so every call yields a new object, and the path-taking methods
 * need setCurrentVUser to have run first because they dereference the internal service.
 */
package oracle.oats.scripting.modules.formsFT.api;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.ScriptServiceEventListener;
import oracle.oats.scripting.modules.formsFT.api.internal.InternalFormsFTService;
import oracle.oats.scripting.modules.formsFT.common.api.elements.AbstractWindow;
import oracle.oats.scripting.modules.formsFT.common.api.elements.AlertDialog;
import oracle.oats.scripting.modules.formsFT.common.api.elements.AppletAdapter;
import oracle.oats.scripting.modules.formsFT.common.api.elements.BlockScroller;
import oracle.oats.scripting.modules.formsFT.common.api.elements.Button;
import oracle.oats.scripting.modules.formsFT.common.api.elements.Calendar;
import oracle.oats.scripting.modules.formsFT.common.api.elements.CheckBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.ChoiceBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.ComboBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.EditBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.EditorDialog;
import oracle.oats.scripting.modules.formsFT.common.api.elements.FlexWindow;
import oracle.oats.scripting.modules.formsFT.common.api.elements.HGridApp;
import oracle.oats.scripting.modules.formsFT.common.api.elements.HelpDialog;
import oracle.oats.scripting.modules.formsFT.common.api.elements.ImageItem;
import oracle.oats.scripting.modules.formsFT.common.api.elements.InfoBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.List;
import oracle.oats.scripting.modules.formsFT.common.api.elements.ListOfValues;
import oracle.oats.scripting.modules.formsFT.common.api.elements.LogonDialog;
import oracle.oats.scripting.modules.formsFT.common.api.elements.OracleForms;
import oracle.oats.scripting.modules.formsFT.common.api.elements.OtsHGrid;
import oracle.oats.scripting.modules.formsFT.common.api.elements.RadioButton;
import oracle.oats.scripting.modules.formsFT.common.api.elements.ResponseBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.SchedulingDataClient;
import oracle.oats.scripting.modules.formsFT.common.api.elements.SpreadTable;
import oracle.oats.scripting.modules.formsFT.common.api.elements.StatusBar;
import oracle.oats.scripting.modules.formsFT.common.api.elements.Tab;
import oracle.oats.scripting.modules.formsFT.common.api.elements.TableBox;
import oracle.oats.scripting.modules.formsFT.common.api.elements.TextField;
import oracle.oats.scripting.modules.formsFT.common.api.elements.Tree;
import oracle.oats.scripting.modules.formsFT.common.api.elements.TreeList;
import oracle.oats.scripting.modules.formsFT.common.api.elements.Window;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTException;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;

/**
 * Script service implementation for the Oracle Forms module.
 */

@ServiceFieldName(name = "forms")
@LocalizationBundle(id = "oracle.oats.scripting.modules.formsFT.api")
public class FormsService implements IScriptService
{
	/**
	 * Virtual user handed to every element and OracleForms object this service builds, and used by
	 * captureScreenshot to handle a FormsFTException; null until setCurrentVUser runs, then
	 * replaced on each later call.
	 */
	private IteratingVUser m_vu;
	/**
	 * Created once, on the first setCurrentVUser call, and kept for the life of this service;
	 * every path-taking factory calls its transform, so it must be non-null before any of them
	 * runs.
	 */
	private InternalFormsFTService m_internalService;

	/**
	 * Gets the iterating virtual user for this service.
	 *
	 * @return the object
	 * @deprecated  This method is deprecated and may be unsupported in future releases.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		// Returns whatever setCurrentVUser stored last, or null if it has not been called yet.
		return m_vu;
	}

	/**
	 * Initializes the scripting service for the given iterating virtual user.
	 *
	 * @param vu the vu
	 * @see IScriptService#setCurrentVUser(IteratingVUser)
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		// Stored before the null check, so on the first call the internal service constructor
		// receives this same user through m_vu.
		m_vu = vu;
		// The guard makes construction, listener registration and initialize happen exactly once
		// per FormsService; a later call with a different user skips straight to rebinding, so the
		// handler is never added twice.
		if(m_internalService == null)
		{
			// m_vu equals vu here because it was assigned just above.
			m_internalService = new InternalFormsFTService(m_vu);
			// Registers with the process-wide listener singleton; because of the guard this
			// happens once, and nothing in this class removes the handler again.
			ScriptServiceEventListener.getInstance().addHandler(m_internalService );

			// Receives the same user the constructor was given, completing the one-time setup
			// before the rebinding below.
			m_internalService.initialize(vu);
		}
		// Runs on every call, including the first, so the internal service always tracks the most
		// recent user even though it was built for an earlier one.
		m_internalService.setCurrentVUser(vu);
	}

	/**
	 * Allows test the values of multiple properties.
	 * @param tests list of property tests
	 * @return array of the property tests, one for for each property supplied in the call.
	 */
	public PropertyTest[] attributes ( PropertyTest ... tests )
	{
		// Java builds the array from the arguments in call order, one element per test, and it is
		// returned as is with no copy or check; a call with no arguments yields a zero-length
		// array.
		return tests;
	}

    /**
     * Returns a PropertyTest object.
     *
     * @param property the property to be tested
	 * @param expectedValue the expected value for the property
	 * @param operator operator for the test
     * @return PropertyTest used to do property testing
     */
	public PropertyTest attribute ( String property,
		                            String expectedValue,
		                            TestOperator operator )
	{
		// Each call makes a new PropertyTest holding the three values unchanged; nothing here
		// checks them for null.
		return new PropertyTest(property, expectedValue, operator );
	}


	/**
	 * Closes the currently open form.
	 *
	 * @param recid The recorded ID, or null if no recorded value is used
	 *
	 * @throws AbstractScriptException if the action fails
	 */
	public void close(Integer recid) throws AbstractScriptException
	{
		// The path is null and never goes through transform, so unlike the element factories this
		// works without the internal service; a null recid comes from the no-argument overload.
		new OracleForms(null, m_vu, recid).close();
	}

	/**
	 * Closes the currently open form.
	 *
	 * @throws AbstractScriptException if the action fails
	 */
	public void close() throws AbstractScriptException
	{
		// Delegates with a null recorded ID, so both overloads share one code path.
		close(null);
	}

	/**
	 * Gets all Forms items from the application.
	 * @return String description of all form objects.
	 * @throws AbstractScriptException e
	 */
	public String getAllObjects() throws AbstractScriptException
	{
		// Like the other form-wide queries, this builds a throwaway OracleForms with null path and
		// null recid on each call and returns its result unchanged.
		return new OracleForms(null, m_vu, null).getAllObjects();
	}

	/**
	 * Returns the status bar message.
	 *
	 * @return the status bar message
	 * @throws AbstractScriptException if the action fails
	 */
	public String getStatusBarMessage() throws AbstractScriptException
	{
		// No state is kept between queries, so two calls read the status bar independently and may
		// return different text if the form changed in between.
		return new OracleForms(null, m_vu, null).getStatusBarMessage();
	}

	/**
	 * Returns the status bar error code.
	 *
	 * @return The error code
	 * @throws AbstractScriptException if the action fails
	 */
	public String getStatusBarErrorCode() throws AbstractScriptException
	{
		// The error code comes back as a String exactly as OracleForms returns it; no parsing
		// happens here.
		return new OracleForms(null, m_vu, null).getStatusBarErrorCode();
	}

	/**
	 * Gets the status bar record info.
	 *
	 * @return the status bar record info
	 * @throws AbstractScriptException if the action fails
	 */
	public String getStatusBarRecordInfo() throws AbstractScriptException
	{
		// Same pattern as the other status bar reads: new OracleForms, null path, null recorded
		// ID.
		return new OracleForms(null, m_vu, null).getStatusBarRecordInfo();
	}

	/**
	 * Gets all the open windows.
	 *
	 * @return the all open windows
	 * @throws AbstractScriptException if the action fails
	 */
	public AbstractWindow[] getAllOpenWindows() throws AbstractScriptException
	{
		// The array from OracleForms is handed straight back; windows are typed as AbstractWindow,
		// the common type for the window kinds.
		return new OracleForms(null, m_vu, null).getAllOpenWindows();
	}

	/**
	 * Gets A particular item in the staus bar.
	 *
	 * @param barIndex the bar index
	 * @param barItemIndex the bar item index
	 *
	 * @return the status bar item
	 * @throws AbstractScriptException if the action fails
	 */
	public String getStatusBarItem(int barIndex, int barItemIndex) throws AbstractScriptException
	{
		// Both indices are forwarded unchanged with no bounds check here; for example
		// getStatusBarItem(0, 2) asks OracleForms for bar 0, item 2.
		return new OracleForms(null, m_vu, null).getStatusBarItem(barIndex, barItemIndex);
	}

	/**
	 * Gets the number of items in a status bar.
	 *
	 * @param index the index
	 *
	 * @return the status bar item count
	 * @throws AbstractScriptException if the action fails
	 */
	public int getStatusBarItemCount(int index) throws AbstractScriptException
	{
		// The index names which status bar to count and is passed through as given.
		return new OracleForms(null, m_vu, null).getStatusBarItemCount(index);
	}

	/**
	 * Gets the number of status bars.
	 *
	 * @return the status bar count
	 * @throws AbstractScriptException if the action fails
	 */
	public int getStatusBarCount() throws AbstractScriptException
	{
		// Gives the number of bars, the value that bounds the barIndex and index arguments of the
		// two calls above.
		return new OracleForms(null, m_vu, null).getStatusBarCount();
	}

	/**
	 * Returns the status bar for this window.
	 *
	 * @param path The internal path of the status bar
	 *
	 * @return StatusBar object
	 * @throws AbstractScriptException if the action fails
	 */
	public StatusBar statusBar(String path) throws AbstractScriptException
	{
		// Supplies a null recorded ID; the path is still transformed in the two-argument overload.
		return statusBar(null, path);
	}

	/**
	 * Returns the object used to manipulate a status bar at run time
	 *
	 * @param recid The recorded ID, or null if no recorded value is used
	 * @param path The internal path of the status bar
	 *
	 * @return StatusBar object
	 * @throws AbstractScriptException if the action fails
	 */
	@MappedObjectClass
	public StatusBar statusBar(Integer recid, String path) throws AbstractScriptException
	{
		// The parameter is overwritten with the transformed path and the original is not kept; a
		// NullPointerException results if setCurrentVUser has not created m_internalService yet.
		path = m_internalService.transform(path);
		// A new StatusBar is built on every call, so repeated lookups of the same path never share
		// an instance.
		return new StatusBar(path, m_vu, recid);
	}

	/**
	 * Captures a screenshot.
	 *@param recid The recorded ID, or null if no recorded value is used
	 * @throws AbstractScriptException if the action fails
	 */
	public void captureScreenshot(Integer recid) throws AbstractScriptException
	{
		// Built outside the try block, so an exception from constructing OracleForms is not routed
		// to handleException and reaches the caller directly.
		OracleForms forms = new OracleForms(null, m_vu, recid);
		try
		{
			forms.captureScreenshot();
		}
		catch(FormsFTException e)
		{
			// Only FormsFTException is caught and passed to the virtual user's handleException,
			// which decides how the failure is reported; any other exception from the capture
			// propagates unchanged.
			m_vu.handleException(e);
		}
	}

	/**
	 * Captures a screenshot.
	 *
	 * @throws AbstractScriptException if the action fails
	 */
	public void captureScreenshot() throws AbstractScriptException
	{
		// A null recorded ID is passed, so the same exception routing applies as in the
		// one-argument form.
		captureScreenshot(null);
	}

	/**
	 * Returns the AppletAdapter.
	 * @param recid The recorded ID, or null if no recorded value is used
	 * @param path internal path
	 * @return AppletAdapter objest
	 * @throws AbstractScriptException on error
	 */
	@MappedObjectClass
	public AppletAdapter appletAdapter(Integer recid, String path)
		throws AbstractScriptException
	{
		// Every two-argument factory starts the same way: the caller's path is replaced by
		// m_internalService.transform(path), so the element sees only the transformed form.
		path = m_internalService.transform(path);

		// Constructor arguments follow the order used by all elements here: transformed path,
		// virtual user, then the recorded ID, which may be null.
		AppletAdapter appletAdapter =
			new AppletAdapter(path, m_vu, recid);

		return appletAdapter;
	}

	/**
	 * Returns the AppletAdapter.
	 * @param path internal path
	 * @return AppletAdapter objest
	 * @throws AbstractScriptException on error
	 */
	public AppletAdapter appletAdapter(String path)
		throws AbstractScriptException
	{
		// Single-argument factories carry no MappedObjectClass annotation and only forward a null
		// recorded ID to the annotated overload.
		return appletAdapter(null, path);
	}

	/**
	 * Returns the Button object representing a button element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the internal path to retrieve the object.
	 *
	 * @return The Button object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	@MappedObjectClass
	public Button button(Integer recid, String path)
		throws AbstractScriptException
	{
		// Transform runs before construction, so a path stored in a script is rewritten on every
		// call rather than once.
		path = m_internalService.transform(path);

		// A fresh Button per call; two calls with the same path give two distinct objects wrapping
		// the same transformed path.
		Button button = new Button(path, m_vu, recid);

		return button;
	}

	/**
	 * Returns the Button object representing a button element.
	 *
	 * @param path  the internal path to retrieve the object.
	 *
	 * @return The Button object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	public Button button(String path) throws AbstractScriptException
	{
		// Null recorded ID, same transform and construction as the two-argument form.
		return button(null, path);
	}

	/**
	 * Returns the EditorDialog object representing the editor dialog element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the internal path to retrieve the object.
	 *
	 * @return The EditorDialog objest.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	@MappedObjectClass
	public EditorDialog editorDialog(Integer recid, String path)
		throws AbstractScriptException
	{
		// Requires the internal service, as with every path-based factory, so setCurrentVUser must
		// come first.
		path = m_internalService.transform(path);

		// Built with the transformed path; the original path argument is no longer visible to the
		// element.
		EditorDialog editorDialog = new EditorDialog(path, m_vu, recid);

		return editorDialog;
	}

	/**
	 * Returns the EditorDialog object representing the editor dialog element.
	 *
	 *
	 * @param path  the internal path to retrieve the object.
	 *
	 * @return The EditorDialog object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	public EditorDialog editorDialog(String path)
		throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return editorDialog(null, path);
	}

	/**
	 * Returns the BlockScroller object manipulating a blockScroller element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The BlockScroller object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	@MappedObjectClass
	public BlockScroller blockScroller(Integer recid, String path)
		throws AbstractScriptException
	{
		// Path rewriting happens here, not in the single-argument overload, so both entry points
		// get identical treatment.
		path = m_internalService.transform(path);

		// No lookup or caching; the object is simply constructed and returned.
		BlockScroller blockScroller = new BlockScroller(path, m_vu, recid);

		return blockScroller;
	}

	/**
	 * Returns the BlockScroller object manipulating a blockScroller element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The BlockScroller object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	public BlockScroller blockScroller(String path)
		throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return blockScroller(null, path);
	}

	/**
	 * Returns the FlexWindow object representing a pop-up window element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The FlexWindow object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	@MappedObjectClass
	public FlexWindow flexWindow(Integer recid, String path)
		throws AbstractScriptException
	{
		// Transforms the path before building the FlexWindow.
		path = m_internalService.transform(path);

		// Construction alone; this method performs no action on the window.
		FlexWindow flexWindow = new FlexWindow(path, m_vu, recid);

		return flexWindow;
	}

	/**
	 * Returns the FlexWindow object representing a pop-up window element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The FlexWindow object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	public FlexWindow flexWindow(String path)
		throws AbstractScriptException
	{
		// Null recorded ID passed on to the annotated overload.
		return flexWindow(null, path);
	}

	/**
	 * Returns the RadioButton object that manipulates a radio button element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The RadioButton object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	@MappedObjectClass
	public RadioButton radioButton(Integer recid, String path)
		throws AbstractScriptException
	{
		// Same transform step as every other element factory.
		path = m_internalService.transform(path);

		// The local is named radioGroup but holds a RadioButton built from the transformed path.
		RadioButton radioGroup =
			new RadioButton(path, m_vu, recid);

		return radioGroup;
	}

	/**
	 * Returns the RadioButton object that manipulates a radio button element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The RadioButton object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 *
	 */
	public RadioButton radioButton(String path)
		throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return radioButton(null, path);
	}

	/**
	* Returns the TextField object that manipulates a Text element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The TextField object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public TextField textField(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transforms the path first, so any rewriting the internal service applies also reaches
		// text fields.
		path = m_internalService.transform(path);

		// New TextField per call from the transformed path, the virtual user and recid.
		TextField textField = new TextField(path, m_vu, recid);

		return textField;
	}

	/**
	 * Returns the TextField object that manipulates a Text element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The Text object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public TextField textField(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID, then the shared path transform.
		return textField(null, path);
	}

	/**
	* Returns the TreeList representing Tree List element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The TreeList object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public TreeList treeList(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path is rewritten before use, as for all elements.
		path = m_internalService.transform(path);

		// Builds a TreeList; Tree below is a separate element type with its own factory.
		TreeList treeList = new TreeList(path, m_vu, recid);

		return treeList;
	}

	/**
	 * Returns the TreeList representing Tree List element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The TreeList object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public TreeList treeList(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return treeList(null, path);
	}

	/**
	* Returns the Tree object of Oracle Forms Application that represents
	* a particular Tree.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The Tree object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public Tree tree(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Same transform-then-construct sequence.
		path = m_internalService.transform(path);

		Tree tree = new Tree(path, m_vu, recid);

		return tree;
	}

	/**
	 * Returns the Tree object of Oracle Forms Application that represents
	 * a particular Tree.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The Tree object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public Tree tree(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID passed through.
		return tree(null, path);
	}

	/**
	* Returns the HGrid object representing the hierarchical GRID element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The HGrid object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public HGridApp hGridApp(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transforms the path before building the HGridApp; OtsHGrid further down is a different
		// element type.
		path = m_internalService.transform(path);

		HGridApp hgrid = new HGridApp(path, m_vu, recid);

		return hgrid;
	}

	/**
	 * Returns the HGrid object representing the hierarchical GRID element.
	 *
	 *
	 * @param path  the path for the element.
	 *
	 * @return The HGrid object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public HGridApp hGridApp(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return hGridApp(null, path);
	}

	/**
	* Returns the HelpDialog object representing a help dialog element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The HelpDialog object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public HelpDialog helpDialog(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transform step, then construction with the current virtual user.
		path = m_internalService.transform(path);

		HelpDialog helpDialog = new HelpDialog(path, m_vu, recid);

		return helpDialog;
	}

	/**
	 * Returns the HelpDialog object representing a help dialog element.
	 *
	 *
	 * @param path  the path for the element.
	 *
	 * @return The HelpDialog object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public HelpDialog helpDialog(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID forwarded.
		return helpDialog(null, path);
	}

	/**
	* Returns the InfoBox object representing a information box element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The InfoBox object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public InfoBox infoBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Rewrites the path through the internal service.
		path = m_internalService.transform(path);

		// New InfoBox on every call; nothing is reused.
		InfoBox infoBox = new InfoBox(path, m_vu, recid);

		return infoBox;
	}

	/**
	 * Returns the InfoBox object representing a information box element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The InfoBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public InfoBox infoBox(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return infoBox(null, path);
	}

	/**
	* Returns the ResponseBox object representing a response box element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The ResponseBox object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public ResponseBox responseBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Same transform step as the other dialogs and boxes.
		path = m_internalService.transform(path);

		ResponseBox responseBox = new ResponseBox(path, m_vu, recid);

		return responseBox;
	}

	/**
	 * Returns the ResponseBox object representing a response box element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ResponseBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public ResponseBox responseBox(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return responseBox(null, path);
	}

	/**
	* Returns the ListOfValues object corresponding to a particular element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The ListOfValues object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public ListOfValues listOfValues(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path goes through transform before the ListOfValues is built.
		path = m_internalService.transform(path);

		ListOfValues listOfValues = new ListOfValues(path, m_vu, recid);

		return listOfValues;
	}

	/**
	 * Returns the ListOfValues object corresponding to a particular element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ListOfValues object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public ListOfValues listOfValues(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID passed on.
		return listOfValues(null, path);
	}

	/**
	* Returns the Window object corresponding to the window type path.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The Window object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public Window window(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transforms the path; this Window is the concrete element type, whereas getAllOpenWindows
		// returns AbstractWindow.
		path = m_internalService.transform(path);

		// The local is named formWindow; it is a new Window for the transformed path.
		Window formWindow = new Window(path, m_vu, recid);

		return formWindow;
	}

	/**
	* Returns the Window object corresponding to the window type path.
	*
	* @param path  the path for the element.
	*
	* @return The Window object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	public Window window(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return window(null, path);
	}

	/**
	* Returns the AlertDialog object representing a alert dialog element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The AlertDialog object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public AlertDialog alertDialog(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transform step before constructing the AlertDialog.
		path = m_internalService.transform(path);

		AlertDialog alertDialog = new AlertDialog(path, m_vu, recid);

		return alertDialog;
	}

	/**
	 * Returns the AlertDialog object representing a alert dialog element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The AlertDialog object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public AlertDialog alertDialog(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return alertDialog(null, path);
	}

	/**
	* Returns the ChoiceBox object representing a choice box element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The ChoiceBox object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public ChoiceBox choiceBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path is rewritten through the internal service.
		path = m_internalService.transform(path);

		ChoiceBox choiceBox = new ChoiceBox(path, m_vu, recid);

		return choiceBox;
	}

	/**
	 * Returns the ChoiceBox object representing a choice box element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ChoiceBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public ChoiceBox choiceBox(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID passed on.
		return choiceBox(null, path);
	}

	/**
	* Returns the Calendar object representing a calendar element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The Calendar object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public Calendar calendar(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transforms the path for the calendar element.
		path = m_internalService.transform(path);

		// Calendar here is the Forms element type imported from the elements package, not the
		// java.util class.
		Calendar calendar = new Calendar(path, m_vu, recid);

		return calendar;
	}

	/**
	 * Returns the Calendar object representing a calendar element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The Calendar object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public Calendar calendar(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return calendar(null, path);
	}

	/**
	* Returns the CheckBox object representing a check box element.
	*
	* @param recid the common Id that is common to both the script and the
	* 		trasaction.
	*
	* @param path  the path for the element.
	*
	* @return The CheckBox object.
	*
	* @throws AbstractScriptException the abstract script exception.
	*/
	@MappedObjectClass
	public CheckBox checkBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Same transform-then-construct pattern.
		path = m_internalService.transform(path);

		CheckBox checkBox = new CheckBox(path, m_vu, recid);

		return checkBox;
	}

	/**
	 * Returns the CheckBox object representing a check box element.
	 *
	 * @param path  the path for the element.
	 * @return The CheckBox object.
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public CheckBox checkBox(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return checkBox(null, path);
	}

	/**
	 * Returns the EditBox object representing a edit box element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The EditBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public EditBox editBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path transformed before building the EditBox; TextField above is a separate element
		// type.
		path = m_internalService.transform(path);

		EditBox editBox = new EditBox(path, m_vu, recid);

		return editBox;
	}

	/**
	 * Returns the EditBox object representing a edit box element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The EditBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public EditBox editBox(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID forwarded.
		return editBox(null, path);
	}

	/**
	 * Returns the Tab object representing a tab element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The Tab object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public Tab tab(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transform step for the tab path.
		path = m_internalService.transform(path);

		Tab tab = new Tab(path, m_vu, recid);

		return tab;
	}

	/**
	 * Returns the Tab object representing a tab element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The Tab object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public Tab tab(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return tab(null, path);
	}

	/**
	 * Returns the SpreadTable object representing a spreadsheet element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The SpreadTable object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public SpreadTable spreadTable(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Rewrites the path before building the SpreadTable; cell expectations for tables come
		// from cell and cells at the end of this class.
		path = m_internalService.transform(path);

		SpreadTable spreadTable = new SpreadTable(path, m_vu, recid);

		return spreadTable;
	}

	/**
	 * Returns the SpreadTable object representing a spreadsheet element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The SpreadTable object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public SpreadTable spreadTable(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return spreadTable(null, path);
	}

	/**
	 * The OtsHGrid object representing the OTS HGrid Control element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The OtsHGrid object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public OtsHGrid otsHGrid(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transform step, then construction of the OtsHGrid under the local name ohg.
		path = m_internalService.transform(path);

		OtsHGrid ohg = new OtsHGrid( path, m_vu, recid);

		return ohg;
	}

	/**
	 * The OtsHGrid object representing the OTS HGrid Control element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The OtsHGrid object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public OtsHGrid otsHGrid(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID passed on.
		return otsHGrid(null, path);
	}

	/**
	 * The List object representing the Listbox element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The List object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public List list(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path goes through transform like every other element.
		path = m_internalService.transform(path);

		// List is the Forms element type from the elements package, not java.util.List, which is
		// why it can be constructed directly.
		List list = new List(path, m_vu, recid);

		return list;
	}

	/**
	 * The List object representing the Listbox element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The List object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public List list(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return list(null, path);
	}

	/**
	 * The ComboBox object representing the Combo box element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ComboBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public ComboBox comboBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transforms the path before building the ComboBox, held in the local combb.
		path = m_internalService.transform(path);

		ComboBox combb = new ComboBox(path, m_vu, recid);

		return combb;
	}

	/**
	 * The ComboBox object representing the Combo box element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ComboBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public ComboBox comboBox(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return comboBox(null, path);
	}

	/**
	 * The SchedulingDataClient object representing the scheduling data client element.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 * @return The SchedulingDataClient object.
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public SchedulingDataClient schedulingDataClient(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Same transform step for the scheduling data client path.
		path = m_internalService.transform(path);

		// New SchedulingDataClient from the transformed path, virtual user and recid.
		SchedulingDataClient sdc = new SchedulingDataClient(path, m_vu, recid);

		return sdc;

	}

	/**
	 * The SchedulingDataClient object representing the scheduling data client element.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The SchedulingDataClient object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public SchedulingDataClient schedulingDataClient(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID passed through.
		return schedulingDataClient(null, path);
	}

	/**
	 * The LogonDialog object representing the LogonDialog.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The LogonDialog object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public LogonDialog logonDialog(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Transform step before constructing the LogonDialog.
		path = m_internalService.transform(path);

		LogonDialog logonDialog = new LogonDialog(path, m_vu, recid);

		return logonDialog;
	}

	/**
	 * The LogonDialog object representing the LogonDialog.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The LogonDialog object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public LogonDialog logonDialog(String path)
		        throws AbstractScriptException
	{
		// Delegates with a null recorded ID.
		return logonDialog(null, path);
	}

	/**
	 * The ImageItem object representing the ImageItem.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		trasaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ImageItem object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public ImageItem imageItem(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Path rewritten through the internal service.
		path = m_internalService.transform(path);

		ImageItem imageItem = new ImageItem(path, m_vu, recid);

		return imageItem;
	}

	/**
	 * The ImageItem object representing the ImageItem.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The ImageItem object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public ImageItem imageItem(String path)
		        throws AbstractScriptException
	{
		// Forwards with a null recorded ID.
		return imageItem(null, path);
	}

	/**
	 * The TableBox object representing the TableBox.
	 *
	 * @param recid the common Id that is common to both the script and the
	 * 		transaction.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The TableBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	@MappedObjectClass
	public TableBox tableBox(Integer recid, String path)
		        throws AbstractScriptException
	{
		// Last element factory; it follows the same transform-then-construct sequence.
		path = m_internalService.transform(path);

		TableBox tableBox = new TableBox(path, m_vu, recid);

		return tableBox;
	}

	/**
	 * The TableBox object representing the TableBox.
	 *
	 * @param path  the path for the element.
	 *
	 * @return The TableBox object.
	 *
	 * @throws AbstractScriptException the abstract script exception.
	 */
	public TableBox tableBox(String path)
		        throws AbstractScriptException
	{
		// Null recorded ID forwarded.
		return tableBox(null, path);
	}

	/**
	 * Returns just the cells list.
	 *
	 * @param tests list of cells
	 * @return array of cells
	 */
	public CellTest[] cells(CellTest... tests)
	{
		// Returns the varargs array Java built from the arguments, in call order; with no
		// arguments it is empty.
		return tests;
	}

	/**
	 * Returns the cell.
	 *
	 * @param row row
	 * @param column column
	 * @param expectedValue expectedValue
	 * @param operator operator
	 * @return CellTest object
	 */
	public CellTest cell(int row, int column, String expectedValue, TestOperator operator)
	{
		// Row and column are stored as given with no range check; for example cell(0, 1, "x", op)
		// describes row 0, column 1.
		return new CellTest(row, column, expectedValue, operator);
	}
}
