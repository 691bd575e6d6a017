package com.ds.enovia.cif.intrf;

import java.util.Locale;

/**
 * ICIFResourceBundle represents the resource bundle binding specific to the
 * language pack (having the native character set).
 */
public interface ICIFResourceBundle {

	/**
	 * Returns the localized string corresponding to the resource bundle key.
	 *
	 * @param strKey
	 *            the property key.
	 * @return the localized string.
	 */
	public String getString(String strKey);

	/**
	 * Gets the language name supported by the CIF module.
	 *
	 * @return the language name.
	 */
	public String getLanguageName();

	/**
	 * Gets the locale value supported by the CIF module.
	 *
	 * @return the locale object.
	 */
	public Locale getLocale();
}
