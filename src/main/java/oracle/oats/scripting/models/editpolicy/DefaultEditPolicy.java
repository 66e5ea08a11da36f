package oracle.oats.scripting.models.editpolicy;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;

/**
 *  Class implements IEditPolicy.
 *  Current editing rules are initialized from default rule (basically, with 
 *  all positive results) and rules contributed from extension points.   
 *  
 */
public class DefaultEditPolicy implements IEditPolicy {
	protected List<IEditRule> addRules = null;
	protected List<IEditRule> removeRules = null;
	protected List<IIncludeRule> includeRules = null;
	protected List<IChangeRule> changeRules = null;
	protected List<IPositionRule> positionRules = null;
	protected Model model;
	protected Logger m_logger;
	
	public static final String RULES_NODE = "rules";
	public static final String SIMPLERULE_NODE = "simpleRule";
	public static final String EDITRULE_NODE = "editRule";
	public static final String CHANGERULE_NODE = "changeRule";
	public static final String INCLUDERULE_NODE = "includeRule";
	public static final String POSITIONERULE_NODE = "positionRule";
	
	public static final String MODEL_ATTR = "model";
	public static final String ACTION_ATTR = "action";
	public static final String PARENT_ATTR = "parent";
	public static final String ELEMENT_ATTR = "modelElement";
	public static final String ACCEPT_ATTR = "accept";
	public static final String CLASS_ATTR = "class";
	public static final String ADD_VALUE = "add";
	public static final String REMOVE_VALUE = "remove";
	public static final String YES_VALUE = "yes";
	public static final String NO_VALUE = "no";
	public static final String WARNING_VALUE = "warning";
	public static final String XPOINT_ID = "oracle.oats.scripting.models.editrules";
	
	
	/**
	 * If element can be added to parent. Checks rules installed for the model.
	 *  
	 */
	@Override
	public Accept acceptAdd( ModelElement parent, ModelElementType elType )
	{
		return acceptAdd(parent, elType, null);
	}

