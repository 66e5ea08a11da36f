/*
 * Reads data from a JET timeline for scripts: its "start" and "end" options, and its series items.
 * Items are fetched through a page JavaScript function, optionally limited by a from/to date pair,
 * and each one is copied into a SeriesItem. A SeriesItem reads its string fields once when it is
 * built and only exposes getters after that. The timeline records no actions, and its attribute
 * map is the parent's map unchanged.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.timeline.uiObjectName")
public class JETTimeline extends BaseJETComponent {
	private static final Logger m_logger = Logger.getLogger(JETTimeline.class
			.getName());

	public JETTimeline(IBrowserHelperService webDOMService, DOMNode domNode,
			String tagName, Integer index) {
		super(webDOMService, domNode, tagName, index);
	}

	public JETTimeline() {

	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		Map<String, String> customAttributes = super.getAttributes();
		return customAttributes;
	}

	/**
	 * Takes the first entry of the "start" option through String.valueOf, so a null entry becomes
	 * the text "null". An empty list or a failed call is logged and gives null.
	 */
	public String getStartTime() {
		String result = null;
		try {
			List items = getOption("start");
			result = String.valueOf(items.get(0));
		} catch (Exception e) {
			m_logger.error("JETTimeline.getStartDate failed. The details is"
					+ e.getMessage());
		}

		return result;
	}

	/**
	 * Same as getStartTime, but reads the "end" option.
	 */
	public String getEndTime() {
		String result = null;
		try {
			List items = getOption("end");
			result = String.valueOf(items.get(0));
		} catch (Exception e) {
			m_logger.error("JETTimeline.getEndDate failed. The details is"
					+ e.getMessage());
		}

		return result;
	}

	/**
	 * Passes empty strings for both range bounds; how the script function treats them is left to
	 * that function.
	 */
	public List<JETTimeline.SeriesItem> getAllItems()
			throws Exception {
		return getItems("", "");
	}

	/**
	 * Unlike the start and end getters, this method lets script errors propagate to the caller
	 * instead of logging them.
	 */
	public List<JETTimeline.SeriesItem> getItems(
			String listFromDate, String listToDate) throws Exception {

		 // The returned JSObject is unwrapped with getArray, and the items are copied below in the
		 // same order.
		 List<JSObject> result = executeJETJsFunctionReturnJSObject("OATS.OpenScript.JETExtension.Timeline.getItems", getTag(), getIndex(),
		 getType(), listFromDate, listToDate).getArray();
		Iterator<JSObject> iterable  = result.iterator();
		List <SeriesItem> items= new ArrayList<SeriesItem>();
		while(iterable.hasNext()){
			items.add(new SeriesItem(iterable.next()));
		}
		
		return items;
	}

	/**
	 * Inner class whose constructor is private, so only JETTimeline code creates items. It holds a
	 * copy of the item's properties, each null when that property is absent.
	 */
	public class SeriesItem {
		private String m_description = null;
		private String m_durationFillColor = null;		
		private String m_end = null;
		private String m_id = null;
		private String m_start = null;
		private String m_style = null;
		private String m_svgStyle = null;
		private String m_thumbnail = null;
		private String m_title = null;

		private SeriesItem(JSObject item) throws AbstractScriptException, Exception {
			// A null or JavaScript-null item leaves every field null, and no exception is thrown.
			if (item != null && !item.isNull()) {
				m_description = getStringValue(item.getProperty("description"));
				m_durationFillColor = getStringValue(item.getProperty("durationFillColor"));
				m_end = getStringValue(item.getProperty("end"));
				m_id = getStringValue(item.getProperty("id"));
				m_start = getStringValue(item.getProperty("start"));
				m_style = getStringValue(item.getProperty("style"));
				m_svgStyle = getStringValue(item.getProperty("svgStyle"));
				m_thumbnail = getStringValue(item.getProperty("thumbnail"));
				m_title = getStringValue(item.getProperty("title"));
			}

		}

		/**
		 * Maps a missing or JavaScript-null property to Java null rather than the text "null"; any
		 * other value is turned into a string with String.valueOf.
		 */
		private String getStringValue(JSObject item) {
			String result = null;
			if (item != null && !item.isNull()) {
				result = String.valueOf(item.getValue());
			}
			return result;
		}

		public String getDescription() {
			return m_description;
		}

		public String getStart() {
			return m_start;
		}

		public String getId() {
			return m_id;
		}

		public String getTitle() {
			return m_title;
		}
		

		public String getEnd() {
			return m_end;
		}

		public String getDurationFillColor() {
			return m_durationFillColor;
		}
		

		public String getStyle() {
			return m_style;
		}
		

		public String getSvgStyle() {
			return m_svgStyle;
		}
		

		public String getThumbnail() {
			return m_thumbnail;
		}
		
	}

}
