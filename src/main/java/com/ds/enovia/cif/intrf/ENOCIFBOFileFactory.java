package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.fileio.ENOCIFBOFileImpl;

/**
 ** Factory to create and access IENOCIFBOFile instances
 **/
public class ENOCIFBOFileFactory
{
	/**
	 ** Instance method to return implemented interface
	 ** @return object of IENOCIFBOFile interface
	 **/
	public static IENOCIFBOFile getInstance()
	{
	  // Returns a new instance on every call; nothing is cached or shared.
	  return new ENOCIFBOFileImpl();
	}
}
