/*
 * Supplies the ADF element class list and JavaScript file list, and rewrites recorded paths.
 * getADFComponentClasses loads each simple name in ELEMENTS from PACKAGE_NAME. getScriptFiles
 * turns SCRIPT_FILE_NAMES into existing plug-in files, keeping exactly one of the two logger
 * scripts. hackADFPath parses a path into segments, shrinks each custom-element segment to its
 * absoluteLocator attribute using the recursive getAttribute search, and prints the path back. All
 * state is the static name arrays, which are only read.
 */
package oracle.oats.scripting.modules.adf.api.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.InvalidPathException;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;

/**
 * Has no instance state; the two instance getters expose the same static arrays that the static
 * methods read.
 */
public class InternalADFService {

	/**
	 * Prefix joined with each ELEMENTS entry and a dot to form the fully qualified class name
	 * passed to Class.forName.
	 */
	private static String PACKAGE_NAME = "oracle.oats.scripting.modules.adf.api.elements";
	
	/**
	 * external plug-in class name list (simple names)
	 */
	private static String[] ELEMENTS = {"ADFButton", "ADFCalendar", "ADFCommandButton", "ADFCommandImageLink", "ADFCommandLink", "ADFCommandMenuItem", "ADFCommandToolbarButton", "ADFCodeEditor" , "ADFDialog",
		                                "ADFGoMenuItem", "ADFInputColor","ADFInputComboboxListOfValues", "ADFInputDate", "ADFInputFile", "ADFInputListOfValues","ADFInputNumberSlider", "ADFInputNumberSpinbox", "ADFInputRangeSlider", "ADFInputText",
		                                "ADFLink", "ADFMenu", "ADFMessage", "ADFMessages", "ADFNavigationPane", "ADFNoteWindow", "ADFOutputLabel", "ADFPage", "ADFPanelAccordion", "ADFPanelBox", "ADFPanelDrawer", "ADFPanelList", "ADFPanelSplitter", "ADFPanelTabbed", "ADFPanelWindow", "ADFPanelSpringboard", "ADFProgressIndicator", "ADFQuery", "ADFQuickQuery", "ADFResetButton",
		                                "ADFRichTextEditor", "ADFSelectBooleanCheckbox", "ADFSelectBooleanRadio", "ADFSelectManyCheckbox", "ADFSelectManyChoice", "ADFSelectManyListbox", "ADFSelectManyShuttle",
		                                "ADFSelectOneChoice","ADFSelectOneListbox", "ADFSelectOneRadio", "ADFSelectOrderShuttle", "ADFShowDetail", "ADFShowDetailHeader", "ADFTable", "ADFToolbar", "ADFTrain", "ADFTrainButtonBar", "ADFTree", "ADFTreeTable",
		                                "ADFGoButton", "ADFGoLink", "ADFGoImageLink", "ADFCommandNavigationItem", "ADFDVTGauge", "ADFDVTChart", "ADFOutputText", "ADFOutputFormatted", "ADFDVTGraph", "ADFCarousel","ADFPanelLabelAndMessage",
		                                "ADFPanelHeader","ADFDVTPivotTable", "ADFRegion", "ADFListView", "ADFListItem", "ADFContextInfo", "ADFImage", "ADFDVTSunburst", "ADFDVTHierarchyViewer", "ADFDVTDiagram"};
	
