/*
 * Provides the siebelFT script service: factory methods pair a path with a record id to make
 * element objects bound to this service, and helpers convert between path and ODS forms.
 * setCurrentVUser attaches the service to the browser service as a launch listener and to the
 * WebDom playback handler as a message interceptor. Each launch clears the playback flag and the
 * CAS definitions, and once the launch completes a single start-playback message is sent.
 * sendMessageWait and onMessage share the m_result slot to match each request with its reply, and
 * init and onCASDefinitions share this object's monitor to hand over the definitions.
 */
package oracle.oats.scripting.modules.siebelFT.api;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.InitializeServiceException;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.siebelFT.api.bundles.SiebelFTResources;
import oracle.oats.scripting.modules.siebelFT.api.cas.Applet;
import oracle.oats.scripting.modules.siebelFT.api.cas.Application;
import oracle.oats.scripting.modules.siebelFT.api.cas.Button;
import oracle.oats.scripting.modules.siebelFT.api.cas.Calculator;
import oracle.oats.scripting.modules.siebelFT.api.cas.Calendar;
import oracle.oats.scripting.modules.siebelFT.api.cas.Checkbox;
import oracle.oats.scripting.modules.siebelFT.api.cas.CommunicationsToolbar;
import oracle.oats.scripting.modules.siebelFT.api.cas.Currency;
import oracle.oats.scripting.modules.siebelFT.api.cas.Element;
import oracle.oats.scripting.modules.siebelFT.api.cas.InkData;
import oracle.oats.scripting.modules.siebelFT.api.cas.List;
import oracle.oats.scripting.modules.siebelFT.api.cas.Menu;
import oracle.oats.scripting.modules.siebelFT.api.cas.PDQ;
import oracle.oats.scripting.modules.siebelFT.api.cas.PageTabs;
import oracle.oats.scripting.modules.siebelFT.api.cas.Picklist;
import oracle.oats.scripting.modules.siebelFT.api.cas.RichText;
import oracle.oats.scripting.modules.siebelFT.api.cas.Screen;
import oracle.oats.scripting.modules.siebelFT.api.cas.ScreenViews;
import oracle.oats.scripting.modules.siebelFT.api.cas.Task;
import oracle.oats.scripting.modules.siebelFT.api.cas.TaskAssistant;
import oracle.oats.scripting.modules.siebelFT.api.cas.TaskLink;
import oracle.oats.scripting.modules.siebelFT.api.cas.TaskStep;
import oracle.oats.scripting.modules.siebelFT.api.cas.TaskUIPane;
import oracle.oats.scripting.modules.siebelFT.api.cas.Text;
import oracle.oats.scripting.modules.siebelFT.api.cas.TextArea;
import oracle.oats.scripting.modules.siebelFT.api.cas.Threadbar;
import oracle.oats.scripting.modules.siebelFT.api.cas.Toolbar;
import oracle.oats.scripting.modules.siebelFT.api.cas.Tree;
import oracle.oats.scripting.modules.siebelFT.api.cas.View;
import oracle.oats.scripting.modules.siebelFT.api.cas.ViewApplets;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions.SiebelFTException;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMCASDefinitions;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMStartPlayback;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SiebelMessage;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.CASDefinitions;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSPath;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSSegment;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSUtil;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;

import org.apache.log4j.Logger;

@ServiceFieldName(name = "siebelFT")
@LocalizationBundle(id = "oracle.oats.scripting.modules.siebelFT.api")
public class SiebelFTService implements IScriptService, IBrowserEventListener, PlayBackHandler.IPlayBackMessageInterceptor
{
	/**
	 * Stays null until setCurrentVUser runs; transform and getEventTimeOut dereference it, so they
	 * need it set first.
	 */
	private IteratingVUser m_vu = null;
	/**
	 * Stays null when the virtual user has no WebDomService; startPlayback and sendMessageWait
	 * send through it.
	 */
	private PlayBackHandler m_playbackHandler;
	/**
	 * A single slot shared by sendMessageWait and onMessage; its own monitor guards the expected
	 * UUID and the reply, and onMessage notifies on it.
	 */
	private SiebelResult m_result = new SiebelResult();
	/**
	 * True once start-playback has been sent for the current launch; onBeforeLaunch sets it back
	 * to false.
	 */
	private boolean m_bPlayback = false;
	
