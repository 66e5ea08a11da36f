/*
 * Drives an ADF Faces carousel in the browser under test by calling named ADF JavaScript helpers
 * through executeADFJsFunction with the component id and reading the first returned string. Index
 * reads and scrolling share one pacing step: waitForFetchingStopped polls the page until it
 * reports that fetching has stopped or its timeout runs out. A recorded Custom_Select action
 * becomes a Select action carrying the current index. select replays it by a direct browser call
 * on iOS, or elsewhere by clicking the carousel's edge items until the target index is inside the
 * fetched window and then clicking that item.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.carousel.uiObjectName")
public class ADFCarousel extends AbstractADFComponent {	
	
	private static final Logger m_logger = Logger.getLogger(ADFCarousel.class.getName());
	
	public ADFCarousel(final IBrowserHelperService browserHelperService,
			final DOMNode underlyingDOMNode, final String frameLocator,
			final Integer frameLocatorType) {
		super(browserHelperService, underlyingDOMNode, frameLocator,
				frameLocatorType);
	}	

	public ADFCarousel() {
	}

	/**
	 * constant definitions for this class
	 */
	private static final String OBJECT_CLASS = "ADFCarousel";
	/**
	 * OBJECT_CLASS and this name are handed to handleDOMAction when a recorded select is converted
	 * in createADFAction.
	 */
	private static final String METHOD_NAME_SELECT = "select";
	
	@Override
	protected String getCustomAttribute(int index) {
		return super.getCustomAttribute(index);
	}
	
	public Map<String, String> getAttributes() throws Exception {
		// Each attribute is read in turn, and an exception is only logged, so the returned map may
		// hold just the keys put before the failure.
		Map<String, String> attributes = new HashMap<String, String>();		
		try {
			attributes.put("id", getID());
			attributes.put("text", getText());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
    		m_logger.error("ADFGoButton getAttributes: Unknown error.", ex);
		}
		return attributes;
	}
	
	
	/**
	 * get text attribute
	 * @return: carouselText 
	 */	
	private String getText() throws Exception {  
        // A value preset in custom attribute slot 0 is used as is; the page helper is asked only
        // when that slot is null.
        String ret = getCustomAttribute(0);
		if (ret == null) {
	        String id = this.getID();
	        ret = executeADFJsFunction("ADFCarouselGetTextAttribute", id)[0];    
		}
        return ret;
	}
	
	/**
	 * get Current Index
	 */
	private String getCurrentIndex() throws Exception {
		String id = this.getID();
		// The fetch wait comes first, so the index is read once the page reports fetching stopped
		// or the wait has timed out.
		waitForFetchingStopped(id, 1000);
		return executeADFJsFunction("ADFCarouselGetCurrentIndex", id)[0];
	}
	
	/**
	 * get Start Index
	 */
	private String getStartIndex () throws Exception {
		// Start index and fetched-row count together give the loaded window used by select: items
		// from start up to start + fetched - 1.
		String id = this.getID();
		waitForPageLoadedProtected();
		return executeADFJsFunction("ADFCarouselGetStartIndex", id)[0];
	}
	
	/**
	 * get Fetched Rows
	 */
	private String getFetchedRows() throws Exception {
		String id = this.getID();
		waitForPageLoadedProtected();
		return executeADFJsFunction("ADFCarouselGetFetchedRows", id)[0];
	}
	
	/**
	 * wait for fetching stopped, polling every second until the time out
	 * (in milliseconds) elapses
	 */	
	private void waitForFetchingStopped(String id, Integer timeOut) {
		    // A null timeout takes the service's event timeout, or 3000 ms when no service is
		    // present; callers in this class always pass 1000.
		    if (this.getInternalWebDOMService() != null) {
			    if (timeOut == null) {
				     timeOut = this.getInternalWebDOMService().getEventTimeOut();
			    }
			} else {
				if (timeOut == null) {
				     timeOut = 3000;
			    }
			}	
		   
			try {
				String returnValue = "";
				// With a timeout of 1000 this means a one-second pause, then one-second polls
				// until the reply is "true" or more than 1000 ms have passed since polling began,
				// so about one or two queries. Any exception from a sleep or the JavaScript call
				// ends the wait without an error.
				Thread.sleep(1000);
				long startTime = System.currentTimeMillis();
				while (!"true".equalsIgnoreCase(returnValue)) {
					if (System.currentTimeMillis() - startTime > timeOut) {
						break;
					}
					Thread.sleep(1000);
					returnValue = executeADFJsFunction("ADFCarouselFetchingStopped", id)[0];
				}
			} catch (Exception e) {
			}		

	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		// Only types with the Custom_ prefix are converted, and the remainder is compared ignoring
		// case; every other type returns null.
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			if ("Select".equalsIgnoreCase(actionType)) {
				try {
					customAction = new DOMAction();
					customAction.setType("Select");
					// The Select action is marked non-cacheable, and its itemIndex parameter holds
					// the carousel's current index as a string at recording time.
					customAction.setCanCache(false);
					customAction.addParameter("itemIndex", getCurrentIndex());
					handleDOMAction(customAction, OBJECT_CLASS,METHOD_NAME_SELECT);
					} catch (Exception ex) {
	    			m_logger.error("ADFGoButton createADFAction: createADFAction failed.", ex);
				}
			}
		}

		return customAction;
	}
	
    /**
     * This method is used to select an item by its index in Oracle
     * Application Development Framework (ADF) Faces carousel.
     * If the item is not among the fetched rows, the carousel is scrolled
     * until the item shows up, and then it is clicked.
     * 
     * @param itemIndex specifies item index in the carousel. 
     * @throws AbstractScriptException 
     */
	@Parameters(ids = {"itemIndex"})
	@DialogCaption(text = "%ADFCarousel.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%select.select.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(int itemIndex) throws AbstractScriptException {
		
		onStartAction(this.getClass(),new Object[]{});
		
		if(checkTestObject()){
						// On iOS the item is selected directly by index in the browser, with no
						// scrolling.
						if (this.getInternalWebDOMService().isUsingIOS()) {
							try {
								String id = this.getID();
								executeADFJsFunction("ADFCarouselSelectByIndex", id, ""+itemIndex);
								onEndAction();
							} catch (Exception e) {
								m_logger.error("ADFCarousel select(): execute JS function ADFCarouselSelectByIndex failed.",e);
								onActionFail(e);
							}
						} else {
							try {
							String id = this.getID();
							waitForFetchingStopped(id, 1000);
							// scroll the carousel until the item is among the fetched rows
							if (itemIndex >= 0) {
								// Example: start 0, fetched 5, target 12 gives 12 >= 5, so the
								// forward loop runs; if each click moves the window to 5–9 and
								// then 10–14, the loop stops there because 12 < 15.
								if (itemIndex >= Integer.parseInt(getStartIndex()) + Integer.parseInt(getFetchedRows())) { 
									// Each pass clicks the last fetched item to move the window
									// on; the loop ends when the window reaches the index or
									// stops moving.
									int lastEnd = -1;
									while (itemIndex >= Integer.parseInt(getStartIndex()) + Integer.parseInt(getFetchedRows())) {
										waitForFetchingStopped(id, 1000);
										int end = Integer.parseInt(getStartIndex()) + Integer.parseInt(getFetchedRows());
										// If a click leaves start + fetched unchanged, the window
										// has not moved, and the loop ends instead of clicking
										// again.
										if (end == lastEnd) {
											break;
										}
										lastEnd = end;
										String lastSubId = executeADFJsFunction("ADFCarouselGetLastId", id)[0];
										this.getDocument().getElementById(lastSubId).runAction(DOMAction.ActionType.CLICK, null);
									}
								} else if (itemIndex < Integer.parseInt(getStartIndex())) {
									// This loop mirrors the forward one but clicks the first
									// fetched item, and it repeats while the start index stays
									// above the target.
									while (itemIndex < Integer.parseInt(getStartIndex())) {
										waitForFetchingStopped(id, 1000);
										String lastSubId = executeADFJsFunction("ADFCarouselGetFirstId", id)[0];
										this.getDocument().getElementById(lastSubId).runAction(DOMAction.ActionType.CLICK, null);
									}
								}

								waitForPageLoadedProtected();
								//click
								String subId = executeADFJsFunction("ADFCarouselGetCarouselItemId", id, String.valueOf(itemIndex))[0];
								if (subId != null) {
									this.getDocument().getElementById(subId).runAction(DOMAction.ActionType.CLICK, null);
								} else {
									onActionFail(PlaybackException.createPlaybackException(new StringBuilder("ADFCarousel Select item:").append(itemIndex).append(" failed.").toString()));
								}
								
							} else {
								// A negative index is reported as a failed select without any
								// scrolling.
								onActionFail(PlaybackException.createPlaybackException(new StringBuilder("ADFCarousel Select item:").append(itemIndex).append(" failed.").toString()));
							}
							
							onEndAction();
							} catch (Exception e) {
								// Exceptions from parsing the index strings, from the helpers or
								// from the element lookup all end up here.
								onActionFail(e);
							}
						}
		}
	}
	
}
