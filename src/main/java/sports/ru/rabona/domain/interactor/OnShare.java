/*
 * Forwards a type string and an int id to VoteRepository.onShare. setParams stores both values and
 * buildUseCaseObservable reads them; if setParams never ran, null and 0 are sent.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.VoteRepository;

public class OnShare extends UseCase {
    private final VoteRepository mRepository;
    private String type;
    private int id;

    public OnShare(VoteRepository repository) {
        mRepository = repository;
    }

    public void setParams(String type,int id){
        this.type=type;
        this.id=id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.onShare(type,id);
    }
}
