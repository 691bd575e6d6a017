package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;

/**
 ** Custom OID class for CIF transactions.
 **
 **/
public class ENOCIFOID
{
  /**
   ** Defines type of ID this class contains
   **/
  enum IDTYPE
  {
    BOID,
    LID,
    PHID,
    TNR
  }

  String _boID = null;
  String _lID = null;
  String _phID = null;
  String _type = null;
  String _name = null;
  String _rev = null;
  String _vault = null;

  /**
   * The constructor always sets BOID, whatever the field was initialised to.
   */
  IDTYPE _idType = IDTYPE.BOID;

  /**
   ** Constructor - Parameterized
   **
   ** @param boID Object ID in ENOVIA
   **
   ** @exception ENOCIFException thrown if boID is blank
   **
   **/
  public ENOCIFOID(String boID) throws ENOCIFException
  {
    _idType = IDTYPE.BOID;
    // Null and "" are rejected, but an id made only of spaces passes and is stored as given.
    if ((boID == null) ||
        (boID.equals("")))
    {
      // The error code doubles as the message text.
      throw new ENOCIFException(ENOCIFErrorCodeList.BOID_BLANK, ENOCIFErrorCodeList.BOID_BLANK);
    }
    _boID = boID;
  }

  /**
   ** getter for ENOVIA Object ID
   ** @return ENOVIA object id
   **/
  public String get_boID()
  {
    return _boID;
  }

  /**
   ** Setter for ENOVIA Object ID
   **/
  public void set_boID(String boID)
  {
    // Unlike the constructor, this setter does not reject null or "".
    _boID = boID;
  }

  /**
   ** Getter for the LID
   **/
  public String get_lID()
  {
    return _lID;
  }

  /**
   ** Setter for the LID
   **/
  public void set_lID(String lID)
  {
    _lID = lID;
  }

  /**
   ** Getter for the PHID
   **/
  public String get_phID()
  {
    return _phID;
  }

  /**
   ** Setter for the PHID
   **/
  public void set_phID(String id)
  {
    _phID = id;
  }

}
