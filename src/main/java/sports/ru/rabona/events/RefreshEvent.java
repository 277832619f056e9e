/*
 * Has no fields, so only the event's type carries the signal.
 */
package sports.ru.rabona.events;

public class RefreshEvent {
    public RefreshEvent() {

    }
}
