/*
 * Holds an ordered list of child triggers with an all flag and a delay, and always reports the
 * COMPOSITE type; copy rebuilds it from copies of each child.
 */
package oracle.oats.client.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.exception.OperationFailedException;

/**
 * Trigger combining a list of other triggers.
 */
public class CompositeTrigger implements ITrigger, Serializable
{
   private static final long serialVersionUID = 1L;

   protected List<ITrigger> triggers = new ArrayList<ITrigger> ();
   private boolean isAll = false;
   private int delay = 0;

   public TriggerType getTriggerType()
   {
      return TriggerType.COMPOSITE;
   }

   public void setTriggerType (TriggerType type) throws OperationFailedException
   {
      // Any type other than COMPOSITE is rejected, so the reported type cannot change; passing
      // COMPOSITE does nothing.
      if (type != TriggerType.COMPOSITE)
         throw new OperationFailedException ("Operation not supported");
   }

   public ITrigger copy()
   {
      CompositeTrigger retval = new CompositeTrigger();
      for (ITrigger trigger : triggers)
         retval.triggers.add(trigger.copy());
      retval.delay = this.delay;
      retval.isAll = this.isAll;
      return retval;
   }

   public int getDelay()
   {
      return delay;
   }

   public void setDelay(int delay)
   {
      this.delay = delay;
   }

   public List<ITrigger> getTriggers()
   {
      // Returns the live list, so changes made through it alter this trigger.
      return triggers;
   }

   public void setTriggers (List<ITrigger> triggers)
   {
      // Keeps the caller's list itself, not a copy, so later edits to it show up here.
      this.triggers = triggers;
   }

   public boolean isAll()
   {
      return isAll;
   }

   public void setAll(boolean isAll)
   {
      this.isAll = isAll;
   }
}
