/*
 * Contract for supplying the ViewGroup that hosts a video view.
 */
package sports.ru.rabona.view.listener;

import android.view.ViewGroup;

public interface VideoListener {
    ViewGroup getVideoContainer();
}
