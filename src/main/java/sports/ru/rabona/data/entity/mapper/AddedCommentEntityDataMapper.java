/*
 * Converts an added-comment response into domain objects through a chain of overloads. The
 * top-level transform copies status, style, moderator flag, user id, message and error data, and
 * hands the nested data entity to the CommentData overload. That overload hands its parent info to
 * the ParentInfo overload. Each overload returns null for null input, so a missing nested object
 * leaves the matching domain field null and does not throw. The class keeps no state, so one
 * instance can serve any number of calls.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.AddedCommentEntity;
import sports.ru.rabona.data.entity.AddedDataCommentEntity;
import sports.ru.rabona.data.entity.ParentInfoEntity;
import sports.ru.rabona.domain.AddedComment;
import sports.ru.rabona.domain.CommentData;
import sports.ru.rabona.domain.ParentInfo;

/**
 * Mapper for AddedComment object.
 */
@Deprecated
public class AddedCommentEntityDataMapper {

    public AddedComment transform(AddedCommentEntity ace){
        AddedComment dto = null;
        if (ace!=null) {
            dto = new AddedComment();
            dto.setStatus(ace.getStatus());
            // Java picks the overload by argument type, so an AddedDataCommentEntity here selects
            // the CommentData transform below.
            dto.setData(transform(ace.getData()));
            dto.setStyle(ace.getStyle());
            dto.setIsModerator(ace.isModerator());
            dto.setUserId(ace.getUserId());
            dto.setMessage(ace.getMessage());
            dto.setErrorData(ace.getErrorData());
        }
        return dto;
    }

    public CommentData transform(AddedDataCommentEntity me){
        CommentData dto = null;
        if (me!=null) {
            dto = new CommentData();
            dto.setId(me.getId());
            dto.setOblectId(me.getOblectId());
            dto.setObjectClass(me.getObjectClass());
            dto.setUserId(me.getUserId());
            dto.setUserName(me.getUserName());
            dto.setContent(me.getContent());
            dto.setPostedTime(me.getPostedTime());
            dto.setParentInfo(transform(me.getParentInfo()));
        }
        return dto;
    }

    /**
     * Package-private, so only code in this package can call it directly; it copies id, author and
     * content.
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
