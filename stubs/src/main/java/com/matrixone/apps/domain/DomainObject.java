// Stand-in for the server's client API: a business object with its related-object calls.
package com.matrixone.apps.domain;

import com.matrixone.apps.common.Workspace;
import com.matrixone.apps.common.WorkspaceVault;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MapList;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class DomainObject implements DomainConstants {
	public static final String TYPE_PROJECT = "Project";
	public static final String TYPE_PROJECT_VAULT = "Project Vault";
	public static final String TYPE_WORKSPACE_VAULT = TYPE_PROJECT_VAULT;
	public static final String RELATIONSHIP_WORKSPACE_VAULTS = "Project Vaults";
	public static final String RELATIONSHIP_SUBVAULTS = "Sub Vaults";
	public static final String RELATIONSHIP_VAULTED_DOCUMENTS = "Vaulted Documents";
	public static final String RELATIONSHIP_VAULTED_OBJECTS = "Vaulted Objects";

	private final String id;

	public DomainObject(String id) {
		this.id = id;
	}

	public static DomainObject newInstance(Context ctx, String id) throws FrameworkException {
		return newInstance(ctx, id, null);
	}

	/** A WorkspaceVault for a folder, a Workspace for a workspace, else a DomainObject. */
	public static DomainObject newInstance(Context ctx, String id, String application) throws FrameworkException {
		try {
			String type = ctx.getServer().typeOf(id);
			if (ctx.getServer().isKindOf(type, TYPE_PROJECT_VAULT))
				return new WorkspaceVault(id);
			return ctx.getServer().isKindOf(type, TYPE_PROJECT) ? new Workspace(id) : new DomainObject(id);
		} catch (MatrixException e) {
			throw new FrameworkException(e.getMessage());
		}
	}

	/**
	 * Neighbours over the comma list of relationships: getFrom follows those with this object at the
	 * from end, getTo those with it at the to end. types is "*" or a type, derived types included.
	 */
	public MapList getRelatedObjects(Context ctx, String relPattern, String typePattern, StringList objectSelects,
			StringList relSelects, boolean getTo, boolean getFrom, short level, String objectWhere,
			String relWhere, int limit) throws FrameworkException {
		try {
			return ctx.getServer().related(id, relPattern, typePattern, objectSelects, relSelects, getTo, getFrom);
		} catch (MatrixException e) {
			throw new FrameworkException(e.getMessage());
		}
	}
}
