package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaLogManager;
import oracle.apps.fnd.formsClient.UserAreaSender;

//=====================================================================================|
//
// DESCRIPTION
//   Client End-Point Dispatching in 3-Tier Communication Framework
//
//=====================================================================================|

/**
 * ClientLogManager overrides the
 * @see Log as well as the
 * @see Proxy
 * for the Client tier.
 * <P>
 * Writes are sent to the User Area log on the client side.
 *
 * @see Log
 * @see ServerLogManager
 */

public class ClientLogManager implements Log, Proxy
{
  public static final String RCS_ID = "$Header: ClientLogManager.java 115.6 2000/04/13 17:06:47 devthree ship      $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  private int    mLevel;
  private String mModule;
  private ClientDispatcher mDisp;
  private Item mItem;
  private UserAreaLogManager mUALogManager;

  /** Default Constructor */

  public ClientLogManager() {
    mDisp = null;
    mItem = new Item();
    // Without a dispatcher or user-area log, the write methods do nothing and the level is OFF.
    mLevel = Log.OFF;
    mModule = null;
  }

  /**
   * Construct a Client Logger that can write
   * into the User Area.
   */

  public ClientLogManager(String pLevel, String pModule, UserAreaSender pUS, ClientDispatcher pDisp) {

    mDisp = pDisp;

    // Try to assign a level by its number, else by its name.
    try {
      // A number is accepted only if it equals a Log constant; anything else gives OFF. A null
      // level makes parseInt throw NumberFormatException, which also ends as OFF.
      int level = Integer.parseInt(pLevel);
      switch (level) {
        case Log.OFF:
          mLevel = Log.OFF;
          break;
        case Log.STATEMENT:
          mLevel = Log.STATEMENT;
          break;
        case Log.PROCEDURE:
          mLevel = Log.PROCEDURE;
          break;
        case Log.EVENT:
          mLevel = Log.EVENT;
          break;
        case Log.EXCEPTION:
          mLevel = Log.EXCEPTION;
          break;
        case Log.ERROR:
          mLevel = Log.ERROR;
          break;
        default:
          mLevel = Log.OFF;
      }
    }
   catch (NumberFormatException nfe) {
      // Names are matched case-sensitively; an unknown name gives OFF.
      if (pLevel != null && !pLevel.equals("OFF"))
        if (pLevel.equals("ERROR"))
          mLevel =  Log.ERROR;
        else if (pLevel.equals("EXCEPTION"))
          mLevel =  Log.EXCEPTION;
        else if (pLevel.equals("EVENT"))
          mLevel =  Log.EVENT;
        else if (pLevel.equals("PROCEDURE"))
          mLevel =  Log.PROCEDURE;
        else if (pLevel.equals("STATEMENT"))
          mLevel =  Log.STATEMENT;
        else
          mLevel =  Log.OFF;
      else
        mLevel =  Log.OFF;
     }

    mModule = pModule;

    // Create a physical UserAreaLogger on this client side
    mUALogManager = new UserAreaLogManager(mLevel, mModule, pUS);

    // connect the peer proxy with the level and module.
    mItem = new Item();
    // The server peer reads the init string as level first, then module.
    mItem.addInt(mLevel);
    mItem.addString(mModule);
    // Registers with the ServerLogManager peer named by getPeerType.
    mDisp.connectProxy(this, mItem.toString());
  }

  /**
   * Return the id of this object's peer.
   * @return String the id of this object's peer.
   */
  public String getPeerType() {
    return "oracle.apps.fnd.tcf.ServerLogManager";
  }

  /**
   * initialise this proxy.
   * @param pInit the init string.
   * @param pDispatcher the dispatcher.
   */
  public void init(String pInit, Dispatcher pDispatcher) {}

  /**
   * Return the dispatcher.
   * @return Dispatcher the dispatcher.
   */
  public Dispatcher getDispatcher() {
    return mDisp;
  }

  /**
   * Set the level of the Server ApLog.
   * @param pLevel int representing a log level value.
   */
  public void setLevel(int pLevel) {
    mLevel = pLevel;
    // The shared item is cleared so only the command and its new value are sent.
    mItem.clear();
    mItem.addString("LEVEL");
    mItem.addInt(mLevel);
    mDisp.writeItem(mItem, this);
  }

  /**
   * Set the Module for the Log.
   * @param pModule the module String for the Log.
   */
  public void setModule(String pModule) {
    mModule = pModule;
    // Same reuse of mItem as setLevel.
    mItem.clear();
    mItem.addString("MODULE");
    mItem.addString(mModule);
    mDisp.writeItem(mItem, this);
  }

  /**
   * Method write.
   * Does nothing.
   * @param pMessage the message.
   * @param pLevel the severity level of the message.
   */
 public void write(String pMessage, int pLevel)
 { }

  /**
   * Method write.
   * Write this message to the Log.
   * @param pObject the object associated with this message.
   * @param pMessage the message.
   * @param pLevel the severity level of the message.
   */
  public void write(Object pObject, String pMessage, int pLevel) {
    // UserArea part
    if (mUALogManager != null && test(pObject, pLevel))
                mUALogManager.write(pObject, pMessage, pLevel);
  }

  /**
   * Method write.
   * Write this message to the Log.
   * @param pObject the object associated with this message.
   * @param pMessage the message.
   * @param pLevel the severity level of the message.
   */
  public void write(Object pObject, Message pMessage, int pLevel) {
    // UserArea Part
    if (mUALogManager != null && test(pObject, pLevel))
                mUALogManager.write(pObject, pMessage, pLevel);
   }

  /**
   * Method writeEncoded.
   * Write this encoded message to the Log.
   * @param pObject the object associated with this message.
   * @param pMessage the message.
   * @param pLevel the severity level of the message.
   */
  public void writeEncoded(Object pObject, String pMessage, int pLevel) {
   // UserArea Part
    if (mUALogManager != null && test(pObject, pLevel))
                mUALogManager.writeEncoded(pObject, pMessage, pLevel);
   }

  /**
   * Say whether or not the given object is loggable at the given severity level.
   * @param pObject the object to report on.
   * @param pLevel the severity level of the message.
   * @return boolean true if the message is loggable.
   */
  public boolean test(Object pObject, int pLevel) {
    boolean writeUA = false;
    // Levels are compared numerically, so messages below mLevel are dropped. A null module or null
    // object skips the class-name filter. Example: module "oracle.apps.fnd" passes objects of
    // class oracle.apps.fnd.tcf.ClientDispatcher.
    if ((mLevel == Log.OFF) ||
        (pLevel < mLevel))
      writeUA = false;
    else if (mModule == null ||
              pObject == null ||
              pObject.getClass().getName().startsWith(mModule))
      writeUA = true;
        return writeUA;
     }

  /**
   * Read an item from Dispatcher.
   * @param pItem the item to read.
   * @param pDispatcher the dispatcher that issued this item.
   */
  public void readItem(Item pItem, Dispatcher pDispatcher) {
    // "WUT" writes plain text and "WT" encoded text; other keys are ignored. The object is null,
    // so only the level filter applies.
    String key = pItem.getNextString();
    if (key.equals("WUT")) {
      write(null, pItem.getNextString(), pItem.getNextInt());
    } else if (key.equals("WT")) {
      writeEncoded(null, pItem.getNextString(), pItem.getNextInt());
    }
  }

}