	/**
	 * Set from the first SMCASDefinitions message after a launch and read under this object's
	 * monitor, which init waits on.
	 */
	private CASDefinitions m_casDefinitions;
	
	final private Logger m_logger = Logger.getLogger(SiebelFTService.class);

	/**
	 * Each factory builds a new object bound to this service on every call; the one-argument form
	 * passes record id 0, and the two-argument form passes recid unchanged.
	 */
	@MappedObjectClass
	public Element element(String path)
	{
		return new Element(this, 0, path);
	}
	public Element element(int recid, String path)
	{
		return new Element(this, recid, path);
	}
	
	@MappedObjectClass
	public Applet applet(String path)
	{
		return new Applet(this, 0, path);
	}
	public Applet applet(int recid, String path)
	{
		return new Applet(this, recid, path);
	}

	@MappedObjectClass
	public Application application(String path)
	{
		return new Application(this, 0, path);
	}
	public Application application(int recid, String path)
	{
		return new Application(this, recid, path);
	}

	@MappedObjectClass
	public Button button(String path)
	{
		return new Button(this, 0, path);
	}
	public Button button(int recid, String path)
	{
		return new Button(this, recid, path);
	}
	
	@MappedObjectClass
	public Calculator calculator(String path)
	{
		return new Calculator(this, 0, path);
	}
	public Calculator calculator(int recid, String path)
	{
		return new Calculator(this, recid, path);
	}

	@MappedObjectClass
	public Calendar calendar(String path)
	{
		return new Calendar(this, 0, path);
	}
	public Calendar calendar(int recid, String path)
	{
		return new Calendar(this, recid, path);
	}

	@MappedObjectClass
	public Checkbox checkbox(String path)
	{
		return new Checkbox(this, 0, path);
	}
	public Checkbox checkbox(int recid, String path)
	{
		return new Checkbox(this, recid, path);
	}

	@MappedObjectClass
	public CommunicationsToolbar communicationsToolbar(String path)
	{
		return new CommunicationsToolbar(this, 0, path);
	}
	public CommunicationsToolbar communicationsToolbar(int recid, String path)
	{
		return new CommunicationsToolbar(this, recid, path);
	}
	
	@MappedObjectClass
	public Currency currency(String path)
	{
		return new Currency(this, 0, path);
	}
	public Currency currency(int recid, String path)
	{
		return new Currency(this, recid, path);
	}

	@MappedObjectClass
	public InkData inkData(String path)
	{
		return new InkData(this, 0, path);
	}
	public InkData inkData(int recid, String path)
	{
		return new InkData(this, recid, path);
	}

	@MappedObjectClass
	public List list(String path)
	{
		return new List(this, 0, path);
	}
	public List list(int recid, String path)
	{
		return new List(this, recid, path);
	}

	@MappedObjectClass
	public Menu menu(String path)
	{
		return new Menu(this, 0, path);
	}
	public Menu menu(int recid, String path)
	{
		return new Menu(this, recid, path);
	}

	@MappedObjectClass
	public PDQ pdq(String path)
	{
		return new PDQ(this, 0, path);
	}
	public PDQ pdq(int recid, String path)
	{
		return new PDQ(this, recid, path);
	}

	@MappedObjectClass
	public PageTabs pageTabs(String path)
	{
		return new PageTabs(this, 0, path);
	}
	public PageTabs pageTabs(int recid, String path)
	{
		return new PageTabs(this, recid, path);
	}

	@MappedObjectClass
	public Picklist picklist(String path)
	{
		return new Picklist(this, 0, path);
	}
	public Picklist picklist(int recid, String path)
	{
		return new Picklist(this, recid, path);
	}

