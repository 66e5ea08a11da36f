package oracle.xdo.parser.v2;

import java.text.DecimalFormat;
import java.util.Locale;

import oracle.xdo.parser.schema.XSDDataValue;
import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.schema.XSDSimpleType;
import oracle.xdo.parser.schema.XSDTypeConstants;

/**
 * XSL Expression Item
 */
class XSLExprItem extends XSDDataValue implements XSLExprConstants
{
  int		 itemType;
  Object externalValue;
  XMLNode  nodeValue;

  XSLExprItem 	 prevItem;
  XSLExprItem 	 nextItem = null;

  XSDSimpleType stype;

  int version;
  boolean bkwdCompFlag;
  boolean fwdCompFlag;

  static final String BOOLEAN = "boolean";
  static final String NODESET = "node-set";
  static final String NUMBER  = "number";
  static final String STRING  = "string";
  static final String RESULTTREE = "result tree fragment";

  static final int NUM_PRIMITIVE_TYPES = 20;

  XSLExprItem()
  {
    prevItem = null;
    stype = XSDSimpleType.urType;
  }

  void reset()
  {
    itemType = 1;
    nodeValue = null;
    externalValue = null;
    stype = XSDSimpleType.urType;
  }

  /**
   * Return the item type.
   *
   * @return the item type.
   */
  int getItemType()
  {
    return itemType;
  }

  XSDNode getType()
  {
    return stype;
  }

  void setType(XSDNode type)
  {
    if (type instanceof XSDSimpleType)
      stype = (XSDSimpleType)type;
  }

  void atomize()
  {
    if (nodeValue != null)
    {
      stype = XSDSimpleType.urType;
      lexicalValue = nodeValue.getText();
      itemType |= 2;
    }
  }

  boolean matches(XSDNode st)
  {
    XSDSimpleType s2;
    if (st instanceof XSDSimpleType)
      s2 = (XSDSimpleType)st;
    else
      return false;

    XSDSimpleType s1 = stype;

    while (s1 != null && ! s1.equals(s2))
      s1 = s1.getBase();

    return s1 != null;
  }


  /*
   * Make a copy of input item.
   *
   * @param xslExprItem
   */
  void copyItem(XSLExprItem xslExprItem)
  {
    if (xslExprItem == this)
      return;

    copyDataValue(xslExprItem);

    itemType       = xslExprItem.itemType;
    externalValue  = xslExprItem.externalValue;
    nodeValue      = xslExprItem.nodeValue;
    stype = xslExprItem.stype;

  }

  /*
   * Return a Node.
   *
   * Nodes are classified into
   * 1) Node - 			return storedNode
   * 2) Result Tree Fragment	return storedNode(DocumentFragmentNode)
   *
   * @return a Node
   * @exception Datatype Converstion Exception
   */
  XMLNode getNode() throws XPathException
  {
    if ((itemType & 0x200000) == 0 && ((itemType & 0x400000) == 0 || version<20))
      throw new XPathException(1036,getTypeString(), "NodeSet");
    return nodeValue;
  }

  void setNode(XMLNode node)
  {
    if (version >= 20 && node instanceof XMLDocumentFragment)
       itemType = 4194304;
    else
       itemType = 2097152;
    nodeValue = node;
  }

  void setBooleanValue(boolean bval)
  {
    itemType = 4;
    booleanValue = bval;
  }

  void setNumberValue(double dval)
  {
    itemType = 16;
    doubleValue = dval;
  }

  void setStringValue(String sval)
  {
    itemType = 2;
    lexicalValue = sval;
  }

  void setExtensionValue(Object external)
  {
    if (external instanceof XMLDocumentFragment)
    {
      itemType = 4194304;
      nodeValue = (XMLDocumentFragment)external;
    }
    else if (external instanceof String)
    {
      itemType = 2;
      lexicalValue  = (String)external;
    }
    else if (external instanceof Number)
    {
      itemType = 16;
      doubleValue = ((Number)external).doubleValue();
    }
    else if (external instanceof Boolean)
    {
      itemType = 4;
      booleanValue  = ((Boolean)external).booleanValue();
    }
    else
    {
      itemType = 8388608;
      externalValue = external;
    }
  }

  void setDocumentFragmentValue(XMLDocumentFragment documentfragment)
  {
    itemType = 4194304;
    nodeValue = documentfragment;
  }

