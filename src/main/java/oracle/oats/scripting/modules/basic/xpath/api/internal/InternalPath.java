package oracle.oats.scripting.modules.basic.xpath.api.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.i18n.Messages;
import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompileException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeRefValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.OpenScriptXPathVisitor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

/**
 * Internal type for Internal Path.
 * 
 */
public class InternalPath implements Serializable {

	public static final long serialVersionUID = 1L;

	private String m_path;
	
	private List<InternalPathSegment> m_segments;
	
	private List<InternalPath> m_internalPaths;
	
	private InternalPath m_left;
	
	private InternalPath m_right;
	
	private Operator m_operator;
	
	private InternalPath m_currentPath;
	
	private InternalPathSegment m_currentSegment;
	
	private InternalAttribute m_currentInternalAttribute;
	
	private Stack<InternalAttribute> m_internalAttributesStack = new Stack<InternalAttribute>();

	/**
	 * Sets the xpath
	 * @param xpath string
	 */
	public InternalPath(String xpath) {
		m_path = xpath;
		m_internalPaths = new ArrayList<InternalPath>();
	}
	
	/**
	 * Sets the xpath from UI path
	 * @param segments this is UI Path format
	 */
	public InternalPath(PathSegments segments) {
		m_path = convertToInternalPath(segments);
		m_internalPaths = new ArrayList<InternalPath>();
	}
	
	/**
	 * creates internal xpath
	 * @throws PathCompileException compile exception
	 */
	public void create() throws PathCompileException {
		this.createFromXPath(m_path);
	}
	
	/**
	 * creates internal xpath from xpath
	 * @param xpathStr xpath string
	 * @throws PathCompileException compile exception
	 */
	public void createFromXPath(String xpathStr) throws PathCompileException {
		Path xpath = new Path(xpathStr);
		OpenScriptXPathVisitor xPathVisitor = new OpenScriptXPathVisitor(this);
		xpath.callVisitors(xpath,xPathVisitor);
	}
	
	/**
	 * converts to xpath from ui path format
	 * @param segments path segments
	 * @return xpath string.
	 */
	private String convertToInternalPath(PathSegments segments) {
		String xPath = PathUtil.printPath(segments);
		xPath = convertToXPathFormat(xPath);
		return xPath;
	}

	/**
	 * gets the segments 
	 * @return internal path segments
	 */
	public List<InternalPathSegment> getSegments() {
		return m_segments;
	}

	/**
	 * sets the internal path segments
	 * @param segments list of internal path segment objects
	 */
	public void setSegments(List<InternalPathSegment> segments) {
		this.m_segments = segments;
	}

	/**
	 * gets the left.
	 * @return left path
	 */
	public InternalPath getLeft() {
		return m_left;
	}

	/**
	 * sets the left path;
	 * @param left internal path
	 */
	public void setLeft(InternalPath left) {
		this.m_left = left;
	}

	/**
	 * gets the right path.
	 * @return right
	 */
	public InternalPath getRight() {
		return m_right;
	}

	/**
	 * sets the right path.
	 * @param right path object
	 */
	public void setRight(InternalPath right) {
		this.m_right = right;
	}

	/**
	 * gets the operator
	 * @return operator object
	 */
	public Operator getOperator() {
		return m_operator;
	}

	/**
	 * sets the operator.
	 * @param operator object
	 */
	public void setOperator(Operator operator) {
		this.m_operator = operator;
	}
	
	/**
	 * calling this function when ever it find a step in the xpath
	 * @param stepName string
	 * @param isAttribute attribute
	 */
	public void onStep(String stepName, boolean isAttribute) {
		m_currentInternalAttribute = null;
		m_internalAttributesStack = new Stack<InternalAttribute>();
		List<InternalPathSegment> currentPathSegments = m_currentPath.getSegments();
		if(currentPathSegments == null) {
			currentPathSegments = new ArrayList<InternalPathSegment>();
		}
		m_currentSegment = new InternalPathSegment();
		m_currentSegment.setName(stepName);
		m_currentSegment.setIsAttribute(isAttribute);
		
		currentPathSegments.add(m_currentSegment);
		m_currentPath.setSegments(currentPathSegments);
	}

