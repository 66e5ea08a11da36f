/*
 * Turns a SQL-like field expression from an EFT template into an XSL named template that stores
 * the field's value with xdoxslt:set_variable. setContext must run first: it loads the document's
 * definitions from ContextPool. parse then wraps the expression with format conversion and
 * padding, runs the shared SqlExpression parser, substitutes predicate variables and hands the
 * component list to createElement. createElement walks the components in parser order on
 * _calcStack: operands are pushed, and each function pops its argument count and pushes a result
 * variable. Column names are resolved against concatenation, sequence, structured concatenation
 * and variable definitions, and debug mode adds name, length and EVALUATE steps.
 */
package oracle.apps.xdo.template.eft.func;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.xdo.common.log.Logger;
import oracle.apps.xdo.template.eft.EFTFormat;
import oracle.apps.xdo.template.eft.EFTPadding;
import oracle.apps.xdo.template.eft.def.EFTBlockDefinition;
import oracle.apps.xdo.template.eft.def.EFTConcatDefinition;
import oracle.apps.xdo.template.eft.def.EFTDefinition;
import oracle.apps.xdo.template.eft.def.EFTSeqDefinition;
import oracle.apps.xdo.template.eft.def.EFTStructuredConcatenationDefinition;
import oracle.apps.xdo.template.rtf.util.ContextPool;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * Convert a SQL expression to a XSL expression.
 */
public class EFTSQLFunctionConverter extends SQLFunctionConverter {
  public static final String RCS_ID = "$Header: /export/home/builder/cvsroot/ej/java/rtf/eft/func/EFTSQLFunctionConverter.java,v 1.11 2005/09/20 23:19:22 devuser Exp $";
  /**
   * Evaluated during class initialisation, so the identifier string is registered with VersionInfo
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.template.eft.func");

  /**
   * Square brackets mark a predicate inside a component, as in ITEM[2] or ITEM[ID=V1].
   */
  public final static String PREDICATE_BEGIN_MARKER = "[";
  public final static String PREDICATE_END_MARKER = "]";
  /**
   * All collection fields from here on are null until setContext copies them from ContextPool.
   */
  protected java.util.Vector _levelDefs; //level defs
  protected java.util.Vector _displayConditions; // display conditions
  /**
   * Set by getCurrentDefinitionContext and cleared by unsetCurrentDefinitionContext. In debug mode
   * parseColumnName compares its parameter values against each column name.
   */
  protected EFTDefinition _currentDefinition;
  /**
   * When true, a column of type 2000 reaching the debug path of parseColumnName is rebuilt as type
   * 8000, keeping its aggregate column.
   */
  protected boolean isWithinLevel = false; // within level block
  /**
   * Keyed by component text. A sequence column whose text is a key here does not get a length
   * operand pushed in setSequence.
   */
  protected java.util.Hashtable _levelLengthStack;

  /**
   * Filled in debug mode with names cut out of SEQ_START_ variable names. setSequence skips
   * subtype 500 for names found here.
   */
  protected java.util.Vector _specialSeqDefs; // list of sequence defs
  protected boolean _debugMode = false;
  /**
   * Multiplies the input length passed to addWrapperForConversion for the conversion output and
   * input types. It stays 0 until setContext runs.
   */
  protected int _characterSetCodeLength;
  protected java.util.Vector _blockDefs; // block defs
  protected java.util.Hashtable _variableDefinitions;
  protected java.util.Hashtable _structuredConcatenationDefs;
  protected java.util.Stack _levelStack;
  protected String _charset;
  /**
   * Kept from the last parse call so createFunction can check the format type for aggregate
   * functions.
   */
  protected EFTFormat _format;
  /**
   * 1 means delimited and 2 means fixed length. The value is set by setContext and decides how
   * createElement applies the input length.
   */
  protected int _templateType = 2;


  /**
   * Only the document is stored. setContext must be called before parse so that the definitions
   * and settings are loaded.
   */
  public EFTSQLFunctionConverter(XMLDocument doc) {
    _doc = doc;
  }

