/*
 * Base for binding importers; its comparator sorts BindingOperations by port-type operation name
 * so importers add operations in that order.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.importers;

import java.util.Comparator;

import javax.wsdl.BindingOperation;

public abstract class AbstractBindingImporter implements IBindingImporter {
	public static final class BindingOperationComparator implements Comparator<BindingOperation>
	{
		/**
		 * Compare binding operation by name
		 */
		@Override
		public int compare(BindingOperation o1, BindingOperation o2)
		{
			// getOperation() must be non-null, so importers filter nulls out first; compareTo is
			// case-sensitive, putting "Zeta" before "alpha".
			return o1.getOperation().getName().compareTo(o2.getOperation().getName());
		}
	}

}
