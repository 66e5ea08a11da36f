/*
 * Writes one virtual user's logging records to an XML file through log4j, saving large content
 * bytes as separate files beside it. The constructor builds a directory per session, per user and
 * per start time. It attaches an asynchronous file appender only when local logging is on;
 * otherwise getLogFilePath stays null and log() drops every record. Before a record goes to the
 * appenders, it is stamped with the script name and run number taken from the IteratingAgent.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import oracle.oats.common.vulogging.report.VULoggingLevel;
import oracle.oats.common.vulogging.report.VULoggingXMLLayout;
import oracle.oats.core.SettingsConstants;
import oracle.oats.jagent.cntlproxy.vudisplay.VULoggingOptions;
import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.pro.VULoggingData;
import oracle.oats.scripting.modules.basic.api.ScriptSection;

import org.apache.log4j.AsyncAppender;
import org.apache.log4j.Category;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class VUMessageLogger implements IVUDisplayLogger {
   private static final int DEFAULT_BUFFERED_SIZE = 1024;
   private final Logger     logger;
   private String           logFilePath;
   private final String     sessionDataDirectoryName;
   private static final String LOG_FILE_DIR = SettingsConstants.OATS_AGENT_DIR+File.separator+"logs";
   private static final char   CONTENT_FILE_SEPERATOR = '_';
   private static final String CONTENT_FILE_PREFIX = "VU_";
   private static final String CONTENT_FILE_SURFFIX = ".txt";
   /**
    * Numbers content files per logger instance, starting at 0.
    */
   private AtomicLong contentFileCount = new AtomicLong(0);
   private final IteratingAgent agent;

   private final VULoggingXMLLayout xmlLayout = new VULoggingXMLLayout();

   /**
    * VUMessageLogger constructor.
    * @param settings 
    */
   protected VUMessageLogger(VULoggingOptions settings,IteratingAgent agent) {
      // Disabled logging sets the level to OFF. Appenders are cleared so that only the file
      // appender added below receives events.
      logger = new VULogger("VUserLogger" + agent.getVuserId(), //$NON-NLS-1$
            settings.isEnableLogging() ? Level.ALL : Level.OFF);
      logger.removeAllAppenders();
      this.agent = agent;
      Date startTime = new Date();
	  // Produces LOG_FILE_DIR/session/VU<id>/<date>T<HH-MM-SS>, reusing the separator as argument
	  // 2 and the start time as argument 5. For example, user 7 started at 09:05:30 gets a folder
	  // ending in "VU7/<yyyy-MM-dd>T09-05-30".
	  sessionDataDirectoryName = String.format("%s%c%s%2$c%s%2$c%5$tFT%5$tH-%5$tM-%5$tS",
				LOG_FILE_DIR, File.separatorChar,
				agent.getSession(), "VU" + agent.getVuserId(), startTime);

      try {
         if (settings.isEnableLocalLogging()) {

            File logDir = new File(sessionDataDirectoryName);
			if (!logDir.exists()) {
				File sessionDataDirectory = new File(
						sessionDataDirectoryName).getCanonicalFile();
                if (!sessionDataDirectory.mkdirs()) {
					throw new IOException("Unable to create " //$NON-NLS-1$
                         + sessionDataDirectory);
               }
            }
			// Checks again after creation, so an existing plain file or a read-only folder is
			// rejected as well.
			if (!logDir.isDirectory() || !logDir.canWrite()) {
				throw new IOException(
						"The specified log folder doesn't exist or is not writable:" //$NON-NLS-1$
                        + sessionDataDirectoryName);
            }

			StringBuilder fileName = new StringBuilder(128);
			fileName.append(sessionDataDirectoryName).append(File.separator)
					.append(agent.getVuserId()).append(".xml");
            logFilePath = fileName.toString();

            // The false flag starts the file fresh instead of appending to it. The async wrapper
            // buffers up to 1024 events so that writing does not hold up the caller.
            FileAppender appender = new FileAppender(xmlLayout, logFilePath, false);
            AsyncAppender asyncAppender = new AsyncAppender();
            asyncAppender.setBufferSize(DEFAULT_BUFFERED_SIZE);
            asyncAppender.addAppender(appender);
            logger.addAppender(asyncAppender);
         }
      } catch (IOException e) {
         // A setup failure leaves logFilePath null, which turns log() into a no-op.
         logger.warn(e.getMessage());
      }
   }

   public String getLogFilePath() {
      return logFilePath;
   }

   /** @see oracle.oats.pro.IVUDisplayLogger#log(oracle.oats.pro.VULoggingData) */
   @Override
   public void log(VULoggingData data) {
      if (logFilePath == null) {
         return;
      }
      data.setScriptName(getScriptName());
      data.setRunNumber(getRunNumber());
      // Non-empty content is saved as VU_<vuId>_<n>.txt in the session folder, and only that file
      // name is kept in the record; e.g. the first content of VU 3 becomes VU_3_0.txt.
      if (data.getContentBytes() != null && data.getContentBytes().length != 0) {
			String filename = CONTENT_FILE_PREFIX + data.getVuId()
					+ CONTENT_FILE_SEPERATOR
					+ contentFileCount.getAndIncrement() + CONTENT_FILE_SURFFIX;
			logContent(sessionDataDirectoryName + File.separatorChar + filename,
					data.getContentBytes());
			data.setContentFileName(filename);
      }
      // The event goes straight to the appenders, with the data object itself as the message that
      // the XML layout renders.
      LoggingEvent event = new LoggingEvent(Category.class.getName(), logger, System.currentTimeMillis(), getLevel(data.getLevel()), data, null);

      logger.callAppenders(event);
   }

   /**
    * Write failures are printed and otherwise ignored, so logging carries on.
    */
   private static void logContent(String filename, byte[] content) {
      if (content != null) {
         try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(filename), 5 * 1024);
            try {
               out.write(content);
               out.flush();
            } finally {
               out.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   private static Level getLevel(VULoggingLevel logLevel) {
      switch (logLevel) {
         case INFO:
            return Level.INFO;
         case DEBUG:
            return Level.DEBUG;
         case WARN:
            return Level.WARN;
         case ERROR:
            return Level.ERROR;
         // Any other level is logged as INFO.
         default:
            return Level.INFO;
      }
   }

   protected Logger getLogger() {
      return logger;
   }

   protected String getDirectoryName() {
      return sessionDataDirectoryName;
   }

   static class VULogger extends Logger {
      protected VULogger(String name, Level level) {
         super(name);
         setLevel(level);
         // A logger built directly has no repository, so it borrows the one behind this class's
         // own log4j logger.
         repository = Logger.getLogger(VUMessageLogger.class).getLoggerRepository();
      }
   }
   
   private String getScriptName(){
	   return agent.getRunItem().IRunItem_getScriptPackage().getScriptInfo().getName();
   }

   /**
    * In the Finish section the agent's iteration number is used as is; in every other section the
    * run number is one higher.
    */
   private int getRunNumber() {
	   if (agent.getScriptSection() == ScriptSection.Finish)
    	  return agent.IJavaAgent_GetIterationNum();
	   else
		  return agent.IJavaAgent_GetIterationNum() + 1;
   }
}
