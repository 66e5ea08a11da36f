/*
 * Drives a flexfield entry window from replay scripts. It finds segment fields either by row and
 * column index or by matching a segment prompt and a column heading. It can then type into a
 * field, focus it, open its list of values, or press the window's buttons. Private members of the
 * window, its logic object and its message handler are reached through ReflectionUtility by class
 * name, and calls that change the window run inside GUIUtility.invokeAndWait blocks. Most public
 * actions first call activate(true, replayer), and the string-index overloads parse their
 * arguments and delegate to the int versions.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.FlexWindowUtil;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Clearable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Combinable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.DialogRequestable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Helpable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.InputAndApprovable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Inputable;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * Represents a FlexWindow
 *
 */
public class FlexWindow extends EBSTestWindowComponent implements Inputable, InputAndApprovable, DialogRequestable, Cancelable, Clearable, Helpable, Approvable, Combinable
{
	/**
	 * Class names that ReflectionUtility uses to find the methods and fields of the window, its
	 * handler, its logic object and its grid panel.
	 */
	private static final String HANDLER_NAME				= "oracle.apps.fnd.formsClient.FlexWindowMessenger";
	private static final String COMPONENT_NAME 				= "oracle.apps.fnd.flex.FlexWindow";
	private static final String COMPONENT_NAME_LOGIC 		= "oracle.apps.fnd.flex.FlexWindowLogic";	
	private static final String COMPONENT_NAME_GRID			= "oracle.apps.fnd.ui.ComponentGrid";
	
	/**
	 * Private field of the window that holds the main panel; setFieldFocusByIndex calls
	 * exposeElement on that panel.
	 */
	private static final String FILED_NAME_MAINPANEL		= "m_mainPanel";
	private static final String FILED_NAME_COLUMNLABELPANEL	= "m_columnLabelPanel";
	
	/**
	 * Runs once when the class loads and registers rowCount and columnCount in the inherited
	 * m_propertyNames map under this class.
	 */
	static
	{
    	String[] propertyNames = new String[] {"rowCount", "columnCount"};
    	m_propertyNames.put(FlexWindow.class, propertyNames);
	}

	public FlexWindow(MessageHandler handler, Component component)
	{
		super(handler,component);
		testComponentName = "flexWindow";
		
		// Needs component to be set already, because it reads the grid size. The cell getters are
		// registered only here, so cells that appear after construction get no field_ property.
		buildAdvProperties();
	}
	

	// registers a "field_<row>_<col>" getter for every field of the grid
	private void buildAdvProperties() {
		// A null replayer is passed because no replay is in progress; the private count methods do
		// not use it.
		int rowcount = getRowCount((Replayer)null);
		int colcount = getColumnCount((Replayer)null);		
		for(int row = 0 ; row < rowcount ; ++row) {
			for(int col = 0 ; col < colcount ; ++col) {
				// Row 1 and column 2 give the key field_1_2. The getter names
				// getFlexFieldTextByIndex with boxed Integer arguments, which matches the
				// (Integer, Integer) overload.
				propertyNamesAdv.put("field_" + row + "_" + col, 
						new TestComponent.AdvancedGetter
	                    ("getFlexFieldTextByIndex", 
	                    	new Object[] {new Integer(row), new Integer(col)}, 
	                    	this)
	                );
			}
		}
	}
	
	//
	// Methods
	//
	
	/**
	 * Get row count
	 * @param replayer - 
	 * @return
	 */
	public int getRowCount(Replayer replayer)
	{
		return getRowCount(component, replayer);
	}
	
	/**
	 * Get column count
	 * @param replayer - 
	 * @return
	 */
	public int getColumnCount(Replayer replayer)
	{
		return getColumnCount(component, replayer);
	}
	
	// private internal implementation
	private int getRowCount(Component com, Replayer replayer)
	{	
		// Calls the flex window class's declared getRowCount on com, which can be a window other
		// than this object's component, as setFieldFocus shows.
		return ((Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, com, "getRowCount")).intValue();
	}
	
	// private internal implementation
	private int getColumnCount(Component com, Replayer replayer)
	{
		return ((Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, com, "getColumnCount")).intValue();
	}
	
	public void input(String value, Replayer replayer)
			throws Exception {
		throw new RuntimeException("Not implemented!");
	}
	
