/*
 * Copies a domain Post into a PostModel field by field, returning null for null input. Besides the
 * fields the list model also has, it carries blogSubTitle, articleId, categoryName and jext, which
 * PostListModelDataMapper drops when it turns a PostModel into a PostsModel. The share counters
 * are converted through the static OnShareData overload of VoteModelDataMapper, which yields null
 * when the post has none.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.Post;
import sports.ru.rabona.presentation.PostModel;

public class PostModelDataMapper {

    /**
     * Stateless; each call makes a new PostModel, so no two calls return the same object.
     */
    public PostModel transform(Post post) {
        PostModel model = null;
        if (post != null) {
            model = new PostModel();
            model.setId(post.getId());
            model.setBlogId(post.getBlogId());
            model.setBlogName(post.getBlogName());
            model.setBlogTitle(post.getBlogTitle());
            model.setBlogSubTitle(post.getBlogSubTitle());
            model.setTitle(post.getTitle());
            model.setContent(post.getContent());
            model.setCategoryId(post.getCategoryId());
            model.setUserId(post.getUserId());
            model.setUserName(post.getUserName());
            model.setPostedTime(post.getPostedTime());
            model.setCommentCount(post.getCommentCount());
            model.setRateTotal(post.getRateTotal());
            model.setArticleId(post.getArticleId());
            model.setCategoryName(post.getCategoryName());
            model.setJext(post.getJext());
            model.setRatePlus(post.getRatePlus());
            model.setRateMinus(post.getRateMinus());
            model.setCanVote(post.isCanVote());
            model.setLink(post.getLink());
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
            model.setShare(VoteModelDataMapper.transform(post.getShare()));
        }
        return model;
    }
}
