/*
 * Holds an ordered chain of filters and answers isFormsEvent by asking each in turn until one
 * matches. It also serves message-handler lookups to the filters, first from the engine's default
 * context and then from an optional handler cache. The chain starts with the base Forms filters,
 * and subclasses add more through registerEventFilter in their constructors.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class FormsEventFilterManager implements IFormsEventFilterManager{
  
  /**
   * This cache stays null until setHandlerCache is called, and only MessageHandler values stored
   * in it are ever returned.
   */
  private Hashtable<Component, Object> handlerCache = null;
  
  private List<IFormsEventFilterable> m_filters =
    new ArrayList<IFormsEventFilterable>(16);
  
  public FormsEventFilterManager() {
    registerEventFilter(new FormsMainWindowFilter());
    registerEventFilter(new FormsComponentFilter());
    registerEventFilter(new ListScrollBarEventFilter());
    registerEventFilter(new EditorDialogEventFilter());
    registerEventFilter(new AlertDialogEventFilter());
    registerEventFilter(new TabControlEventFilter());
    registerEventFilter(new LOVEventFilter());
    registerEventFilter(new LovButtonEventFilter());
    registerEventFilter(new ToolBarEventFilter());
    registerEventFilter(new MenuEventFilter());
    registerEventFilter(new TextFieldEventFilter());
    registerEventFilter(new LogonDialogEventFilter());
    registerEventFilter(new DTreeEventFilter());
    registerEventFilter(new HelpDialogEventFilter());
  }

  /**
   * The first registration also adds DefaultFormsEventFilter, and every filter is then inserted at
   * index 0. The default therefore always stays last and later registrations run first. Example:
   * registering A then B gives [B, A, default].
   */
  protected void registerEventFilter(IFormsEventFilterable filter) {
    if(m_filters.size() == 0){
      m_filters.add(new DefaultFormsEventFilter());
    }
    m_filters.add(0, filter);
  }

  public boolean isFormsEvent(String actionName, Serializable[] actionArgs, 
                              boolean isFilterImmuned, Component src) {
    Component comp = src;

    // The first filter returning true ends the search. If a filter throws, the stack trace is
    // printed and false is returned at once, so the remaining filters, including the default, are
    // skipped.
    for (int i = 0; i < m_filters.size(); i++) {
      try {
        IFormsEventFilterable filter = m_filters.get(i);
        if (filter.match(actionName, actionArgs, isFilterImmuned, comp, this))
          return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    return false;
  }

  public void setHandlerCache(Hashtable<Component, Object> handlerCache) {
    this.handlerCache = handlerCache;
  }

  public Hashtable<Component, Object> getHandlerCache() {
    return handlerCache;
  }

  /**
   * A null component returns null. Otherwise the default context's handler wins over the cache,
   * and the cache is consulted only when the context is absent or has no handler for comp.
   */
  public MessageHandler getMessageHandler(Component comp) {
    MessageHandler handler;
    
    if (comp != null) {
      Context ctx;
      if ((ctx = OracleFormHook.getEngine().getDefaultContext()) != null)
        if ((handler = ctx.getHandler(comp)) != null)
          return handler;
            
      if (handlerCache != null) {
        Object obj = handlerCache.get(comp);
        if (obj != null && obj instanceof MessageHandler) {
          return (MessageHandler) obj;
        }
      }
    }
    return null;
  }
  
  public Runform getRunForm() {
    Runform runform;
    Context ctx;
    // This returns null when the engine has no default context.
    if ((ctx = OracleFormHook.getEngine().getDefaultContext()) != null)
      return ctx.getRunForm();
    else
      runform = null;
    return runform;
  }
}
