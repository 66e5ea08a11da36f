package oracle.apps.fnd.common;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a responsibility's menu tree: a function ("F"), a sub menu ("M"), or an entry that
 * has both and is shown as its function ("BF") or its sub menu ("BM"). The user object is the
 * label, "prompt(id)" once the node's details are known. An entry that occurs at several places
 * has one node per place; the first node links to the others through its duplicate chain and
 * counts them.
 */
public class FunctionObj extends DefaultMutableTreeNode
{
  private int mMenuId;
  private int mSeq;
  private int mSubmenuId;
  private int mFuncId;
  private String mDescription;
  private String mPrompt;
  private String mCall;
  private String mAgent;
  private String mHost;
  private String mIcon;
  private String mType;
  private String mFunctionName;
  private String mParameters;
  private String mGrantFlag;
  private String mMaintenanceModeSupport;
  private String mNodeType;
  private boolean mDisplay;
  private int mLevel;
  private int mNumOfOccurrence;
  private FunctionObj mNextDup;

  public FunctionObj()
  {
    super();
  }

  /** A tree root or a menu node known only by its label. */
  public FunctionObj(String label)
  {
    super(label);
  }

  /** A menu node known by its id and label. */
  public FunctionObj(int menuId, String label)
  {
    super(label);
    mSubmenuId = menuId;
    mNodeType = "M";
  }

  public FunctionObj(int menuId, int seq, int submenuId, int funcId, String description,
                     String prompt, String call, String agent, String host, String icon,
                     String type, String functionName, String parameters, String grantFlag)
  {
    super(prompt + "(" + (funcId > 0 ? funcId : submenuId) + ")");
    mMenuId = menuId;
    mSeq = seq;
    mSubmenuId = submenuId;
    mFuncId = funcId;
    mDescription = description;
    mPrompt = prompt;
    mCall = call;
    mAgent = agent;
    mHost = host;
    mIcon = icon;
    mType = type;
    mFunctionName = functionName;
    mParameters = parameters;
    mGrantFlag = grantFlag;
    mNodeType = (funcId > 0) ? "F" : "M";
  }

  /** An entry with both a function and a sub menu; nodeType is "BF" or "BM". */
  public FunctionObj(int menuId, int seq, int submenuId, int funcId, String description,
                     String prompt, int id, String nodeType)
  {
    super(prompt + "(" + id + ")");
    mMenuId = menuId;
    mSeq = seq;
    mSubmenuId = submenuId;
    mFuncId = funcId;
    mDescription = description;
    mPrompt = prompt;
    mNodeType = nodeType;
  }

  public int getMenuId() { return mMenuId; }
  public void setMenuId(int menuId) { mMenuId = menuId; }
  public int getSeq() { return mSeq; }
  public void setSeq(int seq) { mSeq = seq; }
  public int getSubmenuId() { return mSubmenuId; }
  public int getFuncId() { return mFuncId; }
  public void setFuncId(int funcId) { mFuncId = funcId; }
  public String getDescription() { return mDescription; }
  public void setDescription(String description) { mDescription = description; }
  public String getPrompt() { return mPrompt; }
  public void setPrompt(String prompt) { mPrompt = prompt; }
  public String getCall() { return mCall; }
  public void setCall(String call) { mCall = call; }
  public String getAgent() { return mAgent; }
  public void setAgent(String agent) { mAgent = agent; }
  public String getHost() { return mHost; }
  public void setHost(String host) { mHost = host; }
  public String getIcon() { return mIcon; }
  public String getType() { return mType; }
  public void setType(String type) { mType = type; }
  public String getFunctionName() { return mFunctionName; }
  public void setFunctionName(String functionName) { mFunctionName = functionName; }
  public String getParameters() { return mParameters; }
  public void setParameters(String parameters) { mParameters = parameters; }
  public String getGrantFlag() { return mGrantFlag; }
  public void setGrantFlag(String grantFlag) { mGrantFlag = grantFlag; }
  public String getMaintenanceModeSupport() { return mMaintenanceModeSupport; }
  public void setMaintenanceModeSupport(String mode) { mMaintenanceModeSupport = mode; }
  /** "F", "M", "BF" or "BM". */
  public String getNodeType() { return mNodeType == null ? "" : mNodeType; }
  public boolean getDisplay() { return mDisplay; }
  public void setDisplay(boolean display) { mDisplay = display; }
  public int getLevel() { return mLevel; }
  public void setLevel(int level) { mLevel = level; }
  public int getNumOfOccurrence() { return mNumOfOccurrence; }
  public void setNumOfOccurrence(int n) { mNumOfOccurrence = n; }

  /** The function definition read from the function table. */
  public void setFuncDefInfo(String icon, String call, String host, String agent, String type,
                             String functionName, String parameters, String maintenanceMode)
  {
    mIcon = icon;
    mCall = call;
    mHost = host;
    mAgent = agent;
    mType = type;
    mFunctionName = functionName;
    mParameters = parameters;
    mMaintenanceModeSupport = maintenanceMode;
  }

  public String getFuncDefInfo()
  {
    return "func_id=" + mFuncId + ", name=" + mFunctionName + ", type=" + mType
      + ", call=" + mCall + ", host=" + mHost + ", agent=" + mAgent + ", icon=" + mIcon
      + ", parameters=" + mParameters;
  }

  /** Chains another occurrence of this entry at the end of the duplicate chain. */
  public void setNextDupNode(FunctionObj dup)
  {
    FunctionObj last = this;
    while (last.mNextDup != null)
      last = last.mNextDup;
    last.mNextDup = dup;
    mNumOfOccurrence++;
  }

  public FunctionObj getNextDupFunc()
  {
    return mNextDup;
  }

  public FunctionObj getNextDupSubMenu()
  {
    return mNextDup;
  }

  /**
   * Removes every occurrence of the node (it and its duplicate chain) from the tree below this
   * node; type is "F" or "M".
   */
  public void remove(FunctionObj node, String type)
  {
    for (FunctionObj n = node; n != null; n = n.mNextDup)
    {
      if (n.getParent() != null && isNodeDescendant(n))
        ((DefaultMutableTreeNode) n.getParent()).remove(n);
    }
  }

  /** The first node below this one whose function name is the given one, or null. */
  public FunctionObj getFunction(String functionName)
  {
    for (Enumeration e = breadthFirstEnumeration(); e.hasMoreElements(); )
    {
      FunctionObj f = (FunctionObj) e.nextElement();
      if (functionName != null && functionName.equals(f.mFunctionName))
        return f;
    }
    return null;
  }
}
