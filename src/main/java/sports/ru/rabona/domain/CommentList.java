/*
 * Pairs a list of Comment objects with a totalCount. The count is set on its own and not derived
 * from the list, so it can differ from commentList.size().
 */
package sports.ru.rabona.domain;

import java.util.List;

public class CommentList {

    private List<Comment> commentList;
    private int totalCount;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
