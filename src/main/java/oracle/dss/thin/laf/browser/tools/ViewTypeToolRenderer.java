/*
 * Renders the view-type tool as one row: a radio button for each configured view type (crosstab,
 * table or graph), a Go button that submits the parent form by partial page submit with event
 * "bi_viewType", and an optional advanced link. A graph entry also adds a graph type choice and a
 * subtype choice. The browser fills the subtype choice from generated JavaScript arrays, indexed
 * by the position of the selected type. The graph type converter is cached on the ViewTypeTool the
 * first time one has to be created. All children are built first, and the row is rendered once at
 * the end.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.graph.gui.UIGraphAdapter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.ViewTypeTool;
import oracle.dss.thin.beans.tools.ViewTypeToolBean;

/**
 * Has no fields, so nothing is carried from one render to the next.
 */
public class ViewTypeToolRenderer implements Renderer
{
    /**
     * Builds the row for the ViewTypeTool held in the node attribute and renders it. If no tool is
     * set, it logs a message and uses a default tool.
     */
    public void render(RenderingContext context, UINode node) throws IOException
    {
        Object obj = node.getAttributeValue(context,
                                            ViewTypeToolBean.VIEW_TYPE_TOOL_ATTR);
        ViewTypeTool viewType = null;
        // Any other value, including null, leaves viewType null and leads to the default tool
        // below.
        if (obj instanceof ViewTypeTool)
            viewType = (ViewTypeTool) obj;
        if (viewType == null)
        {
            viewType = new ViewTypeTool();
            // The default tool gets the context locale before its resource string is read for the
            // logged message.
            viewType.setLocale(context.getLocaleContext().getLocale());
	    context.getErrorLog().logMessage(MessageFormat.format(viewType.getResourceString("19051"), new String[]{"ViewTypeTool", "ViewTypeToolBean"}) );
        }
        String parentFormName = CaboUtils.getParentFormName(context, node);
        // When this returns true, nothing more is rendered for this node; otherwise parentFormName
        // is used in every "document.<form>" script reference built below.
        if (CaboUtils.renderParentFormNull(context, node, parentFormName, viewType))
            return;
        // These targets are passed only to the Go button's partial submit script.
        String[] partialTargets = BaseViewTool.getPartialTargets(context, viewType);
        String[] viewTypes = viewType.getViewTypes();
        String origin = viewType.getEventOrigin();
        ThinDataviewCommon view = viewType.getView();
        String currentViewType = null;
        // The view's class picks the selection only if that type is also enabled. For example, a
        // ThinGraph view with types {"crosstab","table"} falls through to viewTypes[0],
        // "crosstab".
        if (view != null)
        {   
            if (view instanceof ThinCrosstab && isViewTypeEnabled(viewTypes, "crosstab"))
                currentViewType = "crosstab";
            else if (view instanceof ThinTable && isViewTypeEnabled(viewTypes, "table"))
                currentViewType = "table";
            else if (view instanceof ThinGraph && isViewTypeEnabled(viewTypes, "graph"))
                currentViewType = "graph";
        }
        // This fallback needs viewTypes to hold at least one entry.
        if (currentViewType == null)
            currentViewType = viewTypes[0];
        
        URLEncoder encoder = CaboUtils.getURLEncoder(context);
        // Every radio button shares this encoded "bi_vt" + origin name, so they form one group,
        // and tools with different origins get different groups.
        String viewTypeName = encoder.encodeParameter("bi_vt" + origin);
        // The same spacer bean is added as a child after every type entry.
        SpacerBean  spacing = new SpacerBean(10, 1);
        RowLayoutBean rowViewType = new RowLayoutBean();
        String id = null;
	// In an editable facet the row takes the node's own ID; otherwise it takes the event origin.
	if( CaboUtils.isEditableFacet( context ) )
	    id = node.getID();
	else
	    id = viewType.getEventOrigin();
        rowViewType.setID(id);
            
        // The index i is passed on, so the graph entry can refer to its own radio button by
        // position in the form's radio group.
        for(int i = 0; i < viewTypes.length; i++)
        {
            addViewType(context, parentFormName, viewType, origin,
                        rowViewType, viewTypeName, viewTypes,
                        currentViewType, i);
            rowViewType.addIndexedChild(spacing);
        }
        
        ButtonBean button = new ButtonBean();
        // The label and the access key both come from the single "go" resource string.
        NodeUtils.setTextAndAccessKey(button, viewType.getResourceString("go"));
	
	// The short description combines the "accessFormat", "go" and "viewTypeDesc" resource strings.
	CaboUtils.setAccessKeyShortDesc(context, button, viewType.getResourceString("accessFormat"),  viewType.getResourceString("go"), viewType.getResourceString("viewTypeDesc"));
        EventTarget viewTypeTarget = viewType.getEventTarget("bi_viewType");
        // Clicking sends a partial page submit of the parent form with event "bi_viewType" and the
        // tool's event target, carrying the checked radio value and the graph choices.
        button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, viewType.getEventSource(), origin, origin, "bi_viewType", null, viewTypeTarget, partialTargets));
        
        rowViewType.addIndexedChild(button);    
        
        // Advanced link on the right side
        if (viewType.isAdvancedLinksDisplayed())
        {
            // Unlike the Go button, the link uses getSubmitFormScriptWithEventTarget, with event
            // "bi_adViewType" and no partial targets.
            LinkBean link = new LinkBean();
            String advancedLabel = viewType.getAdvancedLinkLabel();
            // A custom label takes precedence; when it is null, the "viewTypeAdvanced" resource is
            // used.
            if (advancedLabel == null)
                advancedLabel = viewType.getResourceString("viewTypeAdvanced");
            link.setText(advancedLabel);
            link.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, viewType.getEventSource(), origin, origin, "bi_adViewType", null, viewType.getEventTarget("bi_adViewType")));
            rowViewType.addIndexedChild(new SpacerBean(5,1));
            rowViewType.addIndexedChild(link);
        }
        // Children are rendered only here, after the whole row is assembled.
        rowViewType.render(context);
    }
    
    /**
     * Adds the cells for viewTypes[viewTypeIndex]. Strings other than "crosstab", "table" and
     * "graph" add nothing here, though render still adds a spacer after them.
     */
    protected void addViewType(RenderingContext context,
                               String parentFormName, ViewTypeTool viewTypeTool,
                               String origin, RowLayoutBean rowViewType,
                               String radioName, String[] viewTypes,
                               String currentViewType,
                               int viewTypeIndex)
    {
	// In verify mode, each radio button is wrapped in raw NOVERIFY_BEGIN/NOVERIFY_END HTML
	// comments.
	boolean isVerifyMode = CaboUtils.isVerifyMode( context );
        String viewType = viewTypes[viewTypeIndex];
        if (viewType.equals("crosstab"))
        {
            RadioButtonBean crosstab = 
                new RadioButtonBean(radioName, 
                                    viewTypeTool.getResourceString("crosstab"));
            // The radio value is the type string itself, so the group submits "crosstab", "table"
            // or "graph".
            crosstab.setValue("crosstab");
            // At most one button is selected, because currentViewType holds a single string.
            crosstab.setSelected(currentViewType.equals("crosstab"));
            // Wrapping not desired
            CellFormatBean cellFormat = new CellFormatBean();
            cellFormat.setWrappingDisabled(true);
	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_BEGIN-->" ) );
			
            cellFormat.addIndexedChild(crosstab);		
     
	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_END-->" ) );
            rowViewType.addIndexedChild( cellFormat );
        }
        else if (viewType.equals("table"))
        {
            RadioButtonBean table = 
                new RadioButtonBean( radioName, 
                                     viewTypeTool.getResourceString("table"));
            table.setValue("table");
            table.setSelected(currentViewType.equals("table"));
            // Wrapping not desired
            CellFormatBean cellFormat = new CellFormatBean();
            cellFormat.setWrappingDisabled(true);
	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_BEGIN-->" ) );

            cellFormat.addIndexedChild(table);

	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_END-->" ) );

            rowViewType.addIndexedChild( cellFormat );
        }
        else if (viewType.equals("graph"))
        {
            RadioButtonBean graph = 
                new RadioButtonBean(radioName, 
                                    viewTypeTool.getResourceString("graph"));
            graph.setValue("graph");
            graph.setSelected(currentViewType.equals("graph"));
        
            StringBuffer onChange = new StringBuffer();
            // With graph as the only type, the handler stays empty; otherwise it checks this graph
            // radio by its index in the group.
            if( viewTypes.length == 1 )
                onChange.append("");
            else
            {
                // Make sure radio button for graph is on checked
                onChange.append("document.");
                // For example, form "f", radio name "bi_vtX" and index 2 produce
                // "document.f.bi_vtX[2].checked=true;".
                onChange.append(parentFormName);
                onChange.append(".");
                onChange.append(radioName);
                onChange.append("[");
                onChange.append( Integer.toString(viewTypeIndex));
                onChange.append("].checked=true;");
            }
                
            // Wrapping not desired
            CellFormatBean cellFormat = new CellFormatBean();
            cellFormat.setWrappingDisabled(true);
	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_BEGIN-->" ) );
	    
            cellFormat.addIndexedChild(graph);
	    if( isVerifyMode )
		cellFormat.addIndexedChild( new RawTextBean( "<!-- NOVERIFY_END-->" ) );

            rowViewType.addIndexedChild( cellFormat );
            SpacerBean smallSpacing = new SpacerBean(5, 1);
            rowViewType.addIndexedChild(smallSpacing);
            // The onChange string is passed on, so changing a graph type or subtype also checks
            // the graph radio.
            addGraphTypeNode(context, viewTypeTool, origin, rowViewType,
			     parentFormName, onChange.toString());
        }
    }
    
    /**
     * An exact, case-sensitive linear search; it returns false for an empty array.
     */
    protected boolean isViewTypeEnabled(String[] viewTypes, String viewType)
    {
        for(int i = 0; i < viewTypes.length; i++)
        {
            if (viewTypes[i].equals(viewType))
                return true;
        }
        return false;
    }
    
    /**
     * Adds the type choice, which is filled at render time from the converter, and the subtype
     * choice, which the browser fills. Two JavaScript arrays hold each type's subtype names and
     * values, in the same order as the type options.
     */
    protected void addGraphTypeNode(RenderingContext context, 
                                    ViewTypeTool viewType, String origin,
                                    RowLayoutBean row, String parentFormName,
                                    String onChangeHandler)
    {
        URLEncoder encoder = CaboUtils.getURLEncoder(context);
	FormEncoder formEncoder = context.getFormEncoder();
        // Both choice names carry the origin, so they match the names referenced in the generated
        // script.
        String typeChoiceName = encoder.encodeParameter("bi_gt" + origin);
        String subtypeChoiceName = encoder.encodeParameter("bi_gst" + origin);
        boolean isNetscape = CaboUtils.isNetscape(context);
        
        
        ChoiceBean choiceGraphTypes = new ChoiceBean(typeChoiceName);

        
        choiceGraphTypes.setShortDesc(viewType.getResourceString("graphTypeDesc"));
        
        ChoiceBean choiceGraphSubtypes = new ChoiceBean(subtypeChoiceName);
        choiceGraphSubtypes.setShortDesc(viewType.getResourceString("graphSubtypeDesc"));
        // A subtype change only runs the radio-checking handler; a type change also repopulates
        // the subtypes.
        choiceGraphSubtypes.setOnChange(onChangeHandler);
        
        // Getting the graph type converter
        GraphTypeConverter typeConverter = viewType.getGraphTypeConverter();
        // If not there try getting the view
        ThinDataviewCommon view = viewType.getView();
        // A converter set on the tool wins; the graph view's converter is the next choice.
        if ( typeConverter == null && view != null && view instanceof ThinGraph ) 
            typeConverter = ((ThinGraph)view).getGraphTypeConverter();
        
        // Create a temporary graph adapter
        UIGraphAdapter uiGraphAdapter = new UIGraphAdapter();
        
        // When neither supplies one, an adapter is created with the view's locale, or with the
        // temporary adapter's locale when there is no view. It is stored on the tool, so later
        // renders reuse it.
        if ( typeConverter == null ) 
        {
            typeConverter = new GraphTypeConverterAdapter();
            if(view != null)
                typeConverter.setLocale(view.getLocale());
            else 
                typeConverter.setLocale(uiGraphAdapter.getLocale());
            viewType.setGraphTypeConverter(typeConverter);
        }    

        GraphTypeAndSubtype currentType = null;
        // The current type and subtype come from the graph view if there is one, otherwise from
        // the temporary adapter.
        if (view != null && view instanceof ThinGraph)
            currentType = typeConverter.getTypeAndSubtype((ThinGraph)view);
        else
            currentType = typeConverter.getTypeAndSubtype(uiGraphAdapter);
            
        OptionBean typeOption = null;
        OptionBean subtypeOption = null;
        
        // Creating the javascript for the graph types and subtypes
        String graphTypeNamesArray = new StringBuffer().append(origin).append("graphTypeNames").toString();
        String graphTypeValuesArray = new StringBuffer().append(origin).append("graphTypeValues").toString();
        StringBuffer nameArray = new StringBuffer();
        StringBuffer valueArray = new StringBuffer();
        
        Vector graphTypes = typeConverter.getTypes();
        int typeCount = 0;
        // A null type list leaves typeCount at 0 and both array scripts empty.
        if (graphTypes != null)
        {
            Enumeration types = graphTypes.elements();
            while (types.hasMoreElements())
            {
                Type graphType = (Type)types.nextElement();
                typeOption = new OptionBean(graphType.name, Integer.toString(graphType.id));
                // Only the type whose id equals the current type id is preselected.
                typeOption.setSelected(graphType.id == currentType.type);
                choiceGraphTypes.addIndexedChild(typeOption);
                    
                // For the type at position typeCount, this emits, for example,
                // origin+"graphTypeNames[0] = new Array(" followed by the quoted subtype names and
                // ");". The position matches the option index, which the selectedIndex lookups
                // rely on.
                nameArray.append(graphTypeNamesArray);
                nameArray.append('[');
                nameArray.append(typeCount);
                nameArray.append(']');
                nameArray.append(" = new Array(");
                    
                valueArray.append(graphTypeValuesArray);
                valueArray.append('[');
                valueArray.append(typeCount);
                valueArray.append(']');
                valueArray.append(" = new Array(");
                    
                Vector graphSubTypes = graphType.subtypes;
                if (graphSubTypes != null)
                {
                    int j = 0;
                    Enumeration subtypes = graphSubTypes.elements();
                    while (subtypes.hasMoreElements())
                    {
                        Subtype graphSubtype = (Subtype)subtypes.nextElement();
                        // On Netscape, the subtype choice first gets every subtype of every type
                        // as an option with an empty value; the resize script checks for that
                        // empty value.
                        if (isNetscape)
                        {
                            subtypeOption = new OptionBean(graphSubtype.name,
                                                           "");
                            choiceGraphSubtypes.addOption(subtypeOption);
                        }

                        // A comma goes before every entry except the first, in both arrays at
                        // once, so names and values stay paired by index.
                        if (j > 0)
                        {
                            nameArray.append(',');
                            valueArray.append(',');
                        }
                        nameArray.append('"');
                        nameArray.append(CaboUtils.createStringLiteral(graphSubtype.name));
                        nameArray.append('"');
                        valueArray.append('"');
                        // Values are subtype ids encoded for the subtype field, or left unchanged
                        // when the context has no form encoder.
                        valueArray.append(encodeFormValue(formEncoder, subtypeChoiceName, Integer.toString(graphSubtype.id)));
                        valueArray.append('"');
                                    
                        j++;
                    }
                }
                nameArray.append(");");
                valueArray.append(");");
                    
                typeCount++;
            }
        }
        
        StringBuffer populateGraphTypes = new StringBuffer();
        // The call passes the subtype choice, the name and value arrays picked by the type
        // choice's selectedIndex, and the current subtype in quotes as the last argument.
        populateGraphTypes.append("populateChoice(");
        populateGraphTypes.append("document."); 
        populateGraphTypes.append(parentFormName);
        populateGraphTypes.append('.');
        populateGraphTypes.append(subtypeChoiceName);
        populateGraphTypes.append(',');
        populateGraphTypes.append(graphTypeNamesArray);
        populateGraphTypes.append("[document.");
        populateGraphTypes.append(parentFormName);
        populateGraphTypes.append('.');
        populateGraphTypes.append(typeChoiceName);
        populateGraphTypes.append(".selectedIndex],");
        populateGraphTypes.append(graphTypeValuesArray);
        populateGraphTypes.append("[document.");
        populateGraphTypes.append(parentFormName);
        populateGraphTypes.append('.');
        populateGraphTypes.append(typeChoiceName);
        populateGraphTypes.append(".selectedIndex]");
        populateGraphTypes.append(",");
        populateGraphTypes.append("\"");
        populateGraphTypes.append(currentType.subtype);
        populateGraphTypes.append("\");");
        // A type change runs the radio handler first, then the repopulation.
        choiceGraphTypes.setOnChange(new StringBuffer(String.valueOf(onChangeHandler)).append(populateGraphTypes.toString()).toString());
        
        // The script declares both arrays with length typeCount, fills them, then runs the
        // populate call once, so the subtype list starts out matching the selected type.
        StringBuffer script = new StringBuffer(256);
        
        // Create the graph type array and populate it
        script.append("var ");
        script.append(graphTypeNamesArray);
        script.append("=new Array(");
        script.append(typeCount);
        script.append(");");
        script.append(nameArray);

        // Create the graph subtype array and populate it
        script.append("var ");
        script.append(graphTypeValuesArray);
        script.append("=new Array(");
        script.append(typeCount);
        script.append(");");
        script.append(valueArray);
        //Call the populate function
        script.append(populateGraphTypes);

	CellFormatBean cellFormat = new CellFormatBean();
	cellFormat.setStyleClass( "OraFieldText" );
	cellFormat.addIndexedChild( choiceGraphTypes );
        // Order in the row: type choice cell, spacer, subtype choice cell, then the scripts.
        row.addIndexedChild(cellFormat);
        row.addIndexedChild(new SpacerBean(5, 1));
	
	cellFormat = new CellFormatBean();
	cellFormat.setStyleClass( "OraFieldText" );
	cellFormat.addIndexedChild( choiceGraphSubtypes );
        row.addIndexedChild( cellFormat  );
        
        // The core script bean, when CaboUtils returns one, is added ahead of the inline script.
        ScriptBean scriptBean = CaboUtils.getBICoreScriptBean(context);
        if (scriptBean != null)
            row.addIndexedChild(scriptBean);
        
        scriptBean = new ScriptBean();
        scriptBean.setText(script.toString());
        row.addIndexedChild(scriptBean);
        
        // On Netscape, the resize script reruns the population whenever the first subtype option
        // still has an empty value.
        if (isNetscape)
        {
            StringBuffer onresize = new StringBuffer(256);
            onresize.append("if(document.");
            onresize.append(parentFormName);
            onresize.append('.');
            onresize.append(subtypeChoiceName);
            onresize.append(".options[0].value.length==0){");
            onresize.append(populateGraphTypes.toString());
            onresize.append('}');
            scriptBean = CaboUtils.getBINetscapeResizeScriptBean(context, onresize.toString());
            row.addIndexedChild(scriptBean);
        }
    }
    
    /**
     * Returns the value unchanged when the context supplies no FormEncoder.
     */
    private Object encodeFormValue(FormEncoder formEncoder,
				   Object		fieldName,
				   Object		value)
    {
      if (formEncoder != null)
      {
	return formEncoder.encodeFormValue(fieldName, value);
      }
	
      return value;
    }
  
}
