/*
 * Pairs an int id with an OnShareModel, both final and set at construction; the model is held by
 * reference, not copied.
 */
package sports.ru.rabona.events;

import sports.ru.rabona.presentation.OnShareModel;

public class ShareEvent {
    private final int id;
    private final OnShareModel model;

    public ShareEvent(int id, OnShareModel model) {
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
