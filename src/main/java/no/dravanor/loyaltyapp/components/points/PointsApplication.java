/*
 * Lets the application object hand the points component its Config.
 */
package no.dravanor.loyaltyapp.components.points;

public interface PointsApplication {
    Config getPointsConfig();
}
