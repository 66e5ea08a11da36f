/*
 * Parses a DCI FLT XML layout as a SAX filter and turns its elements into layout items: labels,
 * shapes, lines, combs, display boxes, input fields, images, checkboxes, checkbox groups and group
 * containers. startElement copies each element's attributes into instance fields that act as
 * scratch state. endElement builds items from that state through the load methods, and afterLoad
 * files each item into the applet's hash tables according to which block is open. Items from
 * unused header or footer blocks wait in local tables until adjustElementsLocation shifts them
 * below their block when LEGroups opens. Nested LEGroup elements fold into containers from the
 * innermost outward, and relateVoToLabel links labels to their fields when DCIFLT closes. Static
 * get...XML methods write fragments in the same element and attribute vocabulary the parser reads.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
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
import oracle.pharma.oc.gle.OcgleVisualSettings;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Description:   This module is the SAX2 parser for the DCI FLT XML document
 */

public class OcgleFltLoader extends XMLFilterImpl
{


  /**
   * Applet that owns every registry filled here: entity, input object, checkbox, checkbox group,
   * LEGroup and page break tables, plus block sizes and the id of the whole document.
   */
  OcgleFltApplet    ocgle;
  /**
   * Copied into every item the load methods build. It starts at 0 and changes only when
   * processBlockElement parses a BlockID attribute.
   */
  int               blockId = 0;
  String            dcm_id = null;
  String            dcm_subset_sn = null;
  String            dcm_layout_sn = null;

  /**
   * Bounds from the most recent Geometry element. Load methods read them when the owning element
   * closes, so the Geometry must be parsed before that end tag. They are never reset, so an item
   * without its own Geometry reuses the previous one.
   */
  double            upperLeftX = 0.0;
  double            upperLeftY = 0.0;
  double            lowerRightX = 0.0;
  double            lowerRightY = 0.0;
  /**
   * Frozen flag from the last Geometry or Line. Each load method nulls it after use, so the next
   * item depends on its own Geometry or Line to set it again before it is compared with "Y".
   */
  String            frozen = "N";
  String            rotation = "0";
  double            currentBlockDividerX = 0.0;
  double            currentBlockDividerY = 0.0;
   
  /**
   * Key under which afterLoad files items and under which FormField data and checkbox groups are
   * looked up. Entity sets it, and the end of Entity or TextString clears it.
   */
  String            entityId = null;
  /**
   * "FormField" when set by a FormField element and "Ink" when set by Ink. afterLoad uses the
   * value "FormField" to send component items to the input object table.
   */
  String            entityType = null;
  /**
   * Font from the last Font element, used by labels, combs, display boxes and FormField base
   * items, then cleared by the method that consumes it.
   */
  OcgleFont         ocgleFont = null;
  OcgleVisualSettings   ocgleVisualSettings = null;
  /**
   * Text of the last String element outside a TextSegment, assembled from stringValueBuffer when
   * String closes and read by loadTextStringElement.
   */
  String            stringValue = null;
  /**
   * Justify value of the last TextSettings element. It is given to the next label only when
   * non-null and is then cleared.
   */
  String            textSettings = null;
  /**
   * FormField attributes. processFormFieldElement resets all five before reading them, so a field
   * never inherits values from the previous field. Checkbox groups and FormField base items copy
   * them.
   */
  String            fieldName = null;
  String            promptRef = null;
  String            readOnly = null;
  String            visible = null;
  String            transparent = null;
  String            alignment = null;
  /**
   * FormBehavior attributes, packed into an OcgleFormBehavior by populateInkAndInputObject and
   * cleared afterwards.
   */
  String            tabOrder = null;
  String            multiline = null;
  String            displayLength = null;

  /**
   * Question attributes from DCIHQuestionAttributes. When a FormField closes, one of the populate
   * methods packs them into an OcgleDCMQuestionAttributes, and they are then cleared so the next
   * field starts empty.
   */
  String            dcmQuestionGroupId = null;
  String            dcmQuestionId = null;
  String            repeatSn = null;
  String            questionName = null;
  String            sasName = null;
  String            indicatorFlag = null;
  String            discreteValGrpId = null;
  String            discreteValGrpSubsetNm = null;
  String            alphaDvgId = null;
  String            alphaDvgSubsetNum = null;
  
  /**
   * Rectangle corner radius, cleared after each rectangle is built.
   */
  String            cornerRadius = null;
  /**
   * Attributes of the current Checkbox, consumed by loadCheckboxElement when the Checkbox closes.
   * checkboxTabOrder must parse as an integer at that point.
   */
  String            checkboxId = null;
  String            exportValue = null;
  String            checkboxTabOrder = null;  
  String            labelRef = null; 
  /**
   * Box shape of the enclosing CheckboxGroup. It is reset at each group start so a group without
   * BoxShape does not inherit the previous group's shape.
   */
  String            boxShape = null;  
  /**
   * End points of the last Line element. loadLine classifies the line from these values.
   */
  double            x1 = 0.0;
  double            x2 = 0.0;
  double            y1 = 0.0;
  double            y2 = 0.0;
  /**
   * Set while inside VisualizationObject and Ink respectively. loadLine reads both when it decides
   * whether a horizontal line gets a forced border.
   */
  boolean           isVisualizationObject = false;
  boolean           isInk                 = false;

  /**
   * Comb and DisplayBoxGroup attributes, kept as strings until loadComb or loadDisplayBoxGroup
   * parse the percentages with new Double.
   */
  String            displayInFields = null;
  String            format = null;
  String            spaceWidthPercentage = null; 
  String            innerHeightPercentage = null;
  
  /**
   * Marks which block is open. afterLoad and the populate methods test these flags in a fixed
   * order of header, unused header, footer, unused footer, and the first true flag decides where
   * an item goes.
   */
  boolean           startBlockObject = false;
  boolean           startHeaderBlock = false;
  boolean           startFooterBlock = false;
  boolean           startUnusedHeaderBlock = false;
  boolean           startUnusedFooterBlock = false;  
  /**
   * True from the start of HeaderBlock or FooterBlock until the first Geometry inside it, so only
   * that first Geometry is taken as the block's own bounds.
   */
  boolean           startHeaderBlock_geo = false;
  boolean           startFooterBlock_geo = false; 
  boolean           startUnusedHeaderBlock_geo = false;
  boolean           startUnusedFooterBlock_geo = false;    
  /**
   * Tracks String and TextSegment nesting. characters collects text only inside a String that is
   * not inside a TextSegment.
   */
  boolean           startStringObject = false;
  boolean           startTextSegment = false;  
  boolean           endStringObject = false;
  /**
   * Tells endElement which populate method to run when the enclosing FormField closes.
   */
  boolean           startTextField = false;
  boolean           startCheckboxGroup = false;  
  /**
   * Set by Comb and DisplayBoxGroup and cleared when ParsedField ends. While set, nested geometry,
   * ink, font, visual settings, rectangles, lines and text strings are ignored, so they cannot
   * overwrite the comb's recorded state or create separate items.
   */
  boolean           skipVisualSettings = false;
  boolean           skipGeometry = false;
  boolean           skipInk = false;
  boolean           skipRectangle = false;
  boolean           skipLine = false;
  boolean           skipTextString = false;
  boolean           skipFont = false;
   
  boolean           additionsStart = false;
  /**
   * Depth of open LEGroup elements: 0 outside any group, 1 in the outermost one. It indexes the
   * three per-depth vectors at numOfLayers-1.
   */
  int               numOfLayers = 0; 
    
  /**
   * Per-depth lists of EntityRef and CheckboxRef ids. Slot d-1 holds a Vector of the ids
   * referenced by the group open at depth d. The outer vectors exist only while an outermost
   * LEGroup is open.
   */
  Vector            entityListVector = null;
  Vector            checkboxListVector = null;
    
  /**
   * Per-depth lists of finished child containers. A group closing at depth d puts its container in
   * slot d-2, which is where its parent at depth d-1 reads it.
   */
  Vector            legroupListVector = null;  

  /**
   * Items parsed inside unused blocks, keyed by entity id or checkbox id. They stay here until
   * adjustElementsLocation moves them into the applet tables.
   */
  Hashtable         unUsedHeaderBlockEntityList = new Hashtable();
  Hashtable         unUsedFooterBlockEntityList = new Hashtable();
  
  Hashtable         unUsedHeaderBlockInputObjectList = new Hashtable();
  Hashtable         unUsedFooterBlockInputObjectList = new Hashtable();
  
  Hashtable         unUsedHeaderBlockCheckboxList = new Hashtable();
  Hashtable         unUsedFooterBlockCheckboxList = new Hashtable();
  
  /**
   * Bounds of the header and footer blocks from their first Geometry. adjustElementsLocation
   * places the vertical dividers at each block's width.
   */
  double            headerBlock_upperLeftX  = 0.0;
  double            headerBlock_upperLeftY  = 0.0;
  double            headerBlock_lowerRightX = 0.0;
  double            headerBlock_lowerRightY = 0.0;
  double            footerBlock_upperLeftX  = 0.0;
  double            footerBlock_upperLeftY  = 0.0;
  double            footerBlock_lowerRightX = 0.0;
  double            footerBlock_lowerRightY = 0.0;
  /**
   * GraphicLocator of the last Graphic element, handed to the image built when the Graphic closes.
   */
  String            graphicLocator = null;

  /**
   * Collects text across several characters callbacks, since a SAX parser may split one String's
   * text into multiple chunks.
   */
  StringBuffer      stringValueBuffer = new StringBuffer();
  
  /**
   * MultiLine attribute of the current TextString. When it is "Y" the label takes its size from
   * Geometry instead of from the measured text. It is reset at every TextString end.
   */
  String      multiline_label = null; 

  /**
   * Constructor for the OcgleFltLoader object
   */
  public OcgleFltLoader(XMLReader xmlreader, OcgleFltApplet ocgle)
  {
    // Makes the given reader this filter's parent, so events parsed by that reader reach the
    // overridden handlers below.
    super(xmlreader);
    this.ocgle = ocgle;
  }


  /***********************************************************************
    *  start element
   *@param  namespaceURI 
   *@param  localName 
   *@param  qName
   *@param  attrs
   *@exception org.xml.sax.SAXException
   ***********************************************************************/
  public void startElement(String namespaceURI,
                        String localName,
                        String qName,
                        Attributes attrs)
    throws org.xml.sax.SAXException
  {

    // Any exception in a handler is printed and swallowed, so parsing continues. The scratch
    // fields may then keep partial values that the next element sees.
    try
    {
       // Elements are matched by local name without regard to case. Unmatched names are ignored.
       if(localName.equalsIgnoreCase("DCIFLT"))
          processDCIFltElement(attrs);
      else if(localName.equalsIgnoreCase("HeaderBlock"))
      {
        // Setting the geometry flag here makes the next Geometry define the header's bounds and
        // size.
        this.startHeaderBlock = true;
        this.startHeaderBlock_geo = true;
      }
      else if(localName.equalsIgnoreCase("FooterBlock"))
      {
        this.startFooterBlock = true;
        this.startFooterBlock_geo = true;
      }
      else if(localName.equalsIgnoreCase("UnusedFooterFieldsBlock"))
      {
        // Unused blocks set no geometry flag, so their Geometry elements only position items and
        // never change the block sizes.
        this.startUnusedFooterBlock = true;
      }      
      else if(localName.equalsIgnoreCase("UnusedHeaderFieldsBlock"))
      {
        this.startUnusedHeaderBlock = true;
      }      
      else if(localName.equalsIgnoreCase("Graphic"))
      {
       processGraphicElement(attrs);
      }    
      else if(localName.equalsIgnoreCase("Geometry"))
      {
        // Inside a Comb or DisplayBoxGroup, nested Geometry is ignored so the bounds recorded
        // before the comb stay in effect.
        if( skipGeometry == false)
          processGeometryElement(attrs);
      }
      else if(localName.equalsIgnoreCase("Entity"))
      {
        processEntityElement(attrs);
      }
      else if(localName.equalsIgnoreCase("Ink"))
      {
       if( skipInk == false)
        {
         // Ink only marks the type and flag. The actual shape is built when its Rectangle, Line or
         // TextString closes.
         this.entityType = "Ink";
         isInk = true;
        }
      }
      else if(localName.equalsIgnoreCase("Font"))
      {
       if( skipFont == false)     
        this.ocgleFont = processFontElement(attrs);
      }
      else if(localName.equalsIgnoreCase("VisualSettings"))
      {
       if( skipVisualSettings == false)     
        this.ocgleVisualSettings = processVisualSettingsElement(attrs);
      }
     else if(localName.equalsIgnoreCase("String"))
        {
          // Opening a String lets characters start collecting text. The text becomes stringValue
          // when the String closes.
          this.startStringObject = true;
          this.endStringObject = false;
        }
     else if(localName.equalsIgnoreCase("TextSettings"))
          processTextSettingsElement(attrs);  
     else if(localName.equalsIgnoreCase("DCIHQuestionAttributes"))
          processDCMQuestionAttributesElement(attrs);           
      else if(localName.equalsIgnoreCase("FormBehavior"))
          processFormBehaviorElement(attrs);        
      else if(localName.equalsIgnoreCase("Rectangle"))   
      {
        if( skipRectangle == false)     
          processRectangleElement(attrs);  
      }  
      else if(localName.equalsIgnoreCase("Line"))   
      {  
        if( skipLine == false)     
          processLineElement(attrs);     
      }     
      else if(localName.equalsIgnoreCase("FormField"))
          processFormFieldElement(attrs);                   
      else if(localName.equalsIgnoreCase("TextField"))
          {
            // TextField and CheckboxGroup are mutually exclusive. Whichever came last decides how
            // the enclosing FormField's data is attached when it closes.
            startTextField = true; 
            startCheckboxGroup = false;
            
          }
      else if(localName.equalsIgnoreCase("CheckboxGroup"))
          {
            startTextField = false;   
            startCheckboxGroup = true;
            // The group object is built at the start tag so that Checkbox end tags inside it can
            // already add themselves to its checkboxVector.
            processCheckboxGroupElement(attrs);                    
          }
      else if(localName.equalsIgnoreCase("Checkbox"))
            processCheckboxElement(attrs);  
      else if(localName.equalsIgnoreCase("LEGroup"))
          {
           // The per-depth vectors are created only when the outermost group opens. Nested groups
           // share them, each using its own slot.
           if (numOfLayers == 0)
            {
               entityListVector =  new Vector();
               checkboxListVector = new Vector();
               legroupListVector  = new Vector();
            }
          
            // Depth is raised before the group's children are parsed, so EntityRef and CheckboxRef
            // are filed under the new depth. Example: inside one group, a nested LEGroup makes
            // numOfLayers 2 and its refs go to slot 1.
            numOfLayers++;
          }
      else if(localName.equalsIgnoreCase("EntityRef"))
            processEntityRefElement(attrs);
      else if(localName.equalsIgnoreCase("CheckboxRef"))
            processCheckboxRefElement(attrs);
      else if(localName.equalsIgnoreCase("Comb"))
            processCombElement(attrs);
      else if(localName.equalsIgnoreCase("DisplayBoxGroup"))
            processDisplayBoxGroupElement(attrs);
      else if(localName.equalsIgnoreCase("AdditionsBlock"))    
           additionsStart = true;
      else if(localName.equalsIgnoreCase("LEGroups"))      
           adjustElementsLocation();
      else if(localName.equalsIgnoreCase("TextSegment"))
           startTextSegment = true;  
      else if(localName.equalsIgnoreCase("TextString"))  
           processTextStringElement(attrs);
      else if(localName.equalsIgnoreCase("VisualizationObject"))
           isVisualizationObject = true;       
    }
     catch (Exception e)
     {
        // Errors are reported only on standard output together with the element name.
        System.out.println(" start elemnet : "+e.toString()+" localName="+localName);
     }

  }
   