  /**
   * Loads the converter state from the document context pool.
   */
  public void setContext() {
    // Each field is read from the document's ContextPool under a fixed integer key. The casts
    // assume the pool holds the matching type and fail with ClassCastException otherwise.
    _concatDefs =
        (Vector) (ContextPool.getContext(_doc, 103));

    _seqDefs = // sequence defs
        (Hashtable) (ContextPool.getContext(_doc, 105));

    _displayConditions =
        (Vector) ContextPool.getContext(_doc, 114);

    _levelDefs =
        (Vector) ContextPool.getContext(_doc, 104);

    _levelLengthStack =
        (Hashtable) ContextPool.getContext(_doc, 115);

    _specialSeqDefs =
        (Vector) ContextPool.getContext(_doc, 118);

    _debugMode =
        (Boolean) ContextPool.getContext(_doc, 119);

    _characterSetCodeLength =
        ((Integer) ContextPool.getContext(_doc, 120)).intValue();

    _blockDefs =
        (Vector) ContextPool.getContext(_doc, 117);

    _structuredConcatenationDefs =
        (Hashtable) ContextPool.getContext(_doc, 126);

    _variableDefinitions =
        (Hashtable) ContextPool.getContext(_doc, 125);

    // The template type and the output character set come from the same Hashtable. Any value
    // starting with DELIMITER selects delimited mode, and anything else selects fixed length.
    String templateType =
      (String) (((Hashtable) ContextPool.getContext(_doc, 7)).get("TEMPLATE TYPE"));

    _levelStack = (Stack) ContextPool.getContext(_doc, 107);

    // 1 = delimited, 2 = fixed length
    if (templateType.startsWith("DELIMITER"))
      _templateType = 1;
    else
      _templateType = 2;

    // Passed later to XSLChr functions as an extra literal argument in createFunction.
    _charset =
        (String) (((Hashtable) ContextPool.getContext(_doc, 7))).get("OUTPUT CHARACTER SET");

  }

  /**
   * Despite the name, this only stores the definition for use by the debug path of
   * parseColumnName.
   */
  public void getCurrentDefinitionContext(EFTDefinition definition) {
    _currentDefinition = definition;
  }

  public void unsetCurrentDefinitionContext() {
    _currentDefinition = null;
  }

  public void setWithinLevel(boolean isWithinLevel) {
    this.isWithinLevel = isWithinLevel;
  }

  public boolean getDebugMode() {
    return _debugMode;
  }

  /**
   * The debug-mode resolution step. Outside debug mode it goes straight to the one-argument
   * overload. In debug mode it may push the variable name and length onto _calcStack ahead of the
   * component, so that createElement can later pop three items for EVALUATE.
   */
  protected SqlExpComponent parseColumnName(SqlExpComponent component,
                                       int length, String variableName) {
    SqlExpComponent comp = null;
    if (!_debugMode)
      return parseColumnName(component);

    // Looks for a current-definition parameter, other than DELIMITER, whose value contains the
    // column text. Each match turns the component into type 8000.
    if (_currentDefinition != null) {
      java.util.Hashtable currentDefinitionParams = null;

      // check conditions match
      if ((currentDefinitionParams = _currentDefinition.getParameters())
         .size() > 0) {
        java.util.Enumeration theEntries =
          currentDefinitionParams.keys();

        while (theEntries.hasMoreElements()) {
          String name = (String) theEntries.nextElement();

          if (!name.equals("DELIMITER") &&
              ((String) currentDefinitionParams.get(name)).indexOf(component.getComponent()) >
              -1) {
            component = new SqlExpComponent(component.getComponent(),
                                            8000);

            if ((_currentDefinition instanceof EFTSeqDefinition) ||
                (_currentDefinition instanceof EFTConcatDefinition)) {
              // For a sequence definition, SEQ_START_ABC_1 yields the name ABC: the start is at 0
              // + 10 = 10 and the last underscore is at 13, so substring(10, 13) is ABC.
              if (_currentDefinition instanceof EFTSeqDefinition) {
                // The recorded name starts right after the first occurrence of SEQ_START_
                // and ends before the last underscore.
                _specialSeqDefs.addElement(variableName.substring(variableName.indexOf("SEQ_START_") +
                                                                  "SEQ_START_".length(),
                                                                  variableName.lastIndexOf("_")));
              }

              // Subtype 100 marks a sequence match and 200 a concatenation match. The variable
              // name is pushed so the debug evaluation can report it.
              component.setSubType((_currentDefinition instanceof
                                    EFTSeqDefinition ?
                                    100 :
                                    200));

              _calcStack.addElement(new SqlExpComponent(String.valueOf(variableName),
                                                        2000));
            }
          }
        }
      }
    }

    // Order matters here. A display-condition match replaces the component with a type 8000,
    // subtype 300 one, and setSequence then may set subtype 500 on that result.
    comp = setDisplayCondition(component);
    comp = setSequence(comp, length);


    // Subtype 600 for concatenations and 500 for sequences exclude the component from the debug
    // name and length operands below.
    if ((_concatDefs != null) && _concatDefs.contains(comp.getComponent()))
      comp.setSubType(600);

    if ((comp.getSubType() != 600) &&
        (comp.getSubType() != 500)) {
      if (comp.getType() == 2000 && isWithinLevel) {
        /*
         * default to column name within level definition context
         */
        String aggCol= comp.getAggregateColumn();

        comp = new SqlExpComponent(comp.getComponent(),
                                    8000);
        comp.setAggregateColumn(aggCol);
      }
      // Pushes the name and then the length, so the component pushed by the caller sits on top.
      // EVALUATE then receives, in order, the name, the length and the component.
      if (comp.getType() == 8000) {
        _calcStack.addElement(new SqlExpComponent(String.valueOf(variableName),
                                                        2000)); // for debugging purpose


        _calcStack.addElement(new SqlExpComponent(String.valueOf(length),
                                                  2000));
      }
    }

    // The final mapping to concatenation, sequence or variable definitions always happens in the
    // one-argument overload.
    return parseColumnName(comp);
  }