	/**
	 * All script file names in order
	 */
	private static String[] SCRIPT_FILE_NAMES = {"ADFOSMarshalResult.js", "ADFOSWebDomUtility.js", "Global.js","DisableADFLogger.js", "EnableADFLogger.js", "ADFOSEventUtility.js", 
		                                         "ADFButtonCommon.js", "ADFButtonPlayback.js", "ADFCalendarCommon.js", "ADFCalendarPlayback.js", "ADFCommandButtonCommon.js", "ADFCommandButtonPlayback.js", 
			                                     "ADFCommandImageLinkCommon.js", "ADFCommandImageLinkPlayback.js", "ADFCommandLinkCommon.js", "ADFCommandLinkPlayback.js", "ADFCommandMenuItemCommon.js", 
			                                     "ADFCommandMenuItemPlayback.js", "ADFCommandNavigationItemCommon.js", "ADFCommandToolbarButtonCommon.js", "ADFCommandToolbarButtonPlayback.js", 
			                                     "ADFCodeEditorCommon.js", "ADFCodeEditorPlayback.js", "ADFContextInfoCommon.js", "ADFDialogCommon.js", "ADFDialogPlayback.js","ADFInputColorPlayback.js", "ADFInputColorCommon.js",
			                                     "ADFInputComboboxListOfValuesCommon.js", "ADFInputComboboxListOfValuesPlayback.js", "ADFInputDateCommon.js", "ADFInputDatePlayback.js", "ADFInputFileCommon.js", "ADFInputListOfValuesCommon.js",
			                                     "ADFInputListOfValuesPlayback.js","ADFInputNumberSliderCommon.js", "ADFInputNumberSliderPlayback.js", "ADFInputNumberSpinBoxPlayback.js", "ADFInputNumberSpinboxCommon.js", "ADFInputRangeSliderPlayback.js", "ADFInputTextCommon.js",
			                                     "ADFInputTextPlayback.js", "ADFLinkCommon.js", "ADFLinkPlayback.js", "ADFMenuCommon.js", "ADFMenuPlayback.js", "ADFMessageCommon.js", "ADFMessagesCommon.js", "ADFNavigationPaneCommon.js",
			                                     "ADFNavigationPanePlayback.js", "ADFNoteWindowCommon.js", "ADFOutputLabelCommon.js", "ADFPanelLabelAndMessageCommon.js", "ADFPanelHeaderCommon.js", "ADFPageCommon.js", "ADFPanelAccordionPlayback.js", "ADFPanelAccordionCommon.js",
			                                     "ADFPanelBoxCommon.js", "ADFPanelBoxPlayback.js", "ADFPanelDrawerCommon.js", "ADFPanelDrawerPlayback.js", "ADFPanelListCommon.js", "ADFPanelSplitterPlayback.js", "ADFPanelSplitterCommon.js", "ADFPanelTabbedCommon.js",
			                                     "ADFPanelTabbedPlayback.js", "ADFPanelWindowCommon.js", "ADFPanelWindowPlayback.js", "ADFProgressIndicatorCommon.js", "ADFPanelSpringboardCommon.js", "ADFPanelSpringboardPlayback.js", "ADFQueryCommon.js", "ADFQueryPlayback.js",
			                                     "ADFQuickQueryCommon.js", "ADFQuickQueryPlayback.js", "ADFResetButtonCommon.js", "ADFRichTextEditorCommon.js", "ADFRichTextEditorPlayback.js", "ADFSelectBooleanCheckboxCommon.js", "ADFSelectBooleanCheckboxPlayback.js", "ADFSelectBooleanRadioCommon.js",
			                                     "ADFSelectBooleanRadioPlayback.js", "ADFSelectManyCheckboxCommon.js", "ADFSelectManyCheckboxPlayback.js", "ADFSelectManyChoiceCommon.js", "ADFSelectManyChoicePlayback.js", "ADFSelectManyListboxCommon.js", "ADFSelectManyListboxPlayback.js",
			                                     "ADFSelectManyShuttleCommon.js", "ADFSelectManyShuttlePlayback.js", "ADFSelectOneChoicePlayback.js", "ADFSelectOneListboxPlayback.js", "ADFSelectOneRadioCommon.js", "ADFSelectOneRadioPlayback.js", "ADFSelectOrderShuttleCommon.js",
			                                     "ADFSelectOrderShuttlePlayback.js", "ADFShowDetailHeaderCommon.js", "ADFShowDetailHeaderPlayback.js", "ADFShowDetailPlayback.js", "ADFTableCommon.js", "ADFTablePlayback.js", "ADFToolbarCommon.js", "ADFToolbarPlayback.js",
			                                     "ADFTrainButtonBarCommon.js", "ADFTrainButtonBarPlayback.js", "ADFTrainCommon.js", "ADFTrainPlayback.js", "ADFTreeCommon.js", "ADFTreePlayback.js", "ADFTreeTableCommon.js", "ADFTreeTablePlayback.js", 
			                                     "ADFGoMenuItemCommon.js", "ADFInputRangeSliderCommon.js", "ADFGoButtonCommon.js", "ADFGoLinkCommon.js", "ADFGoImageLinkCommon.js", "ADFInputRangeSliderCommon.js", "ADFSelectOneChoiceCommon.js",
			                                     "ADFSelectOneListCommon.js", "ADFShowDetailItemCommon.js","ADFDVTGaugeCommon.js", "ADFDVTChartCommon.js", "ADFDVTChartPlayback.js", "ADFOutputTextCommon.js", "ADFOutputFormattedCommon.js", "ADFDVTGraphCommon.js", 
			                                     "ADFDVTGraphPlayback.js", "ADFDVTPivotTableCommon.js", "ADFDVTPivotTablePlayback.js","ADFCarouselCommon.js", "ADFCarouselPlayback.js", "ADFRegionCommon.js", "ADFRegionPlayback.js", "ADFInputWithAutoSuggestSetValue.js", "ADFListViewCommon.js", 
			                                     "ADFImageCommon.js", "ADFListViewPlayback.js", "ADFDVTSunburstCommon.js", "ADFDVTSunburstPlayback.js", "ADFDVTHierarchyViewerCommon.js", "ADFDVTHierarchyViewerPlayback.js", "ADFDVTDiagramCommon.js", "ADFDVTDiagramPlayback.js",
			                                     "ADFOSFeatures.js"};
		
