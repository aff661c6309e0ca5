/*
 * Declares the injection of a LauncherActivity's members through one method.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import no.dravanor.loyaltyapp.snapdrive.LauncherActivity;

public interface ActivityComponent {

    void inject(LauncherActivity launcherActivity);
}
