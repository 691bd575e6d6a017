package com.ds.enovia.cif.error;

/**
 ** Outcome of a CIF operation that reports success or failure instead of throwing.
 **/
public class ENOCIFResult
{
  /**
   ** true when the operation succeeded
   **/
  boolean _success = false;

  /**
   ** Constructor
   ** @param success true when the operation succeeded
   **/
  public ENOCIFResult(boolean success)
  {
    _success = success;
  }
}
