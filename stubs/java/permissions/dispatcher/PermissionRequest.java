/*
 * Stand-in for PermissionsDispatcher's PermissionRequest (not served here): a permission request
 * held back while a rationale is shown, and sent on by proceed().
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();
}