  /**
   * Maps a column name to an XSL expression of type 7000 when it names a concatenation, sequence
   * or structured concatenation. Otherwise it returns the same component, marked with subtype 800
   * if it names a variable definition.
   */
  protected SqlExpComponent parseColumnName(SqlExpComponent component) {
    String value = component.getComponent();

    // Besides returning the value-of expression, this appends a call to the concatenation's named
    // template into the template being built, as a side effect.
    if ((_concatDefs != null) && _concatDefs.contains(value)) {
      XSLFunction.appendCall((XMLDocument) _template.getOwnerDocument(),
                             (XMLElement) _template,
                             EFTConcatDefinition.makeTemplateName(value));

      return new SqlExpComponent(EFTConcatDefinition.makeConcatValueOf(value),
                                 7000);
    } else if (_seqDefs != null) {
      // The sequence expression reads the counter keyed by value + "_RC", for example AMT_RC for
      // AMT. Lookup in _seqDefs uses the key from makeRefKey.
      String seqCountKey = value + "_RC";
      String seqCode = EFTSeqDefinition.makeRefKey(value);

      if (_seqDefs.containsKey(seqCode))
        return new SqlExpComponent(XSLSequenceNumber.makeExpression(seqCountKey),
                                   7000);
    }

    // Structured Concatenation
    if ((_structuredConcatenationDefs != null) &&
        (_structuredConcatenationDefs.containsKey(value))) {
      // Structured concatenations are checked only after the sequence check, so a sequence match
      // takes precedence.
      return new SqlExpComponent(EFTStructuredConcatenationDefinition.makeConcatValueOf(value),
                                 7000);
    }

    // variable definition
    if (_variableDefinitions != null &&
        _variableDefinitions.containsKey(removePredicate(component)))
      component.setSubType(800);

    // removePredicate also stores any bracketed predicate on the component, which createVariable
    // later uses.
    return component;
  }

  /**
   * For AMT[2] it stores the predicate 2 on the component and returns AMT. A bracket at position
   * 0, or no bracket, leaves the text unchanged and sets no predicate.
   */
  private String removePredicate(SqlExpComponent component) {
    String value = component.getComponent();
    String str = null;
    if (value.indexOf(PREDICATE_BEGIN_MARKER) > 0) {
      component.setPredicate(value.substring(value.indexOf(PREDICATE_BEGIN_MARKER) + 1,
                                             value.indexOf(PREDICATE_END_MARKER)));
      str = value.substring(0, value.indexOf(PREDICATE_BEGIN_MARKER));
    } else
      str = value;
    return str;
  }

