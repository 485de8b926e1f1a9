/*
 * One no-argument clear operation, implemented by the database's TableCleaner.
 */
package database;

public interface Clearable {
	void clear();
}