	/**
	 * Returns the static array itself, so a caller that writes into it changes what
	 * getADFComponentClasses later loads.
	 */
	public String[] getElements(){
		return ELEMENTS;
	}
	
	/**
	 * Returns the static array itself, so its order is the order getScriptFiles reads.
	 */
	public String[] getScripts(){
		return SCRIPT_FILE_NAMES;
	}
	
	/**
	 * Builds a fresh map on each call, keyed by the simple name from ELEMENTS, with the loaded
	 * Class as the value.
	 */
	public static Map<String,Class<?>> getADFComponentClasses(){
		   
		Map<String, Class<?>> loadedClasses = new HashMap<String, Class<?>>();		     

		for (String element:ELEMENTS){
			try {
				// For example, "ADFTable" becomes
				// "oracle.oats.scripting.modules.adf.api.elements.ADFTable" and is loaded with the
				// caller's class loader.
				Class<?> tClass = Class.forName(PACKAGE_NAME + "." + element);
				loadedClasses.put(element, tClass);			
			} catch (ClassNotFoundException e) {
				// A missing class prints its stack trace and gets no map entry, so the map can
				// hold fewer entries than ELEMENTS and callers must allow for absent keys.
				e.printStackTrace();
			}	
		}		
		
		return loadedClasses;		
	}

	/**
	 * Keeps the order of SCRIPT_FILE_NAMES, which the array comment says is required. It returns a
	 * new list and may return it empty if no resource resolves.
	 */
	public static List<File> getScriptFiles (boolean isADFLoggerEnabled){
		final List<File> customScripts = new ArrayList<File>();
		for (String scriptFileName : SCRIPT_FILE_NAMES) {
			// The flag picks one logger script. When it is true, DisableADFLogger.js is skipped
			// and EnableADFLogger.js is kept; when it is false, the reverse happens. The match
			// ignores case.
			if (isADFLoggerEnabled && "DisableADFLogger.js".equalsIgnoreCase(scriptFileName))
				continue;
			if (!isADFLoggerEnabled && "EnableADFLogger.js".equalsIgnoreCase(scriptFileName))
				continue;

			// Each name is looked up under the scripts folder of the
			// oracle.oats.scripting.modules.adf.api plug-in.
			File file = BundleUtil.getExternalPluginResourceAsFile("oracle.oats.scripting.modules.adf.api", "scripts/" + scriptFileName);
			// A null or non-existent file is dropped silently rather than failing, so a missing
			// script only shortens the list.
			if (null != file && file.exists()) {
				customScripts.add(file);
			}
		}
		return customScripts;
	}
	