	public void input(	String prompt
						,String colheader
						,String value
						,Replayer replayer)
	throws Exception {
		
		// Activates the window before the lookup; the lookup by prompt and heading throws a
		// RuntimeException if no segment matches.
		activate(true, replayer);
		
		LWTextField flexField = getFlexField(prompt, colheader);
		
		// Wraps the raw field in a TextField with no handler, types the value, then moves focus on
		// with the NEXT_FIELD soft key.
		new TextField(null, flexField).input(value, replayer);
		
		new TextField(null, flexField).invokeSoftKey("NEXT_FIELD", replayer);
	}
	
	public void inputByIndex(	int row
								,int col 
								,String value
								,Replayer replayer)
	throws Exception {
		
		activate(true, replayer);
		
		LWTextField flexField = getFlexFieldByIndex(row, col);
		
		new TextField(null, flexField).input(value, replayer);
		
		new TextField(null, flexField).invokeSoftKey("NEXT_FIELD", replayer);		
	}
	
	public void inputByIndex(	String row
								,String col 
								,String value
								,Replayer replayer)
	throws Exception {
		
		// Parses decimal strings, so non-numeric input throws a NumberFormatException before the
		// window is touched.
		int rowIndex = Integer.parseInt(row);
		int colIndex = Integer.parseInt(col);
		
		inputByIndex(rowIndex, colIndex, value, replayer);
	}
	
	public void inputAndOk(	final String prompt
                           ,final String colheader
                           ,final String value
                           ,Replayer replayer) throws Exception {

		// Point.x holds the row and Point.y holds the column, as getFieldIndex builds them.
		Point point = getFieldIndex(prompt, colheader); 
		   
		inputAndOkByIndex(point.x, point.y, value, replayer);
	}
	
