package com.ds.enovia.cif.error;

/**
 ** Custom Exception class for CIF transactions.
 **/
public class ENOCIFException extends Exception
{

  // Instance Variables

  /**
   ** Cif Error code starts with CIF(number)
   **/
  String _errorCode = "";

  /**
   ** Default Constructor
   **/
  public ENOCIFException()
  {
  }

  /**
   ** Constructor
   ** @param errorCode error code of this exception
   ** @param errMessage detail error message
   **/
  public ENOCIFException(String errorCode, String errMessage)
  {
    // Keeps the code apart from the message so callers can branch on getErrorCode() instead of
    // parsing text.
    super(errMessage);
    _errorCode = errorCode;
  }

  /**
   ** Constructor
   ** @param errMessage detail error message
   **/
  public ENOCIFException(String errMessage)
  {
    // Leaves the error code as the empty string, not null.
    super(errMessage);
  }

  /**
   ** Get error code for this exception
   ** @return error code
   **/
  public String getErrorCode()
  {
    // Gives the empty string for exceptions built without a code.
    return _errorCode;
  }

}
