/*
 * Restricts additions to element types whose name loads as a class assignable to RecordedElement.
 * The base default rules load first, and then one more default add rule is appended.
 * DefaultEditPolicy.acceptAdd returns NO as soon as any rule says NO, so this rule blocks other
 * types even though the base default add rule says YES.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

import org.apache.log4j.Logger;

/**
 *  Denies to add action elements to the recorded model
 *
 */
public class RecordedModelEditPolicy extends DefaultEditPolicy {
	private static final Logger logger = Logger.getLogger(RecordedModelEditPolicy.class.getName());
	
	@Override
	protected void loadDefaultEditRules()
	{
		super.loadDefaultEditRules();
		IEditRule defaultAddRule = new IEditRule() {

			@Override
			public Action getActionType() { return Action.ADD;	}

			@Override
			public boolean isDefault() { return true; }

			@Override
			public void setModel( Model model ) {}

			@Override
			public Accept acceptAdd(ModelElement parent, ModelElementType elType, ModelElement beforeElement) {
				// Delegates to accept with ADD, so beforeElement has no effect.
				return accept(Action.ADD, parent, elType);
			}

			@Override
			public Accept accept(Action actionType, ModelElement parent, ModelElementType elType) {
				if (actionType == Action.ADD) {
					String sClsName = elType.toString();
					try {
						// The type's string form is taken as a fully qualified class name; any
						// load failure is logged and the add is denied.
						Class<?> cls = Class.forName( sClsName );
						if( RecordedElement.class.isAssignableFrom( cls ))
						{
							return Accept.YES;
						}
						return Accept.NO;
					} catch( Exception ex) {
						logger.error("RecordedModelEditPolicy: Error loading class: " + sClsName, ex );
					}
					return Accept.NO;
				}
				// Non-ADD actions pass, but getActionType returns ADD, so this rule sits only in
				// the add list.
				return Accept.YES;
			}

		};//IEditRule()
		addEditRule( defaultAddRule );
	}
}
