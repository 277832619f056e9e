/*
 * Maps a post list response into domain objects. The list transform maps each PostsEntity through
 * the PostsData overload. That overload copies the post fields, maps share counts through the
 * static VoteEntityDataMapper overload, and maps attached comments through the Comment overload
 * inherited from CommentListEntityDataMapper. Extending that class supplies the comment mapping,
 * and its CommentList and ParentInfo overloads can also be called on this mapper. Every overload
 * here returns null for null input.
 */
package sports.ru.rabona.data.entity.mapper;

import java.util.ArrayList;

import sports.ru.rabona.data.entity.CommentEntity;
import sports.ru.rabona.data.entity.PostListEntity;
import sports.ru.rabona.data.entity.PostsEntity;
import sports.ru.rabona.domain.Comment;
import sports.ru.rabona.domain.PostList;
import sports.ru.rabona.domain.PostsData;

/**
 * Mapper for PostsData object.
 */
public class PostListEntityDataMapper extends CommentListEntityDataMapper{

    public PostList transform(PostListEntity pe){
        PostList dto = null;
        if (pe!=null) {
            dto = new PostList();
            // A null post list leaves the field unset rather than empty, so callers must tell a
            // missing list from an empty one; a null element becomes a null entry.
            if(pe.getPostList() != null){
                ArrayList<PostsData> mList = new ArrayList<>();
                for(PostsEntity me:pe.getPostList()){
                    mList.add(transform(me));
                }
                dto.setPostList(mList);
            }
            // The total count is copied whether or not the list is present.
            dto.setTotalCount(pe.getTotalCount());
        }
        return dto;
    }

    /**
     * Mostly the same flat copy as PostEntityDataMapper, with no category name, article id or
     * subtitle read here; it also carries the post's comments.
     */
    public PostsData transform(PostsEntity me){
        PostsData dto = null;
        if (me!=null) {
            dto = new PostsData();
            dto.setId(me.getId());
            dto.setBlogId(me.getBlogId());
            dto.setBlogName(me.getBlogName());
            dto.setBlogTitle(me.getBlogTitle());
            dto.setLink(me.getLink());
            dto.setTitle(me.getTitle());
            dto.setContent(me.getContent());
            dto.setCategoryId(me.getCategoryId());
            dto.setUserId(me.getUserId());
            dto.setUserName(me.getUserName());
            dto.setPostedTime(me.getPostedTime());
            dto.setCommentCount(me.getCommentCount());
            dto.setRateTotal(me.getRateTotal());
            dto.setRatePlus(me.getRatePlus());
            dto.setRateMinus(me.getRateMinus());
            dto.setCanVote(me.isCanVote());
            dto.setInterCont(me.getInterCont());
            dto.setHot(me.isHot());
            dto.setUrl(me.getUrl());
            dto.setImage(me.isImage());
            dto.setFrame(me.isFrame());
            dto.setContentType(me.getContentType());
            dto.setTotal(me.getTotal());
            dto.setCoubCorrection(me.getCoubCorrection());
            dto.setWidth(me.getWidth());
            dto.setHeight(me.getHeight());
            // Share counts go through the static overload; a null share entity leaves share null.
            dto.setShare(VoteEntityDataMapper.transform(me.getShare()));

            // Overload resolution picks the inherited Comment transform. For example, a post with
            // two comment entities gets a two-element comment list with each parent info mapped,
            // while a null comment list leaves comments unset.
            if (me.getComments() != null) {
                ArrayList<Comment> mList = new ArrayList<>();
                for (CommentEntity commentEntity : me.getComments()) {
                    mList.add(transform(commentEntity));
                }
                dto.setComments(mList);
            }
        }
        return dto;
    }
}