	@Override
	public Accept acceptAdd( ModelElement parent, ModelElementType elType, ModelElement beforeElement )
	{
		// With no add rules loaded, everything is allowed. After init this list always holds at
		// least the default add rule.
		if ( addRules == null )
			return Accept.YES;
		
		// NO is only a starting value. It becomes YES when a non-default rule answers, or falls
		// back to the default result.
		Accept retRes = Accept.NO;
		Accept defaultResult = Accept.NO;
		boolean rule4elTypeExists = false;
		
		for ( IEditRule rule : addRules )
		{
			rule.setModel( model );
			Accept res = rule.acceptAdd( parent, elType, beforeElement );
			if ( res == null ) {	// rule does not apply
				if (rule instanceof SimpleEditRule) {
					SimpleEditRule smpRule = (SimpleEditRule)rule;
					// A simple ADD rule that names this element type, even under a different
					// parent, prevents the default YES fallback. Untyped or default rules never
					// set this flag.
					if (smpRule.getActionType().equals(oracle.oats.scripting.models.editpolicy.IEditPolicy.Action.ADD)) {
						//There's a rule for this element type, so the default result is not used.
						if (smpRule.getElementType().equals(elType.toString())) {
							rule4elTypeExists = true;
						}
					}
				}
				continue;
			}
			// Any single NO answer vetoes the add immediately, whatever the remaining rules would
			// say.
			if ( res.equals( Accept.NO ) )
				return Accept.NO;
			
			if ( res.equals( Accept.WARNING ) )
				retRes = Accept.WARNING;
			
			//Default rules only set the fallback result
			if (rule.isDefault() && defaultResult.equals(Accept.NO))
				defaultResult = Accept.YES;
			// WARNING is never downgraded back to YES, because YES is only set while the result is
			// still NO.
			if (!rule.isDefault() && retRes.equals(Accept.NO))
				retRes = Accept.YES;
		}
		// Example: with only the built-in default rule present, the result is NO, the default is
		// YES and no typed rule exists, so the answer is YES. A simple rule for the same type
		// under another parent turns it to NO.
		if (retRes.equals(Accept.NO) && (!defaultResult.equals(Accept.NO)) &&
				(!rule4elTypeExists)) {
			retRes = defaultResult; 
		}
		return retRes;
	}
	/**
	 * If element can be removed from parent. Checks rules installed for the model.
	 */
	@Override
	public Accept acceptRemove( ModelElement parent, ModelElementType elType )
	{
		if ( removeRules == null )
			return Accept.YES;
		
		// Unlike acceptAdd, any rule that answers YES, including the default rule, sets the
		// result, and a later YES can overwrite an earlier WARNING.
		Accept retRes = Accept.NO;
		
		for ( IEditRule rule : removeRules )
		{
			rule.setModel( model );
			Accept res = rule.accept( Action.REMOVE, parent, elType );
			if ( res == null )
				continue;
			if ( res.equals( Accept.NO ) )
				return Accept.NO;
			if ( res.equals( Accept.WARNING ) )
				retRes = Accept.WARNING;
			else
				retRes = Accept.YES;
		}
		return retRes;
	}
	/**
	 * Checks if attribute value change allowed for the model element
	 * 
	 * @param element	model element
	 * @param attribName	attribute name
	 * @param newValue		new value of attribute
	 */
	@Override
	public Accept acceptAttribute( ModelElement element, String attribName, Expression newValue )
	{
		if ( changeRules == null )
			return Accept.YES;
		
		// This starts at YES: with no rule answering, the change is allowed. NO wins immediately,
		// and WARNING sticks once it is seen.
		Accept retRes = Accept.YES;
		
		for ( IChangeRule rule : changeRules )
		{
			Accept res = rule.accept( element, attribName, newValue );
			if ( res == null || res == Accept.YES ) continue;
			
			if ( res == Accept.NO ) return Accept.NO;
			
			if ( res == Accept.WARNING ) retRes = Accept.WARNING;
		}

		return retRes;
	}
	/**
	 * Checks if all elements defined in model class document should be 
	 * included in model  
	 */
	@Override
	public boolean isDefaultElementsIncluded()
	{
		if ( includeRules == null )
			return true;
		
		// Every include rule must agree. The first false answer ends the scan.
		for ( IIncludeRule rule : includeRules )
		{
			if ( !rule.isDefaultElementsIncluded( model ) )
				return false;
		}
		return true;
	}
	/**
	 * Checks if current model element need change the position to 
	 * certain place with related neighbour element
	 * 
	 * @param currentElement	current position to check if need move
	 * @param elType			type of element to be added 
	 * 
	 * @return	desired position from the first rule that gives one; null if none does
	 */
	public IPositionRule.Position getDesiredPosition( ModelElement currentElement, ModelElementType elType )
	{
		if ( positionRules == null )
			return null;
		
		// Rules are asked in load order, so the defaults and earlier contributions take
		// precedence.
		for ( IPositionRule rule : positionRules )
		{
			IPositionRule.Position position = rule.getDesiredPosition( currentElement, elType );
			if ( position != null )
				return position;
		}
		return null;
	}
	
	/**
	 * Initialize for model.
	 * @param model - model
	 */
	public void init( Model model )
	{
		this.model = model;
		if (model != null) {
			// The logger name carries the model id so that messages can be told apart per model. A
			// null model falls back to the class logger.
			this.m_logger = Logger.getLogger(this.getClass().getName() + "." + model.getUniqueId());
		} else {
			this.m_logger = Logger.getLogger(this.getClass().getName());
		}
		// The defaults must be loaded first, because they sit ahead of any contributed rules in
		// the evaluation order of each list.
		loadDefaultEditRules();
		loadExtensionRules();
	}
	/**
	 * Load default rules for model
	 */
	protected void loadDefaultEditRules()
	{
		IEditRule defaultAddRule = new IEditRule() {
			@Override
			public Accept accept( Action actionType, ModelElement parent, ModelElementType elType )
			{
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
				return Accept.YES;
			}
			
		};//IEditRule()

		addEditRule( defaultAddRule );

		IEditRule defaultRemoveRule = new IEditRule() {
			@Override
			public Accept accept( Action actionType, ModelElement parent, ModelElementType elType )
			{
				// the root element cannot be removed, all other elements are removable
				if ( elType.equals( SimpleEditRule.ROOT ) )
					return Accept.NO;
				return Accept.YES;
			}

			@Override
			public Action getActionType() { return Action.REMOVE;	}
			
			@Override
			public boolean isDefault() { return true; }
			
			@Override
			public void setModel( Model model ) {	}

			@Override
			public Accept acceptAdd(ModelElement parent, ModelElementType elType, ModelElement beforeElement) {
				return Accept.YES;
			}
			
		};//IEditRule()
		addEditRule( defaultRemoveRule );
	}
	/**
	 * Scans extension point oracle.oats.scripting.models.editrules for
	 * contributed edit rules (IEditRule)
	 */

