package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;
import oracle.pharma.oc.gle.OcgleVisualSettings;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter whose startElement, endElement and characters overrides do not call the superclass,
 * so these events stop here and are not passed to any content handler set on the filter. All
 * parsing state lives in the instance fields below, so one loader serves one document parse at a
 * time.
 */
public class OcgleDciLoader extends XMLFilterImpl
{

	/**
	 * Applet whose public lists and tables receive every loaded item; the loader reads and writes
	 * them directly, and its header height, footer height and page size are also set from here.
	 */
	OcgleDciApplet ocgle;
	
	//DTD data
	int pageSequenceNumber = 0;
	/**
	 * Numeric id of the current DCMBlock; it becomes 0 when the BlockID attribute is not an
	 * integer, as for the DCM header block, and is stamped on every item loaded afterwards.
	 */
	int blockId = 0;
	
	/**
	 * DCM key parts from the latest DCMBlock; they are never reset, so a block that omits one
	 * keeps the previous block's value when blockContainerId is joined.
	 */
	String dcm_module_sn = null;
	String dcm_id 	= null;
	String dcm_subset_sn = null;
	String dcm_layout_sn = null;
	/**
	 * Key of the current block, built as BlockID_DCM_ID_SubsetSn_LayoutSn_ModuleSn, for example
	 * "7_101_1_2_1"; it finds the open container in m_ocgleBlockContainerList or the DCM header in
	 * m_ocgleDCMHeaderBlockList.
	 */
	String blockContainerId = null;
	
	/**
	 * Corners from the latest Geometry element, or the endpoints after loadLine. They are
	 * overwritten but never cleared, so an element without its own Geometry reuses the previous
	 * bounds.
	 */
	double upperLeftX = 0;
	double upperLeftY = 0;
	double lowerRightX = 0;
	double lowerRightY = 0;
	/**
	 * Each loader sets this back to null after use and then calls equalsIgnoreCase on the copied
	 * value, so every item's Geometry or Line element has to supply Frozen again before the item's
	 * end tag.
	 */
	String frozen = "N";
	String rotation = "0";
	
    double currentBlockDividerX = 0;
    double currentBlockDividerY = 0;
	
	/**
	 * Id of the entity being read, from Entity EntityID or from Ink InkID inside Inks; cleared at
	 * the Entity end tag and after each text string is loaded.
	 */
	String entityId = null;
	String entityType = null;
	/**
	 * Parsed from the latest Font and VisualSettings elements; the next shape loader takes them
	 * over and sets them back to null.
	 */
	OcgleFont ocgleFont = null;
	OcgleVisualSettings ocgleVisualSettings = null;
	
	/**
	 * Text of the latest String element, committed from stringValueBuffer at the String end tag;
	 * it is ignored inside text segments.
	 */
	String stringValue = null;
	String textSettings = null;

	/**
	 * FormField attributes; CheckboxGroup copies them at its start, and the FormField end tag
	 * copies them onto base items before they are cleared.
	 */
	String fieldName = null;
	String promptRef = null;
	String readOnly = null;
	String visible = null;
	String transparent = null;
	
	/**
	 * FormBehavior attributes, bundled into an OcgleFormBehavior when an input object's FormField
	 * ends.
	 */
	String alignment	= null;	
	String tabOrder		= null;	
	String multiline	= null;	
	String displayLength= null;
	
	/**
	 * DCMQuestionAttributes values; both populate methods copy them into a fresh
	 * OcgleDCMQuestionAttributes and then clear all ten.
	 */
	String dcmQuestionGroupId	= null;	
	String dcmQuestionId		= null;
	String repeatSn 			= null;
	String questionName			= null;
	String sasName 				= null;
	String indicatorFlag 		= null;
	String discreteValGrpId 	= null;
	String discreteValGrpSubsetNm = null;
	String alphaDvgId 			= null;
	String alphaDvgSubsetNum	= null;
	
	/**
	 * Rectangle corner radius and the attributes of the latest Checkbox; boxShape holds the
	 * current group's shape so its checkboxes can map it to a drawing shape.
	 */
	String cornerRadius = null;
	String checkboxId = null;
	String exportValue = null;
	String checkboxTabOrder = null;
	String labelRef = null;
	String boxShape = null;
	
	/**
	 * Endpoints from the latest Line element, read by loadLine at the Line end tag.
	 */
	double x1 = 0;
	double x2 = 0;
	double y1 = 0;
	double y2 = 0;
	/**
	 * True between the start and end tags of VisualizationObject and Ink; loadLine uses them to
	 * decide whether a horizontal line is forced to show a border.
	 */
	boolean isVisualizationObject = false;
	boolean isInk = false;
	
	/**
	 * Comb and DisplayBoxGroup attributes, kept as strings until loadComb or loadDisplayBoxGroup
	 * parse the percentages.
	 */
	String displayInFields = null;
	String format = null;
	String spaceWidthPercentage = null;
	String innerHeightPercentage = null;
	String graphicLocator = null;
	
	/**
	 * Element-state flags. startBlockObject marks that the next Geometry describes the DCMBlock
	 * itself, and startBlockContainer and startDCMHeaderBlock say which kind of block is open.
	 */
	boolean startBlockObject 				= false;	
	boolean startBlockContainer 			= false;	
	boolean startStringObject 				= false;	
	boolean endStringObject 				= false;	
	boolean startTextSegment				= false;
	String multiline_label					= null; 
	
	/**
	 * startTextField and startCheckboxGroup record which child a FormField had, so its end tag
	 * knows what to fill. The header and footer flags route items, and their _Geo twins are set
	 * until the region's own Geometry has been read.
	 */
	boolean startTextField 					= false;	
	boolean startCheckboxGroup 				= false;	
	boolean startHeaderBlockElement 		= false;	
	boolean startFooterBlockElement 		= false;	
	boolean startHeaderBlockElement_Geo		= false;	
	boolean startFooterBlockElement_Geo 	= false;	
	boolean startDCMHeaderBlock 			= false;
	boolean startInks 						= false;
	
	/**
	 * Skip flags are set by the Comb and DisplayBoxGroup start tags and cleared only at a
	 * ParsedField end tag, so the Geometry, Ink, Font and shapes nested in a comb or display box
	 * are ignored until then.
	 */
	boolean skipVisualSettings 				= false;	
	boolean skipGeometry 					= false;	
	boolean skipInk 						= false;	
	boolean skipRectangle 					= false;	
	boolean skipLine 						= false;	
	boolean skipTextString 					= false;	
	boolean skipFont 						= false;	
	boolean additionsStart 					= false;		
	
	/**
	 * Depth of open LEGroup elements: 1 inside the outermost one, 2 inside a nested one, and so
	 * on.
	 */
	int numOfLayers = 0;
    /**
     * Lists indexed by depth minus one: each slot holds a Vector of entity ids, checkbox ids or
     * finished child groups collected for the group open at that depth.
     */
    Vector entityListVector = null;
	Vector checkboxListVector = null;
	Vector legroupListVector = null;
    
    // CB TAGS
    String condBranchId;
    /**
     * Details of the innermost open ConditionalBranch; loadCbDetails attaches it to items built
     * while a branch is open.
     */
    OcgleDciCondBlockDetails cbDetObj = null;
    
	/**
	 * Stack of open conditional branch ids, with the innermost last; endElement pops it and
	 * loadCbDetails reads the outer entries as parents.
	 */
	List condBranchIdList = new ArrayList();
	
	/**
	 * Gathers String text across characters() calls, since SAX may split one text run into several
	 * chunks.
	 */
	StringBuffer stringValueBuffer = new StringBuffer();
	
	public OcgleDciLoader(XMLReader parent, OcgleDciApplet applet)
	{
		// Registers the reader as parent, so parsing through this filter drives the callbacks
		// below.
		super(parent);
		ocgle = applet;
	}
	
