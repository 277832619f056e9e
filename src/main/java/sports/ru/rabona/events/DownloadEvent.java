/*
 * Carries one public, mutable boolean result given at construction.
 */
package sports.ru.rabona.events;

public class DownloadEvent {

  public boolean result;

  public DownloadEvent(boolean res) {
    this.result = res;
  }
}
