/*
 * Holds a list of PostsData with a totalCount set separately; the count is not derived from
 * postList, so it may differ from postList.size().
 */
package sports.ru.rabona.domain;

import java.util.List;

public class PostList {

    private List<PostsData> postList;
    private int totalCount;

    public List<PostsData> getPostList() {
        return postList;
    }

    public void setPostList(List<PostsData> postList) {
        this.postList = postList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
