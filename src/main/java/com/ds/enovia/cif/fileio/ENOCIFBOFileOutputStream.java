package com.ds.enovia.cif.fileio;

import com.matrixone.client.fcs.FcsClient;
import com.matrixone.client.fcs.OutputStreamSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 ** A class that helps with Output file/stream to FCS
 **/
public class ENOCIFBOFileOutputStream implements OutputStreamSource
{
  // Constants -------------------------------------------------------------

  protected static final int BUFFER_SIZE = 1024;

  // Instance Variables ----------------------------------------------------

  /**
   ** Directory for file that is to be written
   **/
  private String _dirName = "";

  // Constructors ----------------------------------------------------------

  /**
   ** Constructor
   **/
  public ENOCIFBOFileOutputStream(String aTicket, String aDirName)
  {
    // The ticket argument is not stored; only the target directory is kept.
    _dirName = aDirName;
  }

  // Instance Methods ------------------------------------------------------

  /**
   ** Getter for the proper output stream object.
   ** @param fileName Name of the file to be check out
   ** @param isChangeCase Always false
   **
   ** NOTE: This method is overriden from the FCS interface
   **/
  public OutputStream getNextOutputStream(String fileName, boolean isChangeCase) throws IOException
  {
	  // Joins the directory with the name supplied by FCS. That name may contain ".." or
	  // separators, which is why the containment check below is needed.
	  StringBuffer fileToBeCheckout = new StringBuffer();
     fileToBeCheckout.append(_dirName);
     fileToBeCheckout.append(File.separator);
     fileToBeCheckout.append(fileName);
    File targetFile = new File(fileToBeCheckout.toString());
    // Rejects names such as "../x" that resolve outside _dirName. The check runs before any file
    // is created or truncated.
    if (!isInsideDirectory(targetFile))
    {
      throw new IOException("File name resolves outside of the checkout directory: " + fileName);
    }
    return new BufferedOutputStream(new FileOutputStream(targetFile));
  }

  /**
   ** Checks that the given file lies within the checkout directory.
   ** @param targetFile file to be written
   ** @return true if the file resolves to a location inside the directory
   **/
  private boolean isInsideDirectory(File targetFile) throws IOException
  {
    // The trailing separator makes the prefix test exact. With base "/out/", a target "/out2/a"
    // fails, while a bare "/out" would have let it pass.
    String basePath = new File(_dirName + File.separator).getCanonicalPath();
    if (!basePath.endsWith(File.separator))
    {
      basePath = basePath + File.separator;
    }
    // Canonical paths also resolve "." and ".." segments and symbolic links before the comparison.
    return targetFile.getCanonicalPath().startsWith(basePath);
  }


	public void checkoutNew(List<String> ticketAndExportString_list,
			String logFileName, String serverURL) throws Exception {
		// Passes index 1 (export string) before index 0 (action URL), in the order
		// getCheckoutTicket built them. FcsClient then obtains each file's stream from this
		// object.
		FcsClient.checkout(ticketAndExportString_list.get(1), ticketAndExportString_list.get(0), logFileName, null, this, serverURL);		
		
	}
}
