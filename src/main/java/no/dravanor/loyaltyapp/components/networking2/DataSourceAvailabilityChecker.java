/*
 * Single boolean query that data managers consult before falling back to a server request.
 */
package no.dravanor.loyaltyapp.components.networking2;

public interface DataSourceAvailabilityChecker {
	boolean isDataSourceAvailable();
}
