/*
 * Four constants, idle, waiting, error and success, with no data or behaviour of their own.
 */
package sports.ru.rabona.view.post.add;

public enum AddPostState {
  IDLE, WAITING, ERROR, SUCCESS
}
