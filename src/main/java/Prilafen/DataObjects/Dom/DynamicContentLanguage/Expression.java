/*
 * Represents a binary expression node with two RightSide operands and an integer operator code,
 * and also describes itself through a metadata class. GetValue evaluates both operands recursively
 * and passes their values, with the operator code, to the IVirtualMachine, which decides what the
 * code means. Copy rebuilds the node by copying each operand. toString renders the node, using
 * OperatorPrettyPrint to turn the code into a symbol. The nested ExpressionAttrib singleton,
 * returned by _GetType, registers the members with its TypeInfo base and answers attribute queries
 * through methods that it names by string.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.DCLOperator;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Extends RightSide, so an Expression can itself be stored as the operand of another Expression;
 * GetValue, Copy and toString then recurse through the nested nodes.
 */
final public class Expression extends RightSide implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  /**
   * Class object for Expression, looked up by name on the first _GetType call and reused
   * afterwards.
   */
  private static Class thisClass;

  /**
   * Left operand. GetValue and Copy call methods on it, so it must be non-null before either of
   * them runs.
   */
  private RightSide m_leftSide;
  /**
   * Right operand, under the same rule as the left one.
   */
  private RightSide m_rightSide;
  // @property for accessor
  public RightSide get_LeftSide()  
  {

    RightSide result = null;

    result = this.m_leftSide;

    return result;

  }  // get_LeftSide

  // @property for accessor
  public void set_LeftSide(RightSide value)  
  {

    this.m_leftSide = value;

  }  // set_LeftSide

  // @property for accessor
  public RightSide get_RightSide()  
  {

    RightSide result = null;

    result = this.m_rightSide;

    return result;

  }  // get_RightSide

  // @property for accessor
  public void set_RightSide(RightSide value)  
  {

    this.m_rightSide = value;

  }  // set_RightSide

  /**
   * Operator code, passed unchanged to the virtual machine. OperatorPrettyPrint maps it to a
   * symbol for display. The metadata below describes it as DCLOperator although it is held as an
   * int.
   */
  private int m_operator;
  // @property for accessor
  public int get_Operator()  
  {

    int result = 0;

    result = this.m_operator;

    return result;

  }  // get_Operator

  // @property for accessor
  public void set_Operator(int value)  
  {

    this.m_operator = value;

  }  // set_Operator



  public Object GetValue(IVirtualMachine dclvm)  
  {

    Object result = null;

    // Java evaluates arguments left to right, so the left operand's GetValue runs before the right
    // one's, and both run before Evaluate. Any side effects of evaluating the operands happen in
    // that order.
    result = dclvm.Evaluate(this.get_LeftSide().GetValue(dclvm), this.get_RightSide().GetValue(dclvm), this.get_Operator());

    return result;

  }  // GetValue


  public RightSide Copy()  
  {
    Expression expr = null;

    RightSide result = null;

    // The copy starts from newExpression, with null sides and operator 0, before the setters fill
    // it in.
    expr = Expression.newExpression();
    // Each side is copied through its own Copy. A nested Expression operand is rebuilt by this
    // same method, so the copy recurses through every Expression node in the tree.
    expr.set_LeftSide(this.get_LeftSide().Copy());
    expr.set_RightSide(this.get_RightSide().Copy());
    // The operator is an int, so it is copied by value.
    expr.set_Operator(this.get_Operator());

    result = expr;

    return result;

  }  // Copy

  public String toString()  
  {
    boolean litsOnly = false;
    system.Text.StringBuilder sb = null;

    String result = null;

    // Parentheses are left out when both operands are literals.
    litsOnly = this.get_LeftSide() instanceof Literal && this.get_RightSide() instanceof Literal;
    // The buffer comes from the newStringBuilder factory, with an initial capacity of 128.
    sb = Expression.newStringBuilder(128);
    if (! litsOnly)
    {

      // Example: a Literal left operand, a non-Literal right operand and code 1 give " (" + left +
      // " + " + right + ") ". The spaces outside the parentheses separate this node from the
      // surrounding text when it is nested in another node's output.
      sb = sb.Append(" (");

    }
    sb = sb.Append(ObjectStaticWrapper.toString(this.get_LeftSide()));
    sb = sb.Append(' ');
    // The symbol sits between single spaces. For example, two Literal operands printing as a and
    // b, with code 13, give "a <= b" with no parentheses.
    sb = sb.Append(this.OperatorPrettyPrint(this.get_Operator()));
    sb = sb.Append(' ');
    sb = sb.Append(ObjectStaticWrapper.toString(this.get_RightSide()));
    if (! litsOnly)
    {

      sb = sb.Append(") ");

    }
    result = sb.toString();

    return result;

  }  // toString

  /**
   * Codes 1–4, 6, 7 and 9–19 have fixed symbols. Every other value, including 0, 5, 8, negatives
   * and anything above 19, takes the default branch.
   */
  private String OperatorPrettyPrint(int op)  
  {
    String retval = null;

    String result = null;

    retval = "";
    {
      switch (op)
      {
        case 1 :
        {

          retval = "+";
          break;

        }
        case  2 :
        {

          retval = "-";
          break;

        }
        case  3 :
        {

          // Code 3 is shown as the letter "x", not "*".
          retval = "x";
          break;

        }
        case  4 :
        {

          retval = "/";
          break;

        }
        case  6 :
        {

          retval = "&&";
          break;

        }
        case  7 :
        {

          retval = "||";
          break;

        }
        case  9 :
        {

          retval = "==";
          break;

        }
        case  10 :
        {

          retval = "!=";
          break;

        }
        case  11 :
        {

          retval = "<";
          break;

        }
        case  12 :
        {

          retval = ">";
          break;

        }
        case  13 :
        {

          retval = "<=";
          break;

        }
        case  14 :
        {

          retval = ">=";
          break;

        }
        case  15 :
        {

          retval = "&";
          break;

        }
        case  16 :
        {

          retval = "|";
          break;

        }
        case  17 :
        {

          retval = "^";
          break;

        }
        case  18 :
        {

          retval = ">>";
          break;

        }
        case  19 :
        {

          retval = "<<";
          break;

        }
        default:
        {

          // Fall back to the enum member name.
          DCLOperator operator = new DCLOperator();
          // The raw code is written straight into value__ with no range check. Whatever
          // DCLOperator's toString returns for that value is what appears in the output.
          operator.value__ = op;
          retval = operator.toString();
          break;

        }
      }
    }
    result = retval;

    return result;

  }  // OperatorPrettyPrint

  /**
   * Sets both sides to null and the operator to 0. An expression built this way needs both sides
   * set before GetValue or Copy is called.
   */
  public Expression()
  {
    super();
    this.m_leftSide = null;
    this.m_rightSide = null;
    this.m_operator = 0;
  } // Expression

  /**
   * Passes the ITypeable on to RightSide. The fields keep their Java defaults, null and 0.
   */
  public Expression(ITypeable typeable)
  {
    super(typeable);
  } // Expression

  @Override
  public Type _GetType() throws ClassNotFoundException
  {
    // Class.forName throws ClassNotFoundException if the name does not resolve, which is why
    // _GetType declares it. Once resolved, the Class is kept for later calls.
    if ( thisClass == null )
    {
      thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Expression");
    }
    // Subclasses get no type info.
    return (thisClass == this.getClass() ?  ExpressionAttrib._INSTANCE : null);
  }

  /**
   * Factory used by Copy to create the new node.
   */
  public static Expression newExpression()
  {
    return new Expression();
  }

  /**
   * Factory used by toString to create its buffer.
   */
  public static system.Text.StringBuilder newStringBuilder(int capacity)
  {
    return new system.Text.StringBuilder(capacity);
  }

  /**
   * Type description of Expression for the TypeInfo base. The create*Data overrides register
   * members by name and type string. The attribute methods build attribute objects, or answer
   * existence checks, on request.
   */
  public static class ExpressionAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    // Define the singleton instance.
    public static final Expression.ExpressionAttrib _INSTANCE = newExpressionAttrib();

    /**
     * Each of these static fields caches a system.Type for one attribute class. It is filled on
     * the first call of the matching attribute method and reused after that.
     */
    private static system.Type xmlRootAttributeType;
    private static system.Type getLeftSideDebuggerHiddenType;
    private static system.Type setLeftSideDebuggerHiddenType;
    private static system.Type getRightSideDebuggerHiddenType;
    private static system.Type setRightSideDebuggerHiddenType;
    private static system.Type getOperatorDebuggerHiddenType;
    private static system.Type setOperatorDebuggerHiddenType;
    private static system.Type toStringDebuggerHiddenType;
    private static system.Type xmlAttributeAttributeType;

    public ExpressionAttrib ()
    {
    }

    public ExpressionAttrib (ITypeable typeable)
    {
      super(typeable);
    }

    @Override
    public void createMethodData()
    {
      // In each paramArray, slot 0 describes the return type and later slots describe the
      // parameters in order. This is why the setters leave slot 0 null and put "value" at position
      // 1. Strings such as "methodAttr_1" name the ExpressionAttrib method that supplies that
      // member's attributes.
      ParameterInfo[] paramArray = new ParameterInfo[1];
      paramArray[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
      addMethodData("get_LeftSide", null, 2182, 0, "methodAttr_1", null, paramArray);
      paramArray = new ParameterInfo[2];
      paramArray[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
      addMethodData("set_LeftSide", null, 2182, 0, "methodAttr_2", null, paramArray);
      paramArray = new ParameterInfo[1];
      paramArray[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
      addMethodData("get_RightSide", null, 2182, 0, "methodAttr_3", null, paramArray);
      paramArray = new ParameterInfo[2];
      paramArray[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
      addMethodData("set_RightSide", null, 2182, 0, "methodAttr_4", null, paramArray);
      paramArray = new ParameterInfo[1];
      paramArray[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.DCLOperator", 0, 0);
      // The operator getter and setter are described with type DCLOperator, although the Java
      // methods use int.
      addMethodData("get_Operator", null, 2182, 0, "methodAttr_5", null, paramArray);
      paramArray = new ParameterInfo[2];
      paramArray[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.DCLOperator", 1, 0);
      addMethodData("set_Operator", null, 2182, 0, "methodAttr_6", null, paramArray);
      paramArray = new ParameterInfo[2];
      paramArray[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      paramArray[1] = TypeInfo.createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
      // GetValue and Copy register no attribute method, so no attributes are reported for them.
      addMethodData("GetValue", null, 198, 0, null, null, paramArray);
      paramArray = new ParameterInfo[1];
      paramArray[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
      addMethodData("Copy", null, 198, 0, null, null, paramArray);
      paramArray = new ParameterInfo[1];
      paramArray[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      // "ToString" is registered with "toString" as a second name, which ties it to the Java
      // override.
      addMethodData("ToString", "toString", 198, 0, "methodAttr_9", null, paramArray);
      paramArray = new ParameterInfo[2];
      paramArray[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      paramArray[1] = TypeInfo.createParameterInfo("op", "Prilafen.DataObjects.DCLOperator", 1, 0);
      // The private OperatorPrettyPrint is registered as well, with its parameter typed as
      // DCLOperator.
      addMethodData("OperatorPrettyPrint", null, 129, 0, null, null, paramArray);
    }

    @Override
    public void createConstructorData()
    {
      // A single constructor is described. Slot 0 of the one-slot array stays empty because a
      // constructor has no return type.
      ParameterInfo[] paramArray = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, paramArray);
    }

    @Override
    public void createPropertyData()
    {
      // Each property names its getter and setter. Only Operator has an attribute method,
      // propAttr_1.
      addPropertyData("LeftSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, "get_LeftSide", "set_LeftSide", null, null);
      addPropertyData("RightSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, "get_RightSide", "set_RightSide", null, null);
      addPropertyData("Operator", "Prilafen.DataObjects.DCLOperator", 0, "get_Operator", "set_Operator", null, "propAttr_1");
    }

    /**
     * Expression declares no events, so nothing is registered.
     */
    @Override
    public void createEventData()
    {

    }

    @Override
    public void createFieldData()
    {
      // The three backing fields are registered, with m_operator again typed as DCLOperator.
      addFieldData("m_leftSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, null);
      addFieldData("m_rightSide", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, null);
      addFieldData("m_operator", "Prilafen.DataObjects.DCLOperator", 1, null);
    }

    @Override
    public void createTypeData()
    {
      addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.Expression", "Framework", 1048833, "Expression");
    }

    // Class-level attributes; found by the type's name.
    public Object[] Expression(Type attribType, boolean isDefined)
    {
      // With isDefined false, a match returns a new XmlRootAttribute for element "Expression" with
      // its namespace set. With isDefined true, a match returns boxed true instead. In either mode
      // a non-matching attribType leaves the single slot null. The match asks whether attribType
      // is assignable from the XmlRootAttribute type, so asking for a base attribute type also
      // matches.
      try
      {
        XmlRootAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        // The attribute class is resolved through TypeUtils and Class.forName only once, then kept
        // in the static field.
        if (xmlRootAttributeType == null) xmlRootAttributeType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlRootAttributeType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newXmlRootAttribute("Expression");
            attr.set_Namespace("http://www.vendor.example/Script/3000/");
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        // Any Throwable, checked or unchecked, leaves the method as it was thrown, for example a
        // ClassNotFoundException from resolving the attribute type.
        throw rethrow(thrown);
      }
    }

    // The methodAttr_* and propAttr_* methods are found by the names given in createMethodData and createPropertyData.
    public Object[] methodAttr_1(Type attribType, boolean isDefined)
    {
      // Answers attribute queries for get_LeftSide, following the same protocol as the class-level
      // method. DebuggerHiddenAttribute is the only attribute reported.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (getLeftSideDebuggerHiddenType == null) getLeftSideDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(getLeftSideDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForGetLeftSide();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_2(Type attribType, boolean isDefined)
    {
      // Same protocol for set_LeftSide, with its own cached type field.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (setLeftSideDebuggerHiddenType == null) setLeftSideDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(setLeftSideDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForSetLeftSide();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_3(Type attribType, boolean isDefined)
    {
      // Same protocol for get_RightSide.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (getRightSideDebuggerHiddenType == null) getRightSideDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(getRightSideDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForGetRightSide();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_4(Type attribType, boolean isDefined)
    {
      // Same protocol for set_RightSide.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (setRightSideDebuggerHiddenType == null) setRightSideDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(setRightSideDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForSetRightSide();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_5(Type attribType, boolean isDefined)
    {
      // Same protocol for get_Operator.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (getOperatorDebuggerHiddenType == null) getOperatorDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(getOperatorDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForGetOperator();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_6(Type attribType, boolean isDefined)
    {
      // Same protocol for set_Operator.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (setOperatorDebuggerHiddenType == null) setOperatorDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(setOperatorDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForSetOperator();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] methodAttr_9(Type attribType, boolean isDefined)
    {
      // Serves the ToString entry, which names methodAttr_9 in createMethodData.
      try
      {
        DebuggerHiddenAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (toStringDebuggerHiddenType == null) toStringDebuggerHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(toStringDebuggerHiddenType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newDebuggerHiddenAttributeForToString();
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    public Object[] propAttr_1(Type attribType, boolean isDefined)
    {
      // Serves the Operator property. A match returns an XmlAttributeAttribute named "operator",
      // or boxed true when only existence is asked.
      try
      {
        XmlAttributeAttribute attr = null;

        Object[] attrArray = null;
        int attributeCount = 0;

        attrArray = new Object[1];
        if (xmlAttributeAttributeType == null) xmlAttributeAttributeType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlAttributeAttributeType)))
        {
          if (! isDefined)
          {
            attr = ExpressionAttrib.newXmlAttributeAttribute("operator");
            attrArray[attributeCount] = attr;
          }
          else
          {
            if (attribType != null)
            {
              attrArray[attributeCount] = Boxer.Box(true);
            }
          }
        }
        return attrArray;
      }
      catch (Throwable thrown)
      {
        throw rethrow(thrown);
      }
    }

    /**
     * Used once, to build the _INSTANCE singleton.
     */
    public static Expression.ExpressionAttrib newExpressionAttrib()
    {
      return new Expression.ExpressionAttrib();
    }

    public static XmlRootAttribute newXmlRootAttribute(String elementName)
    {
      return new XmlRootAttribute(elementName);
    }

    /**
     * Each getter and setter query builds a fresh DebuggerHiddenAttribute through its own factory,
     * so no attribute object is shared between calls.
     */
    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForGetLeftSide()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForSetLeftSide()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForGetRightSide()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForSetRightSide()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForGetOperator()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForSetOperator()
    {
      return new DebuggerHiddenAttribute();
    }

    public static DebuggerHiddenAttribute newDebuggerHiddenAttributeForToString()
    {
      return new DebuggerHiddenAttribute();
    }

    public static XmlAttributeAttribute newXmlAttributeAttribute(String attributeName)
    {
      return new XmlAttributeAttribute(attributeName);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
      // The cast to T is unchecked, and T is inferred as RuntimeException at each call site, so
      // checked exceptions pass without a throws clause. Returning RuntimeException lets callers
      // write throw rethrow(...), so the compiler sees that the catch block ends there.
      throw (T) thrown;
    }
  }

}
