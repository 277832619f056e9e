/*
 * Converts a single PostEntity into a Post by copying each field one to one. Share counts are the
 * only nested object, and they are mapped through the static OnShareData transform in
 * VoteEntityDataMapper. A null entity gives null, and a null share entity leaves the share field
 * null.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.PostEntity;
import sports.ru.rabona.domain.Post;

/**
 * Mapper for PostEntity object.
 */
public class PostEntityDataMapper {

    /**
     * Values are copied as given, with no defaults or validation, and boolean flags are read
     * through their is-getters.
     */
    public Post transform(PostEntity pe){
        Post dto = null;
        if (pe!=null) {
            dto = new Post();
            dto.setId(pe.getId());
            dto.setBlogId(pe.getBlogId());
            dto.setBlogName(pe.getBlogName());
            dto.setBlogTitle(pe.getBlogTitle());
            dto.setBlogSubTitle(pe.getBlogSubTitle());
            dto.setTitle(pe.getTitle());
            dto.setContent(pe.getContent());
            dto.setCategoryId(pe.getCategoryId());
            dto.setUserId(pe.getUserId());
            dto.setUserName(pe.getUserName());
            dto.setPostedTime(pe.getPostedTime());
            dto.setCommentCount(pe.getCommentCount());
            dto.setRateTotal(pe.getRateTotal());
            dto.setArticleId(pe.getArticleId());
            dto.setCategoryName(pe.getCategoryName());
            dto.setJext(pe.getJext());
            dto.setRatePlus(pe.getRatePlus());
            dto.setRateMinus(pe.getRateMinus());
            dto.setCanVote(pe.isCanVote());
            dto.setLink(pe.getLink());
            dto.setInterCont(pe.getInterCont());
            dto.setHot(pe.isHot());
            // Called on the class, not an instance, because the OnShareEntity overload is static;
            // the VoteEntity overload is an instance method and could not be reached this way.
            dto.setShare(VoteEntityDataMapper.transform(pe.getShare()));
            dto.setUrl(pe.getUrl());
            dto.setImage(pe.isImage());
            dto.setFrame(pe.isFrame());
            dto.setContentType(pe.getContentType());
            dto.setTotal(pe.getTotal());
            dto.setCoubCorrection(pe.getCoubCorrection());
            dto.setWidth(pe.getWidth());
            dto.setHeight(pe.getHeight());
        }
        return dto;
    }
}