  /**
   * Process the TextString Element
   * 
   */  
  public void processTextStringElement(Attributes attrs)
  {
  
            
    // Only MultiLine is read. The label itself is built when the TextString closes.
    for (int i = 0; i < attrs.getLength(); i++)
             {
     	       String attrName = attrs.getLocalName(i);
               String attrValue =  attrs.getValue(i);
               
               if(attrName.equalsIgnoreCase("MultiLine"))
               {
                 multiline_label = attrValue;
               }
             }          
              
  }  

  /**
   * Process the Graphic Element
   * 
   */  
  public void processGraphicElement(Attributes attrs)
  {
  
            
    // The locator is only stored. loadGraphic hands it to the image when the Graphic closes.
    for (int i = 0; i < attrs.getLength(); i++)
             {
     	       String attrName = attrs.getLocalName(i);
               String attrValue =  attrs.getValue(i);

               if(attrName.equalsIgnoreCase("GraphicLocator"))
              {

                graphicLocator = attrValue;
                
               System.out.println("graphic locator: "+graphicLocator);
              
              }
             
         }          
              
  }
  /**
   * Load GRAPHIC element
   * 
   */  
  public void loadGraphic()
  {
    // The image takes the current entity id, block and geometry, and its type is always "Ink"
    // whatever entityType holds.
    OcgleFltImage ocgleImage = new OcgleFltImage();
    ocgleImage.entityId = entityId; 
    ocgleImage.blockId    = blockId;
    ocgleImage.ocgleParent = ocgle;
    ocgleImage.entityType = "Ink";
    ocgleImage.rotation   = rotation;
    ocgleImage.frozen     = frozen;
    
    ocgleImage.graphicLocator = graphicLocator;
    
    // A frozen item can be neither resized nor moved with BoundsTool. The same rule appears in
    // every load method.
    if(ocgleImage.frozen.equalsIgnoreCase("Y"))
    {
       BoundsTool.setResizable(ocgleImage, false);
       BoundsTool.setMovable(ocgleImage, false);
    }
    
    
    
    ocgleImage.ocgleVisualSettings = ocgleVisualSettings;
    // Size is derived from the Geometry corners. Example: (10,20) to (110,70) gives an item 100
    // wide and 50 high placed at (10,20).
    afterLoad(ocgleImage, upperLeftX,upperLeftY, (lowerRightX - upperLeftX),( lowerRightY - upperLeftY));
  
    // The consumed values are cleared so they do not carry over into the next item.
    rotation = null;
    frozen = null;
    ocgleVisualSettings = null;
  }

  /**
   * Load INPUT OBJECT element
   * 
   */  
  public OcgleFltComponentItem loadInputObjectElement()
  {
   // Input fields are light-weight text fields, empty at first. populateInkAndInputObject later
   // sets their text to the question name.
   OcgleFltComponentItem ocgleComponentItem = new OcgleFltComponentItem(new LWTextField(""));
   ocgleComponentItem.entityId = entityId;
   ocgleComponentItem.entityType = entityType;
   
   ocgleComponentItem.frozen = frozen;
   // Frozen fields get a blue background and others a light gray one, so the two states are
   // visible in the editor.
   if(ocgleComponentItem.frozen.equalsIgnoreCase("Y"))
   {
     BoundsTool.setResizable(ocgleComponentItem, false);
     BoundsTool.setMovable(ocgleComponentItem, false);
     ocgleComponentItem.setFieldBackground(Color.blue);
   }  
   else
     ocgleComponentItem.setFieldBackground(Color.lightGray);
   ocgleComponentItem.rotation = rotation;
   ocgleComponentItem.blockId = blockId;
    
   // With entityType "FormField" from the enclosing FormField, afterLoad files this item in the
   // input object table rather than the entity table.
   afterLoad(ocgleComponentItem, upperLeftX,upperLeftY, (lowerRightX - upperLeftX),(lowerRightY - upperLeftY));

   frozen = null;
   rotation = null;
   return ocgleComponentItem;
  }   
  /**
   * Load RECTANGLE element
   * 
   */  
  public void loadRectangleElement()
  {
    // Uses cornerRadius from the Rectangle start tag and the geometry and visual settings parsed
    // inside it. The rectangle is built only at the end tag.
    OcgleFltRectangle ocgleRectangle = new OcgleFltRectangle();
    ocgleRectangle.entityId = entityId;
    ocgleRectangle.blockId  = blockId;
    ocgleRectangle.cornerRadius = cornerRadius;
    ocgleRectangle.ocgleParent = ocgle;
    ocgleRectangle.entityType = entityType;
    ocgleRectangle.rotation = rotation;
    ocgleRectangle.frozen = frozen;
    if(ocgleRectangle.frozen.equalsIgnoreCase("Y"))
    {
      BoundsTool.setResizable(ocgleRectangle, false);
      BoundsTool.setMovable(ocgleRectangle, false);
    }
    ocgleRectangle.ocgleVisualSettings = ocgleVisualSettings;
    afterLoad(ocgleRectangle, upperLeftX,upperLeftY, (lowerRightX - upperLeftX), (lowerRightY - upperLeftY));
   
    cornerRadius = null;
    rotation = null;
    frozen = null;
    ocgleVisualSettings = null;
   }

  /**
   * Load EllipseObject element
   * 
   */  
  public void loadEclipse()
  {
    // Built from the shared geometry like a rectangle but without a corner radius. endElement
    // builds it without checking any skip flag.
    OcgleFltEclipse ocgleEclipse = new OcgleFltEclipse();
    
    ocgleEclipse.entityId   = entityId;
    ocgleEclipse.blockId    = blockId;
    ocgleEclipse.ocgleParent = ocgle;
    ocgleEclipse.entityType = entityType;
    ocgleEclipse.rotation   = rotation;
    ocgleEclipse.frozen     = frozen;
    if(ocgleEclipse.frozen.equalsIgnoreCase("Y"))
    {
       BoundsTool.setResizable(ocgleEclipse, false);
       BoundsTool.setMovable(ocgleEclipse, false);
    } 
    ocgleEclipse.ocgleVisualSettings = ocgleVisualSettings;
    afterLoad(ocgleEclipse, upperLeftX,upperLeftY, (lowerRightX - upperLeftX), (lowerRightY - upperLeftY));
   
    rotation = null;
    frozen = null;
    ocgleVisualSettings = null;
  }
   
