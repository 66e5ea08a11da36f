package oracle.oats.scripting.modules.basic.api.internal.utilities;

import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.StepResult;

public class VUDisplayUtil
{
   /**
    * Builds the dotted display title by prepending the step names of the result and its parents.
    * 
    * @param currentStepResult
    * @param title
    */
   public static void getVUDisplayTitle(
         final StepResult currentStepResult,
         final StringBuilder title)
   {
      StepResult parent;

      if (currentStepResult == null)
         return;

      if (!(currentStepResult instanceof IterationResult))
      {
         if (title.length() == 0)
            title.insert(0, currentStepResult.getStepName());
         else
            title.insert(0, currentStepResult.getStepName() + '.');
      }

      parent = currentStepResult.getParent();
      if (parent instanceof ScriptMarkerResult)
      {
         // stop at the script marker
         title.insert(0, parent.getStepName() + '.').toString();

         return;
      }
      
      getVUDisplayTitle(parent, title);
   }
}