	/*
	 * 	step 1: get flex logic using reflection
	 * 	step 2: FlexWindowLogic.validateAndPressOk(row, col, value)
	 */
	public void inputAndOkByIndex(	final int row
									,final int col
									,final String value  
									,Replayer replayer) throws Exception {
		
		activate(true, replayer);		

		// If the window is not showing, the block does nothing and no error is raised.
		GUIUtility.invokeAndWait(component, new Runnable(){ public void run(){
			boolean showing = (Boolean)ReflectionUtility.executeMethod(COMPONENT_NAME, component, "isShowing");
			if(showing) {
				//set new flex value using reflection
				Object logic = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, component, "getLogic");				
				// Unlike inputByIndex, no keystrokes reach the field: row, column and value go
				// straight to the logic's validateAndPressOk(int, int, String).
				ReflectionUtility.executeMethod(COMPONENT_NAME_LOGIC, logic, "validateAndPressOk", new Class[]{int.class, int.class, String.class}, new Object[]{new Integer(row), new Integer(col), value});
			}  // if
		 } }); // run
	}
	
	public void inputAndOkByIndex(String px, String py, String value, Replayer replayer) throws Exception
	{
		int rowIndex = Integer.parseInt(px);
		int colIndex = Integer.parseInt(py);
		
		inputAndOkByIndex(rowIndex, colIndex, value, replayer);
	}
	
	public void setFieldFocusByIndex(String px, String py, Replayer replayer) throws Exception
	{
		int rowIndex = Integer.parseInt(px);
		int colIndex = Integer.parseInt(py);
		
		setFieldFocusByIndex(rowIndex, colIndex, replayer);
	}
	
	public void setFieldFocusByIndex(int px, int py, Replayer replayer) throws Exception{
		
		activate(true, replayer);
		
		// exposeElement runs before getFlexFieldByIndex, so the cell has been exposed by the time
		// it is fetched and clicked.
		final Component panel = (Component) ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, FILED_NAME_MAINPANEL);			
		
		// open the grid, if required
		final int row = px;
		final int col = py;
		GUIUtility.invokeAndWait(panel, new Runnable(){ public void run() {
			ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_GRID, panel, "exposeElement", new Class[]{int.class, int.class}, new Object[]{new Integer(row), new Integer(col)});
		}});

		LWTextField field = getFlexFieldByIndex(row, col);
		
		// Focus is given by a replayed click on the field.
		new TextField(null, field).click(replayer);
	}
	
	public void setFieldFocus(String prompt, String colheader, Replayer replayer) throws Exception
	{		
		Point index = null;
		try
		{
			// If the prompt and heading match nothing in this window, this throws, and the catch
			// block checks a second flex window before giving up.
			index = getFieldIndex(prompt, colheader);
		}
		catch(Exception e)
		{
			// Collects every flex window in the applet frame. Only the one at index 1 is checked,
			// by prompt alone, and a match there makes the method return without focusing
			// anything.
			List flexWins = new ArrayList();			
			ComponentUtility.getAllComponenets(handler.getDispatcher().getApplet().getFrame(), ReflectionUtility.getClass(COMPONENT_NAME), true, flexWins);
			Component flex2 = null;
			if(flexWins.size() > 1)
			{
				try
				{
					flex2 = (Component) flexWins.get(1);
					getFieldIndex(prompt, flex2);				
					System.out.println("ignored setFieldFocus()...");
					return; // the field belongs to the second flex window: ignore the error
				}
				catch(Exception e2)
				{							
				}				
			}
			
			// Reached when there is no second window or it also lacks the prompt; the error is
			// printed and then thrown as a checked Exception.
			String errmsg = "FlexField NOT found: (" + prompt + "," + colheader + ")";
			System.out.println("WARN: setFieldFocus " + errmsg);
			throw new Exception(errmsg);
		} // catch(Exception e)		
		
		setFieldFocusByIndex(index.x, index.y, replayer);
	}
	
	/**
	 * Open a LOV dialog for the given field
	 * 
	 * @param replayer
	 */
	public void openDialog(Replayer replayer) throws Exception
	{		
		throw new RuntimeException("Not implemented!");
	}
	
	public void openDialog(String prompt,String colheader, Replayer replayer) throws Exception
	{
		Point p = getFieldIndex(prompt, colheader);
		if(p == null)
		{
			String errmsg = "FlexField NOT found: (" + prompt + "," + colheader + ")";
			throw new RuntimeException(errmsg);
		}
		int px = p.x;
		int py = p.y;
		
		openDialogByIndex(px, py, replayer);
	}
	
	public void openDialogByIndex(String x, String y, Replayer replayer) 
	throws Exception
	{
		int px = Integer.parseInt(x);
		int py = Integer.parseInt(y);
		
		openDialogByIndex(px, py, replayer);
	}
	
	public void openDialogByIndex(int px, int py, Replayer replayer) 
	throws Exception
	{
		setFieldFocusByIndex(px, py, replayer);
		
		final int row = px;
		final int col = py;		
		// After the cell is focused, calls the message handler's listValues(row, col) for that
		// cell.
		GUIUtility.invokeAndWait(component, new Runnable(){ public void run(){		
			ReflectionUtility.executeMethod(HANDLER_NAME, handler, "listValues", new Class[]{int.class, int.class}, new Object[]{new Integer(row), new Integer(col)});
		} });
	}

	/**
	 * Cancel FlexWindow
	 * @param replayer
	 */
	public void cancel(Replayer replayer) throws Exception
	{
		activate(true, replayer);
		
		// Cancel, Clear, Help and Combinations are pressed as replayed clicks on buttons found
		// through FlexWindowUtil, while OK goes through the logic object.
		PushButton b = FlexWindowUtil.getCancelButton(component);
		new Button(null, b).click(replayer);
	}
	/**
	 * Clear FlexWindow
	 * @param replayer
	 */
	public void clear(Replayer replayer) throws Exception
	{
		activate(true, replayer);
		
		PushButton b = FlexWindowUtil.getClearButton(component);
		new Button(null, b).click(replayer);
	}
	/**
	 * Help on FlexWindow
	 * @param replayer
	 */
	public void help(Replayer replayer) throws Exception
	{
		activate(true, replayer);
		
		PushButton b = FlexWindowUtil.getHelpButton(component);
		new Button(null, b).click(replayer);		
	}
	
	public void ok(Replayer replayer) throws Exception
	{
		activate(true, replayer);
		
		GUIUtility.invokeAndWait(component, new Runnable(){ public void run(){		
			// OK is pressed through the window logic's pressedOK, not by clicking a button.
			Object logic = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, component, "getLogic");
			ReflectionUtility.executeMethod(COMPONENT_NAME_LOGIC, logic, "pressedOK");
		} });
	}
	
	/**
	 * Click the Combinations button of the flex field window
	 * */			
	public void combine(Replayer replayer) throws Exception
	{		
		activate(true, replayer);
		
		PushButton b = FlexWindowUtil.getCombinationsButton(component);
		new Button(null,b).click(replayer);
	}

	//
	// Helper
	//
	
	private Point getFieldIndex(String prompt, Component component)
	{
		return getFieldIndex(prompt, null, component);
	}
	
	private Point getFieldIndex(String prompt, String colheader)
	{
		return getFieldIndex(prompt, colheader, component);
	}
	
	/**
	 * Scans rows from 0 for the first segment whose prompt text equals prompt exactly. If
	 * colheader is null, that row is returned at column 0. Otherwise the first matching heading in
	 * that row decides the column; for example, a prompt in row 2 and a heading at label 1 give
	 * Point(2,1). A matching row with no matching heading lets the scan go on, and a scan that
	 * finds nothing throws a RuntimeException.
	 */
	private Point getFieldIndex(String prompt, String colheader, Component comp)
	{
		String sPrompt = null;
		
		int rowcount = getRowCount(comp, null);
		int colcount = -1;		
		
		for (int row = 0; row < rowcount; row++)
		{
			sPrompt = (String) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, comp, "getSegmentPromptText", new Class[]{int.class}, new Object[]{new Integer(row)});
			
			if (prompt.equals(sPrompt))
			{
				if (colheader == null)
				{
					return new Point(row, 0);
				}
				
				// Headings are read again for each matching row. The label array must have at
				// least colcount entries, because the loop indexes it up to colcount.
				colcount = getColumnCount(comp, null);
				String[] sColHeaders = getColHeadingNameArray(comp);
				
				for(int col = 0; col < colcount; col++)
				{
					if(colheader.equals(sColHeaders[col]))
					{						
						return new Point(row, col);
					}	
				}
			}
		}
		
		throw new RuntimeException("FlexField NOT found: (" + prompt + "," + colheader + ")");
	}
	
	/**
	 * Both strings go through new Integer, so non-numeric text throws a NumberFormatException; the
	 * replayer is not used.
	 */
	public String getFlexFieldTextByIndex(String row, String col, Replayer replayer) {
		Integer iRow = new Integer(row);
		Integer iCol = new Integer(col);
		
		return getFlexFieldTextByIndex(iRow, iCol);
	}
	
	public String getFlexFieldTextByIndex(Integer row, Integer col) {
		
		LWTextField flexfield = FlexWindowUtil.getFlexField(component, row, col);
		
		// A cell that FlexWindowUtil cannot find gives an empty string, not null, so field_
		// properties read as empty.
		if(flexfield == null)
		{
			return "";
		}	
		else
		{
			return flexfield.getText();
		}
	}
	
	public String getFlexFieldTextByName(String prompt, String colheader, Replayer replayer) {
		// Unlike the index form, a prompt or heading that matches nothing throws from
		// getFieldIndex before the null check is reached.
		LWTextField flexfield = getFlexField(prompt, colheader);
		
		if(flexfield == null)
		{
			return "";
		}	
		else
		{
			return flexfield.getText();
		}
	}

	private LWTextField getFlexField(String prompt, String colheader)
	{
		Point index = getFieldIndex(prompt, colheader);
		int row = index.x;
		int col = index.y;
		LWTextField flexfield = FlexWindowUtil.getFlexField(component, row, col);
		
		return flexfield;
	}

	private LWTextField getFlexFieldByIndex(int row, int col)
	{
		LWTextField flexfield = FlexWindowUtil.getFlexField(component, row, col);
		
		return flexfield;
	}	

	/**
	 * Return the window and handler class names to the superclass.
	 */
	@Override
	protected String getComponentClassName()
	{
		return COMPONENT_NAME;
	}
	@Override
	protected String getHandlerClassName()
	{
		return HANDLER_NAME;
	}


	//
	//	Misc: reflection
	//
	
	// helper: get columns/segment name label array
	private String[] getColHeadingNameArray(Component comp)
	{
		// Walks from the window to m_mainPanel to m_columnLabelPanel and returns each child
		// label's text in child order, which getFieldIndex treats as column order.
		Object flexWindow = comp;
		Object mainPanel = ReflectionUtility.getFieldValue(flexWindow, "m_mainPanel");			
		
		Container columnLabelPanel = (Container)ReflectionUtility.getFieldValue(mainPanel, "m_columnLabelPanel");		
		Component[] lwLabels = columnLabelPanel.getComponents();
		String[] results = new String[lwLabels.length];		
		for (int i=0; i < lwLabels.length; i++) {
			// Every child of the label panel is cast to LWLabel, so a child of any other type
			// throws a ClassCastException.
			results[i] = ((LWLabel)(Object)lwLabels[i]).getText();
		} // for i
		
		return results;		
	}
	
}
