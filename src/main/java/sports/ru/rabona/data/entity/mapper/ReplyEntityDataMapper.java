/*
 * Converts a reply response through a chain of overloads. The Reply transform copies status,
 * message and error data and maps the data entity. The ReplyData transform maps the comment entity
 * and copies style, moderator flag and user id. The ReplyComment transform maps the parent info.
 * Each step returns null on null input, so a missing link leaves a null field instead of throwing.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.ParentInfoEntity;
import sports.ru.rabona.data.entity.ReplyCommentEntity;
import sports.ru.rabona.data.entity.ReplyDataEntity;
import sports.ru.rabona.data.entity.ReplyEntity;
import sports.ru.rabona.domain.ParentInfo;
import sports.ru.rabona.domain.Reply;
import sports.ru.rabona.domain.ReplyComment;
import sports.ru.rabona.domain.ReplyData;

/**
 * Mapper for Reply object.
 */
public class ReplyEntityDataMapper {

    public Reply transform(ReplyEntity re){
        Reply dto = null;
        if (re!=null) {
            dto = new Reply();
            dto.setStatus(re.getStatus());
            // A null data entity leaves data null while status, message and error data are still
            // copied, so an error reply keeps its message.
            dto.setData(transform(re.getData()));
            dto.setMessage(re.getMessage());
            dto.setErrorData(re.getErrorData());
        }
        return dto;
    }

    public ReplyData transform(ReplyDataEntity rde){
        ReplyData dto = null;
        if (rde!=null) {
            dto = new ReplyData();
            // The comment is mapped first through the ReplyComment overload; if it is null, the
            // comment stays null and the remaining fields are still copied.
            dto.setComment(transform(rde.getComment()));
            dto.setStyle(rde.getStyle());
            dto.setIsModerator(rde.isModerator());
            dto.setUserId(rde.getUserId());
            dto.setUserId(rde.getUserId());
        }
        return dto;
    }

    /**
     * Copies the same fields as the added-comment CommentData mapping, plus the user avatar, and
     * maps the parent info last.
     */
    public ReplyComment transform(ReplyCommentEntity rce){
        ReplyComment dto = null;
        if (rce!=null) {
            dto = new ReplyComment();
            dto.setId(rce.getId());
            dto.setOblectId(rce.getOblectId());
            dto.setObjectClass(rce.getObjectClass());
            dto.setUserId(rce.getUserId());
            dto.setUserName(rce.getUserName());
            dto.setUserAvatar(rce.getUserAvatar());
            dto.setContent(rce.getContent());
            dto.setPostedTime(rce.getPostedTime());
            dto.setParentInfo(transform(rce.getParentInfo()));
        }
        return dto;
    }

    /**
     * Package-private, and it copies the same four fields as the ParentInfo mapper in
     * CommentListEntityDataMapper: id, user id, user name and content.
     */
    ParentInfo transform(ParentInfoEntity pie){
        ParentInfo dto = null;
        if(pie!=null) {
            dto = new ParentInfo();
            dto.setId(pie.getId());
            dto.setUserId(pie.getUserId());
            dto.setUserName(pie.getUserName());
            dto.setContent(pie.getContent());
        }
        return dto;
    }
}
