/*
 * Loads a Forms XPath processor class through its own class loader and calls its methods by
 * reflection. The jar and path list comes from a properties file whose path is read from a system
 * property. Each value in that file has the form "TOLOAD,<path>". The loader, the class and one
 * instance are built lazily, once, and kept in static fields. Every public call swaps the thread's
 * context class loader to that loader, invokes the processor, and restores the previous loader.
 * Any failure is printed and yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.xpath.XPathExpression;

import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.Engine;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;

public class FormsXPathProcessorReflect 
{
	/**
	 * Name of the system property whose value is the path of the option swap file, not the file
	 * path itself.
	 */
	private static final String FILE_OPTIONSWAP = "OptionSwap.ini";
	
	/**
	 * Resolved on the first call, then reused by later calls.
	 */
	private static File optionSwap = null; 
	private static URLClassLoader xpLoader = null;
	/**
	 * Holds the context loader each thread had before beforeReflect swapped it, so afterReflect
	 * can put it back.
	 */
	private static final ThreadLocal<ClassLoader> savedClassLoader = new ThreadLocal<ClassLoader>();
	private static Class xpClass = null;
	/**
	 * Single processor instance shared by all callers once it is created.
	 */
	private static Object xp = null;
	
    // Builds the processor class loader from the "TOLOAD,<path>" entries of the option swap file
    private static void setupClassLoader()
    {
    	if( optionSwap == null) optionSwap = new File(System.getProperty(FILE_OPTIONSWAP)); 
    	if(optionSwap.exists() )
		{
			Properties props = new Properties();
			InputStream inStream = null;
			ArrayList<URL> urlList = new ArrayList<URL>();
			try
			{
				inStream = new FileInputStream( optionSwap );
				props.load(inStream);
				Iterator it = props.entrySet().iterator();
				for(int counter=0; it.hasNext(); counter++)
				{
					Map.Entry entry= (Map.Entry) it.next();
					String propName = (String) entry.getKey();
					String propVal = (String) entry.getValue();
					if(propVal!=null)
					{
						int pos = propVal.indexOf(",");
						// Skips values with no comma (pos -1) or an empty name before the comma
						// (pos 0). For "TOLOAD,/lib/xp.jar", name is "TOLOAD" and val is
						// "/lib/xp.jar".
						if(pos<1) continue;
						String name = propVal.substring(0,pos);
						String val = propVal.substring(pos+1);
						if("TOLOAD".equals(name))
						{
							if(new File(val).toURI().toURL() instanceof URL)
								urlList.add(new File(val).toURI().toURL());
						}
					}
				}
				// Only TOLOAD entries become class path URLs; the property keys are ignored.
				xpLoader = new URLClassLoader(urlList.toArray( new URL[urlList.size()]) );
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				if( inStream != null )
					try
					{
						inStream.close();
					}
					catch (IOException e2)
					{
						e2.printStackTrace();
					}
			}
		}
    }
    
   private static void setUpFormsXPathProcessorClass()
   {
	   try
	   {
		   // The class is loaded only on the first call; later calls reuse xpClass.
		   if(xpClass==null) 
		   {
			   setupClassLoader();
			   xpClass = xpLoader.loadClass("oracle.oats.scripting.modules.formsFT.helper.util.FormsXPathProcessor");
		   }
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();
	   }
   }

   private static void setUpFormsXPathProcessor() 
   {
      if( xp == null)
      {
		  try
		  {
			  setUpFormsXPathProcessorClass();
			  // The processor is built through a constructor taking a ClassLoader, made accessible
			  // even if it is not public, and is passed the loader that loaded Engine.
			  Constructor ct = xpClass.getDeclaredConstructor(new Class[]{ClassLoader.class});
			  ct.setAccessible(true);
			  xp = ct.newInstance(Engine.class.getClassLoader());
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
		  }
      }
   }
   
   private static void beforeReflect()
   {
	 setUpFormsXPathProcessorClass();
	 // The current context loader must be saved before the swap, or afterReflect would have
	 // nothing to restore.
	 savedClassLoader.set(Thread.currentThread().getContextClassLoader());
	 Thread.currentThread().setContextClassLoader(xpLoader);
	 // Created after the swap, so the processor's constructor runs with the processor loader as
	 // the context loader.
	 setUpFormsXPathProcessor(); 
   }
   
   /**
    * Must always run after beforeReflect. The saved loader is held per thread, so each thread
    * restores its own loader.
    */
   private static void afterReflect()
   {
	   Thread.currentThread().setContextClassLoader(savedClassLoader.get());
	   savedClassLoader.remove();
   }
   
   /**
    * beforeReflect sits inside the try, so the finally block restores the context loader on
    * success and on failure. Any Throwable is printed and the method returns null.
    */
   private static Object callXPMethod(String methodName, Class[]argTypes, Object[] args)
   {
	   try
	   {
		   beforeReflect();
		   return ReflectionUtility.executeMethod(xp, methodName, argTypes, args); 
	   }
	   catch(Throwable e)
	   {
		   e.printStackTrace();
	   }
	   finally
	   {	   
		   afterReflect();
	   }
	   return null;
   }
   
   /**
    * Reads a static field of the processor class. beforeReflect still runs first, so the instance
    * is created on the first call too.
    */
   private static Object getXPStaticFieldValue(String fieldName)
   {
	   try
	   {
		   beforeReflect();
		   return ReflectionUtility.getStaticFieldValue(xpClass, fieldName);
	   }
	   catch(Throwable e)
	   {
		   e.printStackTrace();
	   }
	   finally
	   {
		   afterReflect();
	   }
	   return null;
   }
   
   public static String generateXPath(Context ctx, TestComponent tc)
   {
	   // The context and component are passed under Object parameter types, not their own classes.
	   return (String)callXPMethod( "generateXPath", new Class[]{Object.class, Object.class},
			   new Object[]{ctx,tc} );
   }
   
   public static String generateModalComponentXPath(String friendlyName)
   {
	   return (String) callXPMethod( "generateModalComponentXPath", new Class[]{String.class},
			   new Object[]{friendlyName} );
   }
   
   public static Object getFormsObject(XPathExpression xpath, Map contexts)
   {
	   return callXPMethod("getFormsObject", new Class[]{XPathExpression.class, Map.class},
			   new Object[]{xpath,contexts});
   }
   
   public static Object getFormsObjectRegExp(String xpath, Map contexts)
   {
	   return callXPMethod("getFormsObjectRegExp", new Class[]{String.class, Map.class},
			   new Object[]{xpath,contexts});
   }

   public static Object[] getFormsObjectsRegExp(String xpath, Map contexts)
   {
	   // The cast is safe for a null result, so a failed call returns null rather than an array.
	   return (Object[]) callXPMethod("getFormsObjectsRegExp", new Class[]{String.class, Map.class},
			   new Object[]{xpath,contexts});
   }
   
   public static String generatePageDocAsString(Context ctx, Component target)
   {
	   return (String) callXPMethod("generatePageDocAsString", new Class[]{Object.class, Component.class},
			   new Object[]{ctx, target});
   }
   
   public static boolean checkModalComponentXPath(String type, String xpath)
   {
	   // A null result from a failed call is treated as false.
	   Boolean result = (Boolean) callXPMethod("checkModalComponentXPath", new Class[]{String.class, String.class},
			   new Object[]{type, xpath});
	   return result != null && result.booleanValue();
   }

   public static String getDomainOracleForms()
   {
	   // Reads a constant from the processor class; returns null if the field read fails.
	   return (String) getXPStaticFieldValue("DOMAIN_ORACLEFORMS");
   }

   public static String getNSForms()
   {
	   return (String) getXPStaticFieldValue("NS_FORMS");
   }
}