	protected void loadExtensionRules()
	{
		// Outside a running platform there is no registry, and only the default rules apply.
		if (Platform.getExtensionRegistry( ) != null)
        {
			IExtensionPoint xPoint = Platform.getExtensionRegistry().getExtensionPoint( DefaultEditPolicy.XPOINT_ID );
    		for ( IExtension extension : xPoint.getExtensions() )
    		{
    			for ( IConfigurationElement confEl : extension.getConfigurationElements() )
    			{
    				if ( !confEl.getName().equals( RULES_NODE ) )
    					continue;	// just in case, check it is "rules"
    				
    				String sModel = confEl.getAttribute( MODEL_ATTR );
    				// Rules are matched by the exact class name of the model, so subclasses of a
    				// model do not inherit the rules of their parent class.
    				if ( sModel == null || model == null || !sModel.equals( model.getClass().getName() ) )
    					continue;	// found, but check for current model
    				
    				loadExtensionRules( confEl );
    			}
    		}
	    }
	}
	/**
	 * Check given configuration node for children and tries load rules as 
	 * described in found elements. Parses "simpleRule" and creates samrt-edit rules. 
	 * For the other rules tries load specified class from given contributing bundle.
	 *  
	 * @param confEl
	 */
	protected void loadExtensionRules( IConfigurationElement confEl )
	{
		for ( IConfigurationElement rule : confEl.getChildren() )
		{
			String nodeName = rule.getName();
			// A rule that cannot be instantiated or cast is logged and skipped, so one bad
			// contribution does not stop the loading of the rest.
			try {
				if ( nodeName.equals( SIMPLERULE_NODE ) )
					loadSimpleRule( rule );
				else if ( nodeName.equals( EDITRULE_NODE ) )
					loadEditRule( rule );
				else if ( nodeName.equals( CHANGERULE_NODE ) )
					loadChangeRule( rule );
				else if ( nodeName.equals( INCLUDERULE_NODE ) )
					loadIncludeRule( rule );
				else if ( nodeName.equals( POSITIONERULE_NODE ) )
					loadPositionRule( rule );
				else
					m_logger.warn("unrecognized edit policy rule type: " + nodeName);
			} catch (CoreException e) {
				String cname = "unknown";
				// The contributor lookup can itself fail on a stale registry object, and it is
				// guarded so that the warning can still be logged.
				try {
					IContributor c = rule.getContributor();
					if (null != c) {
						cname = c.getName();
					}
				} catch (InvalidRegistryObjectException e1) {
					cname = "invalid";
				}
				m_logger.warn("invalid edit policy rule ignored: " +
						"contributor='" + cname + "' rule=" + nodeName, e);
			} catch (java.lang.ClassCastException e) {
				String cname = "unknown";
				try {
					IContributor c = rule.getContributor();
					if (null != c) {
						cname = c.getName();
					}
				} catch (InvalidRegistryObjectException e1) {
					cname = "invalid";
				}
				m_logger.warn("edit policy rule implementing wrong interface ignored: " +
						"contributor='" + cname + "' rule=" + nodeName, e);
			}
		}
	}
	
	protected void loadIncludeRule( IConfigurationElement rule ) throws CoreException
	{
		// This cast throws ClassCastException for a class of the wrong type. The caller catches
		// that and logs it.
		IIncludeRule inRule = (IIncludeRule)rule.createExecutableExtension( CLASS_ATTR );
		if ( inRule != null ) {
			addIncludeRule( inRule );
		}
	}
	protected void loadChangeRule( IConfigurationElement rule ) throws CoreException
	{
		IChangeRule chRule = (IChangeRule)rule.createExecutableExtension( CLASS_ATTR );
		if ( chRule != null )
			addChangeRule( chRule );
	}
	protected void loadEditRule( IConfigurationElement rule ) throws CoreException
	{
		IEditRule edRule = (IEditRule)rule.createExecutableExtension( CLASS_ATTR );
		if ( edRule != null )
			addEditRule( edRule );
	}
	
