/*
 * Wraps one recorded applet component, meaning its attribute record, together with the component
 * service that sends requests to the applet. Action methods such as clicks and key strokes first
 * check attributes like bounds and position, then call the service and hand the returned
 * ResultEvent to processResult. processResult adds a step to the virtual user's step results
 * through createResult and a VU display record through setVUDisplay, and only then throws if the
 * result failed and carries data. verify builds its ResultEvent locally from attribute comparisons
 * and sends nothing, but it goes through the same logging and throwing path. createTObject picks
 * and builds a subclass by reflection from the record's tClass attribute.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.applet.api.AppletService;
import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.api.exception.VerifyException;
import oracle.oats.scripting.modules.applet2.common.api.event.ActionRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.property.provider.AbstractPropertyProviderFactory;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.VUDisplayRecord;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Attribute;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * This class provides methods to interact with Java objects of Java Applets
 * generically. Component classes are derived from <code>TJavaObject</code>.
 * 
 */
public class TJavaObject implements Serializable {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stores component properties.
	 */
	public JavaTestObject m_compInfo;

	/**
	 * Applet Component Service for the module.
	 */
	protected AbstractComponentService m_srvc;
	
	/**
	 * Reads the boolean setting "componentPlaybackMode" with a default of true. It also returns
	 * true when the service has no settings object at all, so false comes only from an explicit
	 * setting.
	 */
	public boolean ifUseAPIMethod(){
	    if (m_srvc.getSettings()!=null)
	        return m_srvc.getSettings().getBoolean("componentPlaybackMode",true);
	    else
	        return true;
	}

	/**
	 * Default Constructor
	 */
	public TJavaObject(JavaTestObject compInfo, AbstractComponentService srvc) {
		// Neither argument is null-checked here, and every request and every VUser access later
		// goes through m_srvc. createTObject rejects null arguments before it reaches a
		// constructor.
		m_compInfo = compInfo;
		m_srvc = srvc;
	}

	/**
	 * Returns the component information associated with this instance.
	 * 
	 * @return <code>JavaTestObject</code> the component info e.g. bounds,
	 *         location
	 */
	public JavaTestObject getCompInfo() {
		return m_compInfo;
	}

	/**
	 * Returns the <code>posIndex</code> attribute of the component.
	 * <P>
	 * Its negative if the position value is not defined.
	 * 
	 * @return <code>int</code> the position index of the component
	 */
	public int getIndex() {
		// A missing "posIndex" attribute gives -1, so any negative result means the position is
		// undefined.
		Integer index = m_compInfo.getIntegerAttribute("posIndex");
		if (index == null) {
			return -1;
		} else {
			return index.intValue();
		}
	}

