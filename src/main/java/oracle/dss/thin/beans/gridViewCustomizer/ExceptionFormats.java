/*
 * Drives the conditional-format page of a grid view: it owns stoplight, data and header format
 * sections plus a hidden clear-all confirmation dialog, and routes page events among them. init
 * resets the three sections and turns the format model's UI formats off. Apply first lets each
 * FormatSection child apply its input, then applies the format model, then defers to the base
 * page. Cancel turns UI formats off before deferring. The clear-all button opens the confirmation
 * dialog instead of clearing anything itself. The default title, description and object name are
 * resource strings chosen by whether the grid view is a ThinTable.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.text.MessageFormat;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.FormatModel;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.table.ThinTable;

public class ExceptionFormats extends BaseFormatPage
{  
  
  

  public ExceptionFormats()
  {     
    setThinBeanName("ef");

    stoplightFormats = new StoplightFormats();
    addChild( stoplightFormats );    

    dataFormats = new ConditionalFormats();
    addChild( dataFormats );
    
    headerFormats = new HeaderFormats();
    addChild( headerFormats );
    
    
    // Added hidden; it becomes visible only when the clear-all event reaches handleComponentEvent.
    deleteConfirmationDialog = new DeleteAllConfirmation();
    deleteConfirmationDialog.setVisible(false);
    addChild( deleteConfirmationDialog );
  }

  
  public String getTitle() {
    String title = null;
    // A title is built only when none was set, by putting the object name into the pattern's first
    // argument; for example, a pattern "{0} Formats" with object name "Table" gives "Table
    // Formats".
    if (super.getTitle() == null) {
        
      title = MessageFormat.format(getResourceString("fm_ExceptionFormatsTitle"),  new String []{getObjectName()});
    }
    else {
      title = super.getTitle();
    }
    return title;
  }  
  
  public String getDescription() {
    if (super.getDescription() == null) {
      if (getGridView() instanceof ThinTable) {
      	return getResourceString("fm_TableConditionalFormatsDescription");    
      } 
      return getResourceString("fm_ExceptionFormatsDescription");    
    }
    else {
      return super.getDescription();
    }
  }

  public void setObjectName(String objectName)
  {
    m_objectName = objectName;
  }

  /**
   * The name is chosen once and cached in m_objectName, so a later change of grid view type does
   * not change it; a value set through setObjectName takes precedence.
   */
  public String getObjectName()
  {
    if (m_objectName == null) {
      if (getGridView() instanceof ThinTable) {
      	setObjectName(getResourceString("fm_tableObjectName")) ;
      } 
      else 
    	setObjectName(getResourceString("fm_crosstabObjectName")) ;
    }    
    return m_objectName;
  }
  
  
  public UINode getContentUINode(RenderingContext rc)
  {
    // The bean is created once with this page as its attribute value and reused on later renders.
    if ( m_UINode == null )
    {
      m_UINode = new ExceptionFormatsBean( this );
    }    
    return m_UINode;
  }

  
  public void init(QueryParameterProvider p)
  {           
     // Each section is reset before the format model's UI formats are turned off.
     headerFormats.resetComponent();
     dataFormats.resetComponent();
     stoplightFormats.resetComponent();
     FormatModel fm = this.getGridView().getFormatModel();
     if (fm != null){
       fm.setUIFormats(false);
     }
  }

  public int handleComponentEvent( QueryParameterProvider provider )
  	  throws ThinException
  {
    // Only the clear-all event is handled here: it sets the dialog as the child dialog and returns
    // 0 instead of clearing formats; every other event goes to the base page.
    final String event = provider.getQueryParameter("event");
    if (event.equals("bi_fmClrAllfmts")){
       deleteConfirmationDialog.setVisible(true);
       setChildDialog(deleteConfirmationDialog);
       return 0;
    }
    return super.handleComponentEvent(provider);
  }
  
  public int handleCancelEvent(QueryParameterProvider provider)
        throws ThinException
  {
    FormatModel fm = this.getGridView().getFormatModel();
    // As in init and handleApplyEvent, a missing format model is skipped.
    if (fm != null) {
      fm.setUIFormats(false);
    }
    return super.handleCancelEvent(provider);
  }

    
  public int handleApplyEvent(QueryParameterProvider provider)
        throws ThinException
  {
    // Sections apply their input in child order before fm.apply(), so the model applies what the
    // sections set; children of other types are skipped.
    for ( int i = 0; i < getChildCount(); ++i )
    {
      ChildThinBeanUI child = getChild( i );
      if ( child instanceof FormatSection )
      {
        FormatSection fs = (FormatSection)child;
        fs.handleApplyEvent(provider);
      }
    }
      
    FormatModel fm =  this.getGridView().getFormatModel();      
    if (fm!= null) {                                     
       fm.apply();
    }    
    return super.handleApplyEvent(provider);
  }
  
  public String[] getPageButtonEvents()
  {    
    // Each event listed here needs a matching branch in getPageButtonEventLabel, or its button
    // gets a null label.
    return new String[]{"bi_cancel" , "bi_fmClrAllfmts" , "bi_applyFormat"};
  }

  public String getPageButtonEventLabel(String event)
  {
    // Null and unrecognised events both get a null label.
    if (event == null) {
      return null;
    }
      
    if (event.equals("bi_cancel")){
      return getResourceString("cancel");
    } else {
       if (event.equals("bi_applyFormat")) {
          return getResourceString("apply");
       }        
       else {
         if (event.equals("bi_fmClrAllfmts")){
           return getResourceString("clearAllFormatting");
         }
       }
    }
    return null;
  }

  public String getSubmitFormFunction(
           RenderingContext rc,
           String formName)
  {
    // One validating submit script per page button, joined into one string; only the apply script
    // passes true as the second argument.
    return CaboUtils.getSubmitValidateFormScript(rc, true,  formName, this.getEventSource(), this.getEventOrigin(), null, "bi_applyFormat", null, this.getEventTarget("bi_applyFormat"))+
                CaboUtils.getSubmitValidateFormScript(rc, false,  formName, this.getEventSource(), this.getEventOrigin(), null, "bi_fmClrAllfmts", null, this.getEventTarget("bi_fmClrAllfmts")) + 
                 CaboUtils.getSubmitValidateFormScript(rc, false,  formName, this.getEventSource(), this.getEventOrigin(), null, "bi_cancel", null, this.getEventTarget("bi_cancel"));
  }


  protected UINode  m_UINode     = null;
  protected HeaderFormats headerFormats;
  protected ConditionalFormats dataFormats;
  protected StoplightFormats stoplightFormats;
  protected DeleteAllConfirmation deleteConfirmationDialog; 

  protected String m_objectName = null;

}
