/*
 * Turns a domain page of comments into a CommentListModel. The page overload maps each Comment
 * through the single-comment overload, which maps that comment's ParentInfo through the static
 * overload. Each level returns null for null input, so a comment without parent info gets a null
 * parentInfo. The static ParentInfo overload is package-visible and is also called by
 * ReplyModelDataMapper for reply comments.
 */
package sports.ru.rabona.presentation.mapper;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.domain.Comment;
import sports.ru.rabona.domain.CommentList;
import sports.ru.rabona.domain.ParentInfo;
import sports.ru.rabona.presentation.CommentListModel;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.ParentInfoModel;

public class CommentListModelDataMapper {

    /**
     * Null in, null out. A page without a list gives an empty list, since the view adds it as is.
     */
    public CommentListModel transform(CommentList commentList) {
        CommentListModel model = null;
        if (commentList != null) {
            model = new CommentListModel();
            List<CommentModel> list = new ArrayList<>();
            if (commentList.getCommentList() != null) {
                // A null element inside the list is kept as a null entry in the result, because
                // the single-comment overload returns null for it rather than skipping it.
                for (Comment comment : commentList.getCommentList()) {
                    list.add(transform(comment));
                }
            }
            model.setCommentList(list);
            // totalCount is copied unchanged and does not depend on the list length; a page
            // holding 20 comments can report 150.
            model.setTotalCount(commentList.getTotalCount());
        }
        return model;
    }

    public CommentModel transform(Comment comment) {
        CommentModel model = null;
        if (comment != null) {
            model = new CommentModel();
            model.setId(comment.getId());
            model.setBlogPostId(comment.getBlogPostId());
            model.setUserId(comment.getUserId());
            model.setUserName(comment.getUserName());
            model.setUserAvatar(comment.getUserAvatar());
            model.setUserBalls(comment.getUserBalls());
            model.setContent(comment.getContent());
            model.setPostedTime(comment.getPostedTime());
            model.setRateTotal(comment.getRateTotal());
            model.setRatePlus(comment.getRatePlus());
            model.setRateMinus(comment.getRateMinus());
            model.setCanVote(comment.isCanVote());
            model.setParentInfo(transform(comment.getParentInfo()));
        }
        return model;
    }

    /**
     * Static, so ReplyModelDataMapper can call it without holding an instance of this mapper.
     */
    static ParentInfoModel transform(ParentInfo parentInfo) {
        ParentInfoModel model = null;
        if (parentInfo != null) {
            model = new ParentInfoModel();
            model.setId(parentInfo.getId());
            model.setUserId(parentInfo.getUserId());
            model.setUserName(parentInfo.getUserName());
            model.setContent(parentInfo.getContent());
        }
        return model;
    }
}
