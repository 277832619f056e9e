/*
 * Fetches one post by its int id. setParams stores the id, and buildUseCaseObservable calls
 * PostRepository.getPost with it; without setParams, the id sent is 0.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.PostRepository;

public class GetPost extends UseCase {
    private final PostRepository mRepository;
    private int id;

    public GetPost(PostRepository repository){
        mRepository=repository;
    }

    public void setParams(int id){
        this.id=id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.getPost(id);
    }
}
