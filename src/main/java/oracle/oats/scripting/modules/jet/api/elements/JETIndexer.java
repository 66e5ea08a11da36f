/*
 * Drives an indexer widget. While recording, it turns a custom browser event into a replayable
 * selectByPrefix action. At playback, it asks a JavaScript helper to select the entry for a given
 * prefix. createJETAction recognises only the event type Custom_ojselectByPrefix, builds a
 * non-cacheable DOMAction bound to this class and method, and stores the event's first custom
 * attribute under the parameter name "key". selectByPrefix wraps the script call in
 * checkTestObject, onStartAction and onEndAction, then records PASS on the virtual user, or FAIL
 * and then WARN on any exception.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.indexer.uiObjectName")
public class JETIndexer extends BaseJETComponent {
   private final static Logger m_logger = Logger.getLogger(JETIndexer.class.getName());

   /**
    * OBJECT_CLASS and METHOD_NAME_SELECT_BY_PREFIX are what handleDOMAction receives; they match
    * the simple class name and the selectByPrefix method below.
    */
   private static final String OBJECT_CLASS = "JETIndexer";
   private static final String METHOD_NAME_SELECT_BY_PREFIX = "selectByPrefix";

   private static final String PARAMETER_NAME_KEY = "key";


   /**
    * Constructor for the JETIndexer class.
    * 
    * @param service
    *           the browser helper service
    * @param node
    *           the DOM node
    */
   public JETIndexer(final IBrowserHelperService service,
         final DOMNode node, String pageId, Integer recoveryIndex) {
      super(service, node, pageId, recoveryIndex);
   }

   public JETIndexer() {
       super();
   }

   @Override
   protected Map<String, String> _getAttributes() throws Exception {
      // Adds nothing to the inherited attribute map.
      return super.getAttributes();
   }

   /**
    * create customized JET DOM action
    */
   @Override
   protected DOMAction createJETAction(DOMAction action) {
      DOMAction customAction = null;
      String actionType = action.getType();
      // Any type that is null or lacks the Custom_ prefix falls through, and null is returned.
      if (actionType != null && actionType.startsWith("Custom_")) {
         // Strips the seven-character prefix, so "Custom_ojselectByPrefix" becomes
         // "ojselectByPrefix", which is then compared ignoring case.
         actionType = actionType.substring("Custom_".length());
         try {
            if ("ojselectByPrefix".equalsIgnoreCase(actionType)) {
               customAction = new DOMAction();
               customAction.setType(actionType);
               customAction.setCanCache(false);
               // Runs on the new action before its parameter is added, binding it to this class
               // name and "selectByPrefix".
               super.handleDOMAction(customAction, OBJECT_CLASS,
                     METHOD_NAME_SELECT_BY_PREFIX);
               // The event's first custom attribute becomes the prefix argument; if reading it
               // throws, the catch logs the error and the action already created is still
               // returned, without the key parameter.
               String prefix = getCustomAttribute(0);
               customAction.addParameter(PARAMETER_NAME_KEY, prefix);
            }
         } catch (Exception ex) {
            m_logger.error("JETIndexer: createJETAction failed.", ex);
         }
      }
      return customAction;
   }

   @Parameters(ids = { PARAMETER_NAME_KEY })
   @DialogCaption(text = "%JETIndexer.selectByPrefix.DialogCaptionText")
   @InsertDialog(name = "%JETIndexer.selectByPrefix.InsertDialogName", treeOrder = 10)
   @TreeText(text = "%JETIndexer.selectByPrefix.TreeText")
   @TreeIcon(icon = "icons/mouse.gif")

   public void selectByPrefix(String prefix) throws AbstractScriptException {
      Result result = null;
      long startTime = System.currentTimeMillis();
      AttachedData data = new AttachedData();
      try {
         if (checkTestObject()) {
            onStartAction(this.getClass());
            final String functionName = "OATS.OpenScript.JETExtension.Indexer.selectByPrefix";
            // The prefix is handed to the script unchanged, after the component identifiers.
            this.executeJETJsFunctionWithCheckingSucceed(functionName, getTag(), getIndex(),
                    getType(), prefix);
            onEndAction();
         }

         // Recorded even when checkTestObject returns false, since it sits outside the if.
         result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System
               .currentTimeMillis() - startTime, null, data,
               "Indexer.selectByPrefix");
         getVUser().setLastResult(result);
      } catch (Exception e) {
         // FAIL is set before onActionFail and then replaced by WARN, so after a failure the last
         // result left on the virtual user is WARN; the exception is not rethrown here.
         result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
               .currentTimeMillis()
               - startTime, new ScriptException(e), data, e
               .getLocalizedMessage());
         getVUser().setLastResult(result);
         onActionFail(e);
         result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
                 .currentTimeMillis()
                 - startTime, new ScriptException(e), data, e
                 .getLocalizedMessage());
         getVUser().setLastResult(result);
      }

   }
}
