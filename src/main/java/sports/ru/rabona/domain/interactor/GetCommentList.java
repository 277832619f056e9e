/*
 * Requests comments: setParams stores the id, count, boolean flag, order string and last id, and
 * buildUseCaseObservable forwards them in that same order to CommentListRepository.getCommentList.
 * The values persist between builds, so a reused instance repeats the last request unless
 * setParams runs again.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.CommentListRepository;

public class GetCommentList extends UseCase {
    private final CommentListRepository mRepository;
    private long id,last_id;
    private int count;
    private boolean fav_tag_id;
    private String order;

    public GetCommentList(CommentListRepository repository) {
        mRepository = repository;
    }

    public void setParams(long id, int count, boolean fav_tag_id, String order, long last_id){
        this.id=id;
        this.count=count;
        this.fav_tag_id=fav_tag_id;
        this.order=order;
        this.last_id=last_id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.getCommentList(id,count,fav_tag_id,order,last_id);
    }
}
