/*
 * Holds the plugin's icons as static constants, each resolved once when the class initializes.
 */
package icons;

import com.intellij.ui.IconManager;

import javax.swing.Icon;

import org.jetbrains.annotations.ApiStatus;

public final class RestClientIcons {
  /**
   * Paths are resolved by IconManager against this class's resources.
   */
  private static Icon load(String path) {
    return IconManager.getInstance().getIcon(path, RestClientIcons.class);
  }

  public static final Icon Http_requests_filetype = load("/com/intellij/ws/rest/client/icons/http_requests_filetype.svg");

  public static final Icon Http_requests_run_configuration = load("/com/intellij/ws/rest/client/icons/http_requests_run_configuration.svg");

  public static final Icon Request = load("/com/intellij/ws/rest/client/icons/request.svg");
  /**
   * This PNG path is also loaded by the deprecated Rest_client_icon below, so both constants show
   * the same image.
   */
  public static final Icon Rest_client_icon_small = load("/com/intellij/ws/rest/client/icons/rest_client_icon_small.png");

  /** @deprecated use {@link #Rest_client_icon_small} instead of it */
  @Deprecated
  @ApiStatus.ScheduledForRemoval(inVersion = "2020.1")
  public static final Icon Rest_client_icon =
    load("/com/intellij/ws/rest/client/icons/rest_client_icon_small.png");

}
