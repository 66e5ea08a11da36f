/*
 * Models one placed item on a form layout canvas: an Ink drawing, or the visualization half of a
 * form field paired with an input-object component item. It turns that item into an XML Entity
 * fragment and checks its position against the page, appending text messages to the parent
 * applet's error lists. Positioning, selection, block numbers, margins and the error vectors all
 * come from the shared ocgleParent applet, so it must be set before those methods run. The getXML
 * hooks return empty strings here, so the Entity wrappers carry no body unless a subclass supplies
 * one.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVisualSettings;

/**
 * Items are ordered through lessThan from OcgleLessThan. The "disappeared" state is stored in the
 * rotation string rather than in a separate flag.
 */
public class OcgleDcmBaseItem extends BaseItem implements OcgleLessThan {
    /*
    * a boolean to indicate if this item has changed - i.e. needs to be
    * rewritten to the file .
    */
    protected boolean m_changed = false;
    /**
     * Written into the EntityID attribute of every XML variant; a null value is appended by
     * StringBuffer as the text "null".
     */
    public String entityId;
    /**
     * The XML methods take the Ink branch only when this equals "Ink" ignoring case, and treat
     * every other value as a form field. validate does the reverse: it runs the field checks only
     * for "FormField", and any other value, including a misspelt one, gets the ink checks.
     */
    public String entityType = "Ink";
    /**
     * Holds "-1" when the item is marked disappeared, as tested by isDisappear; any other string
     * counts as a normal rotation.
     */
    public String rotation = "0";
    public String frozen = "N";
    public OcgleVisualSettings ocgleVisualSettings = null;
    public OcgleFormBehavior ocgleFormBehavior = null;
    public String promptRef = null;

    public OcgleFont ocgleFont = null;

    public OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes = null;
    
    
    /**
     * The input object paired with this visualization. Non-Ink XML output and the FormField branch
     * of validate read its size, location, frozen, rotation, form behavior and cut-buffer flag, so
     * it must be non-null there.
     */
    public OcgleDcmComponentItem ocgleComponentItem = null;
    /**
       * the m_id variable contains the item id.
       */
    protected int m_id;
    
    public int blockId =0;

    public int savedBlockId =0;
    /**
     * Owning applet, used for the selection tool, block numbering, margins, relative Y, typeface
     * table and error vectors.
     */
    public OcgleDcmApplet ocgleParent;
    public boolean addToGroup = false;
    
    public String fieldName;
    
    protected String m_condBranchId;
    protected String m_srcQnsForCondBlock;
    protected String m_suppressBranchId;
    protected String m_condBranchMinY = "";
    protected String m_condBranchMaxY = "";
    protected String m_minMaxY = "";
    protected boolean isTrgtQn;
    protected String m_targetQnId;
    protected boolean isSrcQn;
    protected double currentYforCB = -1;
    protected boolean cbLineShowing;
    
    public String readOnly;
    public String visible;
    public String transparent;

  /**
   * When true, validate skips the position checks for this item and reports it as left in the cut
   * buffer where that applies.
   */
  public boolean isInCutBuffer = false;
  public double upperLeftX_save = 0.0;
  public double upperLeftY_save = 0.0;
  public double upperLeftX_repeat = 0.0;
  public double upperLeftY_repeat = 0.0;
  public double upperLeftY_repeat_delta = 0.0;
  public double upperLeftX_align = 0.0;
  public double upperLeftY_align = 0.0;
  public int currentRepeatBlockId = 1;
  public double upperLeftX_cut = 0.0;
  public double upperLeftY_cut = 0.0;


    /**
     * Every constructor calls _init last, so subclass initialization can rely on the superclass
     * state already being set up.
     */
    OcgleDcmBaseItem() {
        super();
        _init();
    }

    /**
     * Constructs an item with the identifier passed in .
     * 
     * @param id
     *            an identifier for the item.
     */
    OcgleDcmBaseItem(int id) {
        // The id is set before _init runs, so an overriding _init can read getId.
        super();
        setId(id);
        _init();
    }

    /**
     * clone relies on the superclass copy and then runs _init on the copy, giving it the same
     * setup a constructor would.
     */
    public Object clone() throws CloneNotSupportedException {
        OcgleDcmBaseItem cloneItem;
        cloneItem = (OcgleDcmBaseItem) super.clone();
        cloneItem._init();
        return cloneItem;
    }

