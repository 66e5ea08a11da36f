package oracle.dss.thin.beans;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.dss.util.Utility;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

/**
 * <p>Provides basic methods to set/get (save/restore) the current state.
 */
public abstract class BaseStatefulThinBean
    implements ThinBean, CheckpointState, ThinBeanState {

  /***************************
   * ThinBean implementation *
   ***************************/
  // Thin bean name.
  protected String m_thinBeanName;

  /**
   * Symbol for escape characters in state strings
   */
  protected static final char ESCAPE_CHAR = '-';

  /**
   * <p>Sets the thin bean name.
   * @param thinBeanName the thin bean name.
   */
  public void setThinBeanName(String thinBeanName) {
    m_thinBeanName = thinBeanName;
  }

  /**
   * <p>Gets the thin bean name.
   * @return the thin bean name.
   */
  public String getThinBeanName() {
    return m_thinBeanName;
  }

  /*******************************
   * CheckpointState in support  *
   *******************************/
  /**
   * <p>Checkpoints the state of the bean.
   */
  public final void checkpointState() {
    try {
      // Checked ThinException is wrapped in the unchecked ThinRuntimeException so the interface
      // method can stay free of a throws clause; the original is kept as the cause.
      establishCheckpointState();
    } catch (ThinException e) {
      throw new ThinRuntimeException(e.getMessage(), e);
    }
  }

  /**
   * <p>Checkpoints the state of the bean.  This method should be overriden
   * by subclasses to checkpoint the state of any subcomponents.
   */
  abstract public void establishCheckpointState() throws ThinException;

  /**
   * <p>Sets the base state of the bean. The base state of the bean is defined
   * as its state every time load is called on the bean, the state of the
   * bean is reset to the base state meaning that any dynamic (user manipulated)
   * state of the bean is lost.  This method provides the calling application
   * with the ability to set the current state of the bean as the base state.
   */
  public final void setBaseState() {
    try {
      // Same wrapping as checkpointState; the subclass decides what becomes the base state.
      establishBaseState();
    } catch (ThinException e) {
      throw new ThinRuntimeException(e.getMessage(), e);
    }
  }

  /**
   * <p>Sets the base state of the bean. The base state of the bean is defined
   * as its state every time load is called on the bean, the state of the
   * bean is reset to the base state meaning that any dynamic (user manipulated)
   * state of the bean is lost.  This method provides the calling application
   * with the ability to set the current state of the bean as the base state.
   */
  abstract public void establishBaseState() throws ThinException;

  /***********************************
   * ThinBeanState Implementation *
   ***********************************/
  /**
   * <p>Returns the state of the JSP bean as a String.
   * @return the state of the JSP bean as a String.
   */
  public String getState() {
    try {
      // Non-checkpoint state; for the checkpoint variant see getCheckpointState.
      String state = getStateString();
      return state;
    } catch (ThinException e) {
      throw new ThinRuntimeException(e.getMessage(), e);
    }
  }

  /**
   * <p>Returns the state of the JSP bean as a String.
   * @return String the state of the JSP bean as a String.
   */
  public String getStateString() throws ThinException {
    return getState(false);
  }

  /**
   * <p>Sets the state of the JSP bean via a String.
   * Sets the state of the JSP bean from the specified property tree.
   * @param state a String representing the state of the Thin bean.
   */
  public void setState(String state) {
    try {
      // Wraps the checked exception, as in getState.
      setStateString(state);
    } catch (ThinException e) {
      throw new ThinRuntimeException(e.getMessage(), e);
    }
  }

  /**
   * <p>Sets the state of the JSP bean via a String.
   * Sets the state of the JSP bean from the specified property tree.
   * @param state a String representing the state of the Thin bean.
   */
  public void setStateString(String state) throws ThinException {
    setState(state, false);
  }

  /**
   * <p> Returns a Final string representation of the current state of
   * the JSP bean as a string.
   * @return a String the current state of the JSP bean as a String.
   */
  public String getCheckpointState() {
    try {
      return getCheckpointStateString();
    } catch (ThinException e) {
      throw new ThinRuntimeException(e.getMessage(), e);
    }
  }

  /**
   * <p> Returns a Final string representation of the current state of
   * the JSP bean as a string.
   * @return a String the current state of the JSP bean as a String.
   */
  public String getCheckpointStateString() throws ThinException {
    return getState(true);
  }

  /**
   * <p> Sets the current state of the JSP bean via the final string
   * representation of the current JSP bean state.
   * @param state a String the current state of the JSP bean as a String.
   */
  public void setCheckpointState(String state) throws ThinException {
    // Unlike setState(String), this variant passes ThinException through unwrapped.
    setCheckpointStateString(state);
  }

  /**
   * <p> Sets the current state of the JSP bean via the final string
   * representation of the current JSP bean state.
   * @param state a String the current state of the JSP bean as a String.
   */
  public void setCheckpointStateString(String state) throws ThinException {
    setState(state, true);
  }

  /**
   * <p>Sets the state of the JSP bean via a String.
   * Sets the state of the JSP bean from the specified property tree.
   * @param state a String representing the state of the Thin bean.
   */
  protected void setState(String state, boolean isCheckpoint)
  throws ThinException {
    ObjectNode stateNode = null;
    String currentState = isCheckpoint ? getCheckpointStateString() :
        getStateString();
    // Comparing against the bean's own current serialized state skips re-parsing and re-applying
    // when nothing changed; this costs one full serialization on every call.
    if (!Utility.compareObj(state, currentState)) {
      ObjectNode _node = null;
      if ( (state != null) && !state.trim().equals("")) {
        // remove escape characters
        state = Utility.unescapeStateString(state, getEscapeChars(),
            getReplaceChars(), getEscapeChar());
        XMLObjectReader _xmlReader = new XMLObjectReader(state);
        try {
          // Parse failures surface as ThinRuntimeException, not ThinException, even from the
          // checked setter variants.
          _node = _xmlReader.readObjectNode();
        } catch (BIIOException e) {
          throw new ThinRuntimeException(e.getMessage(), e);
        } catch (BIParseException e) {
          throw new ThinRuntimeException(e.getMessage(), e);
        } catch (BISAXException e) {
          throw new ThinRuntimeException(e.getMessage(), e);
        }
      }
      // A null, empty or all-whitespace state string still reaches here, so the subclass receives
      // a null node and decides what an absent state means.
      setStateAsObjectNode(_node, isCheckpoint);
    }
  }

  /**
   * <p> Returns a Final string representation of the current state of
   * the JSP bean as a string.
   * @return a String the current state of the JSP bean as a String.
   */
  protected String getState(boolean isCheckpoint)
  throws ThinException {
    // Returns the empty string, not null, when the subclass supplies no node; setState treats that
    // empty string as "no state".
    String state = "";
    ObjectNode stateNode = getStateAsObjectNode(getThinBeanName(),
        isCheckpoint);
    if (stateNode != null) {
      XMLObjectWriter _xmlWriter = new XMLObjectWriter();
      try {
        _xmlWriter.writeObjectNode(stateNode);
      } catch (BIIOException e) {
        throw new ThinRuntimeException(e.getMessage(), e);
      }
      state = _xmlWriter.toString();

      //escape certain characters
      state = Utility.escapeStateString(state, getEscapeChars(),
          getReplaceChars(), getEscapeChar());
    }
    return state;
  }

  /**
   * <p> Sets the PropertyNode.
   * Sets the state of the JSP bean from the specified property tree.
   * @param node of type PropertyNode the property tree that specifies the
   *             current state of the JSP bean.
   * @param isCheckpoint whether the propertyNode represents checkpoint
   *             state of the JSP bean.
   * @exception ThinException
   */
  abstract public void setStateAsObjectNode(ObjectNode node,
      boolean isCheckpoint) throws ThinException;

  /**
   * <p> Returns the JSP State as a PropertyNode.
   * Gets the state of the JSP bean as a PropertyNodeTree.
   * @param id  String the id  against which to associate the state of
   *            the JSP bean.
   * @param isCheckpoint whether to return the checkpoint
   *             state of the JSP bean.
   * @exception ThinException
   * @return a PropertyNode containing the current state of the JSP
   */
  abstract public ObjectNode getStateAsObjectNode(String id,
      boolean isCheckpoint) throws ThinException;

  /**
   * Get a property node from an object node.
   * @param node The object node
   * @param id The property id.
   * @return The property node.
   */
  protected static PropertyNode getPropertyNode(ObjectNode node, String id) {
    PropertyNode prop = null;
    if (node != null) {
      // A null node yields null, which getStateProperty treats as "property absent".
      prop = node.getProperty(id);
    }
    return prop;
  }

  /**************************************
   * Convenience add state property methods *
   **************************************/

  /**
   * <p> Adds a property node based on the specified currProperty, the
   * stateProperty, and the propertyName.  If the currProperty is
   * different from stateProperty the addStateProperty function is added
   * to the node.
   *
   * @param node a PropertyNode that represents the current state of the JSP
   *             bean.
   * @param currProp a String that is the current property.
   * @param stateProp a String that is value of the combo property.
   * @param propertyName a String with the name of the property.
   */
  protected static boolean addStateProperty(ObjectNode node,
      String currProp, String stateProp, String propertyName) {
    // Only values differing from the state value are written, so the node stays a diff; the
    // matching getStateProperty falls back to that same state value when the property is absent.
    if (!Utility.compareObj(currProp, stateProp)) {
      node.addProperty(propertyName, currProp);
      return true;
    }
    return false;
  }

  /**
   * <p> Adds a property node based on the specified currProperty, the
   * stateProperty, and the propertyName.  If the currProperty is
   * different from stateProperty the addStateProperty function is added
   * to the node.
   *
   * @param node a PropertyNode that represents the current state of the JSP
   *             bean.
   * @param currProp a String that is the current property.
   * @param stateProp a String that is value of the property.
   * @param propertyName a String with the name of the property.
   */
  protected static boolean addStateProperty(ObjectNode node,
      boolean currProp, boolean stateProp, String propertyName) {

    // Primitive comparison; equal values write nothing and return false.
    if (currProp != stateProp) {
      node.addProperty(propertyName, currProp);
      return true;
    }
    return false;
  }

  /**
   * <p> Adds a property node based on the specified currProperty, the
   * stateProperty, and the propertyName.  If the currProperty is
   * different from stateProperty the addStateProperty function is added
   * to the node.
   *
   * @param node a PropertyNode that represents the current state of the Thin
   *             bean.
   * @param currProp a String that is the current property.
   * @param stateProp a String that is value of the combo property.
   * @param propertyName a String with the name of the property.
   */
  protected static boolean addStateProperty(ObjectNode node,
      int currProp, int stateProp, String propertyName) {

    if (currProp != stateProp) {
      node.addProperty(propertyName, currProp);
      return true;
    }
    return false;
  }

  /**
   * <p> Adds a property node based on the specified currProperty, the
   * stateProperty, and the propertyName.  If the currProperty is
   * different from stateProperty the addStateProperty function is added
   * to the node.
   *
   * @param node a PropertyNode that represents the current state of the Thin
   *             bean.
   * @param currProp a String that is the current String[] property.
   * @param stateProp a String that is the state's String[] property.
   * @param propertyName a String with the name of the property.
   */
  protected static boolean addStateProperty(ObjectNode node,
      String[] currProp, String[] stateProp, String propertyName) {

    if (!Utility.compareObj(currProp, stateProp)) {
      // Elements are joined with ';' and read back with StringTokenizer, so an element containing
      // ';' splits into several, and empty elements disappear on restore.
      node.addProperty(propertyName, getDelimitedString(currProp, ';'));
      return true;
    }
    return false;
  }

  /**
   * <p> Adds a property node based on the specified currProperty, the
   * stateProperty, and the propertyName.  If the currProperty is
   * different from stateProperty the addStateProperty function is added
   * to the node.
   *
   * @param node a PropertyNode that represents the current state of the Thin
   *             bean.
   * @param currProp a String that is the current String[] property.
   * @param stateProp a String that is the state's String[] property.
   * @param propertyName a String with the name of the property.
   */
  protected static boolean addStateProperty(ObjectNode node,
      Vector currProp, Vector stateProp, String propertyName) {

    if (!Utility.compareObj(currProp, stateProp)) {
      // A null vector is stored as an explicit null property so that restoring yields null rather
      // than falling back to the base value.
      if (currProp == null) {
        node.addProperty(propertyName, (String) null);
      } else {
        node.addProperty(propertyName,
            getDelimitedString( (String[]) currProp.toArray(
            new String[currProp.size()]), ';'));
      }
      return true;
    }
    return false;
  }

  /**************************************
   * Convenience get state property methods *
   **************************************/
  /**
   * <p> Gets a static property from its
   * propertyName.
   *
   * @param node A PropertyNode that represents the current state of the Thin
   *             bean.
   * @param propertyName A String with the name of the property.
   */
  protected static String getStateProperty(ObjectNode node,
      String stateProp, String propertyName) {
    PropertyNode prop = getPropertyNode(node, propertyName);
    if (prop == null) {
      // A missing property means the value was unchanged from stateProp, which is returned as the
      // fallback.
      return stateProp;
    }
    return prop.getValueAsString();
  }

  /**
   * <p> Gets a static property from its
   * propertyName.
   *
   * @param node A PropertyNode that represents the current state of the Thin
   *             bean.
   * @param propertyName A String with the name of the property.
   */
  protected static boolean getStateProperty(ObjectNode node,
      boolean stateProp, String propertyName) {
    PropertyNode prop = getPropertyNode(node, propertyName);
    if (prop == null) {
      return stateProp;
    }
    return prop.getValueAsBoolean();
  }

  /**
   * <p> Gets a static property from its
   * propertyName.
   *
   * @param node A PropertyNode that represents the current state of the Thin
   *             bean.
   * @param propertyName A String with the name of the property.
   */
  protected static Vector getStateProperty(ObjectNode node,
      Vector stateProp, String propertyName) {
    PropertyNode prop = getPropertyNode(node, propertyName);
    if (prop == null) {
      if (stateProp == null) {
        return null;
      } else {
        // The base value is cloned so callers can mutate the result without changing the stored
        // state; the clone is shallow.
        return (Vector) stateProp.clone();
      }
    }
    // Tokenizing drops empty tokens, so "A;;B" restores as two elements and a stored empty string
    // restores as an empty vector, not null.
    return parseDelimitedStringVector(prop.getValueAsString(), ";");
  }

  /**
   * <p> Gets a static property from its
   * propertyName.
   *
   * @param node A PropertyNode that represents the current state of the Thin
   *             bean.
   * @param propertyName A String with the name of the property.
   */
  protected static String[] getStateProperty(ObjectNode node,
      String[] stateProp, String propertyName) {
    PropertyNode prop = getPropertyNode(node, propertyName);
    if (prop == null) {
      if (stateProp == null) {
        return null;
      } else {
        return stateProp.clone();
      }
    }
    // Same tokenizing rules as the Vector overload; a null property value gives null.
    return parseDelimitedStringArray(prop.getValueAsString(), ";");
  }

  /**
   * <p> Gets a static property from its
   * propertyName.
   *
   * @param node A PropertyNode that represents the current state of the Thin
   *             bean.
   * @param propertyName A String with the name of the property.
   */
  protected static int getStateProperty(ObjectNode node,
      int stateProp, String propertyName) {
    PropertyNode prop = getPropertyNode(node, propertyName);
    if (prop == null) {
      return stateProp;
    }
    // The stored value is assumed to be an integer; conversion of other text is left to
    // PropertyNode.
    return prop.getValueAsInteger();
  }

  private static String[] parseDelimitedStringArray(String str, String delim) {
    Vector result = parseDelimitedStringVector(str, delim);
    if (result == null) {
      return null;
    }
    return (String[]) result.toArray(new String[result.size()]);
  }

  private static Vector parseDelimitedStringVector(String str, String delim) {
    // A null string or delimiter yields null rather than an empty vector.
    if (str == null || delim == null) {
      return null;
    }

    Vector result = new Vector();
    StringTokenizer st = new StringTokenizer(str, delim);
    while (st.hasMoreTokens()) {
      result.addElement(st.nextToken());
    }
    return result;
  }

  /**
   * Gets a delimited String, separating each array element with a delimiter.
   * Ex. an array with 3 elements: A, B, and C, delimiter <code>;</code>
   * returns "A;B;C".
   * @param strs the array.
   * @param delim the delimiter.
   * @return a delimited String.
   */
  private static String getDelimitedString(String[] strs,
      char delim) {
    // A null array stays null; an empty array yields the empty string.
    if (strs == null) {
      return null;
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < strs.length; i++) {
      // The delimiter goes between elements only; for A, B, C it gives "A;B;C" with no trailing
      // ';'.
      if (i != 0) {
        sb.append(delim);
      }
      sb.append(strs[i]);
    }
    return sb.toString();
  }

  /**
   * Symbol for escape characters in state strings
   */
  protected char getEscapeChar() {
    return ESCAPE_CHAR;
  }

  /**
   * Escape characters used in state strings
   * NOTE: Update getReplaceChars() if you update this method
   */
  protected char[] getEscapeChars() {
    return ESCAPE_CHARS;
  }

  /**
   * Replace characters (paired by index with the escape characters) in state strings
   * NOTE: This method must change if ESCAPE_CHARS changes
   */
  protected char[] getReplaceChars() {
    return REPLACE_CHARS;
  }

  /**
   * Escape characters used in state strings, paired by index with REPLACE_CHARS
   */
  protected static final char[] ESCAPE_CHARS =
      new char[] {
      'x', 'y', 'z', 'w', 'j', 'k'};

  /**
   * Replace characters in state strings, paired by index with ESCAPE_CHARS
   */
  protected static final char[] REPLACE_CHARS =
      new char[] {'<', '>', '=', '"', '/', '?'};

  /**
   * Debug flag.
   */
  private static final boolean DEBUG = false;
}