  /**
   * Returns the root xsl:template element. If parsing or building fails, it returns the error
   * element built by createErrorElement instead.
   */
  @Override
  public Element parse(String expression, String templateElementName,
                       int inputLengh, EFTPadding padding, EFTFormat format,
                       String debugName) {
    // With a format, the expression is wrapped by the format first, and then padded and converted
    // only when the length is positive, or negative with output type 4.
    _format = format;
    if (format != null) {
      _sqlExpression = format.wrapExpression(expression);

      // A zero length skips all padding and conversion, so the format-wrapped expression is parsed
      // as it is.
      if (inputLengh > 0 ||
          (inputLengh < 0 && format.getOutputType() == 4)) {
        if (padding != null) {
          // add padding
          if (format.getFormatType() > -1 &&
              format.getOutputType() != 4 &&
              format.getOutputType() != 0 &&
              format.getInputType() != -2 &&
              format.getInputType() != 16) {

            // Padding is applied here only when none of the conversion-specific output or input
            // types are involved. Conversion below wraps the result in both cases.
            _sqlExpression =
                padding.wrapExpression(_sqlExpression, inputLengh);
          }


          // For these types the length passed on is scaled by the character set code length. For
          // example, a length of 10 with a code length of 2 becomes 20.
          if (format.getFormatType() > -1 &&
              format.getInputType() != -1 &&
              (format.getOutputType() == 4 ||
               format.getOutputType() == 0 ||
               format.getInputType() == -2 ||
               format.getInputType() == 16)) {

            // format conversion
            _sqlExpression =
                format.addWrapperForConversion(_sqlExpression,
                                        inputLengh * _characterSetCodeLength,
                                        _characterSetCodeLength,
                                        padding.getPadding());

          } else {
            // For all other types the length passes through unscaled.
            _sqlExpression =
                format.addWrapperForConversion(_sqlExpression, inputLengh,
                                        _characterSetCodeLength,
                                        padding.getPadding());
          }


        } // padding != null
        else {
          // padding null
          if (_templateType == 2) {
            // With no padding given, default padding applies only to fixed-length templates.
            // Delimited templates with no padding are left unwrapped here.
            _sqlExpression =
                format.getDefaultPadding().wrapExpression(_sqlExpression,
              inputLengh);

            //now wrap the expression with the default padding

            if (format.getFormatType() > -1 &&
                format.getInputType() != -1 &&
                (format.getOutputType() == 4 ||
                 format.getOutputType() == 0 ||
                 format.getInputType() == -2 ||
                 format.getInputType() == 16)) {

              _sqlExpression =
                  format.addWrapperForConversion(_sqlExpression,
                                          inputLengh *
                                          _characterSetCodeLength,
                                          _characterSetCodeLength,
                                           format.getDefaultPadding().getPadding());
            } else
              _sqlExpression =
                  format.addWrapperForConversion(_sqlExpression, inputLengh, _characterSetCodeLength,
                                          format.getDefaultPadding().getPadding());
          }
        }


      } // inputLengh

    } // format
    else {
      // Without a format, a positive length appends a space call. For example, X with a length of
      // 5 becomes X||space(5).
      _sqlExpression = expression;
      _sqlExpression =
          (inputLengh > 0 ? _sqlExpression + "||space(" + inputLengh + ")" :
           _sqlExpression);
    }

    Logger.log("expression: " + _sqlExpression, 1);
    _name = templateElementName;

    SqlExpression parser = null;
    Vector result = null;
    try {
      StringReader reader = new StringReader(_sqlExpression);

      // The parser instance is shared and reused through ReInit. Parsing and cloning its grammar
      // stack happen under its lock.
      if (_parser != null) {
        synchronized (_parser) {
          parser = _parser;
          _parser.ReInit(reader);
        }
      } else
        _parser = new SqlExpression(reader);

      synchronized (_parser) {
        _parser.parse();
        // The stack is cloned so the result survives the cleanup in the finally block.
        result = (Vector) _parser.getGrammerStack().clone();
      }

      Vector predicateVariable = null;

      predicateVariable = new Vector();
      for (int i = 0; i < result.size(); i++) {
        String compStr = ((SqlExpComponent) (result.elementAt(i))).getComponent();

        if (compStr.indexOf(PREDICATE_BEGIN_MARKER) > -1 &&
            compStr.indexOf(PREDICATE_END_MARKER) > -1 &&
            compStr.indexOf(PREDICATE_BEGIN_MARKER) <
            compStr.indexOf(PREDICATE_END_MARKER)) {
          StringTokenizer tk =
            new StringTokenizer(compStr.substring(compStr.indexOf(PREDICATE_BEGIN_MARKER),
                                                  compStr.lastIndexOf(PREDICATE_END_MARKER) +
                                                  1),
                                PREDICATE_END_MARKER +
                                PREDICATE_BEGIN_MARKER, false);
          while (tk.hasMoreTokens())
            predicateVariable.addElement(tk.nextToken());
        }
      }

      // Rewrites predicates of the form [name=var] before the components are turned into XSL.
      result = substitutePredicateVariableExpression(result);
      createElement(result, templateElementName, inputLengh, debugName);
    } catch (Exception e) {
      Logger.log("expression:<" + _sqlExpression + ">" + " is invalid ",
                 5);
      e.printStackTrace();
      // Any parse or build failure, including token errors, is logged and replaced by an error
      // template under the same name.
      createErrorElement(templateElementName, inputLengh, debugName);

    } catch (TokenMgrError e) {
      e.printStackTrace();
      createErrorElement(templateElementName, inputLengh, debugName);

    } finally {
      // Runs only when parsing produced a result. It empties both the clone and the shared
      // parser's stack so the next expression starts clean.
      if (result != null) {
        result.removeAllElements();
        _parser.getGrammerStack().removeAllElements();
      }
    }

    return _template;
  }

