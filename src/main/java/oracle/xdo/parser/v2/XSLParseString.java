/*
 * Splits an XPath/XSLT expression held in a char array into tokens, one per nextToken call, for a
 * parser that reads each token's details through the typed getters. The state field picks which
 * parse*State method lexes the next token. Each of those methods sets curToken, subToken and the
 * name, namespace or value fields, then returns the state for the following call. Nested kind
 * tests save the state to resume on a small stack. peekToken buffers one token so that the next
 * nextToken returns it without rescanning, and prefixed names are resolved through the NSResolver.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;

class XSLParseString implements XSLExprConstants {

  /**
   * Characters being scanned; only positions from the starting pos up to end are read.
   */
  private char[] expr;
  /**
   * Cursor to the next unread character; every scanning helper advances it past what it consumed.
   */
  private int pos;
  private int end;
  /**
   * Start of the most recent token, set before leading spaces and comments are skipped, so
   * getCurrentToken includes them.
   */
  private int prevpos;

  /**
   * Code of the last token lexed, or -2 when no case matched; at end of input nextToken returns -1
   * without storing it here.
   */
  private int curToken;
  /**
   * Detail code for curToken; each getter exposes it only for its own token codes.
   */
  private int subToken;
  private String namespace;
  private String name;
  private String value;
  /**
   * True while curToken holds a token already scanned by peekToken and not yet handed out by
   * nextToken.
   */
  private boolean peeked;

  private int state;
  /**
   * Copy of the text from the starting position to the end, used in error messages.
   */
  private String exprString;
  /**
   * Stored and returned through the accessors; no lexing step here reads it.
   */
  private boolean pattern;
  private boolean varRestricted;

  /**
   * States to resume after a kind test's closing parenthesis: one is pushed when a kind test opens
   * and popped at its ')'.
   */
  private FastVector stateStack;

  /**
   * Set through setCompatibilityFlags; version is compared with 20 when a prefixed function call
   * is classified.
   */
  int version;
  boolean bkwdCompFlag;
  boolean fwdCompFlag;

  XSLStylesheet xss;
  NSResolver nsr;

  /**
   * Lexer states. DEFAULT expects an operand and OPERATOR follows a complete operand, so the same
   * character can yield different tokens: '*' is a name test in DEFAULT but an operator of the
   * same category as div and mod in OPERATOR.
   */
  static final int DEFAULT = 1;
  static final int OPERATOR = 2;
  static final int QNAME = 3;
  static final int SEQTYPE = 4;
  static final int VARNAME = 5;
  static final int KINDTEST = 6;
  static final int SCHEMACONTEXTSTEP = 7;

  /**
   * Scans a whole string starting at position 0.
   */
  XSLParseString(String expr, NSResolver nsr, XSLStylesheet xss) {
    this(expr.toCharArray(), 0, nsr, xss);
  }

  /**
   * Scanning runs from pos to the array's end, and the lexer starts in DEFAULT with an empty state
   * stack. exprString covers only that range, so with pos 2 on the characters of "a/b" it is "b".
   */
  XSLParseString(char[] expr, int pos, NSResolver nsr, XSLStylesheet xss) {
    this.expr = expr;
    this.pos = pos;
    prevpos = pos;

    this.end = expr.length;
    this.nsr = nsr;
    this.xss = xss;

    state = DEFAULT;
    pattern = false;
    varRestricted = false;
    exprString = new String(this.expr, pos, end - pos);
    stateStack = new FastVector();
  }

  void setPattern(boolean pattern) {
    this.pattern = pattern;
  }

  boolean isPattern() {
    return pattern;
  }

  void setVarRestricted(boolean varRestricted) {
    this.varRestricted = varRestricted;
  }

  boolean isVarRestricted() {
    return varRestricted;
  }

  boolean isCachingExpr() {
    return false;
  }

  XSLStylesheet getStylesheet() {
    return xss;
  }

  /**
   * Scans the next token if none is buffered and consumes it only when it equals tok. A match
   * clears peeked, so the next nextToken scans fresh text, while a mismatch keeps the token
   * buffered. Either way the token's fields stay readable through the getters.
   */
  boolean peekToken(int tok) throws XPathException {
    if (!peeked)
      curToken = nextToken();
    peeked = (tok != curToken);
    return !peeked;
  }

  /**
   * Returns the next token without consuming it; repeated calls return the same code until
   * nextToken is called.
   */
  int peekToken() throws XPathException {
    if (!peeked) {
      curToken = nextToken();
      peeked = true;
    }
    return curToken;
  }

  /**
   * A buffered peeked token is returned first without moving pos. Otherwise leading spaces and
   * comments are skipped, and -1 is returned at end of input. The current state's method then
   * lexes one token and picks the next state.
   */
  int nextToken() throws XPathException {

    if (peeked) {
      peeked = false;
      return curToken;
    }

    prevpos = pos;
    skipWhitespaceAndComment();
    if (pos >= end)
      return -1;

    // Reset so a getter never reports a name or value left from the previous token; -2 is the code
    // meaning none.
    name = null;
    namespace = null;
    value = null;
    subToken = -2;
    curToken = -2;

    switch (state) {
    case DEFAULT:
      state = parseDefaultState();
      break;
    case OPERATOR:
      state = parseOperatorState();
      break;
    case SEQTYPE:
      state = parseSeqTypeState();
      break;
    case VARNAME:
      state = parseVarNameState();
      break;
    case QNAME:
      state = parseQNameState();
      break;
    case KINDTEST:
      state = parseKindTestState();
      break;
    case SCHEMACONTEXTSTEP:
      state = parseSchemaContextStepState();
      break;
    // An unknown state leaves curToken at -2.
    default:
      break;
    }
    return curToken;
  }


  // only tokens that carry a qualified name expose it
  String getNamespace() {
    if (curToken == 113 || curToken == 110 ||
        curToken == 112 || curToken == 114 ||
        curToken == 121 || curToken == 122 ||
        curToken == 123 || curToken == 120)
      return namespace;
    else
      return null;
  }


  /**
   * Accepts the same eight token codes as getNamespace; the two lists must be kept in step.
   */
  String getLocalName() {
    if (curToken == 113 || curToken == 110 ||
        curToken == 112 || curToken == 114 ||
        curToken == 121 || curToken == 122 ||
        curToken == 123 || curToken == 120)
      return name;
    else
      return null;
  }


  /**
   * For token 113, returns the subtype set when the call was lexed: 600, 601, 602 or 603,
   * depending on how the function's namespace was classified.
   */
  int getFunctionType() {
    if (curToken == 113)
      return subToken;
    else
      return -2;
  }


  /**
   * Token 104 comes from '+' or '-' in DEFAULT state, 100 and 101 from OPERATOR-state symbols, and
   * 105 from comparisons; 103 comes only from the opcategory table (intersect, except).
   */
  int getOperator() {
    if (curToken == 100 || curToken == 101 || 
        curToken == 103 || curToken == 104 ||
        curToken == 105)
      return subToken;
    else
      return -2;
  }


  /**
   * The subtype is 300, 302 or 301 for numbers without a dot, with a dot or with an exponent, and
   * 303 for quoted strings.
   */
  int getLiteralType() {
    if (curToken == 109)
      return subToken;
    else
      return -2;
  }


  String getLiteralValue() {
    if (curToken == 109)
      return value;
    else
      return null;
  }


  int getNodeTestKind() {
    if (curToken == 110)
      return subToken;
    else
      return -2;
  }


  int getAxisType() {
    if (curToken == 111)
      return subToken;
    else
      return -2;
  }


  /**
   * 710 for item() and 711 for a prefixed type name in a sequence type.
   */
  int getItemType() {
    if (curToken == 114)
      return subToken;
    else
      return -2;
  }


  /**
   * 720, 721 and 722 for '*', '+' and '?'; '?' gets 722 in every state that lexes it.
   */
  int getOccurIndicator() {
    if (curToken == 115)
      return subToken;
    else
      return -2;
  }


  /**
   * Returns the table's code for word, or -2 when the word is absent, the same none code used for
   * curToken.
   */
  int lookUp(String word, Hashtable ht) {
    Integer I = (Integer) ht.get(word);
    if (I != null)
      return (int) I;
    else
      return -2;
  }


  /**
   * Text between the start of the last nextToken call and the cursor, including leading spaces or
   * comments: for " x" the result is " x". After a peek it reflects the peeked token, because
   * peeking runs nextToken.
   */
  String getCurrentToken() throws XPathException {
    return new String(expr, prevpos, pos - prevpos);
  }


  int getCurrentPosition() {
    return pos;
  }


  String getExprString() {
    return exprString;
  }


  void setCompatibilityFlags(int ver, boolean isBackwardCompatible, boolean isForwardCompatible)
  {
      version = ver;
      bkwdCompFlag = isBackwardCompatible;
      fwdCompFlag = isForwardCompatible;
  }

  int getXSLTVersion()
  {
    return this.version;
  }

  boolean isBackwardCompatibilityMode()
  {
    return this.bkwdCompFlag;
  }

  boolean isForwardCompatibilityMode()
  {
    return this.fwdCompFlag;
  }

  /**
   * Lexes one token where an operand is expected. Single characters map directly; anything else is
   * tried as a number, then read as a name whose next character decides its role. '::' makes it an
   * axis, ':' a prefixed name or call, '(' an if, kind test or call, and '$' a binding keyword.
   * 'of' followed by a name starts a type test.
   */
  private int parseDefaultState() throws XPathException {

    String name;

    switch (expr[pos]) {
    // '+' and '-' here get token 104, distinct from 100 in OPERATOR state, so the parser can tell
    // which state produced them.
    case '+':
      pos++;
      curToken = 104;
      subToken = 200;
      state = DEFAULT;
      break;
    case '-':
      pos++;
      curToken = 104;
      subToken = 201;
      state = DEFAULT;
      break;
    // A bare '*' is a wildcard name test with namespace and name both "*"; '*:name' keeps the name
    // and switches the subtype from 450 to 452.
    case '*':
      pos++;
      namespace = "*";
      this.name = "*";
      curToken = 110;
      subToken = 450;
      if (isChar(':')) {
        this.name = scanNCName();
        subToken = 452;
      }
      state = OPERATOR;
      break;
    case '.':
      // Tries a number such as '.5' first. scanNumericLiteral rewinds and fails for a lone dot,
      // which then becomes token 3, or 4 for '..'.
      if (scanNumericLiteral())
        state = OPERATOR;
      else {
        pos++;
        curToken = 3;
        if (isChar('.'))
          curToken = 4;
        state = OPERATOR;
      }
      break;
    case ')':
      pos++;
      curToken = 26;
      state = OPERATOR;
      break;
    case ']':
      pos++;
      curToken = 28;
      state = OPERATOR;
      break;
    case '}':
      pos++;
      curToken = 30;
      state = DEFAULT;
      break;
    case '$':
      pos++;
      curToken = 7;
      state = VARNAME;
      break;
    case '"':
      pos++;
      curToken = 109;
      subToken = 303;
      scanLiteral('"');
      state = OPERATOR;
      break;
    case '\'':
      pos++;
      curToken = 109;
      subToken = 303;
      scanLiteral('\'');
      state = OPERATOR;
      break;
    // '//' is token 6 and a single '/' is 5; both stay in DEFAULT so a step can follow.
    case '/':
      pos++;
      curToken = 5;
      if (isChar('/'))
        curToken = 6;
      state = DEFAULT;
      break;
    // '@' gets the same code, 503, as the "attribute" entry in axisnames.
    case '@':
      pos++;
      curToken = 111;
      subToken = 503;
      state = DEFAULT;
      break;
    case '?':
      pos++;
      curToken = 115;
      subToken = 722;
      state = DEFAULT;
      break;
    case '(':
      pos++;
      curToken = 25;
      state = DEFAULT;
      break;
    default:
      // Digits here form a literal; only when no number starts is a name scanned.
      if (scanNumericLiteral()) {
        state = OPERATOR;
        break;
      }
      name = scanNCName();
      // Whitespace and comments are skipped before checking for ':', so the name's role comes from
      // the next significant character.
      skipWhitespaceAndComment();
      if (isChar(':')) {
        // A second ':' makes the name an axis; an unknown axis name gets subtype -2 from lookUp.
        if (isChar(':')) {
          curToken = 111;
          subToken = lookUp(name, axisnames);
          state = DEFAULT;
          break;
        } else
          skipWhitespaceAndComment();
        namespace = nsr.resolveNamespacePrefix(name);
        // The prefix must resolve to a namespace; otherwise error 1008 names the prefix.
        if (namespace == "" || namespace == null)
          throw new XPathException(1008, name);
        // 'prefix:*' matches any local name in that namespace (subtype 453).
        if (isChar('*')) {
          this.name = "*";
          curToken = 110;
          subToken = 453;
          state = OPERATOR;
          break;
        }
        this.name = scanNCName();
        skipWhitespaceAndComment();
        // A '(' after the prefixed name makes it a function call; its subtype records how the call
        // was classified.
        if (isChar('(')) {
          XSLFunction xslfunc = null;
          // With a stylesheet, a user function is looked up first. Without one, a name numbered
          // -300 or below in functionnames is moved into the XForms namespace whatever prefix
          // was written.
          if (xss != null) {
            try {
              xslfunc = xss.getUserDefinedFunctionFromPool(namespace, this.name);
            } catch (XSLException e) {
              throw new XPathException(e.getMessage());
            }
          }
          else {
            Integer I = (Integer) functionnames.get(this.name);
            if (I != null && I.intValue() <= -300)
              namespace = "http://www.w3.org/2002/xforms";
          }
 
          // Unless a stylesheet is present, version is at least 20 and a user function was found,
          // the namespace alone decides. The XForms namespaces give 603, and the function and
          // schema namespaces give 600, with the datatypes namespace folded into the schema one.
          // The namespace ending in /Transform/java gives 601, and any other namespace is rejected
          // with error 1016.
          if (xss == null || !(version >= 20) || xslfunc == null) {
            if (namespace.equals("http://www.w3.org/2002/xforms") ||
                        namespace.equals("http://www.w3.org/2002/xforms/cr")) {
                subToken = 603;
            }
            else if (namespace.equals("http://www.w3.org/2002/11/xquery-functions") ||
                        namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes") ||
                        namespace.equals("http://www.w3.org/2001/XMLSchema")) {
              if (namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes"))
                namespace = "http://www.w3.org/2001/XMLSchema";
              subToken = 600;
            }
            else {
              // For a namespace that extends the java one with a slash, only the remainder is
              // kept: '.../Transform/java/pkg.Cls' becomes 'pkg.Cls' with subtype 601.
              if (namespace.equals("http://www.oracle.com/XSL/Transform/java"))
                subToken = 601;
              else if (namespace.startsWith("http://www.oracle.com/XSL/Transform/java/")) {
                namespace = namespace.substring("http://www.oracle.com/XSL/Transform/java/".length());
                subToken = 601;
              }
              else {
                throw new XPathException(1016,
                                          "http://www.oracle.com/XSL/Transform/java/");
              }
            }
          }
          else { // xss != null && version >= 20 && xslfunc != null
             // A found user function gets 602. The exception is node-set in a java namespace,
             // which gets 601 unless the user function reports an override.
             if (this.name.equals("node-set") &&
                 namespace.startsWith("http://www.oracle.com/XSL/Transform/java")) {
               if (xslfunc.getOverride())
                  subToken = 602;
              else
                  subToken = 601;
            }
            else
              subToken = 602;
          }
          // The namespace is interned, so equal namespace strings share one instance.
          curToken = 113;
          namespace = namespace.intern();
          state = DEFAULT;
          break;
        } else {
          // A prefixed name not followed by '(' is a qualified name test, subtype 451, the same as
          // an unprefixed one.
          curToken = 110;
          subToken = 451;
          state = OPERATOR;
          break;
        }
      } else if (isChar('(')) {
        // 'if(' is the conditional keyword, not a function call.
        if (name.equals("if")) {
          curToken = 10;
          state = DEFAULT;
        } else {
          // A kind test name such as element( or text( enters KINDTEST and saves OPERATOR, so
          // after its closing ')' the lexer expects an operator.
          subToken = lookUp(name, nodetests);
          if (subToken != -2) {
            curToken = 110;
            pushState(OPERATOR);
            state = KINDTEST;
            break;
          } else {
            // Any other unprefixed name followed by '(' is a call with subtype 600 in the default
            // XPath namespace. That namespace comes from the resolver's '#xpath-default-namespace'
            // entry only when the resolver is an XSLNode, and is the empty string otherwise.
            this.name = name;
            if (nsr instanceof XSLNode) {
              namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
              if (namespace == null)
                namespace = "";
            }
            else
                namespace = "";
            curToken = 113;
            subToken = 600;
            state = DEFAULT;
            break;
          }
        }
      } else if (isChar('$')) {
        // for, some and every are expected before '$'. The '$' is consumed here, so the variable
        // name is lexed next in VARNAME state without a separate '$' token.
        if (name.equals("for")) {
          curToken = 13;
        } else if (name.equals("some")) {
          curToken = 14;
        } else if (name.equals("every")) {
          curToken = 15;
        }
        state = VARNAME;
        break;
      } else if (name.equals("of") && isNCName()) {
          if (!scanNCName().equals("type"))
            throw new XPathException(1900);
          state = QNAME;
          curToken = 17;
          break;
      } else {
        // A plain name is a name test (110/451) whose namespace is the default XPath namespace,
        // resolved as for unprefixed calls.
        this.name = name;
        if (nsr instanceof XSLNode) {
          namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
          if (namespace == null)
            namespace = "";
        }
        else
            namespace = "";
        curToken = 110;
        subToken = 451;
        state = OPERATOR;
        break;
      }
    }
    return state;
  }


  /**
   * Lexes one token after a complete operand: punctuation, arithmetic and comparison symbols, and
   * word operators or keywords. Most tokens return to DEFAULT because an operand must follow,
   * while ')', ']', '.', literals and name tests stay in OPERATOR.
   */
  private int parseOperatorState() throws XPathException {

    String name;

    switch (expr[pos]) {
    case ',':
      pos++;
      curToken = 1;
      state = DEFAULT;
      break;
    case '+':
      pos++;
      curToken = 100;
      subToken = 200;
      state = DEFAULT;
      break;
    case '-':
      pos++;
      curToken = 100;
      subToken = 201;
      state = DEFAULT;
      break;
    // After an operand, '*:name' is still a name test, but a bare '*' is an operator with the same
    // category, 101, as div, idiv and mod.
    case '*':
      pos++;
      if (isChar(':')) {
        this.name = scanNCName();
        curToken = 110; 
        subToken = 452;
        state = OPERATOR;
      }
      else {
        curToken = 101;
        subToken = 202;
        state = DEFAULT;
      }
      break;
    case '.':
      pos++;
      curToken = 3;
      if (isChar('.'))
        curToken = 4;
      state = OPERATOR;
      break;
    case '(':
      pos++;
      curToken = 25;
      state = DEFAULT;
      break;
    case ')':
      pos++;
      curToken = 26;
      state = OPERATOR;
      break;
    case '[':
      pos++;
      curToken = 27;
      state = DEFAULT;
      break;
    case ']':
      pos++;
      curToken = 28;
      state = OPERATOR;
      break;
    case '}':
      pos++;
      curToken = 30;
      state = DEFAULT;
      break;
    case '$':
      pos++;
      curToken = 7;
      state = VARNAME;
      break;
    case '"':
      pos++;
      curToken = 109;
      subToken = 303;
      scanLiteral('"');
      state = OPERATOR;
      break;
    case '\'':
      pos++;
      curToken = 109;
      subToken = 303;
      scanLiteral('\'');
      state = OPERATOR;
      break;
    case '|':
      pos++;
      curToken = 102;
      state = DEFAULT;
      break;
    case '/':
      pos++;
      curToken = 5;
      if (isChar('/'))
        curToken = 6;
      state = DEFAULT;
      break;
    case '?':
      pos++;
      curToken = 115;
      subToken = 722;
      state = DEFAULT;
      break;
    // '!=' gives comparison token 105 with subtype 217.
    case '!':
      pos++;
      if (isChar('=')) {
        curToken = 105;
        subToken = 217;
      }
      state = DEFAULT;
      break;
    // Comparison subtypes are derived from a base. '<' is 218, '<=' is 218+1 = 219 and '<<' is
    // 218+4 = 222; likewise '>' is 220, '>=' is 221 and '>>' is 220+3 = 223.
    case '<':
      pos++;
      curToken = 105;
      subToken = 218;
      if (isChar('=')) {
        subToken++;
      } else if (isChar('<')) {
          subToken += 4;
      }
      state = DEFAULT;
      break;
    case '>':
      pos++;
      curToken = 105;
      subToken = 220;
      if (isChar('=')) {
        subToken++;
      } else if (isChar('>')) {
        subToken += 3;
      }
      state = DEFAULT;
      break;
    case '=':
      pos++;
      curToken = 105;
      subToken = 216;
      state = DEFAULT;
      break;
    default:
      // A digit, or a dot followed by digits, lexes as a number; otherwise a name is read as a
      // word operator or keyword.
      if (scanNumericLiteral()) {
        state = OPERATOR;
        break;
      }
      name = scanNCName();
      // 'prefix:*' right after an operand lexes as a wildcard name test (subtype 453).
      if (isChar(':') && isChar('*')) {
        this.name = "*";
        curToken = 110;
        subToken = 453;
        state = OPERATOR;
        break;
      }
      skipWhitespaceAndComment();
      // Keyword checks run before the table lookup; words not listed fall through to opcategory
      // and operators.
      if (name.equals("to")) {
        curToken = 106; 
        state = DEFAULT;
      }
      else if (name.equals("then")) {
        curToken = 11;
        state = DEFAULT;
      }
      else if (name.equals("else")) {
        curToken = 12;
        state = DEFAULT;
      }
      else if (name.equals("in")) {
        curToken = 19;
        state = DEFAULT;
      }
      else if (name.equals("satisfies")) {
        curToken = 16;
        state = DEFAULT;
      }
      else if (name.equals("return")) {
        curToken = 24;
        state = DEFAULT;
      }
      else if (name.equals("instance") && isNCName()) {
        if (!scanNCName().equals("of"))
          throw new XPathException(1900);
        state = SEQTYPE;
        curToken = 20;
      }
      else if (name.equals("castable") && isNCName()) {
        if (!scanNCName().equals("as"))
          throw new XPathException(1900);
        state = SEQTYPE;
        curToken = 22;
      }
      else if (pos >= end || expr[pos] != '$') {
          if (name.equals("of") && isNCName()) {
            if (!scanNCName().equals("type"))
              throw new XPathException(1900);
            state = QNAME;
            curToken = 17;
          }
          else if (name.equals("cast") && isNCName()) {
              if (!scanNCName().equals("as"))
                throw new XPathException(1900);
              state = SEQTYPE;
              curToken = 21;
          }
          else if (name.equals("treat") && isNCName()) {
              if (!scanNCName().equals("as"))
                throw new XPathException(1900);
              state = SEQTYPE;
              curToken = 23;
          }
          else {
            curToken = lookUp(name, opcategory);
            subToken = lookUp(name, operators);
            state = DEFAULT;
          }
       }
       else {
        // A '$' follows: for, some and every consume it and move to VARNAME, and any other word is
        // looked up as an operator.
        if (name.equals("for")) {
          curToken = 13;
          pos++;
          state = VARNAME;
        }
        else if (name.equals("some")) {
          curToken = 14;
          pos++;
          state = VARNAME;
        }
        else if (name.equals("every")) {
          curToken = 15;
          pos++;
          state = VARNAME;
        }
        else {
          curToken = lookUp(name, opcategory);
          subToken = lookUp(name, operators);
          state = DEFAULT;
        }
       }
       break;
    }
    return state;
  }


  /**
   * Reads the variable's QName after '$' as token 112. A prefix must resolve or error 1008 is
   * thrown, and an unprefixed variable gets the empty namespace, not the default XPath namespace.
   * The next token is expected to be an operator.
   */
  private int parseVarNameState() throws XPathException {

    curToken = 112;
    String name = scanNCName();
    if (isChar(':')) {
      namespace = nsr.resolveNamespacePrefix(name);
      if (namespace == "" || namespace == null)
        throw new XPathException(1008, name);
      this.name = scanNCName();
    } else {
      namespace = "";
      this.name = name;
    }
    state = OPERATOR;
    return state;
  }


  /**
   * Reads the name after 'of type'. '.' and '..' give tokens 3 and 4, '*' and '*:name' give
   * wildcard name tests as in DEFAULT, and 'prefix:*' gives subtype 453. The next state is always
   * OPERATOR.
   */
  private int parseQNameState() throws XPathException {

    String name;

    switch (expr[pos]) {
    case '.':
        pos++;
        curToken = 3;
        if (isChar('.'))
          curToken = 4;
        break;
    case '*':
        pos++;
        namespace = "*";
        this.name = "*";
        curToken = 110;
        subToken = 450;
        if (isChar(':')) {
          this.name = scanNCName();
          subToken = 452;
      }
      break;
    default:
      name = scanNCName();
      if (isChar(':')) {
        namespace = nsr.resolveNamespacePrefix(name);
        if (namespace == "" || namespace == null)
          throw new XPathException(1008, name);
        if (isChar('*')) {
          this.name = "*";
          curToken = 110;
          subToken = 453;
        }
      }
    }
    state = OPERATOR;
    return state;
  }

  /**
   * Lexes one part of a sequence type: occurrence indicators first, then empty(), item(), a kind
   * test or a type name. A type followed directly by '*', '+' or '?' keeps SEQTYPE, so that
   * indicator is lexed as the next token.
   */
  private int parseSeqTypeState() throws XPathException {

    if (isChar('*')) {
      curToken = 115;
      subToken = 720;
      state = OPERATOR;
      return state;
    }
    else if (isChar('+')) {
      curToken = 115;
      subToken = 721;
      state = OPERATOR;
      return state;
    }
    else if (isChar('?')) {
      curToken = 115;
      subToken = 722;
      state = OPERATOR;
      return state;
    }

    String name = scanNCName();
    skipWhitespaceAndComment();
    // empty() is token 116; spaces are allowed inside the parentheses.
    if (name.equals("empty")) {
      if (isChar('('))
        skipWhitespaceAndComment();
      if (isChar(')')) {
        curToken = 116;
        state = OPERATOR;
        return state;
      }
    }
    // item() is item type 710. The state stays SEQTYPE only when an occurrence indicator follows,
    // as in 'item()*'.
    if (name.equals("item")) {
        if (isChar('('))
          skipWhitespaceAndComment();
        if (isChar(')')) {
          curToken = 114;
          subToken = 710;
          skipWhitespaceAndComment();
          if (pos < end && (expr[pos] == '*' || expr[pos] == '+' || expr[pos] == '?'))
            state = SEQTYPE;
          else
            state = OPERATOR;
          return state;
        }
    } else if (isChar('(')) {
        // A kind test name enters KINDTEST with SEQTYPE saved, so after its ')' an occurrence
        // indicator can still be lexed.
        subToken = lookUp(name, nodetests);
        if (subToken != -2) {
          curToken = 117;
          state = KINDTEST;
          pushState(SEQTYPE);
          return state;
        }
    }
    // A prefixed name is an atomic type (114/711), with the datatypes namespace folded into the
    // schema namespace.
    if (isChar(':')) {
      namespace = nsr.resolveNamespacePrefix(name);
      if (namespace == "" || namespace == null)
        throw new XPathException(1008, name);
      if (namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes"))
        namespace = "http://www.w3.org/2001/XMLSchema";
      this.name = scanNCName();
      curToken = 114;
      subToken = 711;
      skipWhitespaceAndComment();
      if (pos < end && (expr[pos] == '*' || expr[pos] == '+' || expr[pos] == '?'))
        state = SEQTYPE;
      else
        state = OPERATOR;
    }
    else {
        // An unprefixed type name takes the default XPath namespace.
        if (nsr instanceof XSLNode) {
          namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
          if (namespace == null)
            namespace = "";
        }
        else
            namespace = "";
        this.name = name;
        state = OPERATOR;
    }
    return state;
  }

  /**
   * Lexes the contents of a kind test up to its closing ')'. Quoted strings, '@', '*' and ',' are
   * single tokens. Names are resolved like type names and may start a nested element( test, a
   * nillable marker, a type( reference or a schema context path with '/'. Other names are token
   * 120.
   */
  private int parseKindTestState() throws XPathException {

    String name;

    if (expr[pos] == '"' || expr[pos] == '\'') {
      curToken = 109;
      subToken = 303;
      pos++;
      // the opening quote decides the closing delimiter
      if (expr[pos - 1] == '"')
        scanLiteral('"');
      else
        scanLiteral('\'');
      return state;
    }

    // The closing ')' always pops the saved state, keeping the stack balanced. If an occurrence
    // indicator follows, the popped state is used, which is SEQTYPE when a sequence type opened
    // the test; otherwise the lexer goes to OPERATOR.
    if (isChar(')')) {
      curToken = 26;
      skipWhitespaceAndComment();
      if (pos < end && (expr[pos] == '*' || expr[pos] == '+' || expr[pos] == '?'))
        state = popState();
      else
      {
        state = popState();
        state = OPERATOR;
      }
      return state;
    }
    else if (isChar('@')) {
        curToken = 111;
        subToken = 503;
        state = KINDTEST;
        return state;
    }
    else if (isChar('*')) {
        curToken = 119;
        state = KINDTEST;
        return state;
    }
    else if (isChar(',')) {
        curToken = 1;
        state = KINDTEST;
        return state;
    }

    name = scanNCName();
    skipWhitespaceAndComment();
    if (isChar(':')) {
      namespace = nsr.resolveNamespacePrefix(name);
      if (namespace == "" || namespace == null)
        throw new XPathException(1008, name);
      if (namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes"))
        namespace = "http://www.w3.org/2001/XMLSchema";
      this.name = scanNCName();
      skipWhitespaceAndComment();
    }
    else {
        if (nsr instanceof XSLNode) {
          namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
          if (namespace == null)
            namespace = "";
        }
        else
          namespace = "";
        this.name = name;
    }

    // A nested element( test pushes KINDTEST so its ')' returns here rather than leaving the outer
    // test; its subtype 405 matches the nodetests entry for element.
    if (name.equals("element") && isChar('(')) {
      curToken = 117;
      subToken = 405;
      state = KINDTEST;
      pushState(KINDTEST);
      return state;
    }
    else if (name.equals("nillable")) {
      curToken = 118;
      state = KINDTEST;
      return state;
    }
    else if (isChar('/')) {
      curToken = 121;
      state = SCHEMACONTEXTSTEP;
      return state;
    }
    else if (name.equals("type") && isChar('(')) {
      curToken = 122;
      name = scanNCName();
      skipWhitespaceAndComment();
      if (isChar(':')) {
        namespace = nsr.resolveNamespacePrefix(name);
        if (namespace == "" || namespace == null)
          throw new XPathException(1008, name);
        if (namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes"))
          namespace = "http://www.w3.org/2001/XMLSchema";
        this.name = scanNCName();
        skipWhitespaceAndComment();
      }
      else {
          if (nsr instanceof XSLNode) {
            namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
            if (namespace == null)
              namespace = "";
          }
          else
            namespace = "";
          this.name = name;
      }
      if (isChar(')'))
        skipWhitespaceAndComment();
      if (isChar('/')) {
        state = SCHEMACONTEXTSTEP;
        return state;
      }
    }

    curToken = 120;
    state = KINDTEST;
    return state;
  }


  /**
   * Lexes the steps of a schema context path after its first '/'. Each name is resolved like a
   * type name; one followed by '/' is token 123 and keeps the state. The last step is token 120
   * and returns to KINDTEST so the closing ')' can be lexed, and '@' before a step is the
   * attribute axis token.
   */
  private int parseSchemaContextStepState() throws XPathException {

    String name;
    if (isChar('@')) {
        curToken = 111;
        subToken = 503;
        state = SCHEMACONTEXTSTEP;
        return state;
    }

    name = scanNCName();
    skipWhitespaceAndComment();
    if (isChar(':')) {
      namespace = nsr.resolveNamespacePrefix(name);
      if (namespace == "" || namespace == null)
        throw new XPathException(1008, name);
      if (namespace.equals("http://www.w3.org/2001/XMLSchema-datatypes"))
        namespace = "http://www.w3.org/2001/XMLSchema";
      this.name = scanNCName();
      skipWhitespaceAndComment();
    }
    else {
        if (nsr instanceof XSLNode) {
          namespace = nsr.resolveNamespacePrefix("#xpath-default-namespace");
          if (namespace == null)
            namespace = "";
        }
        else
          namespace = "";
        this.name = name;
    }
    if (isChar('/')) {
      curToken = 123;
      state = SCHEMACONTEXTSTEP;
      return state;
    }

    curToken = 120;
    state = KINDTEST;
    return state;
  }


  /**
   * Consumes one character only when it equals k. At the end of input it returns false without
   * moving, so callers can chain tests without bounds checks.
   */
  private boolean isChar(char k) throws XPathException {
    if (pos >= end)
      return false;
    else if (expr[pos] == k) {
      pos++;
      return true;
    } else
      return false;
  }


  /**
   * Skips only the space character, not tabs or newlines, plus '(: ... :)' comments, repeating
   * until a pass moves nothing so runs like '(:a:) (:b:)' are fully skipped. For '(:a:)' the scan
   * starts at index 2, stops at the ':' of ':)' at index 3, then steps to 5. Comments do not nest:
   * the first ':)' closes. An unclosed comment is error 1013.
   */
  private void skipWhitespaceAndComment() throws XPathException {

    int oldpos;

    do {
      oldpos = pos;
      while (pos < end && expr[pos] == ' ')
        pos++;
      if ((pos + 1 < end) && expr[pos] == '(' && expr[pos + 1] == ':') {
        pos += 2;
        while ((pos + 1 < end) && (expr[pos] != ':' || expr[pos + 1] != ')'))
          pos++;
        if (pos + 1 >= end)
          throw new XPathException(1013,
                                   getExprString());
        pos += 2;
      }
    } while (oldpos != pos);
  }


  /**
   * Tests without consuming whether the current character can start a name; used to look ahead for
   * a second keyword such as the 'of' in 'instance of'.
   */
  private boolean isNCName() {
    char c = expr[pos];
    if (XMLUtil.isFirstNameChar(c))
      return true;

    return false;
  }


  /**
   * Reads one name from the cursor. The first character must be a name-start character, or error
   * 1013 is thrown with the expression text. The name stops at the first non-name character, so
   * ':' ends it, and the result is interned.
   */
  private String scanNCName() throws XPathException {
    int finish = pos;
    String ncname;
    char c = expr[pos];
    if (XMLUtil.isFirstNameChar(c)) {
      pos++;
      while (pos < end) {
        c = expr[pos];
        if (XMLUtil.isNameChar(c))
          pos++;
        else
          break;
      }
    } else
      throw new XPathException(1013,
                               exprString);

    ncname = new String(expr, finish, pos - finish).intern();
 
    return ncname;
  }


  /**
   * Scans an integer, decimal or double and sets value to its text with curToken 109, leaving
   * subToken at 300, 302 or 301. It returns false with pos unchanged when no digit is present, so
   * the caller can lex the text another way. For '1.5e-3', reading the dot sets 302 and the
   * exponent sets 301, giving value '1.5e-3'.
   */
  private boolean scanNumericLiteral() throws XPathException {

    int startpos = pos;
    /**
         * <pre>
         *    
         *    INTEGER ::= DIGIT+
         *              
         *    DECIMAL ::= ("." DIGIT+) | (DIGIT+ "." DIGIT*)
         *              
         *    DOUBLE ::= ("." DIGIT+) | (DIGIT+ ("." DIGIT*)?) ('e'|'E') ('+'|'-')? DIGIT+
         *              
         * </pre>
         */

    subToken = 300;
    if (Character.isDigit(expr[pos]))
      for (pos++; (pos < end) && Character.isDigit(expr[pos]); pos++) { ; }
    if ((pos < end) && (expr[pos] == '.')) {
      subToken = 302;
      for (pos++; (pos < end) && Character.isDigit(expr[pos]); pos++) { ; }
      // A dot with no digit before or after, as in '..', is not a number: the dot is given back
      // and false returned.
      if (startpos == pos - 1) {
        pos--;
        return false;
      }
    }
    // Nothing was consumed, so the text does not start a number.
    if (startpos == pos)
      return false;
    if ((pos < end) && ((expr[pos] == 'e') || (expr[pos] == 'E'))) {
      subToken = 301;
      pos++;
      if ((pos < end) && ((expr[pos] == '+') || (expr[pos] == '-')))
        pos++;
      int dstart = pos;
      for (; (pos < end) && Character.isDigit(expr[pos]); pos++) { ; }
      // An exponent marker must be followed by at least one digit, so '2e' or '2e+' is error 1013.
      if (dstart == pos)
        throw new XPathException(1013, 
				   getExprString());
    }

    curToken = 109;

    value = new String(expr, startpos, pos - startpos);
    return true;
  }


  /**
   * Reads up to the first delim after the opening quote, which the caller has already consumed.
   * There is no doubled-quote escape, so the first matching quote ends the string. The text is
   * entity-decoded and the closing quote consumed, and a missing closing quote is error 1023.
   */
  private void scanLiteral(char delim) throws XPathException {
    int startpos = pos;
    while ((pos < end) && (expr[pos] != delim))
      pos++;
    if ((pos < end) && (expr[pos] == delim)) {
      value = new String(expr, startpos, pos - startpos);
      value = replaceEntityRefs(value);
      pos++;
    } else
      throw new XPathException(1023);

  }


  /**
   * Replaces every occurrence of earef with augmentString from left to right. For 'x&lt;&lt;' with
   * '&lt;' replaced by '<', the first match at 1 gives 'x<&lt;', the search resumes at 2, and the
   * result is 'x<<'.
   */
  private String replaceEntityRef(String originalString, String earef,
                                  String augmentString) {

    int posEnt, posQuot = -1;
    String replacedString = null;

    posEnt = originalString.indexOf(earef);

    while (posEnt != -1) {
      posQuot = posEnt + earef.length();

      String f1, f2;
      f1 = originalString.substring(0, posEnt);
      f2 = originalString.substring(posQuot);
      // The search resumes after the inserted text, so a replacement that forms a new reference
      // is not replaced again.
      originalString = f1 + augmentString + f2;

      posEnt = originalString.indexOf(earef, posEnt + augmentString.length());
    }
    replacedString = originalString;
    return replacedString;
  }


  /**
   * Decodes the five predefined XML entity references; character references such as '&#60;' are
   * left as they are.
   */
  private String replaceEntityRefs(String originalString) {
    
    originalString = replaceEntityRef(originalString,"&apos;", "'");
    originalString = replaceEntityRef(originalString, "&quot;", "\"");
    originalString = replaceEntityRef(originalString, "&lt;", "<");
    originalString = replaceEntityRef(originalString, "&gt;", ">");
    // "&amp;" is replaced last so that "&amp;lt;" becomes "&lt;" and not "<". Moving this call
    // earlier would double-decode that text.
    originalString = replaceEntityRef(originalString, "&amp;", "&");

    return originalString;
  }


  /**
   * Returns the most recently pushed state; the pop at a kind test's closing ')' undoes the push
   * made when it was opened.
   */
  private int popState() {
    Integer I = (Integer) stateStack.popElement();
    return I.intValue();
  }


  private void pushState(int state) {
    Integer I = new Integer(state);
    stateStack.addElement(I);
  }


  /**
   * Axis keyword to axis code, read when a name is followed by '::'; getAxisType returns the code.
   */
  static Hashtable axisnames = new Hashtable(20);


  /**
   * Built-in function names with negative codes; within this class it is read only when a prefixed
   * call is classified without a stylesheet.
   */
  static Hashtable functionnames = new Hashtable(20);


  /**
   * Kind test names to node kind codes; a name found here and followed by '(' opens a kind test
   * instead of a function call.
   */
  static Hashtable nodetests = new Hashtable(20);


  static Hashtable itemtypes = new Hashtable(20);


  /**
   * Subtype for each word operator. It must list the same words as opcategory, since a word in one
   * table but not the other gets -2 for the missing half. For example, 'eq' gives 210 here.
   */
  static Hashtable operators = new Hashtable(20);


  /**
   * Token category for each word operator, sharing codes with the symbol operators: 'eq' gives 105
   * like '=', 'union' gives 102 like '|', and 'intersect' and 'except' give 103.
   */
  static Hashtable opcategory = new Hashtable(20);

  static {
    axisnames.put("ancestor", new Integer(508));
    axisnames.put("ancestor-or-self", new Integer(513));
    axisnames.put("attribute", new Integer(503));
    axisnames.put("child", new Integer(501));
    axisnames.put("descendant", new Integer(502));
    axisnames.put("descendant-or-self", new Integer(510));
    axisnames.put("following", new Integer(505));
    axisnames.put("following-sibling", new Integer(511));
    axisnames.put("parent", new Integer(507));
    axisnames.put("preceding", new Integer(509));
    axisnames.put("preceding-sibling", new Integer(512));
    axisnames.put("self", new Integer(504));
    axisnames.put("namespace", new Integer(506));

    // XPath Core Functions  
    functionnames.put("count", new Integer(-23));
    functionnames.put("position", new Integer(-24));
    functionnames.put("last", new Integer(-25));
    functionnames.put("id", new Integer(-26));
    functionnames.put("key", new Integer(-28));
    functionnames.put("document", new Integer(-30));
    functionnames.put("local-name", new Integer(-32));
    functionnames.put("namespace-uri", new Integer(-33));
    functionnames.put("name", new Integer(-34));
    functionnames.put("generate-id", new Integer(-35));

    // XSLT Functions  
    functionnames.put("current", new Integer(-156));
    functionnames.put("current-group", new Integer(-203));
    functionnames.put("current-grouping-key",new Integer(-204));  

    // XPath Boolean Functions  
    functionnames.put("not", new Integer(-151));
    functionnames.put("true", new Integer(-152));
    functionnames.put("false", new Integer(-153));
    functionnames.put("boolean", new Integer(-154));
    functionnames.put("lang", new Integer(-155));

    // XPath Number Functions  
    functionnames.put("number", new Integer(-81));
    functionnames.put("floor", new Integer(-82));
    functionnames.put("ceiling", new Integer(-83));
    functionnames.put("round", new Integer(-84));
    functionnames.put("sum", new Integer(-85));

    // XPath String Functions
    functionnames.put("string", new Integer(-91));
    functionnames.put("starts-with", new Integer(-92));
    functionnames.put("contains", new Integer(-93));
    functionnames.put("substring-before", new Integer(-94));
    functionnames.put("substring-after", new Integer(-95));
    functionnames.put("normalize-space", new Integer(-96));
    functionnames.put("translate", new Integer(-97));
    functionnames.put("concat", new Integer(-98));
    functionnames.put("format-number", new Integer(-99));
    functionnames.put("substring", new Integer(-100));
    functionnames.put("string-length", new Integer(-101));

    // XSLT: Additional Core Function Library
    functionnames.put("system-property", new Integer(-110));
    functionnames.put("function-available", new Integer(-111));
    functionnames.put("element-available", new Integer(-112));
    functionnames.put("unparsed-entity-uri", new Integer(-113));
    functionnames.put("sort", new Integer(-202));

    functionnames.put("unparsed-entity-public-id", new Integer(-114));
    functionnames.put("unparsed-text", new Integer(-201));

    // Additional XForms Functions
    functionnames.put("boolean-from-string", new Integer(-300));
    functionnames.put("if", new Integer(-301));
    functionnames.put("avg", new Integer(-302));
    functionnames.put("min", new Integer(-303));
    functionnames.put("max", new Integer(-304));
    functionnames.put("count-non-empty", new Integer(-305));
    functionnames.put("index", new Integer(-306));
    functionnames.put("property", new Integer(-307));
    functionnames.put("now", new Integer(-308));
    functionnames.put("days-from-date", new Integer(-309));
    functionnames.put("seconds-from-dateTime", new Integer(-310));
    functionnames.put("seconds", new Integer(-311));
    functionnames.put("months", new Integer(-312));
    functionnames.put("instance", new Integer(-313));

    nodetests.put("document-node", new Integer(404));
    nodetests.put("element", new Integer(405));
    nodetests.put("attribute", new Integer(406));
    nodetests.put("processing-instruction", new Integer(400));
    nodetests.put("comment", new Integer(401));
    nodetests.put("text", new Integer(402));
    nodetests.put("node", new Integer(403));

    operators.put("and", new Integer(107));
    operators.put("or", new Integer(108));
    operators.put("eq", new Integer(210));
    operators.put("ne", new Integer(211));
    operators.put("lt", new Integer(212));
    operators.put("le", new Integer(213));
    operators.put("gt", new Integer(214));
    operators.put("ge", new Integer(215));
    operators.put("is", new Integer(208));
    operators.put("isnot", new Integer(209));
    operators.put("div", new Integer(203));
    operators.put("idiv", new Integer(204));
    operators.put("mod", new Integer(205));
    operators.put("union", new Integer(102));
    operators.put("intersect", new Integer(206));
    operators.put("except", new Integer(207));

    opcategory.put("and", new Integer(107));
    opcategory.put("or", new Integer(108));
    opcategory.put("eq", new Integer(105));
    opcategory.put("ne", new Integer(105));
    opcategory.put("lt", new Integer(105));
    opcategory.put("le", new Integer(105));
    opcategory.put("gt", new Integer(105));
    opcategory.put("ge", new Integer(105));
    opcategory.put("is", new Integer(105));
    opcategory.put("isnot", new Integer(105));
    opcategory.put("div", new Integer(101));
    opcategory.put("idiv", new Integer(101));
    opcategory.put("mod", new Integer(101));
    opcategory.put("union", new Integer(102));
    opcategory.put("intersect", new Integer(103));
    opcategory.put("except", new Integer(103));
  }
}
