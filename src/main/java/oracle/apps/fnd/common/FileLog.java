package oracle.apps.fnd.common;

import java.io.FileOutputStream;
import java.io.IOException;

/**  
  *  Log implementation that writes messages to the file named by
  *  AFLOG_FILENAME, or to standard output when no file is open.
  *
  *  @see Log
  *  @see Message
  *
  */

public class FileLog implements Log
{
	// Source version identifier of this file.
	static final public String RCS_ID = "$Header: FileLog.java 115.6 2001/12/26 16:50:57 cwu ship  $";

	// Records this file's version with VersionInfo when the class is loaded.
	static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
	

  private String mModule;
  private static FileOutputStream mFile;
  private String mFilePath;
  private Context mCtx;
  private EnvironmentStore mEnvStore;
  private int mLevel;
  private static String mCachedFilePath;
  
  public FileLog(Context ctx)
  {
    mCtx = ctx;
    mEnvStore = mCtx.getEnvStore();
    
    String level = mEnvStore.getEnv("AFLOG_LEVEL");
    mFilePath = mEnvStore.getEnv("AFLOG_FILENAME");
    mModule = mEnvStore.getEnv("AFLOG_MODULE");

    // file is assumed OFF unless everything is on
    if ((mFilePath == null) || ("OFF".equals(level)) || (level == null))
      setLevel(0);  // means no messages logged to file
    else
    {
      setLevel(level);
      // keep the already opened file if the path has not changed
      if (mCachedFilePath != null)
      {
        if (mCachedFilePath.equals(mFilePath))
          return;
      }
      if (mFile != null)
      {
        try
        {
          mFile.close();
        }
        catch (IOException e)
        {
        }
      }
      try
      {
        mFile = new FileOutputStream(mFilePath, true);
        mCachedFilePath = mFilePath;
      }
      catch (IOException e)
      {
        getES().addMessage("FND", "FILE_NOT_WRITEABLE");
        getES().addToken("FILE", mFilePath);
        getES().addStackTrace(e);
        mFile = null;
      }
  }
  }

  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }
    
  
  public void setLevel(String level)
  {
    
    if ((level == null) || (level.equals("OFF")))
      setLevel(0);
    else if (level.equals("ERROR"))
      setLevel(5);
    else if (level.equals("EXCEPTION"))
      setLevel(4);
    else if (level.equals("EVENT"))
      setLevel(3);
    else if (level.equals("PROCEDURE"))
      setLevel(2);
    else if (level.equals("STATEMENT"))
      setLevel(1);
  }

  public void setLevel(int level)
  {
    mLevel = level;
  }

  public void setModule(String mod)
  {
    mModule = (mod);
  }

  
  public void write(Object source, String text, int level)
  {
    if (test(source, level)) {
      
      if (mFile != null) {
        try 
        {
          if (source != null)
          {
        	  String className = new String(source.getClass().getName()+" : ");
              mFile.write(className.getBytes("UTF8"));
          }
            mFile.write(text.getBytes("UTF8"));
          mFile.write(new String("\n").getBytes("UTF8"));
        }
        catch (Exception e) 
        {
          getES().addMessage("FND", "FILE-ERROR WRITING TO FILE");
          getES().addToken("ROUTINE", "FileLog");
          getES().addStackTrace(e);
          return;
        }
      }
      else
        System.out.println(text);
    }
  }

  
  public void write(String text, int level)
  {
    write(null, text, level);
  }

  
  public void write(Object source, Message msg, int level)
  {
    write(source, msg.getMessageText(mCtx.getResourceStore()), level);
  }

  public void writeEncoded(Object source, String encodedText, int level)
  {
    write(source, encodedText, level);
  }

  public boolean test(Object source, int level)
  {
    if (mLevel == 0)  // no logging
      return false;
    if ((level < mLevel)) // logging level does not apply
      return false;

    // if the user specified module, test that
    if ((mModule != null) && (source != null) && 
        (!source.getClass().getName().startsWith(mModule)))
      return false;

    // ...else, can't be filtered, LET IT THROUGH
    return true;
  } 
}
