/*
 * Parses a DCM layout XML stream through SAX callbacks and turns its elements into layout items
 * registered on an OcgleDcmApplet; it also offers static helpers that write the same element
 * shapes back out as XML strings. startElement mostly copies attributes into instance fields such
 * as geometry, font, visual settings, question attributes and form-field values. endElement then
 * builds the item from those fields, hands it to ocgle.addItemToListSax and clears what it used,
 * so the fields are a scratch area shared across callbacks and the order of elements in the input
 * matters. Items inside an AdditionsBlock go to the applet's NotLaidOut maps, and all others go to
 * the laid-out maps keyed by entity id. LEGroup elements are tracked per nesting depth and folded
 * into OcgleDcmGroupContainer objects as they close, while ConditionalBranch elements stay open in
 * cbDetMap and are checked against the applet's database question lists and attached to each item
 * loaded inside them.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVisualSettings;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class OcgleDcmLoader extends XMLFilterImpl
{
    /**
     * The applet that receives each built item and owns the laid-out, not-laid-out, checkbox,
     * group and conditional-branch collections this loader fills.
     */
    OcgleDcmApplet ocgle = null;
    /**
     * Count of laid-out blocks seen so far. processGeometryElement raises it on the first Geometry
     * of each non-additions Block, so items after the first block carry 1, items after the second
     * carry 2, and the block and page-break lists are indexed at blockId-1.
     */
    int blockId = 0;
    String dcm_id = null;
    String dcm_subset_sn = null;
    String dcm_layout_sn = null;
    /**
     * Bounds from the latest processed Geometry element. Loaders derive size as lower-right minus
     * upper-left, so a box from 100,200 to 250,220 gives a width of 150 and a height of 20.
     */
    double upperLeftX = 0;
    double upperLeftY = 0;
    double lowerRightX = 0;
    double lowerRightY = 0;
    /**
     * Frozen and rotation are copied onto each built item, and most loaders then set them to null.
     * Each item therefore needs its own Geometry or Line to set frozen again before its loader
     * compares the value with "Y".
     */
    String frozen = "N";
    String rotation = "0";
    /**
     * Position of the divider below the current block. The y value adds up block heights, so two
     * blocks each 792 high put their dividers at y 791 and y 1583.
     */
    double currentBlockDividerX = 0;
    double currentBlockDividerY = 0;
    String entityId = null;
    String entityType = null;
    OcgleFont ocgleFont = null;
    OcgleVisualSettings ocgleVisualSettings = null;
    String stringValue = null;
    String textSettings = null;
    String fieldName = null;
    String promptRef = null;
    String readOnly = null;
    String visible = null;
    String transparent = null;
    String condBranchId = null;
    String srcQnForCB = null;
    String trgtQnForCB = null;
    List blkQnsList = null;
    /**
     * Ids of the ConditionalBranch elements still open, in start order. The end tag removes the
     * last id, so the list works as a stack that matches the nesting of the elements.
     */
    List condBranchIdList = new ArrayList();
    List cbIdList = new ArrayList();
    List condBlkDetList = new ArrayList();
    OcgleDcmCondBlockDetails cbDetObj = null;
    /**
     * Open branch records keyed by condBlockId. loadCbDetails applies each entry to every item
     * that loads while the entry is present.
     */
    Map cbDetMap = new HashMap();
    Map srcTrgtQnsXMLMap = new HashMap();
    /**
     * Holds ocgle.m_ocgleChangesSave as it was before loadCbDetails runs its branch handling, so
     * that value can be written back afterwards.
     */
    boolean isSaveReqdAfterLoadForCB = false;

    String alignment = null;
    String tabOrder = null;
    String multiline = null;
    String displayLength = null;

    String dcmQuestionGroupId = null;
    String dcmQuestionId = null;
    String repeatSn = null;
    String questionName = null;
    String sasName = null;
    String indicatorFlag = null;
    String discreteValGrpId = null;
    String discreteValGrpSubsetNm = null;
    String alphaDvgId = null;
    String alphaDvgSubsetNum = null;

    String cornerRadius = null;

    String checkboxId = null;
    String exportValue = null;
    String checkboxTabOrder = null;
    String labelRef = null;
    String boxShape = null;

    double x1 = 0;
    double x2 = 0;
    double y1 = 0;
    double y2 = 0;

    /**
     * True between the start and end tags of a VisualizationObject. Together with isInk it decides
     * whether rectangles get branch details and whether horizontal lines get a forced border.
     */
    boolean isVisualizationObject = false;
    boolean isInk = false;
    
    String displayInFields = null;
    String format = null;
    String spaceWidthPercentage = null;
    String innerHeightPercentage = null;

    /**
     * Set by a Block start tag and cleared by the next processed Geometry, which is then read as
     * the block's own bounds rather than an item's.
     */
    boolean startBlockObject = false;
    boolean startStringObject = false;
    boolean startTextSegment = false;
    String  multiline_label = null;
    boolean endStringObject = false;
    boolean startTextField = false;
    boolean startCheckboxGroup = false;
    /**
     * Comb and DisplayBoxGroup start tags raise these flags and a ParsedField end tag clears them.
     * While they are up, the nested Geometry, VisualSettings, Ink, Rectangle, Line, TextString and
     * Font elements of that field are not loaded.
     */
    boolean skipVisualSettings = false;
    boolean skipGeometry = false;
    boolean skipInk = false;
    boolean skipRectangle = false;
    boolean skipLine = false;
    boolean skipTextString = false;
    boolean skipFont = false; 
    /**
     * True inside an AdditionsBlock. Loaders then route items to the applet's NotLaidOut maps, and
     * block geometry moves only the divider instead of adding a block.
     */
    boolean additionsStart = false;

	/**
	 * Current LEGroup nesting depth: 0 outside any group and 1 inside a top-level group.
	 */
	int numOfLayers = 0;
	/**
	 * Each vector holds one slot per nesting depth, at index depth-1, for the entity ids, checkbox
	 * ids or closed child groups gathered for the group open at that depth. They are created on
	 * entering the outermost group and set to null when it closes.
	 */
	Vector entityListVector = null;
	Vector checkboxListVector = null;
	Vector legroupListVector = null;

	String graphicLocator = null;

    /**
     * Collects the text chunks of the current String element, since SAX may split one text node
     * across several characters calls.
     */
    StringBuffer stringValueBuffer = new StringBuffer();
    TreeSet srcQnSet = new TreeSet();
	TreeSet trgtQnSet = new TreeSet();
    
    /**
     * Wraps the given reader as this filter's parent, so parsing through the filter drives the
     * callbacks below. The callbacks read and write the applet's collections directly, such as
     * conditionalBranchObj and m_ocgleEntityList, so these must exist before parsing starts.
     */
    public OcgleDcmLoader(XMLReader xmlReader,OcgleDcmApplet ocgleDcmApplet)
    {
        super(xmlReader);
        ocgle = ocgleDcmApplet;
    }

    /**
     * Dispatches on the local name, ignoring case. Most branches only record attributes into
     * fields, and items are built later in endElement. Any exception is printed with the element
     * name and swallowed, so the parse goes on but fields may be left half-set for the elements
     * that follow.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
      {
        try
        {
          if (localName.equalsIgnoreCase("DCMFragmentLayout")) {
            processDcmFragmentLayoutElement(attributes);
          } else if (localName.equalsIgnoreCase("Block")) {
            System.out.println("start block element");
            processBlockElement(attributes);
          } else if (localName.equalsIgnoreCase("Geometry")) {
            if (!skipGeometry)processGeometryElement(attributes);
          } else if (localName.equalsIgnoreCase("Entity")) {
            processEntityElement(attributes);
          } else if (localName.equalsIgnoreCase("Ink")) {
            // Inside a Comb or DisplayBoxGroup the ink flag and type are not set, so loaders there
            // do not see isInk.
            if (!skipInk)
            {
              entityType = "Ink";
              isInk = true;
            }
          } else if (localName.equalsIgnoreCase("Font")) {
            if (!skipFont) ocgleFont = processFontElement(attributes);
          } else if (localName.equalsIgnoreCase("VisualSettings")) {
            if (!skipVisualSettings) ocgleVisualSettings = processVisualSettingsElement(attributes);
          } else if (localName.equalsIgnoreCase("String")) {
            // characters collects text only while startStringObject is set.
            startStringObject = true;
            endStringObject = false;
          } else if (localName.equalsIgnoreCase("TextSettings")) {
            processTextSettingsElement(attributes);
          } else if (localName.equalsIgnoreCase("DCMQuestionAttributes")) {
            processDCMQuestionAttributesElement(attributes);
          } else if (localName.equalsIgnoreCase("FormBehavior")) {
            processFormBehaviorElement(attributes);
          } else if (localName.equalsIgnoreCase("Rectangle")) {
            if (!skipRectangle)processRectangleElement(attributes);
          } else if (localName.equalsIgnoreCase("Line")) {
            if (!skipLine)
            {
              processLineElement(attributes);
            }
          } else if (localName.equalsIgnoreCase("FormField")) {
            processFormFieldElement(attributes);
          } else if (localName.equalsIgnoreCase("TextField")) {
            // Only one of these two flags is set at a time. The FormField end tag uses them to
            // choose between finishing a text field and finishing a checkbox group.
            startTextField = true;
            startCheckboxGroup = false;
          } else if(localName.equalsIgnoreCase("CheckboxGroup")) {
            startTextField = false;
            startCheckboxGroup = true;
            // The group is created at its start tag, before its Checkbox children, because
            // loadCheckboxElement looks the group up by entityId to add each box.
            processCheckboxGroupElement(attributes);
          } else if (localName.equalsIgnoreCase("Checkbox")) {
            processCheckboxElement(attributes);
          } else if (localName.equalsIgnoreCase("LEGroup")) {
	    // The per-depth vectors are created only on entering the outermost group, so nested groups
	    // share them; the increment then gives the slot of the group just opened.
	    if(numOfLayers == 0)
	    {
		entityListVector = new Vector();
		checkboxListVector = new Vector();
		legroupListVector = new Vector();
	    }
	    numOfLayers++;
          } else if (localName.equalsIgnoreCase("EntityRef")) {
            processEntityRefElement(attributes);
          } else if (localName.equalsIgnoreCase("CheckboxRef")) {
            processCheckboxRefElement(attributes);
          } else if (localName.equalsIgnoreCase("Comb")) {
            processCombElement(attributes);
          } else if (localName.equalsIgnoreCase("DisplayBoxGroup")) {
            processDisplayBoxGroupElement(attributes);
          } else if (localName.equalsIgnoreCase("AdditionsBlock")) {
            additionsStart = true;
          } else if (localName.equalsIgnoreCase("LEGroups")) {
                // Runs when the LEGroups section begins, after the items before it have been added
                // and before any group reads their locations.
                ocgle.adjustElementsLocation();
          } else if (localName.equalsIgnoreCase("Graphic")) {
            processGraphicElement(attributes);
          } else if (localName.equalsIgnoreCase("TextSegment")) {
            startTextSegment = true;
          } else if (localName.equalsIgnoreCase("TextString")) {
            processTextStringElement(attributes);
          } else if (localName.equalsIgnoreCase("VisualizationObject")) {
            isVisualizationObject = true;
          } else if (localName.equalsIgnoreCase("ConditionalBranch")) {
                // The flag stays true until the matching ConditionalBranch end tag.
                ocgle.conditionalBranchObj.isCondBlockTag = true;
              processConditionalBranchElement(attributes);
          } else if (localName.equalsIgnoreCase("srcQuestion")) {
            processCBsrcQnNode(attributes);
          } else if (localName.equalsIgnoreCase("blkQuestion")) {
            processCBblkQnNode(attributes);
          }
        }
        catch (Exception e)
        {
            System.out.println(" start elemnet : " + e.toString() + " localName=" + localName);
            e.printStackTrace();
        }
      }

    /**
     * Checks the open branch's source question against the database lists held by
     * ocgle.conditionalBranchObj. A source not yet marked invalid is accepted only if it is in
     * m_ocgleSrcQnsDbList and m_ocgleTrgtSrcDbList has the key target + "." + source; for example,
     * target Q7 and source Q3 give "Q7.Q3". An accepted source is recorded and the branch is
     * marked in sync. Otherwise the applet is marked changed, the branch is marked out of sync,
     * and the source is listed as invalid with its block, suppress and line entries dropped. This
     * needs cbDetObj from the enclosing ConditionalBranch.
     */
    private void processCBsrcQnNode(Attributes attributes){
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            if(key.equalsIgnoreCase("id"))
            {
                   srcQnForCB = value;
                   cbDetObj.setSrcQnId(value);
                   // Sources already listed as invalid skip the database checks but still mark the
                   // branch out of sync and the applet changed.
                   if(!ocgle.conditionalBranchObj.invalidSrcQnIds.contains(value))
                   {
                       if(ocgle.conditionalBranchObj.m_ocgleSrcQnsDbList.contains(value))
                       {
                           // A target of -1 was stored as "_BLOCK-IND" by
                           // processConditionalBranchElement, so in that case the lookup key is
                           // "_BLOCK-IND." followed by the source id.
                           if (ocgle.conditionalBranchObj.m_ocgleTrgtSrcDbList.containsKey(cbDetObj.getTrgtQnId()+"."+value))
                           {    
                               ocgle.conditionalBranchObj.trgtSrcQnsXMLMap.put(cbDetObj.getTrgtQnId()+"."+value, value);
                               cbDetObj.setIsInSyncWihtDefn(true);
                               // The duplicate check means srcQnsXMLList holds each accepted
                               // source once, however many branches share it.
                               if (!ocgle.conditionalBranchObj.srcQnsXMLList.contains(value))
                               {
                                   ocgle.conditionalBranchObj.srcQnsXMLList.add(value);
                               }
                           } 
                           else{
                                   ocgle.setChanged();
                                   cbDetObj.setIsInSyncWihtDefn(false);
                                   if (!ocgle.conditionalBranchObj.invalidSrcQnIds.contains(value))
                                   {
                                       ocgle.conditionalBranchObj.invalidSrcQnIds.add(value);
                                       ocgle.conditionalBranchObj.condBlkCreatedForSrcList.remove(value);
                                       ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.remove(value);
                                       ocgle.conditionalBranchObj.condBlockLinesList.remove(value);
                                   }
                           }   
                       }else{
                                   ocgle.setChanged();
                                   cbDetObj.setIsInSyncWihtDefn(false);
                                   if (!ocgle.conditionalBranchObj.invalidSrcQnIds.contains(value))
                                   {
                                       ocgle.conditionalBranchObj.invalidSrcQnIds.add(value);
                                       ocgle.conditionalBranchObj.condBlkCreatedForSrcList.remove(value);
                                       ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.remove(value);
                                       ocgle.conditionalBranchObj.condBlockLinesList.remove(value);
                                   }
                       }
                   }
                   else
                   {
                       ocgle.setChanged();
                       cbDetObj.setIsInSyncWihtDefn(false);
                   }
            }


        }
    }

    private void processCBblkQnNode(Attributes attributes){
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            if(key.equalsIgnoreCase("id"))
            {
            }
        }
    }
    
    /**
     * Starts a new branch record for each ConditionalBranch start tag, fills it from the
     * attributes, and registers it under its condBlockId in cbDetMap and on condBranchIdList. If
     * the tag has no condBlockId, the record is stored under a null key, because the id field was
     * set to null when the previous branch closed.
     */
    private void processConditionalBranchElement(Attributes attributes){
	cbDetObj = new OcgleDcmCondBlockDetails();

        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            
            if(key.equalsIgnoreCase("condBlockId"))
            {
                condBranchId = value;
                cbDetObj.setCondBlkId(value);
                // the counter part sits between the first and the last underscore
                String indexNo = value.substring((value).indexOf("_")+1, (value).lastIndexOf("_"));
                // For example, "CB_12_7" has its first underscore at 2 and its last at 5, so
                // substring(3,5) gives 12. A value without two underscores, or with a non-numeric
                // middle, throws; startElement catches it and the rest of this branch is not
                // registered.
                int cnt = Integer.parseInt(indexNo);
                // condBlkCountNo ends as the highest counter found among all branches in the
                // layout.
                if(ocgle.conditionalBranchObj.condBlkCountNo < cnt){
                    ocgle.conditionalBranchObj.condBlkCountNo = cnt;
                }
            }
            else if(key.equalsIgnoreCase("suppressBlockId"))
            {
                cbDetObj.setSuppressBlkId(value);
            }
            else if(key.equalsIgnoreCase("cb_minY"))
            {
                cbDetObj.setMinY(Double.parseDouble(value));
            }
            else if(key.equalsIgnoreCase("cb_maxY"))
            {
                cbDetObj.setMaxY(Double.parseDouble(value));
            }
            else if(key.equalsIgnoreCase("trgtQn"))
            {
                // The value -1 becomes the "_BLOCK-IND" marker on the record, while trgtQnsXMLList
                // keeps the raw value.
                if ("-1".equals(value)) {
                	cbDetObj.setTrgtQnId("_BLOCK-IND");
                } else {
                	cbDetObj.setTrgtQnId(value);
                }
                if(!ocgle.conditionalBranchObj.trgtQnsXMLList.contains(value))
                {
                    ocgle.conditionalBranchObj.trgtQnsXMLList.add(value);
                }
            }
            else if(key.equalsIgnoreCase("lineLabel"))
            {
                cbDetObj.setLineLabel(value);
            }
            else if(key.equalsIgnoreCase("blockType"))
            {
                cbDetObj.setBlockType(value);
                // A blockType of -1 also forces the marker target, in whichever order the
                // attributes arrive.
                if ("-1".equals(value)) {
                	cbDetObj.setTrgtQnId("_BLOCK-IND");
                }
            }
            else if(key.equalsIgnoreCase("numOfBlks"))
            {
                // numOfBlks and blockNum give how many blocks the branch spans and the block it
                // starts in; addCBHandlerDetails uses them to choose which line ends to draw.
                cbDetObj.setNumOfPages(Integer.parseInt(value));
            }
            else if(key.equalsIgnoreCase("blockNum"))
            {
                cbDetObj.setPageNum(Integer.parseInt(value));
            }
            

        }

        cbDetMap.put(condBranchId, cbDetObj);
        condBranchIdList.add(condBranchId);
    }

  /**
   * Reads only MultiLine. The TextString end tag clears it after each label so it does not carry
   * over to the next one.
   */
  public void processTextStringElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("MultiLine"))
      {
        multiline_label = value;
      }
    }
  }

    /**
     * Builds the text-entry component for an InputObject from the current entity, geometry and
     * flags, and files it by entityId in the laid-out or not-laid-out input-object map. Frozen
     * components are fixed in place and blue, and others are light gray. populateInkAndInputObject
     * later finds the component by the same entityId when its FormField closes.
     */
    public OcgleDcmComponentItem loadInputObjectElement()
    {
      OcgleDcmComponentItem  field = new OcgleDcmComponentItem(new LWTextField(""));
      field.entityId = entityId;
      field.entityType = entityType;
      field.frozen = frozen;
      if(field.frozen.equalsIgnoreCase("Y"))
      {
	      BoundsTool.setResizable(field,false);
	      BoundsTool.setMovable(field,false);
	      field.setFieldBackground(Color.blue);
      }
      else
      {
	field.setFieldBackground(Color.lightGray);
      }
      field.rotation = rotation;
      field.blockId = blockId;
      field.ocgleParent = ocgle;

       ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleInputObjectListNotLaidOut:ocgle. m_ocgleInputObjectList,field,entityId,blockId,upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

        frozen = null;
        rotation = null;

      return field;
    }

  /**
   * Keeps GraphicLocator until loadGraphic runs at the Graphic end tag.
   */
  public void processGraphicElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("GraphicLocator"))
      {
        graphicLocator = value;
      }
    }
  }

  /**
   * Builds an image item at the Graphic end tag from the current entity, geometry, locator and
   * visual settings. Its entityType is set to "Ink" whatever the surrounding element was; open
   * branch details are then applied and the used fields cleared.
   */
  public void loadGraphic() {
    OcgleDcmImage oi = new OcgleDcmImage();
    oi.entityId = entityId;
    oi.blockId = blockId;
    oi.ocgleParent = ocgle;
    oi.entityType = "Ink";
    oi.rotation = rotation;
    oi.frozen = frozen;
    oi.graphicLocator = graphicLocator;
    if (oi.frozen.equalsIgnoreCase("Y"))
	{
		BoundsTool.setResizable(oi,false);
		BoundsTool.setMovable(oi,false);
	}
    oi.ocgleVisualSettings = ocgleVisualSettings;
    ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle.m_ocgleEntityList,oi,entityId,blockId,
      upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

    loadCbDetails(oi);
    rotation = null;
    frozen = null;
    graphicLocator = null;
    ocgleVisualSettings = null;

  }

    /**
     * Builds a rectangle at the Rectangle end tag from the corner radius, geometry and visual
     * settings gathered since its start. Branch details are attached only to rectangles drawn as
     * ink outside a VisualizationObject.
     */
    public void loadRectangleElement()
    {
      OcgleDcmRectangle rectangle = new OcgleDcmRectangle();
      rectangle.entityId = entityId;
      rectangle.blockId = blockId;
      rectangle.cornerRadius = cornerRadius;
      rectangle.ocgleParent = ocgle;
      rectangle.entityType = entityType;
      rectangle.rotation = rotation;
      rectangle.frozen = frozen;
      if(rectangle.frozen.equalsIgnoreCase("Y"))
      {
 	      BoundsTool.setResizable(rectangle,false);
	      BoundsTool.setMovable(rectangle,false);
      }
      rectangle.ocgleVisualSettings = ocgleVisualSettings;

      ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle. m_ocgleEntityList,rectangle,entityId,blockId,upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

	    if(!isVisualizationObject && isInk)
	    {
	      loadCbDetails(rectangle);
	    }

        cornerRadius = null;
        rotation = null;
        frozen = null;
        ocgleVisualSettings = null;

    }

  /**
   * Follows the same pattern as loadRectangleElement for Ellipse end tags, but always attaches
   * branch details. Ellipse end tags are not affected by the skip flags.
   */
  public void loadEclipse() {
    OcgleDcmEclipse oe = new OcgleDcmEclipse();
    oe.entityId = entityId;
    oe.blockId = blockId;
    oe.ocgleParent = ocgle;
    oe.entityType = entityType;
    oe.rotation = rotation;
    oe.frozen = frozen;
    if (oe.frozen.equalsIgnoreCase("Y")){
 	      BoundsTool.setResizable(oe,false);
	      BoundsTool.setMovable(oe,false);
    }
    oe.ocgleVisualSettings = ocgleVisualSettings;
    ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle.m_ocgleEntityList,oe,entityId,
      blockId,upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

    loadCbDetails(oe);

    rotation = null;
    frozen = null;
    ocgleVisualSettings = null;
  }

  /**
   * The Justify value is kept until loadTextStringElement copies it onto the label and clears it.
   */
  public void processTextSettingsElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("Justify")) {
        textSettings = value;
      }
    }
  }

  /**
   * Stores the comb's layout attributes for loadComb, then raises every skip flag so the comb's
   * own nested drawing and font elements are not loaded as separate items. The flags are cleared
   * when the enclosing ParsedField ends.
   */
  public void processCombElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("Format")) {
        format = value;
      } else if (key.equalsIgnoreCase("DisplayInFields")) {
        displayInFields = value;
      } else if (key.equalsIgnoreCase("SpaceWidthPercentage")) {
        spaceWidthPercentage = value;
      } else if (key.equalsIgnoreCase("InnerHeightPercentage")) {
        innerHeightPercentage = value;
      }
    }

    skipVisualSettings = true;
    skipGeometry = true;
    skipInk = true;
    skipRectangle = true;
    skipLine = true;
    skipTextString = true;
    skipFont = true; 

  }

  /**
   * Works like processCombElement but without InnerHeightPercentage, which loadDisplayBoxGroup
   * does not use.
   */
  public void processDisplayBoxGroupElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("Format")) {
        format = value;
      } else if (key.equalsIgnoreCase("DisplayInFields")) {
        displayInFields = value;
      } else if (key.equalsIgnoreCase("SpaceWidthPercentage")) {
        spaceWidthPercentage = value;
      }
    }

    skipVisualSettings = true;
    skipGeometry = true;
    skipInk = true;
    skipRectangle = true;
    skipLine = true;
    skipTextString = true;
    skipFont = true; 
  }

  /**
   * Adds a referenced entity id to the slot of the innermost open group. The per-depth vector is
   * padded with nulls up to the current depth, and a null slot is replaced by an empty Vector. At
   * depth 2 with size 1, for example, setSize(2) adds a null slot 1, which becomes a new Vector
   * holding the id. Ids not yet in m_ocgleEntityList are dropped, so references must come after
   * the entities they name, and an LEGroup must be open because the vectors exist only then.
   */
  public void processEntityRefElement(Attributes atts) {
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("EntityID"))
      {
	if(ocgle.m_ocgleEntityList.get(value) != null)
	{
	      if(numOfLayers > entityListVector.size())
	      {
	  	    entityListVector.setSize(numOfLayers);
	      }
  	      if(entityListVector.elementAt(numOfLayers-1) == null)
	      {
  		      entityListVector.removeElementAt(numOfLayers-1);
  		      entityListVector.insertElementAt(new Vector(),numOfLayers-1);
	      }
	      ((Vector)(entityListVector.elementAt(numOfLayers-1))).addElement(value);
	}
      }
    }
  }
  
  /**
   * Uses the same layering as processEntityRefElement for checkbox ids already present in
   * m_ocgleCheckboxList.
   */
  public void processCheckboxRefElement(Attributes atts){
    for (int i = 0; i < atts.getLength(); i++) {
      String key = atts.getLocalName(i);
      String value = atts.getValue(i);
      if (key.equalsIgnoreCase("CheckboxID"))
      {
	if(ocgle.m_ocgleCheckboxList.get(value) != null)
	{
	      if(numOfLayers > checkboxListVector.size())
	      {
	  	    checkboxListVector.setSize(numOfLayers);
	      }
  	      if(checkboxListVector.elementAt(numOfLayers-1) == null)
	      {
  		      checkboxListVector.removeElementAt(numOfLayers-1);
  		      checkboxListVector.insertElementAt(new Vector(),numOfLayers-1);
	      }
	      ((Vector)(checkboxListVector.elementAt(numOfLayers-1))).addElement(value);
	}
      }
    }
  }

    /**
     * Creates the group at the CheckboxGroup start tag from the FormField attributes read just
     * before, plus its own shape, check style and unchecked export value, and files it by
     * entityId. boxShape is reset first so that a group without BoxShape does not pass the
     * previous group's shape to its checkboxes.
     */
    public void processCheckboxGroupElement(Attributes atts)
    {
     OcgleDcmCheckboxGroup checkboxGroup = new OcgleDcmCheckboxGroup();
     boxShape = null;
     checkboxGroup.entityId = entityId;
     checkboxGroup.fieldName = fieldName;
     checkboxGroup.promptRef = promptRef;
     checkboxGroup.readOnly = readOnly; 
     checkboxGroup.visible = visible;
     checkboxGroup.transparent = transparent;
     checkboxGroup.ocgleParent = ocgle;

      for (int i=0; i<atts.getLength(); i++)
      {
        String key=atts.getLocalName(i);
        String value=atts.getValue(i);
        if(key.equalsIgnoreCase("BoxShape"))
          {
            checkboxGroup.boxShape = value;
            boxShape = value;
          }
        else if(key.equalsIgnoreCase("CheckStyle"))
          {
            checkboxGroup.checkStyle = value;
          }
        else if(key.equalsIgnoreCase("UncheckedExportValue"))
          {
            checkboxGroup.uncheckedExportValue = value;
          }
      }


      checkboxGroup.blockId = blockId;
      
      if(additionsStart)
      {
        ocgle.m_ocgleCheckboxGroupListNotLaidOut.put(entityId,checkboxGroup);
      }
      else
      {
        ocgle.m_ocgleCheckboxGroupList.put(entityId,checkboxGroup);
      }
    }
    
    /**
     * Only records attributes. The checkbox itself is built at the Checkbox end tag, after any
     * nested Geometry and VisualSettings have been read.
     */
    public void processCheckboxElement(Attributes atts)
    {
      for (int i=0; i<atts.getLength(); i++)
      {
          String key=atts.getLocalName(i);
          String value=atts.getValue(i);
          if(key.equalsIgnoreCase("CheckboxID"))
          {
              checkboxId = value;
          }
          else if(key.equalsIgnoreCase("ExportValue"))
          {
              exportValue = value;
          }
          else if(key.equalsIgnoreCase("TabOrder"))
          {
              checkboxTabOrder = value;
          }
          else if(key.equalsIgnoreCase("LabelRef"))
          {
              labelRef = value;
          }

      }

    }
    
    /**
     * Builds the comb at the Comb end tag from the values stored by processCombElement, plus the
     * geometry and font read before the comb started, since nested ones were skipped. Both
     * percentages go through new Double, so each must be present and numeric.
     */
    public void loadComb()
    {
    	OcgleDcmComb combObj = new OcgleDcmComb();
    	combObj.format = format;
    	combObj.displayInFields = displayInFields;
    	combObj.spaceWidthPercent = new Double(spaceWidthPercentage);
    	combObj.innerHeightPercent = new Double(innerHeightPercentage);
    	combObj.entityId = entityId;
    	combObj.blockId = blockId;
        combObj.ocgleParent = ocgle;
        combObj.entityType = entityType;
        combObj.rotation = rotation;
        combObj.frozen = frozen;
        if(combObj.frozen.equalsIgnoreCase("Y"))
	{
 	      BoundsTool.setResizable(combObj,false);
	      BoundsTool.setMovable(combObj,false);
	}
        // The font read before the Comb start tag becomes the comb's field font and is cleared
        // below.
        combObj.combFieldFont = ocgleFont;

        ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut : ocgle.m_ocgleEntityList,combObj,entityId,blockId,upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

        loadCbDetails(combObj);
		format = null;
		spaceWidthPercentage = null;
		innerHeightPercentage = null;
		displayInFields = null;
		ocgleFont = null;
		frozen = null;
        rotation = null;
    }   
    
    /**
     * Display-box counterpart of loadComb; only the space width percentage is parsed.
     */
    public void loadDisplayBoxGroup()
    {
      OcgleDcmDisplayBox displayBoxGroup = new OcgleDcmDisplayBox();
      displayBoxGroup.displayInFields = displayInFields;
      displayBoxGroup.format = format; 
      displayBoxGroup.spacePercentage = new Double(spaceWidthPercentage);
      displayBoxGroup.entityId = entityId;
      displayBoxGroup.blockId = blockId;
      displayBoxGroup.ocgleParent = ocgle;
      displayBoxGroup.entityType = entityType;
      displayBoxGroup.frozen = frozen;
      displayBoxGroup.rotation = rotation;
      displayBoxGroup.displayFieldFont = ocgleFont;
      if(displayBoxGroup.frozen.equalsIgnoreCase("Y"))
	{
	      BoundsTool.setResizable(displayBoxGroup,false);
	      BoundsTool.setMovable(displayBoxGroup,false);
	}
      ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut : ocgle.m_ocgleEntityList,displayBoxGroup,entityId,blockId,upperLeftX,upperLeftY,lowerRightX-upperLeftX,lowerRightY-upperLeftY);

      loadCbDetails(displayBoxGroup);

		format = null;
		spaceWidthPercentage = null;
		displayInFields = null;
		ocgleFont = null;
		frozen = null;
        rotation = null;
    }

    /**
     * Picks a line type from the endpoints. Equal x with different y makes a vertical line, equal
     * y makes a horizontal one (a zero-length line also lands here), and anything else is
     * diagonal. Vertical and horizontal lines use x1,y1 as origin and x2-x1, y2-y1 as size exactly
     * as given. Branch details go to whichever line was built.
     */
    public void loadLine() {
        OcgleDcmVLine ocdcmvl = null;
        OcgleDcmHLine ocdcmhl = null;
        OcgleDcmLine ocdcml = null;
    // vertical line
	if (this.x1 == x2 && this.y1 != y2) {
		ocdcmvl = new OcgleDcmVLine();
		ocdcmvl.blockId = blockId;
		ocdcmvl.entityId = entityId;
		ocdcmvl.entityType = entityType;
		ocdcmvl.x1 = x1;
		ocdcmvl.x2 = x2;
		ocdcmvl.y1 = y1;
		ocdcmvl.y2 = y2;
		ocdcmvl.ocgleParent = ocgle;
		ocdcmvl.ocgleVisualSettings = ocgleVisualSettings;
		ocdcmvl.isCreated = false;
		ocdcmvl.frozen = frozen;
      		if(ocdcmvl.frozen.equalsIgnoreCase("Y"))
		{
      		      BoundsTool.setResizable(ocdcmvl,false);
	      	      BoundsTool.setMovable(ocdcmvl,false);
		}
		ocdcmvl.setItemBounds(x1,y1,x2-x1,y2-y1);
		ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle.m_ocgleEntityList,ocdcmvl,entityId,blockId,x1,y1,x2-x1,y2-y1);
		frozen = null;
		ocgleVisualSettings = null;
	}
    // horizontal line
	else if(y1 == y2) {
		ocdcmhl = new OcgleDcmHLine();
		ocdcmhl.blockId = blockId;
		ocdcmhl.entityId = entityId;
		ocdcmhl.entityType = entityType;
		ocdcmhl.x1 = x1;
		ocdcmhl.x2 = x2;
		ocdcmhl.y1 = y1;
		ocdcmhl.y2 = y2;
		ocdcmhl.frozen = frozen;
      		if(ocdcmhl.frozen.equalsIgnoreCase("Y"))
		{
      		      BoundsTool.setResizable(ocdcmhl,false);
	      	      BoundsTool.setMovable(ocdcmhl,false);
		}
		ocdcmhl.ocgleParent = ocgle;
		ocdcmhl.ocgleVisualSettings = ocgleVisualSettings;
		// Horizontal ink lines outside a VisualizationObject get border "Y". This is set on the
		// same settings object held in ocgleVisualSettings, which must therefore have been read.
		if(!isVisualizationObject && isInk)
		{
		      ocdcmhl.ocgleVisualSettings.border = "Y";
		}
		ocdcmhl.isCreated = false;
		ocdcmhl.setItemBounds(x1,y1,x2-x1,y2-y1);
		ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle.m_ocgleEntityList,ocdcmhl,entityId,blockId,x1,y1,x2-x1,y2-y1);
		frozen = null;
		ocgleVisualSettings = null;
	} else {
		ocdcml = new OcgleDcmLine();
		ocdcml.blockId = blockId;
		ocdcml.entityId = entityId;
		ocdcml.entityType = entityType;
		ocdcml.x1 = x1;
		ocdcml.x2 = x2;
		ocdcml.y1 = y1;
		ocdcml.y2 = y2;
		ocdcml.frozen = frozen;
      		if(ocdcml.frozen.equalsIgnoreCase("Y"))
		{
      		      BoundsTool.setResizable(ocdcml,false);
	      	      BoundsTool.setMovable(ocdcml,false);
		}
		ocdcml.ocgleParent = ocgle;
		// downwards
		if((x1 < x2 && y1 < y2) || (x1 > x2 && y1 > y2)) {
			ocdcml.direction = 1;
		} else {
			ocdcml.direction = 2;
		}
		ocdcml.ocgleVisualSettings = ocgleVisualSettings;
		double calculatedX = 0;
		double calculatedY = 0;
		// The box starts at the smaller value of each pair and spans the absolute differences, so
		// (10,50) to (40,20) gives origin 10,20 and size 30 by 30.
		if(x1 < x2)
		{
			calculatedX = x1;
		}
		else
		{
			calculatedX = x2;
		}
		if(y1 < y2)
		{
			calculatedY = y1;
		}
		else
		{
			calculatedY = y2;
		}

		ocdcml.setItemBounds(calculatedX,calculatedY,Math.abs(x1-x2),Math.abs(y2-y1));
		ocgle.addItemToListSax(additionsStart?ocgle.m_ocgleEntityListNotLaidOut:ocgle.m_ocgleEntityList,ocdcml,entityId,blockId,calculatedX,calculatedY,Math.abs(x1-x2),Math.abs(y2-y1));
		frozen = null;
		ocgleVisualSettings = null;
	}
	
    loadCbDetails(ocdcmhl!=null?ocdcmhl:ocdcmvl!=null?ocdcmvl:ocdcml);
	}

    /**
     * Builds a checkbox at the Checkbox end tag. It is added to its group's checkboxVector when a
     * group with the current entityId exists, and to the checkbox map under its CheckboxID in
     * either case.
     */
    public void loadCheckboxElement()
    {
      OcgleDcmCheckbox checkbox = new OcgleDcmCheckbox();

      checkbox.exportValue = exportValue;
      checkbox.TabOrder = checkboxTabOrder;
      // TabOrder packs two numbers: the thousands give the group's order and the remainder the
      // box's order, so 12003 gives group 12 and box 3. It must be an integer string.
      int combinedTabOrder = Integer.parseInt(checkbox.TabOrder);
      checkbox.checkboxGroupTabOrder = combinedTabOrder/1000;
      checkbox.checkboxTabOrder = combinedTabOrder%1000;
      checkbox.labelRef = labelRef;
      checkbox.checkboxId = checkboxId;
      checkbox.checkboxGroupEntityId = entityId; 
      checkbox.blockId = blockId;
      checkbox.ocgleParent = ocgle;
      checkbox.ocgleVisualSettings = ocgleVisualSettings;
      checkbox.upperLeftX = upperLeftX;
      checkbox.upperLeftY = upperLeftY;
      checkbox.lowerRightX = lowerRightX;
      checkbox.lowerRightY = lowerRightY;
      checkbox.frozen = frozen;
        checkbox.rotation = rotation;
      // The shape comes from the latest CheckboxGroup. Values other than Rectangle or Ellipse
      // leave the checkbox's own default boxShape.
      if (boxShape != null)
      {
        if(boxShape.equalsIgnoreCase("Rectangle"))
        {
          checkbox.boxShape = OcgleDcmApplet.SQUARE;
        }
        else if(boxShape.equalsIgnoreCase("Ellipse"))
        {
          checkbox.boxShape = OcgleDcmApplet.CIRCLE;
        }
      }

      if(checkbox.frozen.equalsIgnoreCase("Y"))
	  {
 	      BoundsTool.setResizable(checkbox,false);
	      BoundsTool.setMovable(checkbox,false);
	  }
      
        checkbox.setItemBounds(checkbox.upperLeftX,checkbox.upperLeftY,checkbox.lowerRightX-checkbox.upperLeftX,checkbox.lowerRightY-checkbox.upperLeftY);

        // Which pair of maps is used must match the one processCheckboxGroupElement used, which
        // holds as long as both run on the same side of the AdditionsBlock boundary.
        if(additionsStart)
        {
          if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId) != null)
          {
            ((OcgleDcmCheckboxGroup)(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId))).checkboxVector.addElement(checkbox); 
          }
          ocgle.m_ocgleCheckboxListNotLaidOut.put(checkbox.checkboxId,checkbox);
        }
        else
        {
          if(ocgle.m_ocgleCheckboxGroupList.get(entityId) != null)
          {
            ((OcgleDcmCheckboxGroup)(ocgle.m_ocgleCheckboxGroupList.get(entityId))).checkboxVector.addElement(checkbox); 
          }
           ocgle.m_ocgleCheckboxList.put(checkbox.checkboxId,checkbox);
        }
    }

    /**
     * Stores the layout's identifiers in static fields of OcgleDcmApplet; later Block elements may
     * overwrite them with their own values.
     */
    public void processDcmFragmentLayoutElement(Attributes attributes)
    {
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            
            if(key.equalsIgnoreCase("DCM_ID"))
            {
                OcgleDcmApplet.m_dcmIdXML = value;
             }
            else if(key.equalsIgnoreCase("DCM_Subset_SN"))
            {
                OcgleDcmApplet.m_dcmSubsetSn = value;
             }
            else if(key.equalsIgnoreCase("DCM_Layout_SN"))
            {
                OcgleDcmApplet.m_dcmLayoutSn = value;
             }

      }
    }

    /**
     * Marks that the next Geometry describes the block itself. BlockID is only printed, because
     * processGeometryElement numbers the blocks on its own.
     */
    public void processBlockElement(Attributes attributes)
    {
        startBlockObject = true;
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            if(key.equalsIgnoreCase("BlockID"))
            {
               System.out.println("original block id = "+Integer.parseInt(value));

            }
            else if(key.equalsIgnoreCase("DCM_ID"))
            {
                dcm_id = value;
                OcgleDcmApplet.m_dcmIdXML = value;
            }
            else if(key.equalsIgnoreCase("DCM_Subset_SN"))
            {
                dcm_subset_sn = value;
                OcgleDcmApplet.m_dcmSubsetSn = value;
            }
            else if(key.equalsIgnoreCase("DCM_Layout_SN"))
            {
                dcm_layout_sn = value;
                OcgleDcmApplet.m_dcmLayoutSn = value;
            }

      }
   }


    /**
     * entityId stays set until the Entity end tag, or until a TextString label clears it, and
     * items built meanwhile take it as their key.
     */
    public void processEntityElement(Attributes attributes) 
    {
	for(int i=0; i<attributes.getLength();i++)
	{
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);

            if(key.equalsIgnoreCase("EntityID")) entityId = value;
	}
    }
    
   /**
    * Reads bounds, frozen and rotation. Coordinates are parsed as doubles, so a non-numeric value
    * throws and is reported by startElement. Attributes that are absent keep their previous
    * values.
    */
   public void processGeometryElement(Attributes attributes)
    {
       
      for (int i=0; i<attributes.getLength(); i++)
      {
          String key=attributes.getLocalName(i);
          String value=attributes.getValue(i);
          if(key.equalsIgnoreCase("UpperLeftX"))
          {
              upperLeftX = new Double(value).doubleValue();
          }
          else if(key.equalsIgnoreCase("UpperLeftY"))
          {
              upperLeftY = new Double(value).doubleValue();
          }
          else if(key.equalsIgnoreCase("LowerRightX"))
          {
              lowerRightX = new Double(value).doubleValue();
          }
          else if(key.equalsIgnoreCase("LowerRightY"))
          {
              lowerRightY = new Double(value).doubleValue();
          }
          else if(key.equalsIgnoreCase("Frozen"))
          {
              frozen = value;
          }
          else if(key.equalsIgnoreCase("Rotation"))
          {
              rotation = value;
          }

      }
      // The first Geometry after a Block start describes the block. For laid-out blocks, blockId
      // is raised, and a block record and a one-unit-high movable page break along the block's
      // bottom are inserted at blockId-1. For the additions block, only a fixed, unselectable
      // divider is kept on the applet. With a first block from 0,0 to 612,792, the break sits at y
      // 791 and is 612 wide.
      if(startBlockObject)
      {
          startBlockObject = false;
          if(!additionsStart)
          {
              blockId++;
              System.out.println("block Id = "+blockId);
              OcgleDcmGeometry geOb = new OcgleDcmGeometry(upperLeftX,upperLeftY,lowerRightX,lowerRightY,rotation,frozen);
              OcgleDcmDCMBlock oddcmbob = new OcgleDcmDCMBlock(blockId,dcm_id,dcm_subset_sn,dcm_layout_sn,geOb);
              ocgle.m_ocgleDCMBlockList.insertElementAt(oddcmbob,blockId-1);
              currentBlockDividerX = 0;
              currentBlockDividerY = currentBlockDividerY+lowerRightY-upperLeftY;
              OcgleDCMPageBreak ocdcpgbreak = new OcgleDCMPageBreak();
              ocdcpgbreak.setItemBounds(currentBlockDividerX,currentBlockDividerY-1,lowerRightX-upperLeftX,1);
              SelectionTool.setSelectable(ocdcpgbreak,true);
              BoundsTool.setMovable(ocdcpgbreak,true);
	      	  BoundsTool.setResizable(ocdcpgbreak,false);
              ocgle.m_ocglePageBreakList.insertElementAt(ocdcpgbreak,blockId-1);
          }
          else
          {
              currentBlockDividerX = 0;
              currentBlockDividerY = currentBlockDividerY+lowerRightY-upperLeftY;
              // The additions divider replaces any earlier one; the block counter and block list
              // are left unchanged.
              ocgle.m_ocgleBlockDividerNotLaidOut = new OcgleDCMPageBreak();
              ocgle.m_ocgleBlockDividerNotLaidOut.setItemBounds(0,currentBlockDividerY-1,lowerRightX-upperLeftX,1);
              SelectionTool.setSelectable(ocgle.m_ocgleBlockDividerNotLaidOut,false);
              BoundsTool.setMovable(ocgle.m_ocgleBlockDividerNotLaidOut,false);
          }
      }
    
    }

    /**
     * Reads only CornerRadius, which loadRectangleElement clears after use.
     */
    public void processRectangleElement(Attributes attributes)
    {
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            if(key.equalsIgnoreCase("CornerRadius"))
            {
                cornerRadius = value;
            }

        }
       
    }

    /**
     * Reads the endpoints and frozen flag for loadLine. Rotation is not read here, and coordinates
     * that are absent keep their previous values.
     */
    public void processLineElement(Attributes attributes)
    {
        for (int i=0; i<attributes.getLength(); i++)
        {

            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            
            if(key.equalsIgnoreCase("X1"))
            {
                x1 = new Double(value).doubleValue();
            }
            else if(key.equalsIgnoreCase("X2"))
            {
                x2 = new Double(value).doubleValue();
            }
            else if(key.equalsIgnoreCase("Y1"))
            {
                y1 = new Double(value).doubleValue();
            }
            else if(key.equalsIgnoreCase("Y2"))
            {
                y2 = new Double(value).doubleValue();
            }
            else if(key.equalsIgnoreCase("Frozen"))
            {
		frozen = value;
            }

      }
    }

    /**
     * Stores form behavior values for populateInkAndInputObject, which packs them into an
     * OcgleFormBehavior and clears them.
     */
    public void processFormBehaviorElement(Attributes attributes)
    {
        for (int i=0; i<attributes.getLength(); i++)
        {
            String key=attributes.getLocalName(i);
            String value=attributes.getValue(i);
            if(key.equalsIgnoreCase("Alignment"))
            {
                alignment = value;
            }
            else if(key.equalsIgnoreCase("TabOrder"))
            {
                tabOrder = value;
            }
            else if(key.equalsIgnoreCase("Multiline"))
            {
                multiline = value;
            }
            else if(key.equalsIgnoreCase("DisplayLength"))
            {
                displayLength = value;
            }
      }
    }

    /**
     * Question attributes are kept until the FormField end tag. There populateInkAndInputObject or
     * populateCheckboxGroup copies them into a new OcgleDCMQuestionAttributes and clears them.
     */
    public void processDCMQuestionAttributesElement(Attributes attributes)
    {
       for (int i=0; i<attributes.getLength(); i++)
       {
        String key=attributes.getLocalName(i);
        String value=attributes.getValue(i);
        if(key.equalsIgnoreCase("DCM_Question_Group_ID"))
        {
            dcmQuestionGroupId = value;
        }
        else if(key.equalsIgnoreCase("DCM_Question_ID"))
        {
            dcmQuestionId = value;
        }
        else if(key.equalsIgnoreCase("Repeat_SN"))
        {
            repeatSn = value;
        }
        else if(key.equalsIgnoreCase("Question_Name"))
        {
            questionName = value;
        }
        else if(key.equalsIgnoreCase("SAS_Name"))
        {
            sasName = value;
        }
        else if(key.equalsIgnoreCase("Indicator_Flag"))
        {
            indicatorFlag = value;
        }
        else if(key.equalsIgnoreCase("Discrete_Val_Grp_ID"))
        {
            discreteValGrpId = value;
        }
        else if(key.equalsIgnoreCase("Discrete_Val_Grp_Subset_Nm"))
        {
            discreteValGrpSubsetNm = value;
        }
        else if(key.equalsIgnoreCase("Alpha_DVG_ID"))
        {
            alphaDvgId = value;
        }
        else if(key.equalsIgnoreCase("Alpha_DVG_Subset_Num"))
        {
            alphaDvgSubsetNum = value;
        }

      }
    }
    
    /**
     * Clears the previous field's values before reading this one's, so an attribute missing here
     * is null rather than inherited. The entityType "FormField" is what processLEGroupElement
     * later checks to pull in input components.
     */
    public void processFormFieldElement(Attributes attributes)
    {

      fieldName = null;
      promptRef = null;
      readOnly = null;
      visible = null;
      transparent = null;
      entityType = "FormField";

       for (int i=0; i<attributes.getLength(); i++)
       {

        String key=attributes.getLocalName(i);
        String value=attributes.getValue(i);
        if(key.equalsIgnoreCase("FieldName"))
        {
            fieldName = value;
        }
        else if(key.equalsIgnoreCase("PromptRef"))
        {
            promptRef = value;
        }
        else if(key.equalsIgnoreCase("ReadOnly"))
        {
            readOnly = value;
        }
        else if(key.equalsIgnoreCase("Visible"))
        {
            visible = value;
        }
        else if(key.equalsIgnoreCase("Transparent"))
        {
            transparent = value;
        }
      }
    }

    /**
     * Counterpart of startElement: most branches build the item from the fields gathered since its
     * start tag. Exceptions are printed and swallowed as in startElement.
     */
    public void endElement(String uri, String localName, String qName)
    throws SAXException
      {
        try
        {

          if (localName.equalsIgnoreCase("TextString")) {
            if (!skipTextString)loadTextStringElement();
	    multiline_label = null; 
          } else if (localName.equalsIgnoreCase("String")) {
            startStringObject = false;
            endStringObject = true;
            // Inside a TextSegment the buffer is neither turned into stringValue nor reset;
            // characters also collects nothing there.
            if(!startTextSegment)
            {
              stringValue = stringValueBuffer.toString();
              // A fresh buffer makes the next String start empty.
              stringValueBuffer = null;
              stringValueBuffer = new StringBuffer();
            }

          } else if (localName.equalsIgnoreCase("Rectangle")) {
            if (!skipRectangle)loadRectangleElement();
          } else if (localName.equalsIgnoreCase("Ellipse")) {
            loadEclipse();
          } else if (localName.equalsIgnoreCase("Line")) {
            if (!skipLine)loadLine();
          } else if (localName.equalsIgnoreCase("Comb")) {
            loadComb();
          } else if (localName.equalsIgnoreCase("DisplayBoxGroup")) {
            loadDisplayBoxGroup();
          } else if (localName.equalsIgnoreCase("InputObject")) {
         loadInputObjectElement();
         } else if (localName.equalsIgnoreCase("FormField")) {

           // The flags set at the TextField or CheckboxGroup start tag decide which finisher runs,
           // and each flag is cleared afterwards.
           if (startTextField) {
              populateInkAndInputObject();
              startTextField = false;
           } else if (startCheckboxGroup) {
              populateCheckboxGroup();
              startCheckboxGroup = false;
           }

          } else if (localName.equalsIgnoreCase("Entity")) {
          entityId = null;
          entityType = null;
        } else if (localName.equalsIgnoreCase("Checkbox")) {
          loadCheckboxElement();
	} else if (localName.equalsIgnoreCase("LEGroup")) {
	  OcgleDcmGroupContainer ogc = processLEGroupElement();
          // processLEGroupElement has already lowered numOfLayers, so 0 here means the outermost
          // group has closed. Only that group is registered on the applet, because nested ones
          // live inside it, and the per-depth vectors are dropped.
          if(numOfLayers == 0)
	  {
	      ocgle.m_ocgleLEGroupList.put(ogc.ocgleGroupId,ogc);
	      entityListVector = null;
	      legroupListVector = null;
	      checkboxListVector = null;
	  }
	} else if (localName.equalsIgnoreCase("DCMFragmentLayout")) {
            // Runs after the whole layout is read, once every branch's source has been recorded.
            checkSrcTrgtQnsInSyncDbXml();
        } else if (localName.equalsIgnoreCase("ParsedField")) {
                
                // The ParsedField end tag lifts the skips set by Comb or DisplayBoxGroup.
                skipGeometry = false;
                skipVisualSettings = false;
                skipInk = false;
		skipRectangle = false;
                skipLine = false;
                skipTextString = false;
                skipFont = false; 
        } else if (localName.equalsIgnoreCase("AdditionsBlock")) {
               // Items after the AdditionsBlock go back to the laid-out maps.
               additionsStart = false;
        } else if (localName.equalsIgnoreCase("Graphic")) {
          loadGraphic();
        } else if (localName.equalsIgnoreCase("TextSegment")) {
          // Ending the TextSegment lets the next String collect text again.
          startTextSegment = false;
        } else if (localName.equalsIgnoreCase("Ink")) {
          isInk = false;
        } else if (localName.equalsIgnoreCase("VisualizationObject")) {
          isVisualizationObject = false;
        } else if (localName.equalsIgnoreCase("ConditionalBranch")) {
            ocgle.conditionalBranchObj.isCondBlockTag = false;
            // Removes the most recently opened branch, which matches the element that just closed,
            // so items after it no longer receive its details.
            condBranchId = (String) condBranchIdList.get(condBranchIdList.size()-1);
            cbDetMap.remove(condBranchId);
            condBranchIdList.remove(condBranchId);
            condBranchId = null;
            srcQnForCB = null;
            trgtQnForCB = null;
            cbDetObj = null;
        } else if (localName.equalsIgnoreCase("srcQuestion") || localName.equalsIgnoreCase("blkQuestion")) {
            
         }
        }
        catch (Exception e)
        {
          System.out.println("endElement got exeption: " + e.toString() + " localName=" + localName);
          e.printStackTrace();
        }
    }
    /**
     * Runs when a FormField holding a CheckboxGroup closes. The gathered question attributes are
     * wrapped in one object shared by the group and each checkbox in it, and the group's promptRef
     * is copied to each box. For laid-out groups, open branch details are also attached to each
     * box and the group joins its question group. The question fields are cleared afterwards in
     * both cases.
     */
    public void populateCheckboxGroup()
    {
      OcgleDCMQuestionAttributes dcmQuestionAtt = new OcgleDCMQuestionAttributes();

      dcmQuestionAtt.dcmQuestionGroupId = dcmQuestionGroupId;
      dcmQuestionAtt.dcmQuestionId = dcmQuestionId;
      dcmQuestionAtt.repeatSn = repeatSn;
      dcmQuestionAtt.questionName = questionName;
      dcmQuestionAtt.sasName = sasName;
      dcmQuestionAtt.indicatorFlag = indicatorFlag;
      dcmQuestionAtt.discreteValGrpId = discreteValGrpId;
      dcmQuestionAtt.discreteValGrpSubsetNm = discreteValGrpSubsetNm;
      dcmQuestionAtt.alphaDvgId = alphaDvgId;
      dcmQuestionAtt.alphaDvgSubsetNum = alphaDvgSubsetNum;

      if(additionsStart)
      {
        if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId) != null)
        {
          OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId));
          checkboxGroup.ocgleDCMQuestionAttributes = dcmQuestionAtt;
          checkboxGroup.promptRef = promptRef;
          for(int i=0;i < checkboxGroup.checkboxVector.size();i++)
          {
            ((OcgleDcmCheckbox)(checkboxGroup.checkboxVector.elementAt(i))).checkboxGroupPromptRef = checkboxGroup.promptRef;
            ((OcgleDcmCheckbox)(checkboxGroup.checkboxVector.elementAt(i))).ocgleDCMQuestionAttributes = dcmQuestionAtt;
          }
        }
      }
      else
      {
        if(ocgle.m_ocgleCheckboxGroupList.get(entityId) != null)
        {
          OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)(ocgle.m_ocgleCheckboxGroupList.get(entityId));
          checkboxGroup.ocgleDCMQuestionAttributes = dcmQuestionAtt;
          checkboxGroup.promptRef = promptRef;

          for(int i=0;i < checkboxGroup.checkboxVector.size();i++)
          {
            ((OcgleDcmCheckbox)(checkboxGroup.checkboxVector.elementAt(i))).checkboxGroupPromptRef = checkboxGroup.promptRef;
            ((OcgleDcmCheckbox)(checkboxGroup.checkboxVector.elementAt(i))).ocgleDCMQuestionAttributes = dcmQuestionAtt;
            // Branch details are attached box by box, not to the group container.
            loadCbDetails((OcgleDcmCheckbox)(checkboxGroup.checkboxVector.elementAt(i)));
        }
          ocgle.addCheckboxGroupToDcmQuestionGroup(checkboxGroup);
        }
      }

      dcmQuestionAtt = null;
      dcmQuestionGroupId = null;
      dcmQuestionId = null;
      repeatSn = null;
      questionName = null;
      sasName = null;
      indicatorFlag = null;
      discreteValGrpId = null;
      discreteValGrpSubsetNm = null;
      alphaDvgId = null;
      alphaDvgSubsetNum = null;
    }
    /**
     * Runs when a FormField holding a TextField closes. The field's drawn item, filed under
     * entityId in the entity map, receives question attributes, form behavior, font and form-field
     * values. If an input component was filed under the same id, it gets the question name as its
     * text and the same attributes, and is linked to the item as ocgleComponentItem. For laid-out
     * fields, branch details are attached and the item joins its question group; the used fields
     * are cleared afterwards.
     */
    public void populateInkAndInputObject()
    {
      OcgleDCMQuestionAttributes dcmQuestionAtt = new OcgleDCMQuestionAttributes();

      dcmQuestionAtt.dcmQuestionGroupId = dcmQuestionGroupId;
      dcmQuestionAtt.dcmQuestionId = dcmQuestionId;
      dcmQuestionAtt.repeatSn = repeatSn;
      dcmQuestionAtt.questionName = questionName;
      dcmQuestionAtt.sasName = sasName;
      dcmQuestionAtt.indicatorFlag = indicatorFlag;
      dcmQuestionAtt.discreteValGrpId = discreteValGrpId;
      dcmQuestionAtt.discreteValGrpSubsetNm = discreteValGrpSubsetNm;
      dcmQuestionAtt.alphaDvgId = alphaDvgId;
      dcmQuestionAtt.alphaDvgSubsetNum = alphaDvgSubsetNum;
      OcgleFormBehavior ocgleFormBehavior = new OcgleFormBehavior();
      ocgleFormBehavior.alignment = alignment;
      ocgleFormBehavior.tabOrder = tabOrder;
      ocgleFormBehavior.multiline = multiline;
      ocgleFormBehavior.displayLength = displayLength;
      if(additionsStart)
      {
        if(ocgle.m_ocgleEntityListNotLaidOut.get(entityId) != null)
        {
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).ocgleDCMQuestionAttributes = dcmQuestionAtt;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).ocgleFormBehavior = ocgleFormBehavior;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).ocgleFont = ocgleFont;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).fieldName = fieldName;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).readOnly = readOnly;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).visible = visible;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).transparent = transparent;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).promptRef = promptRef;


          if(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId) != null)   // only in TextField case
          {
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId))).setText(questionName);
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId))).setFieldBackground(Color.white);
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId))).ocgleDcmQuestionAttributes = dcmQuestionAtt;
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId))).ocgleFormBehavior = ocgleFormBehavior;
            ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).ocgleComponentItem = ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId)));
            // Removing and putting back under the same key stores the component through the item's
            // link, which points to the same object.
            ocgle.m_ocgleInputObjectListNotLaidOut.remove(entityId);
            ocgle.m_ocgleInputObjectListNotLaidOut.put(entityId,((OcgleDcmBaseItem)(ocgle.m_ocgleEntityListNotLaidOut.get(entityId))).ocgleComponentItem);

          }
        }
      }
      else
      {
        if(ocgle.m_ocgleEntityList.get(entityId) != null)
        {
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).ocgleDCMQuestionAttributes = dcmQuestionAtt;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).ocgleFormBehavior = ocgleFormBehavior;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).ocgleFont = ocgleFont;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).fieldName = fieldName;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).readOnly = readOnly;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).visible = visible;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).transparent = transparent;
          ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).promptRef = promptRef;


          if(ocgle.m_ocgleInputObjectList.get(entityId) != null)   // only in TextField case
          {
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectList.get(entityId))).setText(questionName);
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectList.get(entityId))).ocgleDcmQuestionAttributes = dcmQuestionAtt;
            ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectList.get(entityId))).ocgleFormBehavior = ocgleFormBehavior;
            ((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).ocgleComponentItem = ((OcgleDcmComponentItem)(ocgle.m_ocgleInputObjectList.get(entityId)));
            ocgle.m_ocgleInputObjectList.remove(entityId);
            ocgle.m_ocgleInputObjectList.put(entityId,((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId))).ocgleComponentItem);
            // Branch details go to the drawn item, not to the component.
            loadCbDetails((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId)));
          }
        // Runs for any item found, whether or not it has an input component.
        ocgle.addToDcmQuestionGroup((OcgleDcmBaseItem)(ocgle.m_ocgleEntityList.get(entityId)));
    
        }
    }
    dcmQuestionAtt = null;
    ocgleFormBehavior = null;
    dcmQuestionGroupId = null;
    dcmQuestionId = null;
    repeatSn = null;
    questionName = null;
    sasName = null;
    indicatorFlag = null;
    discreteValGrpId = null;
    discreteValGrpSubsetNm = null;
    alphaDvgId = null;
    alphaDvgSubsetNum = null;
    alignment = null;
    tabOrder = null;
    multiline = null;
    displayLength = null;
    ocgleFont = null;
    fieldName = null;
    visible = null;
    transparent = null;
    promptRef = null;
    }
    private void getcbDetObjFromMap(){
        Object st = null;
        for(Iterator itr = (cbDetMap.keySet()).iterator(); itr.hasNext(); )
        {
            st = itr.next();
             OcgleDcmCondBlockDetails cbDetObj = (OcgleDcmCondBlockDetails) cbDetMap.get(st);
        }
    }



    /**
     * Appends text only between String start and end tags and outside any TextSegment. stringValue
     * briefly holds the last chunk and is replaced by the whole buffer at the String end tag.
     */
    public void characters(char[] ch, int start, int length)
    throws SAXException
      {
        if (startStringObject && !startTextSegment)
        {
          stringValue = new String(ch, start, length);
          stringValueBuffer.append(stringValue);
        }
      }

    /**
     * Returns a new settings object that holds only the attributes present; the rest keep the
     * defaults of OcgleVisualSettings.
     */
    public OcgleVisualSettings processVisualSettingsElement(Attributes attributes)
    {
        OcgleVisualSettings ocgleVS = new OcgleVisualSettings();
        for (int i=0;i<attributes.getLength();i++)
        {
            String key = attributes.getLocalName(i);
            String value = attributes.getValue(i);
            if (key.equalsIgnoreCase("Border"))
                ocgleVS.border = value;
            else if (key.equalsIgnoreCase("LineWidth"))
                ocgleVS.lineWidth = value;
            else if (key.equalsIgnoreCase("FillPattern"))
                ocgleVS.fillPattern = value;
            else if (key.equalsIgnoreCase("FillBackgroundColor"))
                ocgleVS.fillBackgroundColor = value;
            else if (key.equalsIgnoreCase("FillForegroundColor"))
                ocgleVS.fillForegroundColor = value;
            else if (key.equalsIgnoreCase("LinePattern"))
                ocgleVS.linePattern = value;
            else if (key.equalsIgnoreCase("LineForegroundColor"))
                ocgleVS.lineForegroundColor = value;
            else if (key.equalsIgnoreCase("LineBackgroundColor"))
                ocgleVS.lineBackgroundColor = value;
            else if (key.equalsIgnoreCase("Dash"))
                ocgleVS.dash = value;
        }
        return ocgleVS;
    }

    /**
     * Works the same way for Font. Values stay strings such as "Y" and are interpreted by
     * loadTextStringElement.
     */
    public OcgleFont processFontElement(Attributes attributes)
    {
        OcgleFont ocgleF = new OcgleFont();
        for(int i=0;i<attributes.getLength();i++)
        {
            String key = attributes.getLocalName(i);
            String value = attributes.getValue(i);
            if(key.equalsIgnoreCase("Bold"))
                ocgleF.bold = value;
            else if(key.equalsIgnoreCase("Italic"))
                ocgleF.italic = value;
            else if(key.equalsIgnoreCase("Size"))
                ocgleF.size = value;
            else if(key.equalsIgnoreCase("Strikeout"))
                ocgleF.strikeOut = value;
            else if(key.equalsIgnoreCase("TextColor"))
                ocgleF.textColor = value;
            else if(key.equalsIgnoreCase("Underline"))
                ocgleF.underline = value;
            else if(key.equalsIgnoreCase("Face"))
                ocgleF.face = value;
        }
        return ocgleF;
    }

    /**
     * Builds a label at the TextString end tag from stringValue, the current Font and the
     * geometry. A Font element must have been read for it, since the fields of ocgleFont are read
     * directly.
     */
    public void loadTextStringElement()
    {
    	OcgleDcmLabel label = new OcgleDcmLabel
    			(stringValue);
    	System.out.println(stringValue);
    	label.ocgleParent = ocgle;
    	label.ocgleFont = ocgleFont;
    	// The face falls back to the applet's text font when it is missing or empty.
    	String fontFace = (label.ocgleFont.face != null && label.ocgleFont.face.length() != 0 ) ? label.ocgleFont.face : ocgle.getTextFont().getName();
    	String fontSizeStr = label.ocgleFont.size;
    	int fontSize = 0;
    	// A size of "0", a single space, an empty value or no value means the applet's default
    	// size; any other value must parse as an int.
    	if(fontSizeStr != null && fontSizeStr.length() != 0 && !fontSizeStr.equalsIgnoreCase("0") && !fontSizeStr.equalsIgnoreCase(" "))
    	{
    	    fontSize = Integer.parseInt(fontSizeStr);
    	}
    	else
    	{
    	    fontSize = ocgle.getTextFont().getSize();
    	}
    	int style = 0;
    	if(label.ocgleFont.bold != null && label.ocgleFont.bold.equalsIgnoreCase("Y"))
    	{
    	    style |= Font.BOLD;
    	}
    	if(label.ocgleFont.italic != null && label.ocgleFont.italic.equalsIgnoreCase("Y"))
    	{
    	    style |= Font.ITALIC;
    	}
    	// m_ocgleAcrobatJavaHashtable maps a face to the Java font name to use, and faces not in
    	// it are passed to Font unchanged. The same choice is made again below when measuring the
    	// width.
    	if(ocgle.m_ocgleAcrobatJavaHashtable != null && ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace) != null)
    	{
    	    label.setFont(new java.awt.Font((String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace),style,fontSize));
    	}
    	else
    	{
    	    label.setFont(new java.awt.Font(fontFace,style,fontSize));
    	}
    	label.ocgleVisualSettings = ocgleVisualSettings;

    	label.rotation = rotation;
    	label.frozen = frozen;
    	// Frozen labels are fixed in place, shown in blue and lose inline editing.
    	if(label.frozen.equalsIgnoreCase("Y"))
    	{
    	    BoundsTool.setResizable(label,false);
    	    BoundsTool.setMovable(label,false);
    	    label.setForeground(Color.blue);
    	    label.setEditForeground(Color.blue);
    	    InlineEditTool.setInlineEditHandler(label,null);
    	}
    	else
    	{
    	    label.setForeground(Color.black);
    	    label.setEditForeground(Color.black);
    	} 
    	label.entityId = entityId;
    	label.blockId = blockId;
    	double stringWidth = 0;
    	if(ocgle.m_ocgleAcrobatJavaHashtable != null && ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace) != null)
    	{
    	    stringWidth = OcgleUtils.getStringWidth(stringValue,label.ocgleFont,fontSize,(String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace));
    	}
    	else
    	{
    	    stringWidth = OcgleUtils.getStringWidth(stringValue,label.ocgleFont,fontSize);
    	}
        
        String tmp = null;
        if (this.textSettings != null)
        {
      	   label.justify = this.textSettings;
        }

    	// The height is the font size plus 2, so size 10 gives 12, and the width is the measured
    	// text. Multiline labels instead take the whole geometry box and are not single-line
    	// editable.
    	double stringHeight = (fontSize + 2.0);
    	if(multiline_label != null && multiline_label.equalsIgnoreCase("Y") ) {
		label.setSingleLineEditable(false);
		stringWidth = lowerRightX-upperLeftX;
		stringHeight = lowerRightY-upperLeftY;
	}
    	if(additionsStart)
    	{
    	    ocgle.addItemToListSax(ocgle.m_ocgleEntityListNotLaidOut,label,entityId,blockId,upperLeftX,upperLeftY,stringWidth,stringHeight);
    	}
    	else
    	{
    	    ocgle.addItemToListSax(ocgle.m_ocgleEntityList,label,entityId,blockId,upperLeftX,upperLeftY,stringWidth,stringHeight);   
    	}
        
    	loadCbDetails(label);
		ocgleFont = null;
		ocgleVisualSettings = null;
    	stringValue = null;
    	textSettings = null;
    	// entityId is cleared here as well, so a later item in the same Entity sees null.
    	entityId = null;
    	entityType = null;
    }





    /**
     * Runs when an LEGroup closes. It gathers the items named by this depth's entity refs,
     * checkbox refs and already-closed child groups, and computes their joint bounding box. Each
     * item is moved into coordinates relative to the box's top-left corner and added to a new
     * container. The container's depth is one more than its deepest child's, it is frozen if any
     * member is, and it is filed in the parent depth's slot before the depth counter is lowered.
     */
    public OcgleDcmGroupContainer processLEGroupElement()
    {
	double minX = 0;
	double minY = 0;
	double maxX = 0;
	double maxY = 0;

	OcgleDcmGroupContainer ogc = new OcgleDcmGroupContainer(true);
	ogc.ocgle = ocgle;
	// The id joins the applet's DCM identifiers, the current time in milliseconds and a running
	// sequence number, so two groups made in the same millisecond still get different ids.
	ogc.ocgleGroupId = "LEGROUP_"+ocgle.m_dcmIdXML+"_"+ocgle.m_dcmLayoutSn+"_"+ocgle.m_dcmSubsetSn+"_"+System.currentTimeMillis()+(ocgle.leGroupSequenceNumber);
	ocgle.leGroupSequenceNumber++;
	ogc.numOfLayers = 1;

	Vector entities = new Vector();
	Vector entityIds = null;
	// Each slot is set to null once used, so a later sibling group at the same depth starts empty.
	if(numOfLayers <= entityListVector.size() && entityListVector.elementAt(numOfLayers-1) != null)
	{
	    entityIds = (Vector)entityListVector.elementAt(numOfLayers-1);
	    for(int i=0;i<entityIds.size();i++)
	    {
		if(ocgle.m_ocgleEntityList.get((String)(entityIds.elementAt(i))) != null)
		{
		    LayoutItem entity = (LayoutItem)(ocgle.m_ocgleEntityList.get((String)(entityIds.elementAt(i))));
		    entities.addElement(entity);
		    // The first entity sets the box and later ones widen it: items at 10,10 sized 20 by 5
		    // and at 40,30 sized 10 by 10 give a minimum of 10,10 and a maximum of 50,40.
		    if(i==0)
		    {
			minX = entity.getItemLocation().getX();
			minY = entity.getItemLocation().getY();
			maxX = entity.getItemLocation().getX() + entity.getItemSize().getWidth();
			maxY = entity.getItemLocation().getY() + entity.getItemSize().getHeight();
		    }
		    if(minX > entity.getItemLocation().getX())
		    {
			minX = entity.getItemLocation().getX();
		    }
		    if(minY > entity.getItemLocation().getY())
		    {
			minY = entity.getItemLocation().getY();
		    }
		    if(maxX < (entity.getItemLocation().getX()+entity.getItemSize().getWidth()) )
		    {
			maxX = entity.getItemLocation().getX()+entity.getItemSize().getWidth();
		    }
		    if(maxY < (entity.getItemLocation().getY()+entity.getItemSize().getHeight()) )
		    {
			maxY = entity.getItemLocation().getY()+entity.getItemSize().getHeight();
		    }
		    if(entity instanceof OcgleDcmLabel)
		    {
			if((((OcgleDcmLabel)entity).frozen).equalsIgnoreCase("Y"))
			{
			    ogc.frozen = "Y";
			}
			((OcgleDcmLabel)entity).addToGroup = true;
		    }
		    else if(entity instanceof OcgleDcmBaseItem)
		    {
			((OcgleDcmBaseItem)entity).addToGroup = true;
			if(((OcgleDcmBaseItem)entity).frozen.equalsIgnoreCase("Y"))
			{
			    ogc.frozen = "Y";
			}
			// Form fields also bring their input component into the group's inputObjectList and
			// widen the box by the component's bounds.
			if(((OcgleDcmBaseItem)entity).entityType.equalsIgnoreCase("FormField"))
			{
			    ogc.inputObjectList.put(((OcgleDcmBaseItem)entity).entityId,((OcgleDcmBaseItem)entity).ocgleComponentItem);
			    if(((OcgleDcmBaseItem)entity).ocgleComponentItem.frozen.equalsIgnoreCase("Y"))
			    {
				ogc.frozen = "Y";
			    }
			    if(minX > ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getX())
			    {
				minX = ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getX();
			    }
			    if(minY > ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getY())
			    {
				minY = ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getY();
			    }
			    if(maxX < (((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getX()+ ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemSize().getWidth()) )
			    {
				maxX = ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getX() + ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemSize().getWidth();
			    }
			    if(maxY < (((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getY()+ ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemSize().getHeight()) )
			    {
				maxY = ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemLocation().getY() + ((OcgleDcmBaseItem)entity).ocgleComponentItem.getItemSize().getHeight();
			    }
			}
		    }
		}
	    }
	    entityListVector.setElementAt(null,numOfLayers-1);
	}

	Vector checkboxIds = null;
	if(numOfLayers <= checkboxListVector.size() && checkboxListVector.elementAt(numOfLayers-1) != null)
	{
	    checkboxIds = (Vector)checkboxListVector.elementAt(numOfLayers-1);
	    for(int i=0;i<checkboxIds.size();i++)
	    {
		if(ocgle.m_ocgleCheckboxList.get((String)(checkboxIds.elementAt(i))) != null)
		{
		    OcgleDcmCheckbox cb = (OcgleDcmCheckbox)(ocgle.m_ocgleCheckboxList.get((String)(checkboxIds.elementAt(i))));
		    entities.addElement(cb);
		    cb.addToGroup = true;
		    if(cb.frozen.equalsIgnoreCase("Y"))
		    {
			    ogc.frozen = "Y";
		    }
		    // Checkboxes set the starting box only when no entity refs came first.
		    if(entityIds == null || entityIds.size() == 0)
		    {
			if(i==0)
			{
			    minX = cb.getItemLocation().getX();
			    minY = cb.getItemLocation().getY();
			    maxX = cb.getItemLocation().getX() + cb.getItemSize().getWidth();
			    maxY = cb.getItemLocation().getY() + cb.getItemSize().getHeight();
			}
		    }
		    if(minX > cb.getItemLocation().getX())
		    {
			minX = cb.getItemLocation().getX();
		    }
		    if(minY > cb.getItemLocation().getY())
		    {
			minY = cb.getItemLocation().getY();
		    }
		    if(maxX < (cb.getItemLocation().getX()+cb.getItemSize().getWidth()) )
		    {
			maxX = cb.getItemLocation().getX()+cb.getItemSize().getWidth();
		    }
		    if(maxY < (cb.getItemLocation().getY()+cb.getItemSize().getHeight()) )
		    {
			maxY = cb.getItemLocation().getY()+cb.getItemSize().getHeight();
		    }
		}
	    }
	    checkboxListVector.setElementAt(null,numOfLayers-1);
	}

	Vector ilwg = null;
	int layerNums = 0;

	if(numOfLayers <= legroupListVector.size() && legroupListVector.elementAt(numOfLayers-1) != null)
	{
	    ilwg = (Vector)legroupListVector.elementAt(numOfLayers-1);
	    for(int i=0;i<ilwg.size();i++)
	    {
		OcgleDcmGroupContainer tmpGrp = (OcgleDcmGroupContainer)(ilwg.elementAt(i));
		// layerNums ends as the deepest child's layer count, so a group that holds one plain group
		// gets 2.
		if(layerNums < tmpGrp.numOfLayers)
		{
		    layerNums = tmpGrp.numOfLayers;
		}
		// Child groups set the starting box only when neither entities nor checkboxes did.
		if(entityIds == null || entityIds.size() == 0)
		{
		    if(checkboxIds == null || checkboxIds.size() == 0)
		    {
			if(i==0)
			{
			    minX = tmpGrp.getItemLocation().getX();
			    minY = tmpGrp.getItemLocation().getY();
			    maxX = tmpGrp.getItemLocation().getX() + tmpGrp.getItemSize().getWidth();
			    maxY = tmpGrp.getItemLocation().getY() + tmpGrp.getItemSize().getHeight();
			}
		    }
		}
		entities.addElement(tmpGrp);
		if(minX > tmpGrp.getItemLocation().getX())
		{
		    minX = tmpGrp.getItemLocation().getX();
		}
		if(minY > tmpGrp.getItemLocation().getY())
		{
		    minY = tmpGrp.getItemLocation().getY();
		}
		if(maxX < (tmpGrp.getItemLocation().getX()+tmpGrp.getItemSize().getWidth()) )
		{
		    maxX = tmpGrp.getItemLocation().getX()+tmpGrp.getItemSize().getWidth();
		}
		if(maxY < (tmpGrp.getItemLocation().getY()+tmpGrp.getItemSize().getHeight()) )
		{
		    maxY = tmpGrp.getItemLocation().getY()+tmpGrp.getItemSize().getHeight();
		}
	    }
	    legroupListVector.setElementAt(null,numOfLayers-1);
	}
	// Two units are added to the width and height, so the example box from 10,10 to 50,40 gives a
	// 42 by 32 group.
	ogc.setItemBounds(minX,minY,maxX-minX+2,maxY-minY+2);
	ogc.numOfLayers = layerNums + 1;
	for(int i=0;i<entities.size();i++)
	{
	    LayoutItem tempItem = (LayoutItem)(entities.elementAt(i));
	    // Members are shifted by the box origin, so an item at 40,30 moves to 30,20 inside that
	    // group.
	    tempItem.setItemLocation((tempItem.getItemLocation().getX()-minX),(tempItem.getItemLocation().getY()-minY));
	    if(tempItem instanceof OcgleDcmBaseItem)
	    {
		// Base items are added only when they are Ink, or FormFields that are not disappearing;
		// other base items are shifted but not added. Items that are not OcgleDcmBaseItem are
		// added as they are.
		if(((OcgleDcmBaseItem)tempItem).entityType.equalsIgnoreCase("Ink"))
		{
		    ogc.addItem(tempItem);
		}
		else if(((OcgleDcmBaseItem)tempItem).entityType.equalsIgnoreCase("FormField"))
		{
			// Fields with the disappear property are not added to the group.
			if(!((OcgleDcmBaseItem)tempItem).isDisappear())
			{
			    ogc.addItem(tempItem);
			}
		}
	    }
	    else
	    {
		ogc.addItem(tempItem);
	    }

	    // Grouped members can no longer be selected on their own, and labels also lose inline
	    // editing.
	    SelectionTool.setSelectable(tempItem,false);

		if(tempItem instanceof OcgleDcmLabel)
		{
		    InlineEditTool.setInlineEditHandler((OcgleDcmLabel)tempItem,null);
		}
	    else if(tempItem instanceof OcgleDcmComponentItem)
	    {
		ogc.inputObjectList.put(((OcgleDcmComponentItem)tempItem).entityId,(OcgleDcmComponentItem)tempItem);  
		ocgle.m_ocgleInputObjectList.remove(((OcgleDcmComponentItem)tempItem).entityId);
	    }
	    else if(tempItem instanceof OcgleDcmCheckbox)
	    {
		((OcgleDcmCheckbox)tempItem).addToGroup = true;
	    }
	}
	// Input components of grouped fields are shifted by the same origin, made unselectable and
	// removed from the applet's input-object map, so they are reached through the group.
	for(Enumeration list = ogc.inputObjectList.elements();list.hasMoreElements(); )
	{
	    OcgleDcmComponentItem tempObj = (OcgleDcmComponentItem)(list.nextElement());
	    tempObj.setItemLocation((tempObj.getItemLocation().getX() - minX), (tempObj.getItemLocation().getY() - minY));
	    SelectionTool.setSelectable(tempObj,false);
	    ocgle.m_ocgleInputObjectList.remove(tempObj.entityId);
	}
    if(ogc.frozen.equalsIgnoreCase("Y"))
    {
 	      BoundsTool.setResizable(ogc,false);
	      BoundsTool.setMovable(ogc,false);
    }
	// A nested group, at depth 2 or more, is added to its parent's slot at index depth-2, with the
	// vector padded and filled the same way the ref handlers do it; the parent picks it up when it
	// closes.
	if(numOfLayers - 2 >= 0)
	{
	    if(numOfLayers - 1 > legroupListVector.size())
	    {
		legroupListVector.setSize(numOfLayers-1);
	    }
	    if((Vector)(legroupListVector.elementAt(numOfLayers - 2)) == null)
	    {
		legroupListVector.removeElementAt(numOfLayers - 2);
		legroupListVector.insertElementAt(new Vector(),numOfLayers - 2);
	    }
	    ((Vector)(legroupListVector.elementAt(numOfLayers - 2))).addElement(ogc);
	}

	numOfLayers--;
	return ogc;
    }

    //XML part of the Elements in OCL.

    public static String getGeometryXML(double upperLeftX,double upperLeftY,double width,double height,String frozen,String rotation)
    {
        // Writes a self-closing Geometry element from an origin and a size. The lower-right corner
        // is origin plus size, so 10,20 with 30 by 40 gives 40,60. Coordinates go through
        // OcgleDcmApplet.m_ocglePointFormatter, and rotation and frozen are written as given.
        StringBuffer geometryXML = new StringBuffer("<");

        geometryXML.append("Geometry").append(" ");
        geometryXML.append("UpperLeftX").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX)).append("\"").append(" ");
        geometryXML.append("UpperLeftY").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftY)).append("\"").append(" ");
        geometryXML.append("LowerRightX").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX+width)).append("\"").append(" ");
        geometryXML.append("LowerRightY").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftY+height)).append("\"").append(" ");
        geometryXML.append("Rotation").append("=").append("\"").append(rotation).append("\"").append(" ");
        geometryXML.append("Frozen").append("=").append("\"").append(frozen).append("\"").append(" ");

        geometryXML.append("/>");
        return geometryXML.toString();
    }

    public static String getVisualSettingsXML(OcgleVisualSettings ocgleVisualSettings)
    {
        // With no settings object, Border is "Y", Dash is "solid" and every other attribute is
        // empty. With one, missing colour, pattern and width values become empty strings.
        StringBuffer vsXML = new StringBuffer("<");

        vsXML.append("VisualSettings").append(" ");
        vsXML.append("Border").append("=").append("\"").append(ocgleVisualSettings==null?"Y":ocgleVisualSettings.border).append("\"").append(" ");
        vsXML.append("Dash").append("=").append("\"").append(ocgleVisualSettings==null?"solid":ocgleVisualSettings.dash).append("\"").append(" ");
        vsXML.append("FillBackgroundColor").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.fillBackgroundColor==null)?"":ocgleVisualSettings.fillBackgroundColor).append("\"").append(" ");
        vsXML.append("FillForegroundColor").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.fillForegroundColor==null)?"":ocgleVisualSettings.fillForegroundColor).append("\"").append(" ");
        vsXML.append("FillPattern").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.fillPattern==null)?"":ocgleVisualSettings.fillPattern).append("\"").append(" ");
        vsXML.append("LineBackgroundColor").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.lineBackgroundColor==null)?"":ocgleVisualSettings.lineBackgroundColor).append("\"").append(" ");
        vsXML.append("LineForegroundColor").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.lineForegroundColor==null)?"":ocgleVisualSettings.lineForegroundColor).append("\"").append(" ");
        vsXML.append("LinePattern").append("=").append("\"").append((ocgleVisualSettings==null || ocgleVisualSettings.linePattern==null)?"":ocgleVisualSettings.linePattern).append("\"").append(" ");
        vsXML.append("LineWidth").append("=").append("\"").append(((ocgleVisualSettings==null || ocgleVisualSettings.lineWidth==null)?"":ocgleVisualSettings.lineWidth)).append("\"").append(" ");

        vsXML.append("/>");

        return vsXML.toString();
    }

    public static String getFontXML(OcgleFont ocgleFont)
    {
        // With no font, or a missing field, Bold, Italic, Underline and Strikeout default to "N",
        // and face, size and colour are written empty.
        StringBuffer fontXML = new StringBuffer("<");

        fontXML.append("Font").append(" ");
        fontXML.append("Face").append("=").append("\"").append(ocgleFont==null?"":ocgleFont.face!=null?ocgleFont.face:"").append("\"").append(" ");
        fontXML.append("Size").append("=").append("\"").append(ocgleFont==null?"":ocgleFont.size!=null?ocgleFont.size:"").append("\"").append(" ");
        fontXML.append("Bold").append("=").append("\"").append(ocgleFont==null?"N":ocgleFont.bold!=null?ocgleFont.bold:"N").append("\"").append(" ");
        fontXML.append("Italic").append("=").append("\"").append(ocgleFont==null?"N":ocgleFont.italic!=null?ocgleFont.italic:"N").append("\"").append(" ");
        fontXML.append("Underline").append("=").append("\"").append(ocgleFont==null?"N":ocgleFont.underline!=null?ocgleFont.underline:"N").append("\"").append(" ");
        fontXML.append("Strikeout").append("=").append("\"").append(ocgleFont==null?"N":ocgleFont.strikeOut!=null?ocgleFont.strikeOut:"N").append("\"").append(" ");
        fontXML.append("TextColor").append("=").append("\"").append(ocgleFont==null?"":ocgleFont.textColor!=null?ocgleFont.textColor:"").append("\"").append(" ");

        fontXML.append("/>");

        return fontXML.toString();
    }

    public static String getDcmQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDcmQuestionAttributes)
    {
        // Missing values become empty strings, except Indicator_Flag, which defaults to "N".
        StringBuffer dcmQuestionAttributesXML = new StringBuffer("<");

        dcmQuestionAttributesXML.append("DCMQuestionAttributes").append(" ");
        dcmQuestionAttributesXML.append("DCM_Question_Group_ID").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.dcmQuestionGroupId==null)?"":ocgleDcmQuestionAttributes.dcmQuestionGroupId).append("\"").append(" ");
        dcmQuestionAttributesXML.append("DCM_Question_ID").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.dcmQuestionId==null)?"":ocgleDcmQuestionAttributes.dcmQuestionId).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Repeat_SN").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.repeatSn==null)?"":ocgleDcmQuestionAttributes.repeatSn).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Indicator_Flag").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.indicatorFlag==null)?"N":ocgleDcmQuestionAttributes.indicatorFlag).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Discrete_Val_Grp_ID").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.discreteValGrpId==null)?"":ocgleDcmQuestionAttributes.discreteValGrpId).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Discrete_Val_Grp_Subset_Nm").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.discreteValGrpSubsetNm==null)?"":ocgleDcmQuestionAttributes.discreteValGrpSubsetNm).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Alpha_DVG_ID").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.alphaDvgId==null)?"":ocgleDcmQuestionAttributes.alphaDvgId).append("\"").append(" ");
        dcmQuestionAttributesXML.append("Alpha_DVG_Subset_Num").append("=").append("\"").append((ocgleDcmQuestionAttributes==null || ocgleDcmQuestionAttributes.alphaDvgSubsetNum==null)?"":ocgleDcmQuestionAttributes.alphaDvgSubsetNum).append("\"").append(" ");

        dcmQuestionAttributesXML.append("/>");

        return dcmQuestionAttributesXML.toString();
    }

    public static String getFormBehaviorXML(OcgleFormBehavior ocgleFormBehavior)
    {
        // With no behavior object, Alignment is "Left", Multiline is "N", and TabOrder and
        // DisplayLength are a single space.
        StringBuffer dcmFormBehaviorXML = new StringBuffer("<");

        dcmFormBehaviorXML.append("FormBehavior").append(" ");
        dcmFormBehaviorXML.append("Alignment").append("=").append("\"").append((ocgleFormBehavior==null)?"Left":ocgleFormBehavior.alignment).append("\"").append(" ");
        dcmFormBehaviorXML.append("TabOrder").append("=").append("\"").append((ocgleFormBehavior==null)?" ":ocgleFormBehavior.tabOrder).append("\"").append(" ");
        dcmFormBehaviorXML.append("Multiline").append("=").append("\"").append((ocgleFormBehavior==null)?"N":ocgleFormBehavior.multiline).append("\"").append(" ");
        dcmFormBehaviorXML.append("DisplayLength").append("=").append("\"").append((ocgleFormBehavior==null)?" ":ocgleFormBehavior.displayLength).append("\"").append(" ");

        dcmFormBehaviorXML.append("/>");

        return dcmFormBehaviorXML.toString();
    }

    public static String getFormFieldXML(String fieldName,String promptRef,String readOnly,String visible,String transparent)
    {
        // Ends with ">" rather than "/>", so it opens a FormField element that the caller must
        // fill and close.
        StringBuffer dcmFormFieldXML = new StringBuffer("<");

        dcmFormFieldXML.append("FormField").append(" ");
        dcmFormFieldXML.append("FieldName").append("=").append("\"").append(fieldName).append("\"").append(" ");
        /* promptRef attribute is written only when set */
        if(promptRef != null)
        {
            dcmFormFieldXML.append("PromptRef").append("=").append("\"").append(promptRef).append("\"").append(" ");
        }
        dcmFormFieldXML.append("ReadOnly").append("=").append("\"").append(readOnly).append("\"").append(" ");
        dcmFormFieldXML.append("Visible").append("=").append("\"").append(visible).append("\"").append(" ");
        dcmFormFieldXML.append("Transparent").append("=").append("\"").append(transparent).append("\"").append(" ");

        dcmFormFieldXML.append(">");
        return dcmFormFieldXML.toString();
    }

    public static String getEntityRefXML(String entityId)
    {
        // Writes the reference shape that processEntityRefElement reads back inside an LEGroup.
        StringBuffer dcmEntityRefXML = new StringBuffer("<");

        dcmEntityRefXML.append("EntityRef").append(" ");
        dcmEntityRefXML.append("EntityID").append("=").append("\"").append(entityId).append("\"").append(" ").append("/>");

        return dcmEntityRefXML.toString();
    }

    public static String getCheckboxRefXML(String checkboxId)
    {
        // Writes the reference shape that processCheckboxRefElement reads back inside an LEGroup.
        StringBuffer dcmCheckboxRefXML = new StringBuffer("<");

        dcmCheckboxRefXML.append("CheckboxRef").append(" ");
        dcmCheckboxRefXML.append("CheckboxID").append("=").append("\"").append(checkboxId).append("\"").append(" ").append("/>");

        return dcmCheckboxRefXML.toString();
    }

    public static String getInkXML(double x1, double y1, double x2, double y2)
    {
        // Wraps one unfrozen Line with default visual settings in an Ink element.
        StringBuffer dcmInkXML = new StringBuffer("<");

        dcmInkXML.append("Ink").append(">");

        dcmInkXML.append("<").append("Line").append(" ");
        dcmInkXML.append("X1").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x1)).append("\"").append(" ");
        dcmInkXML.append("Y1").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y1)).append("\"").append(" ");
        dcmInkXML.append("X2").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x2)).append("\"").append(" ");
        dcmInkXML.append("Y2").append("=").append("\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y2)).append("\"").append(" ");
        dcmInkXML.append("Frozen").append("=").append("\"").append("N").append("\"").append(">");

        dcmInkXML.append(getVisualSettingsXML(null));

        dcmInkXML.append("</").append("Line").append(">");

        dcmInkXML.append("</").append("Ink").append(">");
        return dcmInkXML.toString();
    }

    public static String getFieldPositionXML(int sequence, double upperLeftX, double upperLeftY, double width, double height)
    {
        // Wraps an unfrozen, unrotated Geometry in a FieldPosition that carries the sequence
        // number.
        StringBuffer dcmFieldPositionXML = new StringBuffer("<");

        dcmFieldPositionXML.append("FieldPosition").append(" ");
        dcmFieldPositionXML.append("Sequence").append("=").append("\"").append(sequence).append("\"").append(">");
        dcmFieldPositionXML.append(getGeometryXML(upperLeftX,upperLeftY,width,height,"N","0"));

        dcmFieldPositionXML.append("</").append("FieldPosition").append(">");

        return dcmFieldPositionXML.toString();
    }

    public static String getTextStringXML(String str,double upperLeftX,double upperLeftY, double width,double height)
    {
        // Builds an Ink TextString with unfrozen geometry and default font and visual settings.
        // The text passes through OcgleUtils.transformString before it is placed inside String.
        StringBuffer dcmTextStringXML = new StringBuffer();

        dcmTextStringXML.append("<").append("Ink").append(">");
        dcmTextStringXML.append("<").append("TextString").append(">");
        dcmTextStringXML.append(getGeometryXML(upperLeftX,upperLeftY,width,height,"N","0"));
        dcmTextStringXML.append(getFontXML(null));
        dcmTextStringXML.append("<").append("String").append(">");
        dcmTextStringXML.append(OcgleUtils.transformString(str));
        dcmTextStringXML.append("</").append("String").append(">");
        dcmTextStringXML.append(getVisualSettingsXML(null));
        dcmTextStringXML.append("</").append("TextString").append(">");
        dcmTextStringXML.append("</").append("Ink").append(">");
        return dcmTextStringXML.toString();
    }

    public static String getRectangleXML_INK(double upperLeftX,double upperLeftY, double width,double height)
    {
        // Writes an Ink rectangle with corner radius 0, unfrozen geometry and default visual
        // settings.
        StringBuffer dcmRectangleXML = new StringBuffer("<");

        dcmRectangleXML.append("Ink").append("><");

        dcmRectangleXML.append("Rectangle").append(" ");
        dcmRectangleXML.append("CornerRadius").append("=").append("\"").append(0).append("\"").append(">");
        dcmRectangleXML.append(getGeometryXML(upperLeftX,upperLeftY,width,height,"N","0"));
        dcmRectangleXML.append(getVisualSettingsXML(null));

        dcmRectangleXML.append("</").append("Rectangle").append(">");
        dcmRectangleXML.append("</").append("Ink").append(">");

        return dcmRectangleXML.toString();
    }


    /**
     * Moves the lines just drawn for one branch, held in condBlkLinesLst, into condBlockLinesList
     * under the source question, appending them to any list already there. A new list then
     * replaces condBlkLinesLst, because the old one may now be stored in the map and must not
     * collect the next branch's lines.
     */
    private void updateCBLinesMap(String currentSrcQId){

        if(ocgle.conditionalBranchObj.condBlockLinesList.containsKey(currentSrcQId))
        {
            List lineList = ((ArrayList)ocgle.conditionalBranchObj.condBlockLinesList.get(currentSrcQId));
             lineList.addAll(ocgle.conditionalBranchObj.condBlkLinesLst);
             ocgle.conditionalBranchObj.condBlockLinesList.remove(currentSrcQId);
             ocgle.conditionalBranchObj.condBlockLinesList.put(currentSrcQId, lineList);

        }
        else
        {
             ocgle.conditionalBranchObj.condBlockLinesList.put(currentSrcQId, ocgle.conditionalBranchObj.condBlkLinesLst);
        }
        ocgle.conditionalBranchObj.condBlkLinesLst = new ArrayList();
    }

    /**
     * Acts only when asked to invalidate. It lists the source as invalid and removes it from the
     * XML source list, the created-block list, the line map and the suppress-block map. The target
     * entry removed is target + "." + source, so an empty target removes "." followed by the
     * source.
     */
    private void updateCBxmlDetails(String srcId, String trgtId, boolean flagForInvalidation){

        if (flagForInvalidation)
        {
            if(!ocgle.conditionalBranchObj.invalidSrcQnIds.contains(srcId))
            {
                ocgle.conditionalBranchObj.invalidSrcQnIds.add(srcId);
            }
            ocgle.conditionalBranchObj.srcQnsXMLList.remove(srcId);
            ocgle.conditionalBranchObj.trgtQnsXMLList.remove(trgtId+"."+srcId);
            ocgle.conditionalBranchObj.condBlkCreatedForSrcList.remove(srcId);
            ocgle.conditionalBranchObj.condBlockLinesList.remove(srcId);
            ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.remove(srcId);
        }

    }
    
    /**
     * Draws a branch's line once, when the first item inside the branch loads, and then records
     * that the source has a conditional block. A branch spanning several blocks gets a flag from
     * the current block: with blockNum 2 and numOfBlks 3 the last block is 4, and current block 2
     * gives "end", 4 gives "begin" and 3 gives "both". A branch within one block leaves the flag
     * null.
     */
    private void addCBHandlerDetails(OcgleDcmCondBlockDetails cbDetObj){

        int curBlkNo = this.blockId;

        if(!cbDetObj.isLineDrawn())
        {
            int numOfBlks = cbDetObj.getNumOfPages();
            int blockNum = cbDetObj.getPageNum();
            int endBlkNo = blockNum + numOfBlks - 1;
            String flagForDrawingLine = null;
            if(endBlkNo > blockNum)
            {
                if (curBlkNo == blockNum)
                {
                    flagForDrawingLine = "end";
                } else if (curBlkNo == endBlkNo) {
                    flagForDrawingLine = "begin";
                } else if (curBlkNo < endBlkNo) {
                    flagForDrawingLine = "both";
                }
            }
            
            ocgle.conditionalBranchObj.cbGroupItemsList = new ArrayList();
            int direction = 0;
            ocgle.conditionalBranchObj.addLineLabelForCBLine(cbDetObj.getMinY(), cbDetObj.getMaxY(), direction,
                    cbDetObj.getCondBlkId(), cbDetObj.getSrcQnId(), cbDetObj.getSrcEntityId(), 
                    cbDetObj.getLineLabel(), cbDetObj.getTrgtQnId(), flagForDrawingLine, numOfBlks, blockNum, 
                    cbDetObj.getSuppressBlkId());
            cbDetObj.setLineDrawn(true);
            updateCBLinesMap(cbDetObj.getSrcQnId());

            // Suppress-id strings of two characters or fewer are ignored.
            if(cbDetObj.getSuppressBlkId() != null && cbDetObj.getSuppressBlkId().length() > 2){
                updateSuppBlkMap(cbDetObj.getCondBlkId(), cbDetObj.getSrcQnId(), cbDetObj.getSuppressBlkId());
            }

        }
            // Runs even when the line was drawn earlier; the contains check keeps each source in
            // the list once.
            if(!ocgle.conditionalBranchObj.condBlkCreatedForSrcList.contains(cbDetObj.getSrcQnId()))
            {
                ocgle.conditionalBranchObj.condBlkCreatedForSrcList.add(cbDetObj.getSrcQnId());
            }

    }

    /**
     * Runs at the end of the layout. For each database source question that also appears in the
     * XML, the set of targets the database pairs it with is compared with the set the XML pairs it
     * with, and the source is invalidated when the counts differ. Only the sizes are compared, not
     * the target ids.
     */
    private boolean checkSrcTrgtQnsInSyncDbXml(){
        List masterSrcQnList = ocgle.conditionalBranchObj.m_ocgleSrcQnsDbList;
        Map masterTrgtSrcMap = ocgle.conditionalBranchObj.m_ocgleTrgtSrcDbList;
        int oSrcSize;
        boolean flag = false;
        oSrcSize = masterSrcQnList.size();

        if(oSrcSize >0){
            for(int i=0; i<oSrcSize; i++){
                String masterSrc = (String) masterSrcQnList.get(i);

                    if(ocgle.conditionalBranchObj.srcQnsXMLList.contains(masterSrc))
                    {
                        Set masterTrgtQnSet = checkTrgtQnsForSrcQns(masterSrc, masterTrgtSrcMap);
                        Set xmlTrgtQnSet = checkTrgtQnsForSrcQns(masterSrc, ocgle.conditionalBranchObj.trgtSrcQnsXMLMap);
                        checkTrgtQnsOfDbXmlForSrc(masterSrc,masterTrgtQnSet, xmlTrgtQnSet);
                    }
            }
        }
     return flag;
    }

    /**
     * Keys in both maps are target + "." + source, with the source as value. For each key whose
     * value matches, the part before the first dot is returned, so "Q7.Q3" mapped to "Q3" yields
     * "Q7", and the TreeSet drops duplicates.
     */
    private Set checkTrgtQnsForSrcQns(String srcQnReq,Map dbOrXmlMap){
       Iterator itr = (dbOrXmlMap.keySet()).iterator();

       Set retTrgtSet = new TreeSet();
        while(itr.hasNext())
        {
            String tmpKey = (String) itr.next();

            if(srcQnReq.equals((String)dbOrXmlMap.get(tmpKey))){
                retTrgtSet.add(tmpKey.substring(0,tmpKey.indexOf(".")));
            }
       }

        return retTrgtSet;
    }

    private void checkTrgtQnsOfDbXmlForSrc(String srcQnReq,Set tmpDbSet,Set tmpXmlSet){
        if(tmpDbSet.size() != tmpXmlSet.size())
        {
            updateCBxmlDetails(srcQnReq, "", true);
        }
    }

    /**
     * Splits the comma-separated suppress ids and merges them into the list kept for the source,
     * skipping empty pieces and ids already present, so "B1,,B2,B1" gives B1 and B2. Removing the
     * key and putting it back leaves the same list in place.
     */
    private void updateSuppBlkMap(String condBlkId, String srcId, String supBlkId){
        
        List suppList = null;
        String[] sups =supBlkId.split(",");

        if(ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.containsKey(srcId))
        {
            suppList = ((ArrayList)ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.get(srcId));
            for(int i=0; i<sups.length; i++){
                String tmp = sups[i];
                if(suppList != null && tmp.length() >0 && !suppList.contains(tmp)){
                    suppList.add(tmp);
                }
            }
            ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.remove(srcId);
            ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.put(srcId, suppList);
        } else {
            suppList = new ArrayList();
            for(int i=0; i< sups.length; i++){
                String tmpVal = sups[i];
                if(suppList != null && tmpVal.length() >0 && !suppList.contains(tmpVal)){
                    suppList.add(tmpVal);
                }
            }
            ocgle.conditionalBranchObj.suppBlkIdsForSrcMap.put(srcId, suppList);
        }

    }

    /**
     * Applies each open ConditionalBranch to the item just loaded. A branch whose source is valid
     * and in sync has its line drawn if needed and its details attached to the item through
     * conditionalBranchObj.addCBdetailsToItems; any other branch is invalidated.
     * m_ocgleChangesSave is read before and written back after, so the branch handling leaves it
     * as it was, and with no open branch nothing happens.
     */
    private void loadCbDetails(LayoutItem ocgleObj)
    {
            if(cbDetMap.size()>0)
            {
                isSaveReqdAfterLoadForCB = ocgle.m_ocgleChangesSave;
                Object st = null;
                for(Iterator itr = (cbDetMap.keySet()).iterator(); itr.hasNext(); )
                {
                    st = itr.next();
                    OcgleDcmCondBlockDetails tmpCbDetMap = (OcgleDcmCondBlockDetails) cbDetMap.get(st);
                    if(!ocgle.conditionalBranchObj.invalidSrcQnIds.contains(tmpCbDetMap.getSrcQnId()) && tmpCbDetMap.isInSyncWihtDefn())
                    {
                    
                        addCBHandlerDetails(tmpCbDetMap);
                        ocgle.conditionalBranchObj.addCBdetailsToItems(tmpCbDetMap.getCondBlkId(), tmpCbDetMap, 
                                                                       ocgleObj, tmpCbDetMap.getLineLabel(), 
                                                                       "", tmpCbDetMap.getCondBlkQuestions());
                    } else {
                        updateCBxmlDetails(tmpCbDetMap.getSrcQnId(), tmpCbDetMap.getTrgtQnId(), true);
                    }

                }
                ocgle.m_ocgleChangesSave = isSaveReqdAfterLoadForCB;
            }
    }

    private void cleanUp()
    {
    }
}