	// method that parses start of tags
	public void startElement(String namespaceURI, String localName, String rawName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException 
	{
		// Any exception from a handler is printed and swallowed, so parsing goes on with the next
		// element; fields set before the failure keep their values.
		try
		{
			// Element names are matched case-insensitively against the local name, which depends
			// on the parser doing namespace processing.
			if (localName.equalsIgnoreCase("DCIFormLayout")) 
			{
				processDciFormLayoutElement(attributes);
			}
			else if (localName.equalsIgnoreCase("Page")) 
			{
				processDciPageElement(attributes);		
			}		
			else if (localName.equalsIgnoreCase("HeaderBlock")) 
			{
				// The header slot for the current page is created before the flags are set; the
				// _Geo flag makes the next Geometry describe the header block itself.
				processHeaderBlockElement(attributes);		
				startHeaderBlockElement 		= true;	
				startHeaderBlockElement_Geo 	= true;
				
				// The other region flags are cleared so that afterLoad and the checkbox code route
				// items only into the header.
				startBlockContainer				= false;
				startDCMHeaderBlock 			= false;
				startFooterBlockElement			= false;
				startFooterBlockElement_Geo		= false;
			}
			else if (localName.equalsIgnoreCase("FooterBlock")) 
			{
				// Mirrors the header case: a footer slot is created for the page, and the next
				// Geometry gives the footer's bounds.
				processFooterBlockElement(attributes);		
				startFooterBlockElement			= true;
				startFooterBlockElement_Geo		= true;
				
				startHeaderBlockElement		= false;	
				startHeaderBlockElement_Geo	= false;
				
				startBlockContainer			= false;
				startDCMHeaderBlock			= false;
			}
			else if (localName.equalsIgnoreCase("Inks")) 
			{
				// While Inks is open, items built outside every block get registered in
				// m_ocgleEntityList by afterLoad, with the current page number.
				startInks = true;
			}
			else if (localName.equalsIgnoreCase("DCIHQuestionAttributes")) 
			{
				processDciHQuestionAttributesElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("DCMHQuestionAttributes")) 
			{
				processDcmHQuestionAttributesElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("DCMFragmentLayout")) 
			{
				processDcmFragmentLayoutElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("Graphic")) 
			{
				processGraphicElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("DCMBlock")) 
			{
				processBlockElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("Geometry")) 
			{
				// Geometry inside a Comb or DisplayBoxGroup is skipped, so those items keep the
				// bounds read before their start tag.
				if(!skipGeometry)
				{
					processGeometryElement(attributes);	
				}
			}
		  	else if (localName.equalsIgnoreCase("Entity")) 
			{
				processEntityElement(attributes);		
			}
			else if (localName.equalsIgnoreCase("Ink")) 
			{
				// The type becomes "Ink" for any unskipped Ink, but only inside Inks does its
				// InkID replace the current entity id.
				if(!skipInk)
				{
					entityType = "Ink";
					
					if(startInks)
					{
						processInkElement(attributes);		
					}
					isInk = true;
				}
			}			
			else if (localName.equalsIgnoreCase("Font")) 
			{
				if(!skipFont)
				{
					// The parsed font waits in ocgleFont until the next label, comb, display box
					// or input object takes it.
					ocgleFont = processFontElement(attributes);		
				}
			}
			else if (localName.equalsIgnoreCase("VisualSettings")) 
			{
				if(!skipVisualSettings)
				{
					ocgleVisualSettings = processVisualSettingsElement(attributes);		
				}
			}	
			else if (localName.equalsIgnoreCase("String")) 
			{
				// Starts text capture; characters() appends only while this flag is set and no
				// TextSegment is open.
				startStringObject 	= true;
				endStringObject 	= false;
			}
			else if (localName.equalsIgnoreCase("TextSettings")) 
			{
				processTextSettingsElement(attributes);		
			}		
			else if(localName.equalsIgnoreCase("DCMQuestionAttributes"))
			{
				processDCMQuestionAttributesElement(attributes);
			}
			else if(localName.equalsIgnoreCase("FormBehavior"))
			{
				processFormBehaviorElement(attributes);
			}
			else if(localName.equalsIgnoreCase("Rectangle"))
			{
				if(!skipRectangle)
				{
					processRectangleElement(attributes);
				}
			}
			else if(localName.equalsIgnoreCase("Line"))
			{
				if(!skipLine)
				{
					processLineElement(attributes);
				}
			}
			else if(localName.equalsIgnoreCase("FormField"))
			{
				processFormFieldElement(attributes);
			}
			else if(localName.equalsIgnoreCase("TextField"))
			{
				startTextField 		= true;
				startCheckboxGroup = false;
			}
			else if(localName.equalsIgnoreCase("CheckboxGroup"))
			{
				startTextField = false;
				startCheckboxGroup = true;
				// The group is built right away from the FormField attributes read just before,
				// since FormField opens ahead of CheckboxGroup.
				processCheckboxGroupElement(attributes);
			}
			else if(localName.equalsIgnoreCase("Checkbox"))
			{
				processCheckboxElement(attributes);
			}
			else if(localName.equalsIgnoreCase("LEGroups"))	// elements are adjusted before they get grouped
			{
				// All loaded items are shifted up by header and footer heights here, before any
				// LEGroup is assembled, so group bounds use the shifted positions.
				adjustElementsLocation();
			}
			else if(localName.equalsIgnoreCase("LEGroup"))
			{
				// Only the outermost LEGroup allocates new per-depth lists; nested groups add to
				// the same lists at deeper slots.
				if(numOfLayers == 0)
				{
					entityListVector = new Vector();
					checkboxListVector = new Vector();
					legroupListVector = new Vector();				
				}
				
				numOfLayers++;
			}
			else if(localName.equalsIgnoreCase("EntityRef"))
			{
				processEntityRefElement(attributes);
			}
			else if(localName.equalsIgnoreCase("CheckboxRef"))
			{
				processCheckboxRefElement(attributes);
			}
			else if(localName.equalsIgnoreCase("Comb"))
			{
				processCombElement(attributes);
			}
			else if(localName.equalsIgnoreCase("DisplayBoxGroup"))
			{
				processDisplayBoxGroupElement(attributes);
			}
			else if (localName.equalsIgnoreCase("AdditionsBlock")) 
			{
				additionsStart = true;
			}
			else if (localName.equalsIgnoreCase("TextSegment")) 
			{
				startTextSegment = true;
			}
			else if (localName.equalsIgnoreCase("TextString")) 
			{
				processTextStringElement(attributes);
			}
			else if(localName.equalsIgnoreCase("VisualizationObject"))
			{
				isVisualizationObject = true;				
			}
			// CONDITIONAL BRANCH TAGS
			else if(localName.equalsIgnoreCase("ConditionalBranch"))
			{
				// Conditional branch tags open a new branch whose details are attached to the
				// items built until its end tag.
				processConditionalBranchElement(attributes);				
			}
			else if(localName.equalsIgnoreCase("srcQuestion"))
			{
				processCBsrcQnNode(attributes);
			}
			else if(localName.equalsIgnoreCase("blkQuestion"))
			{
				processCBblkQnNode(attributes);
			}
		}
		catch(Exception e)
		{
			// Logs the failing element name; the SAX event itself is not reported as an error to
			// the parser.
			System.out.println(" start elemnet : "+e.toString()+" localName="+localName);
		}
	}

	/**
	 * Builds a details object from the branch attributes, stores it in the applet's
	 * condBlockIdToDetailsMap and pushes its id. cb_minY and cb_maxY go through
	 * Double.parseDouble; a bad value throws before the map entry and the push happen, and the
	 * caller's catch absorbs it. Without a condBlockId attribute, the id stored and pushed is
	 * whatever condBranchId held before.
	 */
	private void processConditionalBranchElement(Attributes attributes) 
	{		
		cbDetObj = new OcgleDciCondBlockDetails();
		
		for(int i =0 ; i< attributes.getLength();i++)
		{
			String name 	= 	attributes.getLocalName(i);
			String value 	= 	attributes.getValue(i);
			
			if(name.equalsIgnoreCase("condBlockId"))
			{
				condBranchId = 	value;
				cbDetObj.setCondBlkId(value);
			}
			else if(name.equalsIgnoreCase("suppressBlockId"))
			{
				cbDetObj.setSuppressBlkId(value);
			}
			else if(name.equalsIgnoreCase("cb_minY"))
			{
				cbDetObj.setMinY(Double.parseDouble(value));
			}
			else if(name.equalsIgnoreCase("cb_maxY"))
			{	
				cbDetObj.setMaxY(Double.parseDouble(value));				
			}
			else if(name.equalsIgnoreCase("trgtQn"))
			{
			cbDetObj.setTrgtQnId(value);	
			}
			else if(name.equalsIgnoreCase("lineLabel"))
			{
			cbDetObj.setLineLabel(value);	
			}
			else if(name.equalsIgnoreCase("blockType"))
			{
			cbDetObj.setBlockType(value);	
			}

			name = null;
			value = null;
		}
		
			ocgle.condBlockIdToDetailsMap.put(condBranchId, cbDetObj);
			condBranchIdList.add(condBranchId);
	}

	/**
	 * Records the source question id on the innermost open branch, so it needs an enclosing
	 * ConditionalBranch to have set cbDetObj.
	 */
	private void processCBsrcQnNode(Attributes attributes) 
	{		
			for(int i =0 ; i< attributes.getLength();i++)
		{		 
			String name 	= 	attributes.getLocalName(i);
			if(name.equalsIgnoreCase("id"))
			{
				cbDetObj.setSrcQnId( attributes.getValue(i));
			}
		}
	}

	/**
	 * Passes each blkQuestion id to the innermost branch's setBlockQuestionsList, once for every
	 * such element inside the branch.
	 */
	private void processCBblkQnNode(Attributes attributes) 
	{
			for(int i =0 ; i< attributes.getLength();i++)
		{		 
			String name 	= 	attributes.getLocalName(i);
			if(name.equalsIgnoreCase("id"))
			{
				cbDetObj.setBlockQuestionsList( attributes.getValue(i));
			}
		}
	}

	/**
	 * Only MultiLine is read; the TextString end tag clears it after the label is built, so it
	 * applies to one label.
	 */
	public void processTextStringElement(org.xml.sax.Attributes attributes)
	{
		for(int i =0 ; i< attributes.getLength();i++)
		{
			String name 	= 	attributes.getLocalName(i);
			String value 	= 	attributes.getValue(i);
			
			if(name.equalsIgnoreCase("MultiLine"))
			{
				multiline_label = 	value;
			}
			
			name 	= 	null;
			value 	= 	null;		
		}
	}

	/**
	 * Builds a text-field component from the current geometry and entity state; a frozen item is
	 * locked in size and place and shown with a blue background. endElement drops the return
	 * value, so the item is reached only through what afterLoad registered.
	 */
	public OcgleDciComponentItem loadInputObjectElement()
	{
		OcgleDciComponentItem inputObject = new OcgleDciComponentItem(new LWTextField(""));
		inputObject.entityId 	= entityId;
		inputObject.entityType 	= entityType;
		inputObject.frozen 		= frozen;
		
		// frozen must be non-null here; the previous loader cleared it, so this InputObject needs
		// its own Geometry with Frozen.
		if (inputObject.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(inputObject, false);
			BoundsTool.setMovable(inputObject, false);
			inputObject.setFieldBackground(Color.blue);	
		}
		else
		{
			inputObject.setFieldBackground(Color.lightGray);	
		}
					
		inputObject.rotation 	= rotation;
		
		inputObject.blockId = blockId;
		
		// Width and height are corner differences: UpperLeftX 100 and LowerRightX 250 give a width
		// of 150.
		inputObject.setItemBounds(upperLeftX, upperLeftY,
								  lowerRightX-upperLeftX, lowerRightY-upperLeftY);					

		// afterLoad may replace this absolute location with one relative to the enclosing header,
		// footer or block container.
		afterLoad(inputObject,entityId);	
		if(condBranchId != null )
		loadCbDetails(inputObject);
		
		
		// Only frozen and rotation are reset; geometry and entity id stay for whatever comes next.
		frozen 	= 	null;
		rotation = 	null;		
			
		return inputObject;
	}
	
	/**
	 * Builds a rectangle from the current geometry, corner radius and visual settings at the
	 * Rectangle end tag, then clears the values it consumed.
	 */
	public void loadRectangleElement()
	{
		OcgleDciRectangle ocgleRectangle = new OcgleDciRectangle();
		ocgleRectangle.entityId = entityId;
		ocgleRectangle.blockId = blockId;

		ocgleRectangle.cornerRadius = cornerRadius;
		ocgleRectangle.ocgleParent = ocgle;
		ocgleRectangle.entityType = entityType;
					
		ocgleRectangle.rotation = rotation;
		ocgleRectangle.frozen = frozen;
		if (ocgleRectangle.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(ocgleRectangle, false);
			BoundsTool.setMovable(ocgleRectangle, false);
		}

		ocgleRectangle.ocgleVisualSettings = ocgleVisualSettings;					

		ocgleRectangle.setItemBounds(upperLeftX,
									 upperLeftY,
									 lowerRightX-upperLeftX,
									 lowerRightY-upperLeftY);
		
		// Routes the rectangle into its region's lists and sets its relative location and dcmId.
		afterLoad(ocgleRectangle,entityId);	
		if(condBranchId != null )
		loadCbDetails(ocgleRectangle);
		
		
		
		cornerRadius 	= 	null;
		rotation 		= 	null;
		frozen 			= 	null;
		ocgleVisualSettings = null;
	}

	/**
	 * Builds an ellipse at the Ellipse end tag. Unlike rectangles and lines there is no skip
	 * check, so an ellipse inside a comb is still built from the geometry read before the comb.
	 */
	public void loadEclipse()
	{

		OcgleDciEclipse ocgleEclipse = new OcgleDciEclipse();
		ocgleEclipse.entityId = entityId;
		ocgleEclipse.blockId = blockId;
		ocgleEclipse.ocgleParent = ocgle;
		ocgleEclipse.entityType = entityType;

		ocgleEclipse.rotation = rotation;
		ocgleEclipse.frozen = frozen;
		if (ocgleEclipse.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(ocgleEclipse, false);
			BoundsTool.setMovable(ocgleEclipse, false);
		}
		ocgleEclipse.ocgleVisualSettings = ocgleVisualSettings;

		ocgleEclipse.setItemBounds(upperLeftX,
							 upperLeftY,
							 lowerRightX-upperLeftX,
							 lowerRightY-upperLeftY);
							 
		afterLoad(ocgleEclipse,entityId);
		if(condBranchId != null )
		loadCbDetails(ocgleEclipse);
		
		
		rotation 	= 	null;
		frozen 		= 	null;
		ocgleVisualSettings = null;
	}	
	
	/**
	 * DCIH and DCMH question attributes both set the same questionName field, which a later
	 * DCMQuestionAttributes element clears and may replace.
	 */
	public void processDciHQuestionAttributesElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Question_Name"))
			{
				questionName = value;				
			}
			name = null;
			value = null;
		}	
		
	}

	/**
	 * Called only inside Inks; the InkID becomes the entity id for the shapes that follow in this
	 * Ink.
	 */
	public void processInkElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("InkID"))
			{
				entityId = value;				
			}
			name = null;
			value = null;
		}	
		
	}

	public void processDcmHQuestionAttributesElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Question_Name"))
			{
				questionName = value;				
			}
			name = null;
			value = null;

		}	
		
	}
	
	/**
	 * Justify is held until the next label, which copies it only when it is non-null, and is then
	 * cleared.
	 */
	public void processTextSettingsElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Justify"))
			{
				textSettings = value;
			}
			name = null;
			value = null;

		}		
	}
	/**
	 * The locator is not cleared after use, so a Graphic without one reuses the previous graphic's
	 * locator.
	 */
	public void processGraphicElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{			
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("GraphicLocator"))
			{
				graphicLocator 	= value;
			}
			name 	= null;
			value 	= null;
		}
		
	}

	/**
	 * Form id and layout version go to the applet, where processLEGroupElement later builds group
	 * ids from them.
	 */
	public void processDciFormLayoutElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{			
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("DCI_ID"))
			{
				ocgle.m_ocgleDciId = value;
			}
			else if(name.equalsIgnoreCase("DCI_FORM_Layout_Version"))
			{
				ocgle.m_ocgleDciFormLayoutVersion = value;
			}
			name 	= null;
			value 	= null;
		}		
	}
	
	/**
	 * Sets pageSequenceNumber, which is 1-based: header, footer and checkbox code index their
	 * per-page vectors with page minus one. Integer.parseInt throws on a non-numeric value.
	 */
	public void processDciPageElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("PageSequence"))
			{
				pageSequenceNumber = Integer.parseInt(value);
			}
			name = null;
			value = null;
		}
	}
	
	/**
	 * Grows the header vector to the page number, padding with nulls, and puts a new block in the
	 * page's slot. For page 3 with size 1 the vector becomes size 3 with nulls at 1 and 2, then
	 * slot 2 is filled. A second HeaderBlock on the same page replaces the first.
	 */
	public void processHeaderBlockElement(Attributes attributes)
	{
		if(ocgle.m_ocgleHeaderBlockList==null)
		{
			ocgle.m_ocgleHeaderBlockList = new java.util.Vector();
		}
		// initialize
		if(ocgle.m_ocgleHeaderBlockList.size() < pageSequenceNumber)
		{
			ocgle.m_ocgleHeaderBlockList.setSize(pageSequenceNumber);		
		}
		
		ocgle.m_ocgleHeaderBlockList.setElementAt(new OcgleDciDCMBlock(),(pageSequenceNumber -1));		
	}
	
	/**
	 * Same as the header case for the footer vector: pads with nulls up to the page number and
	 * puts a new block at page minus one.
	 */
	public void processFooterBlockElement(Attributes attributes)
	{
		if(ocgle.m_ocgleFooterBlockList==null)
		{
			ocgle.m_ocgleFooterBlockList = new java.util.Vector();
		}
		// initialize
		if(ocgle.m_ocgleFooterBlockList.size() < pageSequenceNumber)
		{
			ocgle.m_ocgleFooterBlockList.setSize(pageSequenceNumber);		
		}
		
		ocgle.m_ocgleFooterBlockList.setElementAt(new OcgleDciDCMBlock(),(pageSequenceNumber -1));		
	}

	/**
	 * Stores the comb format attributes, then turns on every skip flag so the comb's nested
	 * shapes, ink, font, geometry and visual settings are not loaded as separate items.
	 */
	public void processCombElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Format"))
			{
				format = value;
			}	
			else if(name.equalsIgnoreCase("DisplayInFields"))
			{
				displayInFields = value;
			}	
			else if(name.equalsIgnoreCase("SpaceWidthPercentage"))
			{
				spaceWidthPercentage = value;
			}	
			else if(name.equalsIgnoreCase("InnerHeightPercentage"))
			{
				innerHeightPercentage = value;
			}	
			
			name = null;
			value = null;
		}
		
		skipVisualSettings  = true;
		skipGeometry 		= true;	
		skipInk 			= true;
		skipLine 			= true;
		skipRectangle 		= true;
		skipTextString 		= true;	
		skipFont 			= true;		
	}
	
	/**
	 * Like processCombElement, but there is no inner height; the same skip flags stay on until a
	 * ParsedField end tag.
	 */
	public void processDisplayBoxGroupElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Format"))
			{
				format = value;
			}	
			else if(name.equalsIgnoreCase("DisplayInFields"))
			{
				displayInFields = value;
			}	
			else if(name.equalsIgnoreCase("SpaceWidthPercentage"))
			{
				spaceWidthPercentage = value;
			}	
			
			name = null;
			value = null;
		}
		
		skipVisualSettings  = true;
		skipGeometry 		= true;	
		skipInk 			= true;
		skipRectangle 		= true;
		skipLine 			= true;
		skipTextString 		= true;	
		skipFont 			= true;		
	}
	
	/**
	 * Collects referenced entity ids into the open group's depth slot, keeping only ids already in
	 * m_ocgleEntityList. At depth 2 with a list of size 1, the list grows to size 2 and slot 1's
	 * null is replaced by a new Vector before the id is added.
	 */
	public void processEntityRefElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("EntityID"))
			{
				if(ocgle.m_ocgleEntityList.get(value)!=null)
				{
					if(numOfLayers > entityListVector.size())
					{
						entityListVector.setSize(numOfLayers);
					}
					if(entityListVector.elementAt(numOfLayers-1)==null)
					{
						// Removing and inserting at the same index replaces the null placeholder
						// with an empty Vector without shifting other slots.
						entityListVector.removeElementAt(numOfLayers-1);
						entityListVector.insertElementAt(new Vector(), numOfLayers-1);
					}
                    ((Vector)entityListVector.elementAt(numOfLayers-1)).addElement(value);
				}
			}	
			
			name = null;
			value = null;
		}			
	}
	
	/**
	 * Same as entity references, checked against m_ocgleCheckboxList and stored in
	 * checkboxListVector.
	 */
	public void processCheckboxRefElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("CheckboxID"))
			{
				if(ocgle.m_ocgleCheckboxList.get(value)!=null)
				{
					if(numOfLayers > checkboxListVector.size())
					{
						checkboxListVector.setSize(numOfLayers);
					}
					if(checkboxListVector.elementAt(numOfLayers-1)==null)
					{
						checkboxListVector.removeElementAt(numOfLayers-1);
						checkboxListVector.insertElementAt(new Vector(), numOfLayers-1);
					}
                    ((Vector)checkboxListVector.elementAt(numOfLayers-1)).addElement(value);
				}		
			}	
			
			name = null;
			value = null;
		}			
	}	
	
	/**
	 * Builds a checkbox group from the current FormField attributes and this element's shape,
	 * check style and unchecked export value, and files it by entity id in the active region.
	 * this.boxShape is cleared first, so a group without BoxShape does not pass on the previous
	 * group's shape.
	 */
	public void processCheckboxGroupElement(Attributes attributes)
	{	
		OcgleDciCheckboxGroup checkboxGroup = new OcgleDciCheckboxGroup();
		this.boxShape = null;
		
		checkboxGroup.entityId = entityId; 
		checkboxGroup.fieldName	= fieldName; 
		checkboxGroup.promptRef	= promptRef; 
		checkboxGroup.readOnly	= readOnly; 
		checkboxGroup.visible	= visible; 
		checkboxGroup.transparent	= transparent; 
		
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("BoxShape"))
			{
				checkboxGroup.boxShape = value;
				this.boxShape = value;	
			}
			else if(name.equalsIgnoreCase("CheckStyle"))
			{
				checkboxGroup.checkStyle = value;
			}
			else if(name.equalsIgnoreCase("UncheckedExportValue") )
			{
				checkboxGroup.uncheckedExportValue = value;				
			}
			name = null;
			value = null;
		}
		
		checkboxGroup.blockId = blockId;
		
		// Regions are tested in the same order everywhere: header, footer, DCM header block, then
		// block container; the first flag set wins.
		if(startHeaderBlockElement)
		{		
			if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null)
			{
				if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList==null) 
				{
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList 
					= new java.util.Hashtable();
				}				
				((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList
				.put(entityId, checkboxGroup); 				
			}
		}
		else
		{
			if(startFooterBlockElement)
			{		
				if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null)
				{
					if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList==null) 
					{
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList 
						= new java.util.Hashtable();
					}				
					((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList
					.put(entityId, checkboxGroup); 				
				}
			}
			else 
			{	
				if(startDCMHeaderBlock)
				{
					// In a DCM header block the group is also registered globally by entity id,
					// which is where loadCheckboxElement and populateCheckboxGroup look for it.
					checkboxGroup.dcmHeaderBlockId = blockContainerId;
					if(ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)!=null)
					{
						if(((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleCheckboxGroupList==null) 
						{
							((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleCheckboxGroupList 
							= new java.util.Hashtable();
						}				
						((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleCheckboxGroupList
						.put(entityId, checkboxGroup); 				
						ocgle.m_ocgleCheckboxGroupList.put(entityId, checkboxGroup);
					}
				}
				else
				{	
					// For a block container the group is filed only if the container already
					// exists, that is, after the block's own Geometry was read.
					if(startBlockContainer)
					{
						if(ocgle.m_ocgleBlockContainerList.get(blockContainerId)!=null)
						{
							((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).
							checkboxGroupList.put(entityId, checkboxGroup);
						}					
					}
				}
			}
		}
	}
	
	/**
	 * Keeps only the latest Checkbox attributes; loadCheckboxElement reads them at the end tag.
	 */
	public void processCheckboxElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("CheckboxID"))
			{
				checkboxId = value;
			}
			else if(name.equalsIgnoreCase("ExportValue") )
			{
				exportValue = value;
			}
			else if(name.equalsIgnoreCase("TabOrder"))
			{
				checkboxTabOrder = value;
			}
			else if(name.equalsIgnoreCase("LabelRef") )
			{
				labelRef = value;
			}
			name = null;
			value = null;
		}	
	}

	/**
	 * Builds a comb from the stored format attributes and the geometry read before the Comb
	 * element. Both percentages must be present: new Double on a null string throws, the end-tag
	 * catch absorbs it, and no comb is built.
	 */
	public void loadComb()
	{
		OcgleDciComb combItem = new OcgleDciComb();
		combItem.format = this.format;
		combItem.displayInFields = this.displayInFields;
		combItem.spaceWidthPercent = new Double(this.spaceWidthPercentage);
		combItem.innerHeightPercent = new Double(this.innerHeightPercentage);
		
		combItem.entityId = entityId;
		combItem.blockId = blockId;
		combItem.ocgleParent = ocgle;
		combItem.entityType = entityType;
		combItem.rotation = rotation;
		combItem.frozen = frozen;				
					
		if(combItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(combItem , false);
			BoundsTool.setMovable(combItem , false);
		}
		
		// The font comes from the last unskipped Font before the comb, since fonts inside the comb
		// are skipped.
		combItem.combFieldFont = ocgleFont;
		
		combItem.setItemBounds(upperLeftX, 
				upperLeftY, 
				(lowerRightX-upperLeftX), 
				(lowerRightY-upperLeftY));	
		
		afterLoad(combItem,entityId);	
		if(condBranchId != null )
		loadCbDetails(combItem);
		
		
				// Clears the comb attributes and font so the next comb or display box cannot
				// inherit them.
				format 	= 	null;
				spaceWidthPercentage = null;
				innerHeightPercentage = null;
				displayInFields = null;
				ocgleFont 	= 	null;
				
				frozen 		= null;
				rotation 	= null;		
	}

	/**
	 * Builds a display box group like loadComb, but only SpaceWidthPercentage is parsed; it must
	 * be present for the item to be built.
	 */
	public void loadDisplayBoxGroup()
	{
		OcgleDciDisplayBox displayBoxItem 	= new OcgleDciDisplayBox();
		displayBoxItem.displayInFields 		= this.displayInFields;
		displayBoxItem.format 				= this.format;	
		displayBoxItem.spacePercentage 		= new Double(this.spaceWidthPercentage);
		
		displayBoxItem.entityId 	= entityId;
		displayBoxItem.blockId 		= blockId;
		displayBoxItem.ocgleParent 	= ocgle;
		displayBoxItem.entityType 	= entityType;
		displayBoxItem.frozen 		= frozen;
		displayBoxItem.rotation 	= rotation;
		
		displayBoxItem.displayFieldFont = ocgleFont;
		
		if(displayBoxItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(displayBoxItem , false);
			BoundsTool.setMovable(displayBoxItem , false);
		}
		
		displayBoxItem.setItemBounds(upperLeftX, 
				upperLeftY, 
				(lowerRightX-upperLeftX), 
				(lowerRightY-upperLeftY));	
		
		afterLoad(displayBoxItem,entityId);	
		
		
		if(condBranchId != null )
		 loadCbDetails(displayBoxItem);
		
		
				format 					= 	null;
				spaceWidthPercentage 	= 	null;
				displayInFields 		= 	null;
				ocgleFont 				= 	null;
				
				frozen 					= null;
				rotation 				= null;		
	}
	
	/**
	 * Builds an image item from the current graphic locator and geometry; its entity type is set
	 * to "Ink" whatever entityType holds.
	 */
	public void loadGraphic()
	{
		OcgleDciImage imageItem;
		imageItem = new OcgleDciImage();
		imageItem.entityId 			= entityId;
		imageItem.blockId 			= blockId;
		imageItem.ocgleParent 		= ocgle;
		imageItem.entityType 		= "Ink";

		imageItem.rotation 			= rotation;
		imageItem.frozen 			= frozen;
		imageItem.graphicLocator 	= graphicLocator;
		
		if (imageItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(imageItem, false);
			BoundsTool.setMovable(imageItem, false);
		}
		imageItem.ocgleVisualSettings = ocgleVisualSettings;

		imageItem.setItemBounds(
				upperLeftX, upperLeftY, lowerRightX-upperLeftX, lowerRightY-upperLeftY);	
		
		afterLoad(imageItem,entityId);	
		
		if(condBranchId != null )
		 loadCbDetails(imageItem);
		
		
				
				rotation 	= 	null;
				frozen 		= 	null;
				ocgleVisualSettings 	= 	null;	
	}
	
	/**
	 * Picks a line class from the endpoints. Equal x with different y gives a vertical line;
	 * otherwise equal y gives a horizontal one, which includes a zero-length point; anything else
	 * is diagonal. For example (10,20)-(10,80) is vertical and (10,20)-(90,20) is horizontal.
	 */
	public void loadLine()
	{			
		if(x1 == x2 && y1 != y2)
		{	
			OcgleDciVLine lineItem = new OcgleDciVLine();
			lineItem.blockId = blockId;
			lineItem.entityId = entityId;
			lineItem.entityType = entityType;
			lineItem.x1 = x1;
			lineItem.x2 = x2;
			lineItem.y1	= y1;
			lineItem.y2 = y2;
			
			lineItem.ocgleParent = ocgle;
			lineItem.ocgleVisualSettings = ocgleVisualSettings; 
			lineItem.isCreated = false;				
			lineItem.frozen = frozen;	
			if (lineItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
			{
				BoundsTool.setResizable(lineItem, false);
				BoundsTool.setMovable(lineItem, false);
			}	
			// Bounds are endpoint differences, so width is 0 here and height is negative when y2
			// is above y1.
			lineItem.setItemBounds(x1, y1,	x2 - x1, y2 - y1);							 		
			// The corner fields take the raw endpoints because afterLoad positions and sizes the
			// item from them.
			upperLeftX 	= x1;
			upperLeftY 	= y1;					
			lowerRightX = x2;
			lowerRightY = y2;
					
			afterLoad(lineItem,entityId);	
			if(condBranchId != null )
			loadCbDetails(lineItem);
			
			
			frozen 		= null;
			ocgleVisualSettings 	= null;				
		}
		else if(y1 == y2)
		{
			OcgleDciHLine lineItem = new OcgleDciHLine();
			lineItem.blockId = blockId;
			lineItem.entityId = entityId;
			lineItem.entityType = entityType;
			lineItem.x1 = x1;
			lineItem.x2 = x2;
			lineItem.y1	= y1;
			lineItem.y2 = y2;
			lineItem.frozen = frozen;	
			if (lineItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
			{
				BoundsTool.setResizable(lineItem, false);
				BoundsTool.setMovable(lineItem, false);
			}	
			
			lineItem.ocgleParent = ocgle;
			lineItem.ocgleVisualSettings = ocgleVisualSettings; 
			
			// An ink line gets its border forced to "Y" when it is outside a visualization object,
			// or when it is outside both header and footer; this needs visual settings to have
			// been parsed for the line.
			if(	(!isVisualizationObject && isInk) ||
			 	(!startFooterBlockElement && !startHeaderBlockElement && isInk)						
					)
			{
				lineItem.ocgleVisualSettings.border 	= "Y";
			}				
					
			lineItem.isCreated = false;	
			lineItem.setItemBounds(x1, y1,	x2 - x1, y2 - y1);							 		
					
			upperLeftX 	= x1;
			upperLeftY 	= y1;					
			lowerRightX = x2;
			lowerRightY = y2;
					
			afterLoad(lineItem,entityId);	
			if(condBranchId != null )
			loadCbDetails(lineItem);
			
			
			frozen 		= null;
			ocgleVisualSettings 	= null;				
		}
		else{
			
			OcgleDciLine lineItem = new OcgleDciLine();
			lineItem.blockId 	= blockId;
			lineItem.entityId 	= entityId;
			lineItem.entityType = entityType;
			lineItem.x1 		= x1;
			lineItem.x2 		= x2;
			lineItem.y1			= y1;
			lineItem.y2 		= y2;
			lineItem.frozen 	= frozen;	
			if (lineItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
			{
				BoundsTool.setResizable(lineItem, false);
				BoundsTool.setMovable(lineItem, false);
			}	
			
			lineItem.ocgleParent 		= ocgle;
			// Direction 1 when x and y change with the same sign, so the line runs from top-left
			// to bottom-right, else 2. (10,20)-(40,60) gives 1, (40,20)-(10,60) gives 2.
			if( (x1 < x2 && y1 < y2) || ( x1 > x2 && y1 > y2))
			{
				lineItem.direction = 1;	
			}
			else
			{
				lineItem.direction = 2;
			}				

			lineItem.ocgleVisualSettings 	= ocgleVisualSettings; 		
			
			// These locals hide the fields of the same name; the fields are updated separately
			// below through this.
			double upperLeftX = 0;
			double upperLeftY = 0;
		
			if(x1 < x2)
			{
				upperLeftX = x1;
			}
			else
			{
				upperLeftX = x2;
			}

			if(y1 < y2)
			{
				upperLeftY = y1;
			}
			else
			{
				upperLeftY = y2;
			}
			
			// The box spans the smaller coordinates with absolute extents: (40,20)-(10,60) gives
			// origin (10,20) and size 30 by 40.
			lineItem.setItemBounds(upperLeftX,
									upperLeftY,
									Math.abs(x1-x2),
								 	Math.abs(y2-y1));
				
			// For direction 1 with the first endpoint at the top left, the raw endpoints are
			// passed on, as in the straight cases. Otherwise, they are normalized to a top-left
			// corner plus extent. For (40,20)-(10,60), that gives corner (10,20) and lower right
			// (40,60).
			if(lineItem.direction == 1 && x1 < x2)
			{
				
				this.upperLeftX 	= x1;
				this.upperLeftY 	= y1;					
				this.lowerRightX	= x2;
				this.lowerRightY 	= y2;
						
				afterLoad(lineItem,entityId);
			}	
			else
			{
				if(x1 < x2)
				{
					this.upperLeftX = x1;
				}
				else
				{
					this.upperLeftX = x2;
				}
				
				if(y1 < y2)
				{
					this.upperLeftY = y1;
				}
				else
				{
					this.upperLeftY = y2;
				}		
				
				// The lower right is the normalized corner plus the extent, which afterLoad turns
				// back into the item size.
				this.lowerRightX =this.upperLeftX + Math.abs(x1-x2);
				this.lowerRightY = this.upperLeftY + Math.abs(y1-y2);			
				afterLoad(lineItem,entityId);
			}
			if(condBranchId != null )
			loadCbDetails(lineItem);
			
				frozen 		= null;
				ocgleVisualSettings 	= null;				
		} 
	}			

	/**
	 * Builds a checkbox from the latest Checkbox attributes and the current geometry, then files
	 * it under the group in the active region. TabOrder packs two numbers: "2005" gives group tab
	 * order 2 and checkbox tab order 5. A missing TabOrder makes parseInt throw, the end-tag catch
	 * absorbs it, and the checkbox is dropped.
	 */
	public void loadCheckboxElement()
	{
		OcgleDciCheckbox checkboxItem = new OcgleDciCheckbox();
		checkboxItem.exportValue = exportValue;			
		checkboxItem.TabOrder = checkboxTabOrder;
		checkboxItem.checkboxGroupTabOrder = (Integer.parseInt(checkboxItem.TabOrder))/1000;
		checkboxItem.checkboxTabOrder = (Integer.parseInt(checkboxItem.TabOrder))%1000;
		checkboxItem.labelRef = labelRef;
		checkboxItem.checkboxId = checkboxId;
		checkboxItem.checkboxGroupEntityId = entityId;
		checkboxItem.blockId = blockId;
		
		checkboxItem.ocgleParent = ocgle;
		checkboxItem.ocgleVisualSettings = ocgleVisualSettings;				
		checkboxItem.dcmId = dcm_id;
		checkboxItem.upperLeftX = upperLeftX;
		checkboxItem.upperLeftY = upperLeftY;
		checkboxItem.lowerRightX = lowerRightX;
		checkboxItem.lowerRightY = lowerRightY;
		checkboxItem.frozen = frozen;
		checkboxItem.rotation = rotation;
		
		// The group's BoxShape maps Rectangle to SQUARE and Ellipse to CIRCLE; any other value
		// leaves the checkbox's default shape.
		if(boxShape!=null && boxShape.equalsIgnoreCase("Rectangle"))
		{
			checkboxItem.boxShape = OcgleDciApplet.SQUARE;
		}
		else if(boxShape!=null && boxShape.equalsIgnoreCase("Ellipse"))
		{
			checkboxItem.boxShape = OcgleDciApplet.CIRCLE;
		}
		if (checkboxItem.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(checkboxItem, false);
			BoundsTool.setMovable(checkboxItem, false);
		}
		
		checkboxItem.setItemBounds(checkboxItem.upperLeftX,
						  checkboxItem.upperLeftY,
						  checkboxItem.lowerRightX-checkboxItem.upperLeftX,
						  checkboxItem.lowerRightY-checkboxItem.upperLeftY);
		
		// In a header or footer the checkbox joins its group only if the group was filed under the
		// same entity id, and its location becomes relative to the block's upper-left corner.
		if(startHeaderBlockElement)
		{		
			if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null)
			{
				if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList!=null &&
						((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId)!=null) 
				{					
					((OcgleDciCheckboxGroup)((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId))
					.checkboxVector.addElement(checkboxItem);				
				}				 				
				checkboxItem.setItemLocation((checkboxItem.upperLeftX-((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftX),
											(checkboxItem.upperLeftY-((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftY));
			}
		}
		else 
		{
			if(startFooterBlockElement)
			{
				if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null)
				{
					if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList!=null &&
							((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId)!=null) 
					{					
						((OcgleDciCheckboxGroup)((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId))
						.checkboxVector.addElement(checkboxItem);				
					}				 				
					checkboxItem.setItemLocation((checkboxItem.upperLeftX-((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftX),
												(checkboxItem.upperLeftY-((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftY));
				}
			}
			else 
			{
				// In a DCM header the checkbox keeps its absolute location, is marked with the
				// block key and page, and is registered in the global checkbox table used by
				// LEGroup references and adjustElementsLocation.
				if(startDCMHeaderBlock)
				{
					checkboxItem.isInDcmHeader = true;
					checkboxItem.dcmHeaderBlockId = blockContainerId;
					checkboxItem.dciPageSequenceNumber = pageSequenceNumber;
					if(ocgle.m_ocgleCheckboxGroupList.get(entityId)!=null)
					{					
						((OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId)).checkboxVector.addElement(checkboxItem);
						((OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId)).dcmHeaderBlockId = blockContainerId;
					}
					ocgle.m_ocgleCheckboxList.put(checkboxItem.checkboxId, checkboxItem);
				}
				else
				{
					// Inside a block container the checkbox is grey-filled, placed relative to the
					// container, added as its child and locked against selection and resizing.
					// Only this path attaches conditional branch details here; the rest get them
					// in populateCheckboxGroup.
					if(startBlockContainer)
					{
						checkboxItem.fillColor = Color.lightGray;
					
						if(ocgle.m_ocgleBlockContainerList.get(blockContainerId)!=null)
						{
							checkboxItem.setItemLocation((upperLeftX-((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).getItemLocation().getX()),
													(upperLeftY-((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).getItemLocation().getY()));
					
							if(((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).checkboxGroupList.get(entityId)!=null) 
							{							
								((OcgleDciCheckboxGroup)((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).checkboxGroupList.get(entityId))
								.checkboxVector.addElement(checkboxItem);
							}				 				
							((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).addItem(checkboxItem);
							BoundsTool.setSelectable(checkboxItem, false);
							BoundsTool.setResizable(checkboxItem, false);
							
							if(condBranchId != null )
							loadCbDetails(checkboxItem);
							

						}
					}
				}
			}							
		}			
	}
		
	/**
	 * The DCM fragment ids go to static applet fields, so they are shared by every applet instance
	 * in the same class loader.
	 */
	public void processDcmFragmentLayoutElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{			
			String name 	= 	attributes.getLocalName(i);
			String value 	= 	attributes.getValue(i);

			if(name.equalsIgnoreCase("DCM_ID"))
			{
				OcgleDciApplet.m_dcmIdXML = value;				
			}
			else if(name.equalsIgnoreCase("DCM_Subset_SN"))
			{
				OcgleDciApplet.m_dcmSubsetSn = value;				
			}
			else if(name.equalsIgnoreCase("DCM_Layout_SN"))
			{
				OcgleDciApplet.m_dcmLayoutSn = value;
			}
			name 	= null;
			value 	= null;
		}			
	}

	/**
	 * Reads a DCMBlock's ids and decides its kind: BlockID "7" gives blockId 7 and a block
	 * container, while "DCMH" gives blockId 0 and a DCM header block. Setting startBlockObject
	 * makes the next Geometry describe this block.
	 */
	public void processBlockElement(Attributes attributes)
	{
		startBlockObject = true;	

		String blockIdValue = null;
					
		for(int i=0; i<attributes.getLength(); i++)
		{	
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);
			
			if(name.equalsIgnoreCase("BlockID"))
			{
				// handle non numeric block-ids like "DCMH"
				try
				{
					// A non-numeric id such as "DCMH" leaves blockId at 0 instead of failing the
					// element.
					blockId = Integer.parseInt(value);
				} 
				catch(Exception e){
					blockId = 0;
				}
				if(value.equalsIgnoreCase("DCMH"))
				{
					startDCMHeaderBlock = true;
					startBlockContainer = false;
				}
				else{
					startDCMHeaderBlock = false;
					startBlockContainer = true;
				}
				blockIdValue = value;
			}
			else if(name.equalsIgnoreCase("DCM_ID"))
			{
				dcm_id 	= value;				
			}
			else if(name.equalsIgnoreCase("DCM_Subset_SN"))
			{
				dcm_subset_sn = value;				
			}
			else if(name.equalsIgnoreCase("DCM_Layout_SN"))
			{
				dcm_layout_sn = value;	
			}
			else if(name.equalsIgnoreCase("DCM_Module_SN"))
			{
				dcm_module_sn = value;
			}
			name = null;
			value = null;
		}	
		
		// If a key attribute is absent, its part is the previous block's value, or "null" before
		// any block set it.
		blockContainerId = new String(blockIdValue + "_" + dcm_id + "_" + dcm_subset_sn + "_" + dcm_layout_sn + "_" +dcm_module_sn);
		
		// A DCM header block is registered at once; a block container is created only when its
		// Geometry arrives.
		if(startDCMHeaderBlock)
		{
			OcgleDciDCMBlock ocgleDCMHeaderBlock = new OcgleDciDCMBlock();
			ocgleDCMHeaderBlock.dcmId = dcm_id;
			ocgleDCMHeaderBlock.dcmLayoutSn = dcm_layout_sn ;
			ocgleDCMHeaderBlock.dcmSubsetSn = dcm_subset_sn ;
			ocgleDCMHeaderBlock.dcmModuleSn = dcm_module_sn ;
			
			
			
			ocgle.m_ocgleDCMHeaderBlockList.put(blockContainerId, ocgleDCMHeaderBlock);
		}
	}
	
	public void processEntityElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("EntityID"))
			{
				entityId = value;				
			}
			name = null;
			value = null;
		}
		
	}
	
	
	/**
	 * Stores the corners, Frozen and Rotation, then applies the geometry to the element it belongs
	 * to: a just-opened block, a header or a footer. Any other geometry waits in the fields for
	 * the next shape loader. new Double throws on a non-numeric coordinate, and the caller's catch
	 * skips the rest of the element.
	 */
	public void processGeometryElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("UpperLeftX"))
			{
				upperLeftX = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("UpperLeftY"))
			{
				upperLeftY = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("LowerRightX"))
			{
				lowerRightX = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("LowerRightY"))
			{
				lowerRightY = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("Frozen"))
			{
				frozen = value;
			}
			else if(name.equalsIgnoreCase("Rotation"))
			{
				rotation = value;
			}
			name = null;
			value = null;
		}
					
		
		// The first Geometry after a DCMBlock belongs to the block. The flag is cleared at once,
		// so later Geometry elements in the block describe its items.
		if(startBlockObject)
		{
			startBlockObject = false;
			if(!startDCMHeaderBlock && startBlockContainer)
			{
				OcgleDciBlockContainer ocgleBlockContainer =  new OcgleDciBlockContainer(new Integer(blockId).toString(),dcm_id,dcm_subset_sn,dcm_layout_sn);
						
				ocgleBlockContainer.setItemBounds(upperLeftX, 
					upperLeftY, 
					(lowerRightX-upperLeftX), 
					(lowerRightY-upperLeftY));
									
				ocgleBlockContainer.frozen = frozen;
				ocgleBlockContainer.rotation = rotation;
				ocgleBlockContainer.ocgle = ocgle;
				ocgleBlockContainer.dcmModuleSn=dcm_module_sn;				
				// This key matches blockContainerId whenever BlockID was numeric, which is how
				// afterLoad finds the container again.
				ocgleBlockContainer.ocgleDcmBlockId = new String(ocgleBlockContainer.blockId + "_" + ocgleBlockContainer.dcmId + "_" + ocgleBlockContainer.dcmSubsetSn 
										+ "_" + ocgleBlockContainer.dcmLayoutSn + "_" +ocgleBlockContainer.dcmModuleSn);												
				if(ocgleBlockContainer.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
				{
					BoundsTool.setMovable(ocgleBlockContainer , false);
				}
				if(ocgle.m_ocgleBlockContainerList == null)
				{
					ocgle.m_ocgleBlockContainerList = new java.util.Hashtable();				
				}				
				ocgle.m_ocgleBlockContainerList.put(ocgleBlockContainer.ocgleDcmBlockId,ocgleBlockContainer);
				ocgleBlockContainer.dciPageSequenceNumber = pageSequenceNumber;
			}				
		}
		else
		{
			if(startHeaderBlockElement_Geo)
			{
				startHeaderBlockElement_Geo = false;
				if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null)
				{
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftX = upperLeftX;
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftY = upperLeftY;
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).lowerRightX = lowerRightX;
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).lowerRightY = lowerRightY;
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).frozen = frozen;
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).rotation = rotation;				
					// Only page 1 sets the shared header height and page width; a header from 0 to
					// 72 gives a header height of 72.
					if(pageSequenceNumber == 1)
					{
						ocgle.headerHeight = lowerRightY - upperLeftY;
						ocgle.dciPageWidth = lowerRightX - upperLeftX; 
					}			
				}
			}
			else
			{
				if(startFooterBlockElement_Geo)
				{
					startFooterBlockElement_Geo = false;
					if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null)
					{
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftX = upperLeftX;
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftY = upperLeftY;
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).lowerRightX = lowerRightX;
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).lowerRightY = lowerRightY;
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).frozen = frozen;
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).rotation = rotation;
						
						// Page height is the space between the page 1 header bottom and footer
						// top: header bottom 72 and footer top 720 give 648. The header for page 1
						// must already be filled in.
						if(pageSequenceNumber == 1)
						{
							ocgle.dciPageHeight = ((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftY
												- ((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).lowerRightY  ;
												
							ocgle.footerHeight = lowerRightY - upperLeftY;
						}			
					}
				}
			}		
		}	
	}

	/**
	 * Stores the corner radius for the next loadRectangleElement; it is cleared after use.
	 */
	public void processRectangleElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("CornerRadius"))
			{
				cornerRadius = value;
			}
			name = null;
			value = null;
		}
	}

	/**
	 * Reads endpoints and Frozen only; a line's Rotation still comes from the latest Geometry.
	 */
	public void processLineElement(Attributes attributes)
	{
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("X1"))
			{
				x1 = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("X2"))
			{
				x2 = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("Y1"))
			{
				y1 = new Double(value).doubleValue();
			}
			else if(name.equalsIgnoreCase("Y2"))
			{
				y2 = new Double(value).doubleValue();
			}		
			else if(name.equalsIgnoreCase("Frozen"))
			{
				frozen = value;
			}
			name = null;
			value = null;
		}		
	}
	
	/**
	 * Keeps the input field's alignment, tab order, multiline flag and display length until the
	 * FormField end tag bundles them.
	 */
	public void processFormBehaviorElement(Attributes attributes)
	{	
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Alignment"))
			{
				alignment = value;
			}			
			else if(name.equalsIgnoreCase("TabOrder"))
			{
				tabOrder = value;
			}
			else if(name.equalsIgnoreCase("Multiline") )
			{
				multiline = value;				
			}
			else if(name.equalsIgnoreCase("DisplayLength"))
			{
				displayLength = value;
			}
			name = null;
			value = null;
		}			
	}
		
	/**
	 * questionName is cleared first, so a name left by a DCIH or DCMH element is not carried into
	 * a question that has none.
	 */
	public void processDCMQuestionAttributesElement(Attributes attributes)
	{
		questionName	= null;
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("DCM_Question_Group_ID"))
			{
				dcmQuestionGroupId = value;				
			}	
			else if(name.equalsIgnoreCase("DCM_Question_ID"))
			{
				dcmQuestionId = value;				
			}
			else if(name.equalsIgnoreCase("Repeat_SN"))
			{
				repeatSn = value;	
			}
			else if(name.equalsIgnoreCase("Question_Name"))
			{
				questionName = value;
			}
			else if(name.equalsIgnoreCase("SAS_Name"))
			{
				sasName = value;
			}
			else if(name.equalsIgnoreCase("Indicator_Flag"))
			{
				indicatorFlag = value;
			}
			else if(name.equalsIgnoreCase("Discrete_Val_Grp_ID"))
			{
				discreteValGrpId = value;
			}
			else if(name.equalsIgnoreCase("Discrete_Val_Grp_Subset_Nm"))
			{
				discreteValGrpSubsetNm = value;
			}
			else if(name.equalsIgnoreCase("Alpha_DVG_ID"))
			{
				alphaDvgId = value;
			}
			else if(name.equalsIgnoreCase("Alpha_DVG_Subset_Num") )
			{
				alphaDvgSubsetNum = value;				
			}
			name = null;
			value = null;
		}			
	}

	/**
	 * Starts a fresh form field: the old field attributes are cleared and the entity type becomes
	 * "FormField" for the items built inside it.
	 */
	public void processFormFieldElement(Attributes attributes)
	{
		fieldName 		= null;
		promptRef 		= null;
		readOnly 		= null;
		visible 		= null;
		transparent 	= null;
		entityType		= "FormField";
		
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);
						
			if(name.equalsIgnoreCase("FieldName"))
			{
				fieldName = value;				
			}
			else if(name.equalsIgnoreCase("PromptRef"))
			{
				promptRef = value;				
			}
			else if(name.equalsIgnoreCase("ReadOnly"))
			{
				readOnly = value;
			}
			else if(name.equalsIgnoreCase("Visible"))
			{
				visible = value;
			}
			else if(name.equalsIgnoreCase("Transparent"))
			{
				transparent = value;
			}
			name = null;
			value = null;
		}			
	}

	// method that parses end of tags
	public void endElement(String namespaceURI, String localName, String rawName) throws org.xml.sax.SAXException 
	{	
		// As in startElement, any exception is printed and parsing continues; a failing loader
		// leaves its item unbuilt.
		try
		{
			if(localName.equalsIgnoreCase("Inks")) 
			{
				startInks = false;
			}
			else if(localName.equalsIgnoreCase("TextString"))
			{
				if(!skipTextString)
				{
					// Builds the label at the TextString end tag, after its Geometry, Font, String
					// and VisualSettings children have all been read.
					loadTextStringElement();
				}
				// Cleared even when the text string was skipped, so the multiline setting never
				// leaks into the next label.
				multiline_label=null;
			}
			else if(localName.equalsIgnoreCase("String")) 
			{
				startStringObject 	= false;			
				endStringObject 	= true;

				// Text is committed only outside a TextSegment, and the buffer is replaced so the
				// next String starts empty.
				if(!startTextSegment)
				{
					stringValue = 	stringValueBuffer.toString();
					stringValueBuffer = null;
					stringValueBuffer = new StringBuffer();					
				}				
			}		
			else if (localName.equalsIgnoreCase("Rectangle")) 
			{
				if(!skipRectangle)
				{
					loadRectangleElement();
				}
			}
			else if (localName.equalsIgnoreCase("Ellipse")) 
			{
				loadEclipse();
			}
			else if (localName.equalsIgnoreCase("Line")) 
			{				
				if(!skipLine)
				{
					loadLine();
				}
			}
			else if (localName.equalsIgnoreCase("Comb")) 
			{				
				loadComb();
			}
			else if (localName.equalsIgnoreCase("DisplayBoxGroup")) 
			{				
				loadDisplayBoxGroup();
			}
			else if (localName.equalsIgnoreCase("Graphic")) 
			{				
				loadGraphic();
			}
			else if (localName.equalsIgnoreCase("InputObject")) 
			{				
				loadInputObjectElement();
			}
			else if(localName.equalsIgnoreCase("FormField"))
			{
				// Which child the FormField had decides the merge: a TextField fills the ink and
				// input object, a CheckboxGroup fills the group.
				if(startTextField)
				{
					populateInkAndInputObject();
					startTextField = false;
				}
				else
				{
					if(startCheckboxGroup)
					{
						populateCheckboxGroup();
						startCheckboxGroup = false;
					}
				}
			}		
        	else if (localName.equalsIgnoreCase("Entity")) 
		    {
			    // Clearing the entity id here ensures a later item without its own Entity is not
			    // filed under this one's id.
			    this.entityId = null;
			    this.entityType = null;			
	       	}
			else if(localName.equalsIgnoreCase("Checkbox"))
			{
				loadCheckboxElement();
			}
			else if(localName.equalsIgnoreCase("LEGroup"))
			{
				// processLEGroupElement lowers the depth before returning, so 0 here means the
				// outermost group just closed. Only that group is registered in
				// m_ocgleLEGroupList; inner groups travel to their parent through
				// legroupListVector.
				OcgleDciGroupContainer ocgleDciGroupContainer = processLEGroupElement();
				if(numOfLayers==0)
				{
					ocgle.m_ocgleLEGroupList.put(ocgleDciGroupContainer.ocgleGroupId, ocgleDciGroupContainer);
					entityListVector = null;
					legroupListVector = null;	
					checkboxListVector = null;					
				}
			}		
			else if(localName.equalsIgnoreCase("DCIFormLayout")) 
			{
				// Page breaks are built last, when the page count and page size from page 1 are
				// known.
				populatePageBreakList();
			}
			else if(localName.equalsIgnoreCase("ParsedField"))
			{
				// The ParsedField end tag lifts the skip flags set by Comb or DisplayBoxGroup.
				skipVisualSettings	= false;	
				skipGeometry 		= false;	
				skipInk 			= false;
				skipRectangle 		= false;	
				skipLine 			= false;	
				skipTextString 		= false;	
				skipFont 			= false;		
			}
			else if (localName.equalsIgnoreCase("AdditionsBlock")) 
			{
				additionsStart = false;
			}
			else if(localName.equalsIgnoreCase("HeaderBlock")) 
			{
				startHeaderBlockElement = false;
			}
			else if(localName.equalsIgnoreCase("FooterBlock")) 
			{
				startFooterBlockElement = false;
			}
			else if(localName.equalsIgnoreCase("DCMBlock")) 
			{	
				// Closing a DCMBlock clears both kinds of block flag, so later items are not
				// routed into the block.
				if(startDCMHeaderBlock)
				{
					startDCMHeaderBlock = false;
				}
				if(startBlockContainer)
				{
					startBlockContainer = false;
				}					
			}
			else if (localName.equalsIgnoreCase("TextSegment")) 
			{			
				startTextSegment = false;
			}
			else if(localName.equalsIgnoreCase("Ink"))
			{
				isInk = false;
			}
			else if(localName.equalsIgnoreCase("VisualizationObject"))
			{
				isVisualizationObject = false;				
			}
			// CONDITIONAL BRANCH CLOSING TAGS
			else if(localName.equalsIgnoreCase("ConditionalBranch"))
			{
				// Pops the innermost branch id, then makes the enclosing branch current again by
				// looking its details up in the applet map; with no branch left both fields stay
				// null.
				condBranchId = (String) condBranchIdList.get(condBranchIdList.size()-1);
				condBranchIdList.remove(condBranchId);
				condBranchId = null;
				cbDetObj = null;
				if(condBranchIdList.size()>0)
				{
					condBranchId = (String) condBranchIdList.get(condBranchIdList.size()-1);
					cbDetObj = (OcgleDciCondBlockDetails)ocgle.condBlockIdToDetailsMap.get(condBranchId);
				}
			}
			
		}
		catch(Exception e)
		{
			System.out.println("endElement got exeption: "+e.toString()+" localName="+localName);
		}
	}

	public void populatePageBreakList()
	{
		ocgle.m_ocglePageBreakList = null;
		ocgle.m_ocglePageBreakList = new java.util.Vector();
		
		for(int i=0; i< pageSequenceNumber; i++)
		{
			OcgleDciDCMPageBreak ocglePageBreak = new OcgleDciDCMPageBreak();
			// Each break sits one unit above its page's bottom: with page height 648, page 1 gives
			// y 647 and page 2 gives y 1295.
			ocglePageBreak.setItemBounds(	0, 
											(ocgle.dciPageHeight * (i+1)) - 1, 
											ocgle.dciPageWidth, 
											1);
			BoundsTool.setResizable(ocglePageBreak, false);
			BoundsTool.setMovable(ocglePageBreak, false);
			SelectionTool.setSelectable(ocglePageBreak, false);
			ocgle.m_ocglePageBreakList.addElement(ocglePageBreak);
		}
		
		//Vertical Block Divider
		ocgle.m_ocgleVerticalBlockDivider = new OcgleDciDCMPageBreak();
		// The vertical divider stands at x equal to the page width and runs the current height of
		// the base container.
		ocgle.m_ocgleVerticalBlockDivider.orientation = OcgleConstant.VERTICAL;
		ocgle.m_ocgleVerticalBlockDivider.setItemBounds(ocgle.dciPageWidth
														,0,
														1,
														ocgle.m_layoutBaseContainer.getItemSize().getHeight());
		BoundsTool.setResizable(ocgle.m_ocgleVerticalBlockDivider, false);
		BoundsTool.setMovable(ocgle.m_ocgleVerticalBlockDivider, false);
		SelectionTool.setSelectable(ocgle.m_ocgleVerticalBlockDivider, false);											
	}
	
	/**
	 * Moves every loaded item up by the header and footer space above it: y minus page times
	 * header height, minus (page minus one) times footer height. With header 72, footer 50 and
	 * page 2 that is y minus 194. Entity items and checkboxes already in a group are skipped.
	 */
	public void adjustElementsLocation()
	{
		
		// Base Items		
		Enumeration e = ocgle.m_ocgleEntityList.elements();
		// Base items and component items from the entity table are shifted from their current
		// location.
		while (e.hasMoreElements()) 
		{
			LayoutItem item = (LayoutItem)e.nextElement();
			if(item instanceof OcgleDciBaseItem)
			{	
				if(!((OcgleDciBaseItem)item).addToGroup)
				{
					((OcgleDciBaseItem)item).setItemLocation(item.getItemLocation().getX(), item.getItemLocation().getY() 
								- ((((OcgleDciBaseItem)item).dciPageSequenceNumber) *(ocgle.headerHeight))
								-(((((OcgleDciBaseItem)item).dciPageSequenceNumber) - 1) * ocgle.footerHeight));								
				}
									
			}
			else
			{
				if(item instanceof OcgleDciComponentItem)
				{
					if(!((OcgleDciComponentItem)item).addToGroup)
					{				
						((OcgleDciComponentItem)item).setItemLocation(item.getItemLocation().getX(), item.getItemLocation().getY() 
								- ((((OcgleDciComponentItem)item).dciPageSequenceNumber) *(ocgle.headerHeight))
								-(((((OcgleDciComponentItem)item).dciPageSequenceNumber) - 1) * ocgle.footerHeight));
								
					}								
				}				
			}
		}
				
		// Input_Objects		
		e = ocgle.m_ocgleInputObjectList.elements();
		// Input objects are shifted whether or not they are grouped.
		while (e.hasMoreElements()) 
		{
			LayoutItem item = (LayoutItem)e.nextElement();
			if(item instanceof OcgleDciComponentItem)
			{	
			 	((OcgleDciComponentItem)item).setItemLocation(item.getItemLocation().getX(), item.getItemLocation().getY() 
						- ((((OcgleDciComponentItem)item).dciPageSequenceNumber) *(ocgle.headerHeight))
						-(((((OcgleDciComponentItem)item).dciPageSequenceNumber) - 1) * ocgle.footerHeight));
			}
		}


		// Checkbox
		e = ocgle.m_ocgleCheckboxList.elements();
		// Checkboxes are placed from their stored absolute corner, not from their current
		// location.
		while (e.hasMoreElements()) 
		{
			OcgleDciCheckbox ocgleCheckbox = (OcgleDciCheckbox)e.nextElement();			
			if(!ocgleCheckbox.addToGroup)
			{
				ocgleCheckbox.setItemLocation(ocgleCheckbox.upperLeftX, ocgleCheckbox.upperLeftY 
							- ((ocgleCheckbox.dciPageSequenceNumber) *(ocgle.headerHeight))
							-((ocgleCheckbox.dciPageSequenceNumber - 1) * ocgle.footerHeight));
			}
		}


		// Containers
		e = ocgle.m_ocgleBlockContainerList.elements();
		// Block containers move as a whole; their children keep locations relative to the
		// container.
		while (e.hasMoreElements()) 
		{
			OcgleDciBlockContainer block = (OcgleDciBlockContainer)e.nextElement();
			block.setItemLocation(block.getItemLocation().getX(), block.getItemLocation().getY() 
				- ((block.dciPageSequenceNumber) *(ocgle.headerHeight))
				-((block.dciPageSequenceNumber - 1) * ocgle.footerHeight));			
		}
	}
	
	
	/**
	 * Applies the same page offset to group containers; it is not called during parsing.
	 */
	public void adjustLEGroupLocation()
	{
		Enumeration e = ocgle.m_ocgleLEGroupList.elements();
		while (e.hasMoreElements()) 
		{
			OcgleDciGroupContainer item = (OcgleDciGroupContainer)e.nextElement();
			item.setItemLocation(item.getItemLocation().getX(), item.getItemLocation().getY() 
							- (item.dciPageSequenceNumber *(ocgle.headerHeight))
							- ((item.dciPageSequenceNumber - 1) * ocgle.footerHeight));				
		}
	}

	
	public void populateCheckboxGroup()
	{
		// Collects the buffered question attributes for a checkbox group when its FormField ends,
		// finds the group by entity id in the active region, and copies the attributes and prompt
		// ref onto the group and each of its checkboxes.
		OcgleDCMQuestionAttributes ocgleDcmQuestionAttributes	 = new OcgleDCMQuestionAttributes();
		
		ocgleDcmQuestionAttributes.dcmQuestionGroupId	 		=  dcmQuestionGroupId; 
		ocgleDcmQuestionAttributes.dcmQuestionId 				=  dcmQuestionId; 
		ocgleDcmQuestionAttributes.repeatSn 					=  repeatSn; 
		ocgleDcmQuestionAttributes.questionName 				=  questionName; 
		ocgleDcmQuestionAttributes.sasName 						=  sasName; 
		ocgleDcmQuestionAttributes.indicatorFlag 		 		=  indicatorFlag; 
		ocgleDcmQuestionAttributes.discreteValGrpId 	 		=  discreteValGrpId; 
		ocgleDcmQuestionAttributes.discreteValGrpSubsetNm 		=  discreteValGrpSubsetNm; 
		ocgleDcmQuestionAttributes.alphaDvgId 					=  alphaDvgId; 
		ocgleDcmQuestionAttributes.alphaDvgSubsetNum 	 		=  alphaDvgSubsetNum; 
		
		OcgleDciCheckboxGroup ocgleCheckboxGroup = null;
		
		if(startHeaderBlockElement)
		{
			if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null
					&& ((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList!=null&&
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId)!=null) 
			{					
				ocgleCheckboxGroup = (OcgleDciCheckboxGroup)((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId);	
			}				 				
		}
		else
		{
			if(startFooterBlockElement)
			{
				if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null
					&& ((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList!=null&&
					((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleCheckboxGroupList.get(entityId)!=null) 
				{					
					ocgleCheckboxGroup = (OcgleDciCheckboxGroup)((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1))
														.ocgleCheckboxGroupList.get(entityId);				
				}				 				
			}
			else 
			{
				// In a DCM header the group comes from the global table, and it is also appended
				// to its header block's input-object vector, which is created on first use.
				if(startDCMHeaderBlock)
				{
					if(ocgle.m_ocgleCheckboxGroupList.get(entityId)!=null)
					{					
						ocgleCheckboxGroup = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId);
						if(ocgleCheckboxGroup.dcmHeaderBlockId!=null &&
								ocgle.m_ocgleDCMHeaderBlockList.get(ocgleCheckboxGroup.dcmHeaderBlockId)!=null)
						{
							if(((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(ocgleCheckboxGroup.dcmHeaderBlockId)).ocgleInputObjectVector == null)
							{
								((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(ocgleCheckboxGroup.dcmHeaderBlockId)).ocgleInputObjectVector 
								= new OcgleVector();							
							}
							((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(ocgleCheckboxGroup.dcmHeaderBlockId)).ocgleInputObjectVector
							.addElement(ocgleCheckboxGroup);														
						}								
					}
				}
				else
				{
					if(startBlockContainer)
					{
						if(ocgle.m_ocgleBlockContainerList.get(blockContainerId)!=null 
								&& ((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId))
								.checkboxGroupList.get(entityId)!=null) 
						{					
							ocgleCheckboxGroup = (OcgleDciCheckboxGroup)((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId))
													.checkboxGroupList.get(entityId);																		
						}	
					}
				}
			}							
		}	
		
		// When no group was found, the attributes are dropped, though the fields are still cleared
		// below.
		if(ocgleCheckboxGroup!=null)
		{
			ocgleCheckboxGroup.ocgleDCMQuestionAttributes =	ocgleDcmQuestionAttributes;
			ocgleCheckboxGroup.promptRef = promptRef;
			
			for(int i=0; i< ocgleCheckboxGroup.checkboxVector.size();i++)
			{
				((OcgleDciCheckbox)ocgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef = ocgleCheckboxGroup.promptRef;
				((OcgleDciCheckbox)ocgleCheckboxGroup.checkboxVector.elementAt(i)).ocgleDCMQuestionAttributes =	ocgleDcmQuestionAttributes;
				
				if(condBranchId != null )
				 loadCbDetails((OcgleDciCheckbox)ocgleCheckboxGroup.checkboxVector.elementAt(i));						
			}
		}

		// Clearing here keeps one question's attributes from reaching the next form field.
		dcmQuestionGroupId	 		= null; 
		dcmQuestionId 				= null; 
		repeatSn 					= null; 
		questionName 				= null; 
		sasName 					= null; 
		indicatorFlag 		 		= null; 
		discreteValGrpId 	 		= null; 
		discreteValGrpSubsetNm 		= null; 
		alphaDvgId 					= null; 
		alphaDvgSubsetNum 	 		= null; 				
	}

	public void populateInkAndInputObject()
	{
		// Merges the buffered question attributes, form behavior, font and field attributes into
		// the base item and its input object when a TextField FormField ends, looked up by entity
		// id in the active region. The input object's text is set to the question name and the
		// base item is linked to it.
		OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes	 = new OcgleDCMQuestionAttributes();
		
		ocgleDCMQuestionAttributes.dcmQuestionGroupId	 		=  dcmQuestionGroupId; 
		ocgleDCMQuestionAttributes.dcmQuestionId 				=  dcmQuestionId; 
		ocgleDCMQuestionAttributes.repeatSn 					=  repeatSn; 
		ocgleDCMQuestionAttributes.questionName 				=  questionName; 
		ocgleDCMQuestionAttributes.sasName 						=  sasName; 
		ocgleDCMQuestionAttributes.indicatorFlag 		 		=  indicatorFlag; 
		ocgleDCMQuestionAttributes.discreteValGrpId 	 		=  discreteValGrpId; 
		ocgleDCMQuestionAttributes.discreteValGrpSubsetNm 		=  discreteValGrpSubsetNm; 
		ocgleDCMQuestionAttributes.alphaDvgId 					=  alphaDvgId; 
		ocgleDCMQuestionAttributes.alphaDvgSubsetNum 	 		=  alphaDvgSubsetNum; 
			
		OcgleFormBehavior ocgleFormBehavior = new OcgleFormBehavior();

		ocgleFormBehavior.alignment		= alignment;
		ocgleFormBehavior.tabOrder		= tabOrder;
		ocgleFormBehavior.multiline		= multiline;
		ocgleFormBehavior.displayLength	= displayLength;
		
		// Header and footer entries are looked up in the page's block lists; each lookup checks
		// the list exists before using it.
		if(startHeaderBlockElement)
		{
			if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null)
			{
				if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList!=null
				&& ((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.get(entityId)!=null)
				{							
					OcgleDciBaseItem ocgleBaseItem = (OcgleDciBaseItem)((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1))
												.ocgleEntityList.get(entityId);
					ocgleBaseItem.ocgleDCMQuestionAttributes = ocgleDCMQuestionAttributes; 
					ocgleBaseItem.ocgleFormBehavior = ocgleFormBehavior;	
					ocgleBaseItem.ocgleFont = ocgleFont;
					
					ocgleBaseItem.fieldName = fieldName;
					ocgleBaseItem.readOnly = readOnly;
					ocgleBaseItem.visible = visible;
					ocgleBaseItem.transparent = transparent;
					ocgleBaseItem.promptRef = promptRef;			
				}
				
				if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList!=null
				&& ((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList.get(entityId)!=null)
				{							
					OcgleDciComponentItem ocgleComponentItem = (OcgleDciComponentItem)((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1))
													.ocgleInputObjectList.get(entityId);
					ocgleComponentItem.setText(questionName);														
					ocgleComponentItem.ocgleDcmQuestionAttributes = ocgleDCMQuestionAttributes; 
					ocgleComponentItem.ocgleFormBehavior = ocgleFormBehavior;				
					
					((OcgleDciBaseItem)((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.get(entityId)).ocgleComponentItem = ocgleComponentItem;
				}
			}
		}
		else
		{
			if(startFooterBlockElement)
			{
				if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null)
				{
					if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList!=null
					&& ((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.get(entityId)!=null)
					{							
						OcgleDciBaseItem ocgleBaseItem = (OcgleDciBaseItem)((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1))
													.ocgleEntityList.get(entityId);
						ocgleBaseItem.ocgleDCMQuestionAttributes = ocgleDCMQuestionAttributes; 
						ocgleBaseItem.ocgleFormBehavior = ocgleFormBehavior;		
						ocgleBaseItem.ocgleFont = ocgleFont;
						
						ocgleBaseItem.fieldName = fieldName;
						ocgleBaseItem.readOnly = readOnly;
						ocgleBaseItem.visible = visible;
						ocgleBaseItem.transparent = transparent;
						ocgleBaseItem.promptRef = promptRef;
					}
					
					if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList!=null
					&& ((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList.get(entityId)!=null)
					{							
						OcgleDciComponentItem ocgleComponentItem = (OcgleDciComponentItem)((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1))
														.ocgleInputObjectList.get(entityId);
						ocgleComponentItem.setText(questionName);														
						ocgleComponentItem.ocgleDcmQuestionAttributes = ocgleDCMQuestionAttributes; 
						ocgleComponentItem.ocgleFormBehavior = ocgleFormBehavior;				
						
						((OcgleDciBaseItem)((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.get(entityId)).ocgleComponentItem = ocgleComponentItem;
					}
				}
			}
			else 
			{
				// In a DCM header the global entity and input-object tables are used, which
				// afterLoad filled for that block.
				if(startDCMHeaderBlock)
				{
					if(ocgle.m_ocgleEntityList.get(entityId)!=null)
					{
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleDCMQuestionAttributes = ocgleDCMQuestionAttributes; 
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleFormBehavior = ocgleFormBehavior;							
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleFont = ocgleFont;
						
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).fieldName = fieldName;
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).readOnly = readOnly;
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).visible = visible;
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).transparent = transparent;
						((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).promptRef = promptRef;
						
					
						if(ocgle.m_ocgleInputObjectList.get(entityId)!=null)
						{
							((OcgleDciComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).setText(questionName);							
							((OcgleDciComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).ocgleDcmQuestionAttributes = ocgleDCMQuestionAttributes; 
							((OcgleDciComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).ocgleFormBehavior = ocgleFormBehavior;				
							((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleComponentItem = (OcgleDciComponentItem)ocgle.m_ocgleInputObjectList.get(entityId);									
						}	
					}
				}
				else
				{
					// In a block container the input object's text comes from
					// m_ocgleDCMBlockQuestionNamesHashtable when it has an entry for the question
					// id; otherwise the buffered question name is used.
					if(startBlockContainer)
					{
						OcgleDciBlockContainer ocgleBlockContainer = (OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId);
						if(ocgleBlockContainer!=null && ocgleBlockContainer.entityList.get(entityId)!=null)
						{
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).ocgleDCMQuestionAttributes = ocgleDCMQuestionAttributes; 
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).ocgleFormBehavior = ocgleFormBehavior;							
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).ocgleFont = ocgleFont;
							
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).fieldName = fieldName;
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).readOnly = readOnly;
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).visible = visible;
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).transparent = transparent;
							((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).promptRef = promptRef;
							
							if(ocgleBlockContainer.inputObjectList.get(entityId)!=null)
							{
								if(ocgleDCMQuestionAttributes!=null && ocgleDCMQuestionAttributes.dcmQuestionId!=null
										&& ocgle.m_ocgleDCMBlockQuestionNamesHashtable.get(ocgleDCMQuestionAttributes.dcmQuestionId)!=null)
								{
									((OcgleDciComponentItem)ocgleBlockContainer.inputObjectList.get(entityId))
														.setText((String)ocgle.m_ocgleDCMBlockQuestionNamesHashtable
														.get(ocgleDCMQuestionAttributes.dcmQuestionId));
								}
								else
								{		
									((OcgleDciComponentItem)ocgleBlockContainer.inputObjectList.get(entityId)).setText(questionName);
								}						
								
								((OcgleDciComponentItem)ocgleBlockContainer.inputObjectList.get(entityId)).ocgleDcmQuestionAttributes = ocgleDCMQuestionAttributes; 
								((OcgleDciComponentItem)ocgleBlockContainer.inputObjectList.get(entityId)).ocgleFormBehavior = ocgleFormBehavior;				
								((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId)).ocgleComponentItem = (OcgleDciComponentItem)ocgleBlockContainer.inputObjectList.get(entityId);
								if(condBranchId != null )
								 loadCbDetails((OcgleDciBaseItem)ocgleBlockContainer.entityList.get(entityId));

							}
						}
					}
				}
			}							
		}			
		
		// All buffered field state is cleared so the next form field starts empty.
		dcmQuestionGroupId	 		= null; 
		dcmQuestionId 				= null; 
		repeatSn 					= null; 
		questionName 				= null; 
		sasName 					= null; 
		indicatorFlag 		 		= null; 
		discreteValGrpId 	 		= null; 
		discreteValGrpSubsetNm 		= null; 
		alphaDvgId 					= null; 
		alphaDvgSubsetNum 	 		= null; 
				
		alignment	= null;	
		tabOrder	= null; 
		multiline	= null; 
		displayLength= null;
		ocgleFont 	= null;

		fieldName = null;
		visible = null;
		transparent = null;
		promptRef = null;
	}
		
	public void characters(char[] ch,int start,int length) throws SAXException 
	{
		// Only text inside a String and outside any TextSegment is kept; chunks are appended, so
		// text split across several calls is joined.
		if(startStringObject && !startTextSegment)
		{
			stringValue = new String(ch,start,length);
			stringValueBuffer.append(stringValue);
		}
	}

	public OcgleVisualSettings processVisualSettingsElement(Attributes attributes)
	{
		// Returns a new settings object on each call; attributes not present stay unset.
		OcgleVisualSettings ocgleVisualSettings = new OcgleVisualSettings();
		
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);

			if(name.equalsIgnoreCase("Border"))
			{
				ocgleVisualSettings.border = value;
			}
			else if(name.equalsIgnoreCase("LineWidth"))
			{
				ocgleVisualSettings.lineWidth = value;
			}
			else if(name.equalsIgnoreCase("FillPattern"))
			{
				ocgleVisualSettings.fillPattern = value;
			}
			else if(name.equalsIgnoreCase("FillBackgroundColor"))
			{
				ocgleVisualSettings.fillBackgroundColor = value;
			}
			else if(name.equalsIgnoreCase("FillForegroundColor"))
			{
				ocgleVisualSettings.fillForegroundColor = value;
			}
			else if(name.equalsIgnoreCase("LinePattern"))
			{
				ocgleVisualSettings.linePattern = value;
			}
			else if(name.equalsIgnoreCase("LineForegroundColor"))
			{
				ocgleVisualSettings.lineForegroundColor = value;
			}
			else if(name.equalsIgnoreCase("LineBackgroundColor"))
			{
				ocgleVisualSettings.lineBackgroundColor = value;
			}
			else if(name.equalsIgnoreCase("Dash"))
			{
				ocgleVisualSettings.dash = value;
			}
			name = null;
			value = null;
		}		
		return ocgleVisualSettings;
	}
	
	public OcgleFont processFontElement(Attributes attributes)
	{
		// Font attribute values are kept as strings; loadTextStringElement interprets face, size,
		// bold and italic.
		OcgleFont font = new OcgleFont();
		
		for(int i=0; i<attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			String value = attributes.getValue(i);
			
			if(name.equalsIgnoreCase("Bold"))
			{
				font.bold = value;
			}
			else if(name.equalsIgnoreCase("Italic"))
			{
				font.italic = value;
			}
			else if(name.equalsIgnoreCase("Size"))
			{
				font.size = value;
			}
			else if(name.equalsIgnoreCase("Strikeout"))
			{
				font.strikeOut = value;
			}
			else if(name.equalsIgnoreCase("TextColor"))
			{
				font.textColor = value;
			}
			else if(name.equalsIgnoreCase("Underline"))
			{
				font.underline = value;
			}
			else if(name.equalsIgnoreCase("Face"))
			{
				font.face = value;
			}
			name = null;
			value = null;
		}		
		return font;
	}
		
	public void loadTextStringElement()
	{
		// Builds a label from the committed string and the current font. Face and size fall back
		// to the applet's text font, and bold and italic add 1 and 2 to the style, which matches
		// java.awt.Font's BOLD and ITALIC, so both give 3. A Font element must have been read for
		// this label, since its fields are read unchecked.
		OcgleDciLabel label = new OcgleDciLabel(stringValue);

		label.ocgleParent = ocgle;
		label.ocgleFont = ocgleFont;
		
		String fontFace = "";
		String fontSize = "";
		int nFontStyle = 0;
		
		if(label.ocgleFont.face!=null && label.ocgleFont.face.length()!=0)
		{
			fontFace = label.ocgleFont.face;
		}
		else
		{
			fontFace = ocgle.getTextFont().getName();
		}

		// Size falls back to the default when it is null, empty, "0" or a single space; any other
		// value must parse as an integer below.
		if(label.ocgleFont.size!=null && label.ocgleFont.size.length()!=0
				&& !label.ocgleFont.size.equalsIgnoreCase("0") && !label.ocgleFont.size.equalsIgnoreCase(" "))
		{
			fontSize = label.ocgleFont.size;
		}
		else
		{
			fontSize = String.valueOf(ocgle.getTextFont().getSize());
		}
		
		if(label.ocgleFont.bold!=null
				&& label.ocgleFont.bold.equalsIgnoreCase("Y"))
		{
			nFontStyle = nFontStyle+1;
		}
		if(label.ocgleFont.italic!=null
				&& label.ocgleFont.italic.equalsIgnoreCase("Y"))
		{
			nFontStyle = nFontStyle+2;			
		}
	
		// The applet's face table, when it has an entry, turns the document's face name into the
		// Java font name used for drawing and measuring.
		if(ocgle.m_ocgleAcrobatJavaHashtable!=null && ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace)!=null)
		{
			label.setFont(new java.awt.Font(
						(String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace),
									 nFontStyle,Integer.parseInt(fontSize)));
		}
		else
		{
			label.setFont(new java.awt.Font(fontFace,nFontStyle, Integer.parseInt(fontSize)));
		}
		
		label.ocgleVisualSettings = ocgleVisualSettings;
		label.rotation = rotation;

		label.frozen = frozen;
		if (label.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(label, false);
			BoundsTool.setMovable(label, false);
			label.setForeground(Color.blue);
			label.setEditForeground(Color.blue);
			InlineEditTool.setInlineEditHandler(label , null);
		}
		else
		{
			label.setForeground(Color.black);
			label.setEditForeground(Color.black);
		}
		label.entityId = entityId;
		label.blockId = blockId;
		
		if(textSettings != null)
		label.justify = textSettings;
		
		// Width is measured from the text and font, so a single-line label is sized by its content
		// rather than its geometry.
		double textWidth = 0;
		
		if(ocgle.m_ocgleAcrobatJavaHashtable != null && 
							ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace)!=null)
		{
			textWidth = OcgleUtils.getStringWidth(	stringValue, label.ocgleFont, 
											Integer.parseInt(fontSize), 
											(String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace));		
		
		}
		else
		{			
			textWidth = OcgleUtils.getStringWidth(	stringValue, label.ocgleFont, 
								Integer.parseInt(fontSize));
		}
		
		// Height is the font size plus 2: size 10 gives 12.
		double textHeight = Double.valueOf(fontSize).doubleValue()+2;
					
		// A multiline label takes the full geometry box instead, and is no longer edited as a
		// single line.
		if(multiline_label!=null && multiline_label.equalsIgnoreCase("Y"))
		{
			label.setSingleLineEditable(false);
			textWidth = lowerRightX-upperLeftX;
			textHeight = lowerRightY-upperLeftY;
		}

		// afterLoad sets the location again but leaves a label's size alone, so these measured
		// bounds stand.
		label.setItemBounds(upperLeftX, upperLeftY , textWidth , textHeight);

		if(condBranchId != null )
		 loadCbDetails(label);
		
		 afterLoad(label,entityId);	

		// Clears the entity id as well, so text strings not wrapped in their own Entity get none.
		ocgleFont = null;		
		ocgleVisualSettings = null;
		stringValue = null;
		textSettings = null;	
		entityId = null;
		entityType = null;		 
	}

	/**
	 * Places a built item at the current upper-left corner, sizes it from the corners (except
	 * labels), stamps dcmId, and files it under the active region for the page. Items built
	 * outside every region and outside Inks are not registered in any list.
	 */
	public void afterLoad(LayoutItem item, String entityId)
	{
		item.setItemLocation(upperLeftX, upperLeftY);
		if(!(item instanceof OcgleDciLabel))
		{
			item.setItemSize(lowerRightX-upperLeftX, lowerRightY-upperLeftY);
		}
		if(item instanceof OcgleDciBaseItem)
		{
			((OcgleDciBaseItem)item).dcmId = dcm_id;
		}
		else
		{
			if(item instanceof OcgleDciComponentItem)
			{
				((OcgleDciComponentItem)item).dcmId = dcm_id;
			}
		}
		
		// In a header or footer, labels and base items go to the block's entity list and other
		// items to its input-object list, both by entity id. Location becomes relative to the
		// block: an item at (100,30) in a header at (36,18) ends up at (64,12).
		if(startHeaderBlockElement)
		{
			if(ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)!=null)
			{				
				if(item instanceof OcgleDciLabel || item instanceof OcgleDciBaseItem)
				{
					if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList==null) 
					{
						((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList = new java.util.Hashtable();
					}				
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.put(entityId, item); 				
				}
				else
				{
					if(((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList==null) 
					{
						((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList = new java.util.Hashtable();
					}	
					((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList.put(entityId, item);
				}
				item.setItemLocation((upperLeftX-((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftX),
							(upperLeftY-((OcgleDciDCMBlock)ocgle.m_ocgleHeaderBlockList.elementAt(pageSequenceNumber-1)).upperLeftY));
			}
		}
		else
		{
			if(startFooterBlockElement)
			{
				if(ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)!=null)
				{
					if(item instanceof OcgleDciLabel || item instanceof OcgleDciBaseItem)
					{
						if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList==null) 
						{
							((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList = new java.util.Hashtable();
						}				
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleEntityList.put(entityId, item); 				
					}
					else
					{
						if(((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList==null) 
						{
							((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList = new java.util.Hashtable();
						}	
						((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).ocgleInputObjectList.put(entityId, item);
					}
					item.setItemLocation((upperLeftX-((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftX),
								(upperLeftY-((OcgleDciDCMBlock)ocgle.m_ocgleFooterBlockList.elementAt(pageSequenceNumber-1)).upperLeftY));
				}
			}
			else 
			{
				// In a DCM header the item stays at its absolute location and is registered both
				// in the block and in the applet's global tables; component and base items also
				// record the block key and page number.
				if(startDCMHeaderBlock)
				{
					if(ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)!=null)
					{
						if(item instanceof OcgleDciLabel || item instanceof OcgleDciBaseItem)
						{
							if(((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleEntityList==null) 
							{
								((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleEntityList = new java.util.Hashtable();
							}				
							((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleEntityList.put(entityId, item); 				
							ocgle.m_ocgleEntityList.put(entityId, item);
						}
						else
						{
							if(((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectList==null) 
							{
								((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectList = new java.util.Hashtable();
							}	
							if(((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectVector==null) 
							{
								((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectVector = new OcgleVector();
							}
							
							((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectList.put(entityId, item);
							((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(blockContainerId)).ocgleInputObjectVector.addElement(item);
							ocgle.m_ocgleInputObjectList.put(entityId, item);
						}
					}
					// The header flags are set even when the block itself is missing from
					// m_ocgleDCMHeaderBlockList.
					if(item instanceof OcgleDciComponentItem)
					{
						((OcgleDciComponentItem)item).isInDcmHeader = true;
						((OcgleDciComponentItem)item).dcmHeaderBlockId = blockContainerId;
						((OcgleDciComponentItem)item).dciPageSequenceNumber = pageSequenceNumber;
					}
					else 
					{
						if(item instanceof OcgleDciBaseItem)
						{
							((OcgleDciBaseItem)item).isInDcmHeader = true;
							((OcgleDciBaseItem)item).dcmHeaderBlockId = blockContainerId;
							((OcgleDciBaseItem)item).dciPageSequenceNumber = pageSequenceNumber;
						}
					}							
				}
				else
				{
					// In a block container the item is positioned relative to the container's
					// current location, then locked against resizing and selection; labels also
					// lose inline editing.
					if(startBlockContainer)
					{
						if(ocgle.m_ocgleBlockContainerList.get(blockContainerId)!=null)
						{
							item.setItemLocation((upperLeftX-((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).getItemLocation().getX()),
											(upperLeftY-((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).getItemLocation().getY()));
				
							if(item instanceof OcgleDciLabel) 
							{
								((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).addItem(item);
								((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).entityList.put(entityId, item);	 				
							
							}
							else 
							{
								if(item instanceof OcgleDciBaseItem)
								{
									// A base item is added as a visible child only when
									// isDisappear() is false, but it is filed in the entity list
									// either way; component items are only filed.
									if(!((OcgleDciBaseItem)item).isDisappear())
									{
										((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).addItem(item);
									}
									((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).entityList.put(entityId, item);	 				
								}
								else
								{
									((OcgleDciBlockContainer)ocgle.m_ocgleBlockContainerList.get(blockContainerId)).inputObjectList.put(entityId, item);	 				
								}
							}						
							BoundsTool.setResizable(item, false);
							SelectionTool.setSelectable(item, false);
							if(item instanceof OcgleDciLabel) 
							{
								InlineEditTool.setInlineEditHandler((OcgleDciLabel)item , null);
							}					
						}
					}
					else
					{
						// Outside every block, items inside Inks are registered globally and
						// stamped with the current page, which later drives
						// adjustElementsLocation.
						if(startInks)
						{
							if(item instanceof OcgleDciLabel || item instanceof OcgleDciBaseItem)
							{
								ocgle.m_ocgleEntityList.put(entityId, item);
							}
						
							if(item instanceof OcgleDciComponentItem)
							{
								((OcgleDciComponentItem)item).dciPageSequenceNumber = pageSequenceNumber;
							}
							else 
							{
								if(item instanceof OcgleDciBaseItem)
								{
									((OcgleDciBaseItem)item).dciPageSequenceNumber = pageSequenceNumber;
								}
							}							
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds the group container for the LEGroup closing at the current depth. It takes the union
	 * box of the collected entities (including a form field's input object), checkboxes and child
	 * groups, padded by 2, moves members relative to its origin, and adds itself to the parent
	 * depth's slot. Members spanning (10,20)-(110,70) give a group at (10,20) sized 102 by 52.
	 */
	public OcgleDciGroupContainer processLEGroupElement()
	{
		double curX = 0;
		double curY = 0;
		double curXX = 0;
		double curYY = 0;		
		
		OcgleDciGroupContainer ocgleDciGroupContainer = new OcgleDciGroupContainer(true);
		ocgleDciGroupContainer.ocgle = ocgle;
		// The id joins the DCI id, layout version, current time in milliseconds and a running
		// counter, so groups built in the same millisecond still differ.
		ocgleDciGroupContainer.ocgleGroupId = "LEGROUP_"+ocgle.m_ocgleDciId
												+ "_"+ocgle.m_ocgleDciFormLayoutVersion
												+ "_"+System.currentTimeMillis()+ocgle.leGroupSequenceNumber;	
		ocgle.leGroupSequenceNumber++;
		
		ocgleDciGroupContainer.numOfLayers = 1;
        Vector legroupsItems = new Vector();
        
        Vector entityTemp = null;
		// Only ids collected for this depth are used; the slot exists only if an EntityRef at this
		// depth was found in the entity table.
		if(numOfLayers <= entityListVector.size() && entityListVector.elementAt(numOfLayers-1)!=null)
		{
            entityTemp = (Vector)entityListVector.elementAt(numOfLayers-1);
            
            for(int j=0;j<entityTemp.size();j++)
            {
                if(ocgle.m_ocgleEntityList.get((String)entityTemp.elementAt(j))!=null)
                {
                    LayoutItem item1 = (LayoutItem)ocgle.m_ocgleEntityList.get((String)entityTemp.elementAt(j));
                    legroupsItems.addElement(item1);
					// The first id seeds the box; each later member only widens it.
					if(j==0)
					{
						curX = item1.getItemLocation().getX();
						curY = item1.getItemLocation().getY();
					
						curXX = item1.getItemLocation().getX() + item1.getItemSize().getWidth();
						curYY = item1.getItemLocation().getY() + item1.getItemSize().getHeight();
					}
					if(curX > item1.getItemLocation().getX())
					{
						curX = item1.getItemLocation().getX();
					}
					if(curY > item1.getItemLocation().getY())
					{
						curY = item1.getItemLocation().getY();						
					}
					if(curXX < item1.getItemLocation().getX() + item1.getItemSize().getWidth())
					{
						curXX = item1.getItemLocation().getX() + item1.getItemSize().getWidth();
					}
					if(curYY < item1.getItemLocation().getY() + item1.getItemSize().getHeight())
					{
						curYY = item1.getItemLocation().getY() + item1.getItemSize().getHeight();						
					}	
                    
                    if(item1 instanceof OcgleDciLabel)
					{
						if(((OcgleDciLabel)item1).frozen.equalsIgnoreCase("Y"))
						{
							ocgleDciGroupContainer.frozen = "Y";
						}
                        
                        ((OcgleDciLabel)item1).addToGroup = true;
					}
					else 
					{
						if(item1 instanceof OcgleDciBaseItem)
						{
                            ((OcgleDciBaseItem)item1).addToGroup = true;
							if(((OcgleDciBaseItem)item1).frozen.equalsIgnoreCase("Y"))
							{
								ocgleDciGroupContainer.frozen = "Y";
							}
					        // For a form field the linked input object is also grouped and widens
					        // the box, so that field must have been merged by
					        // populateInkAndInputObject.
					        if(((OcgleDciBaseItem)item1).entityType.equalsIgnoreCase("FormField"))
					        {
                                ((OcgleDciBaseItem)item1).ocgleComponentItem.addToGroup = true;
						        ocgleDciGroupContainer.inputObjectList.put(((OcgleDciBaseItem)item1).entityId,
																				((OcgleDciBaseItem)item1).ocgleComponentItem);
						        if(((OcgleDciBaseItem)item1).ocgleComponentItem.frozen.equalsIgnoreCase("Y"))
						        {
							        ocgleDciGroupContainer.frozen = "Y";
						        }
								if(curX > ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getX())
								{
									curX = ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getX();
								}
								if(curY > ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getY())
								{
									curY = ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getY();						
								}
								if(curXX < ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getX()
										 + ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemSize().getWidth())
								{
									curXX = ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getX()
									+ ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemSize().getWidth();
								}
								if(curYY < ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getY()
									+ ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemSize().getHeight())
								{
									curYY = ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemLocation().getY()
									+ ((OcgleDciBaseItem)item1).ocgleComponentItem.getItemSize().getHeight();						
								}								  							
							}
						}
					}			
                }
            }
			// The slot is cleared so a later sibling group at the same depth starts with no
			// members.
			entityListVector.setElementAt(null, numOfLayers-1);				
        }
        
        Vector checkboxEntityTemp = null;
        // Checkbox references widen the same box; the first checkbox seeds it only when no entity
        // was collected.
        if(numOfLayers <= checkboxListVector.size() && checkboxListVector.elementAt(numOfLayers-1)!=null)
		{
            checkboxEntityTemp = (Vector)checkboxListVector.elementAt(numOfLayers-1);
            for(int j=0;j<checkboxEntityTemp.size();j++)
            {
                if(ocgle.m_ocgleCheckboxList.get((String)checkboxEntityTemp.elementAt(j))!=null)
                {
                    OcgleDciCheckbox checkboxItem = (OcgleDciCheckbox)ocgle.m_ocgleCheckboxList.get((String)checkboxEntityTemp.elementAt(j));
                    legroupsItems.addElement(checkboxItem);
                    checkboxItem.addToGroup = true;
					if(checkboxItem.frozen.equalsIgnoreCase("Y"))
					{
						ocgleDciGroupContainer.frozen = "Y";
					}
					// Seeding here only when the entity list was empty keeps an already seeded box
					// from being reset.
					if((entityTemp == null || entityTemp.size() == 0) && j == 0)
					{
						curX = checkboxItem.getItemLocation().getX();
						curY = checkboxItem.getItemLocation().getY();
					
						curXX = checkboxItem.getItemLocation().getX() + checkboxItem.getItemSize().getWidth();
						curYY = checkboxItem.getItemLocation().getY() + checkboxItem.getItemSize().getHeight();
					}
					if(curX > checkboxItem.getItemLocation().getX())
					{
						curX = checkboxItem.getItemLocation().getX();
					}
					if(curY > checkboxItem.getItemLocation().getY())
					{
						curY = checkboxItem.getItemLocation().getY();						
					}
					if(curXX < checkboxItem.getItemLocation().getX() + checkboxItem.getItemSize().getWidth())
					{
						curXX = checkboxItem.getItemLocation().getX() + checkboxItem.getItemSize().getWidth();
					}
					if(curYY < checkboxItem.getItemLocation().getY() + checkboxItem.getItemSize().getHeight())
					{
						curYY = checkboxItem.getItemLocation().getY() + checkboxItem.getItemSize().getHeight();						
					}	
                }
            }
			checkboxListVector.setElementAt(null, numOfLayers-1);				
        }
        
        
		int traceLayersNumber = 0;
		// Child groups finished earlier at this depth are members too; the deepest child's layer
		// count is tracked for this group's own count.
		if(numOfLayers <= legroupListVector.size() && legroupListVector.elementAt(numOfLayers-1)!=null)
		{
            Vector vectTemp = (Vector)legroupListVector.elementAt(numOfLayers-1);
			for(int j=0;j<vectTemp.size();j++)
            {
				OcgleDciGroupContainer numOfLayersContainer = (OcgleDciGroupContainer)vectTemp.elementAt(j);	

				// A group holding a child with 2 layers gets 3 layers.
				if(traceLayersNumber < numOfLayersContainer.numOfLayers)
				{
					traceLayersNumber = numOfLayersContainer.numOfLayers;
				}						
				
				if((entityTemp == null || entityTemp.size() == 0) && 
					(checkboxEntityTemp == null || checkboxEntityTemp.size() == 0) && j == 0)
				{
					curX = numOfLayersContainer.getItemLocation().getX();
					curY = numOfLayersContainer.getItemLocation().getY();
					
					curXX = numOfLayersContainer.getItemLocation().getX() + numOfLayersContainer.getItemSize().getWidth();
					curYY = numOfLayersContainer.getItemLocation().getY() + numOfLayersContainer.getItemSize().getHeight();
				}
				
                legroupsItems.addElement(numOfLayersContainer);
                
				if(curX > numOfLayersContainer.getItemLocation().getX())
				{
					curX = numOfLayersContainer.getItemLocation().getX();
				}
				if(curY > numOfLayersContainer.getItemLocation().getY())
				{
					curY = numOfLayersContainer.getItemLocation().getY();						
				}
				if(curXX < numOfLayersContainer.getItemLocation().getX() + numOfLayersContainer.getItemSize().getWidth())
				{
					curXX = numOfLayersContainer.getItemLocation().getX() + numOfLayersContainer.getItemSize().getWidth();
				}
				if(curYY < numOfLayersContainer.getItemLocation().getY() + numOfLayersContainer.getItemSize().getHeight())
				{
					curYY = numOfLayersContainer.getItemLocation().getY() + numOfLayersContainer.getItemSize().getHeight();						
				}	
                }
			legroupListVector.setElementAt(null, numOfLayers-1);
		}

		// The 2-unit padding keeps outer edges inside the container.
		ocgleDciGroupContainer.setItemBounds(curX, curY, (curXX - curX) + 2, (curYY - curY) + 2);
        
		//traces number of inner layers
		ocgleDciGroupContainer.numOfLayers 	= traceLayersNumber+1;			 	
			
        // count marks the first member, whose page number seeds the group's page before the
        // minimum is taken.
        int count = 0;

        for(int k=0;k<legroupsItems.size();k++)
		{
			LayoutItem item1 = (LayoutItem)legroupsItems.elementAt(k);	
			item1.setItemLocation(item1.getItemLocation().getX() - curX , item1.getItemLocation().getY() - curY);
			
			// Base items are added as children only when they are ink, or a form field that does
			// not disappear; the others are still moved and locked.
			if(item1 instanceof OcgleDciBaseItem)
			{
				if (((OcgleDciBaseItem)item1).entityType.equalsIgnoreCase("Ink")
				|| (((OcgleDciBaseItem)item1).entityType.equalsIgnoreCase("FormField")
					&& !((OcgleDciBaseItem)item1).isDisappear()))
				{
					ocgleDciGroupContainer.addItem(item1);
				}
			
			}
			else
			{
				ocgleDciGroupContainer.addItem(item1);
			}

			SelectionTool.setSelectable(item1, false);
				
			if(count == 0 )
			{
				if(item1 instanceof OcgleDciBaseItem)
				{
					ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciBaseItem)item1).dciPageSequenceNumber;
				}
				else
				{
					if(item1 instanceof OcgleDciComponentItem)		
					{
						ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciComponentItem)item1).dciPageSequenceNumber;
					}
					else
					{
						if(item1 instanceof OcgleDciGroupContainer)
						{
							ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciGroupContainer)item1).dciPageSequenceNumber;				
						}
					}					
				}				
			}
			count++;
			
			// The group's page ends up as the lowest page among its members, so
			// adjustLEGroupLocation can offset it as one page.
			if(item1 instanceof OcgleDciLabel)	
			{
				InlineEditTool.setInlineEditHandler((OcgleDciLabel)item1 , null);		
				if (ocgleDciGroupContainer.dciPageSequenceNumber > ((OcgleDciLabel)item1).dciPageSequenceNumber)
				{
					ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciLabel)item1).dciPageSequenceNumber;				
				}	
			}
			else 
			{
				if(item1 instanceof OcgleDciComponentItem)
				{
					ocgleDciGroupContainer.inputObjectList.put(((OcgleDciComponentItem)item1).entityId, (OcgleDciComponentItem)item1);
					ocgle.m_ocgleInputObjectList.remove(((OcgleDciComponentItem)item1).entityId);
					
					if(ocgleDciGroupContainer.dciPageSequenceNumber > ((OcgleDciComponentItem)item1).dciPageSequenceNumber)
					{
						ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciComponentItem)item1).dciPageSequenceNumber;										
					}							
				}
				else
				{
                    // checkbox entity
                    if(item1 instanceof OcgleDciCheckbox)
                    {
                        ((OcgleDciCheckbox)item1).addToGroup = true;     
						if(ocgleDciGroupContainer.dciPageSequenceNumber > ((OcgleDciCheckbox)item1).dciPageSequenceNumber)
						{
							ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciCheckbox)item1).dciPageSequenceNumber;										
						}
                    }
					else
					{
						if(item1 instanceof OcgleDciBaseItem)
						{
							if(ocgleDciGroupContainer.dciPageSequenceNumber > ((OcgleDciBaseItem)item1).dciPageSequenceNumber)
							{
								ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciBaseItem)item1).dciPageSequenceNumber;									
							}
						}
						else 
						{
							if(item1 instanceof OcgleDciGroupContainer)
							{
								if(ocgleDciGroupContainer.dciPageSequenceNumber > ((OcgleDciGroupContainer)item1).dciPageSequenceNumber)
								{
									ocgleDciGroupContainer.dciPageSequenceNumber = ((OcgleDciGroupContainer)item1).dciPageSequenceNumber;													}
							}
						}
					}						
				}					
			}
		}
		
		// Input objects held by the group are moved by the same origin, locked, and taken off the
		// applet's top-level input-object table.
		Enumeration eItems = ocgleDciGroupContainer.inputObjectList.elements();
		while (eItems.hasMoreElements()) 
		{
			OcgleDciComponentItem item1 = (OcgleDciComponentItem)eItems.nextElement();
			item1.setItemLocation(item1.getItemLocation().getX() - curX,item1.getItemLocation().getY() - curY);
			SelectionTool.setSelectable(item1, false);
			ocgle.m_ocgleInputObjectList.remove(item1.entityId);	
			// count is still 0 only when the group had no other members, so the first input object
			// then seeds the page number.
			if(count == 0 )
			{
				ocgleDciGroupContainer.dciPageSequenceNumber = item1.dciPageSequenceNumber;											
			}
			count++;				
			if(ocgleDciGroupContainer.dciPageSequenceNumber > item1.dciPageSequenceNumber)
			{
				ocgleDciGroupContainer.dciPageSequenceNumber = item1.dciPageSequenceNumber;									
			}							
		}
		
		// Any frozen member makes the whole group frozen, and it is then locked against moves and
		// resizing.
		if(ocgleDciGroupContainer.frozen.equalsIgnoreCase("Y")) // handle frozen attribute
		{
			BoundsTool.setResizable(ocgleDciGroupContainer, false);
			BoundsTool.setMovable(ocgleDciGroupContainer, false);
		}							
		
		// A nested group is handed to its parent's slot: at depth 2 it goes to index 0, which
		// processLEGroupElement for the parent will read.
		if(numOfLayers-2 >= 0)
		{
			if(numOfLayers-1 > legroupListVector.size())
			{
				legroupListVector.setSize(numOfLayers-1);
			}
			if(((Vector)legroupListVector.elementAt(numOfLayers-2))==null)
            {
				legroupListVector.removeElementAt(numOfLayers-2);	
				legroupListVector.insertElementAt(new Vector(), numOfLayers-2);
			}
            ((Vector)legroupListVector.elementAt(numOfLayers-2)).addElement(ocgleDciGroupContainer);			
		}
		
		// Lowers the depth, so the next LEGroup end tag processes the parent.
		numOfLayers--;
		
		return ocgleDciGroupContainer;
	}

	
	/**
	 * Writes a self-closing Geometry element; coordinates pass through the applet's point
	 * formatter and the lower right is upper left plus size, so (10,20) with size 100 by 50 gives
	 * 110 and 70. Rotation and frozen are written as given, so a null appears as "null".
	 */
	public static String getGeometryXML(double upperLeftX, double upperLeftY, double width, double height, String frozen, String rotation)
	{
			StringBuffer	sbGeometry	=	new StringBuffer("<");
			sbGeometry.append("Geometry");
			sbGeometry.append(" ");
			sbGeometry.append("UpperLeftX");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(OcgleDciApplet.m_ocglePointFormatter.format(upperLeftX));
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("UpperLeftY");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(OcgleDciApplet.m_ocglePointFormatter.format(upperLeftY));
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("LowerRightX");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(OcgleDciApplet.m_ocglePointFormatter.format(upperLeftX+width));
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("LowerRightY");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(OcgleDciApplet.m_ocglePointFormatter.format(upperLeftY+height));
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("Rotation");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(rotation);
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("Frozen");
			sbGeometry.append("=");
			sbGeometry.append("\"");
			sbGeometry.append(frozen);
			sbGeometry.append("\"");
			sbGeometry.append(" ");
			sbGeometry.append("/");
			sbGeometry.append(">");
			
			return sbGeometry.toString();
	}
	
	/**
	 * Writes a self-closing VisualSettings element; a null settings object gives Border "Y", Dash
	 * "solid" and empty strings for the rest.
	 */
	public static String getVisualSettingsXML(OcgleVisualSettings ocgleVisualSettings)
	{
		StringBuffer	sbVisual	=	new StringBuffer("<");	
		sbVisual.append("VisualSettings");	
		sbVisual.append(" ");
		sbVisual.append("Border");
		sbVisual.append("=");
		sbVisual.append("\"");
		// With a non-null object only border and dash have no null check, so a missing value is
		// written as "null".
		sbVisual.append((ocgleVisualSettings == null ) ? "Y" : ocgleVisualSettings.border);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("Dash");			
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null ) ? "solid" : ocgleVisualSettings.dash);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("FillBackgroundColor");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.fillBackgroundColor == null ) ? "" : ocgleVisualSettings.fillBackgroundColor);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("FillForegroundColor");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.fillForegroundColor == null ) ? "" : ocgleVisualSettings.fillForegroundColor);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("FillPattern");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.fillPattern == null ) ? "" : ocgleVisualSettings.fillPattern);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("LineBackgroundColor");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.lineBackgroundColor == null ) ? "" : ocgleVisualSettings.lineBackgroundColor);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("LineForegroundColor");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.lineForegroundColor == null ) ? "" : ocgleVisualSettings.lineForegroundColor);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("LinePattern");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.linePattern == null ) ? "" : ocgleVisualSettings.linePattern);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("LineWidth");
		sbVisual.append("=");
		sbVisual.append("\"");
		sbVisual.append((ocgleVisualSettings == null || ocgleVisualSettings.lineWidth == null ) ? "" : ocgleVisualSettings.lineWidth);
		sbVisual.append("\"");
		sbVisual.append(" ");
		sbVisual.append("/");
		sbVisual.append(">");
		
		return sbVisual.toString();
	}

	/**
	 * Writes a self-closing Font element; a missing object or field gives an empty face, size and
	 * color, and "N" for each style flag.
	 */
	public static String getFontXML(OcgleFont ocgleFont)
	{
		StringBuffer sbFont	=	new StringBuffer("<");	
		sbFont.append("Font");	
		sbFont.append(" ");
		sbFont.append("Face");
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.face == null ) ? "" : ocgleFont.face);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("Size");
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.size == null ) ? "" : ocgleFont.size);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("Bold");			
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.bold == null) ? "N"	: ocgleFont.bold);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("Italic");			
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.italic == null) ? "N"	: ocgleFont.italic);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("Underline");			
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.underline == null) ? "N" : ocgleFont.underline);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("Strikeout");			
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.strikeOut == null) ? "N" : ocgleFont.strikeOut);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("TextColor");			
		sbFont.append("=");
		sbFont.append("\"");
		sbFont.append((ocgleFont == null || ocgleFont.textColor == null) ? "" : ocgleFont.textColor);
		sbFont.append("\"");
		sbFont.append(" ");
		sbFont.append("/");
		sbFont.append(">");
		
		return sbFont.toString();		
	}

	/**
	 * Writes a self-closing DCMQuestionAttributes element; question name and SAS name are not
	 * written, and a missing indicator flag becomes "N".
	 */
	public static String getDcmQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes)
	{
		StringBuffer sbDcmQuestionAttributes	=	new StringBuffer("<");	
		sbDcmQuestionAttributes.append("DCMQuestionAttributes");	
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("DCM_Question_Group_ID");
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.dcmQuestionGroupId == null) 
										? "" : ocgleDCMQuestionAttributes.dcmQuestionGroupId);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("DCM_Question_ID");
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.dcmQuestionId == null) 
										? "" : ocgleDCMQuestionAttributes.dcmQuestionId);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Repeat_SN");
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.repeatSn == null) 
										? "" : ocgleDCMQuestionAttributes.repeatSn);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Indicator_Flag");			
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.indicatorFlag == null) 
										? "N" : ocgleDCMQuestionAttributes.indicatorFlag);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Discrete_Val_Grp_ID");			
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpId == null) 
										? "" : ocgleDCMQuestionAttributes.discreteValGrpId);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Discrete_Val_Grp_Subset_Nm");			
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpSubsetNm == null) 
										? "" : ocgleDCMQuestionAttributes.discreteValGrpSubsetNm);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Alpha_DVG_ID");			
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgId == null) 
										? "" : ocgleDCMQuestionAttributes.alphaDvgId);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("Alpha_DVG_Subset_Num");			
		sbDcmQuestionAttributes.append("=");
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgSubsetNum == null) 
										? "" : ocgleDCMQuestionAttributes.alphaDvgSubsetNum);
		sbDcmQuestionAttributes.append("\"");
		sbDcmQuestionAttributes.append(" ");
		sbDcmQuestionAttributes.append("/");
		sbDcmQuestionAttributes.append(">");
								
		return sbDcmQuestionAttributes.toString();						
	}

	/**
	 * Writes the DCMH variant: question name plus the discrete and alpha value group ids, with
	 * empty strings for missing values.
	 */
	public static String getDcmHQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes)
	{
		StringBuffer sbDcmHQuestionAttributes	=	new StringBuffer("<");	
		sbDcmHQuestionAttributes.append("DCMHQuestionAttributes");	
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("Question_Name");
		sbDcmHQuestionAttributes.append("=");
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.questionName == null) 
										? "" : ocgleDCMQuestionAttributes.questionName);
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("Discrete_Val_Grp_ID");			
		sbDcmHQuestionAttributes.append("=");
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpId == null) 
										? "" : ocgleDCMQuestionAttributes.discreteValGrpId);
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("Discrete_Val_Grp_Subset_Nm");			
		sbDcmHQuestionAttributes.append("=");
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpSubsetNm == null) 
											? "" : ocgleDCMQuestionAttributes.discreteValGrpSubsetNm);
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("Alpha_DVG_ID");			
		sbDcmHQuestionAttributes.append("=");
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgId == null) 
										? "" : ocgleDCMQuestionAttributes.alphaDvgId);
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("Alpha_DVG_Subset_Num");			
		sbDcmHQuestionAttributes.append("=");
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgSubsetNum == null) 
											? "" : ocgleDCMQuestionAttributes.alphaDvgSubsetNum);
		sbDcmHQuestionAttributes.append("\"");
		sbDcmHQuestionAttributes.append(" ");
		sbDcmHQuestionAttributes.append("/");
		sbDcmHQuestionAttributes.append(">");
								
		return sbDcmHQuestionAttributes.toString();								
	}
	
	/**
	 * Writes the DCIH variant, which carries only the question name.
	 */
	public static String getDciHQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes)
	{
		StringBuffer sbDciHQuestionAttributes	=	new StringBuffer("<");		
		sbDciHQuestionAttributes.append("DCIHQuestionAttributes");	
		sbDciHQuestionAttributes.append(" ");
		sbDciHQuestionAttributes.append("Question_Name");
		sbDciHQuestionAttributes.append("=");
		sbDciHQuestionAttributes.append("\"");
		sbDciHQuestionAttributes.append((ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.questionName == null) 
											? "" : ocgleDCMQuestionAttributes.questionName);
		sbDciHQuestionAttributes.append("\"");
		sbDciHQuestionAttributes.append(" ");
		sbDciHQuestionAttributes.append("/");
		sbDciHQuestionAttributes.append(">");
								
		return sbDciHQuestionAttributes.toString();	
	}
	
	/**
	 * Writes a self-closing FormBehavior element; with no object it uses Left alignment, a space
	 * for tab order and display length, and "N" for multiline.
	 */
	public static String getFormBehaviorXML(OcgleFormBehavior ocgleFormBehavior)
	{
		StringBuffer sbFormBehavior	=	new StringBuffer("<");	
		sbFormBehavior.append("FormBehavior");	
		sbFormBehavior.append(" ");
		sbFormBehavior.append("Alignment");
		sbFormBehavior.append("=");
		sbFormBehavior.append("\"");
		sbFormBehavior.append((ocgleFormBehavior == null) 
								? "Left" : ocgleFormBehavior.alignment);
		sbFormBehavior.append("\"");
		sbFormBehavior.append(" ");
		sbFormBehavior.append("TabOrder");
		sbFormBehavior.append("=");
		sbFormBehavior.append("\"");
		sbFormBehavior.append((ocgleFormBehavior == null) 
								? " " : ocgleFormBehavior.tabOrder);
		sbFormBehavior.append("\"");
		sbFormBehavior.append(" ");
		sbFormBehavior.append("Multiline");
		sbFormBehavior.append("=");
		sbFormBehavior.append("\"");
		sbFormBehavior.append((ocgleFormBehavior == null) 
								? "N" : ocgleFormBehavior.multiline);
		sbFormBehavior.append("\"");
		sbFormBehavior.append(" ");
		sbFormBehavior.append("DisplayLength");
		sbFormBehavior.append("=");
		sbFormBehavior.append("\"");
		sbFormBehavior.append((ocgleFormBehavior == null) 
								? " " : ocgleFormBehavior.displayLength);
		sbFormBehavior.append("\"");
		sbFormBehavior.append(" ");
		sbFormBehavior.append("/");
		sbFormBehavior.append(">");
		
		return sbFormBehavior.toString();
	}
	
	/**
	 * Writes only the opening FormField tag, ending in ">" rather than "/>", so the caller
	 * supplies the content and the closing tag.
	 */
	public static String getFormFieldXML(String fieldName, String promptRef, String readOnly, String visible, String transparent)
	{
		StringBuffer sbFormField	=	new StringBuffer("<");	
		sbFormField.append("FormField");
		sbFormField.append(" ");
		sbFormField.append("FieldName");
		sbFormField.append("=");
		sbFormField.append("\"");
		sbFormField.append(fieldName);
		sbFormField.append("\"");
		sbFormField.append(" ");
		// PromptRef is written only when given; the other attributes are written as given, nulls
		// included.
		if(promptRef != null)
		{
			sbFormField.append("PromptRef");
			sbFormField.append("=");
			sbFormField.append("\"");
			sbFormField.append(promptRef);
			sbFormField.append("\"");
			sbFormField.append(" ");
		}
		sbFormField.append("ReadOnly");
		sbFormField.append("=");
		sbFormField.append("\"");
		sbFormField.append(readOnly);
		sbFormField.append("\"");
		sbFormField.append(" ");
		sbFormField.append("Visible");
		sbFormField.append("=");
		sbFormField.append("\"");
		sbFormField.append(visible);
		sbFormField.append("\"");
		sbFormField.append(" ");
		sbFormField.append("Transparent");
		sbFormField.append("=");
		sbFormField.append("\"");
		sbFormField.append(transparent);
		sbFormField.append("\"");
		sbFormField.append(" ");
		sbFormField.append(">");
		
		return sbFormField.toString();
	}
	
	/**
	 * Writes one EntityRef element, the form processEntityRefElement reads back when groups are
	 * loaded.
	 */
	public static String getEntityRefXML(String entityId)
	{
		StringBuffer sbEntityRef	=	new StringBuffer("<");	
		sbEntityRef.append("EntityRef");	
		sbEntityRef.append(" ");
		sbEntityRef.append("EntityID");
		sbEntityRef.append("=");
		sbEntityRef.append("\"");
		sbEntityRef.append(entityId);
		sbEntityRef.append("\"");
		sbEntityRef.append(" ");
		sbEntityRef.append("/");
		sbEntityRef.append(">");
		
		return sbEntityRef.toString();
	}
	
	/**
	 * Writes one CheckboxRef element, matched by processCheckboxRefElement on load.
	 */
	public static String getCheckboxRefXML(String checkboxId)
	{
		StringBuffer sbCheckboxRef	=	new StringBuffer("<");	
		sbCheckboxRef.append("CheckboxRef");	
		sbCheckboxRef.append(" ");
		sbCheckboxRef.append("CheckboxID");
		sbCheckboxRef.append("=");
		sbCheckboxRef.append("\"");
		sbCheckboxRef.append(checkboxId);
		sbCheckboxRef.append("\"");
		sbCheckboxRef.append(" ");
		sbCheckboxRef.append("/");
		sbCheckboxRef.append(">");
		
		return sbCheckboxRef.toString();
	}

	/**
	 * Writes an Ink wrapping one unfrozen Line with formatted endpoints and default visual
	 * settings.
	 */
	public static String getInkXML(double x1, double y1, double x2, double y2)
	{
		StringBuffer sbInkText  =   new StringBuffer("<");			
		sbInkText.append("Ink");
		sbInkText.append(">");

		sbInkText.append("<");
		sbInkText.append("Line");
		sbInkText.append(" ");
		sbInkText.append("X1");								    
		sbInkText.append("=");
		sbInkText.append("\"");
		sbInkText.append(OcgleDciApplet.m_ocglePointFormatter.format(x1));
		sbInkText.append("\"");
		sbInkText.append(" ");
		sbInkText.append("Y1");
		sbInkText.append("=");
		sbInkText.append("\"");
		sbInkText.append(OcgleDciApplet.m_ocglePointFormatter.format(y1));
		sbInkText.append("\"");
		sbInkText.append(" ");
		sbInkText.append("X2");
		sbInkText.append("=");
		sbInkText.append("\"");
		sbInkText.append(OcgleDciApplet.m_ocglePointFormatter.format(x2));
		sbInkText.append("\"");
		sbInkText.append(" ");											
		sbInkText.append("Y2");
		sbInkText.append("=");
		sbInkText.append("\"");
		sbInkText.append(OcgleDciApplet.m_ocglePointFormatter.format(y2));
		sbInkText.append("\"");
		sbInkText.append(" ");
		sbInkText.append("Frozen");
		sbInkText.append("=");
		sbInkText.append("\"");
		sbInkText.append("N");
		sbInkText.append("\"");
		sbInkText.append(">");

		sbInkText.append(OcgleDciLoader.getVisualSettingsXML(null));
		
		sbInkText.append("<");
		sbInkText.append("/");		
		sbInkText.append("Line");	
		sbInkText.append(">");
					
		sbInkText.append("<");
		sbInkText.append("/");		
		sbInkText.append("Ink");	
		sbInkText.append(">");
					
		return sbInkText.toString();
	}
	
	/**
	 * Writes a FieldPosition with its sequence number around an unfrozen, unrotated Geometry.
	 */
	public static String getFieldPositionXML(int sequence, double upperLeftX, double upperLeftY, double width, double height)
	{
		StringBuffer sbFieldPosition = new StringBuffer("<");			
		sbFieldPosition.append("FieldPosition");
		sbFieldPosition.append(" ");
		sbFieldPosition.append("Sequence");
		sbFieldPosition.append("=");
        sbFieldPosition.append("\"");
		sbFieldPosition.append(sequence);
		sbFieldPosition.append("\"");
		sbFieldPosition.append(">");
		
		sbFieldPosition.append(OcgleDciLoader.getGeometryXML(upperLeftX	,
												upperLeftY,
												width,
												height,
												"N",
												"0"));
												
		sbFieldPosition.append("<");
		sbFieldPosition.append("/");		
		sbFieldPosition.append("FieldPosition");	
		sbFieldPosition.append(">");
		
		return sbFieldPosition.toString();
	}
	
	/**
	 * The string is written XML-escaped, inside a default font and default visual settings.
	 */
	public static String getTextStringXML(String string , 
											double upperLeftX, 
											double upperLeftY,
											double width, 
											double height)
	{
		// The child order, Geometry, Font, String and then VisualSettings, puts all of them ahead
		// of the TextString end tag, where the loader builds the label.
		StringBuffer sbText  =   new StringBuffer();	
	
		sbText.append("<");
		sbText.append("Ink");
		sbText.append(">");
						
		sbText.append("<");
		sbText.append("TextString");
		sbText.append(">");
							    					                				                
		sbText.append(OcgleDciLoader.getGeometryXML(upperLeftX
													,upperLeftY
													,width
													,height
													,"N",
												"0"));

		sbText.append(OcgleDciLoader.getFontXML(null));
			
		sbText.append("<");
		sbText.append("String");
		sbText.append(">");
		sbText.append(OcgleUtils.transformString(string));
		sbText.append("<");
		sbText.append("/");		
		sbText.append("String");	
		sbText.append(">");
	
	    sbText.append(OcgleDciLoader.getVisualSettingsXML(null));
	
		sbText.append("<");
		sbText.append("/");		
		sbText.append("TextString");	
		sbText.append(">");
						
		sbText.append("<");
		sbText.append("/");		
		sbText.append("Ink");	
		sbText.append(">");
		
		return sbText.toString();
	}

	/**
	 * Writes an Ink holding a square-cornered Rectangle with unfrozen, unrotated geometry and
	 * default visual settings.
	 */
	public static String getRectangleXML_INK(double upperLeftX, double upperLeftY, double width, double height)
	{
		StringBuffer sbRectangle_INK = new StringBuffer("<");			
	  	sbRectangle_INK.append("Ink");
	  	sbRectangle_INK.append("><");
	  	sbRectangle_INK.append("Rectangle");    		                				                
	  	sbRectangle_INK.append(" ");
	  	sbRectangle_INK.append("CornerRadius");
	  	sbRectangle_INK.append("=");
	  	sbRectangle_INK.append("\"");
	  	sbRectangle_INK.append(0);
	  	sbRectangle_INK.append("\"");
	  	sbRectangle_INK.append(">");
	
	  	sbRectangle_INK.append(OcgleDciLoader.getGeometryXML(upperLeftX
  													,upperLeftY
  													,width
  													,height
  													,"N",
  												"0"));

	    sbRectangle_INK.append(OcgleDciLoader.getVisualSettingsXML(null));
		
		sbRectangle_INK.append("<");
		sbRectangle_INK.append("/");		
		sbRectangle_INK.append("Rectangle");	
		sbRectangle_INK.append(">");
					
		sbRectangle_INK.append("<");
		sbRectangle_INK.append("/");		
		sbRectangle_INK.append("Ink");	
		sbRectangle_INK.append(">");

		return sbRectangle_INK.toString();
	}
    
    /**
     * Attaches the innermost branch's details to an item through the applet, then adds every
     * enclosing branch id to that branch's parent list, skipping ids already there. With open
     * branches A, B, C and C innermost, B and then A are added. Callers check condBranchId first,
     * since cbDetObj must be set.
     */
    private void loadCbDetails(LayoutItem lI) 
    {
		ocgle.addCBdetailsToItems(cbDetObj, lI);
		// register all enclosing conditional branches as parents
		for(int i = condBranchIdList.size() - 2 ; i > -1 ; i--)
		{
			
			// Walks from the second-innermost id outward, so the innermost branch is never listed
			// as its own parent.
			String Id =(String) condBranchIdList.get(i);
			if(!cbDetObj.getParentCbIdList().contains(Id))
			cbDetObj.setParentCbIdList(Id);
		}

	}

}