	/**
	 * this function will be called whenever it find a location
	 */
	public void onLocation() {
		m_currentPath = new InternalPath("");
		lookForAPositionForNewPath(m_currentPath);
	}
	
	/**
	 * calling this function whenever it finds a operator in the xpath
	 * @param op operator
	 */
	public void onOperation(Operator op) {
		if(m_currentInternalAttribute != null) {
			m_internalAttributesStack.push(m_currentInternalAttribute);
		}
		
		m_currentInternalAttribute = new InternalAttribute();
		m_currentInternalAttribute.setOperator(op);
	}

	/**
	 * updates the attribute to the current path.
	 * @param currentPath current path object
	 * @param internalAttribute internal attribute object
	 */
	private static void updateInternalAttributeToLastPathSegment(
			InternalPath currentPath, InternalAttribute internalAttribute) {
		List<InternalPathSegment> currentPathSegments = currentPath.getSegments();
		int lastIndex = currentPathSegments.size();
		InternalPathSegment lastPathSegment = currentPathSegments.get(lastIndex - 1);
		InternalAttribute existingInternalAttribute = lastPathSegment.getAttributes();
		if(existingInternalAttribute == null) {
			existingInternalAttribute = internalAttribute;
		} else {
			// A further predicate of the step must hold as well, so it joins those before it under AND.
			existingInternalAttribute = new InternalAttribute(existingInternalAttribute, null, Operator.AND);
			lookForAPositionForNewInternalAttribute(existingInternalAttribute, internalAttribute);
		}
		lastPathSegment.setAttributes(existingInternalAttribute);
		currentPathSegments.set(lastIndex - 1, lastPathSegment);
		currentPath.setSegments(currentPathSegments);
	}

	/**
	 * look for the correct position to update.
	 * @param existingInternalAttribute existing object
	 * @param newInternalAttribute new internal attribute
	 */
	private static void lookForAPositionForNewInternalAttribute(
			InternalAttribute existingInternalAttribute,
			InternalAttribute newInternalAttribute) {
		InternalAttribute internalAttribute = existingInternalAttribute.getLeft();
		Boolean isLeft = true;
		while(internalAttribute != null) {
			internalAttribute = existingInternalAttribute.getRight();
			if(internalAttribute != null) {
				existingInternalAttribute = internalAttribute;
			}
			isLeft = false;
		}
		if(existingInternalAttribute != null) {
			if(isLeft) {
				existingInternalAttribute.setLeft(newInternalAttribute);
			} else {
				existingInternalAttribute.setRight(newInternalAttribute);
			}
		}
	}

	/**
	 * function will be called if it finds a function
	 * @param function function objects contains function information.
	 */
	public void onFunction(PathFunction function) {
		InternalAttribute newInternalAttribute = new InternalAttribute();
		newInternalAttribute.setValue(new FunctionValue(function));
		
		if(m_currentInternalAttribute == null) {
			// A null current operator means the operand belongs to an operator parked earlier;
			// popping an empty stack here throws EmptyStackException.
			m_currentInternalAttribute = m_internalAttributesStack.pop();
		}
		
		if(m_currentInternalAttribute.getLeft() == null) {
			m_currentInternalAttribute.setLeft(newInternalAttribute);
		} else if(m_currentInternalAttribute.getRight() == null) {
			m_currentInternalAttribute.setRight(newInternalAttribute);
		}
		 
		InternalAttribute internalAttribute = m_currentInternalAttribute;
		Boolean everPop = false;
		while(true) {
			// an incomplete expression waits for further operands
			if(!isInternalAttributeFull(internalAttribute)) {
				// Push back only operators taken from the stack, so the one still being filled is
				// not kept twice.
				if(everPop) {
					m_internalAttributesStack.push(internalAttribute);
				}
				return;
			}
			m_currentInternalAttribute = null;
			if(m_internalAttributesStack.empty()) {
				break;
			}
			InternalAttribute nextInternalAttribute = m_internalAttributesStack.pop();
			everPop = true;
			if(nextInternalAttribute.getLeft() == null) {
				nextInternalAttribute.setLeft(internalAttribute);
			} else if(nextInternalAttribute.getRight() == null) {
				nextInternalAttribute.setRight(internalAttribute);
			}
			internalAttribute = nextInternalAttribute;
		}
		// Reached only when the whole predicate expression is complete; the finished root is then
		// merged into the last step's attributes.
		if(m_currentPath != null) {
			updateInternalAttributeToLastPathSegment(m_currentPath, internalAttribute);
		}
	}

