package com.ds.enovia.cif.intrf;

import matrix.db.Context;

/**
 * IENOCIFContext represents a IENOCIFContext class to share the context data
 * across the ENOVIA lifecycle.
 */
public interface IENOCIFContext {

	/**
	 * Returns the name of AEF Context Object.
	 *
	 * @return represents the AEF context.
	 */
	public abstract Context getENOVIAContext();

	/**
	 * Sets the AEF context information.
	 *
	 * @param ioENOVContext
	 *            the ENOVIA context.
	 */
	public abstract void setENOVIAContext(Context ioENOVContext);

	/** sets the AEF context information.
	* @param context Context.
	*/
	public abstract void setContext(Context context);

	/**
	 * Returns the name of CIF Logger Object.
	 *
	 * @return represents the CIF logger.
	 */
	public abstract IENOCIFLogger getLogger();

	/**
	 * Sets the CIF logger information.
	 *
	 * @param iCIFLogger
	 *            the logger class which will be used through whole operation.
	 */
	public abstract void setLogger(IENOCIFLogger iCIFLogger);

	/**
	 * Returns the name of CIF Resource Bundle.
	 *
	 * @return represents the CIF resource bundle.
	 */
	public abstract ICIFResourceBundle getResourceBundle();

	/**
	 * Sets the CIF resource bundle information.
	 *
	 * @param ioCIFRB
	 *            the resource bundle information.
	 */
	public abstract void setResourceBundle(ICIFResourceBundle ioCIFRB);
}