    /**
     * this method can be used to initialize state that needs to get initialized
     * irrespective of which constructor is invoked ( every constructor
     * calls _init ()).
     */
    protected void _init() {
        
    }

    /**
     * Returns whether this item has changed.
     */
    public boolean getChanged() {
        return m_changed;
    }

    /**
     * Gets the id for this item .
     */
    public int getId() {
        return m_id;
    }
       
    /**
     * Takes any int; nothing checks for duplicate ids.
     */
    public void setId(int id) { 
         m_id= id;
    }
    
    /**
     * Location is applied before size. The size then goes through the clamping override below, so
     * the final bounds may be larger than requested.
     */
    public void setItemBounds(double x, double y, double w, double h) {
        setItemLocation(x, y);
        setItemSize(w, h);
    }
    /**
     * Override setItemSize().
     * sets the size of the item, no smaller than the minimum item size.
     */
    public void setItemSize(double w, double h) {
        // Width and height are clamped separately. A width under ITEM_MINIMUM_WIDTH becomes
        // exactly that minimum, while a large enough height passes through unchanged.
        if(w < OcgleDcmApplet.ITEM_MINIMUM_WIDTH){
            w = OcgleDcmApplet.ITEM_MINIMUM_WIDTH;
        }
        if( h < OcgleDcmApplet.ITEM_MINIMUM_HEIGHT){
            h = OcgleDcmApplet.ITEM_MINIMUM_HEIGHT;
        }
        super.setItemSize(w, h);
    }
    /**
     * Marks this item as changed - i.e. needs to be rewritten to
     * the file .
     */
    public void setChanged() {
        // This only sets the flag; no method here clears it again.
        m_changed = true;
    }

    /**
     * Returns whether item is currently selected or not
     */
     public boolean isSelected() {
         // An item counts as selected if the applet's bounds tool selects it directly.
         boolean selected= false;
         BoundsTool m_bounds= ocgleParent.m_bounds;
         selected= m_bounds.isSelected(this);
         if(selected){
           return selected;   
         }else if(getItemParent() instanceof OcgleDcmGroupContainer){
            selected = ((OcgleDcmGroupContainer)this.getItemParent()).isSelected();
         }
             
         return selected;
    }
     
    /**
     * Builds the Entity for the item's current laid-out position. Ink wraps getXML() in an Ink
     * element. A field emits the form-field header, a TextField holding the visualization XML and
     * an InputObject built from behavior, geometry and font, then question attributes and a
     * closing FormField tag.
     */
    public String getXMLString() {
        StringBuffer sb = new StringBuffer("<");
        sb.append("Entity").append(" ");
        sb.append("EntityID").append("=\"").append(entityId).append("\"").append(">");
        if(entityType.equalsIgnoreCase("Ink")){
            sb.append("<").append("Ink").append(">");
            sb.append(getXML());
            sb.append("</").append("Ink").append(">");  
        }else{
            sb.append(OcgleDcmLoader.getFormFieldXML(fieldName, promptRef,readOnly, visible,transparent));
            sb.append("<").append("TextField").append(">");
            sb.append("<").append("VisualizationObject").append(">");
            sb.append(this.getXML());
            sb.append("</").append("VisualizationObject").append(">");
            sb.append("<").append("InputObject").append(">");
            sb.append(OcgleDcmLoader.getFormBehaviorXML(ocgleFormBehavior));
             // Input geometry comes from the component item, not from this object, and its Y is
             // converted with calculateRelativeY. The frozen and rotation values are also the
             // component's.
             sb.append(OcgleDcmLoader.getGeometryXML(
                this.ocgleComponentItem.getItemLocation().getX(),
                this.ocgleParent.calculateRelativeY(this.ocgleComponentItem.getItemLocation().getY()),
                this.ocgleComponentItem.getItemSize().getWidth(),
                this.ocgleComponentItem.getItemSize().getHeight(),
                this.ocgleComponentItem.frozen,
                this.ocgleComponentItem.rotation ));
            sb.append(OcgleDcmLoader.getFontXML(ocgleFont));
            sb.append("</").append("InputObject").append(">");
            sb.append("</").append("TextField").append(">");
            sb.append(OcgleDcmLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes));
            sb.append("</").append("FormField").append(">");
             }
       sb.append("</").append("Entity").append(">");
     
