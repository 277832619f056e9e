/*
 * Has the same shape as ShareEvent, an int id and an OnShareModel fixed at construction, but as a
 * separate class the two can be told apart.
 */
package sports.ru.rabona.events;

import sports.ru.rabona.presentation.OnShareModel;

public class SharePostEvent {
    private final int id;
    private final OnShareModel model;

    public SharePostEvent(int id, OnShareModel model) {
        this.id = id;
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public OnShareModel getModel() {
        return model;
    }
}
