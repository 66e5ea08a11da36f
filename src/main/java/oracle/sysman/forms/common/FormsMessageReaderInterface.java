package oracle.sysman.forms.common;

import oracle.forms.engine.Message;

public interface FormsMessageReaderInterface
{
  /**
   * Set a formsmessage at a specific index. If larger url, caching the message
   * can become necessary. Messages returned on getFormsMessage must be later set on 
   * this method
   * @param index
   * @param message
   */
  public void setFormsMessage(int index, Message message);
  /**
   * Get a formsmessage for a specific index. In some cases, the messages need to be cached
   * to avoid out of memory problems, where large urls are being processed.In these cases heavier usage of this method
   * may be a problem. 
   * @param index
   * @return
   */
  public Object getFormsMessage(int index);
  
  public int getNumOfTerminals();
  
  public int getCurrentBlockSize();
  
  public boolean cacheMessages();

}