  /**
   * This is the utility function of the TEXTSETTINGS element
   *
   */
  public void processTextSettingsElement(Attributes attrs)
  {
   // Only Justify is kept. It applies to the next label built.
   for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
    
     if(attrName.equalsIgnoreCase("Justify"))
      textSettings = attrValue;      
    }
  }
  /**
   * This is the utility function of the COMB element
   *
   */
  public void processCombElement(Attributes attrs)
  {
   // Stores the comb layout attributes. loadComb parses the two percentages with new Double when
   // the Comb closes.
   for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName  = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
    
     if(attrName.equalsIgnoreCase("Format"))
        format = attrValue;    
     else if(attrName.equalsIgnoreCase("DisplayInFields"))
        displayInFields = attrValue;      
     else if(attrName.equalsIgnoreCase("SpaceWidthPercentage"))
        spaceWidthPercentage = attrValue;
     else if(attrName.equalsIgnoreCase("InnerHeightPercentage"))
        innerHeightPercentage = attrValue;  
    }
    // Suppresses nested shapes and settings until ParsedField closes, so the comb's parts do not
    // become separate items or overwrite its font.
    skipVisualSettings = true;
    skipGeometry       = true;
    skipInk            = true;
    skipLine           = true;
    skipRectangle      = true;
    skipTextString     = true;
    skipFont           = true;  
  }
  
  /**
   * This is the utility function of the DISPLAYBOX element
   *
   */
  public void processDisplayBoxGroupElement(Attributes attrs)
  {
   // Like processCombElement but without InnerHeightPercentage, which a display box does not use.
   for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
    
     if(attrName.equalsIgnoreCase("Format"))
        format = attrValue;      
     else if(attrName.equalsIgnoreCase("DisplayInFields"))
        displayInFields = attrValue;
     else if(attrName.equalsIgnoreCase("SpaceWidthPercentage"))
        spaceWidthPercentage = attrValue;
    }
     // Same suppression as for a comb, lifted again when ParsedField ends.
     skipVisualSettings = true;
    skipGeometry       = true;
    skipInk            = true;
    skipRectangle      = true;
    
    skipLine           = true;
    skipTextString     = true;
    skipFont           = true;  
  }

  /**
   * This is the utility function with the ENTITYREF element
   *
   */
  public void processEntityRefElement(Attributes attrs)
  {
  // Must run inside an LEGroup: the per-depth vectors exist and numOfLayers is at least 1.
  // Otherwise the resulting exception is caught in startElement.
  for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
    
     if(attrName.equalsIgnoreCase("EntityID"))
       {
         // Only ids already filed in the laid-out or not-laid-out entity table are recorded, so a
         // group never references an entity that was not loaded.
         if((ocgle.m_ocgleEntityList.get(attrValue) != null) ||(ocgle.m_ocgleEntityListNotLaidOut.get(attrValue) != null))  
          {
           // setSize pads with null slots. Example: at depth 3 with only one slot, the vector
           // grows to three and slots 1 and 2 are null.
           if(numOfLayers > entityListVector.size())
             entityListVector.setSize(numOfLayers);      
           
           // A null slot is replaced with an empty Vector before the id is appended.
           if( entityListVector.elementAt(numOfLayers-1) == null)
            {
              entityListVector.removeElementAt(numOfLayers-1);
              entityListVector.insertElementAt(new Vector(),numOfLayers-1);
            }     
           ((Vector)entityListVector.elementAt(numOfLayers-1)).addElement(attrValue);
         }
     }
    }
 }
  /**
   * This is the utility function with the CHECKBOXREF element
   *
   */
  public void processCheckboxRefElement(Attributes attrs)
  {
   // Same per-depth bookkeeping as processEntityRefElement, but keyed by checkbox id and checked
   // against the two checkbox tables.
   for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
     if(attrName.equalsIgnoreCase("CheckboxID"))
       { 
         if((ocgle.m_ocgleCheckboxList.get(attrValue) != null)||(ocgle.m_ocgleCheckboxListNotLaidOut.get(attrValue) != null))
         {     
           if(numOfLayers > checkboxListVector.size())
             checkboxListVector.setSize(numOfLayers);      
           
           if((Vector)checkboxListVector.elementAt(numOfLayers-1) == null)
           {
              checkboxListVector.removeElementAt(numOfLayers-1);
              checkboxListVector.insertElementAt(new Vector(),numOfLayers-1);
           }      
            ((Vector)checkboxListVector.elementAt(numOfLayers-1)).addElement(attrValue); 
        }
    }
    }

  }
  /**
   * This is the utility function of the CHECKBOXGROUP element
   *
   */
  public void processCheckboxGroupElement(Attributes attrs)
  {
    // Creates the group at its start tag and copies in the FormField attributes already read from
    // the enclosing FormField.
    OcgleFltCheckboxGroup ocgleCheckboxGroup = new OcgleFltCheckboxGroup();
    boxShape = null;
    ocgleCheckboxGroup.entityId = entityId;
    ocgleCheckboxGroup.fieldName =  fieldName;
    ocgleCheckboxGroup.promptRef = promptRef;
    ocgleCheckboxGroup.readOnly  = readOnly;
    ocgleCheckboxGroup.visible   = visible;
    ocgleCheckboxGroup.transparent = transparent;

   
    for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
    if(attrName.equalsIgnoreCase("BoxShape"))
      {
        ocgleCheckboxGroup.boxShape = attrValue;
        boxShape = attrValue;
      }  
    else if(attrName.equalsIgnoreCase("CheckStyle"))
      ocgleCheckboxGroup.checkStyle = attrValue;
     else if(attrName.equalsIgnoreCase("UncheckedExportValue"))
      ocgleCheckboxGroup.uncheckedExportValue = attrValue;
    }
    ocgleCheckboxGroup.blockId = blockId;
    // Groups from both the header and the unused header go to the laid-out table, and footer
    // groups go to the not-laid-out table. Outside these blocks the group is not filed.
    if(startHeaderBlock || startUnusedHeaderBlock)
    {
      ocgle.m_ocgleCheckboxGroupList.put(entityId, ocgleCheckboxGroup);   
    }
    else if(startFooterBlock || startUnusedFooterBlock)
    {
      ocgle.m_ocgleCheckboxGroupListNotLaidOut.put(entityId, ocgleCheckboxGroup);   
 
    }
 

  }
  /**
   * This is the utility function of the CHECKBOX element
   *
   */
  public void processCheckboxElement(Attributes attrs)
  {

   // Only records attributes. The checkbox is built at its end tag, after its nested Geometry and
   // VisualSettings have been parsed.
   for (int i = 0; i < attrs.getLength(); i++)
    {
     String attrName = attrs.getLocalName(i);
     String attrValue =  attrs.getValue(i);
     if(attrName.equalsIgnoreCase("CheckboxID"))
      checkboxId = attrValue;   
    else if(attrName.equalsIgnoreCase("ExportValue"))         
      exportValue = attrValue;
    else if(attrName.equalsIgnoreCase("TabOrder"))
      checkboxTabOrder = attrValue;
    else if(attrName.equalsIgnoreCase("LabelRef"))
      labelRef = attrValue;
    }

   
  }
  /**
   * Load COMB element
   * 
   */
  public void loadComb()
  {
    // Percentages are parsed from their strings. A missing or non-numeric value throws, endElement
    // catches it, and no comb is filed.
    OcgleFltComb ocgleComb = new OcgleFltComb();
    ocgleComb.format = format;
    ocgleComb.displayInFields = displayInFields;
    ocgleComb.spaceWidthPercent = new Double(spaceWidthPercentage);
    ocgleComb.innerHeightPercent = new Double(innerHeightPercentage);
     
    ocgleComb.entityId = entityId;
    ocgleComb.blockId = blockId;
    ocgleComb.ocgleParent = ocgle;
    ocgleComb.entityType = entityType;
    ocgleComb.rotation = rotation;
    ocgleComb.frozen = frozen; 
    if(ocgleComb.frozen.equalsIgnoreCase("Y"))
    {
       BoundsTool.setResizable(ocgleComb, false);
       BoundsTool.setMovable(ocgleComb, false);
    } 
    // The comb keeps the Font parsed before Comb opened, because later Font elements are skipped
    // until ParsedField ends.
    ocgleComb.combFieldFont = ocgleFont;
    afterLoad(ocgleComb, upperLeftX,upperLeftY, (lowerRightX - upperLeftX), (lowerRightY - upperLeftY));

    format = null;
    spaceWidthPercentage = null;
    innerHeightPercentage = null;
    displayInFields = null;    
    ocgleFont = null;
    frozen = null;
    rotation = null;
   } 

  /**
   * Load DISPLAYBOX element
   * 
   */ 
  public void loadDisplayBoxGroup()
  {
     // Mirrors loadComb, storing only the space percentage for the display box.
     OcgleFltDisplayBox ocgleDisplayBox = new OcgleFltDisplayBox();
     ocgleDisplayBox.displayInFields  = displayInFields;
     ocgleDisplayBox.format     = format;
     ocgleDisplayBox.spacePercentage = new Double(spaceWidthPercentage);

     ocgleDisplayBox.entityId = entityId;
     ocgleDisplayBox.blockId = blockId;
     ocgleDisplayBox.ocgleParent = ocgle;
     ocgleDisplayBox.entityType = entityType;
     ocgleDisplayBox.frozen = frozen;
     ocgleDisplayBox.rotation = rotation;    
     ocgleDisplayBox.displayFieldFont = ocgleFont;
     if(ocgleDisplayBox.frozen.equalsIgnoreCase("Y"))
     {
       BoundsTool.setResizable(ocgleDisplayBox, false);
       BoundsTool.setMovable(ocgleDisplayBox, false);
     }
     afterLoad(ocgleDisplayBox, upperLeftX,upperLeftY, (lowerRightX - upperLeftX),(lowerRightY - upperLeftY));
     format = null;
     spaceWidthPercentage = null; 
     displayInFields = null;
     ocgleFont = null;
     frozen = null;
     rotation = null;

  }
   
  /**
   * Load LINE element
   * 
   */ 
  public void loadLine()
  {

     // Lines are classified by their end points: equal x with different y is vertical, equal y is
     // horizontal (a single point included), and anything else is diagonal. Example:
     // (10,5)-(10,40) is vertical with width 0; (5,8)-(60,8) is horizontal.
     if( (x1 == x2) && (y1 != y2) )
     {   

     
      OcgleFltVLine ocgleVLine = new OcgleFltVLine();
      ocgleVLine.blockId = blockId;
      ocgleVLine.entityId = entityId;
      ocgleVLine.entityType = entityType;
      ocgleVLine.x1 = x1;
      ocgleVLine.x2 = x2;
      ocgleVLine.y1 = y1;
      ocgleVLine.y2 = y2;
      ocgleVLine.ocgleParent = ocgle;
      ocgleVLine.ocgleVisualSettings = this.ocgleVisualSettings;
      ocgleVLine.isCreated = false;
      ocgleVLine.frozen = frozen;
      if(ocgleVLine.frozen.equalsIgnoreCase("Y"))
      {
         BoundsTool.setResizable(ocgleVLine, false);
         BoundsTool.setMovable(ocgleVLine, false);
      }  
      // Vertical lines are placed at the first end point with width x2-x1, which is 0 here.
      afterLoad(ocgleVLine, x1,y1,(x2-x1), (y2-y1));
      frozen = null;
      this.ocgleVisualSettings = null;
    
     }
    else if(y1 == y2)
     {
       OcgleFltHLine ocgleHLine = new OcgleFltHLine();
       ocgleHLine.blockId = blockId;
       ocgleHLine.entityId = entityId;
       ocgleHLine.entityType = entityType;
       ocgleHLine.x1 = x1;
       ocgleHLine.x2 = x2;
       ocgleHLine.y1 = y1;
       ocgleHLine.y2 = y2;
       ocgleHLine.frozen = frozen;
       if(ocgleHLine.frozen.equalsIgnoreCase("Y"))
       {
         BoundsTool.setResizable(ocgleHLine, false);
         BoundsTool.setMovable(ocgleHLine, false);
       } 
       ocgleHLine.ocgleParent = ocgle;
       ocgleHLine.ocgleVisualSettings = this.ocgleVisualSettings;
       // A horizontal line inside Ink and not inside a VisualizationObject gets its border set to
       // "Y" on the visual settings object it shares.
       if(isVisualizationObject == false  &&
          isInk == true)
             ocgleHLine.ocgleVisualSettings.border = "Y";
         ocgleHLine.isCreated = false;
         // Bounds are set directly, and afterLoad then sets size and location again and files the
         // line.
         ocgleHLine.setItemBounds(x1, y1, (x2-x1),(y2-y1));

       afterLoad(ocgleHLine, x1, y1,(x2-x1), (y2-y1));
      
     
       frozen = null;
       this.ocgleVisualSettings = null;
     }
     else
     {
     OcgleFltLine ocgleLine = new OcgleFltLine();
     ocgleLine.blockId = blockId;
     ocgleLine.entityId = entityId;
     ocgleLine.entityType = entityType;
     ocgleLine.x1 = x1;
     ocgleLine.x2 = x2;
     ocgleLine.y1 = y1;
     ocgleLine.y2 = y2;  

     ocgleLine.frozen = frozen; 
     if(ocgleLine.frozen.equalsIgnoreCase("Y"))
     {
        BoundsTool.setResizable(ocgleLine, false);
        BoundsTool.setMovable(ocgleLine, false);
     }

     ocgleLine.ocgleParent = ocgle;
     // Direction 1 means x and y grow together, from top-left to bottom-right in either order;
     // direction 2 is the other diagonal. Example: (0,0)-(30,20) gives 1 and (0,20)-(30,0) gives
     // 2.
     if( ((x1 < x2) && (y1 < y2))|| // go down from left to right
         ((x1 > x2) && (y1 > y2)))
        ocgleLine.direction = 1;
     else   // this line goes the other direction
        ocgleLine.direction = 2;

     ocgleLine.ocgleVisualSettings = this.ocgleVisualSettings;
     // These locals shadow the geometry fields and hold the smaller coordinate of each axis.
     // Example: (30,20)-(0,5) gives upper-left (0,5) and size 30 by 15.
     double upperLeftX = 0.0;
     double upperLeftY = 0.0;
     if (x1<x2)
       upperLeftX = x1;
     else
       upperLeftX = x2;
     if (y1<y2)
       upperLeftY = y1;
     else
       upperLeftY = y2;

     ocgleLine.setItemBounds(upperLeftX, upperLeftY,
                             Math.abs(x1-x2), Math.abs(y2-y1));
    
     // The normalized box is passed, whichever end the line was drawn from.
     afterLoad(ocgleLine, upperLeftX, upperLeftY, Math.abs(x1 - x2), Math.abs(y1 - y2));
     frozen = null;
     this.ocgleVisualSettings = null;
    }
   }
  /**
   * Load CHECKBOX element
   * 
   */  
  public void loadCheckboxElement()
  {
    OcgleFltCheckbox ocgleCheckbox = new OcgleFltCheckbox();
    ocgleCheckbox.exportValue = exportValue;

    ocgleCheckbox.TabOrder = checkboxTabOrder;    
    // The TabOrder value packs two numbers: the remainder by 1000 is the checkbox's own order and
    // the quotient is the group's. Example: "2005" gives checkbox order 5 and group order 2. A
    // non-integer throws and is caught in endElement.
    ocgleCheckbox.checkboxTabOrder = Integer.parseInt(ocgleCheckbox.TabOrder)%1000;
    ocgleCheckbox.checkboxGroupTabOrder = Integer.parseInt(ocgleCheckbox.TabOrder)/1000;
    ocgleCheckbox.labelRef = labelRef;  
    // The checkbox is tied to its group through the entity id of the enclosing Entity, which also
    // keys the group tables.
    ocgleCheckbox.checkboxId = this.checkboxId;
    ocgleCheckbox.checkboxGroupEntityId = this.entityId;
    ocgleCheckbox.blockId = blockId;
    ocgleCheckbox.ocgleParent = ocgle;
    ocgleCheckbox.ocgleVisualSettings = ocgleVisualSettings;
    ocgleCheckbox.upperLeftX = upperLeftX;
    ocgleCheckbox.upperLeftY = upperLeftY;
    ocgleCheckbox.lowerRightX = lowerRightX;
    ocgleCheckbox.lowerRightY = lowerRightY;
    ocgleCheckbox.frozen = frozen;
    ocgleCheckbox.rotation = rotation;
    // Only "Rectangle" and "Ellipse" box shapes are mapped; any other value leaves the checkbox's
    // own default. boxShape comes from the enclosing CheckboxGroup.
    if((boxShape!= null)&&(boxShape.equalsIgnoreCase("Rectangle")))
      ocgleCheckbox.boxShape = OcgleFltApplet.SQUARE;
     else if((boxShape!= null)&&(boxShape.equalsIgnoreCase("Ellipse")))
      ocgleCheckbox.boxShape = OcgleFltApplet.CIRCLE;   
   
    if(ocgleCheckbox.frozen.equalsIgnoreCase("Y"))
    {
      BoundsTool.setResizable(ocgleCheckbox, false);
      BoundsTool.setMovable(ocgleCheckbox, false);  
    }
    // Checkboxes bypass afterLoad. Their bounds are set from the geometry here and they are filed
    // below under their checkbox id.
    ocgleCheckbox.setItemBounds(ocgleCheckbox.upperLeftX,
                              ocgleCheckbox.upperLeftY,
                (ocgleCheckbox.lowerRightX - ocgleCheckbox.upperLeftX),
                (ocgleCheckbox.lowerRightY - ocgleCheckbox.upperLeftY));
    // Each branch appends the checkbox to its group's vector when the group exists. Header
    // checkboxes go straight to the laid-out table; unused-header ones wait in the local table
    // until adjustElementsLocation.
    if(startHeaderBlock)
    {
     if(ocgle.m_ocgleCheckboxGroupList.get(entityId)!= null)
      ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId)).checkboxVector.addElement(ocgleCheckbox); 
     ocgle.m_ocgleCheckboxList.put(ocgleCheckbox.checkboxId, ocgleCheckbox);
     ocgleCheckbox.isInHeaderBlock = true;
    }
    else if(startUnusedHeaderBlock)  
     {
      if(ocgle.m_ocgleCheckboxGroupList.get(entityId)!= null)
        ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId)).checkboxVector.addElement(ocgleCheckbox); 
      unUsedHeaderBlockCheckboxList.put(ocgleCheckbox.checkboxId, ocgleCheckbox);
      ocgleCheckbox.isInHeaderBlock = true; 
     }
    else if(startFooterBlock)
     {
       if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId)!= null)
        ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId)).checkboxVector.addElement(ocgleCheckbox);
       ocgle.m_ocgleCheckboxListNotLaidOut.put(ocgleCheckbox.checkboxId, ocgleCheckbox);
       ocgleCheckbox.isInHeaderBlock = false; 
    }
    else if(startUnusedFooterBlock)
    {
    if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId)!= null)
      ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId)).checkboxVector.addElement(ocgleCheckbox);
    unUsedFooterBlockCheckboxList.put(ocgleCheckbox.checkboxId, ocgleCheckbox);
    ocgleCheckbox.isInHeaderBlock = false;
    }
  }
    
  /**
   * Process the DCIFLT element
   * 
   */  
  public void processDCIFltElement(Attributes attrs)
  {
    // Only DCIFLTID is read. It is stored on the applet as the document's id.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("DCIFLTID"))
      {
        ocgle.m_dciFltId = attrValue;
      }  

    } 

  } 
  /**
   * Process the BLOCK element
   *
   */
  public void processBlockElement(Attributes attrs)
  {
    // Marks a block as open and reads its ids. BlockID must parse as an integer.
    this.startBlockObject = true;
     for (int i = 0; i < attrs.getLength(); i++)
      {
        String attrName = attrs.getLocalName(i);
        String attrValue =  attrs.getValue(i);
        if(attrName.equalsIgnoreCase("BlockID"))
        {
            this.blockId = Integer.parseInt(attrValue);
        }  
        else if(attrName.equalsIgnoreCase("DCM_ID"))
              this.dcm_id = attrValue;
        else if(attrName.equalsIgnoreCase("DCM_Subset_SN"))
              this.dcm_subset_sn = attrValue;
        else if(attrName.equalsIgnoreCase("DCM_Layout_SN"))
              this.dcm_layout_sn = attrValue;
      }
  }
  /**
   * Process the ENTITY element
   * 
   */

  public void processEntityElement(Attributes attrs)
  {
    // Only EntityID is read. It keys every item built until the Entity closes or a TextString is
    // loaded.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("EntityID"))
      {
        this.entityId = attrValue;
      }  

    }

  }



  /**
   * Process the GEOMETRY element
   * 
   */  
  public void processGeometryElement(Attributes attrs)
  {
    // Coordinates are parsed with new Double. Frozen and Rotation change only when present, so
    // absent ones keep their earlier value or the null left by the last load.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("UpperLeftX"))
      {
            this.upperLeftX = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("UpperLeftY"))
      {
            this.upperLeftY = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("LowerRightX"))
      {
            this.lowerRightX = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("LowerRightY"))
      {
           this.lowerRightY = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("Frozen"))
      {
           this.frozen = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Rotation"))
      {
           this.rotation = attrValue;
      }
    }
    // The first Geometry in a header fixes the header bounds and the applet's header height and
    // width. Example: (0,0)-(612,400) gives height 400 and width 612. The flag is cleared so later
    // item geometry is not mistaken for the block's.
    if(startHeaderBlock_geo)
    {
      startHeaderBlock_geo = false;
      headerBlock_upperLeftX =   upperLeftX;
      headerBlock_upperLeftY =   upperLeftY;
      headerBlock_lowerRightX =  lowerRightX;
      headerBlock_lowerRightY =  lowerRightY;
      ocgle.m_dciFltHeaderHeight = lowerRightY - upperLeftY;
      ocgle.m_dciFltWidth = lowerRightX - upperLeftX;
     }
     else if(startFooterBlock_geo)
     {
       startFooterBlock_geo = false;
       footerBlock_upperLeftX =   upperLeftX;
       footerBlock_upperLeftY =   upperLeftY;
       footerBlock_lowerRightX =  lowerRightX;
       footerBlock_lowerRightY =  lowerRightY ;
       ocgle.m_dciFltFooterHeight = lowerRightY - upperLeftY;
     } 
  }
     /**
   * Process the RECTANGLE element
   * 
   */  
  public void processRectangleElement(Attributes attrs)
  {
    // Only CornerRadius is read. The rest of the rectangle comes from nested Geometry and
    // VisualSettings.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("CornerRadius"))
      {
           this.cornerRadius = attrValue;
      }
    }
  }
  /**
   * Process the LINE element
   * 
   */  
  public void processLineElement(Attributes attrs)
  {
    // Reads the two end points and Frozen. A Line has no Rotation attribute, so rotation keeps its
    // previous value.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("X1"))
      {
        this.x1 = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("X2"))
      {
        this.x2 = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("Y1"))
      {
        this.y1 = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("Y2"))
      {
        this.y2 = (new Double(attrValue)).doubleValue();
      }
      else if(attrName.equalsIgnoreCase("Frozen"))
      {
           this.frozen = attrValue;
      }

    }
  }
  /**
   * Process the FORMBEHAVIOR element
   * 
   */  
  public void processFormBehaviorElement(Attributes attrs)
  {
    // Values are kept as strings and packed into an OcgleFormBehavior when the FormField closes.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("Alignment"))
      {
           this.alignment = attrValue;
      }
      else if(attrName.equalsIgnoreCase("TabOrder"))
      {
           this.tabOrder = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Multiline"))
      {
           this.multiline = attrValue;
      }
      else if(attrName.equalsIgnoreCase("DisplayLength"))
      {
           this.displayLength = attrValue;
      }
    }
  }

  /**
   * Process the DCMQUESTIONATTRIBUTES element
   * 
   */  
  public void processDCMQuestionAttributesElement(Attributes attrs)
  {
    // Fills the question fields from the DCIHQuestionAttributes element. Unrecognized attributes
    // are ignored.
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("DCM_Question_Group_ID"))
      {
           this.dcmQuestionGroupId = attrValue;
      }
      else if(attrName.equalsIgnoreCase("DCM_Question_ID"))
      {
           this.dcmQuestionId = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Repeat_SN"))
      {
           this.repeatSn = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Question_Name"))
      {
           this.questionName = attrValue;
      }
      else if(attrName.equalsIgnoreCase("SAS_Name"))
      {
           this.sasName =  attrValue;
      }
      else if(attrName.equalsIgnoreCase("Indicator_Flag"))
      {
           this.indicatorFlag = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Discrete_Val_Grp_ID"))
      {
          this.discreteValGrpId = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Discrete_Val_Grp_Subset_Nm"))
      {
           this.discreteValGrpSubsetNm = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Alpha_DVG_ID"))
      {
           this.alphaDvgId = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Alpha_DVG_Subset_Num"))
      {
           this.alphaDvgSubsetNum = attrValue;
      }
    }
  }

  /**
   * Process the FORMFIELD element
   * 
   */
  public void processFormFieldElement(Attributes attrs)
  {
    // Clearing first means a FormField that omits an attribute gets null instead of the previous
    // field's value.
    this.fieldName = null;
    this.promptRef  = null;
    this.readOnly   = null;
    this.visible    = null;
    this.transparent = null;
    // Setting the type to FormField makes afterLoad route the field's InputObject into the input
    // object table.
    this.entityType = "FormField";
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("FieldName"))
      {
           this.fieldName = attrValue;
      }
      else if(attrName.equalsIgnoreCase("PromptRef"))
      {
           this.promptRef = attrValue;
      }
      else if(attrName.equalsIgnoreCase("ReadOnly"))
      {
           this.readOnly = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Visible"))
      {
           this.visible = attrValue;
      }
      else if(attrName.equalsIgnoreCase("Transparent"))
      {
           this.transparent = attrValue;
      }
    }

  }



  /***********************************************************************
   * end element
   *@param  namespaceURI 
   *@param  localName 
   *@param  qName 
   *@exception org.xml.sax.SAXException 
   ***********************************************************************/
  public void endElement(String namespaceURI,
               String localName,
               String qName)
    throws org.xml.sax.SAXException
   {
    // Failures are printed with the current entity id and swallowed, so a bad element loses only
    // its own item.
    try
    {
     // Leaving a block clears both flags. afterLoad files nothing until another block opens.
     if(localName.equalsIgnoreCase("HeaderBlock"))
      {
        this.startHeaderBlock = false;
        this.startHeaderBlock_geo = false;
      } 
      else if(localName.equalsIgnoreCase("Graphic"))
      {
       loadGraphic();
      } 
      else if(localName.equalsIgnoreCase("FooterBlock"))
         {
           this.startFooterBlock = false;
           this.startFooterBlock_geo = false;
         }
      else if(localName.equalsIgnoreCase("UnusedFooterFieldsBlock"))
          {
            this.startUnusedFooterBlock = false; 
          }
      else if(localName.equalsIgnoreCase("UnusedHeaderFieldsBlock"))
          {
            this.startUnusedHeaderBlock = false;
          }
      else if(localName.equalsIgnoreCase("TextString"))
        {
           // Text inside a comb or display box is not turned into a label. The multiline flag is
           // reset in both cases.
           if(skipTextString == false)
             loadTextStringElement(); 
           multiline_label = null;
        }
      else if(localName.equalsIgnoreCase("String"))
        {
          this.startStringObject = false;
          this.endStringObject = true;
          // Inside a TextSegment characters collects nothing. Only a String outside a TextSegment
          // turns the buffer into stringValue and gets a fresh buffer.
          if(startTextSegment == false)
          {
             stringValue = stringValueBuffer.toString();
 
             stringValueBuffer = null;  
             stringValueBuffer = new StringBuffer();
 
           }
        }
      else if(localName.equalsIgnoreCase("Rectangle"))
        {
         if(skipRectangle == false)
            loadRectangleElement(); 
        }
      else if(localName.equalsIgnoreCase("Ellipse"))
         loadEclipse();
 
	   else if(localName.equalsIgnoreCase("Line"))
          {
            if(skipLine == false)
          	 loadLine(); 
          }
      else if(localName.equalsIgnoreCase("Comb"))
          loadComb(); 
	  else if(localName.equalsIgnoreCase("DisplayBoxGroup"))
	     loadDisplayBoxGroup();
      else if(localName.equalsIgnoreCase("InputObject"))
         loadInputObjectElement();
      else if(localName.equalsIgnoreCase("FormField"))
      {
        // Which populate method runs depends on whether the field contained a TextField or a
        // CheckboxGroup. The flag is cleared so the next FormField starts clean.
        if(startTextField)
        {
          populateInkAndInputObject();
          startTextField = false;
        }
	    else if(startCheckboxGroup)
        {
          populateCheckboxGroup();     
          startCheckboxGroup = false;
        } 
      }

      else if(localName.equalsIgnoreCase("Entity"))
      {
        // Closing an Entity clears its id and type so later items without an Entity are not filed
        // under it.
        this.entityId = null;
        this.entityType = null;
      }
     else if(localName.equalsIgnoreCase("Checkbox"))
     {
        loadCheckboxElement();

     }
     else if(localName.equalsIgnoreCase("LEGroup"))  
     {  

      // processLEGroupElement builds the container and lowers numOfLayers. A zero depth afterwards
      // means this was an outermost group.
      OcgleFltGroupContainer ocgleGroupContainer = processLEGroupElement(); 

      if(numOfLayers == 0) // we return to LEGROUPS level
      {
        // Only outermost containers are filed in the applet, split by whether any member came from
        // the laid-out tables. Nested ones are held inside their parents.
        if(ocgleGroupContainer.isInHeaderBlock)    
           ocgle.m_ocgleLEGroupList.put(ocgleGroupContainer.ocgleGroupId, ocgleGroupContainer);
        else
           ocgle.m_ocgleLEGroupListNotLaidOut.put(ocgleGroupContainer.ocgleGroupId, ocgleGroupContainer);
        // The per-depth vectors are dropped so the next outermost group starts from empty ones.
        entityListVector = null;
        legroupListVector = null;
        checkboxListVector = null;        
      }
     }   
	 else if(localName.equalsIgnoreCase("DCIFLT"))
        relateVoToLabel();

     else if(localName.equalsIgnoreCase("ParsedField"))
      {
        // End of a parsed field lifts every suppression set by Comb or DisplayBoxGroup.
        skipGeometry  = false;
        skipVisualSettings = false;
        skipInk = false;
        skipRectangle = false;
        skipLine = false;
        skipTextString = false;
        skipFont = false;

      }
     else if(localName.equalsIgnoreCase("AdditionsBlock"))
       additionsStart = false;
     else if(localName.equalsIgnoreCase("TextSegment"))
        {startTextSegment = false;
        }
      
      else if(localName.equalsIgnoreCase("Ink"))
        isInk = false;
      else if(localName.equalsIgnoreCase("VisualizationObject"))
        isVisualizationObject = false;    
   }
    catch (Exception e)
     {
        System.out.println("endElement got exeption: "+e.toString()+" localName="+localName+" "+entityId);
     }
  }

  /**
   * Moves the items of the unused header and footer blocks below their block
   * and creates the page breaks and vertical block dividers
   */
  public void adjustElementsLocation()
  {
   OcgleFltLabel ocgleHeaderLabel;
   OcgleFltLabel ocgleFooterLabel;

   OcgleFltBaseItem ocgleHeaderBaseItem;
   OcgleFltComponentItem ocgleHeaderComponentItem; 
   OcgleFltBaseItem ocgleFooterBaseItem;
   OcgleFltComponentItem ocgleFooterComponentItem; 
   OcgleFltCheckbox ocgleHeaderCheckbox;
   OcgleFltCheckbox ocgleFooterCheckbox;
 
   // Unused header items are shifted down by the header height and filed in the laid-out entity
   // table. Example: an item at y=50 with a header height of 400 moves to y=450.
   Enumeration tempEnumeration = unUsedHeaderBlockEntityList.elements();

   while(tempEnumeration.hasMoreElements())
   {
     LayoutItem tempRectangle = (LayoutItem)tempEnumeration.nextElement(); 
     tempRectangle.setItemLocation(tempRectangle.getItemLocation().getX(),
                                   tempRectangle.getItemLocation().getY()+ ocgle.m_dciFltHeaderHeight);
     // Only base items and labels are moved into the applet table and removed from the local one.
     // Other types are shifted but stay in the local table.
     if(tempRectangle instanceof OcgleFltBaseItem)
     {
       ocgleHeaderBaseItem = (OcgleFltBaseItem)tempRectangle;
       ocgle.m_ocgleEntityList.put(ocgleHeaderBaseItem.entityId, tempRectangle);
       unUsedHeaderBlockEntityList.remove(ocgleHeaderBaseItem.entityId);
     }
     else if(tempRectangle instanceof OcgleFltLabel)
     {
      ocgleHeaderLabel= (OcgleFltLabel)tempRectangle;
      ocgle.m_ocgleEntityList.put(ocgleHeaderLabel.entityId, tempRectangle);
      unUsedHeaderBlockEntityList.remove(ocgleHeaderLabel.entityId);
    }
   }
 
   tempEnumeration = null;
   // Unused header input fields get the same shift and go to the laid-out input object table.
   tempEnumeration = unUsedHeaderBlockInputObjectList.elements();
   while(tempEnumeration.hasMoreElements())
   {
     LayoutItem tempRectangle = (LayoutItem)tempEnumeration.nextElement();
     tempRectangle.setItemLocation(tempRectangle.getItemLocation().getX(),
                       tempRectangle.getItemLocation().getY()+ocgle.m_dciFltHeaderHeight);
    if(tempRectangle instanceof OcgleFltComponentItem)
    {
     ocgleHeaderComponentItem = (OcgleFltComponentItem)tempRectangle;
     ocgle.m_ocgleInputObjectList.put(ocgleHeaderComponentItem.entityId, tempRectangle);
     unUsedHeaderBlockInputObjectList.remove(ocgleHeaderComponentItem.entityId);
    }
   }
   tempEnumeration = null;
   // Checkboxes are shifted by the header height and re-filed under their checkbox id.
   tempEnumeration = unUsedHeaderBlockCheckboxList.elements();
   while(tempEnumeration.hasMoreElements())
   {
    ocgleHeaderCheckbox = (OcgleFltCheckbox)tempEnumeration.nextElement();
    ocgleHeaderCheckbox.setItemLocation(ocgleHeaderCheckbox.getItemLocation().getX(),
                    ocgleHeaderCheckbox.getItemLocation().getY()+ocgle.m_dciFltHeaderHeight);
    ocgle.m_ocgleCheckboxList.put(ocgleHeaderCheckbox.checkboxId, ocgleHeaderCheckbox);
    unUsedHeaderBlockCheckboxList.remove(ocgleHeaderCheckbox.checkboxId);
   }

   tempEnumeration = null;
   // Unused footer items are shifted by the footer height and go to the not-laid-out tables.
   tempEnumeration = unUsedFooterBlockCheckboxList.elements();
   while(tempEnumeration.hasMoreElements())
   {
    ocgleFooterCheckbox = (OcgleFltCheckbox)tempEnumeration.nextElement();
    ocgleFooterCheckbox.setItemLocation(ocgleFooterCheckbox.getItemLocation().getX(),
                        ocgleFooterCheckbox.getItemLocation().getY()+ ocgle.m_dciFltFooterHeight);
    ocgle.m_ocgleCheckboxListNotLaidOut.put(ocgleFooterCheckbox.checkboxId, ocgleFooterCheckbox);
    unUsedFooterBlockCheckboxList.remove(ocgleFooterCheckbox.checkboxId);
    }
   
   tempEnumeration = null;
   tempEnumeration = unUsedFooterBlockEntityList.elements();
   while(tempEnumeration.hasMoreElements())
   {
    LayoutItem tempRectangle = (LayoutItem)tempEnumeration.nextElement();
    tempRectangle.setItemLocation(tempRectangle.getItemLocation().getX(),
                      tempRectangle.getItemLocation().getY()+ocgle.m_dciFltFooterHeight);
    if(tempRectangle instanceof OcgleFltBaseItem)
    {
     ocgleFooterBaseItem = (OcgleFltBaseItem)tempRectangle;
     ocgle.m_ocgleEntityListNotLaidOut.put(ocgleFooterBaseItem.entityId, tempRectangle);
     unUsedFooterBlockEntityList.remove(ocgleFooterBaseItem.entityId);
    }
    else if(tempRectangle instanceof OcgleFltLabel)
    {
     ocgleFooterLabel= (OcgleFltLabel)tempRectangle;
     ocgle.m_ocgleEntityListNotLaidOut.put(ocgleFooterLabel.entityId, tempRectangle);
     unUsedFooterBlockEntityList.remove(ocgleFooterLabel.entityId);
    }
   }
   
  tempEnumeration = null;
  tempEnumeration = unUsedFooterBlockInputObjectList.elements();
  while(tempEnumeration.hasMoreElements())
  {
    LayoutItem tempRectangle = (LayoutItem)tempEnumeration.nextElement();
    tempRectangle.setItemLocation(tempRectangle.getItemLocation().getX(),
                                  tempRectangle.getItemLocation().getY()+ocgle.m_dciFltFooterHeight);
    if(tempRectangle instanceof OcgleFltComponentItem)
    {
      ocgleFooterComponentItem = (OcgleFltComponentItem)tempRectangle;
      ocgle.m_ocgleInputObjectListNotLaidOut.put(ocgleFooterComponentItem.entityId, tempRectangle);
      unUsedFooterBlockInputObjectList.remove(ocgleFooterComponentItem.entityId);

    }
  }  
  tempEnumeration = null;
     
  // A one-unit-high horizontal break at the header height spans the header width. Example: height
  // 400 and width 612 give bounds (0,400,612,1).
  OcgleFltDCMPageBreak ofdcmpb = new  OcgleFltDCMPageBreak();  
  ofdcmpb.setItemBounds(0.0, ocgle.m_dciFltHeaderHeight, ocgle.m_dciFltWidth, 1.0);  
  ocgle.m_ocglePageBreakList.addElement(ofdcmpb);
  
  OcgleFltDCMPageBreak ofdcmpb2 = new  OcgleFltDCMPageBreak();  
  // The not-laid-out break sits at the footer height but uses the header width, the only width the
  // applet stores.
  ofdcmpb2.setItemBounds(0.0, ocgle.m_dciFltFooterHeight, ocgle.m_dciFltWidth, 1.0);  
  ocgle.m_ocglePageBreakListNotLaidOut.addElement(ofdcmpb2);
  
  
  // The vertical divider sits at the header block's width and spans the full height of the
  // laid-out container.
  ocgle.m_ocgleVerticalBlockDivider = new OcgleFltDCMPageBreak();
  ocgle.m_ocgleVerticalBlockDivider.orientation = OcgleConstant.VERTICAL;
  
    ocgle.m_ocgleVerticalBlockDivider.setItemBounds(headerBlock_lowerRightX - headerBlock_upperLeftX,
                           0.0, 1.0, ocgle.m_layoutBaseContainer.getItemSize().getHeight());
  // The not-laid-out divider uses the footer block's width and the height of the not-laid-out
  // container.
  ocgle.m_ocgleVerticalBlockDividerNotLaidOut= new OcgleFltDCMPageBreak();
  ocgle.m_ocgleVerticalBlockDividerNotLaidOut.orientation = OcgleConstant.VERTICAL;
  ocgle.m_ocgleVerticalBlockDividerNotLaidOut.setItemBounds(footerBlock_lowerRightX - footerBlock_upperLeftX,
                           0.0, 1.0, ocgle.m_notLayoutBaseContainer.getItemSize().getHeight());

  }

 /**
  * Process the DCMQUESTIONATTRIBUTES for checkboxGroup element
  * 
  */  
  public void populateCheckboxGroup()
  {
   // Builds one shared attributes object from the question fields and attaches it to the group and
   // to each of its checkboxes.
   OcgleDCMQuestionAttributes tempOcgleDCMQuestionAttributes = new OcgleDCMQuestionAttributes();

   tempOcgleDCMQuestionAttributes.dcmQuestionGroupId = this.dcmQuestionGroupId;
   tempOcgleDCMQuestionAttributes.dcmQuestionId      = this.dcmQuestionId;  
   tempOcgleDCMQuestionAttributes.repeatSn           = this.repeatSn;
   tempOcgleDCMQuestionAttributes.questionName       = this.questionName;
   tempOcgleDCMQuestionAttributes.sasName            = this.sasName;
   tempOcgleDCMQuestionAttributes.indicatorFlag        = this.indicatorFlag;
   tempOcgleDCMQuestionAttributes.discreteValGrpId    = this.discreteValGrpId;
   tempOcgleDCMQuestionAttributes.discreteValGrpSubsetNm = this.discreteValGrpSubsetNm;
   tempOcgleDCMQuestionAttributes.alphaDvgId            = this.alphaDvgId;
   tempOcgleDCMQuestionAttributes.alphaDvgSubsetNum      = this.alphaDvgSubsetNum;
    // Unlike afterLoad, the footer block is tested first. Each branch looks the group up by entity
    // id in the table processCheckboxGroupElement used for that block.
    if(startFooterBlock)
    {
     if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId) != null)
     {
      OcgleFltCheckboxGroup tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId);
      tempOcgleCheckboxGroup.ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
      tempOcgleCheckboxGroup.promptRef = this.promptRef;

      // The checkboxes closed before this FormField, so they are already in the vector and receive
      // the group's prompt and attributes.
      for(int i = 0; i < tempOcgleCheckboxGroup.checkboxVector.size(); i++)
       {
        {
           ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef = tempOcgleCheckboxGroup.promptRef;
           ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
        } 
       } 
     }    
    }
    else if(startHeaderBlock)
    {
      if(ocgle.m_ocgleCheckboxGroupList.get(entityId) != null)
      {
       OcgleFltCheckboxGroup tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId);
       tempOcgleCheckboxGroup.ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
       tempOcgleCheckboxGroup.promptRef = this.promptRef; 
       for(int i = 0; i < tempOcgleCheckboxGroup.checkboxVector.size(); i++)
       {
        {
          ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef = tempOcgleCheckboxGroup.promptRef;
          ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
        } 
       }     
      }
    } 
    else if(startUnusedHeaderBlock)
    {
      if(ocgle.m_ocgleCheckboxGroupList.get(entityId) != null)
      {
       OcgleFltCheckboxGroup tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(entityId);
       tempOcgleCheckboxGroup.ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
       tempOcgleCheckboxGroup.promptRef = this.promptRef; 
       for(int i = 0; i < tempOcgleCheckboxGroup.checkboxVector.size(); i++)
       {
        {
          ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef = tempOcgleCheckboxGroup.promptRef;
          ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
        } 
       }     
      }
    } 
    else if(startUnusedFooterBlock)
    {
     if(ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId) != null)
     {
      OcgleFltCheckboxGroup tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(entityId);
      tempOcgleCheckboxGroup.ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
      tempOcgleCheckboxGroup.promptRef = this.promptRef;

      for(int i = 0; i < tempOcgleCheckboxGroup.checkboxVector.size(); i++)
       {
        {
           ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef = tempOcgleCheckboxGroup.promptRef;
           ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
        } 
       } 
     }   
    }
   
    // Only the question fields are cleared. FormField attributes are reset when the next FormField
    // starts.
    tempOcgleDCMQuestionAttributes = null; 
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
  * Process the DCMQUESTIONATTRIBUTES for inputbox element
  * 
  */  
  public void populateInkAndInputObject()
  {
   // Builds question attributes and form behavior, then attaches them to the base item and its
   // input field, both looked up by the current entity id.
   OcgleDCMQuestionAttributes tempOcgleDCMQuestionAttributes = new OcgleDCMQuestionAttributes();

   tempOcgleDCMQuestionAttributes.dcmQuestionGroupId = this.dcmQuestionGroupId;
   tempOcgleDCMQuestionAttributes.dcmQuestionId      = this.dcmQuestionId;  
   tempOcgleDCMQuestionAttributes.repeatSn           = this.repeatSn;
   tempOcgleDCMQuestionAttributes.questionName       = this.questionName;
   tempOcgleDCMQuestionAttributes.sasName            = this.sasName;
   tempOcgleDCMQuestionAttributes.indicatorFlag        = this.indicatorFlag;
   tempOcgleDCMQuestionAttributes.discreteValGrpId    = this.discreteValGrpId;
   tempOcgleDCMQuestionAttributes.discreteValGrpSubsetNm = this.discreteValGrpSubsetNm;
   tempOcgleDCMQuestionAttributes.alphaDvgId            = this.alphaDvgId;
   tempOcgleDCMQuestionAttributes.alphaDvgSubsetNum      = this.alphaDvgSubsetNum;
   
   OcgleFormBehavior tempOcgleFormBehavior = new OcgleFormBehavior();
   tempOcgleFormBehavior.alignment = this.alignment;
   tempOcgleFormBehavior.tabOrder = this.tabOrder;
   tempOcgleFormBehavior.multiline = this.multiline;
   tempOcgleFormBehavior.displayLength = this.displayLength;
  

    // For each block, the base item comes from the entity table and the input field from the input
    // object table, each matching that block. Nothing happens when the base item is missing.
    if(startFooterBlock)
    {
      if(ocgle.m_ocgleEntityListNotLaidOut.get(entityId) != null)
      {
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;     
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).ocgleFormBehavior            = tempOcgleFormBehavior;     
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).ocgleFont                     = ocgleFont;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).fieldName                     = fieldName;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).readOnly                         = readOnly;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).visible                         = visible;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).transparent                        = transparent;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).promptRef                      = promptRef;
       
       if(ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId) != null)
       {
        ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId)).setText(questionName);
        ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId)).ocgleDcmQuestionAttributes = tempOcgleDCMQuestionAttributes; 
        ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId)).ocgleFormBehavior = tempOcgleFormBehavior;   

        ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).ocgleComponentItem =  (OcgleFltComponentItem)ocgle.m_ocgleInputObjectListNotLaidOut.get(entityId);
        ocgle.m_ocgleInputObjectListNotLaidOut.remove(entityId);

        ocgle.m_ocgleInputObjectListNotLaidOut.put(entityId, ((OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get(entityId)).ocgleComponentItem);
       }
      }        
   
    } 
    else if(startHeaderBlock)
    {
      if(ocgle.m_ocgleEntityList.get(entityId) != null)
      {
      ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
      ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleFormBehavior            = tempOcgleFormBehavior;     
      ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleFont                     = ocgleFont;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).fieldName                     = fieldName;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).readOnly                         = readOnly;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).visible                         = visible;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).transparent                        = transparent;
       ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).promptRef                      = promptRef;

        if(ocgle.m_ocgleInputObjectList.get(entityId) != null)
        {
         ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).setText(questionName);
         ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).ocgleDcmQuestionAttributes = tempOcgleDCMQuestionAttributes;
         ((OcgleFltComponentItem)ocgle.m_ocgleInputObjectList.get(entityId)).ocgleFormBehavior = tempOcgleFormBehavior; 
         
         
         ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleComponentItem =  (OcgleFltComponentItem)ocgle.m_ocgleInputObjectList.get(entityId);
         ocgle.m_ocgleInputObjectList.remove(entityId);
     
         ocgle.m_ocgleInputObjectList.put(entityId, ((OcgleFltBaseItem)ocgle.m_ocgleEntityList.get(entityId)).ocgleComponentItem);

        }
      } 
        
    }
    else if(startUnusedHeaderBlock)
    {
       if(unUsedHeaderBlockEntityList.get(entityId) != null)
        {
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).ocgleFormBehavior            = tempOcgleFormBehavior;    
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).ocgleFont                     = ocgleFont;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).fieldName                     = fieldName;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).readOnly                      = readOnly;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).visible                        = visible;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).transparent                    = transparent;
          ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).promptRef                      = promptRef;

       if(unUsedHeaderBlockInputObjectList.get(entityId) != null)
        {
         ((OcgleFltComponentItem)unUsedHeaderBlockInputObjectList.get(entityId)).setText(questionName);
         ((OcgleFltComponentItem)unUsedHeaderBlockInputObjectList.get(entityId)).ocgleDcmQuestionAttributes = tempOcgleDCMQuestionAttributes;
         ((OcgleFltComponentItem)unUsedHeaderBlockInputObjectList.get(entityId)).ocgleFormBehavior = tempOcgleFormBehavior;   
         ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).ocgleComponentItem =  (OcgleFltComponentItem)unUsedHeaderBlockInputObjectList.get(entityId);
         unUsedHeaderBlockInputObjectList.remove(entityId);
         unUsedHeaderBlockInputObjectList.put(entityId, ((OcgleFltBaseItem)unUsedHeaderBlockEntityList.get(entityId)).ocgleComponentItem);
        } 
       } 
    }
    else if(startUnusedFooterBlock)
    {
       if(unUsedFooterBlockEntityList.get(entityId) != null)
        {
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).ocgleDCMQuestionAttributes = tempOcgleDCMQuestionAttributes;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).ocgleFormBehavior            = tempOcgleFormBehavior;    
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).ocgleFont                     = ocgleFont;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).fieldName                     = fieldName;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).readOnly                      = readOnly;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).visible                        = visible;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).transparent                    = transparent;
          ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).promptRef                      = promptRef;

       if(unUsedFooterBlockInputObjectList.get(entityId) != null)
        {
         ((OcgleFltComponentItem)unUsedFooterBlockInputObjectList.get(entityId)).setText(questionName);
         ((OcgleFltComponentItem)unUsedFooterBlockInputObjectList.get(entityId)).ocgleDcmQuestionAttributes = tempOcgleDCMQuestionAttributes;
         ((OcgleFltComponentItem)unUsedFooterBlockInputObjectList.get(entityId)).ocgleFormBehavior = tempOcgleFormBehavior;   
         ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).ocgleComponentItem =  (OcgleFltComponentItem)unUsedFooterBlockInputObjectList.get(entityId);
         unUsedFooterBlockInputObjectList.remove(entityId);
         unUsedFooterBlockInputObjectList.put(entityId, ((OcgleFltBaseItem)unUsedFooterBlockEntityList.get(entityId)).ocgleComponentItem);
     }
       } 
    } 
    // Clears all field-level scratch state, including the font, so the next field starts empty.
    tempOcgleDCMQuestionAttributes = null; 
    tempOcgleFormBehavior = null;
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
  /***********************************************************************
   * characters
    *@param  values 
    *@param  start
    *@param  length 
    *@exception org.xml.sax.SAXException 
   ***********************************************************************/
  public void characters(char[] values,
  int start,
  int length)
  throws SAXException {
    // Text is gathered only inside a String and outside a TextSegment. Example: chunks "Patient "
    // and "Name" end up as "Patient Name".
    if(this.startStringObject && this.startTextSegment == false)
    {
      this.stringValue = new String(values, start, length);
      stringValueBuffer.append(stringValue);
     }

   }

   /**
    * Process the VISUALSETTINGS element
    * 
    */

  public OcgleVisualSettings processVisualSettingsElement(Attributes attrs)
  {

    // A new settings object is made for each element. Unknown attributes are ignored and missing
    // ones stay at the object's defaults.
    OcgleVisualSettings tempOcgleVisualSettings = new OcgleVisualSettings();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String attrName = attrs.getLocalName(i);
      String attrValue =  attrs.getValue(i);
      if(attrName.equalsIgnoreCase("Border"))
      {
        tempOcgleVisualSettings.border = attrValue;
      }
      else if(attrName.equalsIgnoreCase("LineWidth"))
      {
        tempOcgleVisualSettings.lineWidth = attrValue;
      }
      else if(attrName.equalsIgnoreCase("FillPattern"))
      tempOcgleVisualSettings.fillPattern = attrValue;
      else if(attrName.equalsIgnoreCase("FillBackgroundColor"))
        tempOcgleVisualSettings.fillBackgroundColor = attrValue;
      else if(attrName.equalsIgnoreCase("FillForegroundColor"))
        tempOcgleVisualSettings.fillForegroundColor = attrValue;
      else if(attrName.equalsIgnoreCase("LinePattern"))
        tempOcgleVisualSettings.linePattern = attrValue;
      else if(attrName.equalsIgnoreCase("LineForegroundColor"))
        tempOcgleVisualSettings.lineForegroundColor = attrValue;
      else if(attrName.equalsIgnoreCase("LineBackgroundColor"))
        tempOcgleVisualSettings.lineBackgroundColor = attrValue;
      else if(attrName.equalsIgnoreCase("Dash"))
        tempOcgleVisualSettings.dash = attrValue;
    }

    return tempOcgleVisualSettings;
  }

   /**
    * Process the FONT element
    * 
    */

  public OcgleFont processFontElement(Attributes attrs)
  {
    // Each Font element gives a new object holding its attributes as strings. Bold and Italic are
    // later compared with "Y".
    OcgleFont tempOcgleFont = new OcgleFont();


      for (int i = 0; i < attrs.getLength(); i++)
     {
       String attrName = attrs.getLocalName(i);
       String attrValue =  attrs.getValue(i);
       if(attrName.equalsIgnoreCase("Bold"))
     tempOcgleFont.bold= attrValue;
       else if(attrName.equalsIgnoreCase("Italic"))
     tempOcgleFont.italic = attrValue;
       else if(attrName.equalsIgnoreCase("Size"))
     tempOcgleFont.size = attrValue;
       else if(attrName.equalsIgnoreCase("Strikeout"))
     tempOcgleFont.strikeOut = attrValue;
       else if(attrName.equalsIgnoreCase("TextColor"))
     tempOcgleFont.textColor = attrValue;
       else if(attrName.equalsIgnoreCase("Underline"))
     tempOcgleFont.underline = attrValue;
      else if(attrName.equalsIgnoreCase("Face"))
     tempOcgleFont.face = attrValue;

    }
   return tempOcgleFont;
  }



  /**
   * Load a TEXTSTRNG element
   * 
   */ 
  public void loadTextStringElement()
  {

       // The label shows the collected text and uses the current font. The applet's text font
       // fills in a missing face or size.
       OcgleFltLabel ocgleLabel = new OcgleFltLabel(stringValue);
       ocgleLabel.ocgleParent = ocgle;
       ocgleLabel.ocgleFont = ocgleFont;
	   String fontFace = ocgleLabel.ocgleFont.face; 
	   
	   // An empty or missing face falls back to the applet text font's name.
	   if ((fontFace == null) || (fontFace.length() == 0))
         fontFace = ocgle.getTextFont().getName();
       
	   String fontSize = ocgleLabel.ocgleFont.size;
         int  sizeInt = 0;
        // Size falls back to the applet font size when null, empty, "0" or a single space;
        // otherwise it must parse as an integer. This covers the empty Size that getFontXML writes
        // for a null font.
        if ((fontSize == null) || (fontSize.length() == 0) || 
        	 fontSize.equalsIgnoreCase("0") || fontSize.equalsIgnoreCase(" "))
           sizeInt = ocgle.getTextFont().getSize();   
		else 
		  sizeInt = Integer.parseInt(fontSize);
	    
	    // Style bits combine. Example: Bold "Y" and Italic "Y" give BOLD|ITALIC, and neither gives
	    // PLAIN.
	    int style = Font.PLAIN;		
     	
	 if((ocgleLabel.ocgleFont.bold != null) && ocgleLabel.ocgleFont.bold.equalsIgnoreCase("Y"))
	    style = style | Font.BOLD;
	 if( (ocgleLabel.ocgleFont.italic != null) && ocgleLabel.ocgleFont.italic.equalsIgnoreCase("Y"))	   
		style = style | Font.ITALIC;
	   
     // When the applet has a face-mapping table with an entry for this face, the mapped name
     // builds the Java font; otherwise the face is used as given.
     if( (ocgle.m_ocgleAcrobatJavaHashtable != null ) && 
         (ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace) != null))
      ocgleLabel.setFont(new Font((String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace), style, sizeInt));
     else
      ocgleLabel.setFont(new Font(fontFace, style, sizeInt)); 
     ocgleLabel.ocgleVisualSettings = ocgleVisualSettings;
     ocgleLabel.rotation = rotation;
     ocgleLabel.frozen = frozen;
 	 // Frozen labels are blue, cannot be resized, moved or edited inline. Others are black.
 	 if(ocgleLabel.frozen.equalsIgnoreCase("Y"))
     {
       BoundsTool.setResizable(ocgleLabel, false);
       BoundsTool.setMovable(ocgleLabel, false);
       ocgleLabel.setForeground(Color.blue);
	   ocgleLabel.setEditForeground(Color.blue);
       InlineEditTool.setInlineEditHandler(ocgleLabel, null);
     }
     else
     {
    	ocgleLabel.setForeground(Color.black);
 	    ocgleLabel.setEditForeground(Color.black);
 	    
     } 	 
     ocgleLabel.entityId = entityId;    
     ocgleLabel.blockId = blockId;
	        

	 if( this.textSettings != null)
 		ocgleLabel.justify = this.textSettings;
	 
     double fontWidth = 0;

       
       // Width is measured from the text with the same face mapping, so the label fits its
       // rendered string.
       if( (ocgle.m_ocgleAcrobatJavaHashtable != null ) && 
           (ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace) != null))
          fontWidth = OcgleUtils.getStringWidth(this.stringValue, ocgleLabel.ocgleFont, sizeInt, 
          (String)ocgle.m_ocgleAcrobatJavaHashtable.get(fontFace));
       else 
        fontWidth = OcgleUtils.getStringWidth(this.stringValue, ocgleLabel.ocgleFont, sizeInt); 
       // Height is the point size plus 2. Example: size 10 gives 12.
       double inLineEditCorrection = 2.0; 
       double labelHeight = sizeInt + inLineEditCorrection;
	   
	   // Multiline labels take the Geometry box instead. Example: (50,100)-(250,160) gives 200 by
	   // 60, and single-line editing is turned off.
	   if(multiline_label != null && multiline_label.equalsIgnoreCase("Y"))
	   {
	     ocgleLabel.setSingleLineEditable(false);
		  fontWidth = lowerRightX - upperLeftX;
		  labelHeight = lowerRightY - upperLeftY;
	   }
       
       
       afterLoad(ocgleLabel, upperLeftX,upperLeftY,
               fontWidth, labelHeight);
      // Besides the consumed font and settings, the entity id and type are cleared, so each
      // TextString ends its entity.
      ocgleFont = null;
      ocgleVisualSettings = null;
      stringValue = null;
      this.textSettings = null;
      this.entityId = null;
      this.entityType = null;
  }

  /**
   * Sizes and places a loaded item and registers it in the list
   * of the block being parsed
   * 
   */
  public void afterLoad(LayoutItem ocgleObj, double ocgleX, double ocgleY,
                        double width, double height)
  {
 
  // Size is set before location, and the item is then filed under the current entity id. Hashtable
  // put means a later item with the same id replaces the earlier one.
  ocgleObj.setItemSize(width,height);
  ocgleObj.setItemLocation(ocgleX,ocgleY);
 

  // In the header, FormField input fields go to the input object table and everything else to the
  // entity table. Items there are flagged as in the header block.
  if(startHeaderBlock)
  {
    if(ocgleObj instanceof OcgleFltComponentItem &&
       ((OcgleFltComponentItem)ocgleObj).entityType.equalsIgnoreCase("FormField"))
     ocgle.m_ocgleInputObjectList.put(entityId,ocgleObj);
    else  
     ocgle.m_ocgleEntityList.put(entityId,ocgleObj);
    if(ocgleObj instanceof OcgleFltBaseItem)
      ((OcgleFltBaseItem)ocgleObj).isInHeaderBlock = true;
    else if(ocgleObj instanceof OcgleFltComponentItem)
      ((OcgleFltComponentItem)ocgleObj).isInHeaderBlock = true;        
   }
  else if(startUnusedHeaderBlock)
  {
     if(ocgleObj instanceof OcgleFltComponentItem &&
       ((OcgleFltComponentItem)ocgleObj).entityType.equalsIgnoreCase("FormField"))
     unUsedHeaderBlockInputObjectList.put(entityId,ocgleObj);
    else  
     unUsedHeaderBlockEntityList.put(entityId,ocgleObj);

    if(ocgleObj instanceof OcgleFltBaseItem)
      ((OcgleFltBaseItem)ocgleObj).isInHeaderBlock = true;
    else if(ocgleObj instanceof OcgleFltComponentItem)
      ((OcgleFltComponentItem)ocgleObj).isInHeaderBlock = true;   
  }  
  else if(startFooterBlock)
  {
    if(ocgleObj instanceof OcgleFltComponentItem &&
       ((OcgleFltComponentItem)ocgleObj).entityType.equalsIgnoreCase("FormField"))
      ocgle.m_ocgleInputObjectListNotLaidOut.put(entityId,ocgleObj);
      else  
      ocgle.m_ocgleEntityListNotLaidOut.put(entityId,ocgleObj);
    
  }
  else if(startUnusedFooterBlock)
  {
     if(ocgleObj instanceof OcgleFltComponentItem &&
       ((OcgleFltComponentItem)ocgleObj).entityType.equalsIgnoreCase("FormField"))
      unUsedFooterBlockInputObjectList.put(entityId,ocgleObj);
    else  
     unUsedFooterBlockEntityList.put(entityId,ocgleObj);
  }    
  }
   /**
    * Load a LEGROUP element
    *
    */
  public OcgleFltGroupContainer processLEGroupElement()
  {
     // The running bounding box of all members. The first member found at each stage sets its
     // starting value.
     double tempTotalUpperLeftX = 0.0;
     double tempTotalUpperLeftY = 0.0;
     double tempTotalLowerRightX = 0.0;
     double tempTotalLowerRightY = 0.0;
    OcgleFltGroupContainer tempOcgleGroupContainer = new OcgleFltGroupContainer(true);
    tempOcgleGroupContainer.ocgle = ocgle;
    // The id joins "LEGROUP_", the current time in milliseconds and the applet's sequence number.
    // The sequence is raised so groups created in the same millisecond differ.
    tempOcgleGroupContainer.ocgleGroupId = "LEGROUP_"+System.currentTimeMillis()+ocgle.leGroupSequenceNumber;
    ocgle.leGroupSequenceNumber++;
    tempOcgleGroupContainer.numOfLayers = 1; 
    Vector tempVector = new Vector();
    LayoutItem ocgleTempObj = null; 
    Vector tempEntityListVector = null;  
    Vector tempCheckboxListVector = null; 
    // Reads the ids referenced at this depth. Entities found in the laid-out table mark the
    // container as belonging to the header.
    if(numOfLayers <= entityListVector.size())
    {  
     tempEntityListVector = (Vector)entityListVector.elementAt(numOfLayers-1); 
    if(tempEntityListVector != null)
     {  
      for (int i = 0; i < tempEntityListVector.size(); i++)
      {
      System.out.println(""+i+" "+tempEntityListVector.elementAt(i));
      boolean OcgleEntityListHit = false;
       if(ocgle.m_ocgleEntityList.get((String)tempEntityListVector.elementAt(i)) != null)   
        {
          ocgleTempObj = (LayoutItem)ocgle.m_ocgleEntityList.get((String)tempEntityListVector.elementAt(i));
           tempOcgleGroupContainer.isInHeaderBlock = true; 
          OcgleEntityListHit = true; 
         }
      else if(ocgle.m_ocgleEntityListNotLaidOut.get((String)tempEntityListVector.elementAt(i)) != null)   
           {
            ocgleTempObj = (LayoutItem)ocgle.m_ocgleEntityListNotLaidOut.get((String)tempEntityListVector.elementAt(i));  
             OcgleEntityListHit = true;   
           }
      if( OcgleEntityListHit == true)
       {
        tempVector.addElement(ocgleTempObj); 
       // The first entity sets the box. Each later one widens it. Example: (10,20) with size
       // 30x10, then (5,25) with size 10x20, give a box from (5,20) to (40,45).
       if(i == 0)
       {
          tempTotalUpperLeftX = ocgleTempObj.getItemLocation().getX();
          tempTotalUpperLeftY = ocgleTempObj.getItemLocation().getY();
          tempTotalLowerRightX = ocgleTempObj.getItemLocation().getX() + ocgleTempObj.getItemSize().getWidth();
          tempTotalLowerRightY = ocgleTempObj.getItemLocation().getY() + ocgleTempObj.getItemSize().getHeight();
        }
      
        if(tempTotalUpperLeftX > ocgleTempObj.getItemLocation().getX())
          tempTotalUpperLeftX = ocgleTempObj.getItemLocation().getX();
       if(tempTotalUpperLeftY > ocgleTempObj.getItemLocation().getY())
          tempTotalUpperLeftY = ocgleTempObj.getItemLocation().getY();
       if(tempTotalLowerRightX < (ocgleTempObj.getItemLocation().getX() + ocgleTempObj.getItemSize().getWidth()))
          tempTotalLowerRightX = (ocgleTempObj.getItemLocation().getX() + ocgleTempObj.getItemSize().getWidth());
       if(tempTotalLowerRightY <(ocgleTempObj.getItemLocation().getY() + ocgleTempObj.getItemSize().getHeight()))
          tempTotalLowerRightY = (ocgleTempObj.getItemLocation().getY() + ocgleTempObj.getItemSize().getHeight());
       // Any frozen member makes the whole container frozen. Members are flagged as added to a
       // group.
       if(ocgleTempObj instanceof OcgleFltLabel)
        {
         if(((OcgleFltLabel)ocgleTempObj).frozen.equalsIgnoreCase("Y"))
           tempOcgleGroupContainer.frozen = "Y"; 
          ((OcgleFltLabel)ocgleTempObj).addToGroup = true;
        }
       else if(ocgleTempObj instanceof OcgleFltBaseItem )
        {
         ((OcgleFltBaseItem)ocgleTempObj).addToGroup = true;
         if(((OcgleFltBaseItem)ocgleTempObj).frozen.equalsIgnoreCase("Y"))
           tempOcgleGroupContainer.frozen = "Y"; 
         // A FormField base item brings its input field into the container and widens the box by
         // the field's bounds too.
         if(((OcgleFltBaseItem)ocgleTempObj).entityType.equalsIgnoreCase("FormField"))
         {
           ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.addToGroup = true;
           tempOcgleGroupContainer.inputObjectList.put(((OcgleFltBaseItem)ocgleTempObj).entityId, 
                                                     ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem);
          if(((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.frozen.equalsIgnoreCase("Y"))
            tempOcgleGroupContainer.frozen = "Y"; 

         if(tempTotalUpperLeftX > ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getX())
          tempTotalUpperLeftX =((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getX();
        if(tempTotalUpperLeftY > ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getY())
          tempTotalUpperLeftY = ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getY();
        if(tempTotalLowerRightX <(((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getX() + 
                                  ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemSize().getWidth()))
          tempTotalLowerRightX =(((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getX() + 
                                  ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemSize().getWidth());
        if(tempTotalLowerRightY <(((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getY() + 
                                  ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemSize().getHeight()))
          tempTotalLowerRightY = (((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemLocation().getY() + 
                                  ((OcgleFltBaseItem)ocgleTempObj).ocgleComponentItem.getItemSize().getHeight());

         }
       }  
    }
    
      }
      // Clearing the slot lets a sibling group at the same depth start with an empty id list.
      entityListVector.setElementAt(null,numOfLayers-1);
     }
    }

   // Checkbox refs follow the same steps. The box is started from a checkbox only when this depth
   // had no entity refs.
   if(numOfLayers <= checkboxListVector.size())
    {
     tempCheckboxListVector = (Vector)checkboxListVector.elementAt(numOfLayers-1); 

     if(tempCheckboxListVector != null)
     {
      OcgleFltCheckbox ocgleCheckbox = null;
      boolean OcgleCheckboxListHit = false;
       for (int i = 0; i < tempCheckboxListVector.size(); i++)
       {
        OcgleCheckboxListHit = false;  
       if(ocgle.m_ocgleCheckboxList.get((String)tempCheckboxListVector.elementAt(i)) != null)    
       {  
        ocgleCheckbox = (OcgleFltCheckbox)ocgle.m_ocgleCheckboxList.get((String)tempCheckboxListVector.elementAt(i));  
        tempOcgleGroupContainer.isInHeaderBlock = true;
        OcgleCheckboxListHit = true;  
       } 
       else if(ocgle.m_ocgleCheckboxListNotLaidOut.get((String)tempCheckboxListVector.elementAt(i)) != null)    
       {  
         ocgleCheckbox = (OcgleFltCheckbox)ocgle.m_ocgleCheckboxListNotLaidOut.get((String)tempCheckboxListVector.elementAt(i));  
        // A checkbox from the not-laid-out table sets the container's flag back to false, so the
        // last checkbox looked up decides.
        tempOcgleGroupContainer.isInHeaderBlock = false;
        OcgleCheckboxListHit = true; 
       }
        
    if( OcgleCheckboxListHit == true)
    {
         tempVector.addElement(ocgleCheckbox); 
         ocgleCheckbox.addToGroup = true;
         if(ocgleCheckbox.frozen.equalsIgnoreCase("Y"))
           tempOcgleGroupContainer.frozen = "Y";
 
        if(((tempEntityListVector == null)||(tempEntityListVector.size() == 0))&&(i==0))
        {
          tempTotalUpperLeftX = ocgleCheckbox.getItemLocation().getX();
          tempTotalUpperLeftY = ocgleCheckbox.getItemLocation().getY();
          tempTotalLowerRightX = ocgleCheckbox.getItemLocation().getX() + ocgleCheckbox.getItemSize().getWidth();
          tempTotalLowerRightY = ocgleCheckbox.getItemLocation().getY() + ocgleCheckbox.getItemSize().getHeight();
         }

        if(tempTotalUpperLeftX > ocgleCheckbox.getItemLocation().getX())
          tempTotalUpperLeftX = ocgleCheckbox.getItemLocation().getX();
        if(tempTotalUpperLeftY > ocgleCheckbox.getItemLocation().getY())
          tempTotalUpperLeftY = ocgleCheckbox.getItemLocation().getY();
        if(tempTotalLowerRightX < (ocgleCheckbox.getItemLocation().getX() + ocgleCheckbox.getItemSize().getWidth()))
          tempTotalLowerRightX = (ocgleCheckbox.getItemLocation().getX() + ocgleCheckbox.getItemSize().getWidth());
        if(tempTotalLowerRightY <(ocgleCheckbox.getItemLocation().getY() + ocgleCheckbox.getItemSize().getHeight()))
          tempTotalLowerRightY = (ocgleCheckbox.getItemLocation().getY() + ocgleCheckbox.getItemSize().getHeight());
      }
    }
      checkboxListVector.setElementAt(null,numOfLayers-1);
     }
    }

    LayoutItem ocgleTempObj1 = null; 
    int maxNumOfLayer = 0;
    // Child containers finished at the depth below are taken as members. The container's header
    // flag follows the children, and the deepest child's layer count is kept.
    if(numOfLayers <= legroupListVector.size())
    {
     Vector tempLEGroupList = (Vector)legroupListVector.elementAt(numOfLayers-1); 
     if(tempLEGroupList != null)
     {
       for (int i = 0; i < tempLEGroupList.size(); i++)
       {      
       ocgleTempObj1 = (LayoutItem )tempLEGroupList.elementAt(i);  
       tempOcgleGroupContainer.isInHeaderBlock = ((OcgleFltGroupContainer)ocgleTempObj1).isInHeaderBlock;
       if(maxNumOfLayer <((OcgleFltGroupContainer)ocgleTempObj1).numOfLayers)
          maxNumOfLayer = ((OcgleFltGroupContainer)ocgleTempObj1).numOfLayers;   
      System.out.println(""+i+" : "+ocgleTempObj1);  
      // A child starts the box only when this group had neither entity nor checkbox refs.
      if(((tempEntityListVector == null)||(tempEntityListVector.size() == 0))&&
          ((tempCheckboxListVector == null)||(tempCheckboxListVector.size() == 0))&&
          (i==0))
      {
         tempTotalUpperLeftX = ocgleTempObj1.getItemLocation().getX();
         tempTotalUpperLeftY = ocgleTempObj1.getItemLocation().getY();
         tempTotalLowerRightX = ocgleTempObj1.getItemLocation().getX() + 
          ocgleTempObj1.getItemSize().getWidth();
          tempTotalLowerRightY = ocgleTempObj1.getItemLocation().getY() + 
              ocgleTempObj1.getItemSize().getHeight();
      }
      tempVector.addElement(ocgleTempObj1);
      if(tempTotalUpperLeftX > ocgleTempObj1.getItemLocation().getX())
          tempTotalUpperLeftX = ocgleTempObj1.getItemLocation().getX();
      if(tempTotalUpperLeftY > ocgleTempObj1.getItemLocation().getY())
          tempTotalUpperLeftY = ocgleTempObj1.getItemLocation().getY();
      if(tempTotalLowerRightX < (ocgleTempObj1.getItemLocation().getX() + ocgleTempObj1.getItemSize().getWidth()))
          tempTotalLowerRightX = (ocgleTempObj1.getItemLocation().getX() + ocgleTempObj1.getItemSize().getWidth());
      if(tempTotalLowerRightY <(ocgleTempObj1.getItemLocation().getY() + ocgleTempObj1.getItemSize().getHeight()))
          tempTotalLowerRightY = (ocgleTempObj1.getItemLocation().getY() + ocgleTempObj1.getItemSize().getHeight());
     }
     // Cleared so the next sibling group does not take this group's children.
     legroupListVector.setElementAt(null,numOfLayers-1);
    }
   }
  
  
  // Bounds pad the box by 2 in each direction. Example: box (5,20)-(40,45) gives a container 37 by
  // 27 at (5,20).
  tempOcgleGroupContainer.setItemBounds(tempTotalUpperLeftX,tempTotalUpperLeftY,tempTotalLowerRightX - tempTotalUpperLeftX+2.0,
                                      tempTotalLowerRightY - tempTotalUpperLeftY+2.0);
  // A group without child groups gets 1; otherwise it is one more than its deepest child.
  tempOcgleGroupContainer.numOfLayers = maxNumOfLayer+1;

  for (int i = 0; i < tempVector.size(); i++)
   {
   LayoutItem temp = (LayoutItem)tempVector.elementAt(i);
   // Members move to coordinates relative to the container. Example: (10,20) with origin (5,20)
   // becomes (5,0).
   temp.setItemLocation(temp.getItemLocation().getX()-tempTotalUpperLeftX,
                temp.getItemLocation().getY()-tempTotalUpperLeftY);
     if(temp instanceof OcgleFltBaseItem)
     {
    // Base items join the container only as visible FormField items or as Ink. Other members join
    // unconditionally.
    if(((OcgleFltBaseItem)temp).entityType.equalsIgnoreCase("FormField") &&
      (((OcgleFltBaseItem)temp).isDisappear() == false))
         tempOcgleGroupContainer.addItem(temp);  
    else if(((OcgleFltBaseItem)temp).entityType.equalsIgnoreCase("Ink"))
         tempOcgleGroupContainer.addItem(temp);
     }
     else
      tempOcgleGroupContainer.addItem(temp);
     
     // Members cannot be selected on their own and labels lose inline editing, so edits go through
     // the container.
     SelectionTool.setSelectable(temp, false);  
     if(temp instanceof OcgleFltLabel)
       InlineEditTool.setInlineEditHandler((OcgleFltLabel)temp, null);
       
     else if(temp instanceof OcgleFltComponentItem)
     {
      tempOcgleGroupContainer.inputObjectList.put(((OcgleFltComponentItem)temp).entityId,
              (OcgleFltComponentItem)temp);
      // Input fields belong to the container now, so they leave the applet's input object table of
      // the container's block.
      if(tempOcgleGroupContainer.isInHeaderBlock)
       ocgle.m_ocgleInputObjectList.remove(((OcgleFltComponentItem)temp).entityId);
      else 
       ocgle.m_ocgleInputObjectListNotLaidOut.remove(((OcgleFltComponentItem)temp).entityId);
     }
     else if(temp instanceof OcgleFltCheckbox)
      ((OcgleFltCheckbox)temp).addToGroup = true;
    }


  // Input fields reached through FormField base items are shifted into container coordinates and
  // removed from the applet tables in the same way.
  for (Enumeration e = tempOcgleGroupContainer.inputObjectList.elements(); e.hasMoreElements(); )
  {
     OcgleFltComponentItem temp = (OcgleFltComponentItem)e.nextElement();
     temp.setItemLocation(temp.getItemLocation().getX()-tempTotalUpperLeftX,
                          temp.getItemLocation().getY()-tempTotalUpperLeftY);
     SelectionTool.setSelectable(temp, false);
     if(tempOcgleGroupContainer.isInHeaderBlock)
       ocgle.m_ocgleInputObjectList.remove(temp.entityId);
      else 
       ocgle.m_ocgleInputObjectListNotLaidOut.remove(temp.entityId);
    }
    if(tempOcgleGroupContainer.frozen.equalsIgnoreCase("Y"))
    {
      BoundsTool.setResizable(tempOcgleGroupContainer, false);
      BoundsTool.setMovable(tempOcgleGroupContainer, false);
    }
    
    // A nested group hands its container to its parent's slot at numOfLayers-2, padding and
    // filling null slots as the ref methods do. Example: depth 2 uses slot 0, read by the depth-1
    // parent.
    if((numOfLayers -2)>=0)   
    {
      
      if((numOfLayers-1) > legroupListVector.size())
           legroupListVector.setSize(numOfLayers-1);      
           
      if( ((Vector)legroupListVector.elementAt(numOfLayers -2)) == null)
      {
        legroupListVector.removeElementAt(numOfLayers -2);
        legroupListVector.insertElementAt(new Vector(),(numOfLayers -2));
      }             
    
      ((Vector)legroupListVector.elementAt(numOfLayers-2)).addElement(tempOcgleGroupContainer);         
    
    }  
  
    // Depth is lowered here rather than in endElement, so the caller sees 0 once an outermost
    // group has closed.
    numOfLayers--;
    return tempOcgleGroupContainer;
  }
/**
 * relate a VO to a label
 *
 */

  public void relateVoToLabel()
  {
         
    OcgleFltLabel tempOcgleLabel = null;
    LayoutItem tempRectangle;
    
    // For every base item with a prompt reference, the label with that entity id records the
    // item's id as voEntityId. Only items in the same table are matched.
    for (Enumeration e = ocgle.m_ocgleEntityList.elements(); e.hasMoreElements(); )
    {
      tempRectangle = (LayoutItem)e.nextElement();
      if(tempRectangle instanceof OcgleFltBaseItem )
      {
        if( ((OcgleFltBaseItem)tempRectangle).promptRef != null && ((OcgleFltBaseItem)tempRectangle).promptRef.length()>0 )
      {  
           tempOcgleLabel = (OcgleFltLabel)ocgle.m_ocgleEntityList.get
                                 (((OcgleFltBaseItem)tempRectangle).promptRef);
             if(tempOcgleLabel != null)
                tempOcgleLabel.voEntityId = ((OcgleFltBaseItem)tempRectangle).entityId;
        }
       }
    } 
  
    tempRectangle = null; 
    // The same linking is done inside the not-laid-out table.
    for (Enumeration e = ocgle.m_ocgleEntityListNotLaidOut.elements(); e.hasMoreElements(); )
    {
      tempRectangle = (LayoutItem)e.nextElement();
      if(tempRectangle instanceof OcgleFltBaseItem )
      {
        if( ((OcgleFltBaseItem)tempRectangle).promptRef != null && ((OcgleFltBaseItem)tempRectangle).promptRef.length()>0 )
      {  
           tempOcgleLabel = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get
                                 (((OcgleFltBaseItem)tempRectangle).promptRef);
             if(tempOcgleLabel != null)
                tempOcgleLabel.voEntityId = ((OcgleFltBaseItem)tempRectangle).entityId;
        }
       }
    } 
     
    tempOcgleLabel = null;
    OcgleFltCheckboxGroup tempOcgleCheckboxGroup = null;
    for (Enumeration e = ocgle.m_ocgleCheckboxGroupList.elements(); e.hasMoreElements(); )
    {
      tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)e.nextElement();
      // firstCheckBox gives the index of the checkbox whose group prompt reference is linked
      // below.
      int tempInt = tempOcgleCheckboxGroup.firstCheckBox();
  
      for(int i = 0; i<tempOcgleCheckboxGroup.checkboxVector.size(); i ++)
      {
           OcgleFltCheckbox tempOcgleCheckbox = (OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i);
       
           // A label named by a checkbox's labelRef learns the group's entity id and the
           // checkbox's position in the group.
           OcgleFltLabel tempOcgleLabel1 = tempOcgleCheckbox.labelRef == null ? null : (OcgleFltLabel)ocgle.m_ocgleEntityList.get(tempOcgleCheckbox.labelRef);

           if( tempOcgleCheckbox.labelRef != null && tempOcgleCheckbox.labelRef.length()>0 && tempOcgleLabel1 != null )
            {
                tempOcgleLabel1.checkboxGroupEntityId = tempOcgleCheckboxGroup.entityId;
                tempOcgleLabel1.checkboxIndex = i;

            }
              // checkboxGroupPromptRef for the first checkbox in checkbox group
          if((i == tempInt) && 
((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef != null &&
((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef.length() > 0 
             )
          {
             // The group's prompt label is tied to the checkbox at the returned index. If that
             // label is also a checkbox label, the later assignment wins.
             OcgleFltLabel tempOcgleLabel2 = (OcgleFltLabel)ocgle.m_ocgleEntityList.get(
                 ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).
                 checkboxGroupPromptRef);
             if( tempOcgleLabel2 != null )
             {
                tempOcgleLabel2.checkboxGroupEntityId = tempOcgleCheckboxGroup.entityId;
                tempOcgleLabel2.checkboxIndex = i;
             }
          }

     }

   }

    tempOcgleCheckboxGroup = null;
    tempOcgleLabel = null;
    tempRectangle = null; 
    // Same linking for not-laid-out groups, with labels looked up only in the not-laid-out entity
    // table.
    for (Enumeration e = ocgle.m_ocgleCheckboxGroupListNotLaidOut.elements(); e.hasMoreElements(); )
    {
      tempOcgleCheckboxGroup = (OcgleFltCheckboxGroup)e.nextElement();
      int tempInt = tempOcgleCheckboxGroup.firstCheckBox();
  
      for(int i = 0; i<tempOcgleCheckboxGroup.checkboxVector.size(); i ++)
      {
         OcgleFltCheckbox tempOcgleCheckbox = (OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i);
       
         OcgleFltLabel tempOcgleLabel1 = tempOcgleCheckbox.labelRef == null ? null : (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get(tempOcgleCheckbox.labelRef);

         if( tempOcgleCheckbox.labelRef != null && tempOcgleCheckbox.labelRef.length()>0 && tempOcgleLabel1 != null )
         {
            tempOcgleLabel1.checkboxGroupEntityId = tempOcgleCheckboxGroup.entityId;
            tempOcgleLabel1.checkboxIndex = i;

         }
        // checkboxGroupPromptRef for the first checkbox in checkbox group
         if((i == tempInt) &&
            ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef != null &&
            ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).checkboxGroupPromptRef.length() > 0 
           )
         {
            OcgleFltLabel tempOcgleLabel2 = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get(
                 ((OcgleFltCheckbox)tempOcgleCheckboxGroup.checkboxVector.elementAt(i)).
                 checkboxGroupPromptRef);
            if( tempOcgleLabel2 != null )
            {
                tempOcgleLabel2.checkboxGroupEntityId = tempOcgleCheckboxGroup.entityId;
                tempOcgleLabel2.checkboxIndex = i;
            }
         }

      }

   }

  tempOcgleCheckboxGroup = null;
  tempOcgleLabel = null;

  }


 /******************************************************************************************
  * XML generation method 
  ******************************************************************************************/
 /**
  * Generate GEOMETRY XML element 
  *
  * @return   result      the XML document corresponding to GEOMETRY element.
  */

  public static String getGeometryXML(double upperLeftX, double upperLeftY, double width, double height, String frozen, String rotation)
  {
   // Writes a self-closing Geometry element. The lower-right corner is origin plus size, e.g. x 10
   // and width 100 give LowerRightX 110. Coordinates go through the applet's point formatter, and
   // rotation and frozen are written as given.
   StringBuffer result = new StringBuffer();

   result.append("<").append("Geometry").append(" ");
   result.append("UpperLeftX").append("=\"");
   result.append(OcgleFltApplet.m_ocglePointFormatter.format(upperLeftX)).append("\" ");
   result.append("UpperLeftY").append("=\"");
   result.append(OcgleFltApplet.m_ocglePointFormatter.format(upperLeftY)).append("\" ");
   result.append("LowerRightX").append("=\"");
   result.append(OcgleFltApplet.m_ocglePointFormatter.format(width+upperLeftX)).append("\" ");
   result.append("LowerRightY").append("=\"");
   result.append(OcgleFltApplet.m_ocglePointFormatter.format(height+upperLeftY)).append("\" ");
   result.append("Rotation").append("=\"");
   result.append(rotation).append("\" ");
   result.append("Frozen").append("=\"");
   result.append(frozen).append("\" ");

   result.append("/>");

   return result.toString();
  }

 /**
  * Generate VISUALSETTINGS XML element 
  *
  * @param ocgleVisualSettings   the visual settings, or null for the defaults
  * @return   result      the XML document corresponding to VISUALSETTINGS element.
  */

  public static String getVisualSettingsXML(OcgleVisualSettings ocgleVisualSettings)
  {
   // With a null argument, Border is "Y", Dash "solid" and the other attributes are empty. With an
   // object, its null color, pattern and width fields become empty strings.
   StringBuffer result = new StringBuffer();

   result.append("<").append("VisualSettings").append(" ");
   result.append("Border").append("=\"");
   result.append(ocgleVisualSettings == null ? "Y" : ocgleVisualSettings.border ).append("\" ");
   result.append("Dash").append("=\"");
   result.append(ocgleVisualSettings == null ? "solid" : ocgleVisualSettings.dash ).append("\" ");
   result.append("FillBackgroundColor").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.fillBackgroundColor == null ? ""
          : ocgleVisualSettings.fillBackgroundColor).append("\" ");
   result.append("FillForegroundColor").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.fillForegroundColor == null ? ""
          : ocgleVisualSettings.fillForegroundColor).append("\" ");
   result.append("FillPattern").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.fillPattern == null ? ""
          : ocgleVisualSettings.fillPattern ).append("\" ");
   result.append("LineBackgroundColor").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.lineBackgroundColor == null ? ""
          : ocgleVisualSettings.lineBackgroundColor ).append("\" ");
   result.append("LineForegroundColor").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.lineForegroundColor == null ? ""
          : ocgleVisualSettings.lineForegroundColor ).append("\" ");
   result.append("LinePattern").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.linePattern == null ? ""
          : ocgleVisualSettings.linePattern).append("\" ");
   result.append("LineWidth").append("=\"");
   result.append(ocgleVisualSettings == null || ocgleVisualSettings.lineWidth == null ? ""
          : ocgleVisualSettings.lineWidth ).append("\" ");
         result.append("/>");

   return result.toString();
  }

 /**
  * Generate FONT XML element 
  *
  * @param ocgleFont   the font, or null for the defaults
  * @return   result      the XML document corresponding to FONT element.
  */

  public static String getFontXML(OcgleFont ocgleFont)
  {
   // A null font or field gives an empty Face, Size and TextColor and "N" for the four style
   // flags.
   StringBuffer result = new StringBuffer();

   result.append("<").append("Font").append(" ");
   result.append("Face").append("=\"");
   result.append((ocgleFont == null || ocgleFont.face == null  ? "" : ocgleFont.face )).append("\" ");
   result.append("Size").append("=\"");
   result.append(ocgleFont == null || ocgleFont.size == null ? "" : ocgleFont.size).append("\" ");
   result.append("Bold").append("=\"");
   result.append(ocgleFont == null || ocgleFont.bold == null ? "N" : ocgleFont.bold).append("\" ");
   result.append("Italic").append("=\"");
   result.append(ocgleFont == null || ocgleFont.italic == null ? "N" : ocgleFont.italic).append("\" ");
   result.append("Underline").append("=\"");
   result.append(ocgleFont == null || ocgleFont.underline == null ? "N" : ocgleFont.underline).append("\" ");
   result.append("Strikeout").append("=\"");
   result.append(ocgleFont == null || ocgleFont.strikeOut == null ? "N" : ocgleFont.strikeOut).append("\" ");
   result.append("TextColor").append("=\"");
   result.append(ocgleFont == null || ocgleFont.textColor == null ? "" : ocgleFont.textColor).append("\" ");
         result.append("/>");

   return result.toString();
  }
 /**
  * Generate DCMQUESTIONATTRIBUTES XML element 
  *
  * @param ocgleDCMQuestionAttributes   the question attributes, or null for the defaults
  * @return   result      the XML document corresponding to DCMQUESTIONATTRIBUTES element.
  */

  public static String getDcmQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes)
  {
   // Writes a DCMQuestionAttributes element without Question_Name or SAS_Name. Question_Name is
   // written by getDciHQuestionAttributesXML instead. Missing values become empty, except
   // Indicator_Flag, which becomes "N".
   StringBuffer result = new StringBuffer();

   result.append("<").append("DCMQuestionAttributes").append(" ");
   result.append("DCM_Question_Group_ID").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.dcmQuestionGroupId == null ? "" :
             ocgleDCMQuestionAttributes.dcmQuestionGroupId ).append("\" ");
   result.append("DCM_Question_ID").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.dcmQuestionId == null ? "" :
             ocgleDCMQuestionAttributes.dcmQuestionId ).append("\" ");
   result.append("Repeat_SN").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.repeatSn == null ? "" :
             ocgleDCMQuestionAttributes.repeatSn).append("\" ");
   result.append("Indicator_Flag").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.indicatorFlag == null ? "N" :
             ocgleDCMQuestionAttributes.indicatorFlag ).append("\" ");
   result.append("Discrete_Val_Grp_ID").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpId == null ? "" :
             ocgleDCMQuestionAttributes.discreteValGrpId ).append("\" ");
   result.append("Discrete_Val_Grp_Subset_Nm").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.discreteValGrpSubsetNm == null ?
             "" : ocgleDCMQuestionAttributes.discreteValGrpSubsetNm).append("\" ");
   result.append("Alpha_DVG_ID").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgId == null ? "" :
             ocgleDCMQuestionAttributes.alphaDvgId).append("\" ");
   result.append("Alpha_DVG_Subset_Num").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.alphaDvgSubsetNum == null ? "" :
             ocgleDCMQuestionAttributes.alphaDvgSubsetNum).append("\" ");
   
         result.append("/>");

   return result.toString();
  }

 /**
  * Generate FORMBEHAVIOR XML element 
  *
  * @param ocgleFormBehavior   the form behavior, or null for the defaults
  * @return   result      the XML document corresponding to FORMBEHAVIOR element.
  */

  public static String getFormBehaviorXML(OcgleFormBehavior ocgleFormBehavior)
  {
   // A null argument gives Alignment "Left", Multiline "N" and a single space for TabOrder and
   // DisplayLength.
   StringBuffer result = new StringBuffer();

   result.append("<").append("FormBehavior").append(" ");
   result.append("Alignment").append("=\"");
   result.append(ocgleFormBehavior == null ? "Left" : ocgleFormBehavior.alignment).append("\" ");
   result.append("TabOrder").append("=\"");
   result.append(ocgleFormBehavior == null ? " " : ocgleFormBehavior.tabOrder).append("\" ");
   result.append("Multiline").append("=\"");
   result.append(ocgleFormBehavior == null ? "N" : ocgleFormBehavior.multiline).append("\" ");
   result.append("DisplayLength").append("=\"");
   result.append(ocgleFormBehavior == null ? " " : ocgleFormBehavior.displayLength).append("\" ");
   result.append("/>");

   return result.toString();
  }
 /**
  * Generate FORMFIELD XML element 
  *
  * @param fieldName, promptRef, readOnly, visible, transparent   attributes of the form field
  * @return   result      the XML document corresponding to FORMFIELD element.
  */

  public static String getFormFieldXML(String fieldName , String promptRef, String readOnly, String visible, String transparent)
  {
   // Only opens the FormField element. The caller must append its content and the closing tag.
   // PromptRef is written only when non-null.
   StringBuffer result = new StringBuffer();

   result.append("<").append("FormField").append(" ");
   result.append("FieldName").append("=\"");
   result.append(fieldName).append("\" ");
   if(promptRef != null)
   {
   result.append("PromptRef").append("=\"");
   result.append(promptRef).append("\" ");
   }
   result.append("ReadOnly").append("=\"");
   result.append(readOnly).append("\" ");
   result.append("Visible").append("=\"");
   result.append(visible).append("\" ");
   result.append("Transparent").append("=\"");
   result.append(transparent).append("\" ");
   result.append(">");

   return result.toString();
  }

  /**
  * Generate ENTITYREF XML element 
  *
  * @param entityId         entityId
  * @return   result      the XML document corresponding to ENTITYREF element.
  */

  public static String getEntityRefXML(String entityId)
  {
   // Writes a self-closing EntityRef. processEntityRefElement reads it back into an LEGroup's
   // member list.
   StringBuffer result = new StringBuffer();

   result.append("<").append("EntityRef").append(" ");
   result.append("EntityID").append("=\"");
   result.append(entityId).append("\" />");

   return result.toString();
  }
  /**
  * Generate CHECKBOXREF XML element 
  *
  * @param checkboxId         checkboxId
  * @return   result      the XML document corresponding to CHECKBOXREF element.
  */

  public static String getCheckboxRefXML(String checkboxId)
  {
   // Writes a self-closing CheckboxRef, the checkbox counterpart of getEntityRefXML.
   StringBuffer result = new StringBuffer();

   result.append("<").append("CheckboxRef").append(" ");
   result.append("CheckboxID").append("=\"");
   result.append(checkboxId).append("\" />");

   return result.toString();
  }
 /* 
  * Generate Ink XML element 
  *
  * @param x1, y1, x2, y2   end points of the line
  * @return   result      the XML document corresponding to Ink element.
  */
  public static String getInkXML( double x1, double y1, double x2, double y2)
  {
    // Wraps one unfrozen Line with default visual settings in Ink. The parser rebuilds it through
    // processLineElement and loadLine.
    StringBuffer result = new StringBuffer();

     result.append("<").append("Ink").append(">");

     result.append("<").append("Line").append(" ");
     result.append("X1").append("=\"");
     result.append(OcgleFltApplet.m_ocglePointFormatter.format(x1)).append("\" ");
     result.append("Y1").append("=\"");
     result.append(OcgleFltApplet.m_ocglePointFormatter.format(y1)).append("\" ");
     result.append("X2").append("=\"");
     result.append(OcgleFltApplet.m_ocglePointFormatter.format(x2)).append("\" ");
     result.append("Y2").append("=\"");
     result.append(OcgleFltApplet.m_ocglePointFormatter.format(y2)).append("\" ");
     result.append("Frozen").append("=\"");
     result.append("N").append("\">");
     result.append(getVisualSettingsXML(null));
     result.append("</").append("Line").append(">");
     result.append("</").append("Ink").append(">");

    return result.toString();
  }
   /* 
  * Generate FieldPosition XML element 
  *
  * @param x, y, width, height of a textfield 
  * @return   result      the XML document corresponding to FieldPosition element.
  */
  public static String getFieldPositionXML(int sequence, double x, double y, double width, double height)
  {
    // Wraps an unfrozen, unrotated Geometry in a FieldPosition carrying the given sequence number.
    StringBuffer result = new StringBuffer();

     result.append("<").append("FieldPosition").append(" ");
     result.append("Sequence").append("=\"");
     result.append(sequence).append("\">");
     

    result.append(getGeometryXML(x, y, width, height, "N", "0"));
     result.append("</").append("FieldPosition").append(">");
    return result.toString();
  }
  
  /* 
  * Generate TextString XML element 
  *
  * @param x, y, width, height of the text 
  * @return   result      the XML document corresponding to Ink element.
  */
  public static String getTextStringXML(String text, double x, double y, double width, double height)
  {
    // Writes an Ink TextString with geometry, a default font, the text passed through
    // OcgleUtils.transformString, and default visual settings. Its empty Face and Size make
    // loadTextStringElement fall back to the applet font.
    StringBuffer result = new StringBuffer();

     result.append("<").append("Ink").append(">");
     result.append("<").append("TextString").append(">");
    result.append(OcgleFltLoader.getGeometryXML(x, y, width, height, "N", "0"));
    result.append(OcgleFltLoader.getFontXML(null));
    result.append("<").append("String").append(">");
    result.append(OcgleUtils.transformString(text));
    result.append("</").append("String").append(">");
    result.append(OcgleFltLoader.getVisualSettingsXML(null));
    result.append("</").append("TextString").append(">");
    result.append("</").append("Ink").append(">");
    return result.toString();
  }
  
  /**
  * Generate RECTANGLE XML element 
  *
  * @param x, y, width, height of the rectangle   
  * @return   result      the XML document corresponding to the Ink rectangle element.
  */
  public static String getRectangleXML_INK(double x, double y, double width, double height)
  {
 
    // Writes an Ink Rectangle with radius 0, unfrozen geometry and default visual settings.
    StringBuffer result = new StringBuffer();

     result.append("<").append("Ink").append(">");
     result.append("<").append("Rectangle").append(" ");
     result.append("CornerRadius").append("=\"");
     result.append(0).append("\">");


     result.append(OcgleFltLoader.getGeometryXML(x, y, width, height, "N", "0"));
     result.append(OcgleFltLoader.getVisualSettingsXML(null));

     result.append("</").append("Rectangle").append(">");
     result.append("</").append("Ink").append(">");

    return result.toString();

  }

 /**
  * Generate DCIHQUESTIONATTRIBUTES XML element 
  *
  * @param ocgleDCMQuestionAttributes   the question attributes, or null
  * @return   result      the XML document corresponding to DCIHQUESTIONATTRIBUTES element.
  */

  public static String getDciHQuestionAttributesXML(OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes)
  {
   // Writes only Question_Name, the attribute left out by getDcmQuestionAttributesXML. It is empty
   // when the argument or its name is null.
   StringBuffer result = new StringBuffer();

   result.append("<").append("DCIHQuestionAttributes").append(" ");
   result.append("Question_Name").append("=\"");
   result.append(ocgleDCMQuestionAttributes == null || ocgleDCMQuestionAttributes.questionName == null ? "" :
             ocgleDCMQuestionAttributes.questionName ).append("\" ");
   
   result.append("/>");

   return result.toString();
  }
 

}
