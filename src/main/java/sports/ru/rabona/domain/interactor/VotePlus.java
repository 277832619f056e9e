/*
 * setParams stores a format string, a type string and an int id, and buildUseCaseObservable passes
 * them to VoteRepository.votePlus. The fields persist, so a reused instance repeats the last
 * request until setParams runs again.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.VoteRepository;

public class VotePlus extends UseCase {
    private final VoteRepository mRepository;
    private String format,type;
    private int id;

    public VotePlus(VoteRepository repository) {
        mRepository = repository;
    }

    public void setParams(String format, String type, int id){
        this.format=format;
        this.type=type;
        this.id=id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.votePlus(format,type,id);
    }
}
