/*
 * Script service that drives the desktop through a robot and records each action as a step result
 * on the current virtual user. setCurrentVUser must run first, because every action reads that
 * user to add its step and, on failure, to log the error. Each action follows one pattern: add a
 * step result, build a mouse, key or screen-capture request, and dispatch it through the
 * RobotService singleton. On any exception it logs it, stores the message on the step and rethrows
 * it as FTCoreException. Registered as the user's object library handler, the same class also
 * turns descriptor files into variables keyed obj.<alias>.<id>.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.IObjectLibHandler;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.ObjectVariable;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathLibraryUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.ScreenCaptureRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.KeyStroke;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.utilities.osgi.ScriptVersionUtility;
import oracle.oats.utilities.osgi.Version;

public class FunctionalTestService implements IScriptService, IObjectLibHandler
{
	/**
	 * Current virtual user, null until setCurrentVUser is called. Every action method below reads
	 * its logger and step list, so they require it to be set.
	 */
	private IteratingVUser m_vu;

	@Override
	public void setCurrentVUser(IteratingVUser vu)
	{
		m_vu = vu;
		// Only a non-null user gets this service registered as its object library handler; passing
		// null just clears the field.
		if (m_vu != null)
			m_vu.setObjectLibHandler(this);
	}
	
	@Override
	public IteratingVUser getCurrentVUSer()
	{
        return m_vu;
    }

    /**
     * Loads a file of descriptors and registers them as object library variables.
     * Note: Nothing is loaded for asset versions, see {@link ScriptVersionUtility#isAssetVersion(Version)}.
     * 
     * @param alias the file alias
     * @param filePath the path to the file to load
     * @param location the location type where to find the specified file
     * @throws Exception
     * @deprecated {@link #loadObjectVariables(File, String, Map)} should be used instead
     */
    @Deprecated
    public void loadObjectLibrary(String alias, String filePath, LibraryLocation location) throws Exception
    {
        // With no current user the call returns having loaded and registered nothing.
        if (m_vu != null) {
            // skipped for asset versions
            Version ver = m_vu.scriptPackage.getScriptVersion();
            // Asset-version scripts return here before the file is even read.
            if (ScriptVersionUtility.isAssetVersion(ver))
                return;

            // Loading the source to validate its content
            List<PathDescriptor> pathDescList = PathLibraryUtil.loadPathLibrary(location, filePath, m_vu);

            // Creating and registering objLibVars
            Map<String, String> objLibVarsMap = new HashMap<String, String>();
            // Each descriptor becomes one entry keyed obj.<alias>.<id> whose value is its path
            // string; for alias web and id login the key is obj.web.login. A repeated id
            // overwrites the earlier entry in the map.
            for (PathDescriptor desc : pathDescList)
                objLibVarsMap.put("obj." + alias + "." + desc.getId(), desc.getPath().getValue()); //$NON-NLS-1$ //$NON-NLS-2$

            // All variables are handed to the user in a single call, with this service passed as
            // their handler.
            m_vu.addObjLibVars(this, objLibVarsMap);
        }
    }

    /**
     * Timeout passed into every mouse and key request built here. Being public, static and
     * non-final, a change to it affects all later calls on every instance.
     */
    public static int EVENT_TIMEOUT = 10000;
    /**
     * Delay given to the click request and to the five-argument drag-and-drop; the four-argument
     * drag-and-drop and drag requests are built without it.
     */
    public static int CLICK_DELAY = 30;
    /**
     * performs mouse button click 
     * @param x the x position where the click is made
     * @param y the y position where the click is made
     * @param clickCount the number of the clicks to make
     * @param rightButton if true the right mouse button to perform click otherwise left 
     * @param modifiers the string of modifiers to be held when clicking
     */
    public void mouseClick(int x, int y, int clickCount, boolean rightButton, String modifiers ) throws FTCoreException
    {
    	// The step is recorded before the dispatch, so it appears in the results even when the
    	// click fails.
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepName_mouseClick")); //$NON-NLS-1$
    	// One request carries the button, position, modifiers string and click count; clickCount 2
    	// with rightButton false asks for two left-button clicks at that point.
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, rightButton, new Point(x,y), modifiers, clickCount, CLICK_DELAY);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	// Failure path shared by every action: log with the stack trace, set the step's error
        	// to the message, then rethrow as FTCoreException.
        	m_vu.logger.error("cannot click mouse", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	// The new exception carries the caught exception's message and, when present, its
        	// cause; the caught exception itself is not attached.
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    }
    
    /**
     * performs mouse button down 
     * @param x the x position where the button is pressed
     * @param y the y position where the button is pressed
     * @param rightButton if true the right mouse button is used otherwise left 
     */
    public void mouseDown(int x, int y, boolean rightButton) throws FTCoreException
    {
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_MouseDown"); //$NON-NLS-1$
    	// This only presses the button; it is a separate request from the release, so the button
    	// stays down until a matching mouseUp.
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, rightButton, new Point(x,y), MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DOWN);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error("cannot make mouse button down", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    }
 
    /**
     * performs mouse button up 
     * @param x the x position where the button is released
     * @param y the y position where the button is released
     * @param rightButton if true the right mouse button is used otherwise left 
     */
    public void mouseUp(int x, int y, boolean rightButton) throws FTCoreException
    {
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_MouseUp"); //$NON-NLS-1$
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, rightButton, new Point(x,y), MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_UP);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error("cannot make mouse button up", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    }
    
    /**
     * performs mouse drag and drop 
     * @param xDragStart the x position where the component has to be grabbed
     * @param yDragStart the y position where the component has to be grabbed
     * @param xDropTo the x position where the component has to be dropped
     * @param yDropTo the y position where the component has to be dropped
     * @param ifSmooth true if one needs to perform smooth drag and drop
     */
    public void dragAndDrop(int xDragStart, int yDragStart, int xDropTo, int yDropTo, boolean ifSmooth) throws FTCoreException
    {
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_DragAndDrop"); //$NON-NLS-1$
    	// Drag-and-drop always uses the left button (false) and carries both the grab and drop
    	// points; ifSmooth is passed through to select the smooth variant.
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, false, new Point(xDragStart,yDragStart),new Point(xDropTo, yDropTo),  MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG_DROP, ifSmooth);
    	// Unlike the four-argument overload, this request also receives the shared click delay.
    	req.setMouseClickDelay(CLICK_DELAY);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error("drag and drop error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
    /**
     * performs mouse drag and drop 
     * @param xDragStart the x position where the component has to be grabbed
     * @param yDragStart the y position where the component has to be grabbed
     * @param xDropTo the x position where the component has to be dropped
     * @param yDropTo the y position where the component has to be dropped
     */
    public void dragAndDrop(int xDragStart, int yDragStart, int xDropTo, int yDropTo) throws FTCoreException
    {
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_DragAndDrop"); //$NON-NLS-1$
    	// Same left-button drag-and-drop between two points, but built without the smooth flag and
    	// without setting the click delay.
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, false, new Point(xDragStart,yDragStart),new Point(xDropTo, yDropTo),  MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG_DROP);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error("drag and drop error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    }
    /**
     * performs mouse drag 
     * @param xDragStart the x position where the component has to be grabbed
     * @param yDragStart the y position where the component has to be grabbed
     * @param xDragEnd the x position of the drag end point
     * @param yDragEnd the y position of the drag end point
     */
    public void drag(int xDragStart, int yDragStart, int xDragEnd, int yDragEnd) throws FTCoreException
    {
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_Drag"); //$NON-NLS-1$
    	// A plain drag uses its own event type, distinct from drag-and-drop, and moves from the
    	// start point to the end point with the left button.
    	MouseRequestEvent req = new MouseRequestEvent(EVENT_TIMEOUT, false, new Point(xDragStart,yDragStart),new Point(xDragEnd, yDragEnd),  MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" mouse drag error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
   
   

	/**
     * types string to the system
     * @param keys the string to be typed
     */
    public void typeKeys(String keys) throws FTCoreException
    {
    	// The typed text itself is inserted into the localized step name.
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepNme_Press", keys)); //$NON-NLS-1$
   	
    	// The whole string goes in one request, built without an explicit event type or mode,
    	// unlike typeCharacters.
    	KeysRequestEvent req = new KeysRequestEvent(EVENT_TIMEOUT, keys);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
    /**
     * types characters from string to the host in character mode
     * @param characters the string to be typed
     */
    public void typeCharacters(String characters) throws FTCoreException
    {
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepNme_Press", characters)); //$NON-NLS-1$
   	
    	// Same flow as typeKeys, except the request names the key-press type and character mode
    	// explicitly.
    	KeysRequestEvent req = new KeysRequestEvent(EVENT_TIMEOUT, characters, KeysRequestEvent.EventType.EVENT_TYPE_KEY_PRESS, KeysRequestEvent.EventMode.CHARACTER_MODE);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
    
    /**
     * presses each key code
     * @param keyCodes variable list of key codes
     */
    public void typeKeyCode(int ... keyCodes) throws FTCoreException
    {
    	// Key names are concatenated with no separator and used only to label the step; the
    	// request below still carries the raw codes.
    	StringBuilder strB = new StringBuilder();
    	for (int k : keyCodes)
    		strB.append(KeyStroke.getKeyName(k));
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepNme_Press", strB.toString())); //$NON-NLS-1$
    	// All codes travel in one key-press request; an empty varargs array gives an empty step
    	// label and a request with no codes.
    	KeysRequestEvent req = new KeysRequestEvent(EVENT_TIMEOUT, keyCodes, KeysRequestEvent.EventType.EVENT_TYPE_KEY_PRESS);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
	
    /**
     * presses each key code down (without releasing)
     * @param keyCodes variable list of key codes
     */
    public void keyDown(int ... keyCodes) throws FTCoreException
    {
    	StringBuilder strB = new StringBuilder();
    	for (int k : keyCodes)
    		strB.append(KeyStroke.getKeyName(k));
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepNme_PressDown_Keys", strB.toString())); //$NON-NLS-1$
    	// Key-down type: the keys are pressed without being released, so keyUp is needed with the
    	// same codes to let them go.
    	KeysRequestEvent req = new KeysRequestEvent(EVENT_TIMEOUT, keyCodes, KeysRequestEvent.EventType.EVENT_TYPE_KEY_DOWN);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    }
	
    /**
     * releases keys
     * @param keyCodes variable list of key codes
     */
    public void keyUp(int ... keyCodes) throws FTCoreException
    {
    	StringBuilder strB = new StringBuilder();
    	for (int k : keyCodes)
    		strB.append(KeyStroke.getKeyName(k));
    	StepResult sr = createNewStepResult(Messages.getLocalizedMessage("FunctionalTestService_StepNme_Release_Keys", strB.toString())); //$NON-NLS-1$
    	KeysRequestEvent req = new KeysRequestEvent(EVENT_TIMEOUT, keyCodes, KeysRequestEvent.EventType.EVENT_TYPE_KEY_UP);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
	
    
    /**
     * creates a new step result, adds it to the current step results
     * and returns the reference to the StepResult object that was created
     */
    private StepResult createNewStepResult(String result)
    {
    	// Every action's step is typed as a plain step result and appended to the current user's
    	// step list, which is why m_vu must be set before any action runs.
    	StepResult sd = new StepResult(result);
		sd.setResultType(StepResult.ResultType.StepResult);
    	m_vu.stepResult.addStep(sd);
    	return sd;
    }
	
    
    /**
     * captures screen, region is defined by the parameters
     * @param left the x position of the upper left point of the screen region to be captured 
     * @param top the y position of the upper left point of the screen region to be captured 
     * @param width the width of the screen region to be put on the image
     * @param height the height of the screen region to be put on the image
     * @param imgFileName the full path to the image file to be written
     * acceptable extensions are: jpg or png
     */
    public void getScreenCapture(int left, int top, int width, int height, String imgFileName) throws FTCoreException
    {
    	// The step is added before the file name is checked, and checkImageFileName throws outside
    	// the try block. A bad name therefore reaches the caller without being logged and without
    	// error text on the step.
    	StepResult sr = createNewStepResult("FunctionalTestService_StepNme_CaptureScreen"); //$NON-NLS-1$
    	String extension = checkImageFileName(imgFileName);
    	// The capture region is given as the upper-left corner plus width and height.
    	ScreenCaptureRequestEvent req = new ScreenCaptureRequestEvent(left, top, width, height);
		try
		{	    	
	    	RobotService.getInstance().dispatch(req);
	    	// The image is read back from the request after dispatch. A null image becomes an
	    	// FTCoreException, which the catch below then rewraps like any other failure.
	    	BufferedImage img = req.getImg();
	    	if (img == null)
	    		throw new FTCoreException("image was not captured"); //$NON-NLS-1$
	    	File file = new File(imgFileName);
			// An existing file is reused, and the write below replaces its contents.
			if (!file.exists())
				file.createNewFile();
	    	// The lower-case extension returned by checkImageFileName doubles as the ImageIO
	    	// format name, either jpg or png.
	    	ImageIO.write(img, extension, file);
		}
		catch (Exception e)
		{
        	m_vu.logger.error(" key type error", e); //$NON-NLS-1$
        	sr.setError(e.getMessage());
        	if ( e.getCause() != null )
        		throw new FTCoreException(e.getMessage(), e.getCause());
        	else
        		throw new FTCoreException(e.getMessage());
		}
    	
    }
    
    /**
     * checks image file name; returns extension if success 
     * the name must end with one of the following extensions: png or jpg
     */
	private String checkImageFileName(String imageFileName) throws FTCoreException
	{
		String message = "image file name must contain a full path to new or existing file\n" + //$NON-NLS-1$
		"acceptable extensions are .jpg or .png"; //$NON-NLS-1$
		
		// Null and empty names are rejected with the same message as every other invalid name.
		if ((imageFileName == null) || (imageFileName.length() == 0))
			throw new FTCoreException(message);
		int pos = imageFileName.lastIndexOf('.');
		//the file name must end with .extension so if the last index of the dot is at the end 
		//of the string or is not found then it's an error
		if ((pos == -1) || (pos == imageFileName.length() - 1))
			throw new FTCoreException(message);
		// Everything after the last dot is treated as the extension and compared
		// case-insensitively. For example, a/shot.PNG yields png, while a/shot.jpeg and a.b/shot
		// are both rejected.
		String ext = imageFileName.substring(pos + 1);
		if (!ext.equalsIgnoreCase("jpg") && !ext.equalsIgnoreCase("png")) //$NON-NLS-1$ //$NON-NLS-2$
			throw new FTCoreException(message);
		
		// Lower-casing makes the return value usable directly as an ImageIO format name.
		return ext.toLowerCase();
	}

    /* loads descriptors from a file (internal) */
    public void loadObjectVariables(File source, String alias, Map<String, Object> map) throws Exception
    {
        // Unlike loadObjectLibrary, this fills the caller's map directly with ObjectVariable
        // wrappers and applies no asset-version check. With no current user the map is left
        // untouched.
        if (m_vu != null)
        {
            List<PathDescriptor> pathDescList = PathLibraryUtil.loadPathLibrary(source);
            for (PathDescriptor desc : pathDescList)
                map.put("obj." + alias + "." + desc.getId(), new ObjectVariable(desc)); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
