/*
 * Renders the edit column for selections, where each row's icon either carries a submit script
 * with the row index or shows as a disabled image. getColumnBean builds the column once and binds
 * the image's source, onclick and disabled attributes to row keys. setRowData then fills those
 * keys row by row. Whether rows are editable is one flag on the instance, set through setEditable,
 * so it applies to every row filled after the call rather than to a single row.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;

public class EditSelections extends BaseThinBeanUI implements ColumnAccess {
    protected static final int IMAGE_SIZE = 24;
    private static final String EDIT_IMAGE ="bi/edit.gif";
    private static final String EDIT_DISABLED_IMAGE= "bi/edit_disabled.gif";

    public EditSelections() {
        this.setThinBeanName("edsel");
    }
    public UINode getContentUINode(RenderingContext context){
        return getColumnBean(context);
    }

    /**
     * Built on the first call and cached in m_column; later calls only reset the header label.
     */
    public ColumnBean getColumnBean(RenderingContext rc) {
    	if (m_column == null){
            m_column = new ColumnBean();
            m_column.setColumnFormat(TableStyle.getIconButtonFormat());
            editImage = new ImageBean();
            editImage.setShortDesc(getResourceString("edit"));
            editImage.setSourceBinding(SELECT_KEY);
            editImage.setWidth(IMAGE_SIZE);
            editImage.setHeight(IMAGE_SIZE);
            DataBoundValue editJs = new DataBoundValue(getEventKey());
            editImage.setAttributeValue(UIConstants.ON_CLICK_ATTR, editJs);
            // The disabled state is read per row from DISABLED_KEY, which setRowData sets only
            // when the instance is not editable.
            editImage.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue(DISABLED_KEY));
            m_column.addIndexedChild(editImage);
        }
    	m_column.setColumnHeader(new TextNode(getResourceString("fm_EditSelection")));
        return m_column;
    }
    public void setRowData(RenderingContext rc, DictionaryData rowProps, String formName, String cPath, String source, String bIPath, List uiFormats  , int rindex ,int cindex){
     // An editable row gets the click script and the enabled icon; otherwise the row gets the
     // disabled flag and the disabled icon, and no click script is put for it.
     if(m_editable){
       rowProps.put(getEventKey(), getJavaScript(rc, formName, cPath , source ,rindex));
       rowProps.put(SELECT_KEY, bIPath + EDIT_IMAGE);
      }  
      else {
       rowProps.put(DISABLED_KEY , new Boolean(true));
           rowProps.put(SELECT_KEY, bIPath + EDIT_DISABLED_IMAGE);       
      }
    }
    private String getEventKey() {
       return "bi_editSelect";
   }
   private String getJavaScript(RenderingContext rc , String formName, String cPath, String source , int index){
 	// Unlike the format column, no group is sent; the parameters are only the path, source, event
 	// name and row index.
 	String fritz[][]= {{"bi_cPath" , cPath} , { "source" , source} , {"event" , getEventKey()}, {"bi_index" , Integer.toString(index)}};
    return CaboUtils.getBaseSubmitFormScript(rc,false, true , true , formName , null , null , fritz , null , true , null);       
  }
    protected void setEditable(boolean editable){
      m_editable = editable; 
    }
    protected ColumnBean       m_column        = null;
    protected ImageBean        editImage =null;
    /**
     * Starts true, so rows stay editable until setEditable(false) is called.
     */
    protected boolean          m_editable = true ;
    private static final String SELECT_KEY = "selEdit";
    private static final String DISABLED_KEY = "sEditDisabled";

    
}
