package no.dravanor.loyaltyapp.components.identity;

/**
 * Supports navigation to the launcher activity of the application
 */
public interface LauncherNavigator {

  /**
   * Starts the launcher activity of the application
   */
  void startLauncherActivity();

}