	/**
	 * function will be called if it find a attribute
	 * @param value attribute
	 */
	public void onAttributeValue(AttributeValue value) {
		
		InternalAttribute newInternalAttribute = new InternalAttribute();
		newInternalAttribute.setValue(value);
		
		InternalAttribute internalAttribute = null;
		if(m_currentInternalAttribute == null) {
			m_currentInternalAttribute = m_internalAttributesStack.pop();
		}
		
			if(m_currentInternalAttribute.getOperator().equals(Operator.NEG) && AttributeType.NumberLit.equals(value.getType())) {
				newInternalAttribute.setValue(new AttributeValue(AttributeType.NumberLit, '-'+value.getValue()));
				// The folded literal takes the place of the NEG node, so it goes straight into the
				// enclosing operator popped from the stack.
				if(!m_internalAttributesStack.empty()) {
					InternalAttribute nextInternalAttribute = m_internalAttributesStack.pop();
					m_currentInternalAttribute = nextInternalAttribute;
					if(nextInternalAttribute.getLeft() == null) {
						nextInternalAttribute.setLeft(newInternalAttribute);
					} else if(nextInternalAttribute.getRight() == null) {
						nextInternalAttribute.setRight(newInternalAttribute);
					}
					internalAttribute = nextInternalAttribute;
				} else {
					// With an empty stack, internalAttribute is the NEG node itself and its folded
					// literal is not attached anywhere.
					internalAttribute = m_currentInternalAttribute;
				}
	
			} else {
				
				if(m_currentInternalAttribute.getLeft() == null) {
					m_currentInternalAttribute.setLeft(newInternalAttribute);
				} else if(m_currentInternalAttribute.getRight() == null) {
					m_currentInternalAttribute.setRight(newInternalAttribute);
				}	
					
				internalAttribute = m_currentInternalAttribute;
			}
			
			Boolean everPop = false;

			while(true) {
				// an incomplete expression waits for further operands
				if(!isInternalAttributeFull(internalAttribute)) {
					if(everPop) {
						m_internalAttributesStack.push(internalAttribute);
					}
					return;
				}
				m_currentInternalAttribute = null;
				if(m_internalAttributesStack.empty()) {
					break;
				}
				InternalAttribute nextInternalAttribute = m_internalAttributesStack.pop();
				everPop = true;
				if(nextInternalAttribute.getLeft() == null) {
					nextInternalAttribute.setLeft(internalAttribute);
				} else if(nextInternalAttribute.getRight() == null) {
					nextInternalAttribute.setRight(internalAttribute);
				}
				internalAttribute = nextInternalAttribute;
			}
	
		if(m_currentPath != null) {
			updateInternalAttributeToLastPathSegment(m_currentPath, internalAttribute);
		}
	}

	/**
	 * checks whether the internal attribute is full.
	 * @param currentInternalAttribute internal attribute
	 * @return boolean returns true if internal attribute is full.
	 */
	private Boolean isInternalAttributeFull(InternalAttribute currentInternalAttribute) {
		if(currentInternalAttribute.getRight() != null) {
			return true;
		} 
		return false;
	}


