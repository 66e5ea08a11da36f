/*
 * Builds the edit-icon column of a format table and fills each row's cell with an icon path and a
 * click script that submits the form. getColumnBean creates the column once and reuses it. Its
 * image takes its source from the row key SELECT_KEY and its onclick from the row key returned by
 * getEventKey, so setRowData must put both keys into each row dictionary before rendering. The
 * script's parameters carry the row index and the UIFormat's group.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;

public class EditFormat extends BaseThinBeanUI implements ColumnAccess {
    private static final String SELECT_KEY       = "fmEdit";
    protected static final int  IMAGE_SIZE       = 24;
    private static final String EDIT_IMAGE ="bi/edit.gif";
    private static final String EDIT_DISABLED_IMAGE= "bi/edit_disabled.gif";
    public EditFormat() {
        this.setThinBeanName("edit");
    }
    public UINode getContentUINode(RenderingContext context){
        return getColumnBean(context);
    }

    /**
     * The column and its image are built only on the first call and cached in m_column; the header
     * text is set again on every call.
     */
    public ColumnBean getColumnBean(RenderingContext rc) {
    	if (m_column == null){
            m_column = new ColumnBean();
            DictionaryData d2 =new DictionaryData("width", "5%");
            d2.put("columnDataFormat", "iconButtonFormat");
            m_column.setColumnFormat(d2);
            d2 =new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
            m_column.setColumnHeaderFormat(d2);
            ImageBean imageBean = new ImageBean();
            imageBean.setShortDesc(getResourceString("edit"));
            imageBean.setSourceBinding(SELECT_KEY);
            imageBean.setWidth(IMAGE_SIZE);
            imageBean.setHeight(IMAGE_SIZE);
            // The onclick value is looked up in each row under the event key, which setRowData
            // fills with that row's script.
            DataBoundValue editJs = new DataBoundValue(getEventKey());
            imageBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, editJs);
            m_column.addIndexedChild(imageBean);
        }
       m_column.setColumnHeader(new TextNode(getResourceString("edit")));
       return m_column;
    }
    public void setRowData(RenderingContext rc, DictionaryData rowProps, String formName, String cPath, String source, String bIPath, List uiFormats  , int rindex ,int cindex){
        // rindex must be a valid index into uiFormats, and that element must be a UIFormat, or the
        // get or the cast throws.
        UIFormat uiFormat = (UIFormat)  uiFormats.get(rindex) ;
        String path = EDIT_IMAGE;
        // bIPath is prefixed as it is, so it must end with its own separator; for example "/img/"
        // gives "/img/bi/edit.gif".
        rowProps.put(SELECT_KEY, bIPath + path);
        rowProps.put(getEventKey(), getJavaScript(rc, formName, cPath , source ,uiFormat.getGroup() , rindex));
    }
    private String getEventKey() {
    return "bi_editFormat";
   } 
   private String getJavaScript(RenderingContext rc , String formName, String cPath, String source , int group ,int index){
 	// Each pair is a parameter name and value passed to the submit script; with group 2 and row 0
 	// this gives bi_group "2", bi_index "0" and event "bi_editFormat".
 	String fritz[][]= {{"bi_cPath" , cPath} , { "source" , source} , {"event" , getEventKey()} , {"bi_group" , Integer.toString(group)} , {"bi_index" , Integer.toString(index)}};
    return CaboUtils.getBaseSubmitFormScript(rc,false, true , true , formName , null , null , fritz , null , true , null);       
  }  
     protected ColumnBean       m_column        = null;     

}
