/*
 * An empty type with no fields, so only its class carries meaning to whatever receives an
 * instance.
 */
package sports.ru.rabona.view.post.add;

public class AddPostShowEvent {
}
