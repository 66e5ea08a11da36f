/*
 * Turns a throwable's printed stack trace into a String; main prints one for a sample exception.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class ExceptionUtil {
	
	public static String printThrowableToString(Throwable th){
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintWriter out = new PrintWriter(bout);
		th.printStackTrace(out);
		// Flush so the writer's buffered text reaches the byte stream before its bytes are read.
		out.flush();
		return new String( bout.toByteArray() );
	}
	
	public static void main(String[] args){
		Exception ex = new Exception("abc");
		String abc = printThrowableToString(ex);
		System.out.println(abc);
	}

}
