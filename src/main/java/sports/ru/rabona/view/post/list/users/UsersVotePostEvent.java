package sports.ru.rabona.view.post.list.users;

/**
 * Carries a post id and its new rate to onUpdateLike in the users list, which receives it as a
 * sticky event.
 */
public class UsersVotePostEvent {

//region --- Fields ---

    public final int id;
    public final int rate;

//endregion /// Fields ///


//region --- Lifecycle/initialization ---

    public UsersVotePostEvent(int id, int rate) {
        this.id = id;
        this.rate = rate;
    }

//endregion /// Lifecycle/initialization ///
}