	protected void loadPositionRule( IConfigurationElement rule ) throws CoreException
	{
		IPositionRule posRule = (IPositionRule)rule.createExecutableExtension( CLASS_ATTR );
		if ( posRule != null )
			addPositionRule( posRule );
	}

	protected void loadSimpleRule( IConfigurationElement rule )
	{
		Action actionType = null;
		Accept acceptType = null;
		ModelElementType parentType = null;
		ModelElementType elType = null;
		
		String s = rule.getAttribute( ACTION_ATTR );
		// Only the exact values "add" and "remove" are accepted. Any other or missing action drops
		// the rule silently.
		if ( s != null && s.equals( ADD_VALUE ) )
			actionType = Action.ADD;
		else if ( s != null && s.equals( REMOVE_VALUE ) )
			actionType = Action.REMOVE;
		else
			return;
		
		s = rule.getAttribute( ACCEPT_ATTR );
		if ( s != null && s.equals( YES_VALUE ) )
			acceptType = Accept.YES;
		else if ( s != null && s.equals( NO_VALUE ) )
			acceptType = Accept.NO;
		else if ( s != null && s.equals( WARNING_VALUE ) )
			acceptType = Accept.WARNING;
		else
			return;

		// a missing or empty parent means ROOT
		s = rule.getAttribute(PARENT_ATTR);
		if (s != null && s.length() != 0) {
			// "any" is matched case-insensitively here, while other values are case-sensitive.
			if (s.equalsIgnoreCase("any")) {
				parentType = SimpleEditRule.ANY;
			} else {
				parentType = new ModelElementType( s );
			}
		} else {
			parentType = SimpleEditRule.ROOT;
		}

		s = rule.getAttribute( ELEMENT_ATTR );
		// A rule without an element type is dropped silently.
		if ( s == null || s.length() == 0 )
			return;

		elType = new ModelElementType( s );
		
		SimpleEditRule simpleRule = SimpleEditRule.create( actionType, acceptType, parentType, elType );
		addEditRule( simpleRule );
	}
	/**
	 *	Add rule to the policy.
	 *  
	 *  @param rule	edit rule
	 */
	public void addEditRule( IEditRule rule )
	{
		if ( rule == null )
			return;
		
		Action action = rule.getActionType();
		// Every action other than ADD, including CHANGE and INCLUDE, goes to the remove list.
		List<IEditRule> rules = (action.equals( Action.ADD )) ? addRules : removeRules;
		if ( rules == null )
		{
			rules = new ArrayList<IEditRule>();
			if ( action.equals( Action.ADD ) ) addRules = rules;
			else removeRules = rules;
		}
		rules.add( rule );
	}
	/**
	 *	Add rule to the policy.
	 *  
	 *  @param rule - IChangeRule
	 */
	public void addChangeRule( IChangeRule rule )
	{
		if ( rule == null )
			return;
		
		if ( changeRules == null ) changeRules = new ArrayList<IChangeRule>();
		changeRules.add( rule );
	}

	/**
	 *	Add rule to the policy.
	 *  
	 *  @param rule - IIncludeRule
	 */
	public void addIncludeRule( IIncludeRule rule )
	{
		if ( rule == null )
			return;
		
		if ( includeRules == null ) includeRules = new ArrayList<IIncludeRule>();
		includeRules.add( rule );
	}

	public void addPositionRule( IPositionRule rule )
	{
		if ( rule == null )
			return;
		
		if ( positionRules == null ) positionRules = new ArrayList<IPositionRule>();
		positionRules.add( rule );
	}

	/**
	 * To allow from elsewhere check effectively installed policies.
	 * @return List of installed rules
	 */
	public List<IEditRule> getLoadedAddRules() { return addRules; }
	
	public List<IEditRule> getLoadedRemoveRules() { return removeRules; }
	
	public List<IChangeRule> getLoadedChangeRules() { return changeRules; }
	
	public List<IIncludeRule> getLoadedIncludeRules() { return includeRules; }

	public List<IPositionRule> getPositionIncludeRules() { return positionRules; }

}