	@MappedObjectClass
	public RichText richText(String path)
	{
		return new RichText(this, 0, path);
	}
	public RichText richText(int recid, String path)
	{
		return new RichText(this, recid, path);
	}

	@MappedObjectClass
	public Screen screen(String path)
	{
		return new Screen(this, 0, path);
	}
	public Screen screen(int recid, String path)
	{
		return new Screen(this, recid, path);
	}

	@MappedObjectClass
	public ScreenViews screenViews(String path)
	{
		return new ScreenViews(this, 0, path);
	}
	public ScreenViews screenViews(int recid, String path)
	{
		return new ScreenViews(this, recid, path);
	}
	
	@MappedObjectClass
	public TaskAssistant taskAssistant(String path)
	{
		return new TaskAssistant(this, 0, path);
	}
	public TaskAssistant taskAssistant(int recid, String path)
	{
		return new TaskAssistant(this, recid, path);
	}
	
	@MappedObjectClass
	public Task task(String path)
	{
		return new Task(this, 0, path);
	}
	public Task task(int recid, String path)
	{
		return new Task(this, recid, path);
	}
	
	@MappedObjectClass
	public TaskStep taskStep(String path)
	{
		return new TaskStep(this, 0, path);
	}
	public TaskStep taskStep(int recid, String path)
	{
		return new TaskStep(this, recid, path);
	}

	@MappedObjectClass
	public TaskUIPane taskUIPane(String path)
	{
		return new TaskUIPane(this, 0, path);
	}
	public TaskUIPane taskUIPane(int recid, String path)
	{
		return new TaskUIPane(this, recid, path);
	}
	
	@MappedObjectClass
	public TaskLink taskLink(String path)
	{
		return new TaskLink(this, 0, path);
	}
	public TaskLink taskLink(int recid, String path)
	{
		return new TaskLink(this, recid, path);
	}
	
	@MappedObjectClass
	public Text text(String path)
	{
		return new Text(this, 0, path);
	}
	public Text text(int recid, String path)
	{
		return new Text(this, recid, path);
	}
	
	@MappedObjectClass
	public TextArea textArea(String path)
	{
		return new TextArea(this, 0, path);
	}
	public TextArea textArea(int recid, String path)
	{
		return new TextArea(this, recid, path);
	}
	
	@MappedObjectClass
	public Threadbar threadbar(String path)
	{
		return new Threadbar(this, 0, path);
	}
	public Threadbar threadbar(int recid, String path)
	{
		return new Threadbar(this, recid, path);
	}
	
	@MappedObjectClass
	public Toolbar toolbar(String path)
	{
		return new Toolbar(this, 0, path);
	}
	public Toolbar toolbar(int recid, String path)
	{
		return new Toolbar(this, recid, path);
	}
	
	@MappedObjectClass
	public Tree tree(String path)
	{
		return new Tree(this, 0, path);
	}
	public Tree tree(int recid, String path)
	{
		return new Tree(this, recid, path);
	}
	
	@MappedObjectClass
	public View view(String path)
	{
		return new View(this, 0, path);
	}
	public View view(int recid, String path)
	{
		return new View(this, recid, path);
	}
	
	@MappedObjectClass
	public ViewApplets viewApplets(String path)
	{
		return new ViewApplets(this, 0, path);
	}
	public ViewApplets viewApplets(int recid, String path)
	{
		return new ViewApplets(this, recid, path);
	}
	
	/**
	 * Return the unique numerical virtual user id.
	 * @return String
	 */
	public String getVuid()
	{
		// Null until setCurrentVUser has run.
		return m_vu == null ? null : m_vu.getId();
	}
	
	/**
	 * @deprecated
	 * Get Virtual User.
	 * @return the IteratingVUser
	 */
	@Deprecated
	public IteratingVUser getVU()
	{
		return m_vu;
	}
	