	/**
	 * Depth-first search through a list in which an AttributeGroup may nest further attributes. It
	 * returns the first Attribute, in list order, whose name equals the wanted name exactly. It
	 * returns null when nothing matches. The list and name must be non-null, since both are
	 * dereferenced.
	 */
	private static IAttribute getAttribute(final List<IAttribute> attributes, final String attributeToBeFound) {
		Iterator<IAttribute> iterator = attributes.iterator();
		while (iterator.hasNext()) {
			IAttribute iattribute = iterator.next();
			// A plain Attribute is compared by name. Any other IAttribute that is not a group is
			// skipped.
			if (iattribute instanceof Attribute) {
				if (attributeToBeFound.equals(((Attribute) iattribute).getName())) {
					return iattribute;
				}				
			} else if (iattribute instanceof AttributeGroup) {				
				// Recurses into the group. A null result means no match inside it, so the outer
				// loop goes on with the next sibling.
				final IAttribute nestedAttribute = getAttribute(((AttributeGroup) iattribute).getAttributes(), attributeToBeFound);
				if (nestedAttribute != null) {
					return nestedAttribute;
				}
			}		
		}
		// Reached when the list is empty or no attribute, at any depth, has the wanted name.
		return null;
	}

	/**
	 * Returns the input unchanged unless a custom element is registered for "ADFCalendar".
	 * Otherwise it returns a reprinted path in which each custom-element segment keeps only its
	 * absoluteLocator attribute. Parse and print failures surface as InvalidPathException, which
	 * carries the original path text.
	 */
	public static String hackADFPath(final String path) throws AbstractScriptException{
		// The lookup result is only tested for null; the class itself is not used further.
		Class<?> ADFCalender = InternalCustomDOMElement.getCustomElementMap("ADFCalendar");
		if (ADFCalender != null) {
			final Path xPath = new Path(path);
			try {
					// Parsing returns segments that are edited in place below and then printed, so
					// the output reflects every change made in the loop.
					final PathSegments pathSegments = PathUtil.parsePath(xPath);
					
					// reduce each custom element segment to its absoluteLocator attribute, if it has one
					for(int i=0; i < pathSegments.size(); i++){
						PathSegment segment = pathSegments.get(i);
						// Only segments whose test class has a registered custom element are
						// touched. Standard segments keep all their attributes.
						if (InternalCustomDOMElement.getCustomElementMap(segment.getTestClass()) !=null){
							List<IAttribute> attributes = segment.getAttributes();
							// The attribute may sit inside an AttributeGroup, because getAttribute
							// searches nested groups.
							IAttribute absoluteLocator = getAttribute(attributes, "absoluteLocator");
							if (absoluteLocator != null){
								// Order matters here: the match is held in a local variable before
								// the attributes are cleared, then added back. For example, a
								// segment with id, name and a grouped absoluteLocator ends up with
								// only absoluteLocator as a top-level attribute.
								segment.removeAttributes();
								segment.addAttribute(absoluteLocator);
							}																
						}
					}
					
					// A segment without absoluteLocator is printed with its attributes unchanged,
					// so a path with no such attribute only goes through a parse-and-print round
					// trip.
					String newPath = PathUtil.printPath(pathSegments);
					return newPath;
					
			} catch (TransformerException e) {
				// A failure while turning the segments back into text.
				throw new InvalidPathException("Error when transforming path: '" + xPath.getValue() + "'.", e);
			} catch (XPathException e) {
				// A failure while parsing the input path text.
				throw new InvalidPathException("Error when parsing path: '" + xPath.getValue() + "'.", e);
		
			}			
		}
		
		// Reached only when no ADFCalendar custom element is registered; the path is not parsed at
		// all.
		return path;
	}
}