	/**
	 * looks for location to set current path.
	 * @param newCurrentPath new current path
	 */
	private void lookForAPositionForNewPath(InternalPath newCurrentPath) {
		InternalPath currentPath = this;
		InternalPath path = currentPath.getLeft();
		Boolean isLeft = true;
		while(path != null) {
			if(isLeft) {
				path = currentPath.getRight();
				isLeft = false;
				continue;
			}
			InternalPath tempPath = currentPath.getRight();
			path = tempPath;
			isLeft = false;
			if(tempPath.getOperator() == null) {
				// The path string of this synthetic union node is never parsed; only its operator
				// and children are used.
				InternalPath newPath = new InternalPath("aa");	
				newPath.setOperator(Operator.UNION);
				newPath.setLeft(tempPath);
				currentPath.setRight(newPath);
				currentPath = currentPath.getRight();
				path = newPath.getRight();
			}
		}
		if(isLeft) {
			currentPath.setLeft(newCurrentPath);
		} else {
			currentPath.setRight(newCurrentPath);
		}
		// Every location path is also kept in this flat list, in the order it was met.
		m_internalPaths.add(newCurrentPath);
	}

	/**
	 * function will be called if it finds an union operator.
	 */
	public void onUnion() {
		m_operator = Operator.UNION;
	}

	/**
	 * function will be called if it finds an integer.
	 * @param location integer
	 */
	public void onLocationNumber(int location) {
		if(m_currentSegment != null) {
			m_currentSegment.setLocation(location);
		}
	}

	/**
	 * gets the Path Segments from the internal xpath
	 * @return list of path segments
	 * @throws PathCompileException compile exception
	 * @throws XPathException xpath exceptions
	 */
	public PathSegments getUIPath() throws PathCompileException, XPathException {
		try {
			createFromXPath(m_path);
			// onUnion sets m_operator, so any '|' in the xpath is rejected here; only the left
			// path is converted.
			if(m_operator != null) {
				throw new XPathException(Messages.getLocalizedMessage("ER_UNION_OPERATOR_NOT_SUPPORTED"));
			}
		} catch(PathCompileException te) {
			throw te;
		}
		InternalPath currentPath = getLeft();
		PathSegments pathSegments = new PathSegments();
		if(currentPath != null && currentPath.getSegments() != null) {
			for(int i = 0; i < currentPath.getSegments().size(); i++) {
				
				InternalPathSegment internalPathSegment = currentPath.getSegments().get(i);
				PathSegment newPathSegment = new PathSegment(internalPathSegment.getName());
				// "..." is the step name used for a descendant gap and is shown as a slash
				// segment.
				if(internalPathSegment.getName().equals("...")) {
					newPathSegment.setIsSlash(true);
				}
				if(internalPathSegment.getName().startsWith("{{") && internalPathSegment.getName().endsWith("}}")) {
					newPathSegment.setIsPathRef(true);
				}
				
				InternalAttribute internalAttribute = internalPathSegment.getAttributes();
				if(internalAttribute != null) {
					List<IAttribute> newAttributes = new ArrayList<IAttribute>();
					
					Operator op = internalAttribute.getOperator();
					// A top-level AND/OR is flattened into a list. The operator is stored on the
					// last attribute of the left side so the list reads left to right.
					if( op == Operator.AND || op == Operator.OR) {
						
						List<IAttribute> leftAttribute = getAttribute(op, internalAttribute.getLeft());
						leftAttribute.get(leftAttribute.size() - 1).setAndOrOperator(op);
						newAttributes.addAll(leftAttribute);
						
						List<IAttribute> rightAttribute = getAttribute(op, internalAttribute.getRight());
						newAttributes.addAll(rightAttribute);
						
					} else {
						
						// Single comparison. The right operand is assumed to be non-null here, and
						// a reference value on the right is kept as a string literal.
						IAttribute attribute = null;
						if(internalAttribute.getRight().getValue() instanceof AttributeRefValue) {
							attribute = new Attribute(internalAttribute.getLeft().getValue().getAttributeOrChild(), internalAttribute.getLeft().getValue().getValue(), internalAttribute.getOperator(), ((AttributeRefValue)internalAttribute.getRight().getValue()).getReference(), AttributeType.StringLit);
						} else if(internalAttribute.getLeft() != null && internalAttribute.getLeft().getValue() instanceof FunctionValue) {
							attribute = new FunctionAttribute(((FunctionValue)internalAttribute.getLeft().getValue()).getFunction(), internalAttribute.getOperator(), internalAttribute.getRight().getValue().getValue(), internalAttribute.getRight().getValue().getType());
						} else if(internalAttribute.getRight() != null && internalAttribute.getRight().getValue() instanceof FunctionValue) {
							attribute = new FunctionAttribute(((FunctionValue)internalAttribute.getRight().getValue()).getFunction(), internalAttribute.getOperator(), internalAttribute.getLeft().getValue().getValue(),  internalAttribute.getLeft().getValue().getType());
						} else {
							attribute = new Attribute(internalAttribute.getLeft().getValue().getAttributeOrChild(), internalAttribute.getLeft().getValue().getValue(), internalAttribute.getOperator(), internalAttribute.getRight().getValue().getValue(), internalAttribute.getRight().getValue().getType());
						}
						
						newAttributes.add(attribute);
					}
					
					newPathSegment.setAttributes(newAttributes);
				}
				
				if(internalPathSegment.hasLocation()) {
					newPathSegment.setResultIndex(internalPathSegment.getLocation());
				}
				newPathSegment.setIsAttribute(internalPathSegment.isAttribute());
				pathSegments.add(newPathSegment);
			}
			return pathSegments;
		}
		return pathSegments;
	}

