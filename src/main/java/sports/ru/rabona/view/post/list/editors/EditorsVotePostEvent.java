package sports.ru.rabona.view.post.list.editors;

/**
 * Carries a post id and its new rate to onUpdateLike in the editors list. The list receives it as
 * a sticky event.
 */
public class EditorsVotePostEvent {

//region --- Fields ---

    public final int id;
    public final int rate;

//endregion /// Fields ///


//region --- Lifecycle/initialization ---

    public EditorsVotePostEvent(int id, int rate) {
        this.id = id;
        this.rate = rate;
    }

//endregion /// Lifecycle/initialization ///
}
