/*
 * Maps a domain Reply to a ReplyModel in three nested steps: the reply, its ReplyData, then that
 * data's ReplyComment, each through its own transform overload chosen by argument type. The
 * comment's parent info goes through the static ParentInfo overload of CommentListModelDataMapper,
 * so both mappers build parent info the same way. Status and the message list are passed through
 * unchanged.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.Reply;
import sports.ru.rabona.domain.ReplyComment;
import sports.ru.rabona.domain.ReplyData;
import sports.ru.rabona.presentation.ReplyCommentModel;
import sports.ru.rabona.presentation.ReplyDataModel;
import sports.ru.rabona.presentation.ReplyModel;

public class ReplyModelDataMapper {

    /**
     * Null in, null out at every level.
     */
    public ReplyModel transform(Reply reply) {
        ReplyModel model = null;
        if (reply != null) {
            model = new ReplyModel();
            model.setStatus(reply.getStatus());
            model.setData(transform(reply.getData()));
            model.setMessage(reply.getMessage());
        }
        return model;
    }

    public ReplyDataModel transform(ReplyData data) {
        ReplyDataModel model = null;
        if (data != null) {
            model = new ReplyDataModel();
            model.setComment(transform(data.getComment()));
            model.setStyle(data.getStyle());
            // The domain getter is isModerator while the model setter is setIsModerator; the flag
            // itself is copied unchanged.
            model.setIsModerator(data.isModerator());
            model.setUserId(data.getUserId());
        }
        return model;
    }

    public ReplyCommentModel transform(ReplyComment comment) {
        ReplyCommentModel model = null;
        if (comment != null) {
            model = new ReplyCommentModel();
            model.setId(comment.getId());
            // oblectId keeps that spelling on both sides of the copy.
            model.setOblectId(comment.getOblectId());
            model.setObjectClass(comment.getObjectClass());
            model.setUserId(comment.getUserId());
            model.setUserName(comment.getUserName());
            model.setUserAvatar(comment.getUserAvatar());
            model.setContent(comment.getContent());
            model.setPostedTime(comment.getPostedTime());
            model.setParentInfo(CommentListModelDataMapper.transform(comment.getParentInfo()));
        }
        return model;
    }
}