  // handle level/concatenation variable name with level context
  @Override
  protected void createElement(Vector matchedFunction,
                               String templateElementName, int inputLength,
                               String debugName) throws ParseException {
    // Each call starts with a fresh operand stack and a new xsl:template. _template moves into
    // nested elements while building and climbs back to the template at the end.
    _calcStack = new Stack();
    _template = XSLFunction.createXSLElement(_doc, "template");

    // The index parameter defaults to the current position. It is inserted as the first child so
    // it precedes the comment and all later content.
    Element current = XSLFunction.createXSLElement(_doc, "param");
    current.setAttribute("name", "index");
    current.setAttribute("select",
                         "string(position())");
    _template.insertBefore(current, _template.getFirstChild());
    // add comment of SQL expression
    _template.appendChild(_doc.createComment("Expression: " + _sqlExpression));
    _template.setAttribute("name", templateElementName);
    SqlExpComponent component = null;
    boolean result = true;

    // A first pass lets each aggregate function check its aggregation mode against the whole
    // component list before any XSL is generated.
    for (int i = 0; i < matchedFunction.size(); i++) {
      component = (SqlExpComponent) (matchedFunction.elementAt(i));
      // make chain
      if (component instanceof SqlExpFunction && isAggregateFunction(component.getComponent()))
        ((SqlExpFunction) component).validateAggregateMode(matchedFunction, i);
    }

    try {
      int i = 0;

      // The main pass. A false result from any step stops the loop and turns into the "Can't
      // resolve expression" exception.
      for (i = 0; i < matchedFunction.size(); i++) {
        component = (SqlExpComponent) (matchedFunction.elementAt(i));
        // Where aggregation starts, _template moves into a new for-each over the aggregate column.
        // In debug mode the column is first evaluated for reporting.
        if (component.isStartAggregation()) {
          // prepare data for debugging
          if (_debugMode) {
            SqlExpComponent toParseColumn =
              new SqlExpComponent(component.getAggregateColumn(),
                                  2000);

            toParseColumn.setAggregateColumn(XSLFunction.createColumnName(component.getAggregateColumn(),
                true));
            SqlExpComponent parsedColumn = parseColumnName(toParseColumn, inputLength, debugName);
            if (parsedColumn.getType() == 8000) {
              _calcStack.push(parsedColumn);
              createFunction(new SqlExpFunction("EVALUATE", 3));
            }
          }
          _template =
              XSLFunction.appendForEach(_doc, _template, XSLFunction.createColumnName(component.getAggregateColumn(),
                true));

        }

        switch (component.getType()) {
        case 1000:
          // Message length functions cannot be used while the first block definition has a status
          // of 100 or more. The exception is rethrown with its message below.
          if (isBlockDefActive() &&
                XSLFunction.getFunction(XSLFunction.valueOf(component)) instanceof XSLMessageLength) {

                  throw new ParseException();
          }

          // EVALUATE components are dropped outside debug mode, so they push nothing and consume
          // nothing.
          if (!_debugMode&&(XSLFunction.getFunction(XSLFunction.valueOf(component)) instanceof XSLEvaluate)) {
            ; // do nothing for not debugging mode
          } else {
            // Special functions are rebuilt to take 2 operands in debug mode and 1 otherwise,
            // which sets how many items createFunction pops.
            if (XSLFunction._SPECIAL_FUNCTIONS.contains(component.getComponent())) {
              component =
                  (_debugMode) ? new SqlExpFunction(component.getComponent(),
                2) :
                new SqlExpFunction(component.getComponent(),
                                   1);
            }
            if (isXPathFunction(component.getComponent()))
              result = createXPathFunction((SqlExpFunction) component);
            else
              result = createFunction((SqlExpFunction) component);

            // After an aggregate function, non-debug mode returns to the parent of the for-each.
            if (((SqlExpFunction) component).isAggregateMode()){
              // In debug mode it climbs to the nearest enclosing xsl:otherwise, stepping out first
              // if it is already at one. It then continues inside an if that runs only while the
              // stored variable does not contain a question mark.
              if (_debugMode) {
                if ("xsl:otherwise".equals(_template.getTagName()))
                  _template = (Element)(_template.getParentNode());
                // climb up to the enclosing xsl:otherwise
                while (!"xsl:otherwise".equals(_template.getTagName())) {
                  _template = (Element)(_template.getParentNode());
                }


                _template =
                XSLFunction.appendIf(_doc, _template, new String("not(contains(xdoxslt:get_variable($_XDOCTX,'" +
                                             templateElementName +
                                             "'), string('?')))"));

              }
              else {_template = (Element)_template.getParentNode();} // leave the for-each block

              }
          }
          break;
        // Type 18 produces a literal string variable via createNullVariable.
        case 18:
          createNullVariable(component, _template);
          break;
        // These component types are pushed unchanged as operands for a later function, calculation
        // or logic step.
        case 23:
        case 24:
        case 25:
        case 26:
        case 34:
        case 36:
          _calcStack.push(component);
          break;
        case 2000: {
          // A bare name that is also a function name is treated as a call with no arguments.
          if (isFunction(component.getComponent())) {
            result =
                createFunction(new SqlExpFunction(component.getComponent(),
                                                  0));
            break;
          }
          SqlExpComponent comp =
            parseColumnName(component, inputLength, debugName);
          // Names of variable definitions are replaced by a call to the definition's context
          // template. An undefined name makes createVariable return false, which stops the build.
          if (comp.getSubType() == 800) {
            result = createVariable(comp, _template);
            break;
          }
          _calcStack.push(comp);
          // In debug mode a type 8000 column is wrapped right away in a 3-operand EVALUATE, using
          // the name and length pushed in parseColumnName.
          if (_debugMode && comp.getType() == 8000) {
            createFunction(new SqlExpFunction("EVALUATE", 3));
          }
          break;
        }
        // Components already of type 8000 go through the same resolution, without the function and
        // variable-definition checks.
        case 8000: {
          SqlExpComponent comp =
            parseColumnName(component, inputLength, debugName);
          _calcStack.push(comp);
          break;
        }
        case 3000:
          result = createCalculation((SqlExpCalculation) component);
          break;
        case 4000:
          result = createLogic((SqlExpLogic) component);
          break;
        }

        // Stops at the first step that fails, leaving the remaining components unprocessed.
        if (!result)
          break;
      }

      if (result) {

        // In delimited mode the value is first routed through a choose that truncates it to
        // inputLength. That step pushes a new variable, which is popped next.
        if (inputLength > 0 && _templateType == 1) {
          createDelimitedMaxLengthXSL(inputLength,
                                      XSLFunction.valueOf((SqlExpComponent)_calcStack.pop()));
        }

        // set variable
        SqlExpComponent variable =
          (SqlExpComponent)_calcStack.pop();
        // The remaining top of the stack is the value of the whole expression, stored under
        // debugName when given and under the template name otherwise.
        String value = XSLFunction.valueOf(variable);
        StringBuffer sb = new StringBuffer(100);
        sb.append("xdoxslt:").append("set_variable(");
        // $XDOCTX , 'variablename', ..
        sb.append("$").append("_XDOCTX").append(", '");
        if (debugName != null)
          sb.append(debugName);
        else
          sb.append(templateElementName);
        sb.append("', ");

        // With a length, fixed-length mode produces substring(<value>,1,10) for a length of 10,
        // and delimited mode reads back the variable set by the choose.
        if (inputLength > 0)
          sb.append(_templateType == 1 ?
                    "xdoxslt:get_variable($_XDOCTX, '" : "substring(");
        sb.append(value);
        if (inputLength > 0)
          sb.append(_templateType == 1 ?
                      "')" : "," + "1,"+String.valueOf(inputLength)+")");
        sb.append(")");

        XSLFunction.appendValueOf(_doc, _template, sb.toString());


        // Returns to the root so that parse returns the template itself, not a nested for-each,
        // choose or if.
        while (!"xsl:template".equals(_template.getTagName())) {
          _template = (Element)(_template.getParentNode());
        }
      } else
        throw new ParseException(new String("Can't resolve expression"));
    } catch (Exception e) {
      // Every exception, including a failed step, leaves as a ParseException carrying only the
      // message.
      throw new ParseException(e.getMessage());
    }
  }