	/**
	 * gets the list of attributes
	 * @param parent Operator
	 * @param internalAttribute attribute information
	 * @return list of attributes
	 * @throws PathCompileException compile exception
	 */
	private List<IAttribute> getAttribute(Operator parent, InternalAttribute internalAttribute) throws PathCompileException {
		
		List<IAttribute> retAttributes = new ArrayList<IAttribute>();
		
		IAttribute ret = null;
		Operator op = internalAttribute.getOperator();
		if(parent == op) { //if both parent and current has same operation then they are grouped together.
			List<IAttribute> attributes = new ArrayList<IAttribute>();
			
			List<IAttribute> leftAttribute = getAttribute(op, internalAttribute.getLeft());
			leftAttribute.get(leftAttribute.size() - 1).setAndOrOperator(op);
			attributes.addAll(leftAttribute);
			
			List<IAttribute> rightAttribute = getAttribute(op, internalAttribute.getRight());
			attributes.addAll(rightAttribute);
			
			retAttributes.addAll(attributes);
		} else {
			ret = getAttribute(internalAttribute);
			retAttributes.add(ret);
		}
		return retAttributes;
	}

	/**
	 * gets internal attribute
	 * @param internalAttribute internal attribute
	 * @return internalAttribute
	 * @throws PathCompileException compile exception
	 */
	private IAttribute getAttribute(
			InternalAttribute internalAttribute) throws PathCompileException {
		IAttribute ret = null;
		Operator op = internalAttribute.getOperator();
		if( op == Operator.AND || op == Operator.OR) {
			AttributeGroup attributeGroup = new AttributeGroup();
			List<IAttribute> attributes = new ArrayList<IAttribute>();
			
			List<IAttribute> leftAttribute = getAttribute(op, internalAttribute.getLeft());
			leftAttribute.get(leftAttribute.size() - 1).setAndOrOperator(op);
			attributes.addAll(leftAttribute);
			
			List<IAttribute> rightAttribute = getAttribute(op, internalAttribute.getRight());
			attributes.addAll(rightAttribute);
			
			attributeGroup.setAttributes(attributes);
			ret = attributeGroup;
			
		} else {
			String leftValue = (internalAttribute.getLeft() != null ? internalAttribute.getLeft().getValue().getValue() : null); 
			String rightValue = (internalAttribute.getRight() != null ? internalAttribute.getRight().getValue().getValue() : null);
			AttributeType type = (internalAttribute.getRight() != null ? internalAttribute.getRight().getValue().getType() : null);
			
			// A comparison with neither side holding a value is reported as a missing operator.
			if(leftValue != null || rightValue != null) {
				IAttribute attribute = null;
				
				if(internalAttribute.getLeft() != null && internalAttribute.getLeft().getValue() instanceof FunctionValue) {
					attribute = new FunctionAttribute(((FunctionValue)internalAttribute.getLeft().getValue()).getFunction(), internalAttribute.getOperator(), rightValue,  internalAttribute.getRight().getValue().getType());
				} else if(internalAttribute.getRight() != null && internalAttribute.getRight().getValue() instanceof FunctionValue) {
					attribute = new FunctionAttribute(((FunctionValue)internalAttribute.getRight().getValue()).getFunction(), internalAttribute.getOperator(), leftValue,  internalAttribute.getLeft().getValue().getType());
				} else {
					boolean isValueRef = false;
					if(internalAttribute.getRight() != null && internalAttribute.getRight().getValue() instanceof AttributeRefValue) {
						isValueRef = true;
					} 
					
					attribute = new Attribute(internalAttribute.getLeft().getValue().getAttributeOrChild(), leftValue, internalAttribute.getOperator(), isValueRef ? ((AttributeRefValue)internalAttribute.getRight().getValue()).getReference() : rightValue, isValueRef ? AttributeType.StringLit : type);
				}
				ret = attribute;
			} else {
				throw new PathCompileException(Messages.getLocalizedMessage("ER_EXPECTED_OPERATOR"));
			}
		}
		return ret;
	}

