package com.ds.enovia.cif.fileio;

import com.matrixone.client.fcs.InputStreamSource_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 ** A class that helps with Input file/stream to FCS
 **/
public class ENOCIFBOFileInputStream implements InputStreamSource_2
{
  /**
   * Describes exactly one file for FCS check-in. The file count is fixed at 1, and the names and
   * sizes always come from _file.
   */
  private String _file = "";
  private String format = "";

  private int currentFileIndex = 0;

  /**
   ** Default Constructor
   **/
  public ENOCIFBOFileInputStream()
  {
    // Leaves no file set. The size and name getters need the constructor that takes a file.
    _file = null;
  }

  /**
   ** Paramter Constructor
   ** @param dataFile file to be checked in
   ** @param ticketArg ticket string
   ** @param fileFormat format of the file
   **/
  public ENOCIFBOFileInputStream(String dataFile, String ticketArg, String fileFormat)
  {
	  // ticketArg is not stored.
	  format = fileFormat;
	  _file = dataFile;
  }

  /**
   ** To check for existence of additional files in the inputstream
   ** @return boolean true if there are more files in inputstream
   **/

  public boolean hasNext()
  {
    // True before the first next() and false right after it; reset() starts the pass again.
    if (currentFileIndex == 1)
    {
      return false;
    }
    return true;
  }

  /**
   ** To get filesize of the current file
   ** @return filesize of the current file
   **/
  public long getCurrentFileSize()
  {
    File currentFile = new File(_file);
    // File.length() returns 0 for a missing file, so a wrong path is reported as an empty file,
    // not as an error.
    return currentFile.length();
  }

  /**
   ** To get total filesize
   ** @return filesize of the file being checked in
   **/
  public long getTotalFileBytes()
  {
    return getCurrentFileSize();
  }

  /**
   ** To get total number of files
   ** @return number of files
   **/
  public int getNumberOfFiles()
  {
    return 1;
  }

  /**
   ** To get file name from index
   ** @param fileindex file index
   ** @return filename corresponding to the index in the input stream
   **/
  public String getFileName(int fileindex)
  {
    // The index is ignored because there is only one file.
    File currentFile = new File(_file);
    return currentFile.getName();
  }

  /**
   ** To get current file name
   ** @return current active file in the input stream
   **/
  public String getFileName()
  {
    File currentFile = new File(_file);
    return currentFile.getName();
  }

  /**
   ** To get current filesize
   ** @return current file size
   **/
  public long getFileSize()
  {
    return getCurrentFileSize();
  }

  /**
   ** To get file format
   ** @return file format of the file being checked in
   **/
  public String getFormat()
  {
    return format;
  }

  /**
   ** To get the inputstream object
   ** @return always null
   **/
  public InputStream getInputStream() throws IOException
  {
      return null;
  }

  /**
   ** To get the next object for streaming
   **/
  public void next()
  {
    currentFileIndex++;
  }

  /**
   ** To reset the index of the input stream
   **/
  public void reset()
  {
    this.currentFileIndex = 0;
  }
}