  /**
   * Returns false when no XSL function matches the name, which makes createElement fail.
   */
  @Override
  protected boolean createFunction(SqlExpFunction function1)
    throws ParseException {
    XSLFunction xslFunction =
        XSLFunction.getFunction(XSLFunction.valueOf(function1));

    if (xslFunction != null) {
      Vector parameters = new Vector(2);
      SqlExpComponent one = null;

      // Pops getCount() operands, inserting each at the front to restore source order. For
      // example, a stack ending in a, b with a count of 2 gives the parameters [a, b].
      for (int i = 0; i < function1.getCount(); i++) {
        one = (SqlExpComponent)_calcStack.pop();
        parameters.insertElementAt(one, 0);
      }

      // result variable
      SqlExpComponent variable =
          new SqlExpComponent(nextVariable(), 6000);

      // Date and sysdate results are marked as dates for later formatting.
      if ((xslFunction instanceof XSLDate) ||
          (xslFunction instanceof XSLSysdate))
        variable.setDateType(true);
      else if (xslFunction instanceof XSLChr) {
        // The output character set is appended as an extra parameter after the popped ones.
        parameters.addElement(new SqlExpComponent(this._charset,
                                                  7000));
      }

      if (xslFunction instanceof XSLAggregateFunction) {
        // For format type 1001, the first argument is treated as a date and the result is flagged
        // as a date held in a number.
        if (_format != null && parameters.size()>0 && _format.getFormatType() == 1001) {
          ((SqlExpComponent)parameters.elementAt(0)).setDateType(true);

          variable.setDateInNumberType(true);
        }

        ((XSLAggregateFunction)xslFunction).setAggregateMode(function1.isAggregateMode());

        ((XSLAggregateFunction)xslFunction).create(_doc, _template, parameters,
                         variable.getComponent());
      }
      else
      if ( (_debugMode && xslFunction instanceof XSLEvaluate)||  XSLFunction._SPECIAL_FUNCTIONS.contains(XSLFunction.valueOf(function1))) {

        // Debug EVALUATE and special functions return an element that becomes the new insertion
        // point. If their last argument has an aggregate column, no result variable is pushed.
        _template =
            xslFunction.create(_doc, _template, parameters, variable.getComponent());

        if (((SqlExpComponent)parameters.lastElement()).getAggregateColumn() != null)
          return true;
      }
      else
        xslFunction.create(_doc, _template, parameters, variable.getComponent());


      _calcStack.push(variable);
      return true;
    }

    // Unrecognised function name: nothing is popped or generated.
    return false;
  }