	/**
	 * converts the path format to xpath format.
	 * @param path string format
	 * @return string format
	 */
	private String convertToXPathFormat(String path) {
		String ret = path;
		// Paths beginning with a "{{...}}" reference stay relative; every other path gets a
		// leading '/'.
		if(!path.startsWith("{{")) {
			ret = "/" + path;
		}
		char original = ".".charAt(0);
		char replacement = "/".charAt(0);
		ret = ret.replace(original, replacement);
		
		original = "(".charAt(0);
		replacement = "[".charAt(0);
		ret = ret.replace(original, replacement);
		original = ")".charAt(0);
		replacement = "]".charAt(0);
		ret = ret.replace(original, replacement);
		
		ret = ret.replace("&", "and");
		ret = ret.replace("|", "or");
		
		return ret;
	}
	
	/**
	 * gets the attribute group from the given string.
	 * @param attributeStr string contains attribute group
	 * @return attribute group
	 * @throws PathCompileException compile exception
	 * @throws XPathException xpath exception
	 */
	public static AttributeGroup getAttributeGroup(String attributeStr) throws PathCompileException, XPathException {
		AttributeGroup ret = new AttributeGroup();
		int len = attributeStr.length();
		String xpath = "/Elem1["+attributeStr.substring(1,len-1)+"]";
		PathSegments segments = new InternalPath(xpath).getUIPath();
		if(segments.get(0).getAttributes().size() == 0) {
			throw new PathCompileException(Messages.getLocalizedMessage("ER_EXPECTED_VALID_EQUALITY"));
		}
		ret.setAttributes(segments.get(0).getAttributes());
		return ret;
	}


	/**
	 * Overridden method.
	 */
	public String toString(){
		String ret = "";
		// A leaf path prints its segments. A union node prints left, then "|", then right.
		if(m_operator == null && m_left == null && m_right == null ){
			for(int i=0;i<m_segments.size();i++){
				ret += m_segments.get(i).toString();
			}
			return ret;
		}
		if(m_left!=null){
			ret = m_left.toString() + ret;
		}
		if(m_operator!=null){
			ret += "|";
		}
		if(m_right!=null){
			ret += m_right.toString();
		}
		return ret;
	}

	public static void main(String[] args) throws Exception {
		try {
			InternalPath path = new InternalPath("//ie:button[@caption='OK']");
			PathSegments pathsegments = path.getUIPath();
			InternalPath newPath = new InternalPath(pathsegments);
			pathsegments = newPath.getUIPath();
			System.out.println("adfadf");
		} catch(Exception e) {
			System.out.println("adfa");
		}
		
	}
}
