package oracle.apps.xdo.template;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.common.XDOVersionInfo;
import oracle.apps.xdo.common.lang.LocaleUtil;
import oracle.apps.xdo.common.log.Logger;
import oracle.apps.xdo.template.excel.ExcelController;

/**
 * Thin front end that passes every call to an ExcelController.
 */
public class ExcelProcessor {

    public static final String RCS_ID =
        "$Header$";
    public static final boolean RCS_ID_RECORDED =
        XDOVersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.template");

    private ExcelController mExcelCtl = new ExcelController();
    private String mLocale = LocaleUtil.getDefaultLocaleString();
    private PropertyManager mPropertyManager = new PropertyManager();

    public void setLocale(String locale) {
        // The validated locale is stored and given to the property manager, which is not otherwise
        // used by process().
        mLocale = LocaleUtil.validate(locale);
        mPropertyManager.setLocale(mLocale);

    }

    public void setLocale(Locale locale) {
        setLocale(LocaleUtil.getLocaleString(locale));
  }

  /**
   * Single-property form used by the "-property" command-line switch.
   */
  public void setConfig(String name, String value) {
    mExcelCtl.setConfig(name, value);
  }

  /**
   * set properties for the current session
   *
   * @param properties  properties
   */
  public void setConfig(Properties properties) {
    mExcelCtl.setConfig(properties);
  }

  /**
   * set configuration for the current session
   * @param configInStream configuration data stream
   */
  public void setConfig(InputStream configInStream) throws IOException{
    mExcelCtl.setConfig(configInStream);
  }


  /**
  * set configuration for the current session
  *
  * @param configFilePath configuration file path
  */
  public void setConfig(String configFilePath) throws IOException {
  mExcelCtl.setConfig(configFilePath);
  }



  /**
   * set template EXCEL file path
   * @param path
   */
  public void setTemplate(String path) throws IOException{
    mExcelCtl.setTemplate(path);
  }

  /**
   * set template EXCEL file stream
   * @param template - the inputstream to be processed
   */
  public void setTemplate(InputStream template) {
    mExcelCtl.setTemplate(template);
  }

  /**
   * set XML data source file path
   * @param key
   */
  public void setData(String key) throws Exception {
    mExcelCtl.setData(key);
  }

  /**
   * set XML data source file stream
   * @param data
   */
  public void setData(InputStream data) throws Exception {
    mExcelCtl.setData(data);
  }

  /**
   * set output stream
   * @param out
  */
  public void setOutput(OutputStream out) {
    mExcelCtl.setOutput(out);
  }


  public void setOutput(String fileName) {
    mExcelCtl.setOutput(fileName);
  }


  /**
   * generate excel report
   * @exception IOException
   *
   */
  public void process() throws IOException, XDOException,  Exception {
    mExcelCtl.process();
  }


  public static void main(String[] args) {
    ExcelProcessor processor = new ExcelProcessor();
    String[] in;
    in = new String[ 3 ];
    int cnt = 0;

    for (int i = 0; i < args.length; i++) {

      if (args[ i ].equals("-property")) {
        // Consumes the next two arguments as name and value; a flag near the end prints
        // the usage text.
        if (i + 2 >= args.length) {
          cnt = 0;
          break;
        }
        processor.setConfig(args[ i + 1 ], args[ i + 2 ]);
        i += 2;
      } else if (args[ i ].equals("-d") || args[ i ].equals("-debug")) {

        Logger.setLevel(1);
        Logger.log("Oracle BI Publisher 10.1.3.4.1", 2);
      } else {
        // Only the first three positional arguments are kept, as data, template and output in that
        // order; any extra ones are ignored.
        if (cnt <= 2) {
          in[ cnt ] = args[ i ];
          cnt++;
        }
      }
    }



    // Fewer than three positional arguments prints the usage text instead of processing.
    if (cnt == 3) {
      try {
        processor.setData(in[ 0 ]);
        processor.setTemplate(in[ 1 ]);
        processor.setOutput(in[ 2 ]);
        processor.process();
      }


      catch (Exception e) {
        // Failures are logged and the program exits with status 1.
        Logger.log(e);
        System.exit(1);
      }
    } else {
      Logger.setLevel(1);
      Logger.log("Oracle BI Publisher 10.1.3.4.1", 2);

      Logger.log("Usage: java oracle.apps.xdo.template.ExcelProcessor " +
                 "[-d] [-property PropName PropValue] XMLInput XLSTemplate XLSOutput",
                 5);
    }

  }


}