	/**
	 * Checks whether a component is enabled.
	 * 
	 * @return <code>boolean</code> true if the component is enabled; false
	 *         otherwise
	 */
	public boolean isEnabled() {
		// A missing "enabled" attribute counts as disabled, so subclasses that guard actions with
		// isEnabled refuse to act on components whose enabled state was never recorded.
		Boolean b = m_compInfo.getBooleanAttribute("enabled");
		if (b != null && b.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clicks on the Java component with the left mouse button. A double click
	 * will not be sent. The click occurs at the center of the bounds of the
	 * component.
	 * 
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "Java Object - Click")
	@Parameters(ids = { })
	@InsertDialog(name = "Click", treeOrder = 110)
	@TreeText(text = "Click ()")
	public void click() throws AbstractScriptException{		
		// The x and y of "bounds" act as the component's width and height, as the range check in
		// clickEx shows.
		Point bounds = m_compInfo.getPointAttribute("bounds");
		if (bounds == null) {
			throw new AppletPlaybackException(
					"Click: object bounds not defined");
		}		
		
		// Halving the extents gives the centre relative to the component, so bounds (80, 30)
		// clicks at offset (40, 15). Integer division rounds down, which keeps the point within
		// the limits clickEx checks.
		int xRelative = bounds.x / 2;
		int yRelative = bounds.y / 2;
		
		clickEx(1, false, xRelative, yRelative, "NONE");
	}

	/**
	 * Double clicks on this Java template component.
	 * 
	 * @param xRelative
	 *            the horizontal position of the click point, relative to the
	 *            component
	 * @param yRelative
	 *            the vertical position of the click point, relative to the
	 *            component
	 * @return <code>boolean</code> true if the double click event was
	 *         dispatched properly; false otherwise
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "Java Object - Double Click")
	@Parameters(ids = {"xRelative", "yRelative"})
	@InsertDialog(name = "Double Click", treeOrder = 110)
	@TreeText(text = "Double click ({{xRelative}},{{yRelative}})")
	public boolean doubleClick(int xRelative, int yRelative) throws AbstractScriptException {
		return clickEx(2, false, xRelative, yRelative, "NONE");
	}

	/**
	 * Clicks on the Java component. A double click would have a click count
	 * of 2.
	 * 
	 * @param count
	 *            the number of mouse clicks
	 * @param rightClick
	 *            true if a right click is to be sent; false otherwise
	 * @param xRelative
	 *            the horizontal position of the click point, relative to the
	 *            component
	 * @param yRelative
	 *            the vertical position of the click point, relative to the
	 *            component
	 * @param funcKey
	 *            the modifier key held during the click
	 * @return <code>boolean</code> true if the click succeeded; false
	 *         otherwise
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "Java Object - Click")
	@Parameters(ids = { "count", "rightClick", "xRelative", "yRelative", "modifier" })
	@TreeText(text = "ClickEx ({{xRelative}},{{yRelative}})")
	public boolean clickEx(int count, boolean rightClick, int xRelative, int yRelative, String funcKey) throws AbstractScriptException {
		Point bounds = m_compInfo.getPointAttribute("bounds");
		// The relative point must lie within 0..bounds.x and 0..bounds.y inclusive. With bounds
		// (80, 30), the offset (80, 30) is accepted and (81, 0) throws before any request is sent.
		if (bounds == null || !(xRelative >= 0 && xRelative <= bounds.x && yRelative >= 0 && yRelative <= bounds.y)) {
			throw new AppletPlaybackException("click coordinates out of bounds");
		}

		// "position" is the component's origin. The click point sent to the service is absolute,
		// so a missing origin makes the click impossible.
		Point loc = m_compInfo.getPointAttribute("position");
		if (loc == null) {
			throw new AppletPlaybackException(
					"cannot click on component. Its location not defined");
		}
		
		// For example, position (100, 200) plus offset (40, 15) sends a click at (140, 215).
		Point clickPoint = new Point(loc.x + xRelative, loc.y + yRelative);
		ResultEvent result = m_srvc.multiClick(count, rightClick, clickPoint, funcKey);

		// processResult throws on a failed result that has data attached. The boolean return
		// therefore reports false only when a failure came without data.
		processResult(result);
		return result.isSuccess();
	}

	/**
	 * This API enables sending a direct key stroke to the object under test.
	 * 
	 * @param keys
	 *            the key(s) to be sent to the object under test.
	 * @return <code>boolean</code> true if the key(s) were sent successfully to
	 *         the test object; false otherwise in case of error.
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "Java Object - Type Keys")
	@Parameters(ids = { "keys" })
	@InsertDialog(name = "Type Keys", treeOrder = 130)
	@TreeText(text = "Type keys {{keys}}")
	public boolean keyStroke(String keys) throws AbstractScriptException {				
		// The keys go straight to the service with no component target or state check. Logging and
		// error handling are the same as for clicks.
		ResultEvent result = m_srvc.keyStroke(keys);

		processResult(result);
		return result.isSuccess();
	}

	/**
	 * Returns the value of any custom attribute of this Java object.
	 * <p>
	 * To get string values, use getStringAttribute(). To get Point values, use
	 * getPointAttribute().
	 * 
	 * @param attrName
	 *            the key to the value to be returned
	 * @return <code>Object</code> the attribute value
	 */
	public Object getAttribute(String attrName) {
		return m_compInfo.getAttribute(attrName);
	}

	/**
	 * Returns the <code>Integer</code> value of an attribute e.g. a custom
	 * extension.
	 * 
	 * @return <code>Integer</code> the integer value of the attribute
	 * @see #getAttribute(String)
	 */
	public Integer getIntegerAttribute(String attrName) {
		return m_compInfo.getIntegerAttribute(attrName);
	}

	/**
	 * Returns the <code>Boolean</code> value of an attribute e.g. a custom
	 * extension.
	 * 
	 * @return <code>Boolean</code> the boolean value of the attribute
	 * @see #getAttribute(String)
	 */
	public Boolean getBooleanAttribute(String attrName) {
		return m_compInfo.getBooleanAttribute(attrName);
	}

	/**
	 * Returns the <code>String</code> value of an attribute e.g. a custom
	 * extension.
	 * 
	 * @return <code>String</code> the String value of the attribute
	 * @see #getAttribute(String)
	 */
	public String getStringAttribute(String attrName) {
		return m_compInfo.getStringAttribute(attrName);
	}

	/**
	 * Returns the <code>Point</code> value of an attribute e.g. a custom
	 * extension.
	 * 
	 * @return <code>Point</code> the point value of the attribute
	 * @see #getAttribute(String)
	 */
	public Point getPointAttribute(String attrName) {
		return m_compInfo.getPointAttribute(attrName);
	}

	/**
	 * Returns an object of the TObject class named by the tClass attribute of
	 * the Java component record.
	 * 
	 * @param compInfo
	 *            the component info of the object under test
	 * @param srvc
	 *            the applet service passed to the created object
	 * @return TJavaObject the test object class for the component
	 */
	public static TJavaObject createTObject(JavaTestObject compInfo, AppletService srvc) throws AppletPlaybackException {
		// Only this factory path rejects null inputs; the plain constructor accepts them.
		if (compInfo == null || srvc == null) {
			throw new AppletPlaybackException("cannot create TObject. Component info or AppletSevice not defined");
		}

		// tClass must be a fully qualified class name, because Class.forName is given it
		// unchanged.
		String className = compInfo.getStringAttribute("tClass");
		if (className == null || className.length() == 0) {
			throw new AppletPlaybackException("cannot create TObject. Class name not defined");
		}

		try {
			Class<?> clz = Class.forName(className);
			// The target class needs a public constructor taking exactly (JavaTestObject,
			// AppletService). getConstructor matches these declared parameter types exactly, not
			// supertypes.
			Constructor ctor = clz.getConstructor(new Class[] {JavaTestObject.class, AppletService.class});            
			return (TJavaObject)ctor.newInstance(new Object [] {compInfo, srvc});
		} catch (Exception ex) {
			throw new AppletPlaybackException("Exception occurs when creating TObject.", ex);
		}
	}
	
	
	/**
	 * Verify a specified property, the expected value passed by string. If the
	 * component does not contain the specified property, a <code>VerifyException</code>
	 * is thrown
	 * 
	 * @param propertyName
	 *            The name of property.
	 * @param propertyValue
	 *            The expected value of property.
	 * @throws AbstractScriptException
	 *             If the expected value is different from the real value.
	 */
	public void verify(final String propertyName, final String propertyValue) throws AbstractScriptException {
		// Delegates to the varargs form with one attribute, so a single-property check is logged
		// and thrown the same way as a batch check.
		verify(new Attribute(propertyName, propertyValue));
	}
	
	/**
	 * Verify all of specified properties. The expected value is passed by
	 * <code>Attribute</code> items.
	 * <p>
	 * If the component does not contain any one of specified properties, an
	 * exception is thrown
	 * 
	 * @param items
	 *            The Properties to be verified.
	 * @throws AbstractScriptException
	 *             If one of the verifications fail.
	 */
	public void verify(Attribute... items) throws AbstractScriptException {
		// The current time becomes the request ID. createNameValueData later reads the ID as the
		// start time, so TOTAL_TIME for a verify is the elapsed milliseconds of the comparison.
		long requestID = System.currentTimeMillis();

		if (items == null || items.length == 0) {
			throw new VerifyException("There is no items to be verified.");
		}

		List<VerifyException> errors = new ArrayList<VerifyException>();
		Object[] values = new Object[items.length];
		for (int i = 0; i < items.length; i++) {
			Attribute item = items[i];
			values[i] = item.getValue();

			// A property not offered for this class as a passive property records an error. The
			// loop still goes on to compare its value, so one item can add two messages.
			boolean shouldProvide = AbstractPropertyProviderFactory.shouldProvideProperty(JavaTestObject.PropertyType.Passive, this.getClass(), item.getName());
			if (!shouldProvide) {
				errors.add(new VerifyException("The component type " + this.getClass().getSimpleName() + " doesn't have the property " + item.getName()));
			}
			
			// Checks are collected and not thrown at once, so every item is examined and all
			// mismatches are reported together.
			Object objValue = m_compInfo.getAttribute(item.getName());
			// Scalar attributes are compared by their toString text. An expected "5" therefore
			// matches an actual Integer 5, and a Point matches an expected value with the same
			// text form.
			if (objValue == null) {
				errors.add(new VerifyException("The component doesn't contain the property " + item.getName()));
			} else if (objValue instanceof String || objValue instanceof Integer|| objValue instanceof Boolean || objValue instanceof Point) {
				if (!values[i].toString().equals(objValue.toString())) {
					errors.add(new VerifyException("The property value is different from the expected one."
							+ "Actual value is '" + objValue + "', while expected value is '" + values[i]));
				}
			} else if (objValue instanceof String[] && values[i] instanceof String[]) {
				String[] actualValue = (String[]) objValue;
				String[] expectedValue = (String[]) values[i];
				// String arrays are compared element by element only when their lengths agree. A
				// length mismatch gives one length error and no element errors.
				if (actualValue.length == expectedValue.length) {
					for (int j = 0; j < actualValue.length; j++) {
						if (!(actualValue[j].equals(expectedValue[j]))) {
							errors.add(new VerifyException("The property value is different from the expected one."
									+ "Actual value is '"
									+ actualValue[j]
									+ "', while expected value is '"
									+ expectedValue[j]));
						}
					}
				} else {
					errors.add(new VerifyException("The property value's length is different from the expected one."
							+ "Actual length is '"
							+ actualValue.length
							+ "', while expected length is '"
							+ expectedValue.length));
				}
			}
		}

		// The synthetic request has only a "verify" name, the expected values and the timed
		// request ID. It exists so the step and display records have something to describe.
		ResultEvent result = new ResultEvent();
		ActionRequestEvent request = new ActionRequestEvent(null, "verify", null, values, 0);
		request.setRequestID(requestID);
		result.setRequest(request);

		// A result without errors carries no data, so processResult records the step and returns
		// normally.
		if (errors.size() == 0){
			result.setSuccess(true);
		} else {
			result.setSuccess(false);
		}
				
		// One error is passed on as it is. Several are joined into one VerifyException, each
		// message on its own line, and processResult throws it after logging.
		if (errors.size() == 1) {
			result.setData(errors.get(0));
		} else if(errors.size() > 1) {
			// For example, two mismatches give the message "\nmsgA\nmsgB".
			StringBuffer buffer = new StringBuffer();
			for (VerifyException err : errors) {
				buffer.append("\n").append(err.getMessage());
			}
			result.setData(new VerifyException(buffer.toString()));
		}

		processResult(result);
		return;
	}

	
	/**
	 * Generate the relative SDK step into step result and vuDisplay.
	 * <p>
	 * Throw the appropriate exception when result has error.
	 * 
	 * @param result
	 *            The action result to be used to generate SDK step and checked
	 *            for error.
	 * @throws AbstractScriptException
	 */
	protected void processResult(ResultEvent result) throws AbstractScriptException {
		// Recording comes before the error check, so a failed action still shows up in step
		// results and the VU display before the exception leaves this method.
		createResult(result);
		setVUDisplay(result);

		// A failure with null data is recorded as failed but does not throw. The caller's return
		// of isSuccess is the only sign of it.
		if (!result.isSuccess() && result.getData() != null) {
			Exception ex = (Exception) result.getData();

			if(ex instanceof AppletPlaybackException){
				throw (AppletPlaybackException) ex;
			}
			if(ex instanceof VerifyException){
				throw (VerifyException) ex;
			}
			// Any other exception type is wrapped, so callers only ever see
			// AppletPlaybackException or VerifyException from here. The data must be an Exception,
			// or the cast fails.
			throw new AppletPlaybackException(ex.getLocalizedMessage(), ex);
		}
	}
	
	/**
	 * This method add a new generated SDK step to step result
	 * 
	 * @param result
	 *            An <code>ResultEvent</code> value
	 */
	protected void createResult(ResultEvent result) {
		AbstractRequestEvent request = result.getRequest();
		
		// A result with no request cannot be described or timed, so nothing is recorded.
		if(request == null) return;
		
		// A default step is opened when the virtual user has no current step result, so that
		// addStep below has a parent to attach to.
		if (m_srvc.getVUser().stepResult == null)
			try {
				m_srvc.getVUser().beginStep("[Default]");
			} catch (AbstractScriptException e) {
				// ignored
			}
		// The request's text is the step name, and its ID is the start time.
		StepResult currentResult = new StepResult(request.toString());
		currentResult.setStartTime(request.getRequestID());
		
		// Exception data is attached as the error. AbstractScriptException is used as it is, while
		// other exceptions are wrapped with "Unknown Error". A failure with no exception data gets
		// only that text.
		if(!result.isSuccess()){
			if(result.getData() instanceof Exception){
				if(result.getData() instanceof AbstractScriptException){
					currentResult.setError((AbstractScriptException)(result.getData()));
				} else {
					currentResult.setError(new AppletPlaybackException("Unknown Error", (Exception)(result.getData())));
				}
			} else {
				currentResult.setError("Unknown Error");
			}
		}
		
		// The timing and outcome details travel with the step as attached name/value data.
		currentResult.setAttachedData(createNameValueData(result));
		
		// The step is both added to the current step result and reported to the iterating agent as
		// ended.
		m_srvc.getVUser().stepResult.addStep(currentResult);
		m_srvc.getVUser().getIteratingAgent().endStep(currentResult);
	}
	
	private static INameValueData createNameValueData(ResultEvent result) {
		INameValueData ret = new NameValueData("AppletActionAttachedData");
		AbstractRequestEvent request = result.getRequest();
		// The request ID is taken as the start time in milliseconds. For example, ID 1000 and a
		// finish time of 1250 give TOTAL_TIME 250.
		long startTime = request.getRequestID();		
		long finishTime = System.currentTimeMillis();
		
		ret.put("STARTED_TIME", startTime);
		ret.put("FINISHED_TIME", finishTime);
		ret.put("TOTAL_TIME", finishTime - startTime);
		if (result.getData() != null) {
			ret.put("RESULT_MESSAGE", result.getData().toString());
		}
		if (result.isSuccess()) {
			ret.put("RESULT", "success");
		} else {
			ret.put("RESULT", "fail");
		}
		ret.put("REQUEST_COMMAND", request.toString());
		
		return ret;
	}
	
	/**
	 * This method add a new VUDisplay record to VUDisplay
	 * 
	 * @param result
	 *            An <code>ResultEvent</code> value
	 */
	protected void setVUDisplay(ResultEvent result) {
		// A null result is skipped here. createVUDisplay itself assumes the result has a request.
		if (result != null) {
			List<VUDisplayRecord> records = createVUDisplay(result);
			m_srvc.getVUser().vuDisplay.log(records);
		}
	}
	
	private List<VUDisplayRecord> createVUDisplay(ResultEvent result) {
		ArrayList<VUDisplayRecord> records = new ArrayList<VUDisplayRecord>();
		AbstractRequestEvent request = result.getRequest();
		
		VUDisplayRecord record = new VUDisplayRecord();
		record.setContentType("text/html");
		// The iteration number is stored as text taken from the iterating agent.
		record.setIterationNumber(Integer.toString(m_srvc.getVUser()
				.getIteratingAgent().getIterationNum()));
		
		record.setVUserId(m_srvc.getVUser().getId());
		record.setTitle(request.toString());

		// The request text serves as both the title and the URL of the display record, and any
		// result data becomes its contents.
		String vuDisplayLog = request.toString();
		record.setUrl(vuDisplayLog);

		if (result.getData() != null) {
			record.setContents(result.getData().toString());
		}
		
		records.add(record);

		return records;
	}
}