  /**
   * Return a boolean value
   *
   * Nodes are classified into
   * 1) NodeSet(XMLNode and XMLNodeSet)	return (nodeValue != null)
   * 2) Boolean				return booleanValue
   * 3) Number			return (doubleValue != 0), false for NaN
   * 4) String			return (stringValue.length() != 0)
   *
   * @return a boolean value
   * @exception Datatype Converstion Exception
   */
  public boolean getBooleanValue() throws XPathException
  {
    if ((itemType & 4) == 4)
      return booleanValue;

    itemType |= 4;
    // Node
    if ((itemType & 0x200000) == 0x200000 || (itemType & 0x400000) == 0x400000)
    {
      booleanValue = (nodeValue != null);
    }
    // Number
    else if ((itemType & 0x100038) != 0)
    {
      // XSL Number
      if (Double.isNaN(doubleValue))
        booleanValue = false;
      else
        booleanValue = (doubleValue != 0);
    }
    // String
    else if ((itemType & 2) == 2)
    {
      booleanValue = (lexicalValue.length() != 0);
    }

    return booleanValue;
  }


  /**
   * Return a string value
   *
   * Nodes are classified into
   * 1) NodeSet(XMLNode and XMLNodeSet)	return the node's text
   * 2) Boolean				return punned booleanValue as string
   * 3) Number			return numeric as stringValue (decimal expansion)
   * 4) String			return stringValue
   *
   * @return a string value
   * @exception Datatype Converstion Exception
   */
  public String getStringValue() throws XPathException
  {
    if ((itemType & 2) == 2)
      return lexicalValue;

    lexicalValue = "";
    itemType |= 2;

    if ((itemType & 0x200000) == 0x200000 || (itemType & 0x400000) == 0x400000)
    {
      if (nodeValue != null)
        lexicalValue = nodeValue.getText();
    }
    else if ((itemType & 0x100038) != 0)
    {
      if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue) )
      {
        lexicalValue = Double.toString(doubleValue);
      }
      else {
        DecimalFormat numberFormat = (DecimalFormat) XSLExprItem.numberFormat.clone();
        boolean XSLTv10 = (getXSLTVersion() == 20 && !isBackwardCompatibilityMode()) ||
                          (getXSLTVersion() == 10 && isForwardCompatibilityMode());

        if (itemType == 34 && XSLTv10)
        {
          numberFormat.setDecimalSeparatorAlwaysShown(true);
          numberFormat.setMinimumFractionDigits(1);

          if (booleanValue)
          {
            lexicalValue = numberFormat.format(objValue);
          }
          else
          {
            lexicalValue = numberFormat.format(intValue);
          }
        }
        else if (itemType == 10 && XSLTv10)
        {
          numberFormat.applyPattern("0.###E0");
          lexicalValue = numberFormat.format(doubleValue);
          }
        else
        {
          lexicalValue = numberFormat.format(doubleValue);
        }
      }
    }
    else if ((itemType & 4) == 4)
    {
      if (booleanValue)
        lexicalValue = "true";
      else
        lexicalValue = "false";
    }

    return lexicalValue;
  }

  /**
   * Return a numeric value
   *
   * Nodes are classified into
   * 1) NodeSet(XMLNode and XMLNodeSet)	return
   * 			value of first member of node set
   * 2) Boolean				return (booleanValue) ? 1.0 : 0.0;
   * 3) Number			return numericValue
   * 4) String			return string as numeric (if xsl use NaN)
   *
   * @return a numeric value
   * @exception Datatype Converstion Exception
   */
  public double getNumberValue() throws XPathException
  {
    if ((itemType & 0x100038) != 0)
      return doubleValue;

    itemType |= 0x10;

    if ((itemType & 4) == 4 && (itemType & 0x600000) == 0 &&
        ((itemType & 2) == 0 || (booleanValue ? "true" : "false").equals(lexicalValue)))
    {
      doubleValue = (booleanValue) ? 1.0 : 0.0;
    }
    // String
    else
    {
      getStringValue();
      try
      {
        doubleValue = Double.valueOf(lexicalValue).doubleValue();
      }
      catch (NumberFormatException e)
      {
        boolean XSLTv10 = (getXSLTVersion() == 20 && !isBackwardCompatibilityMode()) ||
                          (getXSLTVersion() == 10 && isForwardCompatibilityMode());
        if (XSLTv10)
          throw new XPathException(1036,lexicalValue, NUMBER);
        else
          doubleValue = Double.NaN;
      }
    }
    return doubleValue;
  }

  /*
   * Return the external object value
   *
   * @return the external object, or null if this is not an external value
   * @exception Datatype Converstion Exception
   */
  Object getExtensionValue() throws XPathException
  {
    if ((itemType & 0x800000) == 0x800000)
      return externalValue;
    else
      return null;
  }

  /**
   * Return a ResultTreeFragment
   *
   * @return ResultTreeFragment
   * @exception General Exception
   */
  public XMLDocumentFragment getResultTreeValue() throws XPathException
  {
    if ((itemType & 0x400000) == 0x400000)
      return (XMLDocumentFragment)nodeValue;
    else
      return null;
  }

  /*
   * Compare values.
   *
   * @param xseItem item to compare to
   * @return a integer value
   * @exception General Exception
   */
  int compareVal(XSLExprItem xseItem) throws XPathException
  {
    // test if neither value is a number
    if ((itemType & 0x100038) == 0 && (xseItem.itemType & 0x100038) == 0)
    {
      if ((itemType & 4) != 4  && (xseItem.itemType & 4) != 4)
      {
        getStringValue();
        xseItem.getStringValue();
        return super.compareVal((XSDDataValue) xseItem, 1);
      }
      else
      {
        getBooleanValue();
        xseItem.getBooleanValue();
        return super.compareVal((XSDDataValue) xseItem, 2);
      }
    }
    if ((itemType & 0x100038) == 0)   // not a number
      getNumberValue();
    if ((xseItem.itemType & 0x100038) == 0)   // not a number
      xseItem.getNumberValue();
    //XSL: NaN value yields false
    if (Double.isNaN(doubleValue) || Double.isNaN(xseItem.doubleValue))
      return 2;
    return super.compareVal((XSDDataValue) xseItem, 4);
  }

  int compareBooleanVal(XSLExprItem xseItem)
  {
    return super.compareVal((XSDDataValue) xseItem, 2);
  }

  void convert(XSDSimpleType st) throws XPathException
  {
    int newST = st.getBasicType();
    int oldST = stype.getBasicType();

    if (castTable[oldST][newST])
    {
      try
      {
        getStringValue();
        st.validateValue(lexicalValue);
        setValue(newST, lexicalValue);
        itemType = itemTypes[newST];
        // Numbers and booleans get their XPath text; other types keep the text setValue stored
        if ((itemType & 0x100038) != 0 || itemType == 4)
          getStringValue();
        else
          itemType |= 2;
        stype = st;
        return;
      }
      catch (Exception e)
      {
        // reported as a conversion error below
      }
    }
    throw new XPathException(1036, XSDTypeConstants.sTypes[oldST], XSDTypeConstants.sTypes[newST]);

  }

  boolean isCastable(XSDSimpleType st)
  {
    int newST = st.getBasicType();
    int oldST = stype.getBasicType();

    if (castTable[oldST][newST])
    {
      try
      {
        getStringValue();
        st.validateValue(lexicalValue);
        return true;
      }
      catch (Exception e)
      {
        // not a valid value of the target type
      }
    }
    return false;
  }


  /*
   * Get a type string
   */
  String getTypeString()
  {
    switch(itemType)
    {
      case 2: return STRING;
      case 4: return BOOLEAN;
      case 16: return NUMBER;
      case 32: return NUMBER;
      case 1048576: return NUMBER;
      case 2097152: return NODESET;
      case 4194304: return RESULTTREE;
      case 8388608: return (externalValue == null) ? null : externalValue.getClass().getName();
    }
    return null;
  }

  void setCompatibilityFlags(int version, boolean bkwdCompFlag, boolean fwdCompFlag )
  {
    this.version = version;
    this.bkwdCompFlag = bkwdCompFlag;
    this.fwdCompFlag = fwdCompFlag;
  }

  int getXSLTVersion ()
  {
    return version;
  }
  boolean isBackwardCompatibilityMode()
  {
    return bkwdCompFlag;
  }
  boolean isForwardCompatibilityMode()
  {
    return fwdCompFlag;
  }

  static boolean[][] castTable = new boolean[NUM_PRIMITIVE_TYPES][NUM_PRIMITIVE_TYPES];
  static final DecimalFormat numberFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);

  static
  {
    numberFormat.setGroupingUsed(false);
    numberFormat.setMaximumFractionDigits(100);

    int i,j;
    for (i=0;i<NUM_PRIMITIVE_TYPES; i++)
    {
      for (j=0;j<NUM_PRIMITIVE_TYPES; j++)
        castTable[i][j] = false;
    }

    for (i=0;i<NUM_PRIMITIVE_TYPES; i++)
    {
      castTable[i][i] =
			castTable[0][i] = castTable[i][0] = true;
      castTable[i][1] = true;
      castTable[1][i] = true;
    }

    castTable[1][16] = false;
    castTable[1][15] = false;
    castTable[1][18] = false;
    castTable[18][1] = false;

    castTable[3][4] =
	    castTable[3][5] =
	    castTable[3][2] =
    castTable[4][3] =
	    castTable[4][5] =
	    castTable[4][2] =
    castTable[5][3] =
	    castTable[5][4] =
	    castTable[5][2] =
    castTable[16][2] =
    castTable[15][2] =
	    castTable[15][3] =
	    castTable[15][4] =
	    castTable[15][5] = true;

  }

	static final int[] itemTypes= {1, 2, 4, 8, 16,
												32, 64, 128, 256, 512,
												1024, 2048, 4096, 8192, 16384,
												32768, 65536, 131072, 262144, 524288};


}
