/*
 * Copies the template database folder shipped in the embedded database bundle into a destination
 * directory. copyTemplateDatabaseTo locates the template as a File, then copyFolder walks it
 * recursively. It creates each target directory and copies each plain file through NIO channels.
 * Failures surface as an IOException naming the path involved.
 */
package oracle.oats.utilities.db.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import oracle.oats.utilities.db.DBConstants;

public class DbCopier {
	
public static void copyTemplateDatabaseTo(File destDir) throws IOException  {
		
		File template = BundleResourceLocator.locateResourceAsFile("oracle.oats.utilities.embeddedDatabase", 
													DBConstants.DATABASE_TEMPLATE);		
		copyFolder(template, destDir);
	}
	
	private static void copyFolder(File srcDir, File destDir) throws IOException {
		
		// mkdirs also creates missing parents; an existing path must be a directory, and either
		// way it must be writable.
		if(!destDir.exists()) {
			if(!destDir.mkdirs())
				throw new IOException(new StringBuilder("Failed to create directory : ").append(destDir).toString());
		}else{ 
			if(!destDir.isDirectory()) {
				throw new IOException(new StringBuilder("Location '")
							.append(destDir).append("' is not a directory").toString());			
			}
		}
		
		if(!destDir.canWrite()) {
			throw new IOException(new StringBuilder("Cannot write to Location : ")
						.append(destDir).toString());
		}
		
		// listFiles returns null when srcDir is not a directory or cannot be read, and that case
		// becomes an IOException.
		File [] files = srcDir.listFiles();
		if(files == null) {
			throw new IOException(new StringBuilder("Cannot list contents for : ")
						.append(srcDir).toString());
		}
			
			
		for(int i=0;i < files.length; i++ ) {
			// Each entry keeps its name under destDir, so the source tree is mirrored, and
			// FileOutputStream overwrites any existing file of that name.
			File copiedFile = new File(destDir, files[i].getName());
			if(files[i].isDirectory()) {
				copyFolder(files[i], copiedFile);
			}else {				
				copyFileNio(files[i], copiedFile);
			}			
		}
	}
	
	private static void copyFileNio(File srcFile, File destFile) throws IOException {
		FileChannel source = new FileInputStream(srcFile).getChannel();
	    try {
	      FileChannel destination = new FileOutputStream(destFile).getChannel();
	      try {
	        destination.transferFrom(source, 0, source.size());
	      }
	      finally {
	        // Close failures are swallowed so the outer finally still closes the source channel.
	        try {
	          if (destination != null) {
	            destination.close();
	          }
	        }
	        catch (IOException e) {
	        }
	      }
	    }
	    finally {
	      try {
	        if (source != null) {
	          source.close();
	        }
	      }
	      catch (IOException e) {
	      }
	    }
	    
	    // Comparing lengths after both channels are closed catches a short copy, since
	    // transferFrom may move fewer bytes than requested.
	    if(srcFile.length() != destFile.length())
	    	throw new IOException(new StringBuilder("Failed to copy the contents of : ")
	    								.append(srcFile).append(" into : ").append(destFile).toString());
	}
}