	/**
	 * Define multiple PropertyTest objects.
	 * @param tests PropertyTest object
	 * @return PropertyTest array
	 */
	public PropertyTest[] attributes(PropertyTest... tests)
	{
		// Returns the varargs array itself, so a call with no arguments gives an empty array
		// rather than null.
		return tests;
	}
	
	/**
	 * Returns back a declaration for PropertyTest
	 * @param property the property name to check
	 * @param expectedValue the value with which to compare the property value
	 * @param operator - TestOperator instance
	 * @return PropertyTest instance
	 */
	public PropertyTest attribute(String property, String expectedValue, TestOperator operator)
	{
		return new PropertyTest(property, expectedValue, operator);
	}
	
	/**
	 * Define multiple CellTest objects.
	 * @param tests CellTest instance
	 * @return CellTest array
	 */
	public CellTest[] cells(CellTest... tests)
	{
		// The same pass-through as attributes, for cell checks.
		return tests;
	}
	
	/**
	 * Define CellTest object.
	 * 
	 * @param row int
	 * @param column int
	 * @param expectedValue String
	 * @param operator - TestOperator instance
	 * @return CellTest
	 */
	public CellTest cell(int row, int column, String expectedValue, TestOperator operator)
	{
		return new CellTest(row, column, expectedValue, operator);
	}
	
	/**
	 * Perform all Oracle Application Testing Suite specific transformations in the string value: 
	 * Data Bank access and/or Filtering.
	 * 
	 * Returns null if the string is null
	 * 
	 * @param s String to modify
	 * @return String transformation
	 * @throws AbstractScriptException
	 */
	public String transform(String s) throws AbstractScriptException {
		// Only a null input skips the virtual user; any other string reads m_vu's variables and
		// its recorded-value and databank settings, so m_vu must already be set.
		if (s == null)
			return null;
		return Transforms.transform(s, m_vu.variables, m_vu.settings.getUseRecordedValue(),
				m_vu.settings.getIsUsingDatabank());
	}
	
    public String ODSToPath(String ods) throws AbstractScriptException {
        // ODSUtil reports a string it cannot convert by returning null, and this method turns that
        // into a localized error that names the input.
        String path = ODSUtil.ODSToPath(ods);
        if ( path == null ) {
        	throw new SiebelFTException("error.path.invalidods", new Object[] {ods});
        }
        return path;
    }
    
    public String PathToODS(String path) throws AbstractScriptException {
        // The same null-to-error mapping in the other direction, with the invalid-path message
        // key.
        String ods = ODSUtil.PathToODS(path);
        if ( ods == null ) {
        	throw new SiebelFTException("error.path.invalidpath", new Object[] {path});
        }
        return ods;
    }

    public String childPathFromRepositoryName( String parentPath, String className, String repositoryName ) throws AbstractScriptException {
        // Builds the child's path in four steps: parse the parent path to an ODS path, append one
        // segment made from className and repositoryName, render the result as XML, and convert it
        // back to path form. Either the parse or the final conversion can raise a localized error.
        ODSPath odsPath = ODSUtil.PathToODSPath(parentPath);
        if ( ! odsPath.isValid() ) {
        	throw new SiebelFTException("error.path.invalidpath", new Object[] {parentPath});
        }
        ODSSegment seg = new ODSSegment(className, repositoryName);
        odsPath.addSegment(seg);
        
        String ods = odsPath.toXmlString();
        String path = ODSUtil.ODSToPath(ods);
        if ( path == null ) {
        	throw new SiebelFTException("error.path.invalidods", new Object[] {ods});
        }
        return path;
    }
    
    public boolean exists(String path) throws AbstractScriptException {
        Element element = element(path);
        // Only a SiebelFTException is turned into false; any other exception from the existence
        // check propagates.
        try {
            return element.exists();
        } catch (SiebelFTException e) {
            return false;
        }
    }
	