  /**
   * Emits an xsl:variable selecting the component text as a string literal, such as string('X')
   * for X, and pushes that variable as an operand.
   */
  protected void createNullVariable(SqlExpComponent component,
                                              Element parentElement) {
    String variableName = nextVariable();

    StringBuffer buf = new StringBuffer(100);
    buf.append("string('").append(component.getComponent()).append("')");

    Element varElement =
      XSLFunction.createXSLElement(_doc, "variable");
    varElement.setAttribute("name", variableName);
    varElement.setAttribute("select",
                            buf.toString());
    parentElement.appendChild(varElement);

    SqlExpComponent varComp =
        new SqlExpComponent(variableName, 6000);
    _calcStack.push(varComp);
  }

  /**
   * For variable definition in document, replace variable with value
   */
  protected boolean createVariable(SqlExpComponent component,
                                             Element parentElement) {
    // The variable name is taken before the lookup, so an undefined name still uses up one
    // generated name.
    String variableName = nextVariable();
    EFTDefinition varDef = null;

    // The lookup key is the text without its predicate. The same call also records the predicate
    // on the component.
    if ((varDef =
         (EFTDefinition)_variableDefinitions.get(removePredicate(component))) ==
        null)
      return false;

    // With a predicate such as 2, the context template receives index = string('2'). Otherwise the
    // current $index is passed on.
    if (component.getPredicate().length() > 0) {
      Element tempElement =
        XSLFunction.appendCall(_doc,
                               parentElement, "_VARIABLE_DEFINITION_CONTEXT_" +
                               varDef.getName());
      XSLFunction.appendWithParam(_doc,
                                  tempElement, "index",
                                  "string('" + component.getPredicate() + "')");
    } else {
      Element tempElement =
          XSLFunction.appendCall(_doc,
                                 parentElement,
                                 "_VARIABLE_DEFINITION_CONTEXT_" +
                                 varDef.getName());
      XSLFunction.appendWithParam(_doc, tempElement,
                                  "index",
                                  (component.getPredicate().length() > 0 ?
                                   " string('" + component.getPredicate() + "')" :
                                   "$index"));
    }

    // The value is then read back from the context variable named after the definition with the
    // suffix _VR, and bound to a new xsl:variable pushed as the operand.
    StringBuffer buf = new StringBuffer(100);
    buf.append("xdoxslt:").append("get_variable(");
    buf.append("$").append("_XDOCTX").append(", '").append(varDef.getName()).append("_VR").append("')");

    Element varElement =
      XSLFunction.createXSLElement(_doc, "variable");
    varElement.setAttribute("name", variableName);
    varElement.setAttribute("select",
                            buf.toString());
    parentElement.appendChild(varElement);

    SqlExpComponent varComp =
        new SqlExpComponent(variableName, 6000);
    _calcStack.push(varComp);

    return true;
  }

  /**
   * Only the first block definition is checked. The block counts as active when its status is 100
   * or more.
   */
  protected boolean isBlockDefActive() {
    return (_blockDefs != null && _blockDefs.size() > 0 &&
            ((EFTBlockDefinition)_blockDefs.elementAt(0)).getBlockStatus() >=
            100);
  }

  /**
   * Builds a choose that stores either a truncated or an unchanged copy of the expression under a
   * new variable, and pushes that variable for createElement to pop.
   */
  private void createDelimitedMaxLengthXSL(int newLength, String expression) {
    StringBuffer buf = new StringBuffer(100);
    // For a maximum of 5 the test reads string-length(<expr>)>5.
    buf.append("string-length(").append(expression).append(")>").append(newLength);
    Element opt_otherwise = XSLFunction.appendChoose(_doc, _template);
    Element opt_when = XSLFunction.appendWhen(_doc, opt_otherwise, buf.toString());
    Element nd1 = XSLFunction.appendOtherwise(_doc, opt_otherwise);

    SqlExpComponent variable =
        new SqlExpComponent(nextVariable(), 6000);
    _calcStack.push(variable);

    // too long: truncate to the maximum length
    StringBuffer buf1 = new StringBuffer(100);
    buf1.append("xdoxslt:").append("set_variable(");
    buf1.append("$").append("_XDOCTX").append(",'");
    // The too-long branch stores substring(<expr>, 1, 5) for a maximum of 5.
    XSLFunction.appendValueOf(_doc, opt_when, new String(buf1.toString() +
XSLFunction.valueOf(variable) + "', substring(" +
expression + ", 1," + newLength + "))"));

    // otherwise keep the expression as is
    buf1 = new StringBuffer(100);
    buf1.append("xdoxslt:").append("set_variable(");
    buf1.append("$").append("_XDOCTX").append(",'");
    // The otherwise branch stores the expression unchanged.
    XSLFunction.appendValueOf(_doc, nd1, new String(buf1.toString() +
                                   XSLFunction.valueOf(variable) + "', " +
                                   expression + ")"));
  }

