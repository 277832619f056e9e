/*
 * Presentation holder for a list of CommentModel and a totalCount; the count is set on its own and
 * not computed from the list, so the two can disagree.
 */
package sports.ru.rabona.presentation;

import java.util.List;

public class CommentListModel {

    private List<CommentModel> commentList;
    private int totalCount;

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        this.commentList = commentList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