	/**
	 * @see IScriptService
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		// Listener and interceptor registration runs only while m_vu is still null, so later calls
		// only replace the user, and the hooks stay on the first user's browser and WebDom
		// services.
		if (m_vu == null) {
		    BrowserService browserService = (BrowserService)vu.scriptServices.get(BrowserService.class);
		    // A missing browser service is logged with an initialization error but not thrown, so
		    // setup goes on without launch callbacks and startPlayback is not triggered by a
		    // launch.
		    if (browserService == null) {
		        BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
		        InitializeServiceException ex = InitializeServiceException.createInitializeServiceException("siebelFT", browserException);
		        m_logger.error("no browser service", ex);
		    }
		    else {
		        browserService.addListener(this);
		    }
		    
			WebDomService webdom = (WebDomService)vu.scriptServices.get(WebDomService.class);
			if (webdom != null) {
				// Registering the interceptor is what routes playback messages into onMessage;
				// without WebDom, m_playbackHandler stays null.
				m_playbackHandler = webdom.getInteralService().getHandler();
				m_playbackHandler.addMessageInterceptor(this);
			}
		}
		m_vu = vu;
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}
	
	/**
	 * @see IBrowserEventListener
	 */
	public void onAfterLaunch(BrowserService browserService) throws BrowserException
	{
		try {
			// The PlaybackException is rewrapped as a BrowserException that keeps its message and
			// cause, matching this method's throws clause.
			startPlayback();
		} catch ( PlaybackException pe ) {
			throw BrowserException.createBrowserException(pe.getLocalizedMessage(), pe);
		}
	}
	
	/**
	 * @see IBrowserEventListener
	 */
	public void onBeforeLaunch(BrowserService browserService) throws BrowserException
	{
	    // Chrome launches are rejected before any state is reset.
	    if (browserService.getSettings().getBrowserType().equals(BrowserSettings.BrowserType.Chrome)) {
	        throw BrowserException.createSiebelBrowserException();
	    }
		// Resetting both fields makes the next onAfterLaunch send start-playback again, and makes
		// init wait for definitions from the new launch instead of keeping the old ones.
		m_bPlayback = false;
		m_casDefinitions = null;
	}
	
	/**
	 * @see IBrowserEventListener
	 */
	public void onClose(BrowserService browserService) throws BrowserException
	{
	}
	
	/**
	 * Sends one request and returns the reply whose UUID matches it. The UUID is stored in the
	 * slot before sending, so onMessage can recognise the reply. A SiebelFTException is thrown if
	 * the event timeout passes first or if the thread is interrupted.
	 */
	public SiebelMessage sendMessageWait(SiebelMessage sm) throws SiebelFTException, PlaybackException
	{
		SiebelMessage result = null;
		
		synchronized(m_result)
		{
			try {
				m_result.reset();
				m_result.setUUID(sm.getMessageUUID());
			
				// getEventTimeOut already returns milliseconds; for example, a 30-second event
				// timeout sets endTime to now plus 30000.
				long endTime = System.currentTimeMillis() + getEventTimeOut();
			
				m_playbackHandler.sendMessage(sm.toMessageXml());
			
				// The loop checks the result again after every wake, because wait can return early
				// on a spurious wake or a notify; an interrupt ends the wait. The remaining time is
				// recomputed on each pass.
				while (m_result.getResult() == null) {
					long currtime = System.currentTimeMillis();
					if (currtime >= endTime) {
						throw new SiebelFTException("error.cas.invoke.timeout");
					}
					try {
						m_result.wait(endTime - currtime);
					} catch (InterruptedException e) {
						// Restores the interrupt flag so callers can still see it, then reports
						// the interruption as a timeout.
						Thread.currentThread().interrupt();
						throw new SiebelFTException("error.cas.invoke.timeout");
					}
				}
				result = m_result.getResult();
			} finally {
				// The slot is cleared whether or not a reply arrived, so the next request starts
				// with an empty UUID and result.
				m_result.reset();
			}
		}
		return result;
	}

