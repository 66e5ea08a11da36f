/*
 * Reads a page file named WebPage29 plus a number from the folder and passes its text to
 * SSDTCorr's Siebel page parser, showing an error dialog when the parser returns 1. main takes the
 * folder from its first argument, starts worker threads that each run this read-and-parse loop,
 * then sleeps one second and prints the current thread.
 */
package galrelin;

import java.io.IOException;
import java.util.Random;

import javax.swing.JOptionPane;

public class TestClass implements Runnable {

   /**
    * Set only by the named constructor, which starts its own thread; main uses the no-argument
    * constructor and wraps each instance in a thread it creates itself.
    */
   Thread runner;

   /** Folder of the WebPage29NN.txt pages, from the first argument of main. */
   static String folder = ".";

   public TestClass() { }

   public TestClass(String threadName) {
      runner = new Thread(this, threadName); // (1) Create a new thread.
      System.out.println(runner.getName());
      runner.start(); // (2) Start the thread.
   }

   @Override
   public void run() {
      SSDTCorr corr = new SSDTCorr();
      CORRString pageText = null;
      String urltext = "";
      
      // The loop runs once with i equal to 60, so the only file read is WebPage2960.txt inside
      // folder.
      for(int i=60; i <= 60; i+=1)
      {
          try {
            urltext = String.format("webpage%04d.txt", 0);
            System.out.println("=============");
            pageText = new CORRString(corr.readFile(new java.io.File(folder, "WebPage29" + i + ".txt").getPath()));
            System.out.println(new java.io.File(folder, "WebPage29" + i + ".txt").getPath());
            System.out.println("=============");
          } catch (IOException e) {
            System.err.println("Cannot read page file: " + e);
            // A file that cannot be read is reported on standard error and its parse step is
            // skipped.
            continue;
          }
      
          int siebelparseval = corr.SiebelParseWebPage(pageText == null ? null : pageText.toString(), 1);
          // Only a return value of 1 raises the dialog; every other value falls through with no
          // action.
          switch(siebelparseval)
          {
          case 1:
              JOptionPane.showMessageDialog(null, "ssdtcorr.jar Error!!!\nssdtcorr.jar encountered an internal error.  Please save, zip and email the script to corr.support@tools.example.");
              break;
            default:
          }
      }
   }

 
    public static void main(String[] args) {
            if (args.length > 0)
                    folder = args[0];
            Random rand = new Random();
            // nextInt(1) always returns 0, so threadCount is always 1 and only one worker thread is
            // created; the array of 100 is never filled past index 0.
            int threadCount = rand.nextInt(1) + 1;
            Thread[] thread = new Thread[100];
            for (int i=0;i < threadCount;i++)
                    thread[i] = new Thread(new TestClass(), "thread" + String.format("%02d", i));
            for (int i=0;i < threadCount;i++)
                    thread[i].start();
            // Sleeps one second instead of joining the workers, so main may print before they
            // finish, while the JVM still waits for these non-daemon threads to end.
            try {
                    Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
                    System.out.println(Thread.currentThread().getName() + e);
            }
            System.out.println(Thread.currentThread());
    }

}