  /**
   * Replaces a variable name inside a predicate with its String value from _variableDefinitions.
   * For example, ITEM[ID=V1], with V1 mapped to 7, becomes ITEM[ID=7].
   */
  private Vector substitutePredicateVariableExpression(Vector v) {
    for (int i = 0; i < v.size(); i++) {
      String compStr = ((SqlExpComponent)v.elementAt(i)).getComponent();
      // Only predicates that contain an equals sign after the opening bracket qualify. The part
      // after the first equals sign is the name looked up.
      if (compStr.indexOf(PREDICATE_BEGIN_MARKER) > -1 &&
          compStr.indexOf(PREDICATE_END_MARKER) > -1 &&
          compStr.indexOf(PREDICATE_BEGIN_MARKER) <
          compStr.indexOf(PREDICATE_END_MARKER) &&
          compStr.indexOf("=") > compStr.indexOf(PREDICATE_BEGIN_MARKER)) {
        String strPred =
          compStr.substring(compStr.indexOf(PREDICATE_BEGIN_MARKER) + 1,
                            compStr.indexOf(PREDICATE_END_MARKER));
        String variableOper = strPred.substring(strPred.indexOf("=") + 1);
        String varialeName = null;
        // Only String values are used. Other entries, and missing ones, leave the component as it
        // is.
        if (_variableDefinitions != null &&
            _variableDefinitions.get(variableOper) instanceof String &&
            (varialeName = (String)_variableDefinitions.get(variableOper)) !=
            null) {
          // The rebuilt component keeps the original type.
          v.setElementAt(new SqlExpComponent((strPred.indexOf(variableOper) >
                                              -1 ?
                                              (compStr.substring(0,
                                                                 compStr.indexOf(variableOper)) +
                                               varialeName +
                                               compStr.substring(compStr.indexOf(variableOper) +
                                                                 variableOper.length()))
                                      : compStr),
                                             ((SqlExpComponent)v.elementAt(i)).getType()),
                         i);
        }
      }
    }
    return v;
  }


  /**
   * Matching is by substring, so a component AMT matches sequences named AMT and AMT_NO alike.
   */
  private SqlExpComponent setSequence(SqlExpComponent comp, int length) {
    Enumeration values = null;
    EFTDefinition seqDef = null;

    if ((_seqDefs != null) && (_seqDefs.size() > 0) &&
        (values = _seqDefs.elements()) != null &&
        values.hasMoreElements()) {

      while (values.hasMoreElements()) {
        seqDef = (EFTSeqDefinition)values.nextElement();

        // sequence names could overlap, e.g. SEQ_NO_1 and SEQ_NO
        if (seqDef.getName().indexOf(comp.getComponent()) > -1) {
          // A length operand is pushed once for each matching sequence, unless the component has a
          // level length entry.
          if (!_levelLengthStack.containsKey(comp.getComponent()))
            _calcStack.addElement(new SqlExpComponent(String.valueOf(length),
                                                      2000));

          // The first matching sequence that is not in the special list sets subtype 500 and ends
          // the search. Special-list names keep their subtype and the search continues.
          if (!_specialSeqDefs.contains(comp.getComponent())) {
            comp.setSubType(500);
            return comp;
          }
        }
      }
    }

    return comp;
  }

  /**
   * Turns a column into type 8000 with subtype 300 when any display condition string contains its
   * text. Otherwise it returns the component unchanged.
   */
  private SqlExpComponent setDisplayCondition(SqlExpComponent comp) {
    String value = null;
    Enumeration values = null;

    if ((_displayConditions != null) && (_displayConditions.size() > 0) &&
        (values = _displayConditions.elements()) != null &&
        values.hasMoreElements()) {

      while (values.hasMoreElements()) {
        value = (String)values.nextElement();

        if (value.indexOf(comp.getComponent()) > -1)
          return new SqlExpComponent(comp.getComponent(),
                                     8000,
                                     300);
      }
    }

    return comp;
  }
}
