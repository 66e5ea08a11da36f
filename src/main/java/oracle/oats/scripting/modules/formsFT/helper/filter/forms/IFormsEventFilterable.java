package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

/**
 * A filter that claims a component action as a Forms event.
 */
public interface IFormsEventFilterable {
    /**
     *  Name of the flag marking an event as immune to filtering.
     */
    public static final String FLAG_FILTER_IMMUNED = "filterImmuned";
    
    /**
     * @param mgr - the Event Filter Manager ( handle generating filter)
     */
    public boolean match(String actionName, Serializable[] actionArgs, 
                         boolean isFilterImmuned, Component src, 
                         IFormsEventFilterManager mgr);
}
