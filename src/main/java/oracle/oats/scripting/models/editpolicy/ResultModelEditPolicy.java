/*
 * Lets only element types whose class extends or implements ResultModelElement be added to a
 * result model. The base default add and remove rules are loaded first, and this default add rule
 * is appended after them. Because acceptAdd stops at the first NO, a type failing the check is
 * rejected whatever the base rule allowed.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;

import org.apache.log4j.Logger;

/**
 *  Denies to add non-result elements to the result model
 *
 */
public class ResultModelEditPolicy extends DefaultEditPolicy {
	private static final Logger logger = Logger.getLogger(ResultModelEditPolicy.class.getName());
	
	@Override
	protected void loadDefaultEditRules()
	{
		super.loadDefaultEditRules();
		IEditRule defaultAddRule = new IEditRule() {
			@Override
			public Accept accept( Action actionType, ModelElement parent, ModelElementType elType )
			{
				if ( actionType.equals( Action.ADD )) {
					String sClsName = elType.toString();
					try {
						// The class is resolved from elType's string form; an unknown name lands
						// in the catch, is logged, and yields NO.
						Class<?> cls = Class.forName( sClsName );
						if( ResultModelElement.class.isAssignableFrom( cls ))
						{
							return Accept.YES;
						}
						return Accept.NO;
					} catch( Exception ex) {
						logger.error("ResultModelEditPolicy: Error loading class: " + sClsName, ex );
					}
					return Accept.NO;
				}
				// Other actions are always accepted here.
				return Accept.YES;
			}

			@Override
			public Action getActionType() { return Action.ADD;	}
			
			@Override
			public boolean isDefault() { return true; }
			
			@Override
			public void setModel( Model model ) { }

			@Override
			public Accept acceptAdd(ModelElement parent, ModelElementType elType, ModelElement beforeElement) {
				// Ignores the insertion position and checks type only.
				return accept(Action.ADD, parent, elType);
			}
			
		};//IEditRule()
		addEditRule( defaultAddRule );
	}
}
