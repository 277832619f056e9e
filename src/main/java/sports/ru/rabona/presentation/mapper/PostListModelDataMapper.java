/*
 * Builds the PostsModel used by post lists from two sources: a domain PostsData item, or a
 * PostModel already in presentation form. Both overloads copy the same 26 fields in the same order
 * plus share. PostsData carries share as domain OnShareData, which goes through
 * VoteModelDataMapper, while PostModel already holds an OnShareModel that is assigned as is.
 * Neither overload sets resize, so it stays false.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.PostsData;
import sports.ru.rabona.presentation.PostModel;
import sports.ru.rabona.presentation.PostsModel;

public class PostListModelDataMapper {

    /**
     * Null in, null out. The share counters go through the vote mapper.
     */
    public PostsModel transform(PostsData data) {
        PostsModel model = null;
        if (data != null) {
            model = new PostsModel();
            model.setId(data.getId());
            model.setBlogId(data.getBlogId());
            model.setBlogName(data.getBlogName());
            model.setBlogTitle(data.getBlogTitle());
            model.setLink(data.getLink());
            model.setTitle(data.getTitle());
            model.setContent(data.getContent());
            model.setCategoryId(data.getCategoryId());
            model.setUserId(data.getUserId());
            model.setUserName(data.getUserName());
            model.setPostedTime(data.getPostedTime());
            model.setCommentCount(data.getCommentCount());
            model.setRateTotal(data.getRateTotal());
            model.setRatePlus(data.getRatePlus());
            model.setRateMinus(data.getRateMinus());
            model.setCanVote(data.isCanVote());
            model.setInterCont(data.getInterCont());
            model.setHot(data.isHot());
            model.setUrl(data.getUrl());
            model.setImage(data.isImage());
            model.setFrame(data.isFrame());
            model.setContentType(data.getContentType());
            model.setTotal(data.getTotal());
            model.setCoubCorrection(data.getCoubCorrection());
            model.setWidth(data.getWidth());
            model.setHeight(data.getHeight());
            // Static call, because the share overload of VoteModelDataMapper needs no instance; a
            // null share leaves the model's share null.
            model.setShare(VoteModelDataMapper.transform(data.getShare()));
        }
        return model;
    }

    /**
     * Turns a post fetched by id into the list model the post screen is built from.
     */
    public static PostsModel transform(PostModel post) {
        PostsModel model = null;
        if (post != null) {
            model = new PostsModel();
            // Fields that PostModel has but PostsModel lacks, namely blogSubTitle, articleId,
            // categoryName and jext, are dropped by this conversion.
            model.setId(post.getId());
            model.setBlogId(post.getBlogId());
            model.setBlogName(post.getBlogName());
            model.setBlogTitle(post.getBlogTitle());
            model.setLink(post.getLink());
            model.setTitle(post.getTitle());
            model.setContent(post.getContent());
            model.setCategoryId(post.getCategoryId());
            model.setUserId(post.getUserId());
            model.setUserName(post.getUserName());
            model.setPostedTime(post.getPostedTime());
            model.setCommentCount(post.getCommentCount());
            model.setRateTotal(post.getRateTotal());
            model.setRatePlus(post.getRatePlus());
            model.setRateMinus(post.getRateMinus());
            model.setCanVote(post.isCanVote());
            model.setInterCont(post.getInterCont());
            model.setHot(post.isHot());
            model.setUrl(post.getUrl());
            model.setImage(post.isImage());
            model.setFrame(post.isFrame());
            model.setContentType(post.getContentType());
            model.setTotal(post.getTotal());
            model.setCoubCorrection(post.getCoubCorrection());
            model.setWidth(post.getWidth());
            model.setHeight(post.getHeight());
            // No conversion is needed, because this getter already yields the OnShareModel type
            // that setShare takes.
            model.setShare(post.getShare());
        }
        return model;
    }
}
