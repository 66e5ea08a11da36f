package oracle.dss.thin.beans.util;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.cabo.ui.action.LovOpenWindowAction;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.lov.LOVEventTargetImpl;

/**
 * Encapsulate the destination information and activation parameters
 * for dialog initialization
 *
 */
public class BILovOpenWindowAction extends LovOpenWindowAction {

    /**
     * Constructor
     * @param defaultDestination destination used if there is no destination found in lovTarget
     * @param lovTarget the lov event target
     * @param partialTargets fields to be updated after the page submit
     */
    public BILovOpenWindowAction(String defaultDestination, String lovSource,
        EventTarget lovTarget,String lovChildPath, String lovID,
        String parentFormName, String choiceName, String lovCallbackFunction, 
        String[] partialTargets, String[] bi_internalextraFormFields)
    {
      // A null target is replaced by one built from lovSource, so the calls on lovTarget below are
      // not made on null.
      if(lovTarget == null)
        lovTarget = new LOVEventTargetImpl(lovSource, null );
      
      // Only LOVEventTargetImpl provides extra form fields and init hooks; other targets leave
      // these null, and the generated script then skips them.
      if(lovTarget instanceof LOVEventTargetImpl) {
        _bi_extraFormFields = ((LOVEventTargetImpl)lovTarget).getExtraFormFields();
        _bi_onLovInit       = ((LOVEventTargetImpl)lovTarget).getOnLovInit();
        _bi_onLovInitScript = ((LOVEventTargetImpl)lovTarget).getOnLovInitScript();
      } else {
        _bi_extraFormFields = null;
        _bi_onLovInit       = null;
        _bi_onLovInitScript = null;
      }

      String destination = lovTarget.getDestination();
      // The target's own destination wins; defaultDestination is used only when the target gives
      // none.
      if(destination == null){
        destination = defaultDestination;
      }
      String source = lovTarget.getThinBeanTarget();
      
      setSource( source );
      setDestination( destination );
      setForm( parentFormName );
      setOnLovSelect(lovCallbackFunction);
      // the init function is named after the callback with "init" appended
      setOnLovInit( lovCallbackFunction + "init" );
      setTargets(partialTargets);

      //Set extra parameters
      _bi_extraParams = lovTarget.getExtraEventParameters();

      // setting internal vars
      _bi_childPath= source;
      _bi_lovChildPath = lovChildPath;
      _bi_lovID = lovID;
      _bi_lovSource = lovSource;
      _bi_form = parentFormName;
      _bi_choiceName = choiceName;
      _bi_internalextraFormFields = bi_internalextraFormFields;
    }


    /**
     * Generate user callback script
     */
    public String bi_getLovInitFunction()
    {
      // This builds a JavaScript function that fills params from fixed values and from fields of
      // the parent form, then runs the user init hook and returns true.
      StringBuffer _f = new StringBuffer(150);
      _f.append("function ");
      _f.append(getOnLovInit());
      _f.append("(params,preEncodedParams){");
      _f.append("var biForm = document.");
      _f.append(_bi_form);
      _f.append(";");

      // These values are escaped through createStringLiteral; form names and field names are
      // inserted into the script as they are.
      appendParam( _f, "bi_lovCP", _bi_lovChildPath);
      appendParam( _f, "bi_cPath", _bi_childPath);
      appendParam( _f, "bi_lovID", _bi_lovID);
      appendParam( _f, "bi_lovSource", _bi_lovSource);

      // The choice's current value is read from the form at run time in the browser, not at build
      // time.
      if( _bi_choiceName != null ) {
        _f.append("params[\"");
        _f.append("bi_lovChoiceCurVal");
        _f.append("\"] = document.");
        _f.append(_bi_form);
        _f.append(".");
        _f.append(_bi_choiceName);
        _f.append(".value;");
      }
      // Each key and value of the extra parameters must be a String, or the casts fail.
      if( _bi_extraParams != null ) {
        Enumeration e = _bi_extraParams.keys();
        while( e.hasMoreElements() ) {
          String _k = (String)e.nextElement(); 
          String _v = (String)_bi_extraParams.get(_k);
          appendParam( _f, _k, _v);
        }
      }
      
      if(_bi_extraFormFields!=null && _bi_extraFormFields.length > 0) {
        // _bi_extraFormFields is coming from the user
        // need to check all the fields, because they can or can not exists
        for( int i=0; i<_bi_extraFormFields.length; i++) {
          if(_bi_extraFormFields[i]!=null) {
            // first check if the field exists on the current page
            _f.append("if( document.");
            _f.append(_bi_form);
            _f.append(".");
            _f.append(_bi_extraFormFields[i]);
            _f.append(" != void (0) )");
            
            // then issue a statement, if the field exists
            _f.append("params[\"");
            _f.append(_bi_extraFormFields[i]);
            _f.append("\"]=document.");
            _f.append(_bi_form);
            _f.append(".");
            _f.append(_bi_extraFormFields[i]);
            _f.append(".value;");
          }
        }
      }
      // _bi_internalextraFormFields is internal and should exist
      // no check needed here
      if(_bi_internalextraFormFields!=null && _bi_internalextraFormFields.length > 0) {
        for( int i=0; i<_bi_internalextraFormFields.length; i++) {
          if(_bi_internalextraFormFields[i]!=null) {
            _f.append("params[\"");
            _f.append(_bi_internalextraFormFields[i]);
            _f.append("\"]=document.");
            _f.append(_bi_form);
            _f.append(".");
            _f.append(_bi_internalextraFormFields[i]);
            _f.append(".value;");
          }
        }
      }
      
      // The inline script is emitted before the named init hook, which receives the same params.
      if(_bi_onLovInitScript!= null && _bi_onLovInitScript.length() > 0)
        _f.append(_bi_onLovInitScript);

      if(_bi_onLovInit != null && _bi_onLovInit.length() > 0) {
        _f.append(_bi_onLovInit);
        _f.append("(params,preEncodedParams);");
      }
      // Returning true lets the LOV open continue.
      _f.append("return true;");
      _f.append("}"); // function body

      return _f.toString();
    }
    
    
    /**
     * Adds one name/value parameter to StringBuffer buf
     */
    public void appendParam(StringBuffer buf, String name, String value)
    {
        buf.append("params[\"");
        buf.append(name);
        buf.append("\"] =\"");
        // The value is wrapped in double quotes, so it has to be escaped as a string literal.
        buf.append(CaboUtils.createStringLiteral(value));
        buf.append("\";");
    }

    /**
     * Access to the lov source
     * @return _bi_lovSource
     */
    public String getLovSource()
    {
      return _bi_lovSource;
    }

    Dictionary _bi_extraParams;
    String _bi_childPath;
    String _bi_lovChildPath;
    String _bi_lovID;
    String _bi_lovSource;
    String _bi_form;
    String _bi_choiceName;
    String _bi_onLovInit;
    String _bi_onLovInitScript;
    String[] _bi_extraFormFields;
    String[] _bi_internalextraFormFields = null;
}