         return sb.toString();
    }
    
    /**
     * Same layout as getXMLString, but the caller passes the coordinates: vx_/vy_ for the
     * visualization and fldx_/fldy_ for the input object. Only the sizes and the frozen and
     * rotation flags still come from the component item.
     */
    public String getXMLString(double vx_, double vy_, double fldx_, double fldy_) {
        StringBuffer sb = new StringBuffer("<");
        sb.append("Entity").append(" ");
        sb.append("EntityID").append("=\"").append(entityId).append("\"").append(">");
        if(entityType.equalsIgnoreCase("Ink")){
            sb.append("<").append("Ink").append(">");
            sb.append(getXML(vx_, vy_));
            sb.append("</").append("Ink").append(">");  
        }else{
            sb.append(OcgleDcmLoader.getFormFieldXML(fieldName, promptRef,readOnly, visible,transparent));
            sb.append("<").append("TextField").append(">");
            sb.append("<").append("VisualizationObject").append(">");
            // A disappeared visualization is written at the input object's coordinates instead of
            // its own.
            if(isDisappear()){
                sb.append(this.getXML(fldx_, fldy_));
            }else{
                sb.append(this.getXML(vx_, vy_));
            }
            sb.append("</").append("VisualizationObject").append(">");
            sb.append("<").append("InputObject").append(">");
            sb.append(OcgleDcmLoader.getFormBehaviorXML(ocgleFormBehavior));
             // Only the input Y goes through calculateRelativeY. fldx_ is written as given, and
             // width and height are read from the component item.
             sb.append(OcgleDcmLoader.getGeometryXML(
                fldx_,
                this.ocgleParent.calculateRelativeY(fldy_),
                this.ocgleComponentItem.getItemSize().getWidth(),
                this.ocgleComponentItem.getItemSize().getHeight(),
                this.ocgleComponentItem.frozen,
                this.ocgleComponentItem.rotation ));
            sb.append(OcgleDcmLoader.getFontXML(ocgleFont));
            sb.append("</").append("InputObject").append(">");
            sb.append("</").append("TextField").append(">");
            sb.append(OcgleDcmLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes));
            sb.append("</").append("FormField").append(">");
             }
           
       sb.append("</").append("Entity").append(">");
     
        
         return sb.toString();
    }
    /**
     * Hook for the item's own XML body; empty here, so an Ink entity comes out as an empty Ink
     * element.
     */
    public String getXML() {
        return "";
    }
    /**
     * Coordinate-taking variant of the body hook, used by getXMLString(vx_, vy_, fldx_, fldy_);
     * empty here.
     */
    public String getXML(double vx_, double vy_) {
        
        return "";
    }
    
    /**
     * Body hook for the not-laid-out output; empty here.
     */
    public String getXML_notLaidOut() {
        return "";
    }
    
    /**
     * Variant for items not yet laid out. The input Y is the component's raw location Y, with no
     * calculateRelativeY conversion, and the body comes from getXML_notLaidOut.
     */
    public String getXMLString_notLaidOut() {
        StringBuffer sb = new StringBuffer("<");
        sb.append("Entity").append(" ");
        sb.append("EntityID").append("=\"").append(entityId).append("\"").append(">");
        if(entityType.equalsIgnoreCase("Ink")){
            sb.append("<").append("Ink").append(">");
            sb.append(getXML_notLaidOut());
            sb.append("</").append("Ink").append(">");  
        }else{
            sb.append(OcgleDcmLoader.getFormFieldXML(fieldName, promptRef,readOnly, visible,transparent));
            sb.append("<").append("TextField").append(">");
            sb.append("<").append("VisualizationObject").append(">");
            sb.append(this.getXML_notLaidOut());
            sb.append("</").append("VisualizationObject").append(">");
            sb.append("<").append("InputObject").append(">");
            sb.append(OcgleDcmLoader.getFormBehaviorXML(ocgleFormBehavior));
            sb.append(OcgleDcmLoader.getGeometryXML(
                this.ocgleComponentItem.getItemLocation().getX(),
                this.ocgleComponentItem.getItemLocation().getY(),
                this.ocgleComponentItem.getItemSize().getWidth(),
                this.ocgleComponentItem.getItemSize().getHeight(),
                this.ocgleComponentItem.frozen,
                this.ocgleComponentItem.rotation ));
            sb.append(OcgleDcmLoader.getFontXML(ocgleFont));
            sb.append("</").append("InputObject").append(">");
            sb.append("</").append("TextField").append(">");
            sb.append(OcgleDcmLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes));
            sb.append("</").append("FormField").append(">");
             }
      
       sb.append("</").append("Entity").append(">");
     
     
         return sb.toString();
    }
    /**
     * Checks the item at the given coordinates and appends messages to ocgleParent.m_ocgleErrors.
     * Element 0 receives cut-buffer mismatches and visualization/input block mismatches, and
     * element 1 receives every other message. Each element must already be a Vector. Nothing is
     * returned, and the item is not moved.
     */
    public void validate(double vx, double vy,double fldx, double fldy) {
        
         if (entityType.equalsIgnoreCase("FormField")) {
             // For a disappeared visualization, its coordinates are replaced by the input
             // object's. The later checks that still use vx/vy are guarded by isDisappear, so they
             // are skipped in that case.
             if(isDisappear()){
                 vx= fldx;
                 vy= fldy;
             }
            //*** look up the type face width of the field font and check the field width against it
          if( (ocgleFont.face != null) && ocgleParent.m_ocgleDciTypeFacesHashtable.get(ocgleFont.face) != null  ){
            if(ocgleParent.m_ocgleFieldValidation ){
                try{
                    // The table value is a string parsed to a double. Any parse or null failure in
                    // this block is caught below, which skips only this check; the position checks
                    // still run.
                    double myTypeFace = new Double((String)ocgleParent.m_ocgleDciTypeFacesHashtable.get(ocgleFont.face)).doubleValue();
                    double fieldWidth= this.ocgleComponentItem.getItemSize().getWidth();
                    int lines =1;
                    // Multiline is read from the component item's form behavior. The line count is
                    // the height divided by the font size, rounded and never below 1. For example,
                    // height 30 at size 10 gives 3 lines, 14 gives 1.4 and rounds to 1, and 5
                    // gives 0.5 and is raised to 1.
                    if(ocgleComponentItem.ocgleFormBehavior.multiline.equalsIgnoreCase("Y")){
                       double lineRatio=ocgleComponentItem.getItemSize().getHeight()/Integer.parseInt(ocgleFont.size);
                       if(lineRatio<1){
                           lines =1;
                       }else{
                           lines =(int)Math.round(lineRatio);
                       }
                    }
                    // Required width is typeface × (displayLength + 0.75) × size − 2, compared
                    // with width × lines. With typeface 0.6, displayLength 10 and size 10 that is
                    // 64.5 − 2 = 62.5, so a one-line field 60 wide is reported. The message prints
                    // 64.5, without the −2 slack.
                    if(fieldWidth*lines < (myTypeFace * (Integer.parseInt(this.ocgleFormBehavior.displayLength)+0.75)*Integer.parseInt(ocgleFont.size)-2)){
                        ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement( new StringBuffer()
                        .append("  Input object width is shorter than the length indicated by its display length multiply by the width of field font. ")
                        .append("Question Name = ")     
                        .append(this.ocgleDCMQuestionAttributes.questionName)
                        .append(" Field Font Name = ")
                        .append(this.ocgleFont.face)
                        .append(", Field Font Size=")
                        .append(this.ocgleFont.size)
                        .append(", Length=")
                        .append(this.ocgleComponentItem.getItemSize().getWidth())
                        .append(", Lines=")
                        .append(lines)
                        .append(", DisplayLength * (width of field font)=")
                        .append(myTypeFace*(Integer.parseInt(this.ocgleFormBehavior.displayLength)+0.75)*Integer.parseInt(ocgleFont.size))
                        
                        .toString());
                    }
                }catch(Exception e){
                    // On an exception only a console line is printed, and no entry is added to the
                    // error lists.
                    System.out.println("validate input field got exception.");  
                }
            }
          
        }
        
        // Visualization cut but input still placed; recorded in element 0.
        if (isInCutBuffer && !ocgleComponentItem.isInCutBuffer) {
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String (new StringBuffer()
                .append(" Visualization Object is left in cut buffer but Input Object not. ")
                .append("Question Name = ")
                .append(this.ocgleDCMQuestionAttributes.questionName)
                .toString()));
                
        }
        
        // Input cut but visualization still placed. A disappeared visualization is exempt, because
        // it has no position of its own.
        if (!isInCutBuffer && ocgleComponentItem.isInCutBuffer&& (!isDisappear())) {
                    ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(
                    new StringBuffer()
                    .append("Input Object is left in cut buffer but visualization object not. ")
                    .append("Question Name = ")
                    .append(this.ocgleDCMQuestionAttributes.questionName)
                    .toString()));
          }
          // When both halves are placed and visible, the block of the visualization's top Y must
          // equal the block of the input's top Y. A mismatch goes to element 0.
          if (
                  (!isInCutBuffer) && (!ocgleComponentItem.isInCutBuffer) && (!isDisappear())
              && ocgleParent.calculateBlockNo(vy) 
              != ocgleParent.calculateBlockNo(fldy)){
              
            ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(
                new StringBuffer()
                 .append("Visualization Object and Input Object for the same field span blocks. ")
                 .append("Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append(", Visualization Object on block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .append(". Input Object on block " )
                 .append(ocgleParent.calculateBlockNo(fldy))
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
            }
          // Margin checks for the visualization: x must not be below dcm_min_x, and y must be at
          // least 1.
          if((!isInCutBuffer) && (!isDisappear())){
              //vx is Visualization X
              if( vx < this.ocgleParent.dcm_min_x){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Visualization Object is off left margin. ")
                 .append(", Visualization Object on block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append( " with Question Name = " )
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
              
              // visual y must be at least 1
              if(vy < 1){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Visualization Object is off top margin. ")
                 .append(", on block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append( " with Question Name = " )
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
          }
          // The input object's margin checks depend only on the component's cut-buffer flag, so
          // they also run when the visualization has disappeared.
          if(!ocgleComponentItem.isInCutBuffer){
              if(fldx < this.ocgleParent.dcm_min_x){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Input Object is off left margin. ")
                 .append(", on block ")
                 .append(ocgleParent.calculateBlockNo(fldy))
                 .append( " with Question Name = " )
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
              }
              if(fldy < 1){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Input Object is off top margin. ")
                 .append(", on block ")
                 .append(ocgleParent.calculateBlockNo(fldy))
                 .append( " with Question Name = " )
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
              }
          }
          // The input object's top and bottom edges must fall in the same block. For example, if
          // calculateBlockNo places y 90 and y 110 in different blocks, an input at fldy 90 with
          // height 20 is reported.
          if((!ocgleComponentItem.isInCutBuffer) && (
                  ocgleParent.calculateBlockNo(fldy) != ocgleParent.calculateBlockNo(fldy+this.ocgleComponentItem.getItemSize().getHeight()))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Input Object spans block ")
                 .append(ocgleParent.calculateBlockNo(fldy))
                 .append(" and block ")
                 .append(ocgleParent.calculateBlockNo(fldy+this.ocgleComponentItem.getItemSize().getHeight()))
                 .append(" with Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
          }
          // width compare adds 1
          if((!ocgleComponentItem.isInCutBuffer) && ((fldx > this.ocgleParent.ffl_block_width) || ((fldx+this.ocgleComponentItem.getItemSize().getWidth()+1> this.ocgleParent.ffl_block_width)))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Input Object on block ")
                 .append(ocgleParent.calculateBlockNo(fldy))
                 .append(" extends beyond the right boundary.")
                 .append(" Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
          }
          // The lowest allowed bottom edge is the last page break's Y plus 1, so
          // m_ocglePageBreakList must not be empty. With the last break at 1000, fldy 980 and
          // height 21 give 1001 and pass; height 22 gives 1002 and is reported.
          if((!ocgleComponentItem.isInCutBuffer) && ((fldy > ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) || ((fldy+this.ocgleComponentItem.getItemSize().getHeight()> ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1)))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Input Object extends beyond the bottom of the last block. Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(fldy))
                 .toString()));
          }
          // Same block-span test as for the input, but using this item's own height and the
          // visualization Y.
          if((!isInCutBuffer) && (!isDisappear()) && (
                 ocgleParent.calculateBlockNo(vy) != ocgleParent.calculateBlockNo(vy+this.getItemSize().getHeight()))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Visualization Object spans block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append("and block ")
                 .append(ocgleParent.calculateBlockNo(vy+this.getItemSize().getHeight()))
                 .append(" with Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
          }
          // Right-boundary test for the visualization, with the same +1 margin, using this item's
          // own width.
          if((!isInCutBuffer) && (!isDisappear()) && ((vx > this.ocgleParent.ffl_block_width) || ((vx+this.getItemSize().getWidth()+1> this.ocgleParent.ffl_block_width)))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Visualization Object in block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append("extends beyond the right boundary.")
                 .append(" Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
          }
          // Bottom test for the visualization against the last page break plus 1, using this
          // item's own height.
          if((!isInCutBuffer) && (!isDisappear()) && ((vy > ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) || ((vy+this.getItemSize().getHeight()> ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1)))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Visulization Object extends beyond the bottom of the last block. Question Name = ")
                 .append(this.ocgleDCMQuestionAttributes.questionName)
                 .append( ", x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
          }   
        }else{
   
            // Non-FormField items, ink included, get the same margin, block-span, right-edge and
            // bottom checks on vx/vy and their own size. isDisappear is not consulted here.
            if(!isInCutBuffer){
              if( vx < this.ocgleParent.dcm_min_x){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Ink is off left margin. ")
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
              if(vy < 1){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append("Ink is off top margin. ")
                 .append(", on block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append(" with x=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
              // A span is reported whenever the block of the top Y differs from the block of top Y
              // plus height.
              if(ocgleParent.calculateBlockNo(vy) != ocgleParent.calculateBlockNo(vy+this.getItemSize().getHeight())){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Ink spans block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append(" and block ")
                 .append(ocgleParent.calculateBlockNo(vy+this.getItemSize().getHeight()))
                 .append( ". x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
              // Right-edge test with the same +1 margin as the field checks.
              if((vx > this.ocgleParent.ffl_block_width) || ((vx+this.getItemSize().getWidth()+1> this.ocgleParent.ffl_block_width))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Ink in block ")
                 .append(ocgleParent.calculateBlockNo(vy))
                 .append( " extends beyond the right boundary.")
                 .append( " x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }
              // Bottom test against the last page break's Y plus 1; this also needs a non-empty
              // page-break list.
              if((vy > ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) || ((vy+this.getItemSize().getHeight()> ((OcgleDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1))){
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Ink extends beyond the bottom of the last block. ")
                 .append( "x=" )
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vx))
                 .append(", y=")
                 .append(OcgleDcmApplet.m_ocglePointFormatter.format(vy))
                 .toString()));
              }   
            }else{
                ((Vector)this.ocgleParent.m_ocgleErrors.elementAt(1)).addElement(new String(
                 new StringBuffer()
                 .append(" Ink left in cut buffer.")
                 .toString()));
            }
        }
     }    
    /**
     * Override lessThan () .
     * 
     * @param o
     *            the layout item to compare with.
     * @param sortKey
     *            an integer uniquely identifying the sorting algorithm to use .
     */
    public boolean lessThan(Object o, int sortKey) {
        // Only sort keys 5 (x), 6 (y) and 3 (y, then x) are handled; any other key returns false
        // for every pair. The argument is cast to LayoutItem, so other objects throw
        // ClassCastException.
        boolean result = false;
        double x = getItemLocation().getX();
        double y = getItemLocation().getY();
        double x1 = ((LayoutItem) o).getItemLocation().getX();
        double y1 = ((LayoutItem) o).getItemLocation().getY();
        // sort based on x-coordinate.
        if (sortKey == 5) {
            result = (x < x1);
        } else if (sortKey == 6) {
        	// sort based on y-coordinate.
            result = (y < y1);
        } else if (sortKey == 3) {
        	// sort based on y-coordinate first then x-coordinate.
            result = (y < y1) || (y == y1 && x < x1);
        }
        return result;
    }
    
    public boolean isDisappear(){
        // Only the string "-1" counts as disappeared, compared ignoring case; rotation must be
        // non-null.
        return rotation.equalsIgnoreCase("-1");
    }
    
    public void setToDisappear(){
        // Overwrites any previous rotation value, and no method here restores it.
        rotation = "-1";
    }


}
