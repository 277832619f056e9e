/*
 * Holds an id, a list of CommentModel items and a total count, all set once in the constructor and
 * read through getters.
 */
package sports.ru.rabona.events;

import java.util.List;

import sports.ru.rabona.presentation.CommentModel;

public class CommentEvent {
    private final int id;
    private final List<CommentModel> commentList;
    private final int totalCount;

    /**
     * The list is stored as passed, not copied, so later changes to it show through
     * getCommentList; totalCount is kept apart from the list's size.
     */
    public CommentEvent(int id, List<CommentModel> list, int totalCount) {
        this.id = id;
        this.commentList = list;
        this.totalCount = totalCount;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public int getId() {
        return id;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