	/**
	 * Holds the UUID of the outstanding request and the reply once it arrives; callers synchronize
	 * on the instance around every read and write.
	 */
	private static class SiebelResult
	{
		SiebelMessage m_sm;
		String m_uuid;
		
		public void setResult(SiebelMessage sm)
		{
			m_sm = sm;
		}
		
		public void setUUID(String uuid)
		{
			m_uuid = uuid;
		}

		public String getUUID()
		{
			return m_uuid;
		}

		public void reset()
		{
			m_uuid = null;
			m_sm = null;
		}
		
		public SiebelMessage getResult()
		{
			return m_sm;
		}
	}

    /**
     * Returns at once if definitions are already loaded; otherwise it waits on this object for up
     * to timeout seconds for onCASDefinitions to notify, for example 10000 ms when timeout is 10.
     * An interrupt ends the wait early and is then treated like a timeout unless definitions
     * arrived. A timeout of 0 becomes wait(0), which waits with no limit until notified.
     */
    public void init(Integer timeout) throws AbstractScriptException
    {
    	synchronized(this) {
    		if (m_casDefinitions == null) {
	    		try {
					this.wait(timeout * 1000);
				} catch (InterruptedException e) {
				}
	    		if (m_casDefinitions == null) {
	            	throw new SiebelFTException(getLocalizedMessage("error.cas.timeout"));
	    		}
			}
		}
    }
	
	private void onCASDefinitions(SMCASDefinitions sm)
	{
		// The XML is parsed outside the lock; only the first definitions after a launch are kept,
		// and later ones are ignored until onBeforeLaunch clears the field.
		CASDefinitions cdefs = CASDefinitions.loadXml(sm.getCASDefinitions());
		
		synchronized(this) {
			if (m_casDefinitions == null) {
				m_casDefinitions = cdefs;
				// notify wakes a single thread waiting in init.
				this.notify();
			}
		}
	}
	
	private void printLog(String s)
	{
		// Writes a timestamped debug line to standard output; the hh pattern gives a 12-hour clock
		// with no AM/PM marker.
		SimpleDateFormat ft = new SimpleDateFormat("hh:mm:ss.SSS");
		System.out.println("[" + ft.format(new Date()) + "][DEBUG] " + s);
	}

	public boolean onMessage(String msg)
	{
		// Returns true for every message whose text starts with the SiebelFT root tag, even if
		// parsing or dispatch throws; any other message returns false.
		if (msg.startsWith("<SiebelFTMessage")) {
			try {
				SiebelMessage sm = SiebelMessage.fromMessageXml(msg);
				if (sm instanceof SMCASDefinitions) {
					onCASDefinitions((SMCASDefinitions)sm);
				} else {
					synchronized(m_result) {
						// A reply whose UUID differs from the outstanding request is dropped
						// without waking the sender.
						if (m_result.getUUID().equals(sm.getMessageUUID())) {
							m_result.setResult(sm);
							m_result.notify();
						}
					}
				}
			} catch (Exception e) {
			}
			return true;
		} else {
			return false;
		}
	}
	
	private void startPlayback() throws PlaybackException
	{
		// The flag limits the send to at most once per launch, because only onBeforeLaunch sets it
		// back to false.
		if (m_bPlayback == false) {
			SMStartPlayback sm = new SMStartPlayback(getEventTimeOut());
			m_playbackHandler.sendMessage(sm.toMessageXml());
			m_bPlayback = true;
		}
	}
	
	private String getLocalizedMessage(String strKey, Object... arguments)
	{
		return SiebelFTResources.getLocalizedMessage(strKey, arguments);
	}
	
	public int getEventTimeOut()
	{
		// Treats the WebDom event timeout as seconds and converts it to milliseconds, so 30 gives
		// 30000; it reads the virtual user set by setCurrentVUser.
		WebDomService webdom = (WebDomService)getVU().scriptServices.get(WebDomService.class);
		return webdom.getInteralService().getSettings().getEventTimeout() * 1000;
	}
}
