// Stand-in for the server's client API: common select names.
package com.matrixone.apps.domain;

public interface DomainConstants {
	String SELECT_ID = "id";
	String SELECT_TYPE = "type";
	String SELECT_NAME = "name";
	String SELECT_REVISION = "revision";
	String SELECT_OWNER = "owner";
}
