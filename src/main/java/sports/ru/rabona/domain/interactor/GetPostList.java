/*
 * Requests a post list. setParams stores the timestamp, count, order and filter, and
 * buildUseCaseObservable passes those four values in the same order to
 * PostListRepository.getPostList.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.PostListRepository;

public class GetPostList extends UseCase {
    private final PostListRepository mRepository;

    private String order,filter;
    private int count;
    private long timestamp, lastId;

    public GetPostList(PostListRepository repository) {
        mRepository = repository;
    }

    public void setParams(long timestamp, int count, String order, String filter) {
        this.timestamp = timestamp;
        this.count = count;
        this.order = order;
        this.lastId = lastId;
        this.filter = filter;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The fields persist, so a reused instance repeats the previous query until setParams runs
        // again.
        return mRepository.getPostList(timestamp,count,order,filter);
    }

}
