package oracle.install.commons.pilot.plugins.noncdbtopdb;

/**
 * Constants of the non-CDB to PDB conversion jobs.
 */
public final class NonCDBToPDBConstants {

	/**
	 * The paths of the datafiles of the connected database, one a row.
	 */
	public static final String DATAFILES_QUERY = "select name from v$datafile order by file#";

	/**
	 * A holder of constants only; it is never instantiated.
	 */
	private NonCDBToPDBConstants() {
	}
}
