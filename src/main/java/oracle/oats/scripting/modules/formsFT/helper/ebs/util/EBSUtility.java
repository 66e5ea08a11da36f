/*
 * Finds the UI component behind a Forms message handler. getComponent matches the handler's class
 * name against the EBSHandlers table and then reads the private field named by the matching entry.
 * A null or unlisted handler yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.util;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

/**
 * Common utilities for accessing EBS components.
 *
 */
public class EBSUtility {
    private static final Logger m_logger = Logger.getLogger(EBSUtility.class);
    
    /**
     * Each entry pairs a messenger class name with the field that holds its component, so
     * supporting another dialog type only needs another row here.
     */
    private static final EBSHandler[] EBSHandlers = new EBSHandler[] {
        new EBSHandler("oracle.apps.fnd.formsClient.ChoiceBoxMessenger", "m_cbox"),
        new EBSHandler("oracle.apps.fnd.formsClient.InfoBoxMessenger", "m_infoBox"), 
        new EBSHandler("oracle.apps.fnd.formsClient.FlexWindowMessenger", "m_flexwin"),
        new EBSHandler("oracle.apps.fnd.formsClient.EditBoxMessenger", "m_editBox"), 
        new EBSHandler("oracle.apps.fnd.formsClient.ResponseBoxMessenger", "m_respBox"), 
        new EBSHandler("oracle.apps.fnd.formsClient.TableBoxMessenger", "m_tblBox") };
    
    private EBSUtility() {
        super();
    }
    
    public static Component getComponent(MessageHandler handler) {
        if (handler == null) {
            return null;
        }
        Component res = null;
        for (int i = 0; i < EBSHandlers.length; i++) {
            // Names are compared exactly, so a subclass of a listed messenger does not match and
            // gets null.
            if (EBSHandlers[i].getClassName().equals(handler.getClass().getName())) {
                res = (Component) ReflectionUtility.getFieldValue(handler, EBSHandlers[i].getComponentFieldName());
                break;
            }
        }
        return res;
    }
    
    
    /**
     * Holds one class-name and field-name pair for the table above.
     */
    private static class EBSHandler {
        private String className;
        private String componentFieldName;
        
        public String getClassName() {
            return className;
        }
        
        public String getComponentFieldName() {
            return componentFieldName;
        }
        
        public EBSHandler(String className, String componentFieldName) {
            this.className = className;
            this.componentFieldName = componentFieldName;
        }
    }
}
