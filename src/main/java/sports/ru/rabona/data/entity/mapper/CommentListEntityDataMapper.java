/*
 * Maps a comment list response into domain objects. The list transform walks the comment entities
 * and maps each one through the Comment overload, which maps its parent info through the
 * ParentInfo overload. All three methods are public and return null for null input.
 * PostListEntityDataMapper extends this class so that it can reuse the Comment overload for
 * comments attached to posts.
 */
package sports.ru.rabona.data.entity.mapper;

import java.util.ArrayList;

import sports.ru.rabona.data.entity.CommentEntity;
import sports.ru.rabona.data.entity.CommentListEntity;
import sports.ru.rabona.data.entity.ParentInfoEntity;
import sports.ru.rabona.domain.Comment;
import sports.ru.rabona.domain.CommentList;
import sports.ru.rabona.domain.ParentInfo;

/**
 * Mapper for Comment object.
 */
public class CommentListEntityDataMapper {

    public CommentList transform(CommentListEntity cle){
        CommentList dto = null;
        if (cle!=null) {
            dto = new CommentList();
            // A null list leaves the comment list unset rather than empty, and a null element
            // becomes a null entry, because the Comment overload returns null for it.
            if(cle.getCommentList() != null){
                ArrayList<Comment> mList = new ArrayList<>();
                for(CommentEntity me:cle.getCommentList()){
                    mList.add(transform(me));
                }
                dto.setCommentList(mList);
            }
            // The total count is copied even when the list is missing, so a result can carry a
            // count with no items.
            dto.setTotalCount(cle.getTotalCount());
        }
        return dto;
    }

    /**
     * Author, content, time and rating fields are copied one to one; the total is taken as given,
     * not recomputed from the plus and minus counts.
     */
    public Comment transform(CommentEntity me){
        Comment dto = null;
        if (me!=null) {
            dto = new Comment();
            dto.setId(me.getId());
            dto.setBlogPostId(me.getBlogPostId());
            dto.setUserId(me.getUserId());
            dto.setUserName(me.getUserName());
            dto.setUserAvatar(me.getUserAvatar());
            dto.setUserBalls(me.getUserBalls());
            dto.setContent(me.getContent());
            dto.setPostedTime(me.getPostedTime());
            dto.setRateTotal(me.getRateTotal());
            dto.setRatePlus(me.getRatePlus());
            dto.setRateMinus(me.getRateMinus());
            dto.setCanVote(me.isCanVote());
            dto.setParentInfo(transform(me.getParentInfo()));
        }
        return dto;
    }

    /**
     * Public here, unlike the package-private copies in the added-comment and reply mappers, so
     * subclasses and other packages can call it.
     */
    public ParentInfo transform(ParentInfoEntity pie){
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
